package melvoRix.ui;

public class PushMessageHandler {
}
