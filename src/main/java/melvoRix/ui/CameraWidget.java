/*
 * Adapts a camera preview view to the Lua widget model. Properties such as visibility and the
 * onFailure callback live in the widget's table. getWidget builds the MLCameraView lazily through
 * createView, which reapplies those properties and switches to the restore state; after that,
 * setTable and setVisibility also push changes to the view. cleanup closes the view and returns to
 * the backup state, so the next getWidget rebuilds the view from the table. sendFailure posts the
 * stored callback with this widget and an error code, and most layout setters do nothing.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;

public class CameraWidget extends LuaWidget {
    private static final String emptyKey = "";
    /**
     * Table key for the script failure callback. Its presence decides whether createView attaches
     * the failure listener and whether sendFailure posts anything.
     */
    public static String onFailureKey = "onFailure";
    private MLCameraView cameraView;
    /**
     * Both constructors make one adapter per widget, so every view built across cleanup cycles
     * gets the same listener object.
     */
    private PageListener listener;

    /**
     * Passes only the defaults to the superclass. Unlike the other constructor, it copies no id,
     * visibility or onFailure entry.
     */
    public CameraWidget(LuaTable defaultprops) {
        super(defaultprops, null);
        this.listener = new FailureListenerAdapter(this);
    }

    public CameraWidget(LuaTable inputprops, LuaTable outputprops, LuaTable defaultprops) {
        // The second argument is the total entry count of the three tables, with a null table
        // counting as 0; for example, sizes 3, 2 and 4 give 9.
        super(0, ((inputprops != null ? inputprops.map.size() : 0) + (outputprops != null ? outputprops.map.size() : 0)) + (defaultprops != null ? defaultprops.map.size() : 0), 1.0f, true);
        this.listener = new FailureListenerAdapter(this);
        // inputprops must be non-null, since the id, visibility and onFailure entries are read
        // from it here and below. The id is stored before init runs.
        super.setTable(LuaWidget.ATTR_WIDGET_ID, inputprops.getTable(LuaWidget.ATTR_WIDGET_ID));
        super.init(inputprops, outputprops, defaultprops);
        Object value = inputprops.getTable(LuaWidget.ATTR_WIDGET_ISVISIBLE);
        // Entries equal to LuaNil.nil are skipped, so an absent property never overwrites what
        // init stored.
        if (value != LuaNil.nil) {
            super.setTable(LuaWidget.ATTR_WIDGET_ISVISIBLE, value);
        }
        Object listener = inputprops.getTable(onFailureKey);
        if (listener != LuaNil.nil) {
            super.setTable(onFailureKey, listener);
        }
    }

    /**
     * The classifier is passed straight to the view and not kept. A call made before getWidget
     * builds the view, or after cleanup, therefore has no lasting effect.
     */
    public void setPreviewCallback(ImageClassifier imageClassifier) {
        if (this.cameraView != null) {
            this.cameraView.setImageClassifier(imageClassifier);
        }
    }

    public void sendFailure(int errorCode) {
        Object listener = super.getTable(onFailureKey);
        // Without a stored callback, no message is sent and the error code is dropped.
        if (listener != LuaNil.nil) {
            Message msg = Message.obtain();
            // The message carries the callback as obj, plus a bundle with this widget under key0
            // and the code as a Double under key1; for example, code 3 is sent as 3.0.
            msg.what = 1;
            msg.obj = listener;
            Bundle data = new Bundle(2);
            data.putSerializable("key0", this);
            data.putSerializable("key1", Double.valueOf(errorCode));
            msg.setData(data);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(msg);
        }
    }

    private void createView() {
        // The view is created with the activity context on each call, so after cleanup a fresh
        // view replaces the closed one.
        this.cameraView = new MLCameraView(KonyMain.getActivityContext());
        Object value = super.getTable(LuaWidget.ATTR_WIDGET_ISVISIBLE);
        if (value != LuaNil.nil) {
            // The stored visibility value is converted and then cast to Boolean; a non-Boolean
            // result throws ClassCastException.
            boolean booleanValue = ((Boolean) CommonUtil.wg(value)).booleanValue();
            this.cameraView.applyVisibility(kJg(booleanValue));
        }
        // The failure listener is attached only when a callback is stored. Later assignments of
        // onFailure are handled in HJg.
        if (super.getTable(onFailureKey) != LuaNil.nil) {
            this.cameraView.setFailureListener(this.listener);
        }
        // Set last, after the view is configured, so setTable and setVisibility start forwarding
        // changes only to a fully built view.
        this.gv = LuaWidget.KONY_WIDGET_RESTORE;
    }

    @Override
    public void setTable(Object key, Object value) {
        // The value is always stored, so a view built later by createView still sees it.
        // Forwarding happens only once the view exists.
        super.setTable(key, value);
        if (this.gv == LuaWidget.KONY_WIDGET_RESTORE) {
            pJg(key, value);
        }
    }

    @Override
    protected void HJg(Object key, Object value) {
        // Changes are ignored in the backup state, which cleanup sets after dropping the view; the
        // branches below dereference cameraView.
        if (this.gv == LuaWidget.KONY_WIDGET_BACKUP) {
            return;
        }
        // The key must be a String; any other key type throws ClassCastException.
        String str = ((String) key).intern();
        if (Objects.equals(str, LuaWidget.ATTR_WIDGET_ISVISIBLE)) {
            // A null or LuaNil.nil visibility leaves the view unchanged rather than hiding it, and
            // a non-Boolean value throws ClassCastException.
            if (value != null && value != LuaNil.nil) {
                boolean isVisible = ((Boolean) value).booleanValue();
                this.cameraView.applyVisibility(kJg(isVisible));
            }
        } else if (Objects.equals(str, onFailureKey) && value != null && value != LuaNil.nil) {
            this.cameraView.setFailureListener(this.listener);
        }
    }

    /**
     * Font, focus, enabled-state and size setters are accepted and ignored, so they never change
     * the view.
     */
    @Override
    public void setFontColor(Object[] fontArray) {
    }

    @Override
    public void setFocus() {
    }

    @Override
    public void setEnabled(boolean isEnabled) {
    }

    @Override
    public String getType() {
        return "MLCamera";
    }

    @Override
    public String toString() {
        // String concatenation yields text even when the id lookup returns null.
        return "" + getTable(LuaWidget.ATTR_WIDGET_ID);
    }

    @Override
    public void setWidth(int width) {
    }

    @Override
    public void setHeight(int height) {
    }

    @Override
    public void setWeight() {
    }

    @Override
    public String getID() {
        Object id = super.getTable(LuaWidget.ATTR_WIDGET_ID);
        return id.toString();
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public Object getProperty(String key) {
        return super.getTable(key);
    }

    @Override
    public Hashtable getProperties() {
        // Properties and child lookups are not supported and return null, so callers must check
        // the result before use.
        return null;
    }

    @Override
    public Object getTable(Object key) {
        return super.getTable(key);
    }

    @Override
    public ArrayList<LuaWidget> getChildWidgets() {
        return null;
    }

    @Override
    public LuaWidget getChildWidget(String childwidID) {
        return null;
    }

    @Override
    public LuaWidget getParent() {
        return this.Qv;
    }

    @Override
    public View getWidget() {
        // Returns the existing view if there is one. Otherwise it builds a view only in the backup
        // state; in any other state with no view, it returns null.
        if (this.cameraView != null) {
            return this.cameraView;
        }
        if (this.gv == LuaWidget.KONY_WIDGET_BACKUP) {
            createView();
            this.ov = this.cameraView;
        }
        return this.cameraView;
    }

    @Override
    public void handleOrientationChange(int orientation) {
        if (this.cameraView != null) {
            this.cameraView.handleOrientationChange();
        }
    }

    /**
     * Both lifecycle calls forward to the view only when it exists, so they do nothing before
     * getWidget or after cleanup.
     */
    public void resume() {
        if (this.cameraView != null) {
            this.cameraView.stopDetection();
        }
    }

    public void pause() {
        if (this.cameraView != null) {
            this.cameraView.startDetection();
        }
    }

    @Override
    public void setVisibility(boolean isVisible) {
        // Stored as a Boolean so that createView can reapply it when the view is rebuilt after
        // cleanup.
        super.setTable(LuaWidget.ATTR_WIDGET_ISVISIBLE, new Boolean(isVisible));
        if (this.gv == LuaWidget.KONY_WIDGET_RESTORE) {
            this.cameraView.applyVisibility(kJg(isVisible));
        }
    }

    @Override
    public void cleanup() {
        // Closes and drops the view and returns to the backup state. Table properties remain, so
        // the next getWidget rebuilds the view with them; a second call finds no view and only
        // resets the state.
        if (this.cameraView != null) {
            this.cameraView.close();
        }
        this.cameraView = null;
        this.gv = LuaWidget.KONY_WIDGET_BACKUP;
    }
}
