package app.compat;

import android.view.WindowInsets;

/**
 * Wraps the platform's window insets.
 */
public final class Mrp5revLaZWnK {
    public final WindowInsets insets;

    public Mrp5revLaZWnK(WindowInsets insets) {
        this.insets = insets;
    }
}
