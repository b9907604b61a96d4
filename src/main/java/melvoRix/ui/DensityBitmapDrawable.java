/*
 * A BitmapDrawable that reports the bitmap's size scaled from 160 dpi to the default display
 * density, unless KonyMain.zy is below 4, when the superclass size is used. The density is
 * computed once per class load, and a null bitmap reports -1 for both sizes.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.solvavo.android.KonyMain;

public class DensityBitmapDrawable extends BitmapDrawable {

	/**
	 * Computed once when the class loads, from default display metrics.
	 */
	private static int defaultDensity = computeDensityDpi();
	private int intrinsicWidth = -1;
	private int intrinsicHeight = -1;
	private BitmapConstantState constantState;

	public DensityBitmapDrawable(final Bitmap bitmap) {
		super(bitmap);
		constantState = new BitmapConstantState(bitmap);
		intrinsicWidth = bitmap.getWidth();
		intrinsicHeight = bitmap.getHeight();
	}

	public static int scaleDimension(int size, int srcDensity, int targetDensity) {
		if (srcDensity == targetDensity)
			return size;
		// Adding half the source density rounds to the nearest pixel. Example: 101 px from 160 to
		// 240 gives (24240 + 80) / 160 = 152.
		return (size * targetDensity + (srcDensity >> 1)) / srcDensity;
	}

	@Override
	public int getIntrinsicHeight() {

		if (getBitmap() == null) {
			return -1;
		} else {
			if (KonyMain.zy < 4) {
				return super.getIntrinsicHeight();
			}

			final int size = scaleDimension(intrinsicHeight, 160, defaultDensity);
			return size;
		}
	}

	@Override
	public int getIntrinsicWidth() {
		if (getBitmap() == null) {
			return -1;
		} else {
			if (KonyMain.zy < 4) {
				return super.getIntrinsicWidth();
			}
			final int size = scaleDimension(intrinsicWidth, 160, defaultDensity);
			return size;
		}
	}

	public final Drawable.ConstantState getSharedConstantState() {
		// The current changing configurations are copied into the shared state before it is
		// returned.
		constantState.changingConfigs = super.getChangingConfigurations();
		return constantState;
	}

	static int computeDensityDpi() {
		DisplayMetrics dm = new DisplayMetrics();
		dm.setToDefaults();
		// Example: a density of 1.5 gives 160 * 1.5 + 0.5 = 240.5, truncated to 240.
		return (int) ((160.0f * dm.density) + 0.5f);
	}
}
