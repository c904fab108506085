package app.coroutine;

import be.d_2;

import je.p_2;

import xd.l_2;
import xd.m_2;
import xd.q_2;

import ze.j_2;

/**
 * Helper class for starting coroutines.
 *
 * @see #startCoroutineCancellable
 */
public abstract class CoroutineStarter {
  /**
   * Resumes {@code completion} with {@code e} as failure, then rethrows {@code e}.
   */
  private static final void resumeWithException(d_2 completion, Throwable e) {
    l_2.a_2 companion = l_2.h;
    completion.h(l_2.a(m_2.a(e)));
    throw sneakyThrow(e);
  }

  /**
   * Resumes the intercepted {@code continuation} with unit; a failure goes to {@code completion}.
   */
  public static final void startCoroutineCancellable(d_2 continuation,
                                                     d_2 completion) {
    try {
      d_2 intercepted = ce.b_2.b(continuation);
      l_2.a_2 companion = l_2.h;
      j_2.c(intercepted, l_2.a(q_2.a), null, 2, null);
    } catch (Throwable e) {
      resumeWithException(completion, e);
    }
  }

  /**
   * Default-argument bridge for {@link #startCoroutineWithReceiver}: passes no
   * {@code onCancellation} when flag 4 is set in {@code mask}.
   */
  public static void startCoroutineWithReceiver$default(p_2 block, Object r, d_2 completion, je.l_2 onCancellation, int mask, Object ignored) {
    if ((mask & 4) != 0) {
      onCancellation = null;
    }
    startCoroutineWithReceiver(block, r, completion, onCancellation);
  }

  /**
   * Creates a coroutine from {@code block} with receiver {@code r}, intercepts it and
   * resumes it with unit; a failure goes to {@code completion}.
   */
  public static final void startCoroutineWithReceiver(p_2 block, Object r, d_2 completion, je.l_2 onCancellation) {
    try {
      d_2 unintercepted = ce.b_2.a(block, r, completion);
      d_2 intercepted = ce.b_2.b(unintercepted);
      l_2.a_2 companion = l_2.h;
      j_2.b(intercepted, l_2.a(q_2.a), onCancellation);
    } catch (Throwable e) {
      resumeWithException(completion, e);
    }
  }

  /**
   * Throws {@code thrown} without declaring it.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
