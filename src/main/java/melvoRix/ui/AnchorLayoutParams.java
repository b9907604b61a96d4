/*
 * Margin layout parameters that also carry a border, constraint insets, maximum width and height,
 * and left and top padding.
 */
package melvoRix.ui;

public class AnchorLayoutParams extends android.view.ViewGroup.MarginLayoutParams {
    public AnchorLayoutParams(int width, int height) {
        super(width, height);
    }

    public StatsSnapshot border;
    public Insets2 constraints;
    public int maxWidth;
    public int maxHeight;
    public int paddingLeft;
    public int paddingTop;
}
