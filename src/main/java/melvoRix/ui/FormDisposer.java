package melvoRix.ui;

// Releases what a form holds when the form layout lets it go.
public interface FormDisposer {
    void release();
}
