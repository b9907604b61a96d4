package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Base class for app event listeners. Listeners registered with
 * {@link #addListener(AppEventListener)} receive the dispatched events and errors.
 */
public abstract class AppEventListener {
	public static final String gestureEvent = "Gesture";
	public static final String orientationEvent = "Orientation";
	public static final String formPreShowEvent = "FormPreShow";
	public static final String formPostShowEvent = "FormPostShow";
	public static final String formOnHideEvent = "FormOnHide";
	public static final String touchEvent = "Touch";
	public static final String appLoadEvent = "AppLoad";
	public static final String appTransitionEvent = "AppTransition";
	private static ArrayList<AppEventListener> listeners;

	/**
	 * Override this method to be notified when events are triggered.
	 *
	 * @param json
	 *            The event data in JSON format.
	 */
	public abstract void onJsonEvent(String eventName, String formId, JSONObject json);

	/**
	 * Override this method to be notified when widget events are triggered.
	 *
	 */
	public abstract void onWidgetJsonEvent(String widgetId, String eventName, String formId, JSONObject json);

	/**
	 * Override this method to be notified when events are triggered.
	 *
	 * @param table
	 *            A Hashtable containing event details.
	 */
	public abstract void onHashEvent(String eventName, Hashtable table, String containerId);

	/**
	 * Override this method to be notified of exceptions and errors.
	 *
	 */
	public abstract void onError(Throwable exp);
	
	public static final void dispatchError(Throwable exp) {
		if(listeners != null && listeners.size() > 0) {
			Iterator it = listeners.iterator();
			while(it.hasNext()) {
				
				AppEventListener appEvtListener = (AppEventListener)it.next();
				appEvtListener.onError(exp);
			}
		}
		
	}
	
	public static final void dispatchWidgetEvent(LuaWidget widget, String eventName, String formId) {
		if(listeners != null && listeners.size() > 0) {
			String widgetId =  null;
			if (widget != null) {
				widgetId = (String) widget.getTable(LuaWidget.ATTR_WIDGET_ID);
			}
			Iterator it = listeners.iterator();
			while(it.hasNext()) {
				AppEventListener appEvtListener = (AppEventListener)it.next();
				appEvtListener.onWidgetJsonEvent(widgetId,eventName,formId,null);	
			}
		}
	}

	public static final void dispatchWidgetJsonEvent(LuaWidget widget, String eventName, String formId, JSONObject object) {
		if(listeners != null && listeners.size() > 0) {
			String widgetId = null;
			if (widget != null) {
				widgetId = (String)widget.getTable(LuaWidget.ATTR_WIDGET_ID);
			}
			Iterator it = listeners.iterator();
			while(it.hasNext()) {
				
				AppEventListener appEvtListener = (AppEventListener)it.next();
				appEvtListener.onWidgetJsonEvent(widgetId,eventName,formId,object);
			}
		}		
	}
	
	public static final void dispatchJsonEvent(String eventName, String formId, JSONObject object) {
		if(listeners != null && listeners.size() > 0) {
			Iterator it = listeners.iterator();
			while(it.hasNext()) {
				
				AppEventListener appEvtListener = (AppEventListener)it.next();
				appEvtListener.onJsonEvent(eventName,formId,object);
			}
		}		
	}
	
	public static final void dispatchHashEvent(String eventId, Hashtable table, String containerId) {
		
		if(listeners != null && listeners.size() > 0) {
			Iterator it = listeners.iterator();
			/*call the hash event */
			while(it.hasNext()) {
				
				AppEventListener appEvtListener = (AppEventListener)it.next();
				appEvtListener.onHashEvent(eventId,table,containerId);
			}
		}
		
	}
	
	public static boolean hasListeners() {
		 return listenerCount() > 0;	
	}

	/**
	 * add listener for app events.
	 */
	public static void addListener(AppEventListener listener) {
		if (listeners == null) {
			listeners  = new  ArrayList<AppEventListener>() ;
		}
		listeners.add(listener);
	}

	/**
	 * remove listener from AppEventListener.
	 */
	public static void removeListener(AppEventListener listener) {
		if(listeners != null) {
			if(listener != null) {
				listeners.remove(listener);
			}
		}	
	}
	
	public static int listenerCount() {
		
		return listeners != null?listeners.size():0;
	}


}
