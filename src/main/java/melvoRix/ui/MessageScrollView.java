package melvoRix.ui;

public class MessageScrollView {
}
