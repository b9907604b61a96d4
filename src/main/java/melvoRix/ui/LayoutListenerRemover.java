package melvoRix.ui;

class LayoutListenerRemover implements Runnable {

	final LayoutChangeListener holder;

	LayoutListenerRemover(LayoutChangeListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		FlexLayoutView.getOverlayCallback(this.holder.owner).notifyLayoutDone();
		if (this.holder.owner.rootView != null && this.holder.owner.rootView.getViewTreeObserver().isAlive()) {
			this.holder.owner.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.holder.owner.globalLayoutListener);
		}
		this.holder.owner.rootFlag = false;

	}
}
