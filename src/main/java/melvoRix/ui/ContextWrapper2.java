/*
 * Abstract base for a map widget view. It keeps the map's configuration (source value, location
 * list, named source tables, type names, padding and layout params) and leaves every map-specific
 * operation, such as adding, drawing or selecting locations and changing zoom, to abstract methods
 * a subclass implements. Most concrete methods store a value and then call those hooks:
 * setLocations calls handleTouch, clearLocations and refreshContent in that order, and
 * setMapTypeByName turns a type name into a code for setMapTypeCode. Key and touch input reach
 * children only while the view is enabled. Size changes go through the one shared layoutParams
 * object, which setWidth, setHeight, setMatchWidth, setFullScreen and setMargins all modify.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;

public abstract class ContextWrapper2 extends AbstractMapView implements TimeRange, CallbackListener, CanvasComponent {
    /**
     * Map type codes. setMapTypeByName produces only 1, 2 or 6 from a name, and -1 for any name it
     * does not match.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_SATELLITE = 2;
    public static final int MODE_STREET = 4;
    public static final int MODE_HYBRID = 6;
    public static final int MODE_TRAFFIC_FLAG = 7;
    public static int defaultCircleMode = 1;
    public static int defaultLineType = 8;
    public static int defaultOverlayMode = 2;
    public static int defaultTileMode = 3;
    public static int defaultZoomMode = 3;
    public static int defaultMapPadding = 4;
    public static int defaultPolygonType;
    public static int defaultPinType = 7;
    public static int defaultIconType = 1;
    public static int defaultSourceMode = 2;
    public static int defaultShapeMode = 5;
    public static String ID_KEY;
    public static String NAVIGATE_ZOOM_KEY;
    public static String SOURCE_TYPE_KEY;
    public static String LOCATIONS_KEY;
    public static String SOURCE_KEY;
    public static String CENTER_LOCATION_KEY;
    public static String START_LOCATION_KEY;
    public static String END_LOCATION_KEY;
    public static String ANCHOR_KEY;
    public static String POLYGON_CONFIG_KEY;
    public static String POLYLINE_CONFIG_KEY;
    public static String CIRCLE_CONFIG_KEY;
    public static String LINE_COLOR_KEY;
    public static String FILL_COLOR_KEY;
    public static String LINE_WIDTH_KEY;
    public static String INNER_POLYGONS_KEY;
    public static String RADIUS_KEY;
    /**
     * getMapName returns the same text as a literal, so changing this constant does not change
     * that result.
     */
    protected static final String MAP_TAG = "KonyMap";
    protected static int NO_TYPE = -1;

    static {
        // These fields mirror the table keys, but applySourceDefaults reads "source", "sourceType"
        // and "anchor" as literals, so reassigning the static fields does not change what it looks
        // up.
        ContextWrapper2.ID_KEY = "id";
        ContextWrapper2.NAVIGATE_ZOOM_KEY = "navigateAndZoom";
        ContextWrapper2.SOURCE_TYPE_KEY = "sourceType";
        ContextWrapper2.LOCATIONS_KEY = "locations";
        ContextWrapper2.SOURCE_KEY = "source";
        ContextWrapper2.CENTER_LOCATION_KEY = "centerLocation";
        ContextWrapper2.START_LOCATION_KEY = "startLocation";
        ContextWrapper2.END_LOCATION_KEY = "endLocation";
        ContextWrapper2.ANCHOR_KEY = "anchor";
        ContextWrapper2.POLYGON_CONFIG_KEY = "polygonConfig";
        ContextWrapper2.POLYLINE_CONFIG_KEY = "polylineConfig";
        ContextWrapper2.CIRCLE_CONFIG_KEY = "circleConfig";
        ContextWrapper2.LINE_COLOR_KEY = "lineColor";
        ContextWrapper2.FILL_COLOR_KEY = "fillColor";
        ContextWrapper2.LINE_WIDTH_KEY = "lineWidth";
        ContextWrapper2.INNER_POLYGONS_KEY = "innerPolygons";
        ContextWrapper2.RADIUS_KEY = "radius";
    }

    ArrayList<WidgetState3> lineItems;

    StateStore mapState;
    protected LuaTable sourceTable;
    protected String sourceString;
    protected boolean enabledFlag;
    protected boolean fullScreen;
    protected Rect padding;
    protected String mapId;
    protected int numericId;
    protected LayoutParams layoutParams;
    protected int mapType;
    protected int zoomLevel;
    protected MapActionHandler actionHandler;
    protected String normalTypeName;
    protected String satelliteTypeName;
    protected String streetTypeName;
    protected String trafficTypeName;
    protected String defaultColor;
    protected String defaultWidth;
    protected Listener layerHost;
    /**
     * Source tables keyed by name; loadAllTables passes each one to loadTable.
     */
    Hashtable<String, LuaTable> sourceTables;
    protected MapEventListener eventListener;
    protected TableCallback2 mapDelegate;
    public Boolean autoZoom;
    ArrayList<WidgetState3> pendingLocations;
    /**
     * The current location list. setLocations replaces the reference itself, and insertLocation
     * selects index size() - 1 of it.
     */
    protected ArrayList<WidgetState3> locations;
    protected MapLoadListener overlayManager;
    protected TableCallback4 viewRegistry;
    protected TableCallback3 mapListener;

    /**
     * Starts at zoom 15 and type 1 (MODE_NORMAL), enabled and not full screen, with empty location
     * lists and wrap-content (-2) layout params in both directions. padding and mapId stay null
     * until setMargins and setMapId are called.
     */
    public ContextWrapper2(final Context context) {
        super(context);
        mapState = null;
        zoomLevel = 15;
        mapType = 1;
        enabledFlag = true;
        fullScreen = false;
        padding = null;
        mapId = null;
        numericId = 0;
        locations = new ArrayList<WidgetState3>();
        pendingLocations = new ArrayList<WidgetState3>();
        lineItems  = new ArrayList<WidgetState3>();
        normalTypeName = "Normal";
        satelliteTypeName = "Satellite";
        streetTypeName = "Street";
        trafficTypeName = "Traffic";
        defaultColor = "FF0000FF";
        defaultWidth = "3";
        sourceTables = new Hashtable<String, LuaTable>();
        autoZoom = false;
        this.context = context;
        layoutParams = new LayoutParams(-2, -2);
    }

    /**
     * Stores the table as the source and clears any earlier string source, so a null table leaves
     * both fields null. Only a table that has a "source" entry gets defaults, and only for a
     * missing "sourceType" or "anchor" entry. Values are written as doubles, and existing entries
     * are never overwritten.
     */
    private void applySourceDefaults(final LuaTable sourceTable) {
        sourceString = null;
        this.sourceTable = sourceTable;
        if (sourceTable != null && sourceTable.map.containsKey("source")) {
            if (!this.sourceTable.map.containsKey("sourceType")) {
                this.sourceTable.setTable("sourceType", (double)ContextWrapper2.defaultSourceType);
            }
            if (!this.sourceTable.map.containsKey("anchor")) {
                this.sourceTable.setTable("anchor", (double)ContextWrapper2.defaultAnchor);
            }
        }
    }

    public abstract void addLocation(final WidgetState3 p0);

    public abstract void addOverlay(final WidgetState3 p0);

    public abstract void applyConfig(final LuaTable p0);

    public void applyDefaults(final LuaTable luaTable, final boolean b) {
    }

    public void applyTableOptions(final LuaTable luaTable, final boolean b) {
    }

    public void applyVisibility(final int visibility) {
        this.setVisibility(visibility);
    }

    public abstract void clearLocations();

    public abstract void clearMap();

    public abstract void clearOverlays();

    public abstract View createContentView();

    /**
     * While the view is disabled, the event is reported as handled (true) without reaching super,
     * so no child sees it. An enabled view returns the normal dispatch result.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        boolean dispatchKeyEvent = true;
        if (this.isEnabled()) {
            dispatchKeyEvent = super.dispatchKeyEvent(keyEvent);
        }
        return dispatchKeyEvent;
    }

    /**
     * Same gating as key events: a disabled map swallows every touch by returning true.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        boolean dispatchTouchEvent = true;
        if (this.isEnabled()) {
            dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        }
        return dispatchTouchEvent;
    }

    /**
     * The end value is read from the "MapWidth" long resource, while getStart below reads
     * "MapHeight".
     */
    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource("MapWidth");
    }

    public abstract void focusOverlay(final WidgetState3 p0);

    public ArrayList<WidgetState3> getLocations() {
        return this.locations;
    }

    public LuaContext getLuaContext() {
        return this.luaContext;
    }

    @Override
    public String getMapName() {
        return "KonyMap";
    }

    public abstract float getZoomLevel();

    public abstract LuaTable getSource();

    public abstract boolean handleTouch(final MotionEvent p0);

    public abstract void hideOverlay(final WidgetState3 p0);

    /**
     * A null location is ignored. When both flags are false, the location goes to updateLocation.
     * If either flag is true, it is added and the entry at locations.size() - 1 is selected, with
     * b passed through. Example: b=false and b2=true take the add path and call selectOverlay(size
     * - 1, false).
     */
    public void insertLocation(final WidgetState3 location, final boolean b, final boolean b2) {
        if (location != null) {
            if (!b2 && !b) {
                this.updateLocation(location);
            }
            else {
                this.addLocation(location);
                this.selectOverlay(this.locations.size() - 1, b);
            }
        }
    }

    public abstract void invalidateMap();

    public abstract boolean isFullScreen();

    /**
     * A null path first resets the map to an empty list with refreshContent(true). In every case a
     * LocationsLoader thread is then started with the path, so the loading runs off the calling
     * thread.
     */
    public void loadSource(String resourcePath) {
        if (resourcePath == null) {
            this.setLocations(null, true);
        }
        new Thread(new LocationsLoader(this, resourcePath)).start();
    }

    public abstract void loadTable(final LuaTable p0, final boolean p1);

    /**
     * Hashtable enumeration order is not insertion order, so the order in which tables were added
     * does not decide which one comes last. An empty map makes no loadTable call, and b=false
     * sends false to every table.
     */
    protected void loadAllTables(final boolean b) {
        final Enumeration<String> keys = this.sourceTables.keys();
        while (keys.hasMoreElements()) {
            final String nextElement = keys.nextElement();
            // Only the last table gets the caller's flag
            this.loadTable(this.sourceTables.get(nextElement), !keys.hasMoreElements() && b);
        }
    }

    public abstract void moveTo(final Object p0, final Object p1);

    public abstract void onPauseMap();

    public abstract void onResumeMap();

    public void onMapIdChanged(final String s) {
    }

    public void onTypeChanged(final String s) {
    }

    public abstract void refreshContent(final Boolean p0);

    public abstract void refreshMap();

    protected abstract void resetMap();

    public abstract void removeLocation(final WidgetState3 p0);

    public abstract void removeOverlay(final WidgetState3 p0);

    public abstract void selectOverlay(final int p0, final boolean p1);

    public abstract void selectLocation(final WidgetState3 p0);

    public abstract void updateLocation(final WidgetState3 p0);

    public void setActionHandler(final MapActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setAutoRefresh(final Boolean b) {
    }

    public void setAutoZoom(final Boolean autoZoom) {
        this.autoZoom = autoZoom;
    }

    public abstract void setCenterMarker(final boolean p0, final String p1);

    public void setEventListener(final MapEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Full screen replaces layoutParams with a new match-parent (-1, -1) object, which drops any
     * earlier width. Leaving full screen keeps the current object and sets only its height to
     * three quarters of KonyMain.getActContext().Zg(). The multiply happens before the divide, so
     * 1000 gives 750 and 1001 also gives 750. Neither branch applies the params to the view.
     */
    public void setFullScreen(final boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            this.layoutParams = new LayoutParams(-1, -1);
        }
        else {
            this.layoutParams.height = KonyMain.getActContext().Zg() * 3 / 4;
        }
    }

    public void setLayerHost(final Listener layerHost) {
        this.layerHost = layerHost;
    }

    /**
     * handleTouch(null) and clearLocations run before the list is swapped, so both see the old
     * list. The passed list is stored as given, and null becomes a fresh empty list before
     * refreshContent(b).
     */
    public void setLocations(final ArrayList<WidgetState3> list, final Boolean b) {
        this.handleTouch(null);
        this.clearLocations();
        this.locations = (list == null) ? new ArrayList<WidgetState3>() : list;
        this.refreshContent(b);
    }

    public void setMapDelegate(final TableCallback2 mapDelegate) {
        this.mapDelegate = mapDelegate;
    }

    /**
     * The numeric id comes from KonyMain.Qg when KonyMain.ey is set; otherwise it is the absolute
     * value of the string's hashCode, and on that path mapId must not be null. The result also
     * becomes the Android view id.
     */
    public void setMapId(final String mapId) {
        this.mapId = mapId;
        int qg;
        if (KonyMain.ey) {
            qg = KonyMain.Qg(this.mapId);
        }
        else {
            qg = Math.abs(mapId.hashCode());
        }
        this.numericId = qg;
        this.setId(this.numericId);
    }

    public abstract void setMapTypeCode(final int p0);

    /**
     * The name is compared with the three name fields using Objects.equals. There is no branch for
     * the street name, so "Street", like any unmatched name, sends -1. Example: "Satellite" gives
     * 2 and "Traffic" gives 6.
     */
    public void setMapTypeByName(final String s) {
        int n;
        if (Objects.equals(s, this.normalTypeName)) {
            n = 1;
        }
        else if (Objects.equals(s, this.satelliteTypeName)) {
            n = 2;
        }
        else if (Objects.equals(s, this.trafficTypeName)) {
            n = 6;
        }
        else {
            n = -1;
        }
        this.setMapTypeCode(n);
    }

    public void setLuaContext(final LuaContext luaContext) {
        this.luaContext = luaContext;
    }

    public void setOverlayManager(final MapLoadListener overlayManager) {
        this.overlayManager = overlayManager;
    }

    public abstract void setRotatable(final boolean p0);

    @Override
    public void setStyle(final StateStore mapState) {
        this.mapState = mapState;
    }

    public abstract void setStyleName(final String p0);

    public abstract void setScrollable(final boolean p0);

    public abstract void setScrollEnabled(final boolean p0);

    /**
     * A LuaTable goes through applySourceDefaults. Any other value clears the table source and is
     * stored as a string through toString, so the argument must not be null.
     */
    public void setSourceValue(final Object o) {
        if (o instanceof LuaTable) {
            this.applySourceDefaults((LuaTable)o);
        }
        else {
            this.sourceTable = null;
            this.sourceString = o.toString();
        }
    }

    public void setShown(final boolean b) {
        // 0 and 8 are View.VISIBLE and View.GONE, so hiding the map also removes it from layout.
        this.setVisibility(b ? 0 : 8);
    }

    public abstract void setSourceConfig(final LuaTable p0);

    public void setMapListener(final TableCallback3 mapListener) {
        this.mapListener = mapListener;
    }

    public void setTileProvider(final ViewFactory tileProvider) {
        this.tileProvider = tileProvider;
    }

    public abstract void setTilt(final float p0);

    @Override
    public long getStart() {
        return ResourceSettings.lookupLongResource("MapHeight");
    }

    public abstract void setTrafficVisible(final boolean p0);

    public abstract void setTypeName(final String p0);

    public void setViewRegistry(final TableCallback4 viewRegistry) {
        this.viewRegistry = viewRegistry;
    }

    public abstract void setZoom(final float p0);

    public abstract void setZoomEnabled(final boolean p0);

    @Override
    protected void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n, n2, n3, n4);
    }

    /**
     * The array must hold at least four values, in left, top, right, bottom order. They are kept
     * in padding and passed to MarginHelper with this view and layoutParams, and then layoutParams
     * is reapplied so the change takes effect.
     */
    public void setMargins(final int[] array) {
        this.padding = new Rect();
        this.padding.left = array[0];
        this.padding.top = array[1];
        this.padding.right = array[2];
        this.padding.bottom = array[3];
        MarginHelper.applyPaddingOrMargins(array, this, this.layoutParams);
        this.setLayoutParams(this.layoutParams);
    }

    /**
     * The width is written into layoutParams at once, and a TimerRunnable for this view is posted
     * to run later on the UI thread.
     */
    public void setWidth(final int width) {
        this.layoutParams.width = width;
        this.post(new TimerRunnable(this));
    }

    /**
     * Works like setWidth for the height, but posts a TaskRunnable instead.
     */
    public void setHeight(final int height) {
        this.layoutParams.height = height;
        this.post(new TaskRunnable(this));
    }

    /**
     * Changes only layoutParams.width (-1 match parent, -2 wrap content). The view sees the change
     * only after applyLayoutParams or another call that applies the params.
     */
    public void setMatchWidth(final boolean b) {
        this.layoutParams.width = (b ? -1 : -2);
    }

    public void applyLayoutParams() {
        this.setLayoutParams(this.layoutParams);
    }
}
