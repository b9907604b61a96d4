package melvoRix.ui;

public interface Refreshable2 {
  void refresh();
}
