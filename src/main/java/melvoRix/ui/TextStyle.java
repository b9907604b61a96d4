package melvoRix.ui;

import android.graphics.Typeface;

public class TextStyle {

    private static TextStyle instance;
    int color;
    float size;
    int style;
    Typeface typeface;

    public TextStyle(int color, float size, int style, Typeface typeface) {
        this.color = color;
        this.size = size;
        this.style = style;
        this.typeface = typeface;
    }

    public static TextStyle getDefault() {
        if (instance == null) {
            instance = new TextStyle(-16777216, 24.0f, 1, Typeface.DEFAULT);
        }
        return instance;
    }
}
