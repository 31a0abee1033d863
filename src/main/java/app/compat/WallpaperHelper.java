package app.compat;

import android.view.Window;
import android.view.WindowManager;

/**
 * Shows or hides the system wallpaper behind a window.
 */
public final class WallpaperHelper {
    public final Window window;

    public WallpaperHelper(Window window) {
        this.window = window;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }
    }
}
