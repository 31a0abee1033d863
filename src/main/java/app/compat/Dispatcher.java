package app.compat;

/**
 * Supplied by the caller of ResumableValue: runs the continuation that a delivered value resumes.
 */
public interface Dispatcher {
    Object dispatch(Object context, int mode, Continuation continuation);
}
