package com.solvavo.api.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.solvavo.android.KonyMain;
import com.solvavo.apm.IKonyAPMProvider;
import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;

import melvoRix.ui.ActionHandler;
import melvoRix.ui.AnimationBase;
import melvoRix.ui.ColorParser;
import melvoRix.ui.DataChangeListener;
import melvoRix.ui.FormWidget;
import melvoRix.ui.GestureHelper;
import melvoRix.ui.SkinUtil;
import melvoRix.ui.ThemeManager;
import melvoRix.ui.WidgetLayoutParams;
import melvoRix.ui.WidgetProperties;
import melvoRix.ui.WidgetTouchHandler;

/**
 * The base of every widget a script creates: a table of the widget's properties, the native view
 * that shows them once the widget is on screen, and the links to its parent and listeners.
 * A widget is "backed up" (KONY_WIDGET_BACKUP) while it has no view and "restored"
 * (KONY_WIDGET_RESTORE) while its view exists; property changes reach the view only while restored.
 */
public abstract class LuaWidget extends LuaTable {
    public static final int KONY_WIDGET_BACKUP = 0;
    public static final int KONY_WIDGET_RESTORE = 1;

    public static final String ATTR_APP_NAME = "appName";
    public static final String ATTR_WIDGET_ID = "id";
    public static final String ATTR_WIDGET_PARENT = "parent";
    public static final String ATTR_WIDGET_ISVISIBLE = "isVisible";
    public static final String ATTR_WIDGET_VISIBLE = "visible";
    public static final String ATTR_WIDGET_ENABLE = "enable";
    public static final String ATTR_WIDGET_SKIN = "skin";
    public static final String ATTR_WIDGET_LABEL = "text";
    public static final String ATTR_WIDGET_Label_I18NKEY = "i18nkey";
    public static final String ATTR_WIDGET_IS_EXTENDED_WIDGET = "isExtendedWidget";
    public static final String ATTR_WIDGET_LEFT = "left";
    public static final String ATTR_WIDGET_TOP = "top";
    public static final String ATTR_WIDGET_RIGHT = "right";
    public static final String ATTR_WIDGET_BOTTOM = "bottom";
    public static final String ATTR_WIDGET_WIDTH = "width";
    public static final String ATTR_WIDGET_HEIGHT = "height";
    public static final String ATTR_WIDGET_MIN_WIDTH = "minWidth";
    public static final String ATTR_WIDGET_MAX_WIDTH = "maxWidth";
    public static final String ATTR_WIDGET_MIN_HEIGHT = "minHeight";
    public static final String ATTR_WIDGET_MAX_HEIGHT = "maxHeight";
    public static final String ATTR_WIDGET_CENTERX = "centerX";
    public static final String ATTR_WIDGET_CENTERY = "centerY";
    public static final String ATTR_WIDGET_ZINDEX = "zIndex";
    public static final String ATTR_WIDGET_PADDING = "padding";
    public static final String ATTR_WIDGET_PADDING_IN_PIXEL = "paddingInPixel";
    public static final String ATTR_WIDGET_MARGIN = "margin";
    public static final String ATTR_WIDGET_MARGIN_IN_PIXEL = "marginInPixel";
    public static final String ATTR_WIDGET_ALIGNMENT = "widgetAlignment";
    public static final String ATTR_WIDGET_CONTENT_ALIGNMENT = "contentAlignment";
    public static final String ATTR_WIDGET_CONTAINER_WEIGHT = "containerWeight";
    public static final String ATTR_WIDGET_CONTAINER_HEIGHT = "containerHeight";
    public static final String ATTR_WIDGET_HEXPAND = "hExpand";
    public static final String ATTR_WIDGET_VEXPAND = "vExpand";
    public static final String ATTR_WIDGET_OPACITY = "opacity";
    public static final String ATTR_WIDGET_HAPTIC_FEEDBACK = "enableHapticFeedback";
    public static final String ATTR_WIDGET_TRANSFORM = "transform";
    public static final String ATTR_WIDGET_ANCHOR_POINT = "anchorPoint";
    public static final String ATTR_WIDGET_DO_LAYOUT = "doLayout";
    public static final String ATTR_WIDGET_BACKGROUND_COLOR = "backgroundColor";
    public static final String ATTR_WIDGET_BORDER_COLOR = "borderColor";
    public static final String ATTR_WIDGET_BORDER_WIDTH = "borderWidth";
    public static final String ATTR_WIDGET_CORNER_RADIUS = "cornerRadius";
    public static final String ATTR_WIDGET_GRADIENT_BORDER = "gradientBorder";
    public static final String ATTR_WIDGET_ON_TOUCH_START = "onTouchStart";
    public static final String ATTR_WIDGET_ON_TOUCH_MOVE = "onTouchMove";
    public static final String ATTR_WIDGET_ON_TOUCH_END = "onTouchEnd";
    public static final String ATTR_WIDGET_ON_TOUCH_CANCEL = "onTouchCancel";
    public static final String ATTR_WIDGET_DRAG_EVENT = "onDrag";
    public static final String ATTR_WIDGET_GESTURE_STATE = "gestureState";
    public static final String ATTR_WIDGET_SWIPE_MOVE = "swipeMove";
    public static final String ATTR_WIDGET_SEGMENT_SWIPECONFIG_CALLBACK = "callback";
    public static final String ATTR_WIDGET_SEGMENT_SWIPECONFIG_XBOUNDARIES = "xBoundaries";
    public static final String ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATE = "translate";
    public static final String ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATEPOS = "translatePos";
    public static final String ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATE_RANGE = "translateRange";
    public static final String ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATIONX = "translationX";
    public static final String ATTR_WIDGET_SEGMENT_SWIPECONFIG_MINDELTATOINITIATESWIPE = "minDeltaToInitiateSwipe";
    public static final String ATTR_WIDGET_SEGMENT_SWIPECONFIG_SWIPE_LEFT = "swipeLeft";
    public static final String ATTR_WIDGET_SEGMENT_SWIPECONFIG_SWIPE_RIGHT = "swipeRight";
    public static final String ATTR_WIDGET_ACCESSIBILITY_CONFIG = "accessibilityConfig";
    public static final String ATTR_WIDGET_ACCESSIBILITY_CONFIG_HINT = "a11yHint";
    public static final String ATTR_WIDGET_ACCESSIBILITY_CONFIG_A11Y_HIDDEN = "a11yHidden";
    public static final String ATTR_WIDGET_ANIM_DURATION = "duration";
    public static final String ATTR_WIDGET_ANIM_DELAY = "delay";
    public static final String ATTR_WIDGET_ANIM_CALLBACKS = "callbacks";
    public static final String ATTR_WIDGET_ANIM_STARTED = "animationStarted";
    public static final String ATTR_WIDGET_ANIM_ENDED = "animationEnded";
    public static final String ATTR_WIDGET_ANIMATION_DURATION = "duration";
    public static final String ATTR_WIDGET_ANIMATION_DELAY = "delay";
    public static final String ATTR_WIDGET_ANIMATION_ITERATION_COUNT = "iterationCount";
    public static final String ATTR_WIDGET_ANIMATION_FILL_MODE = "fillMode";
    public static final String ATTR_WIDGET_ANIMATION_DIRECTION = "direction";
    public static final String ATTR_WIDGET_ANIMATION_EVENTS_START = "animationStart";
    public static final String ATTR_WIDGET_ANIMATION_EVENTS_END = "animationEnd";
    public static final String ATTR_WIDGET_ANIMATION_EVENTS_ITERATION_END = "animationIterationEnd";

