package melvoRix.ui;

public class FocusInputHost {
}
