/*
 * Runnable that requests a new layout pass on the holder's recyclerView.
 */
package melvoRix.ui;

class LayoutRequestTask5 implements Runnable {
    final LayoutHolder owner;

    LayoutRequestTask5(LayoutHolder holder) {
        this.owner = holder;
    }

    @Override
    public void run() {
        this.owner.recyclerView.requestLayout();
    }
}
