package melvoRix.ui;

public class ModeResolver {
}
