/*
 * Walks LuaWidget trees, where a GestureWidget holds childWidgets and a WidgetWrapper points at a
 * delegate, to clone widgets, rebind controller event handlers and look widgets up by dotted id
 * paths. cloneAndDispatch is the main entry. It uses scanWidgetFlags to fill a two-slot Boolean
 * array, then either clones controllers and posts a WidgetCloneTask, or posts a plain CloneTask.
 * Each of these paths first stamps a fresh cloneId. Both posting methods invoke a method
 * reflectively on the UI handler from KonyMain.wg(). findByPath and findWidgetById share the
 * static foundWidget as their search result.
 */
package melvoRix.ui;

import android.os.Handler;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class JsCloneHelper {
    /**
     * Cycles from 1 to Integer.MAX_VALUE and is added to the current time, so ids taken within the
     * same millisecond still differ; it is only updated inside the synchronized nextCloneId.
     */
    private static volatile long cloneIdCounter;
    /**
     * Key under which each widget's id is read in collectWidgetIds and findWidgetById.
     */
    private static String idKey = "";
    public static final int MODE_BASIC = 1;
    public static final int MODE_WITH_TOUCH = 2;
    public static final String MASTER_TYPE_KEY = "masterType";
    public static final double MASTER_TYPE_VALUE = 1.0;
    /**
     * Result slot shared across findWidgetById's recursion; it must be cleared before a search, as
     * findByPath does, or a stale match comes back at once.
     */
    private static Object foundWidget;

    static long generateId() {
        return nextCloneId();
    }

    /**
     * Clears the applied flag so applyControllerEvents rebinds this node to newController, then
     * recurses: a wrapper's delegate is rebound to the delegate's own controller, while a
     * GestureWidget passes newController to every child.
     */
    public static void propagateEvents(LuaWidget widget, LuaTable newController) {
        widget.clonedControllerEvents = false;
        applyControllerEvents(widget, newController);
        if (widget instanceof WidgetWrapper) {
            WidgetWrapper wrapper = (WidgetWrapper) widget;
            propagateEvents(wrapper.delegate, wrapper.delegate.controller);
        } else if (widget instanceof GestureWidget) {
            GestureWidget group = (GestureWidget) widget;
            ArrayList<LuaWidget> children = group.childWidgets;
            for (int i = 0, len = children.size(); i < len; i++) {
                propagateEvents(children.get(i), newController);
            }
        }
    }

    /**
     * The root must be a GestureWidget or the cast throws. Each wrapper child whose delegate has a
     * controller is bound to the master controller named by that controller's Name entry, and its
     * delegate tree is walked; the two checks are independent, so a child matching both types is
     * walked both ways.
     */
    public static void bindControllers(LuaWidget root) {
        GestureWidget group = (GestureWidget) root;
        ArrayList<LuaWidget> children = group.childWidgets;
        for (int i = 0, len = children.size(); i < len; i++) {
            LuaWidget child = children.get(i);
            if (child instanceof WidgetWrapper) {
                WidgetWrapper wrapper = (WidgetWrapper) child;
                if (wrapper.delegate.controller != null) {
                    MvcUtils.bindMasterController(child, wrapper.delegate, wrapper.delegate.controller.getTable("Name"));
                    bindControllers(wrapper.delegate);
                }
            }
            if (child instanceof GestureWidget) {
                bindControllers(child);
            }
        }
    }

    /**
     * Rebinds each default event of target to the handler that controller holds under the event's
     * callback key; it skips the whole node when it was already done or controller is null.
     */
    public static void applyControllerEvents(LuaWidget target, LuaTable controller) {
        if (target.clonedControllerEvents || controller == null) return;
        String[] defaultEvents = target.getWidgetDefaultEvents();
        for (String ev : defaultEvents) {
            Object raw = target.getTable(ev);
            if (raw == null || raw == LuaNil.nil) continue;
            String methodKey = null;
            if (raw instanceof Function) {
                String cb = ((Function) raw).jscallbackName;
                if (cb != null) {
                    // A callback name of exactly two space-separated words uses the second as the
                    // key, e.g. "x onTap" gives onTap; one word, or three or more, keeps the whole
                    // name.
                    String[] split = cb.split(" ");
                    methodKey = split.length == 2 ? split[1] : cb;
                }
            } else if (raw instanceof String) {
                methodKey = (String) raw;
            }
            if (methodKey != null) {
                Object newMethod = controller.getTable(methodKey);
                // An event whose key is missing from controller keeps its current handler.
                if (newMethod != null && newMethod != LuaNil.nil) {
                    target.setTable(ev, newMethod);
                }
            }
        }
        // Set even when nothing was replaced, so later calls do nothing until propagateEvents
        // clears it.
        target.clonedControllerEvents = true;
    }

    /**
     * Example: with the counter at Integer.MAX_VALUE the modulo gives 0 and the counter restarts
     * at 1; synchronization keeps two threads from reading the same counter value.
     */
    private static synchronized long nextCloneId() {
        cloneIdCounter = cloneIdCounter % Integer.MAX_VALUE + 1;
        return System.currentTimeMillis() + cloneIdCounter;
    }

    /**
     * Does the same as cloneAndDispatch's controller branch, but without the flag scan. It stamps
     * a fresh cloneId and clones controllers. It marks a GestureWidget dirty when any controller
     * was cloned, then posts the clone task.
     */
    public static void cloneWidget(LuaWidget source, LuaWidget dest) {
        source.setTable("cloneId", nextCloneId());
        boolean hasController = JsCloneHelper.prepareControllers(source, false);
        if (source instanceof GestureWidget) {
            ((GestureWidget) source).dirty = hasController;
        }
        JsCloneHelper.postWidgetClone(source, dest, hasController);
    }

    public static void cloneNative(LuaWidget srcWidget, LuaWidget destWidget) {
        srcWidget.setTable("cloneId", nextCloneId());
        createNativeClones(srcWidget, destWidget, false);
    }

    /**
     * Creates native clones depth first, and a node already cloned is skipped together with its
     * whole subtree. Children are created with a null parent, so only the top-level call reports
     * source to its parent. Each container reports its full child list to the listener after all
     * its children are done. Unlike createClonesWithTable, this does not visit a wrapper's
     * delegate.
     */
    public static void createNativeClones(LuaWidget source, LuaWidget parent, boolean skipCheck) {
        if (source.isJsObjectCloneCreated()) return;
        ViewListener listener = KonyMain.Ov();
        source.createNativeClone(skipCheck);
        if (source instanceof GestureWidget) {
            GestureWidget grp = (GestureWidget) source;
            ArrayList<LuaWidget> children = grp.childWidgets;
            for (int i = 0, sz = children.size(); i < sz; i++) {
                createNativeClones(children.get(i), null, true);
            }
            listener.onWidgetsRemoved(source, children);
        }
        if (parent != null) {
            ArrayList<LuaWidget> temp = new ArrayList<>(1);
            temp.add(source);
            listener.onWidgetsRemoved(parent, temp);
        }
    }

    /**
     * Works like createNativeClones, but a wrapper descends into its delegate with the delegate's
     * own controller table, while a container hands lt unchanged to its children.
     */
    public static void createClonesWithTable(LuaWidget source, LuaWidget parent, boolean arg, LuaTable lt) {
        if (source.isJsObjectCloneCreated()) return;
        ViewListener vlistener = KonyMain.Ov();
        source.createNativeClone(arg);
        if (source instanceof WidgetWrapper) {
            WidgetWrapper wrapper = (WidgetWrapper) source;
            createClonesWithTable(wrapper.delegate, null, true, wrapper.delegate.controller);
        } else if (source instanceof GestureWidget) {
            GestureWidget g = (GestureWidget) source;
            ArrayList<LuaWidget> children = g.childWidgets;
            for (int i = 0, sz = children.size(); i < sz; i++) {
                createClonesWithTable(children.get(i), null, true, lt);
            }
            vlistener.onWidgetsRemoved(source, children);
        }
        if (parent != null) {
            ArrayList<LuaWidget> ol = new ArrayList<>(1);
            ol.add(source);
            vlistener.onWidgetsRemoved(parent, ol);
        }
    }

    /**
     * Wraps source and dest in a CloneTask and hands it to the UI handler from KonyMain.wg().
     */
    public static void postCloneTask(LuaWidget source, LuaWidget dest) {
        try {
            Handler uiHandler = KonyMain.wg();
            CloneTask task = new CloneTask(source, dest);
            // The handler class, its parameter type and the method name are resolved at runtime
            // from keyed strings; the method is then invoked on the handler with the task as its
            // only argument.
            Class<?> handlerClass = Class.forName(StringCipher.decodeClassName("", (short) (KeySeed.value() ^ 0xffffe4ba)));
            Class<?> runnableClass = Class.forName(PairKeyCipher.decode("", (short) (KeyMask.value() ^ 0x2a11), (short) (KeyMask.value() ^ 0x6e01)));
            Method m = handlerClass.getMethod(StringCipher.decodeMemberName("?=@@", (short) (KeySalt.value() ^ 0x21c5)), runnableClass);
            try {
                m.setAccessible(true);
                m.invoke(uiHandler, new Object[]{task});
            } catch (InvocationTargetException e) {
                // Unwrapping passes the invoked method's own exception up instead of the
                // reflective wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never completes; it only lets the method end
            // without a return path.
            throw rethrow(thrown);
        }
    }

    /**
     * Follows the same posting path as postCloneTask, but with a WidgetCloneTask that also carries
     * testMode. Callers fill testMode with whether prepareControllers cloned any controller.
     */
    public static void postWidgetClone(LuaWidget original, LuaWidget dest, boolean testMode) {
        try {
            Handler uiHandler = KonyMain.wg();
            WidgetCloneTask cloneTask = new WidgetCloneTask(original, dest, testMode);
            // Decode the handler class name one code point at a time
            short key = (short) (KeyBase.value() ^ 0xffffb31d);
            int[] codePoints = new int[18];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codePoints[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + length));
                length++;
            }
            Class<?> handlerClass = Class.forName(new String(codePoints, 0, length));
            Class<?> runnableClass = Class.forName(KeyedCipher.decodeClassName("", (short) (KeyOffset.value() ^ 0xffffbabd)));
            Method postMethod = handlerClass.getMethod(KeyedCipher.decodeMemberName("", (short) (KeyBase.value() ^ 0xffffd3c0)), runnableClass);
            try {
                postMethod.setAccessible(true);
                postMethod.invoke(uiHandler, new Object[]{cloneTask});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the widget's cached flag array when it has two or more slots. Otherwise it scans in
     * touch mode, folds flags[0] and automation into flags[1], and caches the array. The cached
     * array itself is returned, so a caller that writes to it changes the cache.
     */
    public static Boolean[] getTouchFlags(LuaWidget widget) {
        Boolean[] flags = new Boolean[]{false, false};
        if (widget.hasTemplateTouch_Dolayout_Registered != null && widget.hasTemplateTouch_Dolayout_Registered.length >= 2) {
            flags = widget.hasTemplateTouch_Dolayout_Registered;
        } else {
            scanWidgetFlags(widget, flags, MODE_WITH_TOUCH);
            flags[1] = flags[0] || flags[1] || KonyApplication.automationEnabled;
            widget.hasTemplateTouch_Dolayout_Registered = flags;
        }
        return flags;
    }

    /**
     * Sets flags[0] when a node has a doLayout or drag handler. Sets flags[1] when the node is
     * master type 1.0 or an extended widget, or, in MODE_WITH_TOUCH only, has any touch handler. A
     * node that sets a flag through the first two checks returns at once without scanning its
     * children. Otherwise the scan goes into a wrapper's delegate or a container's children,
     * stopping once flags[0] is true. Flags are only ever set, never cleared.
     */
    public static void scanWidgetFlags(LuaWidget widget, Boolean[] flags, int mode) {
        boolean hasLayout = widget.getTable(LuaWidget.ATTR_WIDGET_DO_LAYOUT) != LuaNil.nil;
        if (hasLayout || widget.getTable(LuaWidget.ATTR_WIDGET_DRAG_EVENT) != LuaNil.nil) {
            flags[0] = true;
            return;
        } else if (widget.getTable("masterType") != LuaNil.nil && widget.getTable("masterType").equals(MASTER_TYPE_VALUE)
                || widget.getTable(LuaWidget.ATTR_WIDGET_IS_EXTENDED_WIDGET) != LuaNil.nil
                && (Boolean) widget.getTable(LuaWidget.ATTR_WIDGET_IS_EXTENDED_WIDGET)) {
            flags[1] = true;
            return;
        } else if (!flags[1] && mode == MODE_WITH_TOUCH) {
            if (widget.getTable(LuaWidget.ATTR_WIDGET_ON_TOUCH_START) != LuaNil.nil
                    || widget.getTable(LuaWidget.ATTR_WIDGET_ON_TOUCH_END) != LuaNil.nil
                    || widget.getTable(LuaWidget.ATTR_WIDGET_ON_TOUCH_MOVE) != LuaNil.nil
                    || widget.getTable(LuaWidget.ATTR_WIDGET_ON_TOUCH_CANCEL) != LuaNil.nil) {
                flags[1] = true;
            }
        }
        // A wrapper is scanned through its delegate; the wrapper's own attributes were already
        // checked above.
        LuaWidget target = (widget instanceof WidgetWrapper) ? ((WidgetWrapper) widget).delegate : widget;
        if (target instanceof GestureWidget) {
            GestureWidget group = (GestureWidget) target;
            ArrayList<LuaWidget> children = group.childWidgets;
            for (int i = 0, len = children.size(); !flags[0] && i < len; i++) {
                scanWidgetFlags(children.get(i), flags, mode);
            }
        }
    }

    /**
     * Adds dotted ids for the tree under parent to idSet, putting nested ids before the id of the
     * child that holds them. Example: with an empty prefix, a wrapper child w whose delegate holds
     * btn names the delegate w. and adds w.btn. It then adds w, and finally the root's own id.
     */
    public static void collectWidgetIds(GestureWidget parent, LinkedHashSet<String> idSet) {
        if (parent == null)
            return;
        String currentPrefix = parent.getGestureName();
        ArrayList<LuaWidget> children = parent.childWidgets;
        int count = parent.childWidgets.size();
        for (int i = 0; i < count; i++) {
            LuaWidget child = children.get(i);
            if (child instanceof GestureWidget) {
                GestureWidget gw = (GestureWidget) child;
                // With an empty prefix, the child container keeps whatever gesture name it already
                // had.
                if (currentPrefix.length() > 0) gw.setGestureName(currentPrefix);
                collectWidgetIds(gw, idSet);
            } else if (child instanceof WidgetWrapper
                    && (child.getTable(MASTER_TYPE_KEY) == LuaNil.nil || !child.getTable(MASTER_TYPE_KEY).equals(MASTER_TYPE_VALUE))) {
                // Only wrappers whose masterType is not 1.0 are descended into; their delegate's
                // prefix is this prefix plus the wrapper's id and a dot.
                WidgetWrapper ww = (WidgetWrapper) child;
                GestureWidget nested = ww.getDelegate();
                if (currentPrefix.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(currentPrefix);
                    sb.append(child.getTable(idKey).toString());
                    sb.append(".");
                    nested.setGestureName(sb.toString());
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(child.getTable(idKey).toString());
                    sb2.append(".");
                    nested.setGestureName(sb2.toString());
                }
                collectWidgetIds(nested, idSet);
            }
            idSet.add(currentPrefix + child.getTable(idKey).toString());
            child.setSegUIWidgetType();
        }
        // A parent with an empty prefix also adds its own id; calls under a non-empty prefix do
        // not.
        if (currentPrefix.length() == 0) {
            idSet.add(parent.getTable(idKey).toString());
        }
    }

    /**
     * A path with no dot is read straight from root, which may return a non-widget value or
     * LuaNil.nil. Otherwise each key is followed as a widget attribute. When a key is missing on a
     * wrapper, its delegate tree is searched by id and the first match is returned at once,
     * ignoring any keys left. A failed search keeps current for the next key. A missing key on any
     * other widget gives null.
     */
    public static Object findByPath(GestureWidget root, String path) {
        if (root == null) return null;
        String[] keys = path.split("\\.");
        if (keys != null && keys.length == 1) {
            return root.getTable(path);
        }
        LuaWidget current = root;
        for (String key : keys) {
            if (current.getTable(key) != LuaNil.nil) {
                // Every attribute followed along the path must be a LuaWidget, or the cast throws.
                current = (LuaWidget) current.getTable(key);
            } else if (current instanceof WidgetWrapper) {
                foundWidget = null;
                WidgetWrapper ww = (WidgetWrapper) current;
                Object found = findWidgetById(ww.getDelegate(), key);
                if (found != null) return (LuaWidget) found;
            } else {
                return null;
            }
        }
        return current;
    }

    /**
     * Searches depth first through containers only, not wrapper delegates, and compares ids
     * case-insensitively while skipping null ids. The match is kept in foundWidget, which also
     * tells enclosing loops to stop, and every level returns it.
     */
    private static Object findWidgetById(GestureWidget container, String val) {
        if (container == null) return null;
        ArrayList<LuaWidget> children = container.childWidgets;
        for (int i = 0, sz = children.size(); i < sz; i++) {
            LuaWidget current = children.get(i);
            if (current instanceof GestureWidget) {
                findWidgetById((GestureWidget) current, val);
                if (foundWidget != null) break;
            } else {
                Object val2 = current.getTable(idKey);
                if (val2 != null && val2.toString().equalsIgnoreCase(val)) {
                    foundWidget = current;
                    break;
                }
            }
        }
        return foundWidget;
    }

    /**
     * This and shouldClone return true whenever automation is enabled, whatever their arguments.
     */
    public static boolean orAutomation(boolean condition) {
        return condition || KonyApplication.automationEnabled;
    }

    public static boolean shouldClone(boolean hasDragLayout, boolean hasTouch) {
        return hasDragLayout || hasTouch || KonyApplication.automationEnabled;
    }

    /**
     * Clones controllers across the tree and returns true if any node got one or isGesture was
     * already true. Once true, the value stays true, because each child receives the running value
     * and can only set it. A wrapper's delegate gets a cloned master controller, and the walk
     * continues in the delegate. Other nodes need a controller name and the update flag. The
     * controller is stored both in the field and under the controller table entry.
     */
    public static boolean prepareControllers(LuaWidget target, Boolean isGesture) {
        Boolean needsClone = isGesture;
        if (target instanceof WidgetWrapper) {
            WidgetWrapper wrapper = (WidgetWrapper) target;
            wrapper.delegate.controller = (LuaTable) MvcUtils.getClonedMasterController(target);
            wrapper.delegate.setTable("controller", wrapper.delegate.controller);
            target = wrapper.delegate;
            needsClone = true;
        } else if (target.getTable("_konyControllerName") != LuaNil.nil && target.hasToUpdateModelDataAndEnableControllerClone) {
            target.controller = (LuaTable) MvcUtils.getClonedController(target);
            target.setTable("controller", target.controller);
            needsClone = true;
        }
        if (target instanceof GestureWidget) {
            GestureWidget g = (GestureWidget) target;
            ArrayList<LuaWidget> children = g.childWidgets;
            for (int i = 0, sz = children.size(); i < sz; i++) {
                needsClone = prepareControllers(children.get(i), needsClone);
            }
        }
        return needsClone;
    }

    /**
     * With childFlag true, any flag or automation leads to the controller-cloning path through
     * postWidgetClone. Otherwise, only flags[0] or automation posts a plain CloneTask, and with
     * neither nothing is posted. Example: a tree whose only handler is onTouchStart sets flags[1]
     * in touch mode, so childFlag true clones it. With childFlag false, the basic scan leaves both
     * flags false, so without automation nothing is posted. The method returns flags[0] in every
     * case.
     */
    public static boolean cloneAndDispatch(LuaWidget source, LuaWidget dest, boolean childFlag) {
        Boolean[] flags = new Boolean[]{false, false};
        if (childFlag) {
            scanWidgetFlags(source, flags, MODE_WITH_TOUCH);
        } else {
            scanWidgetFlags(source, flags, MODE_BASIC);
        }
        // hasTouchHandlers is flags[0], set by layout or drag handlers; hasDragOrLayout is
        // flags[1], set by the master, extended or touch checks.
        boolean hasTouchHandlers = flags[0];
        boolean hasDragOrLayout = flags[1];
        if (childFlag && shouldClone(hasDragOrLayout, hasTouchHandlers)) {
            source.setTable("cloneId", nextCloneId());
            boolean hasController = prepareControllers(source, false);
            if (source instanceof GestureWidget) {
                ((GestureWidget) source).dirty = hasController;
            }
            postWidgetClone(source, dest, hasController);
        } else if (orAutomation(hasTouchHandlers)) {
            source.setTable("cloneId", nextCloneId());
            postCloneTask(source, dest);
        }
        return hasTouchHandlers;
    }

    /**
     * Returns flags[0] from a basic scan: true only for doLayout or drag handlers found before the
     * scan stops, never for touch handlers alone.
     */
    public static boolean hasTouchHandlers(LuaWidget widget) {
        Boolean[] flags = new Boolean[]{false, false};
        scanWidgetFlags(widget, flags, MODE_BASIC);
        return flags[0];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable, checked or not, is thrown
        // unchanged.
        throw (T) thrown;
    }
}
