/*
 * Wraps an AR scene view as a scriptable widget. The constructors copy selected script-table
 * properties into the widget's own table. getWidget builds an ArSceneLayout from those values the
 * first time a view is needed while gv is KONY_WIDGET_BACKUP, and building it sets gv to
 * KONY_WIDGET_RESTORE. The public AR calls (start, resume, pause, prepare, the anchor adders and
 * initOnUiThread) first check isArSupported, whose answer is cached in a static field, and most
 * touch the renderer only in that restore state. Touch registrations live per finger count in
 * fingerAnchors, which the renderer gets as its touch targets, and are removed through the id
 * string that registerTouch returns. cleanup drops the renderer and returns to the backup state,
 * so the next getWidget rebuilds it.
 */
package melvoRix.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.View;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

public class ArRendererWidget extends LuaWidget{


    /**
     * Table key for a nested table whose anchorType entry getAnchorType reads to choose the
     * renderer mode.
     */
    public static String SCENE_CONFIG_KEY = "sceneConfig";
    /**
     * loadProperties does not copy this key, so createRenderer sees a skin only if one was stored
     * through setTable first.
     */
    public static String PLACEHOLDER_SKIN_KEY = "placeholderSkin";
    // Minimum OpenGL ES version required by the AR renderer
    private static final double MIN_GL_VERSION = 3.0;

    /**
     * Read in createRenderer to switch renderer placement on; when the lookup resolves to null,
     * placement stays off.
     */
    public static String ENABLE_CLOUD_ANCHORS_KEY = "enableCloudAnchors";
    public static String ANCHOR_TYPE_KEY = "anchorType";
    public static String PLACEHOLDER_TEXT_KEY = "placeholderText";
    /**
     * Created by createRenderer and set back to null by cleanup.
     */
    private ArSceneLayout renderer = null;
    /**
     * View cached by getWidget; cleanup clears it so the next renderer's view is fetched again.
     */
    View widgetView = null;
    /**
     * Set by resume and cleared by pause; while true, getWidget resets the renderer whenever it
     * has to produce a fresh view.
     */
    boolean running = false;

    /**
     * Maps a finger count to the GestureHelpers registered for it, keyed by registration index;
     * that index is the middle part of the ids from registerTouch.
     */
    protected SparseArray<SparseArray<GestureHelper>> fingerAnchors = new SparseArray<>();
    /**
     * Maps a finger count to its detectors, keyed by insertion position as assigned in
     * addGestureDetector.
     */
    private SparseArray<SparseArray<GestureDetector>> gestureDetectors = new SparseArray<SparseArray<GestureDetector>>();
    /**
     * Cached result of isArSupported, shared by all instances; stays null until a check completes
     * without throwing.
     */
    public static Boolean glVersionSupported;

    private static final String EMPTY = "";

    /**
     * Sizes the superclass table from the combined entry counts of the three tables, treating a
     * null table as empty, e.g. 5, 2 and null give 7.
     */
    public ArRendererWidget(LuaTable properties, LuaTable layoutProperties, LuaTable platformProperties) {
        // calculate the property length in runtime
        super(0, (properties != null ? properties.map.size() : 0) + (layoutProperties != null ? layoutProperties.map.size() : 0) + (platformProperties!=null ? platformProperties.map.size():0), 1.0F, true);
        this.loadProperties(properties, layoutProperties, platformProperties);
    }

    /**
     * loadProperties reads the widget table directly, so it must not be null; createClone passes a
     * widget itself here.
     */
    public ArRendererWidget(LuaTable properties) {
        this.loadProperties(properties,null,null);
    }

