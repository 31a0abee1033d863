package app.compat;

/**
 * A computation waiting for a result. completion is the continuation that the computation hands
 * its own result to, if any.
 */
public abstract class Continuation<T> {
    public final Continuation<?> completion;

    protected Continuation(Continuation<?> completion) {
        this.completion = completion;
    }

    /**
     * Takes the result, or the Throwable that ended the computation.
     */
    public abstract Object resumeWith(Object result);
}
