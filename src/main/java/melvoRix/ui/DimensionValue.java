/*
 * Holds a size as a float and a unit code, with the raw value, metadata, type and offset given by
 * the caller. The constructors that take a float offset parse the raw value: numbers are taken as
 * given, and strings are sorted by suffix into auto, px, percent, dp or default units. The
 * constructors that take a boolean flag skip parsing. They leave the number at 0 and the unit at
 * UNIT_DEFAULT, and store null for any null-like script value.
 */
package melvoRix.ui;

import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.JSNull;
import com.solvavo.vm.JSUndefined;
import com.solvavo.vm.LuaNil;

public class DimensionValue {
    /**
     * The unit codes are public and not final, so parseValue stores whatever they hold at the
     * moment it runs.
     */
    public static int UNIT_PX = 2;
    public static int UNIT_PERCENT = 3;
    public static int UNIT_DP = 4;
    public static int UNIT_MASK = 255;
    public static int UNIT_AUTO = 1;
    public static int UNIT_DEFAULT = 0;
    /**
     * After parsing, NaN means no number was obtained; the boolean-flag constructors start it at 0
     * instead.
     */
    float numericValue;
    Object rawValue;
    Object metadata;
    int type;
    float offset;
    int unit;

    public DimensionValue(int type, Object rawValue, Object metadata) {
        this(type, rawValue, metadata, 0.0F);
    }

    public DimensionValue(int type, Object rawValue, Object metadata, float offset) {
        // Set before parsing, so NaN remains in three cases: a null-like value, a Double equal to
        // the constant tested in parseValue, or a string for which CommonUtil.Hg returns null.
        this.numericValue = Float.NaN;
        this.parseValue(rawValue);
        // Unlike the boolean-flag constructors, this path stores LuaNil, JSNull and JSUndefined as
        // they came, not as null.
        this.rawValue = rawValue;
        this.metadata = metadata;
        this.type = type;
        this.offset = offset;
    }

    public DimensionValue(int type, Object rawValue, Object metadata, boolean flag) {
        this(type, rawValue, metadata, flag, 0.0F);
    }

    public DimensionValue(int type, Object rawValue, Object metadata, boolean flag, float offset) {
        this.numericValue = 0.0F;
        this.unit = UNIT_DEFAULT;
        this.rawValue = rawValue;
        if (rawValue == null || rawValue == LuaNil.nil || rawValue == JSNull.jsNull || rawValue == JSUndefined.jsUndefined) {
            this.rawValue = null;
        }
        this.metadata = metadata;
        this.type = type;
        this.offset = offset;
    }

    /**
     * Numbers and WidgetTransform fall through to the last line with UNIT_DEFAULT. Strings set
     * their own unit and return early. Any other type fails the String cast with
     * ClassCastException.
     */
    private void parseValue(Object value) {
        String strVal = "";
        if (value != null && value != LuaNil.nil && value != JSNull.jsNull && value != JSUndefined.jsUndefined) {
            if (value instanceof Double) {
                Double dblVal = (Double) value;
                if ((double) dblVal != 9.221120237041091E18) {
                    // The Double goes through CommonUtil.Hg with 1 and its result is read back as
                    // a Double.
                    this.numericValue = (float) ((Double) CommonUtil.Hg(value, 1)).doubleValue();
                }
            } else {
                if (value instanceof Float) {
                    this.numericValue = (Float) value;
                } else if (value instanceof Integer) {
                    this.numericValue = ((Integer) value).floatValue();
                } else if (value instanceof WidgetTransform) {
                    this.numericValue = 0.0F;
                } else {
                    strVal = (String) value;
                    strVal = strVal.toLowerCase();

                    if (strVal.equalsIgnoreCase("")) {
                        this.unit = UNIT_AUTO;
                    } else {
                        if (strVal.endsWith("")) {
                            // Cuts a two-character suffix before conversion, so a five-character
                            // string passes its first three characters; a null result leaves the
                            // number unchanged.
                            value = (Double) CommonUtil.Hg(strVal.substring(0, strVal.length() - 2), 1);
                            if (value != null) {
                                this.numericValue = ((Double) value).floatValue();
                            }
                            this.unit = UNIT_PX;
                        }
                        else if (strVal.endsWith("%")) {
                            // Only the last character is cut here, so "25%" passes "25" and the
                            // unit becomes UNIT_PERCENT.
                            value = CommonUtil.Hg(strVal.substring(0, strVal.length() - 1), 1);
                            if (value != null) {
                                this.numericValue = ((Double) value).floatValue();
                            }
                            this.unit = UNIT_PERCENT;
                        }
                        else if (strVal.endsWith("")) {
                            value = CommonUtil.Hg(strVal.substring(0, strVal.length() - 2), 1);
                            if (value != null) {
                                this.numericValue = ((Double) value).floatValue();
                            }
                            this.unit = UNIT_DP;
                        }
                        else {
                            // With no suffix matched, the whole string goes to CommonUtil.Hg and
                            // the unit is UNIT_DEFAULT.
                            value = CommonUtil.Hg(strVal, 1);
                            if (value != null) {
                                this.numericValue = ((Double) value).floatValue();
                            }
                            this.unit = UNIT_DEFAULT;
                        }
                    }
                    return;
                }
            }
        }
        this.unit = UNIT_DEFAULT;
    }
}
