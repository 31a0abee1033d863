/*
 * Static forwarders that show or hide the given inset types through a WindowInsetsController.
 */
package app.compat;

import android.view.WindowInsetsController;

public abstract class InsetsControllerCalls {
    public static void show(WindowInsetsController controller, int types) {
        controller.show(types);
    }

    public static void hide(WindowInsetsController controller, int types) {
        controller.hide(types);
    }
}
