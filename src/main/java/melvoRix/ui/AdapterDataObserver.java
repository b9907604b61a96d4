/*
 * Keeps a BaseLayout in step with its adapter. Each data change stores the adapter's new count.
 * When a reload is pending, the layout's indexes, row state and child views are cleared before the
 * rows are loaded again.
 */
package melvoRix.ui;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
	final BaseLayout owner;

	AdapterDataObserver(final BaseLayout anOwner) {
		super();
		owner = anOwner;
	}

	@Override
	public void onChanged() {
		BaseLayout.setItemCount(owner, BaseLayout.getAdapter(owner).getCount());
		// Rebuild the rows when a reload is pending.
		if (BaseLayout.isReloadNeeded(owner)) {
			BaseLayout.resetIndexes(owner);
			BaseLayout.clearRowState(owner);
			// Removing the views before loadRows stops rebuilt rows from being added beside stale
			// ones.
			owner.removeAllViews();
			BaseLayout.loadRows(owner);
		}
	}
}
