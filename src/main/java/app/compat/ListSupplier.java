/*
 * The supplier of a list collector: each get returns a new, empty ArrayList, so no two containers
 * share one list.
 */
package app.compat;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ListSupplier implements Supplier<ArrayList<Object>> {
    public final int kind;

    public ListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public ArrayList<Object> get() {
        return new ArrayList<>();
    }
}
