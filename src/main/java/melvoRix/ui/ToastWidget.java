/*
 * Script-driven toast widget whose properties arrive as a LuaTable in the constructor or later
 * through setTable. Each raw value is stored in the base table, and parsed copies of text,
 * duration, gravity, template, data map, data and the foreground flag are kept in fields. show()
 * picks a path: with a stored GestureWidget template and an activity context, showTemplate binds
 * data onto the template and hands its view to ToastManager; otherwise showText sends plain text.
 * Both paths first call updateScreenMetrics, which turns alignConfig x and y into pixel offsets,
 * then publish a composed key under automationProperty before showing.
 */
package melvoRix.ui;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.JSNull;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Objects;

public class ToastWidget extends LuaWidget {
    public static String DATA_KEY = "data";
    public static String TEMPLATE_KEY = "template";
    public static String WIDGET_DATA_MAP_KEY = "widgetDataMap";
    public static String SHOW_ONLY_IN_FOREGROUND_KEY = "showOnlyInForeground";
    public static String TEXT_KEY = "text";
    public static String DURATION_KEY = "duration";
    public static String ALIGN_CONFIG_KEY = "alignConfig";
    public static String GRAVITY_KEY = "gravity";
    public static String X_KEY = "x";
    public static String Y_KEY = "y";
    public static String AUTOMATION_PROPERTY_KEY = "automationProperty";
    /**
     * Created once at the end of the constructor and reused for every show.
     */
    ToastManager toastManager;
    /**
     * Fallback passed to CommonUtil.Yg whenever the text property is parsed.
     */
    String defaultText = "";
    String text;
    /**
     * Holds Toast.LENGTH_SHORT or Toast.LENGTH_LONG, not the raw script number.
     */
    int duration;
    int gravity;
    /**
     * Pixel offsets; the constructor leaves them at 0, and updateScreenMetrics recomputes them
     * from alignConfig before each show.
     */
    int offsetX, offsetY;
    boolean showOnlyInForeground = false;

    /**
     * Parses each recognized key present in attributes; a key reading LuaNil.nil keeps the default
     * set just above. Raw values go through super.setTable, so they are stored without rerunning
     * this class's own setTable parsing.
     */
    public ToastWidget(LuaTable attributes) {
        super(0, attributes != null ? attributes.map.size():0, 1F, true);
        text = "";
        duration = 0;
        gravity = Gravity.CENTER;
        offsetX = offsetY = 0;
        lastValue = attributes.getTable(TEXT_KEY);
        if (lastValue != LuaNil.nil) {
            super.setTable(TEXT_KEY, lastValue);
            text = CommonUtil.Yg(lastValue, 2, defaultText).toString();
        }
        lastValue = attributes.getTable(DURATION_KEY);
        if (lastValue != LuaNil.nil) {
            super.setTable(DURATION_KEY, lastValue);
            lastValue = CommonUtil.Yg(lastValue, 1, Integer.valueOf(0));
            // Only a script value of 1 gives LENGTH_LONG; 0, 2 or any other number gives
            // LENGTH_SHORT.
            duration = ((Double) lastValue == 1) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        }
        lastValue = attributes.getTable(ALIGN_CONFIG_KEY);
        if (lastValue != LuaNil.nil) {
            super.setTable(ALIGN_CONFIG_KEY, lastValue);
            if (lastValue instanceof LuaTable) {
                // Only gravity is read here, with 17.0 as the fallback, which equals
                // Gravity.CENTER; the x and y entries are converted later by updateScreenMetrics.
                gravity = ((Double) CommonUtil.Yg(((LuaTable) lastValue).getTable(GRAVITY_KEY), 1, 17.0)).intValue();
            } else {
                gravity = Gravity.CENTER;
                offsetX = offsetY = 0;
            }
        }
        lastValue = attributes.getTable(TEMPLATE_KEY);
        if (lastValue != LuaNil.nil) {
            // A template given as a string is first passed to
            // MvcUtils.initializeSubViewController, and that result, not the string, is stored and
            // handed to setTemplate.
            if (lastValue instanceof String) {
                lastValue = MvcUtils.initializeSubViewController(lastValue);
            }
            super.setTable(TEMPLATE_KEY, lastValue);
            setTemplate(lastValue, template);
        }
        lastValue = attributes.getTable(WIDGET_DATA_MAP_KEY);
        if (lastValue != LuaNil.nil) {
            super.setTable(WIDGET_DATA_MAP_KEY, lastValue);
            widgetDataMap = (LuaTable) lastValue;
        }
        lastValue = attributes.getTable(DATA_KEY);
        if (lastValue != LuaNil.nil) {
            super.setTable(DATA_KEY, lastValue);
            data = (LuaTable) lastValue;
        }
        lastValue = attributes.getTable(SHOW_ONLY_IN_FOREGROUND_KEY);
        if (lastValue != LuaNil.nil) {
            super.setTable(SHOW_ONLY_IN_FOREGROUND_KEY, lastValue);
            Object flag = CommonUtil.wg(lastValue);
            lastValue = flag;
            // A null result from CommonUtil.wg leaves the flag at false.
            if (flag != null) showOnlyInForeground = (Boolean) flag;
        }
        toastManager = new ToastManager(KonyMain.getAppContext());
    }

