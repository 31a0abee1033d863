package app.compat;

/**
 * The result of a call that returns no value.
 */
public enum UnitResult {
    INSTANCE
}
