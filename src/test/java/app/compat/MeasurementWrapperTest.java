/*
 * Drives MeasurementWrapper against the MeasurementManager shadow and checks both ways a call can
 * end. When the shadow answers inside the call, the wrapper returns the answer and leaves the
 * continuation alone. When answerLater defers the answer to the main looper, the call returns the
 * suspended marker, and the answer reaches the continuation only when the looper is idled. The
 * shadow's received list shows how the wrapper's arguments became platform requests.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.adservices.measurement.MeasurementManager;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import app.compat.shadows.ShadowMeasurementManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class MeasurementWrapperTest {
    private static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    private final Uri uri = Uri.parse("https://ads.example/register");
    private final List<Object> resumed = new ArrayList<>();
    /**
     * Records every value it is resumed with, so a test can see whether a deferred answer came
     * back and what it was.
     */
    private final Continuation<Object> continuation = new Continuation<>(null) {
        @Override
        public Object resumeWith(Object result) {
            resumed.add(result);
            return null;
        }
    };
    private MeasurementWrapper wrapper;
    private ShadowMeasurementManager service;

    @Before
    public void setUp() {
        wrapper = new MeasurementWrapper(RuntimeEnvironment.getApplication());
        // This is the shadow of the very manager the wrapper calls, so its settings and its
        // received list apply to the wrapper's calls.
        service = Shadow.extract(wrapper.manager);
    }

    @Test
    public void answersInsideTheCallAreReturned() {
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_ENABLED, wrapper.getMeasurementApiStatus(continuation));
        assertSame(UnitResult.INSTANCE, wrapper.registerSource(uri, continuation));
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        assertSame(UnitResult.INSTANCE, wrapper.registerSourceWithEvent(uri, tap, continuation));
        // registerSource records the URI, then the event if there is one. That gives uri from the
        // first call, then uri and tap from the second.
        assertEquals(List.of(uri, uri, tap), service.received);
        assertEquals(List.of(), resumed);
    }

    @Test
    public void laterAnswersResumeTheContinuation() {
        service.answerLater = true;
        Uri origin = Uri.parse("https://news.example");
        assertSame(SUSPENDED, wrapper.registerWebSource(new WebSourceRequest(List.of(uri), origin, null, null, origin), continuation));
        assertSame(SUSPENDED, wrapper.registerWebTrigger(new WebTriggerRequest(List.of(uri), origin), continuation));
        assertSame(SUSPENDED, wrapper.deleteRegistrations(new DeletionRequest(0, 0, null, null, List.of(origin), List.of()), continuation));
        assertEquals(List.of(), resumed);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, resumed.size());
        WebSourceRegistrationRequest source = (WebSourceRegistrationRequest) service.received.get(0);
        assertEquals(uri, source.getSourceParams().get(0).getRegistrationUri());
        assertEquals(origin, source.getTopOriginUri());
        assertEquals(origin, ((WebTriggerRegistrationRequest) service.received.get(1)).getDestination());
        // The name is qualified because the unqualified DeletionRequest above is the app.compat
        // type that is given to the wrapper.
        assertEquals(List.of(origin), ((android.adservices.measurement.DeletionRequest) service.received.get(2)).getDomainUris());
    }

    @Test
    public void anErrorFromTheServiceReachesTheCaller() {
        service.error = new IllegalStateException("measurement disabled");
        // When the answer comes inside the call, the service's error is thrown by the wrapper call
        // itself, as the same instance.
        assertSame(service.error, assertThrows(IllegalStateException.class, () -> wrapper.registerSource(uri, continuation)));

        service.answerLater = true;
        assertSame(SUSPENDED, wrapper.getMeasurementApiStatus(continuation));
        shadowOf(Looper.getMainLooper()).idle();
        // When the answer is deferred, the same exception is passed to resumeWith instead of being
        // thrown.
        assertEquals(List.of(service.error), resumed);
    }

    @Test
    public void resumableValueStoresTheValueAndDispatchesItself() {
        List<Continuation> dispatched = new ArrayList<>();
        ResumableValue value = new ResumableValue((context, mode, next) -> {
            dispatched.add(next);
            return "dispatched";
        }, continuation);
        assertEquals("dispatched", value.resumeWith(42));
        assertEquals(42, value.value);
        // resumeWith stores the value and sets state to this constant. It then hands the
        // ResumableValue itself to the dispatcher as next and returns whatever the dispatcher
        // returns.
        assertEquals(0x80000000, value.state);
        assertEquals(List.of(value), dispatched);
    }
}
