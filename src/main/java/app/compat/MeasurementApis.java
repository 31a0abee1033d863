package app.compat;

import android.adservices.measurement.MeasurementManager;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.InputEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Forwards MeasurementWrapper's calls to the platform MeasurementManager, building its requests.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class MeasurementApis {
    public static MeasurementManager wrap(Object manager) {
        return (MeasurementManager) manager;
    }

    public static void registerSource(MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver receiver) {
        manager.registerSource(uri, null, executor, receiver);
    }

    public static void registerSourceWithEvent(MeasurementManager manager, Uri uri, InputEvent inputEvent, Executor executor, OutcomeReceiver receiver) {
        manager.registerSource(uri, inputEvent, executor, receiver);
    }

    public static void deleteRegistrations(MeasurementManager manager, DeletionRequest request, Executor executor, OutcomeReceiver receiver) {
        android.adservices.measurement.DeletionRequest.Builder builder = new android.adservices.measurement.DeletionRequest.Builder()
                .setDeletionMode(request.deletionMode)
                .setMatchBehavior(request.matchBehavior)
                .setDomainUris(request.domainUris)
                .setOriginUris(request.originUris);
        if (request.start != null) {
            builder.setStart(request.start);
        }
        if (request.end != null) {
            builder.setEnd(request.end);
        }
        manager.deleteRegistrations(builder.build(), executor, receiver);
    }

    public static void registerWebSource(MeasurementManager manager, WebSourceRequest request, Executor executor, OutcomeReceiver receiver) {
        List<WebSourceParams> params = new ArrayList<>();
        for (Uri uri : request.registrationUris) {
            params.add(new WebSourceParams.Builder(uri).build());
        }
        WebSourceRegistrationRequest platformRequest = new WebSourceRegistrationRequest.Builder(params, request.topOriginUri)
                .setInputEvent(request.inputEvent)
                .setAppDestination(request.appDestination)
                .setWebDestination(request.webDestination)
                .build();
        manager.registerWebSource(platformRequest, executor, receiver);
    }

    public static void registerWebTrigger(MeasurementManager manager, WebTriggerRequest request, Executor executor, OutcomeReceiver receiver) {
        List<WebTriggerParams> params = new ArrayList<>();
        for (Uri uri : request.registrationUris) {
            params.add(new WebTriggerParams.Builder(uri).build());
        }
        manager.registerWebTrigger(new WebTriggerRegistrationRequest.Builder(params, request.destination).build(), executor, receiver);
    }
}
