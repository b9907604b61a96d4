package melvoRix.ui;

class LayoutRequestRunnable implements Runnable {
    final TabContainer tabContainer;

    LayoutRequestRunnable(TabContainer container) {
        this.tabContainer = container;
    }

    @Override
    public void run() {
        tabContainer.requestLayout();
    }
}
