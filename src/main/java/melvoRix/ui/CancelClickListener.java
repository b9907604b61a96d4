package melvoRix.ui;

public class CancelClickListener {
}
