package melvoRix.ui;

public class PatternHelper {
}
