/*
 * Bundles an OverlayWidgetLibrary, a string and an argument array in public fields. The empty
 * constructor leaves all three null.
 */
package melvoRix.ui;

public class DeferredCall6 {
    public OverlayWidgetLibrary overlayWidgetLibrary;
    public String arg1;
    public Object[] objects;

    public DeferredCall6() {
    }

    public DeferredCall6(OverlayWidgetLibrary overlayWidgetLibrary, String arg1, Object[] objects) {
        this.overlayWidgetLibrary = overlayWidgetLibrary;
        this.arg1 = arg1;
        this.objects = objects;
    }
}
