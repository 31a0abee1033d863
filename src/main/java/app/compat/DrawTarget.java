package app.compat;

import android.graphics.Canvas;

/**
 * The canvas a Painter paints on.
 */
public final class DrawTarget {
    public final Canvas canvas;

    public DrawTarget(Canvas canvas) {
        this.canvas = canvas;
    }
}
