/*
 * Keeps an abstract base for script-driven widgets that take touch gestures, holding gesture
 * trackers, child lists and a few state flags. registerGesture builds a detector and listener for
 * a gesture and files them in a two-level sparse array, keyed first by finger count and then by a
 * listener id. It returns a handle of the form fingers-listenerId-type, and releaseFinger splits
 * that handle to drop the callback, then drops the tracker once its listener has no callbacks
 * left. Subclasses supply the start and end hooks, which both methods call only when gv equals the
 * widget restore constant. Animation checks and animation cleanup walk childWidgets recursively.
 */
package melvoRix.ui;

import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Subclasses decide which objects count as children (isValidWidget), how hits and gesture targets
 * are resolved, and what happens as swipes and pinches begin and end.
 */
public abstract class GestureWidget extends LuaWidget {
	

    /**
     * Starts empty rather than null, so getGestureName returns null only after setGestureName is
     * given null.
     */
    private String gestureName = "";
    public EventCallback gestureHandler;
    /**
     * Compared against STATE_ACTIVE and STATE_IDLE by isTracking and isPanMode. A fresh widget
     * holds 0, which matches neither, so it reports not tracking until setGestureMode is called.
     */
    protected int gestureMode;

    public boolean interceptTouch = true;

    public boolean gestureHandled = false;

    /** The container layout type (see getLayoutType). */
    protected int layoutType = 0;

    /** Set on a row template whose rows need their own clone of it. */
    public boolean dirty = false;
    
    /**
     * isTracking is true for both STATE_IDLE and STATE_ACTIVE, while STATE_DONE or any other value
     * gives false.
     */
    public static final int STATE_IDLE = 100;
    
    public static final int STATE_ACTIVE = 101;
    
    public static final int STATE_DONE = 102;
    
    /**
     * Key that getDefaultUnitFlag reads from the widget's own table.
     */
    public static final String DEFAULT_UNIT_SIZE_KEY = "defaultUnitSize";
    
    
    /**
     * Maps the script's defaultUnitSize string, compared case-insensitively, to a unit flag. dp,
     * px and % each select their own constant, and a missing, nil or unrecognised value falls back
     * to ViewDimensions.defaultUnit.
     */
    public long getDefaultUnitFlag() {
    	
    	Object sizeUnit = super.getTable(DEFAULT_UNIT_SIZE_KEY);
    	long retunit = ViewDimensions.defaultUnit;
    	// The raw value goes through CommonUtil.Hg before the nil checks, and the cast below
    	// assumes any non-nil result is a String.
    	sizeUnit = CommonUtil.Hg(sizeUnit, 2);
    	if(sizeUnit!=LuaNil.nil && sizeUnit!=null){
    		String sizeUnitStr = ((String)sizeUnit);
    		if(sizeUnitStr.equalsIgnoreCase("dp")){
    			retunit = 268435456L;
    		}else if(sizeUnitStr.equalsIgnoreCase("px")){
    			retunit = 805306368L;
    		}else if(sizeUnitStr.equalsIgnoreCase("%")){
    			retunit = 536870912L;
    		}
    	}
    	return retunit;
    	
    }

    /**
     * Direct children only; the animation and id walks below recurse solely into children that are
     * GestureWidgets themselves.
     */
    public ArrayList<LuaWidget> childWidgets = new ArrayList<LuaWidget>();
    
    public ArrayList<LuaWidget> allWidgets = new ArrayList<LuaWidget>();
    
    protected boolean animating = false;
    
    /**
     * Opaque value a caller can attach; this class only stores and returns it.
     */
    private Object userData = null;
    
    public GestureWidget(int scopeId, int widgetId, boolean inTable) {
        super(scopeId, widgetId, inTable);
    }
    
    public GestureWidget(int scopeId, int widgetId, float euClipId, boolean inTable) {
    	super(scopeId,widgetId, euClipId, inTable);
    }
    
