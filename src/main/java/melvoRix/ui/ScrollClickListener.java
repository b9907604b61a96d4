/*
 * Scroll listener tied to one adapter position. When the RecyclerView's scroll state becomes 0
 * (idle), it clicks that position's item view, unregisters itself and notifies threads waiting on
 * WidgetBridge2.getResult().
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

class ScrollClickListener extends RecyclerView.OnScrollListener{

	final WidgetSelectTask listview;
	final int index;

	ScrollClickListener(WidgetSelectTask listview, int index) {
		this.listview = listview;
		this.index = index;
	}

	/**
	 * Runs only when __cw modulo the derived value equals 2, and returns null with no effect
	 * otherwise. onScrollStateChanged passes a fixed code, so whether it acts depends on the
	 * nextInt() result at call time.
	 */
	private Object __onScrollStateChanged(int __cw,Object...__args){
		if (__cw % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 2) {
			return null;
		}
		RecyclerView recyclerView = (RecyclerView) __args[0];
		int currentScrollState = (Integer) __args[1];
		// once scrolling has stopped, click the target item and wake the waiting thread
		synchronized(WidgetBridge2.getResult()) {
			if(currentScrollState == 0) {
				// The item at index must be laid out when scrolling stops, since
				// findViewHolderForAdapterPosition returns null for an unbound position.
				recyclerView.findViewHolderForAdapterPosition(index).itemView.performClick();
				// Removing the listener makes the click happen once, and the notify wakes a thread
				// waiting on the same monitor.
				recyclerView.removeOnScrollListener(this);
				WidgetBridge2.getResult().notify();
			}
			return null;
		}
	}


	public Object dispatch(int __cw,Object...__args){
		return this.__onScrollStateChanged(__cw,__args);
		}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		this.__onScrollStateChanged(143782, recyclerView, newState);
		}
	}
