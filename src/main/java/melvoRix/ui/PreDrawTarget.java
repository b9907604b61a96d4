package melvoRix.ui;

public class PreDrawTarget {
}