	/**
	 * After the super constructor runs, every entry of widgetDataMap is copied into map; a null
	 * widgetDataMap leaves map as the super constructor set it.
	 */
	public GestureWidget(LuaTable metatable, Hashtable widgetDataMap) {
		super(metatable, (LuaTable) null);
		if (widgetDataMap != null) {
			this.map.putAll(widgetDataMap);
		}
	}
	
	public GestureWidget() {
		super();
	}
	
    protected abstract boolean isValidWidget(Object widget);
    
    /**
     * Ids of widgets whose swipe movement must be reset. addPendingWidget keeps it free of
     * duplicates and resetPendingWidgets empties it.
     */
    private Vector<String> pendingWidgetIds = new Vector<String>();

    /**
     * Ignores null and ids already queued, so adding the same widget twice queues only one reset.
     */
    public void addPendingWidget(LuaWidget widget) {
        if(widget != null && !pendingWidgetIds.contains(widget.getID())) {
        	pendingWidgetIds.add(widget.getID());
        }
    }

    /**
     * The contains check makes removing a null widget, or one that was never queued, a no-op.
     */
    public void removePendingWidget(LuaWidget widget) {
        if(widget != null && pendingWidgetIds.contains(widget.getID())) {
        	pendingWidgetIds.remove(widget.getID());
        }
    }
    
    public abstract void onSwipeEnd(GestureDetector view, int fingerId);
    public abstract void onSwipeStart(GestureDetector view, int fingerId);
    public abstract void onPinchEnd(ScaleGestureDetector view, int fingerId);
    public abstract void onPinchStart(ScaleGestureDetector view, int fingerId);
    
	/**
	 * Each capability check here returns false; a subclass that supports a gesture overrides the
	 * matching one.
	 */
	public boolean canSwipe() {
		return false;
	}
	
	public boolean canLongPress() {
		return false;
	}
	
	public boolean canDrag() {
		return false;
	}
	
	public boolean canPinch() {
		return false;
	}
	
	public boolean canZoom() {
		return false;
	}	
	
	public boolean isTracking() {
		return gestureMode == STATE_ACTIVE || gestureMode == STATE_IDLE;
	}

	public boolean isPanMode() {
		return gestureMode == STATE_ACTIVE;
	}

	
	public void setGestureName(String name) {
	    this.gestureName = name;
	}
	
	public String getGestureName() {
	    return gestureName;
	}
	
	public void setGestureHandler(EventCallback callback)
    {
        this.gestureHandler = callback;
    }
	
