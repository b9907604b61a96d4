package melvoRix.ui;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The image view of list items and the cover flow: shows an image given by name, drawable or
 * bitmap source (ImageHolder), and plays an animated GIF.
 */
public class IconView extends ImageView {
    private ImageHolder image;
    private ImageHolder pendingImage;
    private String imagePath;

    public IconView(Context context) {
        super(context);
    }

    /** Sets up the view before its first image. */
    public void initialize() {
        setAdjustViewBounds(true);
        if (this.pendingImage != null) {
            show(this.pendingImage);
        }
    }

    public View getView() {
        return this;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLabel(String label) {
        setContentDescription(label);
    }

    public void setInsets(int[] insets) {
        setPadding(insets[0], insets[1], insets[2], insets[3]);
    }

    /** Fixed mode: the image fills the item's size. */
    public void applyFixedMode() {
        setScaleType(ScaleType.FIT_XY);
    }

    /** Custom mode: the image keeps its proportions inside the item. */
    public void applyCustomMode() {
        setAdjustViewBounds(true);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setImageName(String name) {
        setImageSource(name);
    }

    /** Shows the image under the view's image path. */
    public void loadImage(String name) {
        setImageSource(this.imagePath != null && name != null ? this.imagePath + name : name);
    }

    /** Shows an image given by name, drawable or bitmap source. */
    public void setImageSource(Object source) {
        release();
        if (source == null) {
            return;
        }
        ImageHolder holder = new ImageHolder(this, source);
        this.pendingImage = holder;
        show(holder);
    }

    private void show(ImageHolder holder) {
        this.image = holder;
        if (ImageHolder.typeOf(holder) == ImageType.ANIMATION_IMAGE_TYPE) {
            Drawable animation = decodeAnimation(holder);
            if (animation != null) {
                setImageDrawable(animation);
                if (animation instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) animation).start();
                }
            }
        } else if (holder.hasDrawable()) {
            setImageDrawable(holder.getDrawable());
        }
    }

    private static Drawable decodeAnimation(ImageHolder holder) {
        try (InputStream in = holder.openStream()) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(out.toByteArray())));
        } catch (Exception e) {
            return null;
        }
    }

    /** Lets go of the image shown. */
    public void release() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) drawable).stop();
        }
        if (this.image != null) {
            this.image.releaseDrawable();
            this.image = null;
        }
        setImageDrawable(null);
    }

    /** Readies a reused view for another image. */
    public void recycle() {
        release();
        this.pendingImage = null;
    }

    /** The largest width an image is decoded at: the view's, or the screen's before layout. */
    static int getMaxWidth(IconView view) {
        int width = view.getWidth();
        return width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels;
    }

    static int getMaxHeight(IconView view) {
        int height = view.getHeight();
        return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels;
    }

    static void setPendingImage(IconView view, ImageHolder holder) {
        view.pendingImage = holder;
    }
}
