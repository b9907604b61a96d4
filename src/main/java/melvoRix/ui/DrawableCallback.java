/*
 * Receives the asynchronously loaded image for a BoxLayout, stores it as the layout's normal
 * drawable and reapplies the background; the other callbacks do nothing.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;

class DrawableCallback
implements ImageHost
{
	final BoxLayout boxLayout;

	DrawableCallback(BoxLayout box)
	{
	  this.boxLayout = box;
	}

	@Override
	public void clearImage(String bData)
	{
	}

	@Override
	public void setImage(String imageName, Drawable backgroundDrawable)
	{
		BoxLayout.setNormalDrawable(boxLayout,backgroundDrawable);
	  this.boxLayout.applyBackground();
	}

	@Override
	public void setImageName(String imageName)
	{
	}
}
