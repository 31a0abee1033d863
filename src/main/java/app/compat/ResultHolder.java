package app.compat;

/**
 * Named only as the type of ResumableValue's callback field.
 */
public final class ResultHolder {
}
