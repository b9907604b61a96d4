/*
 * Map functions for Huawei devices. fallbackExecute measures the distance between two location
 * tables with Android's Location.distanceBetween. isAvailable logs that containsLocation() is not
 * supported and returns false.
 */
package melvoRix.ui;

import android.location.Location;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/** The map functions on devices with Huawei Mobile Services. */
public class HuaweiMapUtils extends MapUtils {

    /**
     * Each of lat and lon is passed through CommonUtil.Hg(value, 1) and cast to Double. A
     * non-table, a nil lat or lon, or a null result gives null, which the caller turns into a
     * LuaError.
     */
    private static double[] toPoint(Object value) {
        if (!(value instanceof LuaTable)) {
            return null;
        }
        LuaTable location = (LuaTable) value;
        Object lat = location.getTable("lat");
        Object lon = location.getTable("lon");
        if (lat == LuaNil.nil || lon == LuaNil.nil) {
            return null;
        }
        Double latitude = (Double) CommonUtil.Hg(lat, 1);
        Double longitude = (Double) CommonUtil.Hg(lon, 1);
        return latitude == null || longitude == null ? null : new double[]{latitude, longitude};
    }

    /** The distance in metres between two location tables. */
    @Override
    public Object fallbackExecute(Object[] args) {
        // Arguments past the first two are ignored. With fewer than two, the count error is
        // thrown.
        if (args.length > 1) {
            double[] first = toPoint(args[0]);
            double[] second = toPoint(args[1]);
            if (first == null || second == null) {
                throw new LuaError(100, "Error", "Invalid Type of arguments to kony.map.distanceBetween()");
            }
            // distanceBetween writes the distance in metres into the first slot. That float is
            // widened to a Double for the script.
            float[] distance = new float[1];
            Location.distanceBetween(first[0], first[1], second[0], second[1], distance);
            return Double.valueOf(distance[0]);
        }
        throw new LuaError(100, "Error", "Invalid Number or Type of arguments to kony.map.distanceBetween()");
    }

    @Override
    public boolean isAvailable(Object[] args) {
        KonyApplication.yg().hmg(0, "HuaweiMapUtils", "containsLocation() API is not supported in Huawei Devices");
        return false;
    }
}
