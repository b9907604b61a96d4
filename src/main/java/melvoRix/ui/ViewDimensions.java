/*
 * Packs a number and its unit (none, dp, percent or px) into one long, made of the value's double
 * bits with two bits replaced by a unit code. parseDimension accepts script values and suffixed
 * strings, encodeNumber attaches a caller-chosen unit to a number, and toPixels unpacks either
 * form and converts it to pixels against a measure spec. Invalid input becomes the bits of NaN,
 * which toPixels passes through.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.JSNull;
import com.solvavo.vm.JSUndefined;
import com.solvavo.vm.LuaNil;

// Dimensions are stored as double bits with the unit kept in bits 28-29
public class ViewDimensions {
   /**
    * Mask 0x30000000 covers both unit bits; DP_UNIT and PERCENT_UNIT each set one of them, and
    * PX_UNIT sets both.
    */
   private static final long PX_FLAG = 805306368L;
   public static final long PX_UNIT = 805306368L;
   private static final long UNIT_SHIFT = 60L;
   public static final long NO_UNIT = 0L;
   public static final long DP_UNIT = 268435456L;
   public static final long PERCENT_UNIT = 536870912L;
   public static long defaultUnit;
   public static long defaultDimension;

   public static long parseDimension(Object value) {
      double number = 0.0D;
      // Script undefined and null, like LuaNil below, give NaN bits rather than zero.
      if(value != JSUndefined.jsUndefined && value != JSNull.jsNull) {
         if(value instanceof Double) {
            number = ((Double)value).doubleValue();
            // Bare numbers are rounded to whole values and carry no unit, so toPixels applies its
            // fallback unit to them.
            return withUnit(Double.doubleToLongBits(Double.valueOf((double)Math.round(number))), 0L);
         } else if(value instanceof Integer) {
            number = (double)((Integer)value).intValue();
            return withUnit(Double.doubleToLongBits(Double.valueOf((double)Math.round(number))), 0L);
         } else if(value == LuaNil.nil) {
            return Double.doubleToLongBits(0.0D / 0.0D);
         } else {
            // Any other value is cast to String, and the suffix is matched after lowercasing, so
            // "12DP" counts as dp.
            String text = ((String)value).toLowerCase();
            long bits;
            if(text.endsWith("dp")) {
               value = CommonUtil.Hg(text.substring(0, text.length() - 2), 1);
               if(value == null) {
                  return Double.doubleToLongBits(0.0D / 0.0D);
               } else {
                  bits = Double.doubleToLongBits(Double.valueOf((double)Math.round(((Double)value).doubleValue())));
                  return withUnit(bits, 268435456L);
               }
            } else if(text.endsWith("%")) {
               value = CommonUtil.Hg(text.substring(0, text.length() - 1), 1);
               if(value == null) {
                  return Double.doubleToLongBits(0.0D / 0.0D);
               } else {
                  // Percent is the only form that is not rounded, so fractions such as 12.5%
                  // survive.
                  bits = Double.doubleToLongBits(Double.valueOf(((Double)value).doubleValue()));
                  return withUnit(bits, 536870912L);
               }
            } else if(!text.endsWith("px")) {
               value = CommonUtil.Hg(value, 1);
               if(value == null) {
                  return Double.doubleToLongBits(0.0D / 0.0D);
               } else {
                  bits = Double.doubleToLongBits(Double.valueOf((double)Math.round(((Double)value).doubleValue())));
                  return withUnit(bits, 0L);
               }
            } else {
               text = text.substring(0, text.length() - 2);
               value = CommonUtil.Hg(text, 1);
               if(value == null) {
                  return Double.doubleToLongBits(0.0D / 0.0D);
               } else {
                  bits = Double.doubleToLongBits(Double.valueOf((double)Math.round(((Double)value).doubleValue())));
                  return withUnit(bits, 805306368L);
               }
            }
         }
      } else {
         return Double.doubleToLongBits(0.0D / 0.0D);
      }
   }

   public static long encodeNumber(Object value, long unit) {
      double number = 0.0D;
      if(value instanceof Double) {
         number = ((Double)value).doubleValue();
         if(Double.isNaN(number)) {
            return Double.doubleToLongBits(0.0D / 0.0D);
         } else {
            // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
            number = (double)Math.round(((Double)value).doubleValue());
            return withUnit(Double.doubleToLongBits(Double.valueOf(number)), unit);
         }
      } else if(value instanceof Integer) {
         number = (double)((Integer)value).intValue();
         return withUnit(Double.doubleToLongBits(Double.valueOf(number)), unit);
      } else {
         return Double.doubleToLongBits(0.0D / 0.0D);
      }
   }

   public static long toPixels(long dimension, long fallbackUnit, int measureSpec) {
      // These two sentinels return -1 and -2, the values Android uses for MATCH_PARENT and
      // WRAP_CONTENT.
      if(dimension == 2147483647L) {
         return -1L;
      } else if(dimension == -2147483648L) {
         return -2L;
      } else {
         double number = Double.longBitsToDouble(stripUnit(dimension));
         if(Double.isNaN(number)) {
            return Double.doubleToLongBits(0.0D / 0.0D);
         } else {
            long unit = getUnit(dimension);
            // A stored unit overrides fallbackUnit. A px result, or no unit with a fallback that
            // is neither dp nor percent, leaves the number as it is.
            if(unit != 0L) {
               fallbackUnit = unit;
            }

            if(fallbackUnit == 268435456L) {
               number = (double)SkinStyle.dpToPx((int)number);
            } else if(fallbackUnit == 536870912L) {
               // A percent of the measure spec size: 50% of a 720-pixel spec gives 360.
               number = number * (double)View.MeasureSpec.getSize(measureSpec) / 100.0D;
            }

            return Math.round(number);
         }
      }
   }

   private static long withUnit(long bits, long unit) {
      // Clears the unit bits of the value, then ORs in only the unit bits of unit, so 200.0
      // (0x4069000000000000) with DP_UNIT becomes 0x4069000010000000. Whole numbers below 2^23
      // never use these low mantissa bits, so they round-trip exactly.
      return bits & -805306369L | unit & 805306368L;
   }

   public static long getUnit(long dimension) {
      return dimension & 805306368L;
   }

   private static long stripUnit(long dimension) {
      return dimension & -805306369L;
   }

   static {
      // Defaults: percent as the unit, and 200 dp packed as a dimension.
      defaultUnit = 536870912L;
      defaultDimension = withUnit(Double.doubleToLongBits(200.0D), 268435456L);
   }
}
