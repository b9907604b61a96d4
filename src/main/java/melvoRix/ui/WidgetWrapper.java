/*
 * Wraps an AppWidget delegate as a Lua-visible user widget and forwards almost every operation to
 * it. The constructor copies recognised entries from a Lua table argument into the delegate, with
 * a few also kept in this wrapper's own table. Layout entries can come from an optional second
 * table. It then applies right-to-left mirroring, swapping left and right positions and padding
 * when required. The native View is fetched lazily through getWidget and cached until cleanup, and
 * the gv state field controls when a fetch is allowed. cloneForWidget builds a copy bound to a
 * delegate found for another widget.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

public class WidgetWrapper extends LuaWidget {
   public static String INIT_KEY = "init";
   public static String ADD_WIDGETS_KEY = "addwidgets";
   public static String AUTOGROW_MODE_KEY = "autogrowMode";
   public static String INFO_KEY = "info";
   private static final String COMPONENT_ID_KEY = "componentId";
   /**
    * Cache for the delegate's View. cacheWidget fills it on the first getWidget call, and cleanup
    * clears it.
    */
   protected View widget = null;
   /**
    * Target of nearly every call. The copy constructor leaves it null, so such a copy cannot be
    * used until cloneForWidget assigns a delegate.
    */
   public AppWidget delegate = null;
   private static final String KONY_USER_WIDGET_TYPE = "KonyUserWidget";
   public static Object NAMESPACE_KEY = "namespace";
   public static Object CLASSNAME_KEY = "classname";
   public static Object NAME_KEY = "name";

   /**
    * The delegate must be assigned before initFromTable, because that method writes every copied
    * entry into it. args[0] must be a LuaTable, or the cast throws ClassCastException.
    */
   public WidgetWrapper(AppWidget delegate, Object[] args) {
      this.delegate = delegate;
      this.initFromTable(args);
   }

   /**
    * Copies only this wrapper's list and map into new containers. The stored values are shared,
    * and the delegate and widget stay null.
    */
   public WidgetWrapper(WidgetWrapper clone) {
      this.list = new Vector(clone.list);
      this.map = new Hashtable(clone.map);
   }

   private void initFromTable(Object[] arguments) {
      // The swap acts on the delegate's current left and right values before the table's values
      // are copied over them.
      if (this.delegate.isLayoutSwaped) {
         this.swapLeftAndRightProperties();
      }

      LuaTable stuff = (LuaTable)arguments[0];
      // The widget id is written without a nil check. It is stored under componentId on this
      // wrapper and under the id attribute on the delegate.
      super.setTable(COMPONENT_ID_KEY, stuff.getTable(ATTR_WIDGET_ID));
      this.delegate.setTable(ATTR_WIDGET_ID, stuff.getTable(ATTR_WIDGET_ID));
      Object value;
      // Visibility is kept on both this wrapper and the delegate. The entries after it go only to
      // the delegate. Each check against LuaNil.nil means an absent key leaves the delegate's
      // existing value in place.
      if ((value = stuff.getTable(ATTR_WIDGET_ISVISIBLE)) != LuaNil.nil) {
         super.setTable(ATTR_WIDGET_ISVISIBLE, value);
         this.delegate.setTable(ATTR_WIDGET_ISVISIBLE, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_SKIN)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_SKIN, value);
      }

      if ((value = stuff.getTable(INFO_KEY)) != LuaNil.nil) {
         this.delegate.setTable(INFO_KEY, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_BOTTOM)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_BOTTOM, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_CENTERX)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_CENTERX, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_CENTERY)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_CENTERY, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_ZINDEX)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_ZINDEX, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_HEIGHT)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_HEIGHT, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_LEFT)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_LEFT, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_MIN_HEIGHT)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_MIN_HEIGHT, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_MAX_HEIGHT)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_MAX_HEIGHT, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_MIN_WIDTH)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_MIN_WIDTH, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_MAX_WIDTH)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_MAX_WIDTH, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_RIGHT)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_RIGHT, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_WIDTH)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_WIDTH, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_TOP)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_TOP, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_OPACITY)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_OPACITY, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_ON_TOUCH_START)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_ON_TOUCH_START, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_ON_TOUCH_MOVE)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_ON_TOUCH_MOVE, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_ON_TOUCH_END)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_ON_TOUCH_END, value);
      }

      if ((value = stuff.getTable(ATTR_WIDGET_DO_LAYOUT)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_DO_LAYOUT, value);
      }

      if ((value = stuff.getTable(ADD_WIDGETS_KEY)) != LuaNil.nil) {
         this.delegate.setTable(ADD_WIDGETS_KEY, value);
      }

      if ((value = stuff.getTable(INIT_KEY)) != LuaNil.nil) {
         this.delegate.setTable(INIT_KEY, value);
      }

      if ((value = stuff.getTable(LuaWidget.ATTR_APP_NAME)) != LuaNil.nil) {
         this.delegate.setTable(LuaWidget.ATTR_APP_NAME, value);
      }

      if ((value = stuff.getTable("masterType")) != LuaNil.nil) {
         super.setTable("masterType", value);
         this.delegate.setTable("masterType", value);
         // Lua numbers reach here as Double, so only a value equal to 0.0 makes this wrapper the
         // delegate's componentReference. An Integer 0 would not match.
         if (value.equals(0.0)) {
            this.delegate.componentReference = this;
         }
      }

      if ((value = stuff.getTable(AUTOGROW_MODE_KEY)) != LuaNil.nil) {
         this.delegate.setTable(AUTOGROW_MODE_KEY, value);
      }

      // Layout properties come from the optional second table when one is given.
      LuaTable layoutTable = stuff;
      // A missing or null second argument leaves the layout entries coming from the first table. A
      // non-table second argument throws ClassCastException.
      if (arguments.length > 1) {
         value = arguments[1];
         if (value != null) {
            layoutTable = (LuaTable)value;
         }
      }

      if ((value = layoutTable.getTable(ATTR_WIDGET_CONTAINER_WEIGHT)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_CONTAINER_WEIGHT, value);
      }

      if ((value = layoutTable.getTable(ATTR_WIDGET_CONTENT_ALIGNMENT)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_CONTENT_ALIGNMENT, value);
      }

      if ((value = layoutTable.getTable(ATTR_WIDGET_HEXPAND)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_HEXPAND, value);
      }

      if ((value = layoutTable.getTable(ATTR_WIDGET_MARGIN)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_MARGIN, value);
      }

      if ((value = layoutTable.getTable(ATTR_WIDGET_MARGIN_IN_PIXEL)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_MARGIN_IN_PIXEL, value);
      }

      if ((value = layoutTable.getTable(ATTR_WIDGET_PADDING)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_PADDING, value);
      }

      if ((value = layoutTable.getTable(ATTR_WIDGET_PADDING_IN_PIXEL)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_PADDING_IN_PIXEL, value);
      }

      if ((value = layoutTable.getTable(ATTR_WIDGET_VEXPAND)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_VEXPAND, value);
      }

      if ((value = layoutTable.getTable(ATTR_WIDGET_ALIGNMENT)) != LuaNil.nil) {
         this.delegate.setTable(ATTR_WIDGET_ALIGNMENT, value);
      }

      // The retain flags checked during RTL handling are read from the same table that supplied
      // the layout entries.
      this.updateLayoutValuesForRTL(layoutTable);
   }

   private void cacheWidget() {
      this.widget = this.delegate.getWidget();
   }

   public void applyData(Object o) {
      this.delegate.releaseFinger(o);
   }

   public void setWidgetProperty(Object o, Object o2) {
      this.delegate.setProperty(o, o2);
   }

   public void resetState() {
      this.delegate.resetState();
   }

   public void refreshLayout() {
      this.delegate.refreshLayout();
   }

   public void releaseResources() {
      this.delegate.releaseResources();
   }

   /**
    * Steps run in order: copy this wrapper's tables, bind a delegate found for target and cast it
    * to AppWidget, turn off touch interception, copy properties, set the segment widget type, then
    * carry over visibility. The visibility value is cast to Boolean, so any other non-nil type
    * would throw ClassCastException.
    */
   public LuaWidget cloneForWidget(LuaWidget target) {
      WidgetWrapper copy = new WidgetWrapper(this);
      copy.delegate = (AppWidget)this.delegate.findGestureTarget(target, true);
      copy.delegate.interceptTouch = false;
      copy.copyProperties(this);
      copy.setSegUIWidgetType();
      Object visible;
      if ((visible = this.delegate.getTable(ATTR_WIDGET_ISVISIBLE)) != LuaNil.nil && visible != null) {
         copy.setVisibility((Boolean)visible);
      }

      return copy;
   }

   public WidgetLayoutParams getFlexParams() {
      return this.delegate.flexParams;
   }

   /**
    * The controller is destroyed by the name stored under _konyControllerName before the
    * delegate's own cleanup. Resetting gv to KONY_WIDGET_BACKUP lets the next getWidget call fetch
    * and cache the View again.
    */
   public void cleanup() {
      super.cleanup();
      if (this.delegate != null) {
         if (this.delegate.controller != null) {
            MvcUtils.destroyController(this.delegate.getTable("_konyControllerName"));
         }

         this.delegate.cleanup();
      }

      this.widget = null;
      this.gv = KONY_WIDGET_BACKUP;
   }

   public LuaTable convertPointFromWidget(Object o, Object o2) {
      return (LuaTable) this.delegate.convertPointFromWidget(o, o2);
   }

   public LuaTable convertPointToWidget(Object o, Object o2) {
      return (LuaTable) this.delegate.convertPointToWidget(o, o2);
   }

   public void syncState() {
      this.delegate.syncState();
   }

   public LuaWidget getChildWidget(String str) {
      return null;
   }

   public ArrayList<LuaWidget> getChildWidgets() {
      return null;
   }

   public String getID() {
      return this.delegate.getID();
   }

   public LuaWidget getParent() {
      return this.delegate.getParent();
   }

   public Hashtable getProperties() {
      return this.delegate.getProperties();
   }

   public Object getProperty(String name) {
      return this.delegate.getProperty(name);
   }

   /**
    * The key must be a String, or the cast throws ClassCastException. Only the parent attribute is
    * read from this wrapper's own table, which setParent fills. Every other key is read from the
    * delegate.
    */
   public Object getTable(Object key) {
      key = ((String)key).intern();
      return (Object)(Objects.equals(key, ATTR_WIDGET_PARENT) ? super.getTable(key) : this.delegate.getTable(key));
   }

   public String getType() {
      return this.delegate.getType();
   }

   /**
    * The View is fetched only while gv is KONY_WIDGET_BACKUP, and gv then becomes
    * KONY_WIDGET_RESTORE. If the delegate returned null, or gv held another value, later calls
    * return null without retrying until cleanup.
    */
   public View getWidget() {
      if (this.widget != null) {
         return this.widget;
      } else {
         if (this.gv == KONY_WIDGET_BACKUP) {
            this.cacheWidget();
            this.gv = KONY_WIDGET_RESTORE;
         }

         return this.widget;
      }
   }

   public int getWidth() {
      return this.delegate.getWidth();
   }

   public void handleOrientationChange(int orientation) {
      this.delegate.handleOrientationChange(orientation);
   }

   public Object invokeDelegate(int i, Object o, Object o2) {
      return this.delegate.registerGesture(i, o, o2);
   }

   public LuaWidget removeFromParent() {
      return super.removeFromParent();
   }

   public GestureWidget getDelegate() {
      return this.delegate;
   }

   public void setAnimation(Object o, Object o2, Object o3) {
      // The script's call runs the animation now.
      this.delegate.setAnimation(o, o2, o3, true);
   }

   public void setEnabled(boolean enabled) {
      this.delegate.setEnabled(enabled);
   }

   /**
    * The delegate applies its flex parameters first, and then the inherited handling runs.
    */
   public void setFlexLayoutParams() {
      this.delegate.setFlexLayoutParams();
      super.setFlexLayoutParams();
   }

   public void setFocus() {
      this.delegate.setFocus();
   }

   public void setFontColor(Object[] args) {
      this.delegate.setFontColor(args);
   }

   public void setHeight(int height) {
      this.delegate.setHeight(height);
   }

   /**
    * The parent is stored in both places: the wrapper's copy answers getTable for the parent
    * attribute, and the delegate's copy serves its own layout.
    */
   public void setParent(LuaWidget parent) {
      super.setParent(parent);
      this.delegate.setParent(parent);
   }

   /**
    * Writes go to both tables. Reads through getTable still come from the delegate for every key
    * except the parent.
    */
   public void setTable(Object o, Object o2) {
      super.setTable(o, o2);
      this.delegate.setTable(o, o2);
   }

   public void setVisibility(boolean visible) {
      this.delegate.setVisibility(visible);
   }

   public void setVisibility(boolean visible, Object o) {
      // The delegate has no animated form of setVisibility: the visibility is set directly.
      this.delegate.setVisibility(visible);
   }

   public void setWeight() {
      this.delegate.setWeight();
   }

   public void setWidth(int width) {
      this.delegate.setWidth(width);
   }

   /**
    * Exchanges the delegate's left and right values as they stand, nil included. Running it twice
    * restores the original values.
    */
   public void swapLeftAndRightProperties() {
      Object left = this.delegate.getTable(ATTR_WIDGET_LEFT);
      this.delegate.setTable(ATTR_WIDGET_LEFT, this.delegate.getTable(ATTR_WIDGET_RIGHT));
      this.delegate.setTable(ATTR_WIDGET_RIGHT, left);
   }

   public String toString() {
      return new StringBuilder().append("UserWidget: ").append(this.delegate.getTable(ATTR_WIDGET_ID)).toString();
   }

   /**
    * The retain flags start from the delegate's values and are overridden only by Boolean entries
    * in the given table; a value of any other type is ignored. When mirroring is required, left
    * and right are swapped, padding is replaced by its RTL-swapped form, and this wrapper, not the
    * delegate, is marked as swapped.
    */
   public void updateLayoutValuesForRTL(LuaTable table) {
      this.retainFlexPositionProperties = this.delegate.retainFlexPositionProperties;
      this.retainContentAlignment = this.delegate.retainContentAlignment;
      Object flexPositionProperty = table.getTable("retainFlexPositionProperties");
      if (flexPositionProperty != LuaNil.nil && flexPositionProperty instanceof Boolean) {
         this.retainFlexPositionProperties = (Boolean)flexPositionProperty;
      }

      Object alignmentProperty = table.getTable("retainContentAlignment");
      if (alignmentProperty != LuaNil.nil && alignmentProperty instanceof Boolean) {
         this.retainContentAlignment = (Boolean)alignmentProperty;
      }

      if (this.isMirroringFlexPropertiesRequiredForRTL()) {
         this.swapLeftAndRightProperties();
         // Padding is mirrored only when the delegate holds a non-nil padding value.
         Object paddingProperty = this.delegate.getTable(ATTR_WIDGET_PADDING);
         if (paddingProperty != LuaNil.nil) {
            paddingProperty = this.swapRTLPaddingValues(paddingProperty);
            this.delegate.setTable(ATTR_WIDGET_PADDING, paddingProperty);
         }

         this.isLayoutSwaped = true;
      }
   }

   public void flushState() {
      this.delegate.flushState();
   }
}
