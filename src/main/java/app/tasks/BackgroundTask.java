package app.tasks;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work that runs off the main thread through {@link TaskRunner}. onPreExecute runs on the thread that
 * submits the task, doInBackground on a background thread, then onPostExecute (or onCancelled, when
 * the task was cancelled) on the main thread.
 */
public abstract class BackgroundTask<Result> implements Runnable {
    public static final int PENDING = 0;
    public static final int RUNNING = 1;
    public static final int FINISHED = 2;

    private volatile int status = PENDING;
    private volatile boolean cancelled;
    private volatile boolean error;
    // Claimed by run() when the work starts, or by TaskRunner.cancel when the work never started;
    // whichever claims it posts the result to the main thread.
    private final AtomicBoolean claimed = new AtomicBoolean();

    protected void onPreExecute() {
    }

    protected Result doInBackground() {
        return null;
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    /**
     * For a task that found the device offline before it started.
     */
    public void onNoInternet() {
    }

    /**
     * 0 before it is submitted, 1 from submission until its result or cancellation is handled on the
     * main thread, 2 afterwards.
     */
    public int getStatus() {
        return status;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Marks the task cancelled, so onCancelled runs instead of onPostExecute. The running
     * doInBackground is interrupted only through the Future that TaskRunner returned.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasRunning = status != FINISHED && !cancelled;
        cancelled = true;
        return wasRunning;
    }

    /**
     * Marks the work as failed; onPostExecute still runs and reads it through hasError().
     */
    public void cancelTask(boolean error) {
        this.error = error;
    }

    public boolean hasError() {
        return error;
    }

    void start() {
        status = RUNNING;
        onPreExecute();
    }

    boolean claim() {
        return claimed.compareAndSet(false, true);
    }

    @Override
    public void run() {
        if (!claim()) {
            return;
        }
        Result result = null;
        if (!cancelled) {
            result = doInBackground();
        }
        final Result done = result;
        TaskRunner.postToMain(() -> finish(done));
    }

    void finish(Result result) {
        if (cancelled) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
        status = FINISHED;
    }
}
