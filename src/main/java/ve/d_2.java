/*
 * Abstract base whose public constructor ignores its g_2 argument.
 */
package ve;

import ke.g_2;

import ue.q0_2;
import ue.y1_2;

public abstract class d_2 extends y1_2 implements q0_2 {
	private d_2() {
	}
	public  d_2(g_2 defaultArgsMarker) {
		this();
	}
}
