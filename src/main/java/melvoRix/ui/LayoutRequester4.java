/*
 * Runnable that, when run, asks the TabContainer given at construction to lay itself out again.
 */
package melvoRix.ui;

class LayoutRequester4 implements Runnable {
    final TabContainer tabContainer;

    LayoutRequester4(TabContainer container) {
        this.tabContainer = container;
    }

    @Override
    public void run() {
        // Runs against the container captured at construction; the reference is final and never
        // replaced.
        tabContainer.requestLayout();
    }
}
