package melvoRix.ui;

public final class EmptyHolder {
}
