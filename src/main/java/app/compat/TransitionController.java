package app.compat;

import android.app.Activity;

/**
 * Keeps the activity's window callbacks and passes them its focus and enter-animation events.
 */
public final class TransitionController {
    public final Activity activity;
    public WindowCallbacks windowCallbacks;

    public TransitionController(Activity activity) {
        this.activity = activity;
    }

    public void setWindowCallbacks(WindowCallbacks windowCallbacks) {
        this.windowCallbacks = windowCallbacks;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (windowCallbacks != null) {
            windowCallbacks.onWindowFocusChanged(hasFocus);
        }
    }

    public void onEnterAnimationComplete() {
        if (windowCallbacks != null) {
            windowCallbacks.onEnterAnimationComplete();
        }
    }
}
