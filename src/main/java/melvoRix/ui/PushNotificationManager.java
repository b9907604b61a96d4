package melvoRix.ui;

public class PushNotificationManager {
}
