package app.compat;

/**
 * Work held to run later.
 */
public interface TaskAction {
    void run();
}
