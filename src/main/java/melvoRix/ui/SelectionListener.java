/*
 * Relays cover-flow callbacks to the owning CoverFlowView. On each click or selection it stores
 * the position in selectedIndex and reports it to the view's listener as
 * WidgetProperties.SELECTED_INDEX, wrapped in a Double. A click also fires the view's click
 * listener first, and onNothing changes nothing.
 */
package melvoRix.ui;

class SelectionListener implements SelectionCallback {
	final CoverFlowView owner;

	SelectionListener(CoverFlowView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(int position) {
		// The index is stored before any listener runs, so onClick already sees the new position.
		// For example, clicking item 3 sets selectedIndex to 3 and then reports 3.0.
		this.owner.selectedIndex = Integer.valueOf(position).intValue();
		if (CoverFlowView.getClickListener(this.owner) != null) {
			CoverFlowView.getClickListener(this.owner).onClick(this.owner);
		}
		if (CoverFlowView.getListener(this.owner) != null) {
			CoverFlowView.getListener(this.owner).updateState(WidgetProperties.SELECTED_INDEX,
					new Double(Integer.valueOf(this.owner.selectedIndex).intValue()));
		}
	}

	@Override
	public void onItemSelected(int position) {
		this.owner.selectedIndex = Integer.valueOf(position).intValue();
		if (CoverFlowView.getListener(this.owner) != null) {
			CoverFlowView.getListener(this.owner).updateState(WidgetProperties.SELECTED_INDEX,
					new Double(Integer.valueOf(this.owner.selectedIndex).intValue()));
		}
	}

	@Override
	public void onNothing() {
	}
}
