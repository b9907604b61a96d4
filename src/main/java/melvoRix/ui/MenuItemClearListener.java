package melvoRix.ui;

public class MenuItemClearListener {
}
