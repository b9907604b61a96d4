package melvoRix.ui;

public class BaseLayoutManager {
}
