package melvoRix.ui;

/** The label view of a pager page, as a page view carries it in its tag. */
public class PagerLabelView {
}
