package melvoRix.ui;

public class IdleTimeout {
}
