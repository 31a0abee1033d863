package app.compat;

/**
 * Told of the window events that the transition controller passes on.
 */
public interface WindowCallbacks {
    void onWindowFocusChanged(boolean hasFocus);

    void onEnterAnimationComplete();
}
