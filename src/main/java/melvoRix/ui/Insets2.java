package melvoRix.ui;

public class Insets2 {
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    /** The child's box (left, top) and its measure specs (width, height), as FlexLayoutView lays it out. */
    public int left;
    public int top;
    public int width;
    public int height;

    public Insets2() {
    }

    public Insets2(Insets2 insets) {
        marginLeft = insets.marginLeft;
        marginTop = insets.marginTop;
        marginRight = insets.marginRight;
        marginBottom = insets.marginBottom;
        paddingLeft = insets.paddingLeft;
        paddingTop = insets.paddingTop;
        paddingRight = insets.paddingRight;
        paddingBottom = insets.paddingBottom;
    }
}
