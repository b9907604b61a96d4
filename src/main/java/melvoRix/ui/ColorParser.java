package melvoRix.ui;

public class ColorParser {
    public static Object KEY;
    public static Object FONT_COLOR;
    public static Object FONT_FAMILY;
    public static Object FONT_SIZE;
    public static Object FONT_STYLE;
    public static Object FONT_WEIGHT;
    public Object skin;

    public static Object toBlendMode(int arg0) {
        return null;
    }

    public static int parseColor(Object arg0) {
        return 0;
    }

    public static Object parse(String arg0) {
        return null;
    }

    public static int parseColor(String arg0) {
        return 0;
    }

    public Object getSkin() {
        return skin;
    }

    public static void applyProperty(String arg0, Double arg1, SkinStyle arg2) {
    }

    public static void applyProperty(String arg0, Object arg1, SkinStyle arg2) {
    }

    public static void applyFontFamily(String arg0, SkinStyle arg1) {
    }
}
