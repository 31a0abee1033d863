package app.compat;

import java.util.Objects;

public abstract class ValueUtils {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
