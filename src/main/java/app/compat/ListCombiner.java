package app.compat;

import java.util.List;
import java.util.function.BinaryOperator;

public final class ListCombiner implements BinaryOperator<List<Object>> {
    public final int kind;

    public ListCombiner(int kind) {
        this.kind = kind;
    }

    /**
     * Adds all of the second list to the first and returns the first.
     */
    @Override
    public List<Object> apply(List<Object> first, List<Object> second) {
        first.addAll(second);
        return first;
    }
}
