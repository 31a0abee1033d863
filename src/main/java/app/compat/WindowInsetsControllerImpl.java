package app.compat;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerImpl extends WindowInsetsControllerBase {
    public final WindowInsetsController mImpl;
    public final ImeController mListener;
    /**
     * May be null. The legacy decor-view flags are then left untouched, and only the insets
     * controller is updated.
     */
    public Window mWindow;

    public WindowInsetsControllerImpl(WindowInsetsController windowInsetsController, ImeController onControllableInsetsChangedListener) {
        this.mImpl = windowInsetsController;
        this.mListener = onControllableInsetsChangedListener;
    }

    @Override
    public final void show() {
        InsetsControllerCalls.show(this.mImpl, 1);
    }

    @Override
    public final void hide(int i) {
        // Type 8 is the IME; it is hidden through the keyboard controller.
        if ((i & 8) != 0) {
            ((ImeHost) this.mListener.target).hideIme();
        }
        // -9 clears only bit 8, so the IME is not also hidden through the platform controller. For
        // example, 9 becomes 1.
        InsetsControllerCalls.hide(this.mImpl, i & -9);
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean z) {
        Window window = this.mWindow;
        if (z) {
            if (window != null) {
                View decorView = window.getDecorView();
                // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Both the legacy flag and the
                // controller appearance are set so they stay in agreement.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            }
            WindowInsetsHelper.setLightStatusBars(this.mImpl);
        } else {
            if (window != null) {
                View decorView2 = window.getDecorView();
                // -8193 is the complement of 8192, so it clears only the light-status-bar bit.
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
            }
            WindowInsetsHelper.clearLightStatusBars(this.mImpl);
        }
    }

    @Override
    public final void setAppearanceLightNavigationBars(boolean z) {
        Window window = this.mWindow;
        if (z) {
            if (window != null) {
                View decorView = window.getDecorView();
                // 16 is View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR. Setting it and -17 both leave
                // the other flags intact.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }
            WindowInsetsHelper.setLightNavigationBars(this.mImpl);
        } else {
            if (window != null) {
                View decorView2 = window.getDecorView();
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -17);
            }
            WindowInsetsHelper.clearLightNavigationBars(this.mImpl);
        }
    }
}
