package melvoRix.ui;

public class AnchorLayoutParams extends android.view.ViewGroup.MarginLayoutParams {
    public AnchorLayoutParams(int width, int height) {
        super(width, height);
    }

    public Object border;
    public Object constraints;
    public int maxWidth;
    public int maxHeight;
    public int paddingLeft;
    public int paddingTop;
}
