package melvoRix.ui;

public class GridRow {
}
