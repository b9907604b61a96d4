package melvoRix.ui;

public class BindArgs {
}
