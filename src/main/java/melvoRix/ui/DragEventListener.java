/*
 * Adapts TouchListener to a ReleaseOwner by handing every touch event straight to its
 * handleDragEvent method.
 */
package melvoRix.ui;

import android.view.MotionEvent;

class DragEventListener implements TouchListener {
	final ReleaseOwner view;
	
	DragEventListener(ReleaseOwner view){
		this.view = view;
	}
	
	@Override
	public void onTouch(MotionEvent event) {
		view.handleDragEvent(event);
	}

}
