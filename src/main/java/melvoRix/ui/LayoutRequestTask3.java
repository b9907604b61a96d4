/*
 * Runnable that, when run, calls requestLayout on the RecyclerView obtained from a given
 * OverScrollLayoutManager.
 */
package melvoRix.ui;

class LayoutRequestTask3 implements Runnable {
	
	LayoutRequestTask3(OverScrollLayoutManager elastic) {
		this.elastic = elastic;
	}
	
	
	final OverScrollLayoutManager elastic;

	@Override
	public void run() {
		OverScrollLayoutManager.getRecyclerView(elastic).requestLayout();
	}
	
	  
}
