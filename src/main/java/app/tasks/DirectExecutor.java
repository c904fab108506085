/*
 * Runs each submitted task right away on the calling thread, through one shared instance.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override // java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        runnable.run();
    }

    private DirectExecutor() {
    }
}
