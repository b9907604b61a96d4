package melvoRix.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class BackgroundHolder {

	private String path;
	private boolean visible;
	private Rect padding;
	int type;
	static final int TYPE_SOLID = 0;
	static final int TYPE_ASSET = 1;
	final RippleDrawableBuilder host;

	public BackgroundHolder(RippleDrawableBuilder host, String path, int type, boolean visible, Rect padding) {
		this.host = host;
		this.path = path;
		this.type = type;
		this.visible = visible;
		this.padding = padding;
	}

	static void setVisible(BackgroundHolder holder, boolean visible) {
		holder.visible = visible;
	}

	static void setPath(BackgroundHolder holder, String path) {
		holder.path = path;
	}

	static void setPadding4(BackgroundHolder holder, Rect padding) {
		holder.padding = padding;
	}

	/**
	 * Creates the background drawable without applying visibility
	 * @return A drawable for background
	 */
	public Drawable createDrawable() {
		if (type == TYPE_SOLID) {
			PaddedColorDrawable drawable = new PaddedColorDrawable(host, ColorParser.parseColor(path));
			drawable.setPaddingRect(padding);
			return drawable;
		} else if (type == TYPE_ASSET) {
			Drawable back = null;
			SkinStyle theme = ThemeManager.getTheme(path);
			if (theme != null) {
				back = theme.buildDrawable();
			}
			if (back instanceof RoundedShapeDrawable) {
				((RoundedShapeDrawable) back).setPadding(padding);
			}

			return back;
		}
		return null;
	}
}
