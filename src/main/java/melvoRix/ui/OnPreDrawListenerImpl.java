package melvoRix.ui;

public class OnPreDrawListenerImpl {
}
