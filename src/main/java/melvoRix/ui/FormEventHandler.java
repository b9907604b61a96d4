package melvoRix.ui;

/** Receives the touch events of a form's content container (FormLayout.setApplicationEventHandler). */
public interface FormEventHandler extends TouchListener {
}
