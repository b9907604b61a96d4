/*
 * Runnable that calls requestLayout on the given BoxLayout.
 */
package melvoRix.ui;

class LayoutRequestTask6 implements Runnable {
    final BoxLayout layout;

    @Override
    public void run() {
        this.layout.requestLayout();
    }

    LayoutRequestTask6(BoxLayout layout) {
        this.layout = layout;
    }
}
