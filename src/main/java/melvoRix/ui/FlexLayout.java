package melvoRix.ui;

public class FlexLayout {
}
