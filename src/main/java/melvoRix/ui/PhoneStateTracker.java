package melvoRix.ui;

public class PhoneStateTracker {
}
