package melvoRix.ui;

public class ActionInvoker {
}
