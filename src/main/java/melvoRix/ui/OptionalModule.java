package melvoRix.ui;

public class OptionalModule {
}
