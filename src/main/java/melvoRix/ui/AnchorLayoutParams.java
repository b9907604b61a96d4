package melvoRix.ui;

public class AnchorLayoutParams {
    public Object border;
    public Object constraints;
    public int maxWidth;
    public int marginTop;
    public int marginBottom;
    public int maxHeight;
    public int paddingLeft;
    public int paddingTop;
}
