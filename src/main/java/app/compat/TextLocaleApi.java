package app.compat;

import java.util.function.IntFunction;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Static helpers for index streams.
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
}
