package melvoRix.ui;

public interface PendingAction {
}
