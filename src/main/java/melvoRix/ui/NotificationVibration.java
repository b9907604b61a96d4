package melvoRix.ui;

public class NotificationVibration {
}
