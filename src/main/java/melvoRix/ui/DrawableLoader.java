package melvoRix.ui;

public class DrawableLoader {
    public static Drawable load(String arg0) {
        return null;
    }
}
