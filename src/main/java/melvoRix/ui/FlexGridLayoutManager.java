package melvoRix.ui;

public class FlexGridLayoutManager {
}