    /**
     * Returns the cached answer when present. Otherwise it decodes an argument string, a class
     * name, a parameter type name and a method name at runtime. It looks the method up by
     * reflection, invokes it on the app context with the decoded argument and casts the result to
     * ActivityManager. It then compares the device's GL ES version with MIN_GL_VERSION. Any
     * failure, including the cause of an InvocationTargetException, is rethrown unchecked through
     * sneakyThrow, so a failure reaches callers instead of a false result.
     */
    public static boolean isArSupported() {
        try {
            Boolean supported = glVersionSupported;
            if(supported != null) {
                return supported;
            }

            // Reads the GL ES version from the device configuration through reflection.
            Context ctx = KonyMain.getAppContext();
            // Each character's index is shifted back by a key-table entry XORed with this
            // seed-derived key plus its position; the array holds at most eight characters.
            short argumentKey = (short) (PcgRandom.getSeedValue() ^ 0xffffe9f1);
            int[] argumentChars = new int[8];
            EncodedStringReader argumentReader = new EncodedStringReader("");
            int argumentLength = 0;
            while (argumentReader.hasNext()) {
                int codePoint = argumentReader.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                argumentChars[argumentLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.KEYS[argumentLength % KeyTable.KEYS.length] ^ argumentKey + argumentLength));
                argumentLength++;
            }
            String argument = new String(argumentChars, 0, argumentLength);

            // The class name is decoded with a position-scaled step XORed with a key, and it has
            // room for 23 characters.
            short classKey = (short) (KeyVault.getCachedValue() ^ 0x1ddb);
            short classStep = (short) (KeyVault.getCachedValue() ^ 0x6b5e);
            int[] classChars = new int[23];
            EncodedStringReader classReader = new EncodedStringReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                classChars[classLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (classLength * classStep ^ classKey));
                classLength++;
            }
            // A name that does not resolve to a class throws here and is rethrown by the outer
            // catch.
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));

            //Create a class array for method arguments
            Class<?>[] parameterTypes = new Class<?>[1];
            // The parameter type name shifts each index by its position plus an offset minus a
            // key, and it has room for 16 characters.
            short typeOffset = (short) (KeyProviderA.getValue() ^ 0xffffa3f6);
            short typeKey = (short) (KeyProviderA.getValue() ^ 0xffffb4eb);
            int[] typeChars = new int[16];
            EncodedStringReader typeReader = new EncodedStringReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                typeChars[typeLength] = decoder.fromIndex(typeOffset + typeLength + decoder.toIndex(codePoint) - typeKey);
                typeLength++;
            }
            parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));

            //Create an objects array with values for method arguments
            Object[] parameterObjects = {argument};

            // getMethod finds only public methods, inherited ones included, that take exactly the
            // parameter types given.
            Method m = targetClass.getMethod(KeyTable.decode("", (short) (RandomSource.nextInt2() ^ 0x6515)), parameterTypes);
            Object result;
            try {
                m.setAccessible(true);
                result = m.invoke(ctx, parameterObjects);
            }catch(InvocationTargetException e) {
                throw e.getCause();
            }
            // A result of any other type throws ClassCastException, which the catch below
            // rethrows.
            String openGlVersionString = ((ActivityManager) result).getDeviceConfigurationInfo().getGlEsVersion();
            // For example, "3.2" parses to 3.2, which is at least 3.0, so the cache holds true;
            // "2.0" caches false.
            glVersionSupported = (Double.parseDouble(openGlVersionString) >= MIN_GL_VERSION) ? true : false;
            return glVersionSupported;
        } catch (Throwable thrown) {
            // sneakyThrow always throws; writing throw here only lets this branch end the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies the id unconditionally, before init runs, and copies visibility, scene config,
     * placeholder text and the cloud-anchor flag only when they are not nil.
     */
    private void loadProperties(LuaTable properties, LuaTable layoutProperties, LuaTable platformProperties) {
        super.setTable(ATTR_WIDGET_ID, properties.getTable(ATTR_WIDGET_ID));
        super.init(properties, layoutProperties, platformProperties);
        Object visible = properties.getTable(ATTR_WIDGET_ISVISIBLE);
        if(visible!= LuaNil.nil){
            super.setTable(ATTR_WIDGET_ISVISIBLE,visible);
        }
        Object sceneConfigtable = properties.getTable(SCENE_CONFIG_KEY);
        if (sceneConfigtable != LuaNil.nil) {
            super.setTable(SCENE_CONFIG_KEY, sceneConfigtable);
        }

        Object placeholderText = properties.getTable(PLACEHOLDER_TEXT_KEY);
        if (placeholderText != LuaNil.nil) {
            super.setTable(PLACEHOLDER_TEXT_KEY, placeholderText);
        }

        Object enableCloudAnchors = properties.getTable(ENABLE_CLOUD_ANCHORS_KEY);
        if (enableCloudAnchors != LuaNil.nil) {
            super.setTable(ENABLE_CLOUD_ANCHORS_KEY, enableCloudAnchors);
        }

    }
    /**
     * Builds the renderer only from values already stored in the table, so a nil entry leaves the
     * renderer's own default in place. The last step sets gv to KONY_WIDGET_RESTORE, which the
     * other methods check before calling the renderer.
     */
    private void createRenderer()
    {
        this.renderer = new ArSceneLayout(KonyMain.getActContext());
        this.renderer.setTouchTargets(fingerAnchors);
        Object id = super.getTable(ATTR_WIDGET_ID);
        if (id != LuaNil.nil) {
            // The id is cast to String, so a stored id of any other type throws
            // ClassCastException.
            this.renderer.setViewKey((String)id);
        }

        Object visible = super.getTable(ATTR_WIDGET_ISVISIBLE);
        if(visible!=LuaNil.nil){
            // The cast unboxes, so a stored visibility must be a Boolean.
            if((boolean)visible){
                this.renderer.setVisibility(View.VISIBLE);
            }else{
                this.renderer.setVisibility(View.GONE);
            }
        }

        Object placeholderText = super.getTable(PLACEHOLDER_TEXT_KEY);
        if(placeholderText!= LuaNil.nil) {
            // A string shows the placeholder label with that text; any other non-nil value clears
            // and hides it.
            if (placeholderText instanceof String) {
                this.renderer.placeholderView.setVisibility(View.VISIBLE);
                this.renderer.placeholderView.setText((String) placeholderText);
            } else {
                this.renderer.placeholderView.setText(EMPTY);
                this.renderer.placeholderView.setVisibility(View.GONE);
            }
        }

        Object placeholderSkin = super.getTable(PLACEHOLDER_SKIN_KEY);
        if (placeholderSkin != LuaNil.nil) {
            SkinStyle placeholderSkinStyle= ThemeManager.resolveTheme(placeholderSkin);
            this.renderer.placeholderView.setNormalSkin(placeholderSkinStyle);
            this.renderer.placeholderView.refreshAll();
        }

        Object enableCloudAnchors = CommonUtil.wg(super.getTable(ENABLE_CLOUD_ANCHORS_KEY));
        // A null lookup result leaves placement disabled.
        this.renderer.setPlacementEnabled(enableCloudAnchors != null ? (boolean) enableCloudAnchors : false);
        // getAnchorType gives -1 when no scene config table is stored.
        this.renderer.setMode(getAnchorType());
        gv = KONY_WIDGET_RESTORE;
        if (KonyMain.ey) {
            setWidgetID(this.renderer);
        }
    }

    /**
     * Package-level access to the renderer, which is null before createRenderer runs and again
     * after cleanup.
     */
    static ArSceneLayout getRenderer(ArRendererWidget widget) {
        return widget.renderer;
    }

    /**
     * On a supported device it does nothing until the restore state is reached. It configures
     * augmented images before loading the database with the given images and callback.
     */
    synchronized public void startAr(Vector augmentedImages, Function onload_success_callback) {
        if (isArSupported()) {
            if (gv == KONY_WIDGET_RESTORE) {
                this.renderer.configureAugmentedImages();
                this.renderer.loadAugmentedImageDatabase(augmentedImages, onload_success_callback);
            }
        } else {
            // An unsupported device gets this message rather than an exception.
            KonyApplication.yg().hmg(0, "", "This device does not support ARRenderer");
        }
    }

    /**
     * Applies one changed property to the live renderer and returns at once while gv is
     * KONY_WIDGET_BACKUP. Keys not handled here fall through to the superclass.
     */
    @Override
    protected void HJg(Object key, Object value) {
        if(gv == KONY_WIDGET_BACKUP) {
            return;
        }

        // The key must be a String, or this cast throws ClassCastException.
        key = ((String)key).intern();
        if (Objects.equals(key, ATTR_WIDGET_ISVISIBLE)) {
            Object callback = CommonUtil.Hg(value,0);
            if(callback != null) {
                boolean v = ((Boolean)callback).booleanValue();
                if(v) {
                    this.renderer.setVisibility(View.VISIBLE);
                }else{
                    this.renderer.setVisibility(View.GONE);
                }
            }
        }else  if(Objects.equals(key, SCENE_CONFIG_KEY)){
            // Works out the mode again from the stored scene config through getAnchorType.
            if(this.renderer!=null)
                this.renderer.setMode(getAnchorType());
        }else if (Objects.equals(key, PLACEHOLDER_TEXT_KEY)) {
            if (value instanceof String) {
                this.renderer.placeholderView.setVisibility(View.VISIBLE);
                this.renderer.placeholderView.setText((String) value);
            } else {
                this.renderer.placeholderView.setText(EMPTY);
                this.renderer.placeholderView.setVisibility(View.GONE);
            }
        }else if(Objects.equals(key, PLACEHOLDER_SKIN_KEY)){
            SkinStyle placeholderSkinStyle= ThemeManager.resolveTheme(value);
            this.renderer.placeholderView.setNormalSkin(placeholderSkinStyle);
            this.renderer.placeholderView.refreshAll();
        } else {
            super.HJg(key, value);
        }

    }

    /**
     * Reads anchorType from the scene config table and passes it with 1 and a default of Double
     * 4.0 to CommonUtil.Yg. It truncates the Double returned, e.g. 2.7 becomes 2. It returns -1
     * when no table is stored.
     */
    public int getAnchorType(){
        Object sceneConfig = super.getTable(SCENE_CONFIG_KEY);
        if(sceneConfig!= LuaNil.nil && sceneConfig instanceof LuaTable){
            Object anchorType = ((LuaTable)sceneConfig).getTable(ANCHOR_TYPE_KEY);
            return ((Double) CommonUtil.Yg(anchorType, 1, Double.valueOf(4.0))).intValue();
        }
        return -1;
    }

    /**
     * Finds the detector by identity in the list for this finger count, removes it, and drops that
     * list from the map once it is empty.
     */
    public void removeGestureDetector(GestureDetector gestureDetector, int type) {
        SparseArray<GestureDetector> gdetectors = (SparseArray)this.gestureDetectors.get(type);
        if (gdetectors != null) {
            int index = gdetectors.indexOfValue(gestureDetector);
            gdetectors.remove(gdetectors.keyAt(index));
            if (gdetectors.size() == 0) {
                this.gestureDetectors.remove(type);
            }
        }
    }

    /**
     * On a supported device, wraps this widget and args in a WidgetRefreshTask2 and hands it to
     * KonyMain.Eo.
     */
    public void initOnUiThread(final LuaTable args){

        if(isArSupported()) {
            KonyMain.Eo(new WidgetRefreshTask2(this, args));
        } else {
            KonyApplication.yg().hmg(0, "", "This device does not support ARRenderer");
        }
    }

    /**
     * Marks the widget running even before a renderer exists, so the next getWidget that builds a
     * view also resets it.
     */
    synchronized public void resume() {
        if (isArSupported()) {
            this.running = true;
            if (gv == KONY_WIDGET_RESTORE) {
                this.renderer.reset();
            }
        } else {
            KonyApplication.yg().hmg(0, "", "This device does not support ARRenderer");
        }
    }

    /**
     * Registers a tap callback for a finger count taken from options.fingers (default 1), which
     * must be a Double. It returns an id of the form fingers-index-tapKind for removeTouchHandler
     * to parse. For a touchType other than TAP, a helper is still stored but null is returned.
     */
    public String registerTouch(int touchType, Object options, Object callback) {
        Object fingerValue;
        int fingers = 1;
        if ((options != LuaNil.nil) && (fingerValue = ((LuaTable) options).getTable("fingers")) != LuaNil.nil) {
            fingers = ((Double) fingerValue).intValue();
        }
        GestureListener l = new GestureListener(fingers);
        l.setWidget(this);
        GestureHelper gHelper = new GestureHelper(fingers,l);
        SparseArray<GestureHelper> anchorIndex = null;
        if(fingerAnchors.indexOfKey(fingers) < 0){
            anchorIndex = new SparseArray<GestureHelper>();
        }else{
            anchorIndex = fingerAnchors.get(fingers);
        }
        // The new index is the current count, e.g. with helpers at keys 0 and 1 the new one goes
        // to key 2.
        int index =0;
        index = anchorIndex.size();
        anchorIndex.put(index, gHelper);
        // Written back because the inner array may have just been created.
        fingerAnchors.put(fingers,anchorIndex);

        // A second helper built on the same listener l; only its detector is registered, and only
        // in the restore state.
        GestureHelper gHelpers = new GestureHelper(fingers, l);
        if (gv == KONY_WIDGET_RESTORE) {
            this.addGestureDetector(gHelpers.gestureDetector, gHelpers.mode);
        }

        GestureListener gptr = gHelpers.gestureListener;
        String rid = null;
        if (touchType == GestureWidget.TAP.intValue()) {
            Object taps;
            // Any taps value other than 1 keys the callback by touchType itself; an absent or
            // single tap uses touchType - 1. For example, two fingers and a first single tap give
            // "2-0-" followed by SINGLE_TAP.
            if ((options != LuaNil.nil) && (taps = ((LuaTable) options).getTable("taps")) != LuaNil.nil && ((Double) taps).intValue() != 1) {
                gptr.callbacks.put(new Integer(touchType), callback);
                gptr.configs.put(new Integer(touchType), options);
                rid = fingers + "-" + index + "-" + GestureListener.MULTI_TAP.toString();
            } else {
                gptr.callbacks.put(new Integer(touchType - 1), callback);
                gptr.configs.put(new Integer(touchType - 1), options);
                rid = fingers + "-" + index + "-" + GestureListener.SINGLE_TAP.toString();
            }
        }
        return rid;
    }

    /**
     * Configures augmented images without loading a database, under the same lock as startAr.
     */
    public void prepareRenderer(){
        synchronized(this) {
            if (isArSupported()) {
                if (gv == KONY_WIDGET_RESTORE) {
                    this.renderer.configureAugmentedImages();
                }
            } else {
                KonyApplication.yg().hmg(0, "", "This device does not support ARRenderer");
            }
        }

    }

    /**
     * Anchor kind 1 marks primary anchors; the secondary and default adders pass 2 and 0 to the
     * same renderer call.
     */
    synchronized public void addPrimaryAnchors(LuaTable anchors) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (isArSupported()) {
            if (gv == KONY_WIDGET_RESTORE) {
                this.renderer.createAnchorFromTable(anchors, 1);
            }
        } else {
            KonyApplication.yg().hmg(0, "", "This device does not support ARRenderer");
        }
    }

    /**
     * Resets and empties the renderer, then returns to the backup state so getWidget calls
     * createRenderer again. Touch registrations and detectors are kept.
     */
    @Override
    public void cleanup() {
        if(this.renderer != null) {
            this.renderer.reset();
            this.widgetView = null;
            this.renderer.removeAllViews();
        }

        this.renderer = null;
        gv = KONY_WIDGET_BACKUP;
    }

    @Override
    public LuaWidget createClone() {
        // Builds the clone from this widget's table and copies properties over. Visibility is
        // applied again only when the lookup resolves non-null. Left and right properties are
        // swapped for right-to-left layouts unless the layout is already swapped.
        ArRendererWidget clone = new ArRendererWidget(this);
        clone.copyProperties(this);
        clone.setSegUIWidgetType();
        Object visible = CommonUtil.Hg(super.getTable(ATTR_WIDGET_ISVISIBLE), 0);
        if(visible!=null)
            clone.setVisibility(((Boolean)visible).booleanValue());
        if(!isLayoutSwaped && isMirroringFlexPropertiesRequiredForRTL()){
            clone.swapLeftAndRightProperties();
        }
        return clone;
    }

    synchronized public void addSecondaryAnchors(LuaTable anchors) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (isArSupported()) {
            if (gv == KONY_WIDGET_RESTORE) {
                this.renderer.createAnchorFromTable(anchors, 2);
            }
        } else {
            KonyApplication.yg().hmg(0, "", "This device does not support ARRenderer");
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
    public String getID() {
        return super.getTable(ATTR_WIDGET_ID).toString();
    }

    @Override
    public LuaWidget getParent() {
        return this.Qv;
    }

    @Override
    public Hashtable getProperties() {
        return new Hashtable();
    }

    @Override
    public Object getProperty(String name) {
        return super.getTable(name);
    }

    @Override
    public String getType() {
        return "";
    }

    /**
     * Returns the cached view when there is one. Otherwise it builds the renderer if in the backup
     * state, caches the renderer's view, and resets the renderer when running on a supported
     * device.
     */
    @Override
    public View getWidget(){
        if (this.widgetView != null) {
            return this.widgetView;
        }
        if(gv==KONY_WIDGET_BACKUP){
            this.createRenderer();
        }
        if (this.widgetView == null) {
            this.widgetView = this.renderer.asView();
        }
        if (this.running && isArSupported()) this.renderer.reset();
        return this.widgetView;
    }
    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void handleOrientationChange(int orientation) {
    }

    /**
     * Parses an id made by registerTouch, e.g. "2-0-…" gives fingers 2 and index 0; an id without
     * exactly three parts is ignored. The third part goes through parseDouble, so a non-numeric
     * value throws. It is then used as the callback key. Once the listener has no callbacks left,
     * its detector is unregistered and the helper is dropped from fingerAnchors.
     */
    public void removeTouchHandler(Object id) {
        String [] s = id.toString().split("-");
        if (s.length != 3) {
            return;
        }
        int fingers = Integer.parseInt(s[0]);
        int index = Integer.parseInt(s[1]);
        int taps =(int) Double.parseDouble(s[2].toString());

        SparseArray<GestureHelper> anchoridx = fingerAnchors.get(fingers);
        //Already destroyed
        if (anchoridx == null) {
            return;
        }

        //Check (gHelper is already destroyed)
        GestureHelper gHelper = null;
        gHelper = anchoridx.get(index);
        if (gHelper == null) {
            return;
        }

        //Check Gesture Listeners
        GestureListener gptr = null;
        gptr = gHelper.gestureListener;
        if (gptr == null) {
            return;
        }

        if ((id instanceof Double) && (taps == 1)) {
            if (gptr.callbacks.get(taps-1) != null) {
                gptr.callbacks.remove(new Integer(taps-1));
                gptr.configs.remove(new Integer(taps-1));
            }
        }
        if (gptr.callbacks.get(taps) != null) {
            gptr.callbacks.remove(new Integer(taps));
            gptr.configs.remove(new Integer(taps));
        }

        if(gptr.callbacks.isEmpty()){
            if(gv == KONY_WIDGET_RESTORE){
                this.removeGestureDetector(gHelper.gestureDetector, fingers);
            }

            gHelper.gestureDetector = null;
            gHelper.gestureListener = null;
            // Removes the helper, and then the finger entry when it was the last one, so a
            // repeated call with the same id stops at the first null check.
            if (fingerAnchors.indexOfKey(fingers) >= 0) {
                fingerAnchors.get(fingers).remove(index);
                int len = fingerAnchors.get(fingers).size();
                if (len == 0) {
                    fingerAnchors.remove(fingers);
                }
            }
        }
    }

    /**
     * Clears running before clearing anchors, so getWidget will not reset the renderer while
     * paused.
     */
    synchronized public void pause(){
        if (isArSupported()) {
            this.running = false;
            if (gv == KONY_WIDGET_RESTORE) {
                this.renderer.clearAnchors();
            }
        } else {
            KonyApplication.yg().hmg(0, "", "This device does not support ARRenderer");
        }
    }

    public void addDefaultAnchors(LuaTable anchors) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (isArSupported()) {
            if (gv == KONY_WIDGET_RESTORE) {
                this.renderer.createAnchorFromTable(anchors, 0);
            }
        } else {
            KonyApplication.yg().hmg(0, "", "This device does not support ARRenderer");
        }
    }

    /**
     * Appends the detector under a key equal to the current size, e.g. the third detector for two
     * fingers gets key 2. The list is written back because it may be new.
     */
    public void addGestureDetector(GestureDetector gestureDetector, int type) {

            SparseArray gDetectors;
            if (this.gestureDetectors.indexOfKey(type) < 0) {
                gDetectors = new SparseArray();
            } else {
                gDetectors = (SparseArray)this.gestureDetectors.get(type);
            }
            gDetectors.put(gDetectors.size(), gestureDetector);
            this.gestureDetectors.put(type, gDetectors);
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
     * Always stores the value; in the restore state it also passes the key and value to pJg.
     */
    @Override
    public void setTable(Object key, Object value) {
        super.setTable(key, value);

        if (gv == KONY_WIDGET_RESTORE) {
           this.pJg(key, value);
        }

    }

    @Override
    public void setVisibility(boolean visible) {
        // Stores the flag so a later createRenderer or createClone sees it, and applies it
        // directly only in the restore state.
        super.setTable(ATTR_WIDGET_ISVISIBLE,new Boolean(visible));
        if(gv == KONY_WIDGET_RESTORE) {
                this.renderer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setWeight() {
    }

    @Override
    public void setWidth(int width) {
    }

    @Override
    public String toString() {
        return "LuaCanvas: " + this.getTable(ATTR_WIDGET_ID);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast is never checked at
        // runtime and the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
