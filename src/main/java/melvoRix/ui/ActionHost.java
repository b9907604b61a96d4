/*
 * Hosts a bottom sheet dialog configured from a Lua table and drives it through two separate
 * states. The lifecycle state (state) moves from uninitialized to initialized when the model's
 * basicConfig and any queued properties are merged in. The view state (viewState) is attached only
 * while a SheetDialog exists. Properties set before initialization wait in pendingTable; later
 * ones go to the inherited table and, while attached, reach the live dialog through applyProperty.
 * After a dismissal, finishDismiss either resets everything back to uninitialized or only releases
 * the dialog and keeps the stored properties.
 */
package melvoRix.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;

public class ActionHost extends ActionTarget2 {

    private static final String MODEL_NAME = "BottomSheetModel";

    /**
     * Keys read from the Lua config table; applyTable copies only these keys, and applyProperty
     * and createSheet react only to them. They are public and not final, so reassigning one
     * changes the key that every lookup in this class uses.
     */
    public static String PEEK_HEIGHT = "peekHeight";
    public static String CONTENT_WIDGET = "contentWidget";
    public static String BACKGROUND_TRANSPARENCY = "backgroundTransparency";
    public static String SKIP_COLLAPSED = "skipCollapsed";

    /**
     * Callback keys; values stored under them are kept as plain objects and later posted to the
     * main handler as a message's obj.
     */
    public static String ON_COLLAPSED = "onCollapsed";
    public static String ON_EXPANDED = "onExpanded";
    public static String ON_SETTLED = "onSettled";
    public static String ON_DISMISS = "onDismiss";
    public static String ON_DRAGGING_STARTED = "onDraggingStarted";
    public static String ON_SLIDING = "onSliding";
    public static String ON_SHOW = "onShow";

    /**
     * Null until createSheet runs and again after cleanup; methods that touch it either check
     * viewState or test it for null first.
     */
    SheetDialog sheet;
    LuaWidget contentWidget;
    View sheetView;
    /**
     * Set by requestDismiss when it dismisses a showing dialog, so that finishDismiss performs a
     * full resetSheet instead of only cleanup.
     */
    private boolean pendingDismiss;
    
    
    /**
     * Lifecycle values reported by getWidgetState; initialize moves state from 0 through 1 to 2,
     * and resetSheet is the only place in this class that sets it back to 0.
     */
    static int STATE_UNINITIALIZED = 0;
    public static int STATE_INITIALIZING = 1;
    static int STATE_INITIALIZED = 2;
    int state =  STATE_UNINITIALIZED;
    Object spareValue = null;

    /**
     * Compared against the inherited viewState; in this class only createSheet sets it to attached
     * and only cleanup sets it back to detached.
     */
    static int VIEW_DETACHED = 0;
    static int VIEW_ATTACHED = 1;
    private LuaTable configTable;
    /**
     * Holds setTable calls made while uninitialized; a later put for the same key overwrites the
     * earlier one, and initialize replays the entries after basicConfig so they take precedence
     * over it.
     */
    private HashMap<Object, Object> pendingTable;

    /**
     * Current Lua callbacks, null when unset; the static getters below let the helper classes
     * built with this host read them.
     */
    private Object onCollapsedCallback = null;
    private Object onExpandedCallback = null;
    private Object onDragStartCallback = null;
    private Object onDismissCallback = null;
    private Object onSettledCallback = null;
    private Object onSlidingCallback = null;
    private Object onShowCallback = null;

    /**
     * Each listener is created once with this host and installed again on every new SheetDialog,
     * so the same objects serve every dialog this host creates.
     */
    DismissCallback dialogListener = new DismissListener(this);
    Action backListener = new ScheduledAction(this);
    Refreshable2 refreshListener = new ResultCallback3(this);
    ReadyCallback readyCallback = new ReleaseCallback(this);
    Refreshable stateRefreshable = new CallbackRunner2(this);
    FloatCallback selectionCallback = new SelectionCallbackImpl(this);
    SheetHandler sheetHandler = new DeferredStep(this);

