package app.compat;

import android.graphics.BlendMode;

/**
 * The blend mode a Painter paints with.
 */
public final class BlendModeHolder {
    public final BlendMode blendMode;

    public BlendModeHolder(BlendMode blendMode) {
        this.blendMode = blendMode;
    }
}
