package melvoRix.ui;

public class PagerAdapterImpl {
}
