package app.compat;

import android.os.OutcomeReceiver;

/**
 * Hands a platform call's result or error to its ResultWaiter.
 */
@SuppressWarnings("rawtypes")
public final class CallbackAdapter implements OutcomeReceiver {
    public final ResultWaiter waiter;

    public CallbackAdapter(ResultWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void onResult(Object result) {
        waiter.deliver(result);
    }

    @Override
    public void onError(Throwable error) {
        waiter.deliver(error);
    }
}
