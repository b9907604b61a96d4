package melvoRix.ui;

/**
 * Empty class with no fields or methods, only the implicit default constructor.
 */
public class FormEventHandler {
}
