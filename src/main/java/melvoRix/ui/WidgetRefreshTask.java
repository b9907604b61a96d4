/*
 * A Runnable that makes the layout's placeholder view visible (0 is View.VISIBLE), then calls the
 * layout's static detach helper.
 */
package melvoRix.ui;

class WidgetRefreshTask implements Runnable {
    final ArSceneLayout layout;

    WidgetRefreshTask(final ArSceneLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.placeholderView.setVisibility(0);
        ArSceneLayout.detachArFragmentStatic(this.layout);
    }
}
