/*
 * Converts script tables with lat and lon fields into LatLng points and uses them in two checks.
 * fallbackExecute gives the distance in meters between two locations. isAvailable tests a point
 * against a polyline, a polygon with its edge, or a radius around the first listed location,
 * chosen by a numeric type argument. Wrong argument counts or types raise LuaError, while unusable
 * coordinates or empty shapes yield false.
 */
package melvoRix.ui;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapFunctions extends MapUtils {
	
	/**
	 * A null table gives null. LuaNil entries are skipped, and every other entry is cast to
	 * LuaTable and converted. An entry lacking lat or lon adds a null point to the list.
	 */
	public static List<LatLng> toLatLngList(LuaTable value){
		if(value == null)
			return null;
		
		List<LatLng> list = new ArrayList<LatLng>();
		Iterator entries = value.list.iterator();
		while(entries.hasNext()){
			Object entry = entries.next();
			if(entry != LuaNil.nil)
				list.add(toLatLng((LuaTable) entry));
		}		
		return list;
	}

	/**
	 * Null is returned when the table is null, when either field is LuaNil, or when CommonUtil.Hg
	 * yields null for either. A non-null result is cast to Double.
	 */
	public static LatLng toLatLng(LuaTable loc){
		
		LatLng point = null;
		if(loc != null){
			Object latO = loc.getTable("lat");
			Object lonO = loc.getTable("lon");
			if( latO == LuaNil.nil || lonO == LuaNil.nil ){
				return null;
			}
			
			Double lat = (Double) CommonUtil.Hg(latO, 1);
			Double lon = (Double) CommonUtil.Hg(lonO, 1);
			if( lat == null || lon == null )
				return null;
			point = new LatLng(lat, lon);
		}
		return point;
	}

	
	
	/**
	 * The first two arguments must both be tables with usable coordinates, and further arguments
	 * are ignored. Location.distanceBetween writes the distance in meters into dist[0].
	 */
	@Override
	public Double fallbackExecute(Object[] args){
				
		if(args.length > 1) {
			if (args[0] instanceof LuaTable && args[1] instanceof LuaTable) {
				LuaTable loc1 = (LuaTable)args[0];
				LuaTable loc2 = (LuaTable)args[1];
				
				LatLng point1 = toLatLng(loc1);
				LatLng point2 = toLatLng(loc2);
				if( point1 == null || point2 == null )
					throw new LuaError(100,"Error","Invalid Type of arguments to kony.map.distanceBetween()");
				float[] dist = new float[1];
				Location.distanceBetween(point1.latitude, point1.longitude, point2.latitude, point2.longitude, dist);
				return Double.valueOf(dist[0]);
			}
		}		
		
		throw new LuaError(100,"Error","Invalid Number or Type of arguments to kony.map.distanceBetween()");
	}

	@Override
	public boolean isAvailable(Object[] args)
	{
		LuaTable point = null;
		LuaTable circle = null;
		
		if(args.length < 3) {
			throw new LuaError(100,"Error","Invalid Number of arguments to kony.map.containsLocation()");
		}

		Object typeO = CommonUtil.Hg(args[0], 1);
		// -1 marks a missing type and leads to the argument error below.
		int type = (typeO != null) ? ((Double) typeO).intValue() : -1;
		
		if(args[1] instanceof LuaTable) {
			point = (LuaTable) args[1];
		}
		if(args[2] instanceof LuaTable) {
			circle = (LuaTable) args[2];
		}
		
		if(type == -1 || point == null || circle == null ) {
			throw new LuaError(100,"Error","Invalid Type of arguments to kony.map.containsLocation()");
		}
		LatLng ptPoint = null;
		
		ptPoint = toLatLng(point);
		Object locs = circle.getTable("locations");
		LuaNil nil = LuaNil.nil;
		List<LatLng> locsPoly = toLatLngList((LuaTable)locs);
		if( ptPoint == null || locsPoly == null || locsPoly.size() == 0 )
			return false;	
		// Tolerance is optional. When absent, the non-tolerance variants of the checks are used.
		Object tolO = CommonUtil.Hg(circle.getTable("tolerance"), 1);
		Double tolD = (tolO != null) ? (Double) tolO : null;
				
		if(type == MapUtils.successCode ) {			
			if( tolD != null )
				return LocationMath.isOnPolylineWithin(ptPoint, locsPoly, false, tolD);
			else 
				return LocationMath.isOnPolyline(ptPoint, locsPoly, false);
		}else if( type == MapUtils.defaultMode ){
			if(LocationMath.containsLocation(ptPoint, locsPoly, false) == true )
				return true;
			else{
				if( tolD != null )
					return LocationMath.isOnEdgeWithin(ptPoint, locsPoly, false, tolD);
				else
					return LocationMath.isOnEdge(ptPoint, locsPoly, false);
			}
		}else if( type == MapUtils.stringArgType ){
			
			// A circle without a radius falls through to false. Example: radius 50 with a distance
			// of 42.3 m to the first location returns true.
			Object radiusO = CommonUtil.Hg(circle.getTable("radius"), 1);
			float[] dist = new float[1];
		    if( radiusO != null ) { 
		    	float radius = ((Double)radiusO).floatValue();
		    	Location.distanceBetween(ptPoint.latitude, ptPoint.longitude, locsPoly.get(0).latitude, locsPoly.get(0).longitude, dist);
		    	if( dist[0] <= radius )
		    		return true;
		    }
		}
		
		return false;
	}
}
