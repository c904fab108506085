package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs BackgroundTasks on a small pool of background threads. One runner serves the whole app
 * through AppSession.
 */
public class TaskRunner {
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public Future submit(BackgroundTask task) {
        task.start();
        return executor.submit(task);
    }

    public void execute(BackgroundTask task) {
        task.start();
        executor.execute(task);
    }

    /**
     * Cancels the task and interrupts its work when it is still running. A task whose work never
     * started still gets onCancelled.
     */
    public void cancel(Future future, BackgroundTask task) {
        if (task != null) {
            task.cancel(true);
        }
        if (future != null) {
            future.cancel(true);
        }
        if (task != null && task.getStatus() == BackgroundTask.RUNNING && task.claim()) {
            postToMain(() -> task.finish(null));
        }
    }

    static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
