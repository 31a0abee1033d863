/*
 * The accumulator of a list collector: each accepted item is appended to the end of the list it is
 * given.
 */
package app.compat;

import java.util.List;
import java.util.function.BiConsumer;

public final class ListAccumulator implements BiConsumer<List<Object>, Object> {
    public final int kind;

    public ListAccumulator(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(List<Object> list, Object item) {
        list.add(item);
    }
}
