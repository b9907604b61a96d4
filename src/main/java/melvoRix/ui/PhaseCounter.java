package melvoRix.ui;

public class PhaseCounter {
}
