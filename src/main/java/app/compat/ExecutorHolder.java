package app.compat;

import java.util.concurrent.Executor;

/**
 * Keeps the executor that a callback runs on.
 */
public class ExecutorHolder {
    public Executor executor;

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
