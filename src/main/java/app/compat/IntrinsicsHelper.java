package app.compat;

public abstract class IntrinsicsHelper {
    /**
     * No dispatcher intercepts continuations here, so each one is resumed as it is.
     */
    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return continuation;
    }
}
