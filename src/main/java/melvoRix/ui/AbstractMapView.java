package melvoRix.ui;

public class AbstractMapView {
    public static double defaultSourceType;
    public static double defaultAnchor;
    public Object tileProvider;
    public Object luaContext;

    public void applyLayoutParams() {
    }
}
