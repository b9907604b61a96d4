/*
 * Hosts an ARCore and Sceneform fragment inside a RelativeLayout and turns script LuaTables into
 * anchored 3D models and augmented-image settings, sending results back to script Function
 * callbacks through invokeCallback. An anchor request enters at createAnchorFromTable, which
 * validates the table and builds an AnimationConfig and an ArAnchorState, then hands a file path
 * to loadLocalModel or a raw resource id to putPendingAnchor. resolveAndPlace later turns a loaded
 * state into a local, hosted or resolved Anchor, and attachAnchorNode puts the model into the
 * scene. The anchors map, keyed by request name and locked on itself, is shared by all these steps
 * and by removeAnchor and clearAnchors, so dropping an entry stops a placement that is still
 * loading. setViewKey must run before attachArFragment, because it sets the fragment tag prefix
 * and the container id the fragment is added into.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.ar.core.Anchor;
import com.google.ar.core.AugmentedImageDatabase;
import com.google.ar.core.Config;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Point;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.ux.TransformableNode;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

public class ArSceneLayout extends RelativeLayout implements TimeRange, CanvasComponent {
    /**
     * State values passed as createAnchorFromTable's second argument and stored in
     * ArAnchorState.state. resolveAndPlace hosts the new anchor in the cloud for 1 and resolves a
     * cloud anchor by label for 2. The same numbers also pick plane filters in hitTestAnchor,
     * where 1 means horizontal planes and 2 means vertical planes.
     */
    public static final int MODE_PLACED = 1;
    public static final String EMPTY_NAME = "";
    public static final int MODE_LOCAL = 1;
    private static final Double UNIT_SCALE = 1.0;
    public static final String EMPTY_TAG = "";
    /**
     * Status numbers sent as the first value of each callback table: 1 for success and 0 for
     * error. CALLBACK_DONE and CALLBACK_FAILURE are aliases of these two values.
     */
    public static final Integer CALLBACK_SUCCESS = 1;
    protected static final String EMPTY_PREFIX = "";
    public static final int MODE_NONE = 0;
    /**
     * Two levels of SparseArrays holding gesture helpers, set by setTouchTargets. dispatchTouch
     * gives each touch to every helper in both levels and does nothing while this is null.
     */
    private SparseArray<SparseArray<GestureHelper>> touchTargets;
    /**
     * Gates createAnchorFromTable for states 1 and 2. When it is false, those requests fail with
     * an error callback before any model lookup or loading starts.
     */
    public boolean placementEnabled;
    public static final int MODE_HOSTED = 2;
    public static final int MAX_MODE_INDEX = 3;
    public static final Integer CALLBACK_DONE = CALLBACK_SUCCESS;
    public static final int MODE_RESOLVE = 2;
    /**
     * Used throughout as a plain zero: the start index of loops, View.VISIBLE in setVisible, the
     * initial containerId and an argument of the failure report in loadAugmentedImageDatabase.
     */
    public static final int DEFAULT_SCALE_INDEX = 0;
    public static final Integer CALLBACK_ERROR = 0;
    public static final Integer CALLBACK_FAILURE = CALLBACK_ERROR;
    /**
     * The value d in createAnchorFromTable starts at ZERO_SCALE. It is compared with ZERO_SCALE
     * and UNIT_SCALE to choose how the model string becomes a path or resource.
     */
    private static final Double ZERO_SCALE = 0.0;
    /**
     * Filter value 4 makes hitTestAnchor accept any trackable. createAnchorFromTable falls back to
     * it when the layout mode is outside 0 to 3.
     */
    public static final int MODE_AUTO = 4;
    Context context;
    /**
     * Full-size, centered label added in the constructor. It is the only child view this class
     * adds itself.
     */
    public final TitleLabel placeholderView;

    /**
     * Set by attachArFragment and cleared by detachArFragment. resolveAndPlace,
     * configureAugmentedImages and loadAugmentedImageDatabase check it and its scene view for
     * null. hitTestAnchor and attachAnchorNode use it directly, so the fragment must be attached
     * before they run.
     */
    CloudAnchorFragment arFragment;
    /**
     * Timestamp text that attachArFragment appends to fragmentTag. While it is null, the next
     * attach appends a fresh one, and detachArFragment sets it back to null.
     */
    String fragmentTagSuffix = null;
    protected String fragmentTag = null;
    /**
     * View id the fragment is added into. setViewKey gives this layout the same id through setId,
     * which makes this layout the intended container.
     */
    protected int containerId = DEFAULT_SCALE_INDEX;
    /**
     * Maps each request name to its anchor state and keeps insertion order. Every access in this
     * class synchronizes on the map, because loading is handed to queued tasks. Whether a state is
     * still present decides if resolveAndPlace goes on with a placement.
     */
    public LinkedHashMap<String, ArAnchorState> anchors = new LinkedHashMap<>();
    /**
     * Builds the placeholder label. Gravity 17 is Gravity.CENTER, rule 13 is
     * RelativeLayout.CENTER_IN_PARENT with -1 meaning true, and the -1, -1 layout params are
     * MATCH_PARENT in both directions.
     */
    public ArSceneLayout(Context context) {
        super(context);
        this.context = context;
        TitleLabel titleLabel = new TitleLabel(context);
        this.placeholderView = titleLabel;
        titleLabel.setText(EMPTY_NAME);
        this.placeholderView.setGravity(17);
        this.placeholderView.refreshState();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(13, -1);
        this.placeholderView.setLayoutParams(layoutParams);
        addView(this.placeholderView);
    }

    /**
     * Static bridges such as this one let objects built with this layout call its private methods.
     * Each bridge only forwards its arguments to the instance method of the same purpose.
     */
    static void createRenderableFor(ArSceneLayout arSceneLayout, String str, ArAnchorState arAnchorState, AnimationConfig animationConfig) {
        arSceneLayout.createRenderable(str, arAnchorState, animationConfig);
    }

    /**
     * i is the raw resource id that createAnchorFromTable found. The state is registered before
     * the ModelLoadTask is queued, so resolveAndPlace's membership check can later pass, and
     * removeAnchor or clearAnchors can cancel the request while the task runs. A second request
     * with the same name would replace the earlier entry, but createAnchorFromTable rejects
     * duplicate names first.
     */
    private void putPendingAnchor(int i, ArAnchorState arAnchorState) {
        synchronized (this.anchors) {
            this.anchors.put(arAnchorState.payload.name, arAnchorState);
        }
        KonyMain.Eo(new ModelLoadTask(this, i, arAnchorState));
    }

    /**
     * Checks the file before registering anything. A missing file only sends an error callback
     * whose text ends with the path, and the anchors map is left unchanged. An existing file is
     * registered under the request name, and a ProcessTask carries the path, state and config
     * onward.
     */
    private void loadLocalModel(AnimationConfig animationConfig, ArAnchorState arAnchorState, String str) {
        if (!new File(str).exists()) {
            invokeCallback(animationConfig.callback, CALLBACK_ERROR, EMPTY_NAME + str);
            return;
        }
        synchronized (this.anchors) {
            this.anchors.put(arAnchorState.payload.name, arAnchorState);
        }
        KonyMain.Eo(new ProcessTask(this, str, arAnchorState, animationConfig));
    }

    int mode = 4;

    /**
     * Delivers a result to a script function by posting a Message to that function's runtime
     * instead of calling it directly. The function goes in obj, and the status number and text go
     * into a LuaTable stored in the Bundle. A null function, or one with no runtime target, is
     * skipped without error, so callers may pass an absent callback.
     */
    private void invokeCallback(Function function, Integer num, String str) {
        if (function != null && function.hasRuntimeTarget()) {
            Message obtain = Message.obtain();
            obtain.what = 7;
            obtain.obj = function;
            Bundle bundle = new Bundle();
            LuaTable luaTable = new LuaTable();
            luaTable.setTable(EMPTY_NAME, num);
            luaTable.setTable(EMPTY_NAME, str);
            bundle.putSerializable(EMPTY_NAME, luaTable);
            obtain.setData(bundle);
            function.getRuntime().sendMessage(obtain);
        }
    }

    /**
     * Stores the built model on the state and then runs placement at once. Placement is still
     * dropped if the state's entry was removed while the model was loading.
     */
    private void setRenderableAndPlace(ArAnchorState arAnchorState, ModelRenderable modelRenderable) {
        ArAnchorState.setRenderable(arAnchorState, modelRenderable);
        resolveAndPlace(arAnchorState);
    }

    static void attachArFragmentStatic(ArSceneLayout arSceneLayout) {
        arSceneLayout.attachArFragment();
    }

    /**
     * Does nothing without an activity context. When AR is unsupported, it calls into the
     * application object and returns, leaving arFragment and the tag suffix as they were.
     */
    private void detachArFragment() {
        if (KonyMain.getActContext() != null) {
            if (!ArRendererWidget.isArSupported()) {
                KonyApplication.yg().hmg(0, EMPTY_NAME, EMPTY_NAME);
                return;
            }
            FragmentManager supportFragmentManager = KonyMain.getActContext().getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            // The fragment is looked up by tag instead of being read from the field, so whatever
            // fragment now holds the tag is removed, even if the field is stale.
            this.arFragment = (CloudAnchorFragment) supportFragmentManager.findFragmentByTag(this.fragmentTag);
            if (this.arFragment != null) {
                beginTransaction.remove(this.arFragment).commitAllowingStateLoss();
                this.arFragment = null;
            }
            // Clearing the suffix makes the next attachArFragment append a new timestamp to the
            // tag.
            this.fragmentTagSuffix = null;
        }
    }

    static void placeAnchorStatic(ArSceneLayout arSceneLayout, ArAnchorState arAnchorState) {
        arSceneLayout.resolveAndPlace(arAnchorState);
    }

    public static void setRenderableStatic(ArSceneLayout arSceneLayout, ArAnchorState arAnchorState, ModelRenderable modelRenderable) {
        arSceneLayout.setRenderableAndPlace(arAnchorState, modelRenderable);
    }

    /**
     * Builds a Sceneform ModelRenderable asynchronously, with a FileStreamLoader over the given
     * path as its source. RenderableReadyConsumer gets the finished model and ErrorHandlerFunction
     * gets any failure. FutureUtils3 and FutureUtil attach those two to the build future.
     */
    private void createRenderable(String str, ArAnchorState arAnchorState, AnimationConfig animationConfig) {
        FutureUtil.withExceptionHandler(FutureUtils3.acceptResult(ModelRenderable.builder().setSource(KonyMain.getActContext(), new FileStreamLoader(this, str)).build(), new RenderableReadyConsumer(this, arAnchorState)), new ErrorHandlerFunction(this, animationConfig, arAnchorState));
    }

    static void detachArFragmentStatic(ArSceneLayout arSceneLayout) {
        arSceneLayout.detachArFragment();
    }

    /**
     * Accepts 0 to 3 inclusive. A stored mode of 4, -1 or 9 is rejected, and createAnchorFromTable
     * then uses MODE_AUTO for the request.
     */
    private boolean isValidMode(int i) {
        return i <= 3 && i >= 0;
    }

    /**
     * Adds the AR fragment into containerId once per tag and links it to this layout on every
     * call. The tag is fragmentTag followed by EMPTY_NAME and the current millisecond time. The
     * suffix is appended only while fragmentTagSuffix is null, so repeat calls reuse the tag and
     * findFragmentByTag returns the existing fragment instead of a second one being added.
     */
    private void attachArFragment() {
        if (!ArRendererWidget.isArSupported()) {
            KonyApplication.yg().hmg(0, EMPTY_NAME, EMPTY_NAME);
        } else if (KonyMain.getActContext() != null) {
            FragmentManager supportFragmentManager = KonyMain.getActContext().getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            if (this.fragmentTagSuffix == null) {
                this.fragmentTagSuffix = EMPTY_NAME + System.currentTimeMillis();
                this.fragmentTag += this.fragmentTagSuffix;
            }
            this.arFragment = (CloudAnchorFragment) supportFragmentManager.findFragmentByTag(this.fragmentTag);
            if (this.arFragment == null) {
                this.arFragment = new CloudAnchorFragment();
                beginTransaction.add(this.containerId, this.arFragment, this.fragmentTag);
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, at the cost of the change possibly being lost if that state is
                // restored.
                beginTransaction.commitAllowingStateLoss();
            }
            // Runs for both a newly added and a found fragment, so the fragment is linked to this
            // layout after each successful attach.
            this.arFragment.setCloudManager(this);
        }
    }

    static void invokeCallbackStatic(ArSceneLayout arSceneLayout, Function function, Integer num, String str) {
        arSceneLayout.invokeCallback(function, num, str);
    }

    /**
     * Turns a loaded anchor state into an ARCore Anchor. State 2 resolves a cloud anchor by its
     * label and returns without attaching a node or sending a callback. Any other state hit-tests
     * the request's screen point and creates a local anchor, hosting it when the state is 1. The
     * model is then attached unless the state is marked selected.
     */
    private void resolveAndPlace(ArAnchorState arAnchorState) {
        synchronized (this.anchors) {
            // If removeAnchor or clearAnchors dropped the entry while the model was loading, this
            // returns silently and no anchor is created for the cancelled request.
            if (!this.anchors.containsValue(arAnchorState)) {
                return;
            }
        }
        AnimationConfig animationConfig = arAnchorState.payload;
        if (this.arFragment != null && this.arFragment.getArSceneView() != null) {
            Session session = this.arFragment.getArSceneView().getSession();
            if (session != null) {
                // On this resolve path the resolved anchor is only stored and marked RESOLVING. No
                // node is attached and no callback is sent here.
                if (arAnchorState.state == 2) {
                    arAnchorState.mode = HostingState.RESOLVING;
                    arAnchorState.setAnchor(session.resolveCloudAnchor(arAnchorState.label));
                    synchronized (this.anchors) {
                        // Puts the state back under animationConfig.name. That is the key it was
                        // registered under, because payload is this same config.
                        this.anchors.put(animationConfig.name, arAnchorState);
                    }
                    return;
                }
                // toValue and fromValue hold the x and y screen coordinates parsed in
                // createAnchorFromTable, and easing holds the trackable filter. For example, an
                // easing of 2 limits hits to vertical planes.
                HitResult hitTestAnchor = hitTestAnchor(animationConfig.toValue, animationConfig.fromValue, animationConfig.easing);
                // No hit that passes the filter, for example when no plane has been found at that
                // point yet, fails the request. The callback gets both coordinates, and the entry
                // is dropped so the name can be used again.
                if (hitTestAnchor == null) {
                    invokeCallback(animationConfig.callback, CALLBACK_ERROR, EMPTY_NAME + animationConfig.toValue + EMPTY_NAME + animationConfig.fromValue);
                    synchronized (this.anchors) {
                        this.anchors.remove(arAnchorState.payload.name);
                    }
                    return;
                }
                Anchor createAnchor = session.createAnchor(hitTestAnchor.getHitPose());
                // hostCloudAnchor returns a new Anchor, which replaces the local one as the
                // state's anchor. Hosting progress is tracked through the HOSTING value set in
                // arAnchorState.mode.
                if (arAnchorState.state == 1) {
                    createAnchor = session.hostCloudAnchor(createAnchor);
                    arAnchorState.mode = HostingState.HOSTING;
                }
                arAnchorState.setAnchor(createAnchor);
                synchronized (this.anchors) {
                    this.anchors.put(animationConfig.name, arAnchorState);
                }
                // A selected state keeps its anchor, but here it gets no node and no success
                // callback.
                if (!arAnchorState.selected) {
                    attachAnchorNode(arAnchorState, createAnchor);
                }
                return;
            }
        }
        // Reached when there is no fragment, scene view or session. The entry is removed before
        // the error callback, so the same name can be requested again.
        synchronized (this.anchors) {
            this.anchors.remove(arAnchorState.payload.name);
        }
        invokeCallback(animationConfig.callback, CALLBACK_ERROR, EMPTY_NAME);
    }

    public static Void placeAnchorErrorStatic(ArSceneLayout arSceneLayout, AnimationConfig animationConfig, ArAnchorState arAnchorState, Throwable th) {
        return arSceneLayout.handleResolveError(animationConfig, arAnchorState, th);
    }

    /**
     * Failure path for a request: it sends an error callback with EMPTY_NAME as its text and drops
     * the entry. The Throwable is not inspected, and null is returned because Void has no other
     * value.
     */
    private Void handleResolveError(AnimationConfig animationConfig, ArAnchorState arAnchorState, Throwable th) {
        invokeCallback(animationConfig.callback, CALLBACK_ERROR, EMPTY_NAME);
        synchronized (this.anchors) {
            this.anchors.remove(arAnchorState.payload.name);
        }
        return null;
    }

    @Override
    public long getStart() {
        return ResourceSettings.lookupLongResource(EMPTY_NAME);
    }

    /**
     * The mode becomes the hit-test filter of each new request when createAnchorFromTable reads
     * it. Changing it affects only later requests, not anchors already loading.
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * Sets the fragment tag prefix and chooses a container id. The id comes from Qg on the main
     * class when its ey flag is set, otherwise from the absolute value of the key's hash; a key
     * whose hashCode is -42 gives id 42. setId gives this layout that id, so attachArFragment adds
     * the fragment into this view.
     */
    public void setViewKey(String str) {
        this.fragmentTag = str;
        if (KonyMain.ey) {
            this.containerId = KonyMain.Qg(this.fragmentTag);
        } else {
            this.containerId = Math.abs(str.hashCode());
        }
        setId(this.containerId);
    }

    /**
     * Forgets every entry, so any model still loading stops at resolveAndPlace's membership check.
     * Unlike removeAnchor, it does not detach anchors or scene nodes. It then queues a
     * WidgetRefreshTask for this layout.
     */
    public void clearAnchors() {
        synchronized (this.anchors) {
            this.anchors.clear();
        }
        KonyMain.Eo(new WidgetRefreshTask(this));
    }

    @Override
    public String getViewName() {
        return EMPTY_NAME;
    }

    /**
     * The array is kept by reference, so later changes the caller makes to it are seen by
     * dispatchTouch.
     */
    public void setTouchTargets(SparseArray<SparseArray<GestureHelper>> sparseArray) {
        this.touchTargets = sparseArray;
    }

    /**
     * Stores any int without checking it. The range check happens per request in
     * createAnchorFromTable, which maps values outside 0 to 3 to MODE_AUTO.
     */
    public void setMode(int i) {
        this.mode = i;
    }

    /**
     * Delivers a result the same way as invokeCallback, with a second text value placed in the
     * table after the status number and the first text.
     */
    public void invokeCallbackTwo(Function function, Integer num, String str, String str2) {
        if (function != null && function.hasRuntimeTarget()) {
            Message obtain = Message.obtain();
            obtain.what = 7;
            obtain.obj = function;
            Bundle bundle = new Bundle();
            LuaTable luaTable = new LuaTable();
            luaTable.setTable(EMPTY_NAME, num);
            luaTable.setTable(EMPTY_NAME, str);
            luaTable.setTable(EMPTY_NAME, str2);
            bundle.putSerializable(EMPTY_NAME, luaTable);
            obtain.setData(bundle);
            function.getRuntime().sendMessage(obtain);
        }
    }

    /**
     * Variant of invokeCallback that places three text values in the table after the status
     * number.
     */
    public void invokeCallbackThree(Function function, Integer num, String str, String str2, String str3) {
        if (function != null && function.hasRuntimeTarget()) {
            Message obtain = Message.obtain();
            obtain.what = 7;
            obtain.obj = function;
            Bundle bundle = new Bundle();
            LuaTable luaTable = new LuaTable();
            luaTable.setTable(EMPTY_NAME, num);
            luaTable.setTable(EMPTY_NAME, str);
            luaTable.setTable(EMPTY_NAME, str2);
            luaTable.setTable(EMPTY_NAME, str3);
            bundle.putSerializable(EMPTY_NAME, luaTable);
            obtain.setData(bundle);
            function.getRuntime().sendMessage(obtain);
        }
    }

    /**
     * Stops augmented-image tracking by installing a new, empty AugmentedImageDatabase into the
     * session config. The fragment's image config map is cleared under its own lock before the
     * reset task is queued and the session is reconfigured. Without a fragment, scene view or
     * session the call does nothing.
     */
    public void configureAugmentedImages() {
        if (this.arFragment != null && this.arFragment.getArSceneView() != null) {
            Session session = this.arFragment.getArSceneView().getSession();
            if (session != null) {
                synchronized (this.arFragment.imageConfigs) {
                    this.arFragment.imageConfigs.clear();
                }
                KonyMain.Eo(new AugmentedImageResetTask(this));
                AugmentedImageDatabase augmentedImageDatabase = new AugmentedImageDatabase(session);
                Config config = session.getConfig();
                config.setAugmentedImageDatabase(augmentedImageDatabase);
                session.configure(config);
            }
        }
    }

    /**
     * Treats each String element of the vector as a request name and removes that anchor. Other
     * element types are ignored, as are a null or empty vector.
     */
    public void loadImages(Vector vector) {
        if (vector != null && vector.size() > 0) {
            int size = vector.size();
            for (int i = 0; i < size; i++) {
                Object obj = vector.get(i);
                if (obj instanceof String) {
                    removeAnchor((String) obj);
                }
            }
        }
    }

    /**
     * Validates each image description in the vector, records each accepted one in the fragment's
     * imageConfigs keyed by its id, then builds a fresh AugmentedImageDatabase from those ids and
     * installs it. The first invalid entry ends the whole call with one failure callback and
     * leaves the session's database untouched. By then imageConfigs has already been cleared and
     * holds only the entries before the bad one. A successful configure is followed by one success
     * callback.
     */
    public void loadAugmentedImageDatabase(Vector vector, Function function) {
        try {
            if (this.arFragment != null && this.arFragment.getArSceneView() != null) {
                Session session = this.arFragment.getArSceneView().getSession();
                if (session != null) {
                    // Ids are collected here and added to the database only after every entry has
                    // passed, so one bad entry keeps a partial database from being installed.
                    ArrayList arrayList = new ArrayList();
                    // Validation runs while holding the imageConfigs lock, so other code that
                    // synchronizes on that map cannot see it while it is being rebuilt.
                    synchronized (this.arFragment.imageConfigs) {
                        this.arFragment.imageConfigs.clear();
                        int size = vector.size();
                        int i = 0;
                        while (i < size) {
                            // Each element must be a LuaTable. Any other element throws
                            // ClassCastException, which the outer catch rethrows unchanged.
                            LuaTable luaTable = (LuaTable) vector.get(i);
                            // The top-level string read here is the image id. It becomes the
                            // imageConfigs key, the name resourceExists checks and the name passed
                            // to addImage.
                            Object table = luaTable.getTable(TextDecoder.decode("",
                                    (short) (MaskSource.get() ^ 0xffffee55), (short) (MaskSource.get() ^ 0xffffc45d)));
                            if (table instanceof String) {
                                String str = (String) table;
                                // For app types other than 3, an id that contains the marker built
                                // below is cut short by the substring call that follows. App type
                                // 3 keeps the id whole.
                                if (KonyMain.getAppType() != 3) {
                                    // Loops like this one assemble a short string at run time from
                                    // a key and the loop index. The result is used only as a
                                    // lookup key, a marker or message text.
                                    short key = (short) (BiasSource.get() ^ 0x14ef);
                                    int[] codes = new int[1];
                                    CodePointIterator reader = new CodePointIterator("");
                                    int count = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        int value = codec.toValue(codePoint);
                                        codes[count] = codec.fromValue((KeyTable.keys[count % KeyTable.keys.length] ^ key + key + count) + value);
                                        count++;
                                    }
                                    if (str.indexOf(new String(codes, 0, count)) != -1) {
                                        str = str.substring(0, str.indexOf(KeyTable.decode("", (short) (SaltSource.get() ^ 0x12d0))));
                                    }
                                }
                                // An id with no matching resource ends the call with a failure
                                // message that includes the id.
                                if (!resourceExists(str)) {
                                    StringBuilder builder = new StringBuilder()
                                            .append(MessageDecoder.decode("", (short) (ShiftSource.get() ^ 0x149c),
                                            (short) (ShiftSource.get() ^ 0x7070))).append(str);
                                    short key = (short) (SaltSource.get() ^ 0x3234);
                                    int[] codes = new int[10];
                                    CodePointIterator reader = new CodePointIterator("");
                                    int count = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        codes[count] = codec.fromValue(key + count + codec.toValue(codePoint));
                                        count++;
                                    }
                                    invokeCallback(function, CALLBACK_FAILURE, builder.append(new String(codes, 0, count)).toString());
                                    return;
                                }
                                short fieldKey = (short) (MaskSource.get() ^ 0xffffbb75);
                                int[] fieldCodes = new int[7];
                                CodePointIterator fieldReader = new CodePointIterator("");
                                int fieldCount = 0;
                                while (fieldReader.hasNext()) {
                                    int codePoint = fieldReader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    fieldCodes[fieldCount] = codec.fromValue(codec.toValue(codePoint) - (fieldKey + fieldKey + fieldCount));
                                    fieldCount++;
                                }
                                // The nested table holds the image's details. A value that is not
                                // a table leads to the failure after this branch, which names the
                                // id.
                                Object table2 = luaTable.getTable(new String(fieldCodes, 0, fieldCount));
                                if (table2 instanceof LuaTable) {
                                    LuaTable luaTable2 = (LuaTable) table2;
                                    AugmentedImageEntry imageEntry = new AugmentedImageEntry();
                                    short sourceKey = (short) (PadSource.get() ^ 0xffffe458);
                                    int[] sourceCodes = new int[3];
                                    CodePointIterator sourceReader = new CodePointIterator("");
                                    int sourceCount = 0;
                                    while (sourceReader.hasNext()) {
                                        int codePoint = sourceReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        sourceCodes[sourceCount] = codec.fromValue(sourceKey + sourceKey + sourceKey + sourceCount + codec.toValue(codePoint));
                                        sourceCount++;
                                    }
                                    // The source string is checked by resourceExists below and
                                    // stored as the entry's description. The bitmap added to the
                                    // database later is decoded from the id, not from this source.
                                    Object table3 = luaTable2.getTable(new String(sourceCodes, 0, sourceCount));
                                    if (table3 instanceof String) {
                                        String source = (String) table3;
                                        if (KonyMain.getAppType() != 3) {
                                            short key = (short) (SaltSource.get() ^ 0x45cb);
                                            int[] codes = new int[1];
                                            CodePointIterator reader = new CodePointIterator("");
                                            int count = 0;
                                            while (reader.hasNext()) {
                                                int codePoint = reader.next();
                                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                codes[count] = codec.fromValue(codec.toValue(codePoint) - (key ^ count));
                                                count++;
                                            }
                                            // The source gets the same marker-based cut as the id,
                                            // and again only for app types other than 3.
                                            if (source.indexOf(new String(codes, 0, count)) != -1) {
                                                source = source.substring(0,
                                                        source.indexOf(GlyphDecoder.decode("", (short) (SaltSource.get() ^ 0x2341),
                                                        (short) (SaltSource.get() ^ 0x189f))));
                                            }
                                        }
                                        Object table4 = luaTable2.getTable(WordDecoder.decode("", (short) (OffsetSource.get() ^ 0x4766),
                                                (short) (OffsetSource.get() ^ 0x3cd0)));
                                        String type;
                                        // A missing or non-string type becomes null, and null
                                        // leaves knownType false, so the entry is rejected.
                                        if (table4 instanceof String) {
                                            type = (String) table4;
                                        } else {
                                            type = null;
                                        }
                                        // only the two supported image types are accepted
                                        boolean knownType = false;
                                        if (type != null) {
                                            // The first accepted type string is built by
                                            // UnitDecoder and the second by the loop below. Both
                                            // are compared with Objects.equals, and a null type
                                            // skips both comparisons.
                                            if (Objects.equals(type, UnitDecoder.decode("", (short) (PadSource.get() ^ 0xffff91a0)))) {
                                                knownType = true;
                                            } else {
                                                short key = (short) (TweakSource.get() ^ 0xffffe0d3);
                                                short step = (short) (TweakSource.get() ^ 0xffff8f60);
                                                int[] codes = new int[5];
                                                CodePointIterator reader = new CodePointIterator("");
                                                int count = 0;
                                                while (reader.hasNext()) {
                                                    int codePoint = reader.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    codes[count] = codec.fromValue(codec.toValue(codePoint) - (count * step ^ key));
                                                    count++;
                                                }
                                                knownType = Objects.equals(type, new String(codes, 0, count));
                                            }
                                        }
                                        if (knownType) {
                                            // The type is accepted but the source resource does
                                            // not exist, so the failure text puts the source
                                            // between two built strings.
                                            if (!resourceExists(source)) {
                                                StringBuilder builder = new StringBuilder();
                                                short key = (short) (PadSource.get() ^ 0xffffa44a);
                                                short offset = (short) (PadSource.get() ^ 0xffffe6fe);
                                                int[] codes = new int[19];
                                                CodePointIterator reader = new CodePointIterator("");
                                                int count = 0;
                                                while (reader.hasNext()) {
                                                    int codePoint = reader.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) - offset);
                                                    count++;
                                                }
                                                builder.append(new String(codes, 0, count)).append(source);
                                                short suffixKey = (short) (BiasSource.get() ^ 0x1d3f);
                                                int[] suffixCodes = new int[10];
                                                CodePointIterator suffixReader = new CodePointIterator("");
                                                int suffixCount = 0;
                                                while (suffixReader.hasNext()) {
                                                    int codePoint = suffixReader.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    suffixCodes[suffixCount] = codec.fromValue(suffixKey + suffixKey + suffixCount + codec.toValue(codePoint));
                                                    suffixCount++;
                                                }
                                                invokeCallback(function, CALLBACK_FAILURE, builder.append(new String(suffixCodes, 0, suffixCount)).toString());
                                                return;
                                            }
                                            short key = (short) (BiasSource.get() ^ 0x8a1);
                                            int[] codes = new int[5];
                                            CodePointIterator reader = new CodePointIterator("");
                                            int count = 0;
                                            while (reader.hasNext()) {
                                                int codePoint = reader.next();
                                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                codes[count] = codec.fromValue((key ^ count) + codec.toValue(codePoint));
                                                count++;
                                            }
                                            // The scale is read from the outer entry table, not
                                            // from the nested details table.
                                            imageEntry.setScale((Double) CommonUtil.Yg(luaTable.getTable(new String(codes, 0, count)), 1, 1.0));

                                            imageEntry.setDescription(source);
                                            // The validated type is kept as the entry's label.
                                            imageEntry.setLabel(type);

                                            arrayList.add(str);
                                            this.arFragment.imageConfigs.put(str, imageEntry);
                                            // The explicit i++ and continue are the only way to
                                            // the next entry. Every other branch in this loop body
                                            // returns.
                                            i++;
                                            continue;
                                        }
                                        StringBuilder builder = new StringBuilder();
                                        short key = (short) (PadSource.get() ^ 0xffffb8e5);
                                        short step = (short) (PadSource.get() ^ 0xffffe1ad);
                                        int[] codes = new int[30];
                                        CodePointIterator reader = new CodePointIterator("");
                                        int count = 0;
                                        while (reader.hasNext()) {
                                            int codePoint = reader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            codes[count] = codec.fromValue((KeyTable.keys[count % KeyTable.keys.length] ^ key + key + count * step) + value);
                                            count++;
                                        }
                                        invokeCallback(function, CALLBACK_FAILURE, builder.append(new String(codes, 0, count)).append(str).toString());
                                        return;
                                    }
                                    // Reached when the nested table has no string source. The
                                    // failure text ends with the id.
                                    invokeCallback(function, CALLBACK_FAILURE, TokenDecoder.decode("",
                                            (short) (NonceSource.get() ^ 0xffffcf34), (short) (NonceSource.get() ^ 0xffffed17)) + str);
                                    return;
                                }
                                // Reached when the details entry is not a table. The failure text
                                // ends with the id.
                                StringBuilder builder = new StringBuilder();
                                short key = (short) (OffsetSource.get() ^ 0x3058);
                                int[] codes = new int[29];
                                CodePointIterator reader = new CodePointIterator("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + count));
                                    count++;
                                }
                                invokeCallback(function, CALLBACK_FAILURE, builder.append(new String(codes, 0, count)).append(str).toString());
                                return;
                            }
                            // Reached when the id is not a string. This failure message contains
                            // no id.
                            short key = (short) (ShiftSource.get() ^ 0x5a00);
                            short step = (short) (ShiftSource.get() ^ 0x419);
                            int[] codes = new int[24];
                            CodePointIterator reader = new CodePointIterator("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                codes[count] = codec.fromValue((count * step ^ key) + codec.toValue(codePoint));
                                count++;
                            }
                            invokeCallback(function, CALLBACK_FAILURE, new String(codes, 0, count));
                            return;
                        }
                    }
                    // An exception while decoding bitmaps or configuring the session is reported
                    // through the failure callback with the exception's class name. Its stack
                    // trace is passed on through the application object, and nothing is rethrown.
                    try {
                        AugmentedImageDatabase augmentedImageDatabase = new AugmentedImageDatabase(session);
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            String str = (String) it.next();
                            Bitmap decodeStream;
                            // App type 3 reads each image as a file under the configured resource
                            // path. Other app types open it as a raw resource whose id comes from
                            // getIdentifier.
                            if (KonyMain.getAppType() == 3) {
                                StringBuilder sb = new StringBuilder().append(AppResources.getConfig().getResourcePath());
                                short key = (short) (PadSource.get() ^ 0xffffb98f);
                                int[] codes = new int[1];
                                CodePointIterator reader = new CodePointIterator("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    codes[count] = codec.fromValue(key + count + codec.toValue(codePoint));
                                    count++;
                                }
                                decodeStream = BitmapFactory.decodeFile(sb.append(new String(codes, 0, count)).append(str).toString());
                            } else {
                                Resources resources = getResources();
                                String str4 = TextDecoder.decodeKey("", (short) (ShiftSource.get() ^ 0x62fc));
                                Context appContext = KonyMain.getAppContext();
                                // The package name comes from a no-argument method, found by name
                                // on a class that is also loaded by name, and invoked on the
                                // application context. An InvocationTargetException is unwrapped
                                // so that the method's own exception propagates.
                                Class<?> cls = Class.forName(KeyTable.decode("", (short) (OffsetSource.get() ^ 0x41e8)));
                                Class[] clsArr = new Class[0];
                                Object[] objArr = new Object[0];
                                Method method = cls.getMethod(MessageDecoder.decode("",
                                        (short) (NonceSource.get() ^ 0xffffb177), (short) (NonceSource.get() ^ 0xffffe462)), clsArr);
                                Object packageName;
                                try {
                                    method.setAccessible(true);
                                    packageName = method.invoke(appContext, objArr);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                // getIdentifier returns 0 for an unknown name, and openRawResource
                                // then throws Resources.NotFoundException, which the catch below
                                // turns into a failure.
                                decodeStream = BitmapFactory.decodeStream(getResources().openRawResource(resources.getIdentifier(str, str4, (String) packageName)));
                            }

                            // Each image is added under its id, the same key used in imageConfigs,
                            // so a detected image's name can be matched back to its entry.
                            augmentedImageDatabase.addImage(str, decodeStream);
                        }
                        // The new database replaces any earlier one in the session config, and
                        // configure applies it.
                        Config config = session.getConfig();
                        config.setAugmentedImageDatabase(augmentedImageDatabase);
                        session.configure(config);
                        short key = (short) (OffsetSource.get() ^ 0x3409);
                        int[] codes = new int[23];
                        CodePointIterator reader = new CodePointIterator("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + count));
                            count++;
                        }
                        invokeCallback(function, CALLBACK_DONE, new String(codes, 0, count));
                        return;
                    } catch (Exception e2) {
                        StringBuilder builder = new StringBuilder();
                        short key = (short) (BiasSource.get() ^ 0x7018);
                        int[] codes = new int[67];
                        CodePointIterator reader = new CodePointIterator("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
                            count++;
                        }
                        invokeCallback(function, CALLBACK_FAILURE, builder.append(new String(codes, 0, count)).append(e2.getClass().getName()).toString());
                        KonyApplication.yg().hmg(DEFAULT_SCALE_INDEX, ValueDecoder.decode("", (short) (OffsetSource.get() ^ 0x49cc)), Log.getStackTraceString(e2));
                        return;
                    }
                }
            }
            // Reached when there is no fragment, scene view or session.
            short key = (short) (ShiftSource.get() ^ 0x39b0);
            short offset = (short) (ShiftSource.get() ^ 0x6e7f);
            int[] codes = new int[65];
            CodePointIterator reader = new CodePointIterator("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) - offset);
                count++;
            }
            invokeCallback(function, CALLBACK_FAILURE, new String(codes, 0, count));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * For app types other than 3, a name exists when getIdentifier returns a positive id for it
     * under a resource type built at run time, in the package found by reflection; Android returns
     * 0 for unknown names. App type 3 instead checks for a file under the configured resource
     * path. Reflection failures propagate, so the method declares throws Throwable.
     */
    public boolean resourceExists(String str) throws Throwable {
        if (KonyMain.getAppType() != 3) {
            Resources resources = getResources();
            Context appContext = KonyMain.getAppContext();
            Class<?> cls = Class.forName(UnitDecoder.decodeName("", (short) (ShiftSource.get() ^ 0x6c0c)));
            Class[] clsArr = new Class[0];
            Object[] objArr = new Object[0];
            Method method = cls.getMethod(HintDecoder.decode("", (short) (SaltSource.get() ^ 0x1cc1),
                    (short) (SaltSource.get() ^ 0x1bef)), clsArr);
            Object packageName;
            try {
                method.setAccessible(true);
                packageName = method.invoke(appContext, objArr);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return resources.getIdentifier(str, TokenDecoder.decode("", (short) (OffsetSource.get() ^ 0x65d),
                    (short) (OffsetSource.get() ^ 0x4ae5)), (String) packageName) > 0;
        }
        String resourcePath = AppResources.getConfig().getResourcePath();
        StringBuilder append = new StringBuilder().append(resourcePath);
        short key = (short) (MaskSource.get() ^ 0xffff8b65);
        int[] codes = new int[1];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + count));
            count++;
        }
        return new File(append.append(new String(codes, 0, count)).append(str).toString()).exists();
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so hiding the layout also takes it out of layout.
     */
    public void setVisible(boolean z) {
        setVisibility(z ? DEFAULT_SCALE_INDEX : 8);
    }

    /**
     * Validates one anchor request table and starts loading its model. i is the anchor state: 1
     * for a hosted anchor, 2 for a cloud-resolved one, and any other value gives a plain local
     * anchor. The checks run in this order: settings table and callback, name, model string,
     * duplicate name, position, scale, then the fields that depend on the state. The first failure
     * sends one error callback and returns. Without an activity context the method returns
     * silently.
     */
    public void createAnchorFromTable(LuaTable luaTable, int i) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            if (KonyMain.getActContext() == null) {
                return;
            }
            AnimationConfig animationConfig = new AnimationConfig(this);
            // d is replaced only when a settings table exists. Near the end it chooses how the
            // model string is resolved: 0.0 as a resource or a resource-path file, 1.0 as a direct
            // path, and any other value as an error.
            Double d = ZERO_SCALE;
            short settingsKey = (short) (ShiftSource.get() ^ 0x57b7);
            short settingsStep = (short) (ShiftSource.get() ^ 0x7d03);
            int[] settingsCodes = new int[11];
            CodePointIterator settingsReader = new CodePointIterator("");
            int settingsCount = 0;
            while (settingsReader.hasNext()) {
                int codePoint = settingsReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                settingsCodes[settingsCount] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[settingsCount % KeyTable.keys.length] ^ settingsCount * settingsStep + settingsKey));
                settingsCount++;
            }
            // The settings table is optional, and only a Function value in it becomes the
            // callback. Without one, later reports go nowhere, because invokeCallback skips a null
            // function.
            Object table = luaTable.getTable(new String(settingsCodes, 0, settingsCount));
            LuaTable luaTable2;
            if (table instanceof LuaTable) {
                luaTable2 = (LuaTable) table;
                Object table2 = luaTable2.getTable(KeyTable.decodeKey("", (short) (SaltSource.get() ^ 0x12b4)));
                if (table2 instanceof Function) {
                    animationConfig.callback = (Function) table2;
                }
            } else {
                luaTable2 = null;
            }

            Object table3 = luaTable.getTable(TextDecoder.decode("", (short) (TweakSource.get() ^ 0xffffcb93), (short) (TweakSource.get() ^ 0xffffb5ad)));
            if (table3 instanceof String) {
                // The name becomes the anchors key. It is set before the model string is read so
                // that later checks and messages can use it.
                animationConfig.name = (String) table3;
                Object table4 = luaTable.getTable(TextDecoder.decodeKey("", (short) (SaltSource.get() ^ 0x5965)));
                if (table4 instanceof String) {
                    String str = (String) table4;
                    // A name already in anchors is rejected with an error that includes the name,
                    // whether that anchor is already placed or still loading.
                    synchronized (this.anchors) {
                        if (this.anchors.containsKey(animationConfig.name)) {
                            StringBuilder builder = new StringBuilder();
                            short key = (short) (BiasSource.get() ^ 0x42eb);
                            int[] codes = new int[27];
                            CodePointIterator reader = new CodePointIterator("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
                                count++;
                            }
                            builder.append(new String(codes, 0, count)).append(animationConfig.name);
                            short suffixKey = (short) (MaskSource.get() ^ 0xffffa2fe);
                            short suffixOffset = (short) (MaskSource.get() ^ 0xffff9a70);
                            int[] suffixCodes = new int[18];
                            CodePointIterator suffixReader = new CodePointIterator("");
                            int suffixCount = 0;
                            while (suffixReader.hasNext()) {
                                int codePoint = suffixReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                suffixCodes[suffixCount] = codec.fromValue(suffixKey + suffixCount + codec.toValue(codePoint) + suffixOffset);
                                suffixCount++;
                            }
                            invokeCallback(animationConfig.callback, CALLBACK_ERROR, builder.append(new String(suffixCodes, 0, suffixCount)).toString());
                            return;
                        }
                    }
                    if (luaTable2 != null) {
                        d = (Double) CommonUtil.Yg(luaTable2.getTable(KeyTable.decodeField("", (short) (MaskSource.get() ^ 0xfffff705))), 1, ZERO_SCALE);
                        // The layout-wide mode becomes this request's hit-test filter. Mode 0
                        // keeps any plane, while an out-of-range mode such as 7 becomes MODE_AUTO,
                        // which accepts any trackable.
                        int mode2 = getMode();
                        if (isValidMode(mode2)) {
                            animationConfig.easing = mode2;
                        } else {
                            animationConfig.easing = MODE_AUTO;
                        }
                        // Resolve requests skip position parsing, because resolveAndPlace resolves
                        // them by label without a hit test.
                        if (i != MODE_RESOLVE) {
                            short positionKey = (short) (MaskSource.get() ^ 0xffffe384);
                            int[] positionCodes = new int[8];
                            CodePointIterator positionReader = new CodePointIterator("");
                            int positionCount = 0;
                            while (positionReader.hasNext()) {
                                int codePoint = positionReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                positionCodes[positionCount] = codec.fromValue(codec.toValue(codePoint) - (positionKey + positionKey + positionCount));
                                positionCount++;
                            }
                            // The position table is optional. Without it, or without an x or y
                            // entry, each coordinate falls back to a built default string passed
                            // to Qg with the measured size.
                            Object table5 = luaTable2.getTable(new String(positionCodes, 0, positionCount));
                            LuaTable luaTable3 = null;
                            if (table5 instanceof LuaTable) {
                                luaTable3 = (LuaTable) table5;
                            }
                            // The labeled blocks let a coordinate that parsed successfully break
                            // past the default assignment at the end of its block. An absent entry
                            // falls through to that default, and a bad entry returns with an
                            // error.
                            positionX:
                            {
                                if (luaTable3 != null) {
                                    short xKey = (short) (NonceSource.get() ^ 0xffffdd4a);
                                    int[] xCodes = new int[1];
                                    CodePointIterator xReader = new CodePointIterator("");
                                    int xCount = 0;
                                    while (xReader.hasNext()) {
                                        int codePoint = xReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        xCodes[xCount] = codec.fromValue(xKey + xKey + xKey + xCount + codec.toValue(codePoint));
                                        xCount++;
                                    }
                                    Object table6 = luaTable3.getTable(new String(xCodes, 0, xCount));
                                    // Both LuaNil.nil and a Java null count as an absent x.
                                    if (table6 != LuaNil.nil && table6 != null) {
                                        try {
                                            // When CommonUtil.Hg returns non-null for the value, a
                                            // built suffix is appended before the unit check.
                                            if (CommonUtil.Hg((String) table6, 1) != null) {
                                                table6 = ((String) table6) + ValueDecoder.decode("", (short) (BiasSource.get() ^ 0x45b8));
                                            }
                                            int x;
                                            // A value that passes qv with CommonUtil.Ig goes to Qg
                                            // with getMeasuredWidth, an empty string uses a built
                                            // default, and anything else fails. Before the first
                                            // measure pass the measured width is 0.
                                            if (CommonUtil.qv((String) table6, CommonUtil.Ig)) {
                                                x = CommonUtil.Qg((String) table6, getMeasuredWidth());
                                            } else if (((String) table6).isEmpty()) {
                                                short key = (short) (OffsetSource.get() ^ 0x3593);
                                                short offset = (short) (OffsetSource.get() ^ 0x3bd8);
                                                int[] codes = new int[3];
                                                CodePointIterator reader = new CodePointIterator("");
                                                int count = 0;
                                                while (reader.hasNext()) {
                                                    int codePoint = reader.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) - offset);
                                                    count++;
                                                }
                                                x = CommonUtil.Qg(new String(codes, 0, count), getMeasuredWidth());
                                            } else {
                                                short key = (short) (TweakSource.get() ^ 0xffffd74b);
                                                short offset = (short) (TweakSource.get() ^ 0xffffd2fe);
                                                int[] codes = new int[37];
                                                CodePointIterator reader = new CodePointIterator("");
                                                int count = 0;
                                                while (reader.hasNext()) {
                                                    int codePoint = reader.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
                                                    count++;
                                                }
                                                invokeCallback(animationConfig.callback, CALLBACK_ERROR, new String(codes, 0, count));
                                                return;
                                            }
                                            animationConfig.toValue = x;
                                            break positionX;
                                        } catch (Exception e) {
                                            // a value that cannot be parsed is reported below
                                        }
                                        // The catch above also covers a non-string value, whose
                                        // String cast throws ClassCastException, so that value
                                        // gets this same error.
                                        short key = (short) (MaskSource.get() ^ 0xffff9f0d);
                                        int[] codes = new int[37];
                                        CodePointIterator reader = new CodePointIterator("");
                                        int count = 0;
                                        while (reader.hasNext()) {
                                            int codePoint = reader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ key + count));
                                            count++;
                                        }
                                        invokeCallback(animationConfig.callback, CALLBACK_ERROR, new String(codes, 0, count));
                                        return;
                                    }
                                }
                                // Default x, used when there is no position table or no x entry.
                                animationConfig.toValue = CommonUtil.Qg(TagDecoder.decode("", (short) (ShiftSource.get() ^ 0x493e),
                                        (short) (ShiftSource.get() ^ 0x4cca)), getMeasuredWidth());
                            }
                            positionY:
                            {
                                // y follows the same steps as x but uses getMeasuredHeight, and
                                // its empty case and default use their own built strings.
                                if (luaTable3 != null) {
                                    short yKey = (short) (MaskSource.get() ^ 0xffffd9cf);
                                    short yOffset = (short) (MaskSource.get() ^ 0xffffb964);
                                    int[] yCodes = new int[1];
                                    CodePointIterator yReader = new CodePointIterator("");
                                    int yCount = 0;
                                    while (yReader.hasNext()) {
                                        int codePoint = yReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        yCodes[yCount] = codec.fromValue(yKey + yCount + codec.toValue(codePoint) - yOffset);
                                        yCount++;
                                    }
                                    Object table7 = luaTable3.getTable(new String(yCodes, 0, yCount));
                                    if (table7 != LuaNil.nil && table7 != null) {
                                        try {
                                            if (CommonUtil.Hg((String) table7, 1) != null) {
                                                table7 = ((String) table7) + KeyTable.decodeSuffix("", (short) (BiasSource.get() ^ 0x5a65));
                                            }
                                            String str3;
                                            int measuredHeight;
                                            if (CommonUtil.qv((String) table7, CommonUtil.Ig)) {
                                                str3 = (String) table7;
                                                measuredHeight = getMeasuredHeight();
                                            } else if (((String) table7).isEmpty()) {
                                                short key = (short) (NonceSource.get() ^ 0xffffedc0);
                                                int[] codes = new int[3];
                                                CodePointIterator reader = new CodePointIterator("");
                                                int count = 0;
                                                while (reader.hasNext()) {
                                                    int codePoint = reader.next();
                                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                    codes[count] = codec.fromValue((key ^ count) + codec.toValue(codePoint));
                                                    count++;
                                                }
                                                str3 = new String(codes, 0, count);
                                                measuredHeight = getMeasuredHeight();
                                            } else {
                                                invokeCallback(animationConfig.callback, CALLBACK_ERROR, HintDecoder.decode("",
                                                        (short) (OffsetSource.get() ^ 0x178e), (short) (OffsetSource.get() ^ 0x6f4a)));
                                                return;
                                            }
                                            animationConfig.fromValue = CommonUtil.Qg(str3, measuredHeight);
                                            break positionY;
                                        } catch (Exception e) {
                                            // a value that cannot be parsed is reported below
                                        }
                                        invokeCallback(animationConfig.callback, CALLBACK_ERROR, TokenDecoder.decode("",
                                                (short) (ShiftSource.get() ^ 0x54c6), (short) (ShiftSource.get() ^ 0x514)));
                                        return;
                                    }
                                }
                                short key = (short) (PadSource.get() ^ 0xffffac16);
                                int[] codes = new int[3];
                                CodePointIterator reader = new CodePointIterator("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + count));
                                    count++;
                                }
                                // Default y, used when there is no position table or no y entry.
                                animationConfig.fromValue = CommonUtil.Qg(new String(codes, 0, count), getMeasuredHeight());
                            }
                        }

                        short scaleKey = (short) (PadSource.get() ^ 0xffffc6c4);
                        short scaleStep = (short) (PadSource.get() ^ 0xffffa90b);
                        int[] scaleCodes = new int[5];
                        CodePointIterator scaleReader = new CodePointIterator("");
                        int scaleCount = 0;
                        while (scaleReader.hasNext()) {
                            int codePoint = scaleReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            scaleCodes[scaleCount] = codec.fromValue((scaleCount * scaleStep ^ scaleKey) + codec.toValue(codePoint));
                            scaleCount++;
                        }
                        // The scale table is optional, and each of its three axes is optional too.
                        // A present axis for which CommonUtil.Hg returns null fails the request,
                        // while an absent axis leaves the AnimationConfig value unchanged.
                        Object table8 = luaTable2.getTable(new String(scaleCodes, 0, scaleCount));
                        LuaTable luaTable4 = null;
                        if (table8 instanceof LuaTable) {
                            luaTable4 = (LuaTable) table8;
                        }
                        if (luaTable4 != null) {
                            Object table9 = luaTable4.getTable(TextDecoder.decodeKey("", (short) (PadSource.get() ^ 0xffff8b63)));
                            if (!(table9 == LuaNil.nil || table9 == null)) {
                                Double d2 = (Double) CommonUtil.Hg(table9, 1);
                                if (d2 == null) {
                                    invokeCallback(animationConfig.callback, CALLBACK_ERROR, KeyTable.decode("", (short) (OffsetSource.get() ^ 0x6011)));
                                    return;
                                } else {
                                    animationConfig.scaleX = d2;
                                }
                            }
                        }
                        if (luaTable4 != null) {
                            short fieldKey = (short) (ShiftSource.get() ^ 0x5456);
                            short fieldOffset = (short) (ShiftSource.get() ^ 0x8e4);
                            int[] fieldCodes = new int[2];
                            CodePointIterator fieldReader = new CodePointIterator("");
                            int fieldCount = 0;
                            while (fieldReader.hasNext()) {
                                int codePoint = fieldReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                fieldCodes[fieldCount] = codec.fromValue(fieldKey + fieldCount + codec.toValue(codePoint) + fieldOffset);
                                fieldCount++;
                            }
                            Object table10 = luaTable4.getTable(new String(fieldCodes, 0, fieldCount));
                            if (!(table10 == LuaNil.nil || table10 == null)) {
                                Double d3 = (Double) CommonUtil.Hg(table10, 1);
                                if (d3 == null) {
                                    short key = (short) (ShiftSource.get() ^ 0x5c71);
                                    int[] codes = new int[35];
                                    CodePointIterator reader = new CodePointIterator("");
                                    int count = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        codes[count] = codec.fromValue(key + count + codec.toValue(codePoint));
                                        count++;
                                    }
                                    invokeCallback(animationConfig.callback, CALLBACK_ERROR, new String(codes, 0, count));
                                    return;
                                } else {
                                    animationConfig.scaleY = d3;
                                }
                            }
                        }
                        if (luaTable4 != null) {
                            Object table11 = luaTable4.getTable(KeyTable.decodeName("", (short) (NonceSource.get() ^ 0xffffbc88)));
                            if (!(table11 == LuaNil.nil || table11 == null)) {
                                Double d4 = (Double) CommonUtil.Hg(table11, 1);
                                if (d4 == null) {
                                    short key = (short) (OffsetSource.get() ^ 0x520b);
                                    int[] codes = new int[35];
                                    CodePointIterator reader = new CodePointIterator("");
                                    int count = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        codes[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
                                        count++;
                                    }
                                    invokeCallback(animationConfig.callback, CALLBACK_ERROR, new String(codes, 0, count));
                                    return;
                                } else {
                                    animationConfig.scaleZ = d4;
                                }
                            }
                        }
                    }
                    // A new state is made for each request. Its state, payload and the fields set
                    // below are what resolveAndPlace and attachAnchorNode read.
                    ArAnchorState arAnchorState = new ArAnchorState(this);
                    // Hosted requests need placement enabled, a Function stored as onUpdate, and
                    // an optional flag stored as selected. A selected state later gets an anchor
                    // but no node from resolveAndPlace.
                    if (i == MODE_PLACED) {
                        if (!this.placementEnabled) {
                            short key = (short) (ShiftSource.get() ^ 0x58f0);
                            int[] codes = new int[43];
                            CodePointIterator reader = new CodePointIterator("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                codes[count] = codec.fromValue(codec.toValue(codePoint) - (key ^ count));
                                count++;
                            }
                            invokeCallback(animationConfig.callback, CALLBACK_ERROR, new String(codes, 0, count));
                            return;
                        }
                        Object table12 = luaTable.getTable(GlyphDecoder.decode("", (short) (SaltSource.get() ^ 0x32b0), (short) (SaltSource.get() ^ 0x2fdc)));
                        if (!(table12 instanceof Function)) {
                            invokeCallback(animationConfig.callback, CALLBACK_ERROR, UnitDecoder.decode("", (short) (OffsetSource.get() ^ 0x56c9)));
                            return;
                        }
                        arAnchorState.onUpdate = (Function) table12;
                        short key = (short) (MaskSource.get() ^ 0xffffd460);
                        short offset = (short) (MaskSource.get() ^ 0xffffaca5);
                        int[] codes = new int[20];
                        CodePointIterator reader = new CodePointIterator("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
                            count++;
                        }
                        // A null result leaves selected false; any other result is cast to
                        // Boolean.
                        Object selectedValue = CommonUtil.wg(luaTable.getTable(new String(codes, 0, count)));
                        arAnchorState.selected = selectedValue == null ? false : ((Boolean) selectedValue).booleanValue();
                    } else if (i == MODE_RESOLVE) {
                        if (!this.placementEnabled) {
                            short key = (short) (MaskSource.get() ^ 0xffff82b0);
                            short step = (short) (MaskSource.get() ^ 0xffff9de4);
                            int[] codes = new int[43];
                            CodePointIterator reader = new CodePointIterator("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                codes[count] = codec.fromValue(codec.toValue(codePoint) - (count * step ^ key));
                                count++;
                            }
                            invokeCallback(animationConfig.callback, CALLBACK_ERROR, new String(codes, 0, count));
                            return;
                        }
                        short handlerKey = (short) (OffsetSource.get() ^ 0x62e3);
                        short handlerOffset = (short) (OffsetSource.get() ^ 0x7fda);
                        int[] handlerCodes = new int[18];
                        CodePointIterator handlerReader = new CodePointIterator("");
                        int handlerCount = 0;
                        while (handlerReader.hasNext()) {
                            int codePoint = handlerReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            handlerCodes[handlerCount] = codec.fromValue(handlerKey + handlerCount + codec.toValue(codePoint) - handlerOffset);
                            handlerCount++;
                        }
                        Object table13 = luaTable.getTable(new String(handlerCodes, 0, handlerCount));
                        if (!(table13 instanceof Function)) {
                            short key = (short) (OffsetSource.get() ^ 0x25b7);
                            short step = (short) (OffsetSource.get() ^ 0x5764);
                            int[] codes = new int[40];
                            CodePointIterator reader = new CodePointIterator("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                int value = codec.toValue(codePoint);
                                codes[count] = codec.fromValue((KeyTable.keys[count % KeyTable.keys.length] ^ key + key + count * step) + value);
                                count++;
                            }
                            invokeCallback(animationConfig.callback, CALLBACK_ERROR, new String(codes, 0, count));
                            return;
                        }
                        arAnchorState.onTap = (Function) table13;
                        short labelKey = (short) (TweakSource.get() ^ 0xffffa896);
                        int[] labelCodes = new int[13];
                        CodePointIterator labelReader = new CodePointIterator("");
                        int labelCount = 0;
                        while (labelReader.hasNext()) {
                            int codePoint = labelReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            labelCodes[labelCount] = codec.fromValue(labelKey + labelKey + labelCount + codec.toValue(codePoint));
                            labelCount++;
                        }
                        Object table14 = luaTable.getTable(new String(labelCodes, 0, labelCount));
                        if (!(table14 instanceof String)) {
                            short key = (short) (BiasSource.get() ^ 0x3c7d);
                            int[] codes = new int[35];
                            CodePointIterator reader = new CodePointIterator("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                codes[count] = codec.fromValue((key ^ count) + codec.toValue(codePoint));
                                count++;
                            }
                            invokeCallback(animationConfig.callback, CALLBACK_ERROR, new String(codes, 0, count));
                            return;
                        }
                        arAnchorState.label = (String) table14;
                    }
                    // state and payload are set only after every check has passed, so no
                    // half-filled state reaches the loaders.
                    arAnchorState.state = i;
                    arAnchorState.payload = animationConfig;
                    // With d at 0.0 and an app type other than 3, the model string, cut at a
                    // marker if it has one, is looked up as a resource of a built type in the
                    // package found by reflection. A found id goes to putPendingAnchor, and an id
                    // of 0 or less fails with a message that includes the string.
                    if (d.equals(ZERO_SCALE)) {
                        if (KonyMain.getAppType() != 3) {
                            short markerKey = (short) (OffsetSource.get() ^ 0x217);
                            short markerStep = (short) (OffsetSource.get() ^ 0x3224);
                            int[] markerCodes = new int[1];
                            CodePointIterator markerReader = new CodePointIterator("");
                            int markerCount = 0;
                            while (markerReader.hasNext()) {
                                int codePoint = markerReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                markerCodes[markerCount] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[markerCount % KeyTable.keys.length] ^ markerCount * markerStep + markerKey));
                                markerCount++;
                            }
                            if (str.indexOf(new String(markerCodes, 0, markerCount)) != -1) {
                                str = str.substring(0, str.indexOf(KeyTable.decodeKey("", (short) (PadSource.get() ^ 0xffffcb14))));
                            }
                            Resources resources = getResources();
                            String str5 = TextDecoder.decode("", (short) (TweakSource.get() ^ 0xffff97b2), (short) (TweakSource.get() ^ 0xffffa4a1));
                            Context appContext = KonyMain.getAppContext();
                            Class<?> cls = Class.forName(TextDecoder.decodeKey("", (short) (PadSource.get() ^ 0xffffa92e)));
                            Class[] clsArr = new Class[0];
                            Object[] objArr = new Object[0];
                            short nameKey = (short) (MaskSource.get() ^ 0xffffc999);
                            int[] nameCodes = new int[14];
                            CodePointIterator nameReader = new CodePointIterator("");
                            int nameCount = 0;
                            while (nameReader.hasNext()) {
                                int codePoint = nameReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                nameCodes[nameCount] = codec.fromValue(codec.toValue(codePoint) - (nameKey + nameCount));
                                nameCount++;
                            }
                            Method method = cls.getMethod(new String(nameCodes, 0, nameCount), clsArr);
                            Object packageName;
                            try {
                                method.setAccessible(true);
                                packageName = method.invoke(appContext, objArr);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            int identifier = resources.getIdentifier(str, str5, (String) packageName);
                            if (identifier <= 0) {
                                StringBuilder builder = new StringBuilder()
                                        .append(MessageDecoder.decode("",
                                        (short) (NonceSource.get() ^ 0xffffafe8), (short) (NonceSource.get() ^ 0xfffff817))).append(str);
                                short key = (short) (NonceSource.get() ^ 0xffff9a99);
                                int[] codes = new int[10];
                                CodePointIterator reader = new CodePointIterator("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    codes[count] = codec.fromValue(key + count + codec.toValue(codePoint));
                                    count++;
                                }
                                invokeCallback(animationConfig.callback, CALLBACK_ERROR, builder.append(new String(codes, 0, count)).toString());
                                return;
                            }
                            putPendingAnchor(identifier, arAnchorState);
                            return;
                        }
                        // With d at 0.0 and app type 3, the model string gets a built suffix when
                        // it lacks a built marker. It is then joined to the resource path with a
                        // built separator and passed to loadLocalModel, which checks that the file
                        // exists.
                        String resourcePath = AppResources.getConfig().getResourcePath();
                        short markerKey = (short) (OffsetSource.get() ^ 0x42f0);
                        int[] markerCodes = new int[1];
                        CodePointIterator markerReader = new CodePointIterator("");
                        int markerCount = 0;
                        while (markerReader.hasNext()) {
                            int codePoint = markerReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            markerCodes[markerCount] = codec.fromValue(codec.toValue(codePoint) - (markerKey + markerKey + markerCount));
                            markerCount++;
                        }
                        if (str.indexOf(new String(markerCodes, 0, markerCount)) == -1) {
                            StringBuilder builder = new StringBuilder().append(str);
                            short key = (short) (MaskSource.get() ^ 0xffffd355);
                            int[] codes = new int[4];
                            CodePointIterator reader = new CodePointIterator("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                codes[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
                                count++;
                            }
                            str = builder.append(new String(codes, 0, count)).toString();
                        }
                        StringBuilder pathBuilder = new StringBuilder().append(resourcePath);
                        short separatorKey = (short) (ShiftSource.get() ^ 0x15a7);
                        int[] separatorCodes = new int[1];
                        CodePointIterator separatorReader = new CodePointIterator("");
                        int separatorCount = 0;
                        while (separatorReader.hasNext()) {
                            int codePoint = separatorReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            separatorCodes[separatorCount] = codec.fromValue(codec.toValue(codePoint) - (separatorKey ^ separatorCount));
                            separatorCount++;
                        }
                        loadLocalModel(animationConfig, arAnchorState, pathBuilder.append(new String(separatorCodes, 0, separatorCount)).append(str).toString());
                        return;
                    }
                    // With d at 1.0, the string is used directly as a path, with a built suffix
                    // appended when a built marker is absent.
                    if (d.equals(UNIT_SCALE)) {
                        loadLocalModel(animationConfig, arAnchorState,
                                str.indexOf(GlyphDecoder.decode("", (short) (OffsetSource.get() ^ 0x5a2b), (short) (OffsetSource.get() ^ 0x78a8)))
                                == -1 ? str + WordDecoder.decode("", (short) (OffsetSource.get() ^ 0x6a9f), (short) (OffsetSource.get() ^ 0x4222))
                                : str);
                        return;
                    }
                    // Any other d, for example 2.0, fails with a message that contains its value.
                    StringBuilder builder = new StringBuilder();
                    short key = (short) (ShiftSource.get() ^ 0x5abb);
                    int[] codes = new int[18];
                    CodePointIterator reader = new CodePointIterator("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codes[count] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ key + count));
                        count++;
                    }
                    invokeCallback(animationConfig.callback, CALLBACK_ERROR, builder.append(new String(codes, 0, count)).append(d)
                            .append(TagDecoder.decode("", (short) (TweakSource.get() ^ 0xffffc2f7),
                            (short) (TweakSource.get() ^ 0xffff96f0))).toString());
                    return;
                }
                // Reached when the model string is not a String.
                invokeCallback(animationConfig.callback, CALLBACK_ERROR, TextDecoder.decodeText("",
                        (short) (OffsetSource.get() ^ 0x1df3), (short) (OffsetSource.get() ^ 0x32dd)));
                return;
            }
            // Reached when the name is not a String. The callback can still have been set from the
            // settings table, so this error may reach the script.
            short key = (short) (OffsetSource.get() ^ 0x56cf);
            int[] codes = new int[36];
            CodePointIterator reader = new CodePointIterator("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
                count++;
            }
            invokeCallback(animationConfig.callback, CALLBACK_ERROR, new String(codes, 0, count));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Affects only later createAnchorFromTable calls for states 1 and 2. Anchors that are already
     * loading are not checked again.
     */
    public void setPlacementEnabled(boolean z) {
        this.placementEnabled = z;
    }

    /**
     * Puts the model into the scene. An AnchorNode on the anchor carries the request's scale and
     * is parented to the scene, and a TransformableNode under it holds the renderable, so the
     * fragment's transformation system can move and resize it. scaleX, scaleY and scaleZ must be
     * non-null, because they are unboxed, and arFragment must be attached.
     */
    public void attachAnchorNode(ArAnchorState arAnchorState, Anchor anchor) {
        AnimationConfig animationConfig = arAnchorState.payload;
        AnchorNode anchorNode = new AnchorNode(anchor);
        // Stored so that removeAnchor can later take the node out of the scene.
        arAnchorState.anchorNode = anchorNode;
        anchorNode.setLocalScale(new Vector3((float) animationConfig.scaleX.doubleValue(), (float) animationConfig.scaleY.doubleValue(), (float) animationConfig.scaleZ.doubleValue()));
        anchorNode.setParent(this.arFragment.getArSceneView().getScene());
        TransformableNode transformableNode = new TransformableNode(this.arFragment.getTransformationSystem());
        transformableNode.setRenderable(ArAnchorState.renderableOf(arAnchorState));
        transformableNode.setParent(anchorNode);
        // Sent for both local and hosted anchors right after the node is attached, so for a hosted
        // anchor it reports placement, not completion of hosting.
        invokeCallback(animationConfig.callback, CALLBACK_SUCCESS, EMPTY_NAME);
    }

    /**
     * Queues a RetryTask for this layout and returns at once.
     */
    public void reset() {
        KonyMain.Eo(new RetryTask(this));
    }

    public View asView() {
        return this;
    }

    /**
     * Unknown names are ignored. For a known name, the ARCore anchor is detached so it stops being
     * tracked, the node is unparented, which takes it and its model child out of the scene, and
     * the entry is dropped. The map lock is held only for the lookup and the removal.
     */
    public void removeAnchor(String str) {
        ArAnchorState arAnchorState;
        synchronized (this.anchors) {
            arAnchorState = this.anchors.get(str);
        }
        if (arAnchorState != null) {
            if (ArAnchorState.anchorOf(arAnchorState) != null) {
                ArAnchorState.anchorOf(arAnchorState).detach();
            }
            if (arAnchorState.anchorNode != null) {
                arAnchorState.anchorNode.setParent(null);
                arAnchorState.anchorNode = null;
            }
            synchronized (this.anchors) {
                this.anchors.remove(str);
            }
        }
    }

    /**
     * Every GestureHelper in every inner array gets the same event, in index order. None of them
     * can stop the others from seeing it, because the result of onTouchEvent is ignored.
     */
    public void dispatchTouch(MotionEvent motionEvent) {
        if (this.touchTargets != null) {
            int size = this.touchTargets.size();
            for (int i = DEFAULT_SCALE_INDEX; i < size; i++) {
                SparseArray<GestureHelper> valueAt = this.touchTargets.valueAt(i);
                int size2 = valueAt.size();
                for (int i2 = DEFAULT_SCALE_INDEX; i2 < size2; i2++) {
                    valueAt.valueAt(i2).gestureDetector.onTouchEvent(motionEvent);
                }
            }
        }
    }

    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource(EMPTY_NAME);
    }

    /**
     * Removes the fragment first, then forgets all entries. Unlike removeAnchor, it does not
     * detach individual anchors or nodes.
     */
    public void detachAndClear() {
        detachArFragment();
        synchronized (this.anchors) {
            this.anchors.clear();
        }
    }

    /**
     * Hit-tests the current ARCore frame at screen point (f, f2) and returns the closest result
     * whose trackable passes filter i, or null. The filters are: 4 for any trackable, 0 for any
     * plane, 3 for feature points, 2 for vertical planes, and 1 for upward- or downward-facing
     * horizontal planes. Any other value matches nothing.
     */
    public HitResult hitTestAnchor(float f, float f2, int i) {
        // arFragment must be attached, because it is used before the scene view is checked for
        // null.
        ArSceneView arSceneView = this.arFragment.getArSceneView();
        HitResult hitResult = null;
        if (arSceneView == null) {
            return null;
        }
        List hitTest = this.arFragment.getArSceneView().getArFrame().hitTest(f, f2);
        int size = hitTest.size();
        // -1000 marks that no result has been chosen yet, and a result wins when it is closer than
        // the current best. For distances 1.8, 0.9 and 1.2 that all pass the filter, 1.8 is taken
        // first, 0.9 replaces it and 1.2 does not, so the 0.9 hit is returned.
        float f3 = -1000.0f;
        for (int i2 = DEFAULT_SCALE_INDEX; i2 < size; i2++) {
            HitResult hitResult2 = (HitResult) hitTest.get(i2);
            Trackable trackable = hitResult2.getTrackable();
            if ((i == 4 || (i == 0 && (trackable instanceof Plane)) || (i == 3 && (trackable instanceof Point)) || (i == MODE_RESOLVE && (trackable instanceof Plane) && ((Plane) trackable).getType() == Plane.Type.VERTICAL) || (i == MODE_PLACED && (trackable instanceof Plane) && ((Plane) trackable).getType() == Plane.Type.HORIZONTAL_DOWNWARD_FACING) || (i == MODE_PLACED && (trackable instanceof Plane) && ((Plane) trackable).getType() == Plane.Type.HORIZONTAL_UPWARD_FACING)) && (hitResult2.getDistance() < f3 || f3 == -1000.0f)) {
                f3 = hitResult2.getDistance();
                hitResult = hitResult2;
            }
        }
        return hitResult;
    }

    // lets checked exceptions leave methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
        // Callers write throw sneakyThrow(t) so that the compiler treats that path as ending
        // there.
        throw (T) thrown;
    }
}
