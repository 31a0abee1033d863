/*
 * Adapts a platform WindowInsetsController to WindowInsetsControllerBase. Show and hide go through
 * InsetsControllerCalls, except that the IME bit of hide is routed to the ImeController's target.
 * The light status-bar and navigation-bar setters update both the decor view's legacy system-UI
 * flags and the controller's appearance through WindowInsetsHelper. The legacy half runs only once
 * mWindow has been assigned, since the constructor leaves it null.
 */
package app.compat;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerImpl extends WindowInsetsControllerBase {
    public final WindowInsetsController mImpl;
    public final ImeController mImeController;
    /**
     * Stays null until assigned from outside; while null, only the controller appearance is
     * changed.
     */
    public Window mWindow;

    public WindowInsetsControllerImpl(WindowInsetsController windowInsetsController, ImeController imeController) {
        this.mImpl = windowInsetsController;
        this.mImeController = imeController;
    }

    @Override
    public final void show() {
        // Passes the fixed type mask 1; no caller input reaches it.
        InsetsControllerCalls.show(this.mImpl, 1);
    }

    @Override
    public final void hide(int types) {
        // Type 8 is the IME; it is hidden through the keyboard controller.
        if ((types & 8) != 0) {
            this.mImeController.target.hideIme();
        }
        // -9 is ~8, so the IME bit is removed from the mask: types 9 hides the IME and then hides
        // type 1, and types 8 ends as hide(0).
        InsetsControllerCalls.hide(this.mImpl, types & -9);
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean light) {
        // Read once into a local so the null check and the decor view use the same window.
        Window window = this.mWindow;
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                // Both the legacy flag and the controller appearance are set so they stay in
                // agreement.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            WindowInsetsHelper.setLightStatusBars(this.mImpl);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                // The complement clears only the light-status-bar bit.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            WindowInsetsHelper.clearLightStatusBars(this.mImpl);
        }
    }

    @Override
    public final void setAppearanceLightNavigationBars(boolean light) {
        Window window = this.mWindow;
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                // Setting the flag and clearing it with its complement both leave the other flags
                // intact.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            WindowInsetsHelper.setLightNavigationBars(this.mImpl);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            WindowInsetsHelper.clearLightNavigationBars(this.mImpl);
        }
    }
}
