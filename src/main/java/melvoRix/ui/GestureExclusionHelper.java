package melvoRix.ui;

import java.util.List;

public final class GestureExclusionHelper {
	public static void setGestureExclusionRects(FormLayout form, List rects) {
		form.setSystemGestureExclusionRects(rects);
	}
}
