package app.compat;

import android.graphics.ColorFilter;

/**
 * Supplied by the caller of ColorFilterTask: paints on a target with a filter and blend mode.
 */
public interface Painter {
    void paint(DrawTarget target, ColorFilter colorFilter, BlendModeHolder blendMode);
}
