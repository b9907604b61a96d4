/*
 * Lua-table-backed model for a native container view. The constructor copies the id, the
 * visibility (true when absent), the three lifecycle callbacks and the type from the given table.
 * getWidget lazily builds a NativeContainerLayout while the widget is in the backup state, wraps
 * it in a JS handle and runs onCreated with that handle. cleanup runs onCleanup, disposes the
 * handle and returns to the backup state. gv tracks this lifecycle: setters always update the
 * table but touch the view only when gv is KONY_WIDGET_RESTORE.
 */
package melvoRix.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

public class LuaResult extends LuaWidget {
    private static final String ON_ORIENTATION_CHANGE_KEY = "onOrientationChange";
    private static final String ON_CREATED_KEY = "onCreated";
    private static final String ON_CLEANUP_KEY = "onCleanup";
    private static final String TYPE_KEY = "type";
    /**
     * Native view; null until createContainer runs.
     */
    private RelativeLayout container = null;
    private String logTag = "NativeContainerModel";
    /**
     * JS handle passed to every callback; created in getWidget and disposed in cleanup.
     */
    KonyJSObject jsObject = null;
    /**
     * Holds the last value given to setEnabled.
     */
    boolean enabled;

    public LuaResult(LuaTable paramLuaTable) {
        super.setTable(LuaWidget.ATTR_WIDGET_ID, paramLuaTable.getTable(LuaWidget.ATTR_WIDGET_ID));
        super.init(paramLuaTable, null, null);
        Object vis = paramLuaTable.getTable(LuaWidget.ATTR_WIDGET_ISVISIBLE);
        if (vis != LuaNil.nil) {
            super.setTable(LuaWidget.ATTR_WIDGET_ISVISIBLE, vis);
        } else {
            super.setTable(LuaWidget.ATTR_WIDGET_ISVISIBLE, true);
        }

        // Callback entries are stored as given and checked for null and LuaNil only when they are
        // about to run.
        super.setTable("onCreated", paramLuaTable.getTable("onCreated"));
        super.setTable("onOrientationChange", paramLuaTable.getTable("onOrientationChange"));
        super.setTable("onCleanup", paramLuaTable.getTable("onCleanup"));
        super.setTable("type", paramLuaTable.getTable("type"));
    }

    private void createContainer() {
        this.container = new NativeContainerLayout(KonyMain.getActContext());
        // Applies the stored visibility before the state flips to live; visibility is skipped when
        // unset.
        Object vis = super.getTable(LuaWidget.ATTR_WIDGET_ISVISIBLE);
        if (vis != LuaNil.nil) {
            boolean b = (Boolean) vis;
            this.container.setVisibility(this.kJg(b));
        }

        // From here on, setters push changes into the container because gv is now RESTORE.
        this.gv = LuaWidget.KONY_WIDGET_RESTORE;
        this.setWidgetEvents();
        // The widget id is applied to the view only when KonyMain.ey is set.
        if (KonyMain.ey) {
            this.setWidgetID(this.container);
        }

    }

    protected void HJg(Object paramObject1, Object paramObject2) {
        // Property-change hook; it does nothing in the backup state because no container exists
        // then. The key must be a String, or the cast fails.
        if (this.gv != LuaWidget.KONY_WIDGET_BACKUP) {
            paramObject1 = ((String) paramObject1).intern();
            // Visibility is handled here against the container; every other key goes to the
            // superclass.
            if (Objects.equals(paramObject1, LuaWidget.ATTR_WIDGET_ISVISIBLE)) {
                if (paramObject2 != null && paramObject2 != LuaNil.nil) {
                    boolean b = (Boolean) paramObject2;
                    this.container.setVisibility(this.kJg(b));
                }
            } else {
                super.HJg(paramObject1, paramObject2);
            }

        }
    }

    public void cleanup() {
        super.cleanup();
        // Order matters: onCleanup still receives the live jsObject, which is disposed only
        // afterwards. If the callback throws, disposal and the state reset below do not happen.
        Object func = super.getTable("onCleanup");
        if (func != null && func != LuaNil.nil) {
            try {
                ((Function) func).execute(new Object[]{this.jsObject});
            } catch (Exception e) {
                // Failures are logged at level 3; a LuaError is rethrown as is, and anything else
                // is wrapped in a LuaError with code 605.
                KonyApplication.yg().hmg(3, this.logTag, "onCleanup" + e);
                if (e instanceof LuaError) {
                    throw (LuaError) e;
                }

                throw new LuaError("Error in onCleanup callback." + e.getMessage(), 605);
            }
        }

        // Needs jsObject to be non-null, which holds only after getWidget has built the view.
        KonyJSVM.disposePersistent(this.jsObject.getJSObject());
        this.jsObject = null;
        this.ov = null;
        // Back to the backup state, so the next getWidget call builds a fresh container and
        // handle.
        this.gv = LuaWidget.KONY_WIDGET_BACKUP;
    }

    public LuaWidget createClone() {
        // The copy constructor copies the table, and the visibility is then reapplied on the
        // clone.
        LuaResult clone = new LuaResult(this);
        clone.copyProperties(this);
        Object vis = super.getTable(LuaWidget.ATTR_WIDGET_ISVISIBLE);
        if (vis != LuaNil.nil && vis != null) {
            boolean b = (Boolean) vis;
            clone.setVisibility(b);
        }

        // When RTL flex mirroring is required and this widget's layout has not been swapped, the
        // clone's left and right properties and its padding are mirrored.
        if (!this.isLayoutSwaped && this.isMirroringFlexPropertiesRequiredForRTL()) {
            clone.swapLeftAndRightProperties();
            Object padding = clone.getTable(LuaWidget.ATTR_WIDGET_PADDING);
            if (padding != LuaNil.nil) {
                padding = this.swapRTLPaddingValues(padding);
                clone.setTable(LuaWidget.ATTR_WIDGET_PADDING, padding);
            }
        }

        return clone;
    }

