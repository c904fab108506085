/*
 * On Android API levels 26 and 27, O passes an exception to the handler returned by
 * Thread.getUncaughtExceptionPreHandler, which is found through reflection; on other levels it
 * does nothing.
 */
package ve;

import android.os.Build;

import be.g_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import ue.f0_2;

public final class b_2 extends be.a_2 implements f0_2 {
	/**
	 * Holds this as a marker for a lookup not yet done, since null already means the method is
	 * unavailable; volatile, so other threads see the stored result.
	 */
	private volatile Object _preHandler=this;
	// Looks up Thread.getUncaughtExceptionPreHandler once and caches the result (null if unavailable)
	private Method findPreHandler() {
		Object preHandler=this._preHandler;
		if(preHandler!=this) {
			return (Method)preHandler;
		}
		Method m=null;
		try {
			Method tmp=Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
			// The method is invoked with a null receiver, so only a public static one is kept.
			if(Modifier.isPublic(tmp.getModifiers())&&Modifier.isStatic(tmp.getModifiers())) {
				m=tmp;
			}
		} catch(Throwable unused) {
		}
		this._preHandler=m;
		return m;
	}
	public b_2() {
		super(f0_2.t);
	}
	@Override
	public void O(g_2 context,Throwable exception) throws IllegalAccessException,InvocationTargetException {
		// Forward to the platform pre-handler on API 26 and 27
		if(Build.VERSION.SDK_INT>=26&&Build.VERSION.SDK_INT<28) {
			Method method=this.findPreHandler();
			Object call=null;
			if(method!=null) {
				// Exceptions from invoke leave O, as its throws clause declares.
				call=method.invoke(null);
			} else {
				call=null;
			}
			Thread.UncaughtExceptionHandler handler;
			if(!(call instanceof Thread.UncaughtExceptionHandler?true:false)) {
				handler=null;
			} else {
				handler=(Thread.UncaughtExceptionHandler)call;
			}
			if(handler!=null) {
				handler.uncaughtException(Thread.currentThread(),exception);
			}
		}
	}
}
