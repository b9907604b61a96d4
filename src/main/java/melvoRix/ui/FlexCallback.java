package melvoRix.ui;

public interface FlexCallback {
}
