package app.compat;

import android.graphics.Paint;
import android.os.LocaleList;

import java.util.Locale;
import java.util.function.IntFunction;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Static helpers for index streams and locale lists.
 */
public abstract class TextLocaleApi {

    /**
     * The argument indices after the format at index 0: 1 up to count, exclusive.
     */
    public static IntStream indexStream(int count) {
        return IntStream.range(1, count);
    }

    public static Stream mapStream(IntStream indices, IntFunction mapper) {
        return indices.mapToObj(mapper);
    }

    public static LocaleList toLocaleList(Object value) {
        return (LocaleList) value;
    }

    public static Locale localeAt(LocaleList list, int index) {
        return list.get(index);
    }

    public static int localeListHash(LocaleList list) {
        return list.hashCode();
    }

    public static boolean localeListIsEmpty(LocaleList list) {
        return list.isEmpty();
    }

    public static int localeListSize(LocaleList list) {
        return list.size();
    }

    public static String localeListToString(LocaleList list) {
        return list.toString();
    }

    public static LocaleList getTextLocales(Paint paint) {
        return paint.getTextLocales();
    }
}
