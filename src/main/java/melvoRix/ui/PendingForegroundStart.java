package melvoRix.ui;

public class PendingForegroundStart {
}
