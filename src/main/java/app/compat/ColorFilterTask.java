/*
 * Holds a painter together with a draw target, color filter and blend mode, and paints with them
 * when run() is called. All four final fields are set once in the constructor and are passed on
 * unchanged.
 */
package app.compat;

import android.graphics.ColorFilter;

public final class ColorFilterTask implements TaskAction {

    public final Painter painter;
    public final ColorFilter colorFilter;
    public final DrawTarget drawTarget;
    public final BlendModeHolder blendMode;

    public ColorFilterTask(
        Painter painter,
        DrawTarget drawTarget,
        ColorFilter colorFilter,
        BlendModeHolder blendMode
    ) {
        this.painter = painter;
        this.drawTarget = drawTarget;
        this.colorFilter = colorFilter;
        this.blendMode = blendMode;
    }

    @Override
    public final void run() {
        // Any field that was null at construction reaches paint as null, since nothing here checks
        // the fields.
        painter.paint(drawTarget, colorFilter, blendMode);
    }
}
