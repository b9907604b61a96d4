/*
 * A Runnable that calls requestLayout on the captured CollapsibleWidget, so a layout pass can be
 * posted to run later.
 */
package melvoRix.ui;

class LayoutRequester implements java.lang.Runnable{
	
	final CollapsibleWidget target;
	
	LayoutRequester(CollapsibleWidget target){
		this.target = target;
	}

	@Override
	public void run() {
		target.requestLayout();	
	}
	
}