    /**
     * Acts only on a GestureWidget that differs from the current template; any other value,
     * including nil or the same instance, leaves template and widgetIds untouched. The previous
     * template goes to onWidgetReplaced before the swap, then the id set is rebuilt and
     * onWidgetMoved gets the new template.
     */
    private void setTemplate(Object value, GestureWidget preTemplate) {
        if (value instanceof GestureWidget && value != preTemplate) {
            if (preTemplate != null) {
                KonyMain.Ov().onWidgetReplaced(this, preTemplate);
            }
            template = (GestureWidget) value;
            collectWidgetIds(template);
            KonyMain.Ov().onWidgetMoved(this, template);
        }
    }

    /**
     * Binds one data record onto the template. widgetDataMap maps a widget id to a key in map, and
     * only Label, RichText, Button, Image and Image2 widgets are bound. Example: widgetDataMap
     * {lblName: "name"} with map {name: "Ann"} sets lblName's default property to "Ann" and shows
     * it; with name "" it is set but hidden unless it is an input widget; with no name entry it is
     * hidden. A table value is copied property by property instead.
     */
    private void applyWidgetData(GestureWidget widgetToApply, Hashtable map) {
        if (widgetDataMap != null) {
            Object id, widgetDataMapID, widgetData;
            LuaWidget widget;
            Hashtable widgetDataMapTable = widgetDataMap.map;
            boolean visible;
            for (String widgetID : widgetIds) {
                Object obj = widgetToApply.getTable(widgetID);
                if (obj != null && obj != LuaNil.nil && obj instanceof LuaWidget) {
                    widget = (LuaWidget) obj;
                    id = widget.getType()
                            .intern();
                    if (Objects.equals(id, "Label") || Objects.equals(id, "RichText") ||
                            Objects.equals(id, "Button") || Objects.equals(id, "Image") ||
                            Objects.equals(id, "Image2")) {
                        widgetDataMapID = widgetDataMapTable.get(widgetID);
                        if (widgetDataMapID != null) {
                            widgetData = map.get(widgetDataMapID);
                            if (widgetData != null && widgetData != LuaNil.nil) {
                                if (widgetData instanceof LuaTable) {
                                    copyProperties(widget, (LuaTable) widgetData);
                                } else {
                                    widget.setTable(widget.getWidgetDefaultProperty(), widgetData);
                                }
                                // A widget whose isVisible attribute is false after the update
                                // keeps its current visibility, so data never un-hides it.
                                if (!(boolean) widget.getTable(ATTR_WIDGET_ISVISIBLE)) continue;
                                visible = !Objects.equals(widgetData, "") || widget.isInputWidget();
                            } else {
                                new LuaTable();
                                // A GestureWidget with no data entry keeps its visibility; any
                                // other bound type is hidden.
                                if (widget instanceof GestureWidget) continue;
                                visible = false;
                            }
                            widget.setVisibility(visible);
                        }
                    }
                }
            }
        }
        // Whether or not widgetDataMap is set, a table stored in map under the root's own id is
        // copied onto the root itself.
        Object obj;
        Object id = (String) widgetToApply.getTable(ATTR_WIDGET_ID);
        if ((obj = map.get(id)) instanceof LuaTable) {
            copyProperties(widgetToApply, (LuaTable) obj);
        }
    }