    private static final String[] DEFAULT_EVENTS = {ATTR_WIDGET_ON_TOUCH_START, ATTR_WIDGET_ON_TOUCH_MOVE,
            ATTR_WIDGET_ON_TOUCH_END, ATTR_WIDGET_ON_TOUCH_CANCEL};

    /** Builds the event table handed to a script callback from the native source of the event. */
    public interface EventInfoProvider {
        LuaTable nvv(Object source, EventTarget target, boolean withWidget);

        LuaTable getEventInfo(Object source, EventTarget target, boolean withWidget);

        LuaTable createEventInfo(Object source, EventTarget target, boolean withWidget);

        LuaTable buildEventData(Object source, EventTarget target, boolean withWidget);
    }

    /** The script side of a widget's events, told when a widget of its row is swiped. */
    public interface EventTarget {
        void oxg(LuaWidget widget);
    }

    /** The current height of the form, shared with the form height listeners. */
    public static int Zv;
    /** The widget that handled the last swipe move. */
    public static LuaWidget prevWidget;

    /** KONY_WIDGET_BACKUP or KONY_WIDGET_RESTORE. */
    public int gv = KONY_WIDGET_BACKUP;
    /** The parent widget. */
    public LuaWidget Qv;
    /** The native view while the widget is restored. */
    public View ov;
    public EventInfoProvider Hv;
    public EventTarget Kv;
    public DataChangeListener Vv;
    public WidgetProperties mSegUIWidgetDataChangeHolder;
    public WidgetTouchHandler Tg;
    /** The swipe event in progress. */
    public LuaTable Qg;
    /** The gesture recognizers registered on the widget. */
    public Vector<GestureHelper> Fv = new Vector<>();
    /** Indexes of the animations started on the widget. */
    public ArrayList<Integer> kv = new ArrayList<>();
    public Matrix mViewMatrix = new Matrix();
    public WidgetLayoutParams flexParams;
    public LuaTable controller;
    public boolean enableHapticFeedback;
    public boolean clonedControllerEvents;
    public boolean hasToUpdateModelDataAndEnableControllerClone;
    public boolean isImageViewOverlayWidget;
    public boolean isLayoutSwaped;
    public boolean retainFlexPositionProperties;
    public boolean retainContentAlignment;
    public Boolean[] hasTemplateTouch_Dolayout_Registered;
    public int contentWidth;
    public int contentHeight;

    private int referenceCount;
    private boolean fromAppLevelWidget;
    private boolean jsObjectCloneCreated;
    private long jsObject;
    private int segUIWidgetType;
    private LuaWidget heightChangeListener;
    private AnimationBase animationObject;
    private LuaTable pendingAnimation;
    private LuaTable pendingAnimationConfig;
    private LuaTable pendingAnimationCallbacks;
    private LuaTable dragStart;

    public LuaWidget() {
        super();
    }

    public LuaWidget(int arraySize, int hashSize, float collisionThreshold, boolean calcKeys) {
        super(arraySize, hashSize, collisionThreshold, calcKeys);
    }

    public LuaWidget(int arraySize, int hashSize, boolean calcKeys) {
        super(arraySize, hashSize, calcKeys);
    }

    /** A copy of another widget's properties; the second table, when given, adds or overrides some. */
    public LuaWidget(LuaTable source, LuaTable overrides) {
        super(source.list.size(), source.map.size());
        this.list.addAll(source.list);
        this.map.putAll(source.map);
        if (overrides != null) {
            this.map.putAll(overrides.map);
        }
        if (source instanceof LuaWidget) {
            LuaWidget widget = (LuaWidget) source;
            this.controller = widget.controller;
            this.isLayoutSwaped = widget.isLayoutSwaped;
            this.retainFlexPositionProperties = widget.retainFlexPositionProperties;
            this.retainContentAlignment = widget.retainContentAlignment;
            this.fromAppLevelWidget = widget.fromAppLevelWidget;
        }
    }

