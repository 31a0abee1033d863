/*
 * Holds the settings used to precompute text layout: a paint, a text direction, a break strategy
 * and a hyphenation frequency. Two params count as equal when their layout results would match.
 * Equality and hashing therefore compare paint attributes such as size, scale, skew, spacing,
 * flags, locale and typeface instead of paint identity. The checks depend on the API level,
 * because break strategy can only matter from API 23 and locale lists exist only from API 24.
 */
package app.compat;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class PrecomputedTextParams {

    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    /**
     * Copies every value out of a platform Params object; the paint and break strategy are read
     * through FrameworkBridge.
     */
    public PrecomputedTextParams(PrecomputedText.Params params) {
        paint = FrameworkBridge.getParamsTextPaint(params);
        textDirection = params.getTextDirection();
        breakStrategy = FrameworkBridge.getParamsBreakStrategy(params);
        hyphenationFrequency = params.getHyphenationFrequency();
    }

    public PrecomputedTextParams(TextPaint paint,
            TextDirectionHeuristic textDir, int breakStrategy,
            int hyphenationFrequency) {
        // On API 29 and later, runs the values through the platform builder. Break strategy is set
        // first, then hyphenation frequency, then text direction, and then the object is built.
        // The fields below are still assigned from the arguments on every API level.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            PrecomputedText.Params.Builder builder =
                FrameworkBridge.createParamsBuilder(paint);
            FrameworkBridge.buildParams(
                FrameworkBridge.withTextDirection(
                    FrameworkBridge.withHyphenationFrequency(
                        FrameworkBridge.withBreakStrategy(builder, breakStrategy),
                        hyphenationFrequency
                    ),
                    textDir
                )
            );
        }
        this.paint = paint;
        this.textDirection = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof PrecomputedTextParams)) return false;
        final PrecomputedTextParams p = (PrecomputedTextParams)other;
        // Below API 23 the first clause is true, so break strategy and hyphenation frequency are
        // ignored there. Float attributes are compared with ==, so 12.0f and 12.000001f count as
        // different.
        final boolean baseEquals =
            ((android.os.Build.VERSION.SDK_INT < 23) ||
                    (breakStrategy == p.breakStrategy &&
                        hyphenationFrequency == p.hyphenationFrequency)) &&
                paint.getTextSize() == p.paint.getTextSize() &&
                paint.getTextScaleX() == p.paint.getTextScaleX() &&
                paint.getTextSkewX() == p.paint.getTextSkewX() &&
                paint.getLetterSpacing() == p.paint.getLetterSpacing() &&
                paint.isElegantTextHeight() == p.paint.isElegantTextHeight() &&
                TextUtils.equals(paint.getFontFeatureSettings(),
                        p.paint.getFontFeatureSettings()) &&
                paint.getFlags() == p.paint.getFlags() &&
                (android.os.Build.VERSION.SDK_INT >= 24
                        ? ValueUtils.areEqual(
                            TextLocaleApi.getTextLocales(p.paint),
                            TextLocaleApi.getTextLocales(paint)
                        )
                        : paint.getTextLocale().equals(p.paint.getTextLocale())) &&
                (paint.getTypeface() == null
                        ? p.paint.getTypeface() == null
                        : paint.getTypeface().equals(p.paint.getTypeface()));
        // Text direction is compared by reference, so two separate heuristic objects with the same
        // behavior are not equal.
        return baseEquals && textDirection == p.textDirection;
    }

    @Override
    public final int hashCode() {
        // Each branch hashes the same attributes that equals compares, picking the locale list or
        // the single locale in the same way equals does. Font feature settings are left out of the
        // hash, which is allowed because equal objects still hash alike on those fields.
        Object[] values;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            values = new Object[] {
                paint.getTextSize(),
                paint.getTextScaleX(),
                paint.getTextSkewX(),
                paint.getLetterSpacing(),
                paint.getFlags(),
                TextLocaleApi.getTextLocales(paint),
                paint.getTypeface(),
                paint.isElegantTextHeight(),
                textDirection,
                breakStrategy,
                hyphenationFrequency
            };
        } else {
            values = new Object[] {
                paint.getTextSize(),
                paint.getTextScaleX(),
                paint.getTextSkewX(),
                paint.getLetterSpacing(),
                paint.getFlags(),
                paint.getTextLocale(),
                paint.getTypeface(),
                paint.isElegantTextHeight(),
                textDirection,
                breakStrategy,
                hyphenationFrequency
            };
        }
        // Objects.hash boxes the primitive values and tolerates a null typeface.
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        final StringBuilder ret = new StringBuilder();
        ret.append("{");
        ret.append("textSize=" + paint.getTextSize());
        ret.append(", textScaleX=" + paint.getTextScaleX());
        ret.append(", textSkewX=" + paint.getTextSkewX());
        ret.append(", letterSpacing=" + paint.getLetterSpacing());
        ret.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        // Uses the locale list or the single locale under the same API check as equals.
        if (android.os.Build.VERSION.SDK_INT >= 24)
            ret.append(", textLocale=" + TextLocaleApi.getTextLocales(paint));
        else ret.append(", textLocale=" + paint.getTextLocale());
        ret.append(", typeface=" + paint.getTypeface());
        // Font variation settings appear only on API 26 and later, and only in this text, not in
        // equality.
        if (android.os.Build.VERSION.SDK_INT >= 26)
            ret.append(", variationSettings=" + paint.getFontVariationSettings());
        ret.append(", textDir=" + textDirection);
        ret.append(", breakStrategy=" + breakStrategy);
        ret.append(", hyphenationFrequency=" + hyphenationFrequency);
        ret.append("}");
        return ret.toString();
    }
}
