/*
 * Pairs a ScaleGestureDetector with the EventConstants listener that receives its callbacks, plus
 * a scaleMode value; touch events are forwarded to that listener.
 */
package melvoRix.ui;

import android.view.ScaleGestureDetector;

import com.solvavo.android.KonyMain;

public class ScaleGestureWrapper {

	public ScaleGestureDetector detector;

	public int scaleMode;

	public EventConstants listener;

	ScaleGestureWrapper(int scaleMode, EventConstants scaleListener) {
		this.scaleMode = scaleMode;
		this.listener = scaleListener;
		initDetector(scaleListener);
	}

	private void initDetector(EventConstants scaleListener) {
		this.detector = new ScaleGestureDetector(KonyMain.getAppContext(), scaleListener);
	}
	
	public void addTouchEvent(ValueProvider event){
		listener.addEvent(event);
	}
	
	/**
	 * Leaves this wrapper's fields as they are and returns a new one, with the same scaleMode and
	 * a fresh detector, around the listener from withCallback.
	 */
	public ScaleGestureWrapper withFactory(GestureWidget pinchCallback){
		EventConstants factory = listener.withCallback(pinchCallback);
		return new ScaleGestureWrapper(this.scaleMode, factory);
	}
}
