package melvoRix.ui;

public class NoActivityNotifier {
}
