/*
 * Runnable that, when run, tells the view's adapter that its data changed, but only while the
 * view's gv field equals LuaWidget.KONY_WIDGET_RESTORE.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class CollectionRefresher implements Runnable {
    final CollectionView view;

    CollectionRefresher(CollectionView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (((LuaWidget) this.view).gv == LuaWidget.KONY_WIDGET_RESTORE) {
            CollectionView collectionView = this.view;
            CollectionView.getAdapter(collectionView).notifyDataSetChanged();
        }
    }
}
