package app.compat;

public enum CoroutineSingletons {
    /**
     * Returned instead of a value that is not there yet; the continuation gets it later.
     */
    COROUTINE_SUSPENDED
}
