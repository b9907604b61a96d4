package melvoRix.ui;

public class PopupRootLayout {
}
