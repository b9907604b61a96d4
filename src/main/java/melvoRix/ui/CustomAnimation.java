package melvoRix.ui;

public class CustomAnimation {
}