    /**
     * Clears widgetIds, then adds ids in traversal order: a GestureWidget child is first walked by
     * this same method, then the child's own id is added, and the given widget's id comes last.
     * The LinkedHashSet keeps insertion order and drops repeats. Every id must be non-null, since
     * toString is called on it.
     */
    private void collectWidgetIds(GestureWidget gestureWidgetRef) {
        if (widgetIds == null) widgetIds = new LinkedHashSet<>();
        widgetIds.clear();
        if (gestureWidgetRef == null) return;
        GestureWidget gestureWidgetRef2;
        LuaWidget child;
        ArrayList<LuaWidget> childs = gestureWidgetRef.childWidgets;
        int k = gestureWidgetRef.childWidgets.size();
        Object id;
        for (int i = 0; i < k; i++) {
            child = childs.get(i);
            if (child instanceof GestureWidget) {
                gestureWidgetRef2 = (GestureWidget) child;
                collectWidgetIds(gestureWidgetRef2);
            }
            child.setSegUIWidgetType();
            id = child.getTable(ATTR_WIDGET_ID);
            widgetIds.add(id.toString());
        }
        id = gestureWidgetRef.getTable(ATTR_WIDGET_ID);
        widgetIds.add(id.toString());
    }


    /**
     * Display size in pixels, refreshed by updateScreenMetrics before each show.
     */
    int screenWidth = 0, screenHeight = 0;
    /**
     * defaultGravity is the value setTable restores whenever alignConfig is set.
     */
    final int defaultDuration = 0, defaultOffsetX = 0, defaultGravity = Gravity.CENTER, defaultOffsetY = 0,
            durationShort = 0, durationLong = 1;
    /**
     * Uses the result of hitTest(null) on the stored template as the widget to show. Data, when
     * present, is bound before its view is read, so the view reflects the record. The view then
     * goes to ToastManager with the given duration and the current gravity and offsets.
     */
    private void showTemplate(Object o, int duration, LuaTable data) {
        updateScreenMetrics();
        LuaWidget child;
        GestureWidget template = (GestureWidget) o;
        child = template.hitTest(null);
        if (data != null) applyWidgetData((GestureWidget)child, data.map);
        View root = child.getWidget();
        if (root instanceof FlexLayoutView) {
            FlexLayoutView fragmentContainer = (FlexLayoutView) root;
            fragmentContainer.setFixedSizeEnabled(true);
            fragmentContainer.setFixedWidth(screenHeight);
        }
        // Fields are joined without separators; for example, duration 0, gravity 17, offsets 0 and
        // 0, and flag false append "01700false" to the template's toString.
        cacheKey = template.toString() + duration + gravity + offsetX + offsetY + showOnlyInForeground;
        super.setTable(AUTOMATION_PROPERTY_KEY, cacheKey);
        toastManager.setView(root, duration);
        toastManager.setGravity(gravity, offsetX, offsetY);
        toastManager.show();

    }

