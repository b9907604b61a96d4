package melvoRix.ui;

public class Mode {
}
