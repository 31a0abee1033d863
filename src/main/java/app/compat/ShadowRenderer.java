/*
 * Draws an image with a blurred drop shadow beneath it. The constructor fixes the blur radius and
 * the vertical offset from the shadow radius. drawShadow extracts a blurred alpha mask of the
 * image, paints it up to twice in a given color, and then draws the image on top.
 */
package app.compat;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ShadowRenderer {
    public static final ShadowRendererCompanion Companion = new ShadowRendererCompanion();
    public final BlurMaskFilter blurFilter;
    public final float shadowOffsetRatio;
    public final int radius;
    public final Paint shadowPaint, paint;

    public ShadowRenderer(float blurRatio, int shadowRadius, int shadowFlags) {
        // Bit 2 of the flags selects the default blur ratio.
        if ((shadowFlags & 2) != 0) {
            blurRatio = 0.010416667F;
        }
        radius = shadowRadius;
        shadowOffsetRatio = 0.020833334F;
        shadowPaint = new Paint(
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
        );
        paint = new Paint(
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
        );
        // Blur radius scales with shadowRadius; for example, shadowRadius 96 with the default
        // ratio gives 96 × 0.010416667 ≈ 1.0 px.
        blurFilter = new BlurMaskFilter(
                shadowRadius * blurRatio, BlurMaskFilter.Blur.NORMAL
        );
    }

    public final void drawShadow(Bitmap image, Canvas canvas, int xShadowAlpha, int yShadowAlpha, int shadowColor) {
        // Both paints are shared fields whose filter, color and alpha change during the call, so
        // the lock keeps concurrent draws from mixing their settings.
        synchronized (this) {
            final int[] shadowShape = new int[2];
            shadowPaint.setMaskFilter(blurFilter);
            Bitmap shadow = image.extractAlpha(shadowPaint, shadowShape);
            float shadowX = shadowShape[0];
            float shadowY = shadowShape[1];
            paint.setColor(shadowColor);
            if (xShadowAlpha > 0) {
                paint.setAlpha(xShadowAlpha);
                canvas.drawBitmap(shadow, shadowX, shadowY, paint);
            }
            if (yShadowAlpha > 0) {
                paint.setAlpha(yShadowAlpha);
                // The second pass is shifted down by radius × shadowOffsetRatio, e.g. 96 ×
                // 0.020833334 ≈ 2.0 px.
                canvas.drawBitmap(shadow, shadowX, shadowY + radius * shadowOffsetRatio, paint);
            }
            paint.setColor(0);
            // drawBitmap applies the paint's alpha, so without this reset the image would be drawn
            // as faint as the last shadow pass.
            paint.setAlpha(255);
            canvas.drawBitmap(image, 0, 0, paint);
        }
    }
}
