package melvoRix.ui;

public class PageIndicatorMapper {
}
