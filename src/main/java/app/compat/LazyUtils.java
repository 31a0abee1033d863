package app.compat;

import java.util.function.Supplier;

public abstract class LazyUtils {
    /**
     * A Supplier that asks the provider once, on its first get, and keeps that value.
     */
    public static Object createLazy(int kind, Supplier<?> provider) {
        return new Supplier<Object>() {
            private Object value;

            @Override
            public synchronized Object get() {
                if (value == null) {
                    value = provider.get();
                }
                return value;
            }
        };
    }
}