    public abstract LuaWidget getChildWidget(String id);

    public abstract ArrayList<LuaWidget> getChildWidgets();

    public abstract String getID();

    public abstract Hashtable getProperties();

    public abstract Object getProperty(String name);

    public abstract String getType();

    public abstract View getWidget();

    public abstract int getWidth();

    /** Subclasses that lay out by orientation add to this; the base widget has nothing to redo. */
    public void handleOrientationChange(int orientation) {
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setFocus();

    public abstract void setFontColor(Object[] colors);

    public abstract void setHeight(int height);

    /** Shows or hides the widget's view (a hidden widget takes no room). */
    public void setVisibility(boolean visible) {
        View view = getWidget();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract void setWeight();

    public abstract void setWidth(int width);

    public LuaWidget getParent() {
        return this.Qv;
    }

    public void setParent(LuaWidget parent) {
        this.Qv = parent;
    }

    /** Detaches the widget from its parent and returns the parent it had. */
    public LuaWidget removeFromParent() {
        LuaWidget parent = this.Qv;
        if (this.ov != null && this.ov.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.ov.getParent()).removeView(this.ov);
        }
        this.Qv = null;
        return parent;
    }

    /** The form the widget is on, or null while it is on none. */
    public LuaWidget getFormWidget() {
        LuaWidget widget = this;
        while (widget != null && !(widget instanceof FormWidget)) {
            widget = widget.getParent();
        }
        return widget;
    }

    public boolean isParentTypeFlex() {
        LuaWidget parent = getParent();
        return parent != null && parent.flexParams != null || this.flexParams != null;
    }

    public int getParentWidth() {
        LuaWidget parent = getParent();
        if (parent != null && parent.getWidget() != null) {
            return parent.getWidget().getWidth();
        }
        return parent != null ? parent.getWidth() : 0;
    }

    /** Copies the three property tables a widget is created with into the widget. */
    public void init(LuaTable attributes, LuaTable layout, LuaTable platform) {
        copyEntries(attributes);
        copyEntries(layout);
        copyEntries(platform);
        Object haptic = this.map.get(ATTR_WIDGET_HAPTIC_FEEDBACK);
        this.enableHapticFeedback = haptic instanceof Boolean && (Boolean) haptic;
    }

    private void copyEntries(LuaTable table) {
        if (table == null) {
            return;
        }
        Enumeration keys = table.map.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            if (!this.map.containsKey(key)) {
                this.map.put(key, table.map.get(key));
            }
        }
    }

    /** Copies the properties of another widget into this one. */
    public void copyProperties(LuaWidget source) {
        this.map.putAll(source.map);
        this.controller = source.controller;
        this.segUIWidgetType = source.segUIWidgetType;
        this.hasToUpdateModelDataAndEnableControllerClone = source.hasToUpdateModelDataAndEnableControllerClone;
    }

    /** Sends a property change to the view: the common properties here, the others to HJg. */
    protected void pJg(Object key, Object value) {
        if (this.ov == null || !(key instanceof String)) {
            HJg(key, value);
            return;
        }
        String name = ((String) key).intern();
        if (Objects.equals(name, ATTR_WIDGET_OPACITY) && value instanceof Number) {
            this.ov.setAlpha(((Number) value).floatValue());
        } else if (Objects.equals(name, ATTR_WIDGET_ZINDEX) && value instanceof Number) {
            this.ov.setZ(((Number) value).floatValue());
        } else {
            HJg(key, value);
        }
    }

    /** Lets a pooled main-thread task apply a property change. */
    public static void applyProperty(LuaWidget widget, Object key, Object value) {
        widget.HJg(key, value);
    }

    /** Applies a property the widget handles itself; the base handles visibility and enabling. */
    protected void HJg(Object key, Object value) {
        if (!(key instanceof String) || value == null || value == LuaNil.nil) {
            return;
        }
        String name = ((String) key).intern();
        if (Objects.equals(name, ATTR_WIDGET_ISVISIBLE) && value instanceof Boolean) {
            setVisibility((Boolean) value);
        } else if (Objects.equals(name, ATTR_WIDGET_ENABLE) && value instanceof Boolean) {
            setEnabled((Boolean) value);
        }
    }