	/**
	 * Returns true as soon as this widget or any descendant has an animation object. GestureWidget
	 * children are asked recursively, while other children are checked only at their own level.
	 */
	public boolean hasRunningAnimation(){
		
		if(getAnimationObject()!=null){
			return true;
		}
		
		int totalChilds = this.childWidgets.size();
		for (int i = 0; i < totalChilds; i++) {
			LuaWidget widget = childWidgets.get(i);
			if (widget instanceof GestureWidget) {
				if(((GestureWidget)widget).hasRunningAnimation()){
					return true;
				}
			} else {
				if(widget.getAnimationObject()!=null){
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Cleans the children depth-first and only then this widget through the super call, so a
	 * container is cleaned after all of its descendants.
	 */
	@Override
	public void cleanAnimations(boolean isCollect){
		
		int totalChilds = this.childWidgets.size();
        if (totalChilds > 0) {
            for (int i = 0; i < totalChilds; i++) {
                LuaWidget widget = childWidgets.get(i);
                if (widget instanceof GestureWidget) {
                    ((GestureWidget)widget).cleanAnimations(isCollect);
                } else {
                    widget.cleanAnimations(isCollect);
                }
            }
        }
        
        super.cleanAnimations(isCollect);
        
	}
    
    /**
     * Returns without effect for null, nil or non-LuaWidget arguments. For a child that
     * isValidWidget accepts, it clears the child's parent attribute, and only when gv equals the
     * restore constant it passes a WidgetRestoreTask2 to KonyMain.Eo.
     */
    public synchronized void detachWidget(Object widget, Object optimized){
    	if (widget==null || widget == LuaNil.nil || !(widget instanceof LuaWidget)){ // cannot proceed
    		return;
    	}
    	if(isValidWidget(widget)){
    		LuaTable widgetTable = (LuaTable)widget;
    		widgetTable.setTable(LuaWidget.ATTR_WIDGET_PARENT, LuaNil.nil);
    		
    		if (super.gv == LuaWidget.KONY_WIDGET_RESTORE) KonyMain.Eo(new WidgetRestoreTask2(this, widget, optimized));
    	}
    }
    
    /**
     * For each queued id, a matching child resets its own swipe movement, and an id equal to this
     * widget's id resets this widget. Ids that match neither are dropped, and the queue is cleared
     * once the loop ends.
     */
    public void resetPendingWidgets() {
        if (pendingWidgetIds.size() == 0)
            return; // early return for fast path
        
        for(String id: pendingWidgetIds) {
        	
        	LuaWidget childObj = getChildWidget(id);
        	
            if(childObj != null) {
                childObj.resetSwipeMove();
            } else if(id.equalsIgnoreCase(getTable("id").toString())){ //if self-widget
                this.resetSwipeMove();
            }

        }
        pendingWidgetIds.clear();
    }

    /**
     * Returns null here, so callers must handle null unless a subclass overrides it.
     */
    public ArrayList<LuaWidget> getSubWidgets() {
    	return null;
    };
    
    /**
     * Walks childWidgets depth-first and sets every descendant's id key to null on the given
     * widget's table, with nested GestureWidgets adding their own children too.
     */
    public void collectChildIds(LuaWidget widget){
		if(childWidgets==null){
			return;
		}
    	int count = childWidgets.size();
		
		for(int i=0; i<count; i++){
			LuaWidget childwidget = childWidgets.get(i);
			widget.setTable(childwidget.getID(), null);
			if(childwidget instanceof GestureWidget){
				((GestureWidget)childwidget).collectChildIds(widget);
			}
		}
	}
	
	
	/**
	 * Returns a handle fingers-listenerId-type, or null when the gesture number matches none of
	 * the branches, as with LONG_PRESS. The finger count defaults to 1 and is read from
	 * options.fingers, which must be a Double when present. Example: the first gesture registered
	 * with two fingers gets listenerId 0 and a handle starting 2-0-, and the next two-finger
	 * swipe-family gesture gets 2-1-.
	 */
	public String registerGesture(int gestureNumber, Object options, Object closure) {
		
		// Create the gesture detector
		if(gestureNumber == PINCH) {
			// determine the number of fingers
			int fingers = 1;
			if(options != LuaNil.nil) {
				Object tempFingers = ((LuaTable)options).getTable("fingers");
				if(tempFingers != LuaNil.nil)
					fingers = ((Double)tempFingers).intValue();
			}
			
			EventConstants sl = new EventConstants(fingers);
			sl.setWidget(this);
			ScaleGestureWrapper trackingGesture = new ScaleGestureWrapper(fingers, sl);
			SparseArray<ScaleGestureWrapper> scaleTracker = null;
	    	if(this.scaleTrackers.indexOfKey(fingers) < 0)
	    		scaleTracker = new SparseArray<ScaleGestureWrapper>();
	    	else
	    		scaleTracker = this.scaleTrackers.get(fingers);
	    	// The listener id is the current size of the per-finger array, so the first tracker
	    	// for a finger count gets 0.
	    	int listenerId = scaleTracker.size();
	    	scaleTracker.put(listenerId, trackingGesture);
	    	// Storing the inner array back matters for a newly created one; for an existing one it
	    	// writes the same reference again.
	    	scaleTrackers.put(fingers, scaleTracker);
	    	if (super.gv == LuaWidget.KONY_WIDGET_RESTORE) onPinchStart(trackingGesture.detector, trackingGesture.scaleMode);
	    	EventConstants pinchListener = trackingGesture.listener;
			// Callback and options are keyed by the gesture number, the same key that
			// releaseFinger uses to remove them.
			pinchListener.callbacks.put(new Integer(gestureNumber), closure);
			pinchListener.params.put(new Integer(gestureNumber), options);
			return "" + fingers + "-" + listenerId + "-" + EventConstants.SCALE_TYPE.toString();

		} else {
			int fingers = 1;
			// determine the number of fingers
			if(options != LuaNil.nil) {
				Object tempFingers = ((LuaTable)options).getTable("fingers");
				if(tempFingers != LuaNil.nil)
					fingers = ((Double)tempFingers).intValue();
			}
			
			GestureListener sl = new GestureListener(fingers);
			sl.setWidget(this);

			GestureHelper trackingGesture = new GestureHelper(fingers, sl);
	    	SparseArray<GestureHelper> swipeTracker = null;
	    	if(this.swipeTrackers.indexOfKey(fingers) < 0)
	    		swipeTracker = new SparseArray<GestureHelper>();
	    	else
	    		swipeTracker = swipeTrackers.get(fingers);
	    	int listenerId = swipeTracker.size();
	    	swipeTracker.put(listenerId, trackingGesture);
	    	swipeTrackers.put(fingers, swipeTracker);
    		if (super.gv == LuaWidget.KONY_WIDGET_RESTORE) onSwipeStart(trackingGesture.gestureDetector, trackingGesture.mode);
			
    		GestureListener listener = trackingGesture.gestureListener;
        	// Single taps are stored under gestureNumber - 1 and multi-taps under gestureNumber,
        	// so both tap kinds can share one listener. Nil options, a missing taps entry or taps
        	// equal to 1 select the single-tap slot; any other taps value selects the multi-tap
        	// slot.
        	if(gestureNumber == TAP) {
        		int taps = 1;
        		if(options == LuaNil.nil) {
        			listener.callbacks.put(new Integer(gestureNumber - 1), closure);
        			listener.options.put(new Integer(gestureNumber -1), options);
        			return "" + fingers + "-" + listenerId + "-" + GestureListener.SINGLE_TAP_EVENT.toString();
        		} else {
        			Object tempTaps = ((LuaTable)options).getTable("taps");
        			if(tempTaps != LuaNil.nil) {
        				taps = ((Double)tempTaps).intValue();
        				if(taps == 1) {
        					listener.callbacks.put(new Integer(gestureNumber - 1), closure);
        					listener.options.put(new Integer(gestureNumber - 1), options);
        					return "" + fingers + "-" + listenerId + "-" + GestureListener.SINGLE_TAP_EVENT.toString();
        				} else {
        		        	listener.callbacks.put(new Integer(gestureNumber), closure);
        		        	listener.options.put(new Integer(gestureNumber), options);
        		        	return "" + fingers + "-" + listenerId + "-" + GestureListener.MULTI_TAP_EVENT.toString();
        				}
        				
        			} else {
        				listener.callbacks.put(new Integer(gestureNumber - 1), closure);
        	        	listener.options.put(new Integer(gestureNumber - 1), options);
        	        	return "" + fingers + "-" + listenerId + "-" + GestureListener.SINGLE_TAP_EVENT.toString();
        			}
        		}
        		
        	} else if(gestureNumber == SWIPE) {
        		// swipedistance and swipevelocity are both optional and are truncated to int
        		// before the listener receives them.
        		if(options != LuaNil.nil) {
        			Object tempSwipeDistance = ((LuaTable)options).getTable("swipedistance");
        			if(tempSwipeDistance != LuaNil.nil)
        				listener.setSwipeDistance(((Double)tempSwipeDistance).intValue());
        			Object tempSwipeVelocity = ((LuaTable)options).getTable("swipevelocity");
					if(tempSwipeVelocity != LuaNil.nil)
        				listener.setSwipeVelocity(((Double)tempSwipeVelocity).intValue());
        		}
            	listener.callbacks.put(new Integer(gestureNumber), closure);
            	listener.options.put(new Integer(gestureNumber), options);
            	return "" + fingers + "-" + listenerId + "-" + GestureListener.SWIPE_EVENT.toString();
            	
        	} else if(gestureNumber == PAN) {
            	listener.callbacks.put(new Integer(gestureNumber), closure);
            	listener.options.put(new Integer(gestureNumber), options);
            	return "" + fingers + "-" + listenerId + "-" + GestureListener.PAN_EVENT.toString();
            	
        	} else if(gestureNumber == FLING){
            	listener.callbacks.put(new Integer(gestureNumber), closure);
            	listener.options.put(new Integer(gestureNumber), options);
            	return "" + fingers + "-" + listenerId + "-" + GestureListener.FLING_EVENT.toString();
        	}
        	
		}
		return null;
	}
	
	/**
	 * Parses a handle from registerGesture. A handle that does not split into exactly three
	 * dash-separated parts is ignored, and the first two parts must parse as integers. The third
	 * part is parsed as a double and truncated to int, and it decides between the pinch trackers
	 * and the others.
	 */
	public void releaseFinger(Object object) {
		String ids = object.toString();
		String[] idArr = ids.split("-");
		if(idArr.length != 3)
			return;
		int fingers = Integer.parseInt(idArr[0]);
		int listenerId = Integer.parseInt(idArr[1]);
		int gestureEvent = (int)Double.parseDouble(idArr[2].toString());
		if(gestureEvent == PINCH) {
			SparseArray<ScaleGestureWrapper> trackerSparse = this.scaleTrackers.get(fingers);
			if(trackerSparse == null)
				return;
			ScaleGestureWrapper currentTracker = trackerSparse.get(listenerId);
			if(currentTracker == null)
				return;
			
			EventConstants sl = currentTracker.listener;
			if(sl == null)
				return;
			// Removes only this gesture's callback and params; the tracker stays as long as other
			// callbacks remain on the same listener.
			if(sl.callbacks.get(gestureEvent) != null) {
				sl.callbacks.remove(gestureEvent);
				sl.params.remove(gestureEvent);
			}
			if(!sl.callbacks.isEmpty())
				return;
			if (super.gv == LuaWidget.KONY_WIDGET_RESTORE) this.onPinchEnd(currentTracker.detector, fingers);
			// detach the gesture
			currentTracker.detector = null;
	    	currentTracker.listener = null;
	    	if(this.scaleTrackers.indexOfKey(fingers) < 0)
	    		return;
	    	this.scaleTrackers.get(fingers).remove(listenerId);
	    	if(this.scaleTrackers.get(fingers).size() == 0)
	    		this.scaleTrackers.remove(fingers);
			
		} else {
			
			SparseArray<GestureHelper> trackerSparse = this.swipeTrackers.get(fingers);
			if(trackerSparse == null)
				return;
			GestureHelper currentTracker = trackerSparse.get(listenerId);
			if(currentTracker == null)
				return;
			
			GestureListener listener = currentTracker.gestureListener;
			if(listener == null)
				return;
			
			// The gestureEvent - 1 key is the single-tap slot that registerGesture fills for taps.
			if(object instanceof Double && gestureEvent == TAP) {
				if(listener.callbacks.get(gestureEvent - 1) != null) {
					listener.callbacks.remove(gestureEvent - 1);
					listener.options.remove(gestureEvent - 1);
				}
			}
			// Releasing a fling also recycles the listener's velocityTracker and clears the
			// reference, so a later release does not recycle it again.
			if(gestureEvent == FLING && listener.velocityTracker != null) {
				listener.velocityTracker.recycle();
				listener.velocityTracker = null;
			}
			if(listener.callbacks.get(gestureEvent) != null) {
				listener.callbacks.remove(gestureEvent);
				listener.options.remove(gestureEvent);
			}
			if(!listener.callbacks.isEmpty())
				return;

			// The end hook runs only after the last callback on this listener is gone, and only
			// when gv equals the restore constant.
			if (super.gv == LuaWidget.KONY_WIDGET_RESTORE) this.onSwipeEnd(currentTracker.gestureDetector, fingers);
			// detach the gesture
	    	currentTracker.gestureDetector = null;
	    	currentTracker.gestureListener = null;
	    	if(this.swipeTrackers.indexOfKey(fingers) < 0)
	    		return;
	    	this.swipeTrackers.get(fingers).remove(listenerId);
	    	if(this.swipeTrackers.get(fingers).size() == 0)
	    		this.swipeTrackers.remove(fingers);
		}
	}
    
    public void setGestureMode(int mode) {
    	gestureMode = mode;
    }

    /**
     * Refreshes layoutType from the layoutType attribute when that attribute is a Number,
     * truncating it to int. Otherwise it returns the last cached value, which starts at 0.
     */
    public int getLayoutType() {
    	Object type = super.getTable("layoutType");
    	if (type instanceof Number) {
    		layoutType = ((Number) type).intValue();
    	}
    	return layoutType;
    }

    /** The skin of the widget's normal state, if the script gave one. */
    public SkinStyle getSkin() {
    	// Null when the attribute is absent or holds something other than a SkinStyle.
    	Object skin = super.getTable(LuaWidget.ATTR_WIDGET_SKIN);
    	return skin instanceof SkinStyle ? (SkinStyle) skin : null;
    }

    /** The skin of the widget's focused state, if the script gave one. */
    public SkinStyle getFocusSkin() {
    	Object skin = super.getTable("focusSkin");
    	return skin instanceof SkinStyle ? (SkinStyle) skin : null;
    }
    
    public void setUserData(Object userData) {
    	this.userData = userData;
    }
    
    public Object getUserData() {
    	return userData;
    }

	public abstract void onSwipeEvent(Object[] arguments, boolean isFocusLimitCallback);

	public void onReset() {
		
	}
	
	public void attachToView( ViewGroup view ){
		
	}
	
	public int getFingerCount(){
		return 0;
	}
	
	public abstract LuaWidget hitTest(LuaWidget geWidget);
	
	public abstract LuaWidget findGestureTarget(LuaWidget witget, boolean isZoom);
	
	protected abstract void handleEvent(Object widget, Object event);
    // for all fingers
	protected SparseArray<SparseArray<GestureHelper>> swipeTrackers = new SparseArray<SparseArray<GestureHelper>>();
	/**
	 * Pinch trackers, keyed by finger count and then by listener id like swipeTrackers;
	 * releaseFinger removes an inner array once it is empty.
	 */
	protected SparseArray<SparseArray<ScaleGestureWrapper>> scaleTrackers = new SparseArray<SparseArray<ScaleGestureWrapper>>();
	
	/**
	 * Both getters return the live fields, so changes a caller makes affect this widget's
	 * trackers.
	 */
	public SparseArray<SparseArray<ScaleGestureWrapper>> getScaleTrackers() {
		return scaleTrackers;
	}
	
	public SparseArray<SparseArray<GestureHelper>> getSwipeTrackers() {
		return swipeTrackers;
	}
	
	//Event Types
	public final static Integer TAP = 1;
	/**
	 * Gesture numbers shared by registerGesture and releaseFinger; because TAP is 1, its
	 * single-tap slot is key 0.
	 */
	public final static Integer SWIPE = 2;
	public final static Integer PAN = 3;
	public final static Integer FLING = 4;
	public final static Integer LONG_PRESS = 5;
	public final static Integer PINCH = 6;
		
}
