/*
 * Lets a coroutine wait for a Play services Task. A task that is already complete gives its
 * result, error or cancellation at once. Otherwise a cancellable continuation is resumed by a
 * completion listener, and the suspended marker is returned until then.
 */
package app.tasks;

import coroutines.Continuation;

import java.util.concurrent.CancellationException;

import com.google.android.gms.tasks.Task;
import tasks.Fallback;
import tasks.OnCompleteListener;

import continuations.CancellableContinuation;
import continuations.CancellableContinuationImpl;

import results.Result;
import results.ResultFailures;

import intrinsics.CoroutineIntrinsics;
import debug.DebugProbes;

public abstract class TaskAwaiter {

    private static final Object awaitInternal(final Task task, Fallback fallback, Continuation continuation) {
        try {
            // An already finished task is handled without suspending. Its exception is rethrown
            // first, a cancellation becomes CancellationException, and otherwise the result is
            // returned.
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            // Resume mode 1 is passed through as it stands. Cancellability is set up before the
            // listener is attached, so a completion that comes at once resumes a ready
            // continuation.
            CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl(CoroutineIntrinsics.intercepted(continuation), 1);
            final CancellableContinuation cancellable = continuationImpl;
            continuationImpl.initCancellability();
            // DirectExecutor runs the listener on whichever thread completes the task, with no
            // extra hop.
            task.addOnCompleteListener(DirectExecutor.INSTANCE, new OnCompleteListener() {
                @Override
                public final void onComplete(Task completed) {
                    Exception error = completed.getException();
                    if (error == null) {
                        if (completed.isCanceled()) {
                            // A task cancelled without an exception cancels the waiting coroutine
                            // rather than resuming it with a value.
                            CancellableContinuation.Defaults.cancel(cancellable, null, 1, null);
                        } else {
                            Continuation target = cancellable;
                            target.resumeWith(Result.of(completed.getResult()));
                        }
                    } else {
                        Continuation target = cancellable;
                        target.resumeWith(Result.of(ResultFailures.create(error)));
                    }
                }
            });
            // If the listener already resumed the continuation, this is the value; otherwise it is
            // the suspended marker and the caller suspends.
            Object result = continuationImpl.getResult();
            if (result == CoroutineIntrinsics.coroutineSuspended()) {
                DebugProbes.probeCoroutineSuspended(continuation);
            }
            return result;
        } catch (Throwable t) {
            // Lets the checked exception from getException leave this method unwrapped.
            throw sneakyThrow(t);
        }
    }

    public static final Object await(Task task, Continuation continuation) {
        return awaitInternal(task, null, continuation);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
