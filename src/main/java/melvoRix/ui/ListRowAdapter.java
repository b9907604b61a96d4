package melvoRix.ui;

public class ListRowAdapter {
}