    /**
     * Copies every entry of src onto dest, renaming some keys: ATTR_WIDGET_VISIBLE and
     * ATTR_WIDGET_ISVISIBLE both land on ATTR_WIDGET_ISVISIBLE, ATTR_WIDGET_ENABLE keeps its name,
     * and the i18n key lands on ATTR_WIDGET_LABEL. Keys must be Strings, or the cast throws
     * ClassCastException.
     */
    private void copyProperties(LuaTable dest, LuaTable src) {
        final String WIDGET_LABEL_KEY = ATTR_WIDGET_LABEL.intern(),
                WIDGET_VISIBLE_KEY = ATTR_WIDGET_ISVISIBLE.intern(),
                WIDGET_ENABLED_KEY = ATTR_WIDGET_ENABLE.intern();
        Enumeration enm = src.map.keys();
        Object key, value;
        while (enm.hasMoreElements()) {
            key = (String) enm.nextElement();
            key = ((String) key).intern();
            if (Objects.equals(key, ATTR_WIDGET_VISIBLE) || Objects.equals(key, ATTR_WIDGET_ISVISIBLE)) {
                value = src.getTable(key);
                key = WIDGET_VISIBLE_KEY;
            } else if (Objects.equals(key, ATTR_WIDGET_ENABLE)) {
                value = src.getTable(key);
                key = WIDGET_ENABLED_KEY;
            } else if (Objects.equals(key, ATTR_WIDGET_Label_I18NKEY)) {
                // the i18n key is resolved and applied as the label text
                value = PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(new Object[]{src.getTable(key)});
                key = WIDGET_LABEL_KEY;
            } else {
                value = src.getTable(key);
                // Only pass-through keys turn JSNull into Java null; visibility and enable values
                // are copied as they are.
                if (value == JSNull.jsNull) value = null;
            }
            dest.setTable(key, value);
        }

    }

    /**
     * With isText true, text that is empty or only whitespace shows nothing and leaves cacheKey
     * unchanged, and obj must be non-null because trim() is called. With isText false, the check
     * is skipped and any string is shown.
     */
    private void showText(boolean isText, int duration, String obj) {
        if (!isText || !(obj.trim().isEmpty())) {
            updateScreenMetrics();
            // For example, text "Saved", duration 1 (LENGTH_LONG), gravity 17, offsets 0 and 0,
            // and flag false give "Saved11700false".
            cacheKey = obj + duration + gravity + offsetX + offsetY + showOnlyInForeground;
            super.setTable(AUTOMATION_PROPERTY_KEY, cacheKey);
            toastManager.setText(obj, duration);
            // Gravity is applied only when vy or the device's SDK_INT is at most
            // Build.VERSION_CODES.Q; otherwise ToastManager gets no position call before show.
            if (KonyMain.vy <= Build.VERSION_CODES.Q || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
                toastManager.setGravity(gravity, offsetX, offsetY);

            toastManager.show();

        }
    }

    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        KonyMain.getActContext().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Usable height is the display height minus gy.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        KonyMain.getActContext().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels - KonyMain.gy;
    }

    /**
     * Without an activity context, both offsets drop to 0. Otherwise the screen size is refreshed
     * and, only when alignConfig is a table, x and y are parsed and converted to pixels. A missing
     * or non-table alignConfig returns early and leaves the previous offsets unchanged.
     */
    public void updateScreenMetrics() {
        long value;
        if (KonyMain.getActContext() != null) {
            screenWidth = getScreenWidth();
            screenHeight = getScreenHeight();
            lastValue = super.getTable(ALIGN_CONFIG_KEY);
            if (lastValue == LuaNil.nil || !(lastValue instanceof LuaTable)) return;
            value = ViewDimensions.parseDimension(((LuaTable) lastValue).getTable(X_KEY));
            // The reference size passed to toPixels is the screen width for x and the height for
            // y, or 100 when that size is -1.
            offsetX = (int) ViewDimensions.toPixels(value, 805306368L, screenWidth == -1 ? 100 : screenWidth);
            value = ViewDimensions.parseDimension(((LuaTable) lastValue).getTable(Y_KEY));
            offsetY = (int) ViewDimensions.toPixels(value, 805306368L, screenHeight == -1 ? 100 : screenHeight);
        } else {
            offsetX = 0;
            offsetY = 0;
        }

    }

