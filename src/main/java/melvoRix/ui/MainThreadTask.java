package melvoRix.ui;

public class MainThreadTask {
}
