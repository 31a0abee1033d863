/*
 * Wraps the platform measurement manager and turns its callback-based calls into
 * continuation-style calls. Each method builds a ResultWaiter around the intercepted continuation
 * and starts it. It then hands an OutcomeCallback(1) and a CallbackAdapter over that waiter to the
 * manager call and returns what the waiter's getResult gives. That value is either the
 * COROUTINE_SUSPENDED marker, meaning the caller suspends until the callback resumes it, or a
 * finished result. The only state shared across calls is the manager field.
 */
package app.compat;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementWrapper {
    /**
     * Obtained once in the constructor from the context's system service and passed through
     * MeasurementApis.wrap. Every method below calls through this instance.
     */
    public final MeasurementManager manager;

    public MeasurementWrapper(final Context context) {
        this.manager = MeasurementApis.wrap(
                NetworkApi.getSystemService(context, MeasurementManager.class)
        );
    }

    public Object deleteRegistrations(final DeletionRequest request,
                                      final Continuation<? super UnitResult> continuation) {
        final ResultWaiter waiter = new ResultWaiter(1, IntrinsicsHelper.intercepted(continuation));
        // The waiter is started before any callback is handed to the manager. Every method keeps
        // this same order.
        waiter.start();

        MeasurementApis.deleteRegistrations(
                this.manager,
                request,
                new OutcomeCallback(1),
                new CallbackAdapter(waiter)
        );

        final Object result = waiter.getResult();
        // COROUTINE_SUSPENDED goes back unchanged so the caller suspends. Any other value from the
        // waiter is dropped and UnitResult.INSTANCE is returned, because this call only reports
        // completion.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return UnitResult.INSTANCE;
    }

    /**
     * Unlike the other methods, this one calls the manager directly rather than through
     * MeasurementApis. It returns getResult as is, so the status value, typed Integer by the
     * continuation, reaches the caller unchanged.
     */
    public Object getMeasurementApiStatus(final Continuation<? super Integer> continuation) {
        final ResultWaiter waiter = new ResultWaiter(1, IntrinsicsHelper.intercepted(continuation));
        waiter.start();

        this.manager.getMeasurementApiStatus(
                new OutcomeCallback(1),
                new CallbackAdapter(waiter)
        );

        return waiter.getResult();
    }

    public Object registerSource(final Uri uri, final Continuation<? super UnitResult> continuation) {
        final ResultWaiter waiter = new ResultWaiter(1, IntrinsicsHelper.intercepted(continuation));
        waiter.start();

        MeasurementApis.registerSource(
                this.manager,
                uri,
                new OutcomeCallback(1),
                new CallbackAdapter(waiter)
        );

        // Same suspend-or-unit handling as deleteRegistrations. A finished call yields
        // UnitResult.INSTANCE, not the waiter's value.
        final Object result = waiter.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return UnitResult.INSTANCE;
    }

    public Object registerSourceWithEvent(
            final Uri uri,
            final InputEvent inputEvent,
            final Continuation<? super UnitResult> continuation) {

        final ResultWaiter waiter = new ResultWaiter(1, IntrinsicsHelper.intercepted(continuation));
        waiter.start();

        // Identical to registerSource except that the input event is forwarded with the URI.
        MeasurementApis.registerSourceWithEvent(
                this.manager,
                uri,
                inputEvent,
                new OutcomeCallback(1),
                new CallbackAdapter(waiter)
        );

        final Object result = waiter.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return UnitResult.INSTANCE;
    }

    public Object registerWebSource(final WebSourceRequest request,
                                    final Continuation<? super UnitResult> continuation) {

        final ResultWaiter waiter = new ResultWaiter(1, IntrinsicsHelper.intercepted(continuation));
        waiter.start();

        MeasurementApis.registerWebSource(
                this.manager,
                request,
                new OutcomeCallback(1),
                new CallbackAdapter(waiter)
        );

        // Completion-only result again: the suspension marker is passed through, and anything else
        // becomes UnitResult.INSTANCE.
        final Object result = waiter.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return UnitResult.INSTANCE;
    }

    public Object registerWebTrigger(final WebTriggerRequest request,
                                     final Continuation<? super UnitResult> continuation) {

        final ResultWaiter waiter = new ResultWaiter(1, IntrinsicsHelper.intercepted(continuation));
        waiter.start();

        MeasurementApis.registerWebTrigger(
                this.manager,
                request,
                new OutcomeCallback(1),
                new CallbackAdapter(waiter)
        );

        // Same handling as registerWebSource, applied to a trigger request.
        final Object result = waiter.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return UnitResult.INSTANCE;
    }
}
