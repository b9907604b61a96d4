package melvoRix.ui;

public class FormContext {
    public Function findFunction(String arg0) {
        return null;
    }
}
