/*
 * A Lua-facing canvas widget that keeps shape descriptions in its shapesData table and parses each
 * entry into a DrawableShape. Only shape type 0, a DashedLine, is built. The resulting id-keyed
 * map is handed to a CanvasView. getWidget creates the view lazily through buildView while gv
 * equals KONY_WIDGET_BACKUP, and buildView then switches gv to KONY_WIDGET_RESTORE. After that,
 * setTable forwards changes to pJg, and HJg applies visibility, skin and shapesData changes
 * directly. appendShapes, updateShapes, removeShapes and clearShapes keep shapesById and
 * shapeTables in step, edit the stored shapesData list, and hand a runnable to KonyMain.Eo only
 * once the view exists.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Vector;

public class CanvasWidget extends LuaWidget {

    private static final String CANVAS_TYPE = "LuaCanvas";
    public static String SHAPES_DATA_KEY = "shapesData";
    /**
     * Holds the parsed shapes keyed by shape id, in the order they were added. This is the map
     * CanvasView.setLayers receives, and the map the duplicate-id check in parseShape consults.
     */
    private LinkedHashMap<String, DrawableShape> shapesById = new LinkedHashMap<>();
    /**
     * Holds the source Lua table of each shape id and changes together with shapesById.
     * updateShapes writes accepted property values back into it, and removeShapes uses it to find
     * the entry to drop from the stored shapesData list.
     */
    private HashMap<String, LuaTable> shapeTables = new HashMap<>();
    private CanvasView canvasView = null;
    public static String SHAPE_ID_KEY = "shapeid";
    public static String SHAPE_TYPE_KEY = "shapeType";
    public static String LINE_STYLE_KEY = "lineStyle";
    public static String LINE_STYLE_CONFIG_KEY = "lineStyleConfig";
    public static String THICKNESS_KEY = "thickness";
    public static String STROKE_COLOR_KEY = "strokeColor";
    public static String POINTS_KEY = "points";
    public static String MSG_INVALID_SHAPES_DATA = "Invalid shapesData";
    public static String MSG_MISSING_SHAPE_ID = "shapesData does not have mandatory value shapeid";
    public static String MSG_DUPLICATE_SHAPE_ID = "shapesData has duplicate shape identifier ";
    public static String MSG_MISSING_SHAPE_TYPE = "shapesData does not have mandatory value shapeType";
    public static String MSG_MISSING_LINE_POINTS = "shapesData does not have mandatory value points for shapeType line";

    public CanvasWidget(LuaTable taName) {
        super(taName, null);
    }

    /**
     * Presizes the base table from the three tables' combined entry counts, counting a null table
     * as 0. atValue itself is read below without a null check, so callers must pass one.
     */
    public CanvasWidget(LuaTable atValue, LuaTable tpValue, LuaTable eventValue) {
        super(0, (atValue != null ? atValue.map.size() : 0) + (tpValue != null ? tpValue.map.size() : 0)
                        + (eventValue != null ? eventValue.map.size() : 0),
                1.0F, true);
        Object value;
        // The widget id is copied before init. Skin, visibility and shapesData follow only when
        // present, so absent keys stay unset instead of being stored as nil.
        super.setTable(LuaWidget.ATTR_WIDGET_ID, atValue.getTable(LuaWidget.ATTR_WIDGET_ID));
        super.init(atValue, tpValue, eventValue);
        value = atValue.getTable(LuaWidget.ATTR_WIDGET_SKIN);
        if (value != LuaNil.nil) {
            super.setTable(LuaWidget.ATTR_WIDGET_SKIN, value);
        }

        value = atValue.getTable(LuaWidget.ATTR_WIDGET_ISVISIBLE);
        if (value != LuaNil.nil) {
            super.setTable(LuaWidget.ATTR_WIDGET_ISVISIBLE, value);

        }
        value = atValue.getTable(SHAPES_DATA_KEY);
        if (value != LuaNil.nil) {
            super.setTable(SHAPES_DATA_KEY, value);
        }
    }

    static LinkedHashMap getShapesById(CanvasWidget widget) {
        return widget.shapesById;
    }

    static CanvasView getCanvasView(CanvasWidget widget) {
        return widget.canvasView;
    }

    @Override
    public LuaWidget getChildWidget(String UID) {
        return null;
    }

    @Override
    public ArrayList<LuaWidget> getChildWidgets() {
        return null;
    }

    @Override
    public String getID() {
        return super.getTable(LuaWidget.ATTR_WIDGET_ID).toString();
    }

    @Override
    public LuaWidget getParent() {
        return Qv;
    }

    @Override
    public Hashtable getProperties() {
        return new Hashtable();
    }

    @Override
    public Object getProperty(String propKey) {
        return super.getTable(propKey);
    }

    @Override
    public String getType() {
        return CANVAS_TYPE;
    }

    @Override
    public View getWidget() {
        // Returns the cached view when ov is set. Otherwise the view is built only while gv equals
        // KONY_WIDGET_BACKUP. canvasView is then stored in ov and returned, and it may still be
        // null if gv held another value.
        if (ov != null) {
            return ov;
        }
        if (gv == KONY_WIDGET_BACKUP) {
            buildView();
        }
        ov = canvasView;
        return ov;
    }

    @Override
    public int getWidth() {
        return Qv.getWidth();
    }

    @Override
    public void handleOrientationChange(int orientation) {
    }

    /**
     * Creates the canvas view and applies the stored visibility, skin and shapes data to it.
     */
    private void buildView() {
        // Reads the stored values directly, because HJg ignores every change while gv still equals
        // KONY_WIDGET_BACKUP, so nothing reaches the view before this point.
        canvasView = new CanvasView(KonyMain.getActContext());
        Object visibility = super.getTable(ATTR_WIDGET_ISVISIBLE);
        if (visibility != LuaNil.nil) {
            Object v = CommonUtil.Hg(visibility, 0);
            if (v != null) {
                boolean visible = (boolean) v;
                // Uses INVISIBLE rather than GONE, so a hidden canvas keeps its layout space. HJg
                // and setVisibility use the same mapping.
                canvasView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
        Object skin = super.getTable(ATTR_WIDGET_SKIN);
        if (skin != LuaNil.nil) {
            SkinStyle style = ThemeManager.resolveTheme(skin);
            canvasView.setSource(style);
        }
        // Load and assign shapes data if applicable
        Object shapesData = super.getTable(SHAPES_DATA_KEY);
        // Only a table is loaded; any other stored value leaves the canvas without shapes. A
        // malformed entry makes loadShapes throw out of getWidget before gv is switched.
        if (shapesData instanceof LuaTable) {
            loadShapes(shapesData);
        }
        // gv is switched only after the view is populated. From here on, setTable, setVisibility
        // and the shape mutators act on the live view.
        gv = KONY_WIDGET_RESTORE;
        setWidgetEvents();
        if (KonyMain.ey) {
            this.setWidgetID(canvasView);
        }
    }

    @Override
    protected void HJg(Object key, Object value) {
        if (gv == KONY_WIDGET_BACKUP) {
            return;
        }
        // Interning plus Objects.equals compares the key with the attribute constants. A
        // non-String key throws ClassCastException here.
        key = ((String) key).intern();
        if (Objects.equals(key, ATTR_WIDGET_ISVISIBLE)) {
            Object v = CommonUtil.Hg(value, 0);
            if (v != null) {
                boolean visible = (boolean) v;
                canvasView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        } else if (Objects.equals(key, ATTR_WIDGET_SKIN)) {
            // Both Java null and LuaNil.nil remove the skin source.
            if (value == null || (value == LuaNil.nil)) {
                canvasView.setSource(null);
            } else {
                SkinStyle skin = ThemeManager.resolveTheme(value);
                canvasView.setSource(skin);
            }
        } else if (Objects.equals(key, SHAPES_DATA_KEY)) {
            // Any non-table value, including nil, clears all shapes through clearShapes, which
            // also sets the stored entry to null.
            if (value instanceof LuaTable) {
                loadShapes(value);
                canvasView.requestLayout();
            } else {
                clearShapes();
            }
        } else {
            super.HJg(key, value);
        }
    }

    /**
     * Rebuilds both maps from scratch. If addShapes fails, it has already rolled back what it
     * added, so the view receives the now-empty map before the exception is rethrown to the
     * caller.
     */
    private void loadShapes(Object shapesData) {
        shapesById.clear();
        shapeTables.clear();
        try {
            addShapes((LuaTable) shapesData);
            canvasView.setLayers(shapesById);
        } catch (Exception e) {
            canvasView.setLayers(shapesById);
            throw e;
        }
    }

    private boolean isValidPoint(Object point) {
        if (point instanceof LuaTable) {
            LuaTable pt = (LuaTable) point;
            // For example, a point {10, 20} passes when both coordinates give non-null
            // CommonUtil.Hg(…, 2) results that CommonUtil.qv accepts with CommonUtil.Ig. A point
            // with one or three entries fails.
            if (pt.list.size() == 2) {
                Object x = pt.list.elementAt(0);
                Object y = pt.list.elementAt(1);
                String strX = (String) CommonUtil.Hg(x, 2);
                String strY = (String) CommonUtil.Hg(y, 2);
                return strX != null && strY != null && (CommonUtil.qv(strX, CommonUtil.Ig)
                        && CommonUtil.qv(strY, CommonUtil.Ig));
            }
        }
        return false;
    }

    private boolean applyPoints(LuaTable newTable, DashedLine shape, LuaTable mainTable) {
        // Points must be a table of size 2 whose list elements all pass isValidPoint, and the loop
        // stops at the first bad point. Only on success is the table stored in mainTable (when
        // given) and set as the line's coordinates, so a rejected value leaves the shape
        // unchanged.
        Object pointsObj = newTable.getTable(POINTS_KEY);
        boolean valid = false;
        LuaTable points = null;
        if (pointsObj instanceof LuaTable) {
            points = (LuaTable) pointsObj;
            if (points.size() == 2) {
                Enumeration enu = points.list.elements();
                while (enu.hasMoreElements()) {
                    Object point = enu.nextElement();
                    valid = isValidPoint(point);
                    if (!valid) {
                        break;
                    }
                }
            } else {
                valid = false;
            }
        } else {
            valid = false;
        }
        if (valid) {
            if (mainTable != null) {
                mainTable.setTable(POINTS_KEY, pointsObj);
            }
            shape.setCoordinates(points);
        }
        return valid;
    }

    private boolean applyStrokeColor(LuaTable newTable, DrawableShape shape, LuaTable mainTable) {
        // Only a String is tried. If ColorParser throws, the exception is dropped and false is
        // returned, with the shape's color and mainTable untouched.
        Object strokeColor = newTable.getTable(STROKE_COLOR_KEY);
        if (strokeColor instanceof String) {
            try {
                String strokeColorStr = (String) strokeColor;
                int color = ColorParser.parseColor(strokeColorStr);
                shape.setColor(color);
                if (mainTable != null) {
                    mainTable.setTable(STROKE_COLOR_KEY, strokeColor);
                }
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    private boolean applyLineStyle(LuaTable newTable, DashedLine shape, LuaTable mainTable) {
        Object lineStyle = newTable.getTable(LINE_STYLE_KEY);
        boolean valid = true;
        // The CommonUtil.Hg(…, 1) result is cast to double and truncated to int, so 1.7 selects
        // style 1 and 2.0 is rejected. On rejection, the current dash style stays as it was.
        Object v = CommonUtil.Hg(lineStyle, 1);
        if (v != null) {
            int lineStyleInt = (int) (double) v;
            if (lineStyleInt == 0) {
                shape.setDashStyle(0);
            } else if (lineStyleInt == 1) {
                shape.setDashStyle(1);
            } else {
                valid = false;
            }
        } else {
            valid = false;
        }
        if (valid) {
            if (mainTable != null) {
                // The converted value v, not the raw Lua value, is what gets stored.
                mainTable.setTable(LINE_STYLE_KEY, v);
            }
        }
        return valid;
    }

    private boolean applyLineStyleConfig(LuaTable newTable, DashedLine shape, LuaTable mainTable) {
        Object lineStyleConfig = newTable.getTable(LINE_STYLE_CONFIG_KEY);
        boolean valid = true;
        if (lineStyleConfig instanceof LuaTable) {
            LuaTable lTable = (LuaTable) lineStyleConfig;
            // A table with fewer than two entries applies nothing yet leaves valid true. In larger
            // tables, an entry is rejected only when its CommonUtil.Hg(…, 2) result is non-null
            // and fails CommonUtil.qv against DrawableShape.labels; entries giving null are passed
            // over.
            if (lTable.size() >= 2) {
                Enumeration enu = lTable.list.elements();
                while (enu.hasMoreElements()) {
                    Object element = enu.nextElement();
                    String strIntervalVal = (String) CommonUtil.Hg(element, 2);
                    if (strIntervalVal != null && !CommonUtil.qv(strIntervalVal, DrawableShape.labels)) {
                        valid = false;
                        break;
                    }
                }
                if (valid) {
                    shape.setDashIntervals(lTable);
                    if (mainTable != null) {
                        mainTable.setTable(LINE_STYLE_CONFIG_KEY, lineStyleConfig);
                    }
                }
            }
        } else {
            valid = false;
        }
        return valid;
    }

    private boolean applyThickness(LuaTable newTable, DashedLine shape, LuaTable mainTable) {
        Object thickness = newTable.getTable(THICKNESS_KEY);
        boolean valid = true;
        // On success, the converted string, not the raw value, is set as the stroke width and
        // stored.
        String strThickness = (String) CommonUtil.Hg(thickness, 2);
        if (strThickness != null && CommonUtil.qv(strThickness, DrawableShape.labels)) {
            shape.setStrokeWidth(strThickness);
            if (mainTable != null) {
                mainTable.setTable(THICKNESS_KEY, strThickness);
            }
        } else {
            valid = false;
        }
        return valid;
    }

    private boolean applyShapeProperties(LuaTable newTable, DashedLine shape, LuaTable mainTable) {
        // This is the update path used by updateShapes. Each property is tried on its own and
        // written back to the shape's stored table, so an update changes only the keys that
        // validate. All five results are computed into locals before the final OR, so one success
        // never skips another property.
        boolean pointsValid = applyPoints(newTable, shape, mainTable);
        boolean strkColorValid = applyStrokeColor(newTable, shape, mainTable);
        boolean lineStyleValid = applyLineStyle(newTable, shape, mainTable);
        boolean lineStyleConfigValid = false;
        // If shape is dashed, line style config must be applied.
        if (shape.getDashStyle() == 1) {
            // getDashStyle reflects the shape after applyLineStyle. A line that is already dashed
            // therefore re-checks its config even when the update has no lineStyle key.
            lineStyleConfigValid = applyLineStyleConfig(newTable, shape, mainTable);
            // Two empty-string intervals are set only when the line has no dash table yet. An
            // existing dash table is kept when the new config is rejected.
            if (!lineStyleConfigValid && shape.getDashTable() == null) {
                LuaTable configVals = new LuaTable();
                configVals.list.add("");
                configVals.list.add("");
                shape.setDashIntervals(configVals);
                if (mainTable != null) {
                    mainTable.setTable(LINE_STYLE_CONFIG_KEY, configVals);
                }
            }
        }
        boolean thicknessValid = applyThickness(newTable, shape, mainTable);
        return pointsValid || strkColorValid || lineStyleValid || lineStyleConfigValid || thicknessValid;
    }

    /**
     * Method to apply properties on given shape with provided new table.
     */
    public boolean applyShapeData(LuaTable newTable, DashedLine shape) {
        // This is the creation path used by parseShape. Points are mandatory, and a false return
        // makes parseShape throw error 6001. Every other property falls back to a fixed default
        // when missing or invalid. Nothing is written back, because mainTable is null.
        if (!applyPoints(newTable, shape, null)) {
            return false;
        }
        if (!applyStrokeColor(newTable, shape, null)) {
            shape.setColor(-16777216);
        }
        if (!applyLineStyle(newTable, shape, null)) {
            shape.setDashStyle(0);
        } else if (shape.getDashStyle() == 1) {
            if (!applyLineStyleConfig(newTable, shape, null)) {
                LuaTable intervals = new LuaTable();
                intervals.list.add("");
                intervals.list.add("");
                shape.setDashIntervals(intervals);
            }
        }
        if (!applyThickness(newTable, shape, null)) {
            shape.setStrokeWidth("");
        }
        return true;
    }

    public void addShapes(LuaTable shapesData) {
        // Only the list part is read, and non-table entries are skipped. For example, with an
        // existing shape X and new entries A, B, A, the second A fails the duplicate check with
        // error 6002. A and B are then removed from both maps, X stays, and the error is rethrown.
        int dataSize = shapesData.list.size();
        if (dataSize > 0) {
            //Tracks canvas shapes that go through successful creation process
            Vector<String> processedShapes = new Vector<>();
            for (int i = 0; i < dataSize; i++) {
                Object data = shapesData.list.elementAt(i);
                if (!(data instanceof LuaTable)) {
                    continue;
                }
                LuaTable shapeTable = (LuaTable) data;
                try {
                    DrawableShape shape = parseShape(shapeTable);
                    // An id is recorded only after parseShape succeeds, so the rollback never
                    // removes a shape this call did not add.
                    processedShapes.add(shape.getName());
                    shapesById.put(shape.getName(), shape);
                    shapeTables.put(shape.getName(), shapeTable);
                } catch (Exception e) {
                    //Removing shapes that were added prior to the exception occur
                    for (String shapeID : processedShapes) {
                        shapesById.remove(shapeID);
                        shapeTables.remove(shapeID);
                    }
                    throw e;
                }
            }
        }
    }

    private DrawableShape parseShape(LuaTable shapesData) {
        //Retrieving individual shape's data
        Object shapeId = CommonUtil.Hg(shapesData.getTable(SHAPE_ID_KEY), 2);
        String shapeIdVal = null;
        if (shapeId != null) {
            shapeIdVal = (String) shapeId;
            if (shapeIdVal.isEmpty()) {
                shapeId = null;
            }
        }
        if (shapeId == null) {
            throw new LuaError(6001
                    , MSG_INVALID_SHAPES_DATA, MSG_MISSING_SHAPE_ID);
        }
        //Checking if shape already present in the data set
        if (shapesById.containsKey(shapeIdVal)) {
            throw new LuaError(6002
                    , MSG_INVALID_SHAPES_DATA, MSG_DUPLICATE_SHAPE_ID + (shapeIdVal));
        }
        // The type is truncated to int like lineStyle. Any value that ZeroCheck.isZero does not
        // accept is handled the same as a missing type.
        Object s = CommonUtil.Hg(shapesData.getTable(SHAPE_TYPE_KEY), 1);
        Integer shapeType = null;
        if (s != null) {
            shapeType = (int) (double) s;
            if (!ZeroCheck.isZero(shapeType)) {
                shapeType = null;
            }
        }
        if (shapeType == null) {
            throw new LuaError(6001
                    , MSG_INVALID_SHAPES_DATA, MSG_MISSING_SHAPE_TYPE);
        }
        DrawableShape shape = null;
        // Only case 0 builds a shape, a DashedLine. Its name is set to the id, which is the key
        // used in both maps.
        switch (shapeType) {
            case 0: {
                shape = new DashedLine();
                if (!applyShapeData(shapesData, (DashedLine) shape)) {
                    throw new LuaError(6001,
                            MSG_INVALID_SHAPES_DATA, MSG_MISSING_LINE_POINTS);
                }
                break;
            }
        }
        if (shape != null) {
            shape.setName(shapeIdVal);
        }
        return shape;
    }

    public void appendShapes(LuaTable shapesData) {
        // Shapes go into the maps first, so a parse failure leaves the stored shapesData list
        // untouched. The raw entries, including non-table ones that addShapes skipped, are then
        // appended to the stored list when one exists. A LayoutRunnable goes to KonyMain.Eo only
        // after the view has been built.
        addShapes(shapesData);
        Object shapes = super.getTable(SHAPES_DATA_KEY);
        if (shapes instanceof LuaTable) {
            LuaTable lTable = (LuaTable) shapes;
            lTable.list.addAll(shapesData.list);
        }
        if (gv == KONY_WIDGET_RESTORE) {
            KonyMain.Eo(new LayoutRunnable(this));
        }
    }

    public void updateShapes(LuaTable data) {
        // Each table entry needs a non-empty id already in shapesById. Entries with unknown,
        // missing or empty ids, and non-table entries, are ignored without error.
        int size = data.list.size();
        if (size > 0) {
            boolean updated = false;
            for (int i = 0; i < size; i++) {
                Object element = data.list.elementAt(i);
                if (element instanceof LuaTable) {
                    LuaTable shapesData = (LuaTable) element;
                    Object shapeID = CommonUtil.Hg(shapesData.getTable(SHAPE_ID_KEY), 2);
                    String strShapeId = null;
                    if (shapeID != null) {
                        strShapeId = (String) shapeID;
                        if (strShapeId.isEmpty()) {
                            strShapeId = null;
                        }
                    }
                    if (strShapeId != null) {
                        DrawableShape oldShape = shapesById.get(strShapeId);
                        //Shape found
                        if (oldShape != null) {
                            LuaTable shapeTable = shapeTables.get(strShapeId);
                            Object shapeType = CommonUtil.Hg(shapesData.getTable(SHAPE_TYPE_KEY), 1);
                            boolean typeIdentical = true;
                            // A given shapeType is truncated and compared with the existing
                            // shape's getWidth() value; for example, 0.4 matches 0. A mismatch
                            // skips the entry, and a missing shapeType counts as identical.
                            if (shapeType != null) {
                                typeIdentical = ((int) (double) shapeType) == oldShape.getWidth();
                            }
                            if (typeIdentical) {
                                // Only a shape whose getWidth() is 0 is cast to DashedLine and
                                // updated.
                                if (oldShape.getWidth() == 0) {
                                    boolean propertiesApplied =
                                            applyShapeProperties(shapesData, (DashedLine) oldShape, shapeTable);
                                    updated = propertiesApplied || updated;
                                }
                            }
                        }
                    }
                }
            }
            // The WidgetRestoreTask3 goes to KonyMain.Eo at most once per call, after all entries
            // are processed. It is sent only if some property was applied and the view has been
            // built.
            if (updated && gv == KONY_WIDGET_RESTORE) {
                KonyMain.Eo(new WidgetRestoreTask3(this));
            }
        }
    }

    public void removeShapes(LuaTable data) {
        // Each list element is used directly as a map key, so only values equal to stored ids
        // remove anything. The source table is then dropped from the stored shapesData list with
        // Vector.remove, which removes its first equal element. The stored value must be a table
        // whenever shapes exist.
        int dataSize = data.list.size();
        if (dataSize > 0) {
            boolean isRemoved = false;
            for (int i = 0; i < dataSize; i++) {
                Object shapeId = data.list.elementAt(i);
                DrawableShape removedEntry = shapesById.remove(shapeId);
                if (removedEntry != null) {
                    Object shapeTable = shapeTables.remove(shapeId);
                    LuaTable mainTable = (LuaTable) super.getTable(SHAPES_DATA_KEY);
                    mainTable.list.remove(shapeTable);
                    isRemoved = true;
                }
            }
            if (isRemoved && gv == KONY_WIDGET_RESTORE) {
                KonyMain.Eo(new WidgetRestoreTask3(this));
            }
        }
    }

    public void clearShapes() {
        // Sets the stored entry to null and then empties both maps. HJg calls this when shapesData
        // is set to a non-table value.
        super.setTable(SHAPES_DATA_KEY, null);
        this.shapesById.clear();
        this.shapeTables.clear();
        if (gv == KONY_WIDGET_RESTORE) {
            KonyMain.Eo(new WidgetRestoreTask3(this));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setFocus() {

    }

    @Override
    public void setFontColor(Object[] arg) {

    }

    @Override
    public void setHeight(int height) {

    }

    @Override
    public void setTable(Object key, Object value) {
        // The value is always stored, but it reaches pJg only once the view has been built. Values
        // set earlier are picked up by buildView instead.
        super.setTable(key, value);
        if (gv == KONY_WIDGET_RESTORE) {
            pJg(key, value);
        }
    }

    @Override
    public void setVisibility(boolean visibility) {
        // The flag is stored so buildView and createClone can read it. It is applied to the view
        // immediately once the view is built.
        super.setTable(ATTR_WIDGET_ISVISIBLE, new Boolean(visibility));
        if (gv == KONY_WIDGET_RESTORE) {
            this.canvasView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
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
        return CANVAS_TYPE + ": " + getTable(ATTR_WIDGET_ID);
    }

    @Override
    public LuaWidget createClone() {
        // Properties are copied first. Visibility is then set from this widget's stored flag when
        // that flag yields a boolean.
        CanvasWidget clone = new CanvasWidget(this);
        clone.copyProperties(this);
        clone.setSegUIWidgetType();
        Object isVisible = CommonUtil.Hg(super.getTable(ATTR_WIDGET_ISVISIBLE), 0);
        if (isVisible != null) {
            clone.setVisibility((boolean) isVisible);
        }
        // Left and right flex properties are swapped for RTL only when this widget's own layout
        // has not already been swapped.
        if (!isLayoutSwaped && isMirroringFlexPropertiesRequiredForRTL()) {
            clone.swapLeftAndRightProperties();
        }
        return clone;
    }
    @Override public void cleanup() {
        // Releases the view and empties both maps. Resetting gv to KONY_WIDGET_BACKUP stops
        // setTable forwarding, HJg and the mutators' runnables from using the released view.
        if (canvasView != null ) {
            canvasView.release();
            canvasView = null;
        }
        this.shapesById.clear();
        this.shapeTables.clear();
        gv = KONY_WIDGET_BACKUP;
        super.cleanup();
    }

}
