package melvoRix.ui;

public class MessageHolder {
}
