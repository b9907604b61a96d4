/*
 * Turns an icon view's image source into a drawable and an image type. A resource name, a ready
 * Drawable, or raw bitmap bytes are accepted. A name whose extension contains "gif", or with no
 * extension whose content sniffs as gif, is marked as an animation and gets no drawable; other
 * names load a drawable by name. Byte data is decoded within the owner's maximum width and height.
 * openStream re-opens a named source as a file or a raw resource depending on app type, and
 * releaseDrawable detaches the drawable's callback.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

class ImageHolder {
    private Drawable drawable;
    final IconView owner;
    private String source;
    private ImageType imageType;
    /**
     * Static read of the type field; gives the same value as getImageType.
     */
    static ImageType typeOf(ImageHolder holder) {
        return holder.imageType;
    }

    ImageHolder(IconView iconView, Object param) {
        this.owner = iconView;
        this.drawable = null;
        this.source = null;
        // These defaults remain when the argument matches none of the three cases or bitmap
        // decoding fails: no drawable, no source, default type.
        this.imageType = ImageType.DEFAULT_IMAGE_TYPE;
        if (param instanceof String) {
            this.source = (String) param;
            // detectImageType also clears the owner's pending image as a side effect.
            if (ImageType.ANIMATION_IMAGE_TYPE == detectImageType(param)) {
                this.drawable = null;
                this.imageType = ImageType.ANIMATION_IMAGE_TYPE;
            } else {
                String imageName = this.source;
                Drawable drawable = ActionHandler.loadDrawableByName(imageName);
                this.drawable = drawable;
                drawable = this.drawable;
                // Anti-aliasing is set only when the loaded drawable is a BitmapDrawable; other
                // drawable kinds are kept as loaded.
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) this.drawable;
                    bitmapDrawable.setAntiAlias(true);
                }
            } 
        } else if (param instanceof Drawable) {
            this.drawable = (Drawable) param;
        } else if (param instanceof BitmapSource) {
            int i = IconView.getMaxWidth(iconView);
            int j = IconView.getMaxHeight(iconView);
            // The owner's maximum dimensions bound the decode; the payload is cast to byte[], so
            // any other data type throws ClassCastException.
            Bitmap bitmap = BitmapDecoder.decodeBytes((byte[]) ((BitmapSource) param).getData(), i, j);
            if (bitmap == null)
                return; 
            DensityBitmapDrawable densityBitmapDrawable = new DensityBitmapDrawable(bitmap);
            this.drawable = densityBitmapDrawable;
        } 
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    /**
     * True only for holders built from a String, including animations that have no drawable.
     */
    public boolean hasSource() {
        boolean bool;
        String str = this.source;
        if (str != null) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public boolean hasDrawable() {
        boolean bool;
        Drawable drawable = this.drawable;
        if (drawable != null) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public ImageType detectImageType(Object param) {
        String extension = null;
        // The pending image is cleared on every call, whatever the argument type.
        IconView.setPendingImage(this.owner, null);
        ImageType imageType = ImageType.DEFAULT_IMAGE_TYPE;
        if (param instanceof String) {
            String name = (String) param;
            int i = name.lastIndexOf(".");
            // i > 0 skips a name that starts with its only dot: ".gif" has i == 0, gets no
            // extension and goes to the content check. For "spin.GIF" the extension is ".GIF",
            // which lowercased contains "gif", so the result is animation.
            if (i > 0) {
                extension = name.substring(i);
            }
            if (!TextUtils.isEmpty(extension)) {
                // Uses contains rather than equals, so any extension with "gif" anywhere in it
                // counts as animated.
                if (extension.toLowerCase().contains("gif"))
                    imageType = ImageType.ANIMATION_IMAGE_TYPE; 
            } else {
                KonyMain konyMain = KonyMain.getActivityContext();
                // Without an activity context the content is not inspected and the default type is
                // returned.
                if (konyMain != null) {
                    int i1 = KonyMain.getAppType();
                    // For app type 3 a resource name must carry an extension, so an extensionless
                    // name is logged as an error and treated as the default type.
                    if (i1 == 3) {
                        KonyApplication.yg().log(0, "KonyImage",
                                "Error :: resource Name should explicitly specify by extension. Example :: \" img.png\" if image type is of png");
                        imageType = ImageType.DEFAULT_IMAGE_TYPE;
                    } else {
                        InputStream inputStream = konyMain.openResource(name);
                        if (inputStream != null) {
                            try {
                                // guessContentTypeFromStream reads the stream header; it returns
                                // null when the stream does not support mark or the type is
                                // unrecognised, which leaves the default type.
                                String contentType = URLConnection.guessContentTypeFromStream(inputStream);
                                if (contentType != null && contentType.contains("gif")) {
                                    imageType = ImageType.ANIMATION_IMAGE_TYPE;
                                } else {
                                    CommonUtil.kv(inputStream);
                                    imageType = ImageType.DEFAULT_IMAGE_TYPE;
                                }
                            } catch (IOException e) {
                                CommonUtil.kv(inputStream);
                            } catch (Throwable e) {
                                CommonUtil.kv(inputStream);
                                throw e;
                            }
                        }
                        CommonUtil.kv(inputStream);
                    } 
                }
            } 
        } 
        return imageType;
    }

    public InputStream openStream() {
        if (this.source != null) {
            int i = KonyMain.getAppType();
            // For app type 3 the source is opened as a file stream; otherwise it is resolved to a
            // resource id.
            if (i == 3)
                return AppResources.openFileStream(this.source);
            KonyMain konyMain = KonyMain.getActivityContext();
            String str = this.source;
            i = konyMain.getResourceId(str);
            // A resource id of zero or less means no such resource, and null is returned.
            if (i > 0)
                return this.owner.getResources().openRawResource(i);
        }
        return null;
    }

    public void releaseDrawable() {
        // Clearing the callback stops the drawable from referencing its view for invalidation.
        if (this.drawable != null)
            this.drawable.setCallback(null); 
    }

    public ImageType getImageType() {
        return this.imageType;
    }
}
