package melvoRix.ui;

public class OnScrollListenerImpl {
}