    /** The view visibility for a script visibility. */
    public int kJg(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public void setVisible(int visibility) {
        if (this.ov != null) {
            this.ov.setVisibility(visibility);
        }
    }

    public void setX(int x) {
        if (this.ov != null) {
            this.ov.scrollTo(x, this.ov.getScrollY());
        }
    }

    public void setY(int y) {
        if (this.ov != null) {
            this.ov.scrollTo(this.ov.getScrollX(), y);
        }
    }

    /** Wires the touch callbacks the widget's table holds to its view. */
    public void setWidgetEvents() {
        if (this.ov == null) {
            return;
        }
        boolean touchable = false;
        for (String event : DEFAULT_EVENTS) {
            touchable |= getTable(event) != LuaNil.nil;
        }
        if (touchable || !this.Fv.isEmpty()) {
            this.ov.setClickable(true);
        }
    }

    /** Names the view after the widget, for automation and accessibility tools. */
    public void setWidgetID(View view) {
        Object id = getTable(ATTR_WIDGET_ID);
        if (view != null && id != LuaNil.nil && id != null) {
            view.setTag(id.toString());
            this.ov = view;
        }
    }

    public View getViewForAutomation() {
        return getWidget();
    }

    public String getWidgetDefaultProperty() {
        return ATTR_WIDGET_LABEL;
    }

    public Object getWidgetDefaultPropertyValue(String property) {
        Object value = getTable(property);
        return value == LuaNil.nil ? null : value;
    }

    public String[] getWidgetDefaultEvents() {
        return DEFAULT_EVENTS.clone();
    }

    public boolean isInputWidget() {
        return false;
    }

    /** The margins the widget's view has: left, top, right, bottom. */
    public int[] getWidgetViewMargins() {
        int[] margins = new int[4];
        if (this.ov != null && this.ov.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.ov.getLayoutParams();
            margins[0] = params.leftMargin;
            margins[1] = params.topMargin;
            margins[2] = params.rightMargin;
            margins[3] = params.bottomMargin;
        }
        return margins;
    }

    /**
     * Four values (left, top, right, bottom, as a table or array) in screen pixels: values given
     * in pixels are density-independent pixels; other values are percentages of the parent's
     * width (the screen's when there is no parent or it is not measured yet).
     */
    public int[] convertToScreenPixels(Object values, LuaWidget parent, boolean inPixels) {
        int[] result = new int[4];
        Object[] items = null;
        if (values instanceof LuaTable) {
            items = ((LuaTable) values).list.toArray();
        } else if (values instanceof Object[]) {
            items = (Object[]) values;
        }
        if (items == null) {
            return result;
        }
        android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        int base = parent != null ? parent.getWidth() : 0;
        if (base <= 0) {
            base = metrics.widthPixels;
        }
        for (int i = 0; i < 4 && i < items.length; i++) {
            if (!(items[i] instanceof Number)) {
                continue;
            }
            double value = ((Number) items[i]).doubleValue();
            result[i] = inPixels ? (int) Math.round(value * metrics.density) : (int) Math.round(value * base / 100.0);
        }
        return result;
    }

    /** The paddings the widget's view has: left, top, right, bottom. */
    public int[] getWidgetViewPaddings() {
        int[] paddings = new int[4];
        if (this.ov != null) {
            paddings[0] = this.ov.getPaddingLeft();
            paddings[1] = this.ov.getPaddingTop();
            paddings[2] = this.ov.getPaddingRight();
            paddings[3] = this.ov.getPaddingBottom();
        }
        return paddings;
    }

    /** The widget's properties as text, for logging from scripts. */
    public String getPropertiesInfo() {
        StringBuilder builder = new StringBuilder(getType() != null ? getType() : "widget").append(" {");
        Enumeration keys = this.map.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            builder.append(' ').append(key).append('=').append(this.map.get(key)).append(';');
        }
        return builder.append(" }").toString();
    }

    public void setFlexLayoutParams() {
        View view = getWidget();
        if (view != null && this.flexParams != null) {
            view.setLayoutParams(this.flexParams);
        }
    }

