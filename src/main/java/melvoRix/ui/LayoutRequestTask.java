package melvoRix.ui;

/** Lays a list's rows out again after its measured size changed. */
class LayoutRequestTask implements Runnable {
    final MeasuredLayoutManager layoutManager;

    LayoutRequestTask(MeasuredLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        this.layoutManager.requestLayout();
    }
}
