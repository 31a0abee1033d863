package app.compat;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread.
 */
public final class OutcomeCallback implements Executor {
    public final int kind;

    public OutcomeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
