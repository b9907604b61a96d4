package melvoRix.ui;

public class ParseState {
}
