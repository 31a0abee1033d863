package dralalio.launcher.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.compat.TransitionController;
import app.compat.WindowCallbacks;

/**
 * What the launcher's activities offer beyond Activity.
 */
public abstract class BaseActivity extends Activity {
    public abstract ViewGroup getRootLayout();

    public abstract TransitionController getTransitionController();

    public abstract void setWindowCallbacks(WindowCallbacks windowCallbacks);

    public abstract WindowInsets onApplyWindowInsets(View view, WindowInsets insets);
}
