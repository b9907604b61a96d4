package melvoRix.ui;

public class PrevButtonListener {
}
