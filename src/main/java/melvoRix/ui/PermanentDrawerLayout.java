package melvoRix.ui;

public class PermanentDrawerLayout {
}
