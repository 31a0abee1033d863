/*
 * The finisher of a list collector: it returns a read-only view of the collected list, so adding
 * or removing through it throws.
 */
package app.compat;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class ListFinisher implements Function<List<Object>, List<Object>> {
    public final int kind;

    public ListFinisher(int kind) {
        this.kind = kind;
    }

    @Override
    public List<Object> apply(List<Object> list) {
        return Collections.unmodifiableList(list);
    }
}