    public void show() {
        // With showOnlyInForeground set, nothing is shown unless KonyMain.activeCount equals 1.
        if (!showOnlyInForeground || KonyMain.activeCount == 1) {
            // The template path needs an activity context; without one, or when the stored
            // template is not a GestureWidget, the plain text is shown instead. TEMPLATE_KEY is
            // read from the base table, so setting it to nil falls back to text even though the
            // template field still holds the old widget.
            if (KonyMain.getActContext() != null) {
                Object obj = super.getTable(TEMPLATE_KEY);
                if (obj instanceof GestureWidget) {
                    showTemplate(obj, duration, data);
                    return;
                }
            }
            showText(true, duration, text);
        }
    }

    @Override
    public String getType() {
        return "Toast";
    }

    /**
     * Returns null because the view shown comes from the template or ToastManager at show time;
     * the overrides down to setTable likewise do nothing or return null or 0.
     */
    @Override
    public View getWidget() {
        return null;
    }

    @Override
    public void setVisibility(boolean isVisible) {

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
    public void handleOrientationChange(int orientationType) {
    }

    @Override
    public void setEnabled(boolean isEnable) {
    }

    @Override
    public void setFocus() {

    }

    @Override
    public void setFontColor(Object[] values) {

    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public Object getProperty(String propertyName) {
        return null;
    }

    @Override
    public Hashtable getProperties() {
        return null;
    }

    @Override
    public String getID() {
        return null;
    }

    /**
     * Stores the raw value in the base table first, so getTable and show() always see it, then
     * refreshes the parsed field for recognized keys; other keys are only stored. key must be a
     * String.
     */
    @Override
    public void setTable(Object key, Object value) {
        super.setTable(key, value);
        String skey = ((String) key).intern();
        if (Objects.equals(skey, TEXT_KEY)) {
            text = CommonUtil.Yg(value, 2, defaultText).toString();
        } else if (Objects.equals(skey, ALIGN_CONFIG_KEY)) {
            // alignConfig is reset fully before parsing, so a nil or non-table value restores
            // center gravity and zero offsets.
            gravity = defaultGravity;
            offsetX = offsetY = 0;
            if (value != LuaNil.nil && value instanceof LuaTable) {
                gravity = ((Double) CommonUtil.Yg(((LuaTable)value).getTable(GRAVITY_KEY), 1, 17.0)).intValue();
            }
        } else if (Objects.equals(skey, DURATION_KEY)) {
            duration = ((Double)CommonUtil.Yg(value, 1, Integer.valueOf(0)) == 1) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        } else if (Objects.equals(skey, TEMPLATE_KEY)) {
            if (value instanceof String) {
                value = MvcUtils.initializeSubViewController(value);
            }
            setTemplate(value, template);
        }
        else if(Objects.equals(skey,WIDGET_DATA_MAP_KEY)){
            if(value == null || value == LuaNil.nil){
                widgetDataMap = null;
            }else{
                widgetDataMap = (LuaTable) value;
            }
        }else if(Objects.equals(skey,DATA_KEY)){
            // With data cleared, showTemplate skips binding and shows the template as it is.
            if(value == LuaNil.nil){
                data = null;
            }else{
                data = (LuaTable) value;
            }
        }
        else if (Objects.equals(skey, SHOW_ONLY_IN_FOREGROUND_KEY)) {
            Object flag = CommonUtil.wg(value);
            // A null result from CommonUtil.wg keeps the current flag.
            if (flag != null) showOnlyInForeground = (Boolean) flag;
        }
    }

    @Override
    public LuaWidget getChildWidget(String id) {
        return null;
    }

    @Override
    public ArrayList<LuaWidget> getChildWidgets() {
        return null;
    }

    @Override
    public LuaWidget getParent() {
        return null;
    }


    /**
     * Set through the constructor or setTable; widgetDataMap maps template widget ids to keys in
     * the data record that applyWidgetData binds.
     */
    LuaTable widgetDataMap = null;
    GestureWidget template = null;
    LuaTable data = null;
    /**
     * Scratch slot for the constructor and updateScreenMetrics; each assigns it before reading it.
     */
    Object lastValue = null;
    /**
     * Last composed key, also stored under automationProperty.
     */
    String cacheKey = null;
    /**
     * Ids collected from the current template; null until the first template is set.
     */
    private LinkedHashSet<String> widgetIds = null;
}
