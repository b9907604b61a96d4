package melvoRix.ui;

public class DecorInsetsListener {
}
