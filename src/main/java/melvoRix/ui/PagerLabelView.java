package melvoRix.ui;

public class PagerLabelView {
}
