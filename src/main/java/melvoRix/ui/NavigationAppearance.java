package melvoRix.ui;

public class NavigationAppearance {
}
