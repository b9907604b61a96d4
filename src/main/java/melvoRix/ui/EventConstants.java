package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public class EventConstants extends ScaleGestureDetector.SimpleOnScaleGestureListener {
public static final Integer SCALE_TYPE        = 6;
public HashMap<Integer,Object> callbacks = new HashMap<Integer, Object>();
public HashMap<Integer,Object> params = new HashMap<Integer, Object>();
final private int stateBegin = 1;
final private int stateUpdate = 2;
final private int stateEnd = 3;
float initialSpan;
private ValueProvider provider;
public static final String TAG = "ScaleGestureListenerUtil";
private LuaWidget widget = null;
boolean scaling = false;
int id;

private String gestureId = null;
private void fireEvent(LuaTable params, String state, Serializable value) {
}
public EventConstants(int id) {
    this.id = id;
}

public EventConstants withWidget(GestureWidget widget) {
    EventConstants newoldEventConstants = new EventConstants(this.id);
    newoldEventConstants.callbacks = new HashMap<Integer,Object>(this.callbacks);
    newoldEventConstants.params = new HashMap<Integer,Object>(this.params);
    newoldEventConstants.widget = widget;
    return newoldEventConstants;
}

public void setValueProvider(ValueProvider provider) {
    this.provider = provider;
}

@Override
public boolean onScaleBegin(ScaleGestureDetector detector)
{
    boolean scalebegin = (callbacks.get(SCALE_TYPE) ==null);

    if (scalebegin) {
        return false;
    }
    else {
            LuaWidget source = widget;
            LuaTable gestureContext = new LuaTable();
            gestureContext.setTable("gestureType", 6.0);
            Object paramObject = (Object)params.get(SCALE_TYPE);
            if (paramObject != null || paramObject != LuaNil.nil) {
               gestureContext.setTable("gesturesetUpParams", paramObject);
            }
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            gestureContext.setTable("gestureX", (double) focusX);
            gestureContext.setTable("gestureY", (double) focusY);
            View v = source.getWidget();
            gestureContext.setTable("widgetWidth", (double) v.getWidth());
            gestureContext.setTable("widgetHeight", (double) v.getHeight());
            gestureContext.setTable("gestureState", (double) stateBegin);
            initialSpan = detector.getCurrentSpan();
            float scaleFactor = detector.getScaleFactor();
            gestureContext.setTable("scale", (double) scaleFactor);
            KonyApplication.yg().hmg(0,TAG,"NA::onScaleBegin******** "+scaleFactor);
            Serializable nameSpace = null;
            if(provider != null) {
                nameSpace = provider.getValue();
            }
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = callbacks.get(SCALE_TYPE);
            Bundle data = new Bundle(1);
            data.putSerializable("key0", source);
            data.putSerializable("key1", gestureContext);
            data.putSerializable("key2", nameSpace);
            msg.setData(data);
            KonyMain.wg().sendMessage(msg);
            gestureId = UUID.randomUUID().toString();
        fireEvent(gestureContext, "start", nameSpace);
        source.reportUIEvent("Gesture", "SCALEBEGIN_"+id);
        return true;
    }
}

@Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        boolean scaleEnd = (callbacks.get(SCALE_TYPE) ==null);

        if (scaleEnd == false) {

            LuaWidget source = widget;
            LuaTable gestureContext = new LuaTable();
            gestureContext.setTable("gestureType", 6.0);
            Object paramObject = (Object)params.get(SCALE_TYPE);
            if (paramObject != null || paramObject != LuaNil.nil) {
               gestureContext.setTable("gesturesetUpParams", paramObject);
            }
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            gestureContext.setTable("gestureX", (double) focusX);
            gestureContext.setTable("gestureY", (double) focusY);
            View v = source.getWidget();
            gestureContext.setTable("widgetWidth", (double) v.getWidth());
            gestureContext.setTable("widgetHeight", (double) v.getHeight());
            gestureContext.setTable("gestureState", (double) stateEnd);
            float currentSpan = detector.getCurrentSpan();
            float scaleFactor = currentSpan/initialSpan;
            gestureContext.setTable("scale", (double) scaleFactor);
            KonyApplication.yg().hmg(0,TAG,"NA::onScaleEnd******** "+scaleFactor);
            Serializable nameSpace = null;
            if(provider != null) {
                nameSpace = provider.getValue();
            }
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = callbacks.get(SCALE_TYPE);
            Bundle data = new Bundle(1);
            data.putSerializable("key0", source);
            data.putSerializable("key1", gestureContext);
            data.putSerializable("key2", nameSpace);
            msg.setData(data);
            KonyMain.wg().sendMessage(msg);
            fireEvent(gestureContext, "end", nameSpace);
            gestureId = null;
            source.reportUIEvent("Gesture", "SCALEEND_"+id);
            scaling = false;

        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        boolean scaleObj = (callbacks.get(SCALE_TYPE) ==null);

        if (scaleObj) {
            return false;
        }
        else {
            LuaTable rParams = null;
            Boolean continuousEvents = null;
            if(params.get(SCALE_TYPE) != null) {
                rParams = (LuaTable)params.get(SCALE_TYPE);
                if(rParams.getTable("continuousEvents") != LuaNil.nil) {
                    continuousEvents = (Boolean) rParams.getTable("continuousEvents");
                }
            }
            if(continuousEvents == null || !continuousEvents.booleanValue()) {
                if(scaling) {
                    //without continuous events only the first scale change of a gesture is reported
                    return true;
                }
                scaling = true;
            }
            LuaWidget source = widget;
            LuaTable gestureContext = new LuaTable();
            gestureContext.setTable("gestureType", 6.0);
            gestureContext.setTable("gesturesetUpParams", rParams);
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            gestureContext.setTable("gestureX", (double) focusX);
            gestureContext.setTable("gestureY", (double) focusY);
            View v = source.getWidget();
            gestureContext.setTable("widgetWidth", (double) v.getWidth());
            gestureContext.setTable("widgetHeight", (double) v.getHeight());
            gestureContext.setTable("gestureState", (double) stateUpdate);
            float currentSpan = detector.getCurrentSpan();
            float scaleFactor = currentSpan/initialSpan;
            gestureContext.setTable("scale", (double) scaleFactor);
            KonyApplication.yg().hmg(0,TAG,"NA::onScaleChange******** "+scaleFactor);
            Serializable nameSpace = null;
            if(provider != null) {
                nameSpace = provider.getValue();
            }
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = callbacks.get(SCALE_TYPE);
            Bundle data = new Bundle(1);
            data.putSerializable("key0", source);
            data.putSerializable("key1", gestureContext);
            data.putSerializable("key2", nameSpace);
            msg.setData(data);
            KonyMain.wg().sendMessage(msg);
            fireEvent(gestureContext, "move", nameSpace);
            source.reportUIEvent("Gesture", "SCALE_"+id);
            return true;
        }
    }
public void setWidget(LuaWidget parent) {
	widget = parent;
}
}
