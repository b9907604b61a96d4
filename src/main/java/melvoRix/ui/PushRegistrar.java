package melvoRix.ui;

public class PushRegistrar {
}