    public boolean isMirroringFlexPropertiesRequiredForRTL() {
        return !this.retainFlexPositionProperties && KonyMain.getAppContext() != null
                && KonyMain.getAppContext().getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    public void swapLeftAndRightProperties() {
        Object left = getTable(ATTR_WIDGET_LEFT);
        Object right = getTable(ATTR_WIDGET_RIGHT);
        super.setTable(ATTR_WIDGET_LEFT, right);
        super.setTable(ATTR_WIDGET_RIGHT, left);
        this.isLayoutSwaped = !this.isLayoutSwaped;
    }

    /** The padding table with its left and right values exchanged. */
    public Object swapRTLPaddingValues(Object padding) {
        if (padding instanceof LuaTable && ((LuaTable) padding).list.size() >= 4) {
            LuaTable swapped = new LuaTable(((LuaTable) padding).list.size(), 0);
            swapped.list.addAll(((LuaTable) padding).list);
            Object left = swapped.list.get(0);
            swapped.list.set(0, swapped.list.get(2));
            swapped.list.set(2, left);
            return swapped;
        }
        return padding;
    }

    public int getSegUIWidgetType() {
        return this.segUIWidgetType;
    }

    /** Marks the widget as one built from a row template of a segment. */
    public void setSegUIWidgetType() {
        this.segUIWidgetType = 1;
    }

    public void setIsFromAppLevelWidget(boolean fromAppLevelWidget) {
        this.fromAppLevelWidget = fromAppLevelWidget;
    }

    public boolean isFromAppLevelWidget() {
        return this.fromAppLevelWidget;
    }

    public int getReferenceCount() {
        return this.referenceCount;
    }

    public void increaseReferenceCount() {
        this.referenceCount++;
    }

    public void decreaseReferenceCount() {
        if (this.referenceCount > 0) {
            this.referenceCount--;
        }
    }

    public long getJSObject() {
        return this.jsObject;
    }

    public void setJSObject(long jsObject) {
        this.jsObject = jsObject;
    }

    public boolean isJsObjectCloneCreated() {
        return this.jsObjectCloneCreated;
    }

    /** Marks the native side of a cloned widget as made; the children are cloned by the caller. */
    public void createNativeClone(boolean skipCheck) {
        if (!skipCheck && this.jsObjectCloneCreated) {
            return;
        }
        this.jsObjectCloneCreated = true;
    }

    public String getCloneId() {
        Object id = getTable("cloneId");
        return id == LuaNil.nil || id == null ? null : id.toString();
    }

    /** The id a message of this widget carries: one per widget and name, a new one when it differs. */
    public String getUUID(String name, boolean differs) {
        String key = "uuid_" + name;
        Object uuid = getTable(key);
        if (differs || uuid == LuaNil.nil || uuid == null) {
            uuid = UUID.randomUUID().toString();
            super.setTable(key, uuid);
        }
        return uuid.toString();
    }

    /** Remembers the widget to tell of height changes; null forgets it. */
    public void updateHeightChangeListener(LuaWidget listener) {
        this.heightChangeListener = listener;
    }

    public LuaWidget getHeightChangeListener() {
        return this.heightChangeListener;
    }

    public void reportUIEvent(String category, String event) {
        reportUIEvent(category, event, null);
    }

    /** Hands a UI event of the widget (with its details, if any) to the registered metrics providers. */
    public void reportUIEvent(String category, String event, JSONObject payload) {
        ArrayList<IKonyAPMProvider> providers = KonyAPM.Xg;
        if (providers == null || providers.isEmpty()) {
            return;
        }
        Object id = getTable(ATTR_WIDGET_ID);
        KonyAPMEvent apmEvent = KonyAPMEvent.obtain(id instanceof String ? (String) id : null, category, event);
        LuaWidget form = getFormWidget();
        Object formId = form != null ? form.getTable(ATTR_WIDGET_ID) : null;
        if (formId instanceof String) {
            apmEvent.formId = (String) formId;
        }
        apmEvent.target = this;
        apmEvent.metaData = payload != null ? payload.toString() : null;
        for (IKonyAPMProvider provider : new ArrayList<>(providers)) {
            provider.sendEvent(apmEvent);
        }
        apmEvent.recycle();
    }

    /** Stores an animation to run on the widget; it starts now or when the view is drawn. */
    public void setAnimation(Object definition, Object config, Object callbacks, boolean startNow) {
        this.pendingAnimation = definition instanceof LuaTable ? (LuaTable) definition : null;
        this.pendingAnimationConfig = config instanceof LuaTable ? (LuaTable) config : null;
        this.pendingAnimationCallbacks = callbacks instanceof LuaTable ? (LuaTable) callbacks : null;
        if (startNow && this.pendingAnimation != null) {
            setAnimationNow(this.pendingAnimation, null, true);
        }
    }

    /** Would build the animator of the stored animation without starting it; the definition's keyframe parser is not there yet. */
    public void applyAnimationButDontStart() {
    }

    /** The animator built for the widget's animation; none until one is set up. */
    public AnimationBase getAnimationObject() {
        return this.animationObject;
    }

    public void setAnimationNow(LuaTable animation, Object listener) {
        setAnimationNow(animation, listener, false);
    }

    /** Applies an animation's final properties to the widget and tells the listener it ended. */
    public void setAnimationNow(LuaTable animation, Object listener, boolean restoreOnly) {
        this.kv.add(Integer.valueOf(this.kv.size()));
        if (!restoreOnly && animation != null) {
            Enumeration keys = animation.map.keys();
            while (keys.hasMoreElements()) {
                Object key = keys.nextElement();
                setTable(key, animation.map.get(key));
            }
        }
        if (listener instanceof android.view.animation.Animation.AnimationListener) {
            ((android.view.animation.Animation.AnimationListener) listener).onAnimationEnd(null);
        }
    }

    public void cleanAnimations(boolean collect) {
        if (this.ov != null) {
            this.ov.clearAnimation();
        }
        this.animationObject = null;
        this.animatedTypes.clear();
        if (collect) {
            this.pendingAnimation = null;
            this.pendingAnimationConfig = null;
            this.pendingAnimationCallbacks = null;
            this.kv.clear();
        }
    }

    public boolean hasDragEvents() {
        return getTable(ATTR_WIDGET_DRAG_EVENT) != LuaNil.nil;
    }

    /** Follows a drag over the widget: the view moves with the finger from where it went down. */
    public void handleDragEvent(MotionEvent event) {
        if (this.ov == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragStart = new LuaTable();
                this.dragStart.setTable("x", (double) (event.getRawX() - this.ov.getTranslationX()));
                this.dragStart.setTable("y", (double) (event.getRawY() - this.ov.getTranslationY()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.dragStart != null) {
                    this.ov.setTranslationX(event.getRawX() - ((Double) this.dragStart.getTable("x")).floatValue());
                    this.ov.setTranslationY(event.getRawY() - ((Double) this.dragStart.getTable("y")).floatValue());
                }
                break;
            default:
                this.dragStart = null;
                break;
        }
    }

    /** Sends the swipe in progress to the touch handler. */
    public void sendEvent() {
        if (this.Tg != null && this.Qg != null) {
            this.Tg.onSwipeGesture(this, this.Qg);
        }
    }

    /** Puts a swiped view back where it started. */
    public void resetSwipeMove() {
        this.Qg = null;
        View view = getWidget();
        if (view != null) {
            view.setTranslationX(0);
        }
    }

    // ---- Style and layout values an animation reads and writes (CSSObjectAnimator) ----

    /** The property types (the animator's numbering) an animation has set on the view since it was last cleaned. */
    private final java.util.BitSet animatedTypes = new java.util.BitSet();
    /** The widget's skin values an animation starts from when the script gave none. */
    public final SkinDefaults widgetSkin = new SkinDefaults();

    /** The skin values of the widget's current skin (zero or none without a skin). */
    public class SkinDefaults {
        private ActionHandler skin() {
            Object skin = getTable(ATTR_WIDGET_SKIN);
            return skin != LuaNil.nil ? ThemeManager.resolveTheme(skin) : null;
        }

        public int getDefaultBorderWidth() {
            ActionHandler skin = skin();
            return skin != null ? skin.getBorderWidth() : 0;
        }

        public int getDefaultBorderColor() {
            ActionHandler skin = skin();
            return skin != null ? skin.getBorderColor() : 0;
        }

        public int getDefaultCornerRadius() {
            ActionHandler skin = skin();
            return skin != null ? skin.getCornerRadius() : 0;
        }

        public int[] getDefaultGradientColors() {
            ActionHandler skin = skin();
            return skin != null ? skin.getGradientColors() : null;
        }

        public float[] getDefaultGradientStops() {
            ActionHandler skin = skin();
            return skin != null ? skin.getGradientOffsets() : null;
        }

        /** Skins keep no gradient angle: 0 (left to right). */
        public int getDefaultGradientAngle() {
            return 0;
        }
    }

    public Object getFlexWidth(long unused) { return getTable(ATTR_WIDGET_WIDTH); }
    public Object getFlexHeight(long unused) { return getTable(ATTR_WIDGET_HEIGHT); }
    public Object getFlexLeft(long unused) { return getTable(ATTR_WIDGET_LEFT); }
    public Object getFlexRight(long unused) { return getTable(ATTR_WIDGET_RIGHT); }
    public Object getFlexTop(long unused) { return getTable(ATTR_WIDGET_TOP); }
    public Object getFlexBottom(long unused) { return getTable(ATTR_WIDGET_BOTTOM); }
    public Object getFlexMinWidth(long unused) { return getTable(ATTR_WIDGET_MIN_WIDTH); }
    public Object getFlexMaxWidth(long unused) { return getTable(ATTR_WIDGET_MAX_WIDTH); }
    public Object getFlexMinHeight(long unused) { return getTable(ATTR_WIDGET_MIN_HEIGHT); }
    public Object getFlexMaxHeight(long unused) { return getTable(ATTR_WIDGET_MAX_HEIGHT); }
    public Object getFlexCenterX(long unused) { return getTable(ATTR_WIDGET_CENTERX); }
    public Object getFlexCenterY(long unused) { return getTable(ATTR_WIDGET_CENTERY); }

    /** The layout values in a unit: only dp is asked for (a Double; NaN when unset). */
    public Object getFlexWidth(int unit) { return toDp(getTable(ATTR_WIDGET_WIDTH), true); }
    public Object getFlexHeight(int unit) { return toDp(getTable(ATTR_WIDGET_HEIGHT), false); }
    public Object getFlexLeft(int unit) { return toDp(getTable(ATTR_WIDGET_LEFT), true); }
    public Object getFlexRight(int unit) { return toDp(getTable(ATTR_WIDGET_RIGHT), true); }
    public Object getFlexTop(int unit) { return toDp(getTable(ATTR_WIDGET_TOP), false); }
    public Object getFlexBottom(int unit) { return toDp(getTable(ATTR_WIDGET_BOTTOM), false); }
    public Object getFlexMinWidth(int unit) { return toDp(getTable(ATTR_WIDGET_MIN_WIDTH), true); }
    public Object getFlexMaxWidth(int unit) { return toDp(getTable(ATTR_WIDGET_MAX_WIDTH), true); }
    public Object getFlexMinHeight(int unit) { return toDp(getTable(ATTR_WIDGET_MIN_HEIGHT), false); }
    public Object getFlexMaxHeight(int unit) { return toDp(getTable(ATTR_WIDGET_MAX_HEIGHT), false); }
    public Object getFlexCenterX(int unit) { return toDp(getTable(ATTR_WIDGET_CENTERX), true); }
    public Object getFlexCenterY(int unit) { return toDp(getTable(ATTR_WIDGET_CENTERY), false); }

    public void setFlexWidth(Object value, long unused) { setLayoutValue(ATTR_WIDGET_WIDTH, value); }
    public void setFlexHeight(Object value, long unused) { setLayoutValue(ATTR_WIDGET_HEIGHT, value); }
    public void setFlexLeft(Object value, long unused) { setLayoutValue(ATTR_WIDGET_LEFT, value); }
    public void setFlexRight(Object value, long unused) { setLayoutValue(ATTR_WIDGET_RIGHT, value); }
    public void setFlexTop(Object value, long unused) { setLayoutValue(ATTR_WIDGET_TOP, value); }
    public void setFlexBottom(Object value, long unused) { setLayoutValue(ATTR_WIDGET_BOTTOM, value); }
    public void setFlexMinWidth(Object value, long unused) { setLayoutValue(ATTR_WIDGET_MIN_WIDTH, value); }
    public void setFlexMaxWidth(Object value, long unused) { setLayoutValue(ATTR_WIDGET_MAX_WIDTH, value); }
    public void setFlexMinHeight(Object value, long unused) { setLayoutValue(ATTR_WIDGET_MIN_HEIGHT, value); }
    public void setFlexMaxHeight(Object value, long unused) { setLayoutValue(ATTR_WIDGET_MAX_HEIGHT, value); }
    public void setFlexCenterX(Object value, long unused) { setLayoutValue(ATTR_WIDGET_CENTERX, value); }
    public void setFlexCenterY(Object value, long unused) { setLayoutValue(ATTR_WIDGET_CENTERY, value); }

    private void setLayoutValue(String key, Object value) {
        setTable(key, value != null ? value : LuaNil.nil);
        setFlexLayoutParams();
        if (this.ov != null) {
            this.ov.requestLayout();
        }
    }

    /** A layout value in dp: numbers are dp, "px" and "%" (of the parent's width or height) are converted. */
    private Double toDp(Object value, boolean horizontal) {
        if (value instanceof Double) {
            return ((Double) value).doubleValue() == 9.221120237041091E18 ? Double.NaN : (Double) value;
        }
        if (!(value instanceof String)) {
            return Double.NaN;
        }
        String text = ((String) value).trim().toLowerCase();
        float density = KonyMain.getAppContext() != null
                ? KonyMain.getAppContext().getResources().getDisplayMetrics().density : 1f;
        try {
            if (text.endsWith("dp")) {
                return Double.valueOf(text.substring(0, text.length() - 2));
            }
            if (text.endsWith("px")) {
                return Double.valueOf(text.substring(0, text.length() - 2)) / density;
            }
            if (text.endsWith("%")) {
                View parent = this.Qv != null ? this.Qv.getWidget() : null;
                int size = parent == null ? 0 : horizontal ? parent.getWidth() : parent.getHeight();
                return Double.valueOf(text.substring(0, text.length() - 1)) * size / 100.0 / density;
            }
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public float getWeight() {
        Object weight = getTable(ATTR_WIDGET_CONTAINER_WEIGHT);
        return weight instanceof Double ? ((Double) weight).floatValue() : 0f;
    }

    public float getOpacity() {
        Object opacity = getTable(ATTR_WIDGET_OPACITY);
        return opacity instanceof Double ? ((Double) opacity).floatValue() : 1f;
    }

    public void setOpacity(float opacity) {
        setTable(ATTR_WIDGET_OPACITY, (double) opacity);
        if (this.ov != null) {
            this.ov.setAlpha(opacity);
        }
    }

    public float getZIndex() {
        Object zIndex = getTable(ATTR_WIDGET_ZINDEX);
        return zIndex instanceof Double ? ((Double) zIndex).floatValue() : 1f;
    }

    public void setZIndex(float zIndex) {
        setTable(ATTR_WIDGET_ZINDEX, (double) zIndex);
        if (this.ov != null) {
            this.ov.setZ(zIndex);
        }
    }

    public Object getTransform() {
        return getTable(ATTR_WIDGET_TRANSFORM);
    }

    public void setTransform(Object transform) {
        setTable(ATTR_WIDGET_TRANSFORM, transform != null ? transform : LuaNil.nil);
    }

    public Object getAnchorPointValues() {
        return getTable(ATTR_WIDGET_ANCHOR_POINT);
    }

    public void setAnchorPointValues(LuaTable anchorPoint) {
        setAnchorPointValues((Object) anchorPoint);
    }

    /** The anchor point {x, y} in fractions of the view: the pivot of its transforms. */
    public void setAnchorPointValues(Object anchorPoint) {
        setTable(ATTR_WIDGET_ANCHOR_POINT, anchorPoint != null ? anchorPoint : LuaNil.nil);
        if (this.ov != null && anchorPoint instanceof LuaTable) {
            Object x = ((LuaTable) anchorPoint).getTable("x");
            Object y = ((LuaTable) anchorPoint).getTable("y");
            if (x instanceof Double) {
                this.ov.setPivotX((float) (((Double) x) * this.ov.getWidth()));
            }
            if (y instanceof Double) {
                this.ov.setPivotY((float) (((Double) y) * this.ov.getHeight()));
            }
        }
    }

    public Object getBackgroundColor() { return getTable(ATTR_WIDGET_BACKGROUND_COLOR); }
    public Object getBorderColor() { return getTable(ATTR_WIDGET_BORDER_COLOR); }
    public Object getBorderWidth() { return getTable(ATTR_WIDGET_BORDER_WIDTH); }
    public Object getCornerRadius() { return getTable(ATTR_WIDGET_CORNER_RADIUS); }
    public Object getGradientBorder() { return getTable(ATTR_WIDGET_GRADIENT_BORDER); }

    /** The background an animation starts from: the widget's own, else its skin's color. */
    public Object getDefaultBackgroundColor() {
        Object color = getBackgroundColor();
        if (color != LuaNil.nil) {
            return color;
        }
        Object skin = getTable(ATTR_WIDGET_SKIN);
        return skin != LuaNil.nil ? Integer.valueOf(ThemeManager.resolveTheme(skin).getBackgroundColor()) : LuaNil.nil;
    }

    public Object getDefaultGradientBorderColor() {
        return getGradientBorder();
    }

    /** Whether an animation has set that property type (29 background, 31 gradient border, 32-34 border and corners). */
    public boolean isAnimated(int type) {
        return this.animatedTypes.get(type);
    }

    /** The view's animated background: one shape holding color or gradient, border and corner radius. */
    private android.graphics.drawable.GradientDrawable styleDrawable() {
        if (this.ov == null) {
            return null;
        }
        android.graphics.drawable.Drawable background = this.ov.getBackground();
        if (background instanceof android.graphics.drawable.GradientDrawable) {
            return (android.graphics.drawable.GradientDrawable) background;
        }
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        this.ov.setBackground(shape);
        return shape;
    }

    public void setBackgroundColor(int color) {
        this.animatedTypes.set(29);
        android.graphics.drawable.GradientDrawable shape = styleDrawable();
        if (shape != null) {
            shape.setColor(color);
        }
    }

    public void setBackgroundColor(Object color) {
        if (color instanceof Integer) {
            setBackgroundColor(((Integer) color).intValue());
        } else if (color instanceof String) {
            setBackgroundColor(ColorParser.parseColor((String) color));
        }
    }

    public void setGradientBackground(int[] colors, int angle, float[] stops) {
        this.animatedTypes.set(29);
        android.graphics.drawable.GradientDrawable shape = styleDrawable();
        if (shape != null && colors != null) {
            shape.setOrientation(orientationOf(angle));
            shape.setColors(colors);
        }
    }

    /** A border gradient has no shape of its own: the border takes the gradient's first color. */
    public void setGradientBorder(int[] colors, int angle, float[] stops) {
        this.animatedTypes.set(31);
        android.graphics.drawable.GradientDrawable shape = styleDrawable();
        if (shape != null && colors != null && colors.length > 0) {
            shape.setStroke(this.borderWidthPx, colors[0]);
            this.borderColor = colors[0];
        }
    }

    private int borderWidthPx;
    private int borderColor;

    public void setBorderWidth(int width) {
        this.animatedTypes.set(32);
        this.borderWidthPx = width;
        android.graphics.drawable.GradientDrawable shape = styleDrawable();
        if (shape != null) {
            shape.setStroke(width, this.borderColor);
        }
    }

    public void setBorderWidth(Object width) {
        if (width instanceof Number) {
            setBorderWidth(((Number) width).intValue());
        }
    }

    public void setBorderColor(int color) {
        this.animatedTypes.set(33);
        this.borderColor = color;
        android.graphics.drawable.GradientDrawable shape = styleDrawable();
        if (shape != null) {
            shape.setStroke(this.borderWidthPx, color);
        }
    }

    public void setBorderColor(Object color) {
        if (color instanceof Integer) {
            setBorderColor(((Integer) color).intValue());
        } else if (color instanceof String) {
            setBorderColor(ColorParser.parseColor((String) color));
        }
    }

    public void setCornerRadius(int radius) {
        this.animatedTypes.set(34);
        android.graphics.drawable.GradientDrawable shape = styleDrawable();
        if (shape != null) {
            shape.setCornerRadius(radius);
        }
    }

    public void setCornerRadius(Object radius) {
        if (radius instanceof Number) {
            setCornerRadius(((Number) radius).intValue());
        }
    }

    private static android.graphics.drawable.GradientDrawable.Orientation orientationOf(int angle) {
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1: return android.graphics.drawable.GradientDrawable.Orientation.BL_TR;
            case 2: return android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP;
            case 3: return android.graphics.drawable.GradientDrawable.Orientation.BR_TL;
            case 4: return android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT;
            case 5: return android.graphics.drawable.GradientDrawable.Orientation.TR_BL;
            case 6: return android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM;
            case 7: return android.graphics.drawable.GradientDrawable.Orientation.TL_BR;
            default: return android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /** Brings the restored widget's view up to date with its layout properties. */
    public void restore() {
        View view = getWidget();
        if (view != null) {
            this.ov = view;
            setFlexLayoutParams();
            view.requestLayout();
        }
    }

    public void cleanup() {
        cleanAnimations(true);
        this.ov = null;
        this.gv = KONY_WIDGET_BACKUP;
    }

    /**
     * The widget of the two that should keep the swipe: the current one, after the previous one
     * is put back.
     */
    public static LuaWidget qW(LuaWidget current, LuaWidget previous) {
        if (previous != null && previous != current) {
            previous.resetSwipeMove();
        }
        return current;
    }

    /** Reads the announcement out through the accessibility services, when they are on. */
    public static void announceAccessibilityHint(String text, View source) {
        Context context = source != null ? source.getContext() : KonyMain.getAppContext();
        if (text == null || context == null) {
            return;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(text);
        manager.sendAccessibilityEvent(event);
    }

    /** The colors of a gradient table ("color": a list of color strings). */
    public static int[] getGradientBackgroundColors(Object gradient) {
        if (!(gradient instanceof LuaTable)) {
            return null;
        }
        return getGradientBackgroundColorsFromConstant(((LuaTable) gradient).getTable("color"));
    }

    public static int[] getGradientBackgroundColors(LuaTable gradient) {
        return getGradientBackgroundColors((Object) gradient);
    }

    /** The stops of a gradient table ("color_stops": a list of numbers from 0 to 100). */
    public static float[] getGradientBackgroundColorStops(Object gradient) {
        if (!(gradient instanceof LuaTable)) {
            return null;
        }
        return getGradientBackgroundColorStopsFromConstant(((LuaTable) gradient).getTable("color_stops"));
    }

    public static float[] getGradientBackgroundColorStops(LuaTable gradient) {
        return getGradientBackgroundColorStops((Object) gradient);
    }

    /** The angle of a gradient table, as SkinUtil reads it from a skin. */
    public static int getGradientBackgroundAngle(Object gradient) {
        if (!(gradient instanceof LuaTable)) {
            return 0;
        }
        LuaTable table = (LuaTable) gradient;
        Hashtable<String, Object> values = new Hashtable<>();
        Object type = table.getTable("gradient_type");
        if (type instanceof String) {
            values.put("gradient_type", type);
        }
        Object angle = table.getTable("angle");
        if (angle instanceof Number) {
            values.put("angle", ((Number) angle).doubleValue());
        }
        return SkinUtil.getGradientType(values);
    }

    public static int getGradientBackgroundAngle(LuaTable gradient) {
        return getGradientBackgroundAngle((Object) gradient);
    }

    /** Colors from a list of color strings (a table, vector or array); null unless there are two. */
    public static int[] getGradientBackgroundColorsFromConstant(Object constant) {
        Object[] values = toArray(constant);
        if (values == null || values.length < 2) {
            return null;
        }
        int[] colors = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            if (!(values[i] instanceof String)) {
                return null;
            }
            colors[i] = SkinUtil.parseColor((String) values[i]);
        }
        return colors;
    }

    /** Stops from a list of percentages, as fractions; null unless there are two. */
    public static float[] getGradientBackgroundColorStopsFromConstant(Object constant) {
        Object[] values = toArray(constant);
        if (values == null || values.length < 2) {
            return null;
        }
        float[] stops = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            if (!(values[i] instanceof Number)) {
                return null;
            }
            stops[i] = ((Number) values[i]).floatValue() / 100f;
        }
        return stops;
    }

    private static Object[] toArray(Object constant) {
        if (constant instanceof LuaTable) {
            return ((LuaTable) constant).list.toArray();
        }
        if (constant instanceof Vector) {
            return ((Vector) constant).toArray();
        }
        if (constant instanceof Object[]) {
            return (Object[]) constant;
        }
        return null;
    }
}
