/*
 * CanvasComponent contract adding an active check, a level, a visibility flag and a reset.
 */
package melvoRix.ui;

public interface ViewStateControl extends CanvasComponent {
    boolean isActive();
    void setLevel(int level);
    void setVisibleFlag(boolean visible);
    void resetState();
}
