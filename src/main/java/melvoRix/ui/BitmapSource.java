package melvoRix.ui;

import android.graphics.Bitmap;

public class BitmapSource {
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

    public Bitmap getBitmap() {
        return (Bitmap) bitmap;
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

    public static BitmapSource[] crop(BitmapSource arg0, android.graphics.Rect[] arg1) {
        return null;
    }

    public static BitmapSource[] split(BitmapSource arg0, int arg1, int arg2) {
        return null;
    }

    public static Object wrap(Object arg0) {
        return null;
    }
}