    /**
     * The inherited table is sized from the config's entry count, or 0 for a null table.
     * applyTable writes through super.setTable, so these values land in the table directly instead
     * of in pendingTable even though state is still uninitialized.
     */
    public ActionHost(LuaTable configTable) {
        super(0, configTable != null ? configTable.map.size() : 0, 1.0F, true);
        this.configTable = configTable;
        applyTable(configTable);
    }

    /**
     * Initializes first so that the posted ActionRunnable finds basicConfig and queued values
     * already in the table; the runnable is handed to KonyMain.Eo rather than run here.
     */
    private void scheduleShow() {
        if(this.state == ActionHost.STATE_UNINITIALIZED) {
            initialize();
        }
        Runnable showBottomSheet = new ActionRunnable(this);
        KonyMain.Eo(showBottomSheet);
    }

    /**
     * Static bridges that let the helper classes constructed with this host reach its private
     * callbacks and its private send and show methods.
     */
    static Object getOnSettledCallback(ActionHost host) {
        return host.onSettledCallback;
    }

    static Object getOnSlidingCallback(ActionHost host) {
        return host.onSlidingCallback;
    }

    static Object getOnShowCallback(ActionHost host) {
        return host.onShowCallback;
    }

    /**
     * Clears every stored property and tears down the dialog, then returns to uninitialized, so
     * the next getTable or scheduleShow reloads basicConfig and setTable calls queue again until
     * then.
     */
    private void resetSheet() {
        if (this.map != null) {
            this.map.clear();
        }
        cleanup();
        this.state = STATE_UNINITIALIZED;
    }

    /**
     * Setting INITIALIZING first means a getTable or setTable reached while basicConfig is being
     * applied neither starts a second initialize nor queues into pendingTable.
     */
    private void initialize() {
        this.state = ActionHost.STATE_INITIALIZING;
        applyBasicConfig();
        this.state = ActionHost.STATE_INITIALIZED;
    }

    static Object getOnExpandedCallback(ActionHost host) {
        return host.onExpandedCallback;
    }

    /**
     * Releases the previous widget before installing the new one, so only one content widget is
     * parented to this host at a time. Needs this.sheet to exist: createSheet builds it before
     * calling here, and applyProperty only gets this far while attached.
     */
    private void attachContent(LuaWidget contentView) {

        releaseContent();

        this.contentWidget = contentView;
        this.contentWidget.setParent(this);

        // Register for height changes
        this.contentWidget.updateHeightChangeListener(this);
        View sheetContent = this.contentWidget.getWidget();
        
        // FlexLayoutView content is flagged as embedded in a sheet; any other view type is set as
        // content unchanged.
        if (sheetContent instanceof FlexLayoutView) {
            ((FlexLayoutView) sheetContent).setEmbeddedInSheet(true);
            ((FlexLayoutView) sheetContent).setSheetLayout(true);
        }
        this.sheet.setContentView(sheetContent);
    }

