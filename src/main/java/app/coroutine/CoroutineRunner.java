package app.coroutine;

import be.d_2;
import be.g_2;

import de.h_2;

import je.p_2;

import ke.a0_2;

import ue.v1_2;
import ue.z_2;

import xd.l_2;
import xd.m_2;

import ze.c0_2;
import ze.k0_2;

/**
 * Helper class for running coroutines.
 *
 * @see #runCoroutine
 * @see #runUndispatched
 */
public abstract class CoroutineRunner {
  /**
   * Calls {@code block} with {@code r} under the context of {@code completion} and
   * resumes the completion with the result, unless the block suspended.
   */
  public static final void runCoroutine(p_2 block, Object r, d_2 completion) {
    d_2 intercepted = h_2.a(completion);
    Object result;
    try {
      g_2 context = completion.getContext();
      Object oldValue = k0_2.c(context, null);
      try {
        result = ((p_2) a0_2.b(block, 2)).l(r, intercepted);
      } finally {
        k0_2.a(context, oldValue);
      }
    } catch (Throwable t) {
      l_2.a_2 companion = l_2.h;
      intercepted.h(l_2.a(m_2.a(t)));
      return;
    }
    if (result != ce.b_2.c()) {
      intercepted.h(l_2.a(result));
    }
  }

  /**
   * Calls {@code block} with {@code r} directly in {@code coroutine}. Returns the suspension
   * marker or the coroutine's unboxed final state, and throws the cause of an exceptional one.
   */
  public static final Object runUndispatched(c0_2 coroutine, Object r, p_2 block) {
    Object result;
    try {
      result = ((p_2) a0_2.b(block, 2)).l(r, coroutine);
    } catch (Throwable e) {
      result = new z_2(e, false, 2, null);
    }
    if (result == ce.b_2.c()) {
      return ce.b_2.c();
    }
    Object result2 = coroutine.t0(result);
    if (result2 == v1_2.b) {
      return ce.b_2.c();
    }
    if (!(result2 instanceof z_2)) {
      return v1_2.h(result2);
    }
    z_2 completedExceptionally = (z_2) result2;
    throw sneakyThrow(completedExceptionally.a);
  }

  /**
   * Throws {@code thrown} without declaring it.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
