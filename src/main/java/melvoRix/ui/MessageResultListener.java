package melvoRix.ui;

public interface MessageResultListener {
}
