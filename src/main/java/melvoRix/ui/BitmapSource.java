package melvoRix.ui;

import android.graphics.Bitmap;

public class BitmapSource extends com.solvavo.js.api.KonyJSObject {
    public com.solvavo.api.io.RawBytes rawBytes;
    public long arg1;
    public android.graphics.Bitmap bitmap;
    public com.solvavo.api.ui.LuaWidget luaWidget;
    public long arg2;
    public boolean flag;
    public String arg0;
    public BitmapSource bitmapSource;
    public Object data;
    public Object count;
    public Object size;
    public float alpha;
    public Object image;
    public static boolean scopedStorage;

    public BitmapSource() {
    }

    public BitmapSource(com.solvavo.api.io.RawBytes rawBytes, long arg1) {
        this.rawBytes = rawBytes;
        this.arg1 = arg1;
    }

    public BitmapSource(android.graphics.Bitmap bitmap, long arg1) {
        this.bitmap = bitmap;
        this.arg1 = arg1;
    }

    public BitmapSource(com.solvavo.api.ui.LuaWidget luaWidget, boolean flag, long arg2) {
        this.luaWidget = luaWidget;
        this.flag = flag;
        this.arg2 = arg2;
    }

    public BitmapSource(String arg0, long arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public BitmapSource(BitmapSource bitmapSource, long arg1) {
        this.bitmapSource = bitmapSource;
        this.arg1 = arg1;
    }

    public BitmapSource(com.solvavo.api.ui.LuaWidget luaWidget, long arg1) {
        this.luaWidget = luaWidget;
        this.arg1 = arg1;
    }

    /** The image's pixels: given, or read once from its bytes, file, source image or widget. */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            if (rawBytes != null && rawBytes.getContent() instanceof byte[]) {
                byte[] bytes = (byte[]) rawBytes.getContent();
                bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else if (arg0 != null) {
                bitmap = android.graphics.BitmapFactory.decodeFile(arg0);
            } else if (bitmapSource != null && bitmapSource.getBitmap() != null) {
                bitmap = bitmapSource.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            } else if (luaWidget != null && luaWidget.getWidget() != null) {
                android.view.View view = luaWidget.getWidget();
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new android.graphics.Canvas(bitmap));
                }
            }
        }
        return bitmap;
    }

    public Object getData() {
        return data;
    }

    public void configure(int arg0, int arg1, int arg2, int arg3) {
    }

    public Object getImage(int arg0) {
        return null;
    }

    public Object getCount() {
        return count;
    }

    public Object getSize() {
        return size;
    }

    public void setAlpha(float arg0) {
        alpha = arg0;
    }

    public void setScale(int arg0, float arg1) {
    }

    public void setImage(Object arg0) {
        image = arg0;
    }

    public void apply(Object[] arg0) {
    }

    public static void notifyError(Object arg0, int arg1, String arg2) {
    }

    public static boolean isScopedStorage() {
        return scopedStorage;
    }

    /** One image for each region (left, top, right, bottom) of the source. */
    public static BitmapSource[] crop(BitmapSource source, android.graphics.Rect[] regions) {
        Bitmap pixels = source.getBitmap();
        if (pixels == null) {
            return null;
        }
        BitmapSource[] images = new BitmapSource[regions.length];
        for (int i = 0; i < regions.length; i++) {
            android.graphics.Rect region = regions[i];
            images[i] = new BitmapSource(Bitmap.createBitmap(pixels, region.left, region.top,
                    region.width(), region.height()), source.arg1);
        }
        return images;
    }

    /** The source cut into rows x columns equal parts, row by row. */
    public static BitmapSource[] split(BitmapSource source, int rows, int columns) {
        Bitmap pixels = source.getBitmap();
        if (pixels == null || rows <= 0 || columns <= 0) {
            return null;
        }
        int width = pixels.getWidth() / columns;
        int height = pixels.getHeight() / rows;
        android.graphics.Rect[] regions = new android.graphics.Rect[rows * columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                regions[row * columns + column] = new android.graphics.Rect(column * width, row * height,
                        (column + 1) * width, (row + 1) * height);
            }
        }
        return crop(source, regions);
    }

    /** The image's pixels compressed for a file: format 1 is PNG, any other JPEG; null without pixels. */
    public com.solvavo.api.io.RawBytes getRawBytes(int format) {
        Bitmap image = getBitmap();
        if (image == null) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        image.compress(format == 1 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        return new com.solvavo.api.io.RawBytes(out.toByteArray());
    }

    public static Object wrap(Object arg0) {
        return null;
    }
}
