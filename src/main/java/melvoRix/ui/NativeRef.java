package melvoRix.ui;

public class NativeRef {
}
