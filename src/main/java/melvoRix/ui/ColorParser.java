package melvoRix.ui;

public class ColorParser {
    public static Object KEY;
    /** The keys of a skin's font table (SkinUtil.processFontSkinProperty reads the same ones). */
    public static final String FONT_COLOR = "fontColor";
    public static final String FONT_FAMILY = "fontFamily";
    public static final String FONT_SIZE = "fontSize";
    public static final String FONT_STYLE = "fontStyle";
    public static final String FONT_WEIGHT = "fontWeight";
    public Object skin;

    public static Object toBlendMode(int arg0) {
        return null;
    }

    /** A color given as a string, or as a number that already is the color. */
    public static int parseColor(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return parseColor((String) value);
    }

    public static int parse(String color) {
        return parseColor(color);
    }

    /**
     * "#..." as Android reads it, else the skin form "RRGGBB[TT]": hex red, green, blue and the
     * transparency in percent (00 opaque, 64 clear).
     */
    public static int parseColor(String color) {
        String value = color.trim();
        if (value.startsWith("#")) {
            return android.graphics.Color.parseColor(value);
        }
        if (value.length() != 6 && value.length() != 8) {
            throw new IllegalArgumentException("Unknown color: " + color);
        }
        int rgb = Integer.parseInt(value.substring(0, 6), 16);
        int transparency = value.length() == 8 ? Math.min(Integer.parseInt(value.substring(6), 16), 100) : 0;
        int alpha = 255 - transparency * 255 / 100;
        return alpha << 24 | rgb;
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
