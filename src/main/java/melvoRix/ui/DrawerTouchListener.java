package melvoRix.ui;

public class DrawerTouchListener {
    public FormLayout formLayout;

    public DrawerTouchListener() {
    }

    public DrawerTouchListener(FormLayout formLayout) {
        this.formLayout = formLayout;
    }
}
