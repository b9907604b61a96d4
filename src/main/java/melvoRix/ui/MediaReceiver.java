package melvoRix.ui;

public class MediaReceiver {
}