    /**
     * Copies the eleven known keys from a Lua table into the inherited table, skipping any that
     * read as LuaNil.nil so that an absent key never overwrites a value already stored; every
     * other key in the table is ignored.
     */
    private void applyTable(LuaTable table) {

        Object value = table.getTable(PEEK_HEIGHT);
        if (value != LuaNil.nil) {
            super.setTable(PEEK_HEIGHT, value);
        }
        
        value = table.getTable(SKIP_COLLAPSED);
        if(value != LuaNil.nil){
        	super.setTable(SKIP_COLLAPSED, value);
        }

        value = table.getTable(CONTENT_WIDGET);
        if (value != LuaNil.nil) {
            super.setTable(CONTENT_WIDGET, value);
        }

        value = table.getTable(ON_COLLAPSED);
        if (value != LuaNil.nil) {
            super.setTable(ON_COLLAPSED, value);
        }
        
        value = table.getTable(ON_DISMISS);
        if (value != LuaNil.nil) {
            super.setTable(ON_DISMISS, value);
        }
        
        value = table.getTable(ON_DRAGGING_STARTED);
        if (value != LuaNil.nil) {
            super.setTable(ON_DRAGGING_STARTED, value);
        }
        
        value = table.getTable(ON_EXPANDED);
        if (value != LuaNil.nil) {
            super.setTable(ON_EXPANDED, value);
        }
        
        value = table.getTable(ON_SETTLED);
        if (value != LuaNil.nil) {
            super.setTable(ON_SETTLED, value);
        }
        
        value = table.getTable(ON_SLIDING);
        if (value != LuaNil.nil) {
            super.setTable(ON_SLIDING, value);
        }
        
        value = table.getTable(ON_SHOW);
        if (value != LuaNil.nil) {
            super.setTable(ON_SHOW, value);
        }
        
        value = table.getTable(BACKGROUND_TRANSPARENCY);
        if (value != LuaNil.nil) {
            super.setTable(BACKGROUND_TRANSPARENCY, value);
        }
    }

    static void dispatchMessage(ActionHost host, Object callback) {
        host.sendMessage(callback);
    }

    static void requestShow(ActionHost host) {
        host.scheduleShow();
    }

    /**
     * Reads the model's basicConfig through the JS VM and merges it, then replays the queued
     * setTable calls on top; clearing pendingTable afterwards makes each queued value apply only
     * once.
     */
    private void applyBasicConfig() {
        LuaTable basicConfig = (LuaTable) KonyJSVM.getModelProperty(getJSObject(), "basicConfig");
        applyTable(basicConfig);
        if(this.pendingTable != null) {
            for (Object key : this.pendingTable.keySet()) {
                super.setTable(key, this.pendingTable.get(key));
            }
            this.pendingTable = null;
        }
    }

    /**
     * Posts the callback to the KonyMain.wg() handler as a message with what set to 1, the
     * callback as obj, the float under key0 and hideProgress set to true; for example a progress
     * of 0.5F travels as a Float under key0. A null callback sends nothing.
     */
    private void sendMessageWithProgress(Object LuaContext, float a) {
        if (LuaContext != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = LuaContext;
            Bundle data = new Bundle(2);
            data.putSerializable("key0", a);
            data.putSerializable("hideProgress", true);
            msg.setData(data);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(msg);
        }
    }

    /**
     * Same message as sendMessageWithProgress but with only the hideProgress entry.
     */
    private void sendMessage(Object LuaContext) {
        if (LuaContext != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = LuaContext;
            Bundle data = new Bundle(1);
            data.putSerializable("hideProgress", true);
            msg.setData(data);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(msg);
        }
    }

    static Object getOnDragStartCallback(ActionHost host) {
        return host.onDragStartCallback;
    }

    static void dispatchMessageWithProgress(ActionHost host, Object callback, float progress) {
        host.sendMessageWithProgress(callback, progress);
    }

    /**
     * Makes both states ready: initializes when needed and builds a dialog only when none is
     * attached, so repeated calls reuse the current sheet.
     */
    private void prepareSheet() {
        if(this.state ==  ActionHost.STATE_UNINITIALIZED) {
            initialize();
        }

        if(viewState == VIEW_DETACHED) {
           createSheet();
        }

    }
    /**
     * Cleans up the current widget and empties the dialog's content; contentWidget stays assigned,
     * and attachContent replaces it right after.
     */
    private void releaseContent(){
        if(contentWidget != null) {
            contentWidget.cleanup();
        }
        if(this.sheet != null) {
            this.sheet.clearContent();
        }
    }

    static Object getOnDismissCallback(ActionHost host) {
        return host.onDismissCallback;
    }

    static Object getOnCollapsedCallback(ActionHost host) {
        return host.onCollapsedCallback;
    }

