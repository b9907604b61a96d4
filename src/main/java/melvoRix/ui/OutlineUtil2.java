/*
 * Static helper that sets an Outline to the rectangle with the given edges.
 */
package melvoRix.ui;

import android.graphics.Outline;

public final class OutlineUtil2 {
	public static void setRect(final Outline outline, final int left, final int top, final int right, final int bottom) {
		outline.setRect(left, top, right, bottom);
	}
}
