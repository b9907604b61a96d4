package melvoRix.ui;

public class PagerWidgetLike {
}