    public Object[] getCallbackArguments() {
        // Event callbacks receive only the JS handle.
        return new Object[]{this.jsObject};
    }

    public LuaWidget getChildWidget(String paramString) {
        return null;
    }

    public ArrayList<LuaWidget> getChildWidgets() {
        return null;
    }

    public String getID() {
        return super.getTable(LuaWidget.ATTR_WIDGET_ID).toString();
    }

    public LuaWidget getParent() {
        return this.Qv;
    }

    public Hashtable getProperties() {
        return new Hashtable();
    }

    public Object getProperty(String paramString) {
        return super.getTable(paramString);
    }

    public String getType() {
        Object t = super.getTable(TYPE_KEY);
        // Falls back to kony.ui.NativeContainer when no type was stored.
        return t != null && t != LuaNil.nil ? t.toString() : "kony.ui.NativeContainer";
    }

    public View getWidget() {
        // Returns the cached view when there is one.
        if (this.ov != null) {
            return this.ov;
        } else {
            if (this.gv == LuaWidget.KONY_WIDGET_BACKUP) {
                this.createContainer();
                long widget = KonyJSVM.createV8Object(this.container);
                this.jsObject = new KonyJSObject();
                this.jsObject.setJSObject(widget);
                // ov is set before onCreated runs, so a reentrant getWidget call returns this view
                // instead of building another.
                this.ov = this.container;
                Object callback = super.getTable(ON_CREATED_KEY);
                if (callback != null && callback != LuaNil.nil) {
                    // onCreated failures follow the same log-and-rethrow pattern as onCleanup.
                    try {
                        ((Function) callback).execute(new Object[]{this.jsObject});
                    } catch (Exception e) {
                        KonyApplication.yg().hmg(3, this.logTag, "onCreated" + e);
                        if (e instanceof LuaError) {
                            throw (LuaError) e;
                        }

                        throw new LuaError("Error in onCreated callback." + e.getMessage(), 605);
                    }
                }
            }

            // Outside the backup state this caches whatever container exists, which may be null.
            this.ov = this.container;
            return this.ov;
        }
    }

    public int getWidth() {
        return 0;
    }

    public void handleOrientationChange(int paramInt) {
        // Skipped in the backup state; otherwise the callback receives the JS handle and the
        // orientation value.
        if (this.gv != LuaWidget.KONY_WIDGET_BACKUP) {
            Object callback = super.getTable(ON_ORIENTATION_CHANGE_KEY);
            if (callback != null && callback != LuaNil.nil) {
                try {
                    ((Function) callback).execute(new Object[]{this.jsObject, paramInt});
                } catch (Exception e) {
                    KonyApplication.yg().hmg(3, this.logTag, ON_ORIENTATION_CHANGE_KEY + e);
                    if (e instanceof LuaError) {
                        throw (LuaError) e;
                    }

                    throw new LuaError("Error in onOrientationChange callback." + e.getMessage(), 605);
                }
            }
        }
    }

    public void setEnabled(boolean paramBoolean) {
        this.enabled = paramBoolean;
        // Stored in the table in every state; the container itself changes only while live.
        super.setTable(LuaWidget.ATTR_WIDGET_ENABLE, new Boolean(paramBoolean));
        if (this.gv == LuaWidget.KONY_WIDGET_RESTORE) {
            this.container.setEnabled(paramBoolean);
        }
    }

    public void setFocus() {
        if (this.gv == LuaWidget.KONY_WIDGET_RESTORE) {
            // The container is made focusable in touch mode just long enough for requestFocus to
            // act, then reset.
            this.container.setFocusableInTouchMode(true);
            this.container.requestFocus();
            this.container.setFocusableInTouchMode(false);
        }
    }

    public void setFontColor(Object[] paramArrayOfObject) {
    }

    public void setHeight(int paramInt) {
    }

    public void setTable(Object paramObject1, Object paramObject2) {
        super.setTable(paramObject1, paramObject2);
        // After storing the value, a live widget pushes the change to its view through pJg.
        if (this.gv == LuaWidget.KONY_WIDGET_RESTORE) {
            this.pJg(paramObject1, paramObject2);
        }

    }

    public void setVisibility(boolean paramBoolean) {
        super.setTable(LuaWidget.ATTR_WIDGET_ISVISIBLE, new Boolean(paramBoolean));
        if (this.gv == LuaWidget.KONY_WIDGET_RESTORE) {
            this.container.setVisibility(this.kJg(paramBoolean));
        }

    }

    public void setWeight() {
    }

    public void setWidth(int paramInt) {
    }

    public String toString() {
        return "NativeContainer: " + this.getTable(LuaWidget.ATTR_WIDGET_ID);
    }

    /**
     * Makes shallow copies of the list and map containers, sharing their entries. This constructor
     * does not run init.
     */
    public LuaResult(LuaResult result) {
        this.list = new Vector(result.list);
        this.map = new Hashtable(result.map);
    }
}
