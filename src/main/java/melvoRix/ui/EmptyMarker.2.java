package melvoRix.ui;

public final class EmptyMarker {
}
