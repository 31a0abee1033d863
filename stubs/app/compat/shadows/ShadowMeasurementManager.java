package app.compat.shadows;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.OutcomeReceiver;
import android.view.InputEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's ad-measurement service behind MeasurementManager, which does not run
 * under Robolectric (registered for every run in robolectric.properties). It answers the API
 * status, keeps what each registration and deletion is given, in order, in received, and
 * acknowledges each. Answers come inside the call, or from the main looper when answerLater is
 * set, as from a service in another process; when error is set every call answers with it.
 */
@Implements(MeasurementManager.class)
public class ShadowMeasurementManager {
    public int status = MeasurementManager.MEASUREMENT_API_STATE_ENABLED;
    public Exception error;
    public boolean answerLater;
    public final List<Object> received = new ArrayList<>();

    @Implementation
    protected void getMeasurementApiStatus(Executor executor, OutcomeReceiver<Integer, Exception> callback) {
        answer(executor, callback, status);
    }

    @Implementation
    protected void registerSource(Uri attributionSource, InputEvent inputEvent, Executor executor, OutcomeReceiver<Object, Exception> callback) {
        received.add(attributionSource);
        if (inputEvent != null) {
            received.add(inputEvent);
        }
        answer(executor, callback, new Object());
    }

    @Implementation
    protected void registerWebSource(WebSourceRegistrationRequest request, Executor executor, OutcomeReceiver<Object, Exception> callback) {
        received.add(request);
        answer(executor, callback, new Object());
    }

    @Implementation
    protected void registerWebTrigger(WebTriggerRegistrationRequest request, Executor executor, OutcomeReceiver<Object, Exception> callback) {
        received.add(request);
        answer(executor, callback, new Object());
    }

    @Implementation
    protected void deleteRegistrations(DeletionRequest request, Executor executor, OutcomeReceiver<Object, Exception> callback) {
        received.add(request);
        answer(executor, callback, new Object());
    }

    private <T> void answer(Executor executor, OutcomeReceiver<T, Exception> callback, T result) {
        Exception failure = error;
        Runnable reply = () -> executor.execute(() -> {
            if (failure != null) {
                callback.onError(failure);
            } else {
                callback.onResult(result);
            }
        });
        if (answerLater) {
            new Handler(Looper.getMainLooper()).post(reply);
        } else {
            reply.run();
        }
    }
}
