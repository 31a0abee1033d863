package app.compat;

/**
 * Waits for the outcome of one callback-style call. An outcome delivered before getResult is
 * returned by it (an error thrown); one delivered after getResult has suspended resumes the
 * continuation instead (an error is passed on as the Throwable).
 */
public final class ResultWaiter {
    private static final Object PENDING = new Object();

    public final int kind;
    public final Continuation<?> continuation;
    private Object outcome = PENDING;
    private boolean suspended;

    public ResultWaiter(int kind, Continuation<?> continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    /**
     * Begins waiting for a new outcome.
     */
    public synchronized void start() {
        outcome = PENDING;
        suspended = false;
    }

    public void deliver(Object outcome) {
        synchronized (this) {
            if (!suspended) {
                this.outcome = outcome;
                return;
            }
        }
        continuation.resumeWith(outcome);
    }

    public synchronized Object getResult() {
        if (outcome == PENDING) {
            suspended = true;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        if (outcome instanceof RuntimeException) {
            throw (RuntimeException) outcome;
        }
        if (outcome instanceof Throwable) {
            throw new IllegalStateException((Throwable) outcome);
        }
        return outcome;
    }
}
