package app.compat;

import android.view.View;

/**
 * Opens and closes the app drawer by its view's visibility.
 */
public final class AppDrawerController {
    public final View drawer;

    public AppDrawerController(View drawer) {
        this.drawer = drawer;
    }

    public void open() {
        drawer.setVisibility(View.VISIBLE);
    }

    public void close() {
        drawer.setVisibility(View.GONE);
    }
}
