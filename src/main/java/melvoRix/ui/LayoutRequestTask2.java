/*
 * Runnable that asks the wrapped FlexPullPushView to lay itself out again when run.
 */
package melvoRix.ui;

class LayoutRequestTask2 implements Runnable {

    final FlexPullPushView view;

    LayoutRequestTask2(FlexPullPushView view1) {
        this.view = view1;
    }

    public void run() {
        this.view.requestLayout();
    }
}