    /**
     * Registers this sheet with ActiveScreenManager, then obtains a Looper through a reflective
     * static call and compares its thread with the calling thread. On that thread it hands a
     * ResultRunner to a method of the KonyMain.wg() handler that is also resolved by reflection;
     * on any other thread it falls back to scheduleShow.
     */
    public void postOnMainLooper() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            if(ActiveScreenManager.getInstance() != null) {
                ActiveScreenManager.getInstance().registerSheet(this);
            }

            Thread thread = Thread.currentThread();
            // The class name is rebuilt from codes read from a CodeReader, each adjusted by a key
            // and its index; classCodes has room for at most 17 codes.
            short classKey = (short) (KeyBase.value() ^ 0x4634);
            int[] classCodes = new int[17];
            CodeReader classReader = new CodeReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int code = classReader.nextCode();
                CharCodec codec = CharCodec.forCode(code);
                classCodes[classLength] = codec.fromValue(codec.toValue(code) - (classKey ^ classLength));
                classLength++;
            }
            Class<?> looperOwner = Class.forName(new String(classCodes, 0, classLength));
            Class[] noTypes = new Class[0];
            Object[] noArgs = new Object[0];
            short methodKey = (short) (KeyOffset.value() ^ 0xffffc511);
            short methodShift = (short) (KeyOffset.value() ^ 0xffffba35);
            int[] methodCodes = new int[13];
            CodeReader methodReader = new CodeReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int code = methodReader.nextCode();
                CharCodec codec = CharCodec.forCode(code);
                methodCodes[methodLength] = codec.fromValue(codec.toValue(code) - (methodKey + methodLength) - methodShift);
                methodLength++;
            }
            Method looperGetter = looperOwner.getDeclaredMethod(new String(methodCodes, 0, methodLength), noTypes);
            Object looper;
            try {
                looperGetter.setAccessible(true);
                // Invoking with a null receiver works only because the resolved method is static.
                looper = looperGetter.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause makes callers see the invoked method's own exception rather
                // than the reflection wrapper.
                throw e.getCause();
            }
            // Run through the UI handler when called on the looper's own thread
            if (thread == ((Looper) looper).getThread()) {
                Handler uiHandler = KonyMain.wg();
                ResultRunner runner = new ResultRunner(this);
                // The handler class and its single parameter type are resolved by name; because
                // the method is then found with getMethod, it has to be public.
                Class<?> handlerClass = Class.forName(FieldNameBuilder.decodeString("", (short) (BuildInfo.value() ^ 0xffffc353),
                        (short) (BuildInfo.value() ^ 0xffffd638)));
                Class[] parameterTypes = new Class[1];
                short typeKey = (short) (KeyStep.value() ^ 0x276b);
                int[] typeCodes = new int[18];
                CodeReader typeReader = new CodeReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int code = typeReader.nextCode();
                    CharCodec codec = CharCodec.forCode(code);
                    typeCodes[typeLength] = codec.fromValue(codec.toValue(code) - (KeyTable.entries[typeLength % KeyTable.entries.length] ^ typeKey + typeLength));
                    typeLength++;
                }
                parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
                Object[] handlerArgs = {runner};
                short nameKey = (short) (KeyShift.value() ^ 0xffffa305);
                short nameStep = (short) (KeyShift.value() ^ 0xffff867b);
                int[] nameCodes = new int[4];
                CodeReader nameReader = new CodeReader("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    int code = nameReader.nextCode();
                    CharCodec codec = CharCodec.forCode(code);
                    nameCodes[nameLength] = codec.fromValue(codec.toValue(code) - (nameLength * nameStep ^ nameKey));
                    nameLength++;
                }
                Method handlerMethod = handlerClass.getMethod(new String(nameCodes, 0, nameLength), parameterTypes);
                try {
                    handlerMethod.setAccessible(true);
                    handlerMethod.invoke(uiHandler, handlerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }else{
                scheduleShow();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected void applyProperty(Object LuaTableKey, Object value) {

        if(viewState == VIEW_DETACHED) {
            return;
        }

        String propertyKey = ((String)LuaTableKey).intern();

        if(Objects.equals(propertyKey, CONTENT_WIDGET)) {
            if (value != null && value != LuaNil.nil) {
                if (value instanceof String) {
                    // A String value is taken as a sub-view controller name and turned into a
                    // widget; a null or non-widget result leaves the current content in place.
                    value = MvcUtils.initializeSubViewController(value);
                }
                if (value != null && value instanceof LuaWidget) {
                    attachContent((LuaWidget) value);
                }
            }
        }

        if(Objects.equals(propertyKey, PEEK_HEIGHT)) {
            if (value != null && value != LuaNil.nil) {
                // CommonUtil.Hg converts the value and the result is cast to Double and truncated,
                // so 300.0 becomes a peek height of 300; a null conversion leaves the peek height
                // unchanged.
                Object value2 = CommonUtil.Hg(value, 1);
                if (value2 != null) {
                    int peekHeight = ((Double) value2).intValue();
                    this.sheet.setPeekHeight(peekHeight);
                }
            }
        }

        if(Objects.equals(propertyKey, SKIP_COLLAPSED)) {
            if (value != null && value != LuaNil.nil) {
                Object value2 = CommonUtil.wg(value);
                this.sheet.setSkipCollapsed((Boolean) value2);
            }
        }
        
        if(Objects.equals(propertyKey, BACKGROUND_TRANSPARENCY)) {
            if (value != null && value != LuaNil.nil) {
                Object value2 = CommonUtil.Hg(value, 1);
                if (value2 != null) {
                    // intValue truncates toward zero, so 40.7 becomes 40 before it is passed to
                    // setBlur.
                    int alpha = ((Double) value2).intValue();
                    this.sheet.setBlur(alpha);
                }
            }
        }

        // For callback keys, null or LuaNil.nil clears the stored field, and sendMessage posts
        // nothing for a null callback.
        if(Objects.equals(propertyKey, ON_COLLAPSED)) {
            if (value != null && value != LuaNil.nil) {
                this.onCollapsedCallback = value;
            }
            else{
                this.onCollapsedCallback = null;
            }
        }
        
        if(Objects.equals(propertyKey, ON_EXPANDED)) {
            if (value != null && value != LuaNil.nil) {
                this.onExpandedCallback = value;
            }
            else{
                this.onExpandedCallback = null;
            }
        }
        
        if(Objects.equals(propertyKey, ON_DRAGGING_STARTED)) {
            if (value != null && value != LuaNil.nil) {
                this.onDragStartCallback = value;
            }
            else{
                this.onDragStartCallback = null;
            }
        }
        
        if(Objects.equals(propertyKey, ON_DISMISS)) {
            if (value != null && value != LuaNil.nil) {
                this.onDismissCallback = value;
            }
            else{
                this.onDismissCallback = null;
            }
        }
        
        if(Objects.equals(propertyKey, ON_SLIDING)) {
            if (value != null && value != LuaNil.nil) {
                this.onSlidingCallback = value;
            }
            else{
                this.onSlidingCallback = null;
            }
        }
        
        if(Objects.equals(propertyKey, ON_SETTLED)) {
            if (value != null && value != LuaNil.nil) {
                this.onSettledCallback = value;
            }
            else{
                this.onSettledCallback = null;
            }
        }

        // Listeners are installed again on every call, including calls for keys handled above, so
        // the current dialog carries all seven of them.
        this.sheet.setDialogListener(dialogListener);
        this.sheet.setBackListener(backListener);
        this.sheet.setDismissHandler(refreshListener);
        this.sheet.setDismissCallback(readyCallback);
        this.sheet.setStateListener(stateRefreshable);
        this.sheet.setSelectionHandler(selectionCallback);
        this.sheet.setHandler(sheetHandler);
    }

    /**
     * When the dialog is showing, marks pendingDismiss and dismisses so that finishDismiss does
     * the full reset later; otherwise resets at once, dropping the stored properties and the
     * lifecycle state.
     */
    public void requestDismiss() {

        Dialog dialog = this.sheet;
        if(dialog != null && dialog.isShowing()) {
            this.pendingDismiss = true;
            dismissSheet();
        }else{
            resetSheet();
        }
    }

    /**
     * Builds a new SheetDialog on the activity context and applies every stored property from the
     * inherited table, here also reading onShow. A nil callback entry leaves the earlier callback
     * field as it was. Marking the view attached at the end is what lets applyProperty reach the
     * dialog.
     */
    public void createSheet(){

        Object value;

        this.sheet = new SheetDialog(KonyMain.getActContext());

        value = super.getTable(CONTENT_WIDGET);

        if(value != LuaNil.nil){

            if (value instanceof String) {
                value = MvcUtils.initializeSubViewController(value);
            }

            if (value != null && value instanceof LuaWidget) {
                attachContent((LuaWidget) value);
            }
        }

        value = super.getTable(PEEK_HEIGHT);

        if(value != LuaNil.nil){
            Object value2 = CommonUtil.Hg(value, 1);
            if (value2 != null) {
                int peekHeight = ((Double) value2).intValue();
                this.sheet.setPeekHeight(peekHeight);
            }

        }

        value = super.getTable(SKIP_COLLAPSED);

        if(value != LuaNil.nil){
            // A null conversion skips the call, so setSkipCollapsed never receives null.
            value = CommonUtil.wg(value);
            if (value != null) {
                this.sheet.setSkipCollapsed((Boolean) value);
            }
        }
        
        value = super.getTable(BACKGROUND_TRANSPARENCY);

        if(value != LuaNil.nil){
            value = CommonUtil.Hg(value, 1);
            if (value != null) {
                int a = ((Double) value).intValue();
                this.sheet.setBlur(a);
            }
        }
        
        value = super.getTable(ON_COLLAPSED);
        if(value != LuaNil.nil) {
            this.onCollapsedCallback = value;
        }
        
        value = super.getTable(ON_EXPANDED);
        if(value != LuaNil.nil) {
            this.onExpandedCallback = value;
        }
        
        value = super.getTable(ON_DRAGGING_STARTED);
        if(value != LuaNil.nil) {
            this.onDragStartCallback = value;
        }
        
        value = super.getTable(ON_DISMISS);
        if(value != LuaNil.nil) {
            this.onDismissCallback = value;
        }
        
        value = super.getTable(ON_SLIDING);
        if(value != LuaNil.nil) {
            this.onSlidingCallback = value;
        }
        
        value = super.getTable(ON_SHOW);
        if(value != LuaNil.nil) {
            this.onShowCallback = value;
        }
        
        value = super.getTable(ON_SETTLED);
        if(value != LuaNil.nil) {
            this.onSettledCallback = value;
        }

        this.sheet.setDialogListener(dialogListener);
        this.sheet.setBackListener(backListener);
        this.sheet.setDismissHandler(refreshListener);
        this.sheet.setDismissCallback(readyCallback);
        this.sheet.setStateListener(stateRefreshable);
        this.sheet.setSelectionHandler(selectionCallback);
        this.sheet.setHandler(sheetHandler);

        viewState = VIEW_ATTACHED;
    }

    /**
     * Does nothing while detached. Otherwise cleans the content widget, empties and drops the
     * dialog and marks the view detached; the stored table and lifecycle state are kept, so a
     * later createSheet can rebuild the same sheet.
     */
    @Override
    public void cleanup(){

        if(viewState == VIEW_DETACHED) {
            return;
        }

        if (this.sheet != null) {
            this.sheetView = this.sheet.getContent();
            if(contentWidget != null) {
                contentWidget.cleanup();
            }
            if(this.sheet != null) {
                this.sheet.clearContent();
            }
            this.sheetView = null;
        }
        this.sheet = null;
        viewState = VIEW_DETACHED;
    }

    /**
     * Builds the dialog on demand only when an activity context exists and its ZR() is non-null;
     * otherwise returns silently and nothing is shown.
     */
    public void showSheet() {
        
        if(viewState == VIEW_DETACHED) {
            if(KonyMain.getActContext() ==  null) {
                return;
            }

           if(KonyMain.getActContext().ZR() == null) {
               return;
           }

            createSheet();
        }

        if(this.sheet != null) {
            this.sheet.show();
        }

    }

    /**
     * The widget-tree queries return null or 0 because the host has no view of its own.
     */
    @Override
    public LuaWidget getChildWidget(String s) {
        return null;
    }

    @Override
    public ArrayList<LuaWidget> getChildWidgets() {
        return null;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public LuaWidget getParent() {
        return null;
    }

    @Override
    public Hashtable getProperties() {
        return null;
    }

    @Override
    public Object getProperty(String s) {
        return null;
    }

    /**
     * Reading triggers initialization, so the first lookup already sees basicConfig and the queued
     * values.
     */
    @Override
    public Object getTable(Object LuaTableKey) {

       if(this.state ==  ActionHost.STATE_UNINITIALIZED) {
            initialize();
        }

        return super.getTable(LuaTableKey);
    }

    @Override
    public String getType() {
        return "BottomSheet";
    }

    @Override
    public View getWidget() {
        return null;
    }

    /**
     * Reports the lifecycle value (0, 1 or 2), not viewState.
     */
    @Override
    public int getWidgetState() {
        return this.state;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void handleOrientationChange(int orientation) {
    }

    /**
     * Acts only on a showing dialog: clears the activity caches, dismisses and unregisters from
     * ActiveScreenManager. The sheet object and viewState are left for finishDismiss to release.
     */
    public void dismissSheet() {
        Dialog dialog = this.sheet;
        if(dialog != null && dialog.isShowing()) {
            KonyMain.getActContext().clearCaches();
            this.sheet.dismiss();
            if(ActiveScreenManager.getInstance() != null) {
                ActiveScreenManager.getInstance().unregisterSheet(this);
            }
        }
    }

    /**
     * A dismissal started by requestDismiss resets everything; any other dismissal only releases
     * the dialog and keeps the stored properties for the next show.
     */
    public void finishDismiss() {
        if(this.pendingDismiss) {
            this.pendingDismiss = false;
            resetSheet();
        }else{
            cleanup();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setFocus() {
    }
    @Override
    public void setFontColor(Object[] colors) {
    }
    @Override
    public void setHeight(int height) {
    }
    /**
     * Before initialization, values go only to pendingTable and stay invisible to super.getTable
     * until initialize replays them. Afterwards they are stored and, while attached, forwarded
     * through onPropertyChanged.
     */
    @Override
    public void setTable(Object LuaTableKey, Object LuaTableValue) {

        if(this.state ==  ActionHost.STATE_UNINITIALIZED) {
            if(this.pendingTable == null ) {
                this.pendingTable = new HashMap<Object, Object>();
            }
            this.pendingTable.put(LuaTableKey, LuaTableValue);
            return;
        }

        super.setTable(LuaTableKey, LuaTableValue);

        if(viewState == VIEW_ATTACHED) {
            onPropertyChanged(LuaTableKey, LuaTableValue);
        }
    }
    @Override
    public void setVisibility(boolean visible) {
    }
    @Override
    public void setWeight() {
    }
    @Override
    public void setWidth(int width) {
    }

    /**
     * Ignored while detached; the value is converted with CommonUtil.Hg and truncated, so 3.0
     * becomes state 3, which is passed to setState.
     */
    public void applyStateValue(Object value) {
        if(viewState != VIEW_ATTACHED) {
            return;
        }
        Object value2 = CommonUtil.Hg(value, 1);
        int state = ((Double) value2).intValue();

        if(this.sheet != null) {
            this.sheet.setState(state);
        }
    }

    /**
     * T is inferred as RuntimeException at the call sites, so the unchecked cast lets any
     * Throwable, checked or not, be thrown without a throws clause; the RuntimeException return
     * type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
