/*
 * Converts between Lua tables and React Native bridge values. toReactValue turns a table with an
 * array part into a WritableNativeArray, otherwise one with a hash part into a WritableNativeMap,
 * and an empty table into an empty map. putIntoMap and pushToArray convert each element and
 * recurse through toReactValue for nested tables. toLuaTable copies a ReadableMap's entries, as
 * given by toHashMap, into a new LuaTable.
 */
package melvoRix.ui;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;

public class ReactLuaConverter {
	
	private static void putIntoMap(WritableNativeMap inMap,String key, Object val ){
		if(inMap != null){
			if(val == null){
				inMap.putNull(key);
				return;
			}
		
				// The checks compare exact classes, so subclasses and any type other than Boolean,
				// Integer, Double, Float, String or LuaTable produce no entry. Integer and Float
				// are widened to double, so 3 arrives as 3.0.
				Class<?> valClass = val.getClass();
				if(valClass == Boolean.class){
					inMap.putBoolean(key, (Boolean)val);
				}else if(valClass == Integer.class){
					inMap.putDouble(key, (Integer)val);
				}else if(valClass == Double.class){
					inMap.putDouble(key, (Double)val);
				}else if(valClass == Float.class){
					inMap.putDouble(key, (Float)val);
				}else if (valClass == String.class) {
					inMap.putString(key, val.toString());
				}else if(valClass == LuaTable.class){
					// A non-null table always comes back as a map or an array, so one of the two
					// branches below applies.
					Object inVal = toReactValue((LuaTable)val);
					Class<?> inValClazz = inVal.getClass();
					if(inValClazz == WritableNativeMap.class){
						inMap.putMap(key, (WritableNativeMap)inVal);
					}else if(inValClazz == WritableNativeArray.class){
						inMap.putArray(key, (WritableNativeArray)inVal);
					}
				}
			}
	
	}
	
	private static void pushToArray(WritableNativeArray inArray,Object val ){
		if(inArray != null){
			if(val == null){
				inArray.pushNull();
				return;
			}
		
				// Uses the same type dispatch and widening as putIntoMap, but appends values
				// instead of storing them under a key.
				Class<?> valClass = val.getClass();
				if(valClass == Boolean.class){
					inArray.pushBoolean((Boolean)val);
				}else if(valClass == Integer.class){
					inArray.pushDouble((Integer)val);
				}else if(valClass == Double.class){
					inArray.pushDouble((Double)val);
				}else if(valClass == Float.class){
					inArray.pushDouble((Float)val);
				}else if (valClass == String.class) {
					inArray.pushString(val.toString());
				}else if(valClass == LuaTable.class){
					Object inVal = toReactValue((LuaTable)val);
					Class<?> inValClazz = inVal.getClass();
					if(inValClazz == WritableNativeMap.class){
						inArray.pushMap((WritableNativeMap)inVal);
					}else if(inValClazz == WritableNativeArray.class){
						inArray.pushArray((WritableNativeArray)inVal);
					}
				}
			}
	
	}
	
	//convert Lua table to react js param 
	public static Object toReactValue(LuaTable table){
		 Object reactVal = null;
		 if(table == null){
			 return null;
		 }else if(table.arraySize() > 0){
			 Object[] values = table.getArrayValues();
			 WritableNativeArray arr = new WritableNativeArray();
			 for (Object val : values) {
				 pushToArray(arr, val);
					
			 }
			 reactVal = arr;
		 }else if(table.hashSize() > 0){
			 final WritableNativeMap map = new WritableNativeMap();
			 Object rVal;
			 Object[] keys = table.getKeys();
			 for (Object key : keys) {
				 rVal = table.getTable(key);
				 // The cast requires every hash key to be a String; any other key type throws
				 // ClassCastException.
				 putIntoMap(map, (String)key, rVal);
			 }
			 reactVal = map;
		 }else{
			 reactVal = new WritableNativeMap();
		 }
		 return reactVal;
		 
	}
	
	public static LuaTable toLuaTable(ReadableMap map){
		LuaTable table = new LuaTable();
		if(map != null) {
			HashMap<String,Object> hm = map.toHashMap();
			for(String key : hm.keySet()){
				// Values are stored exactly as toHashMap returns them; nested maps or lists are
				// not turned into LuaTables.
				table.setTable(key, hm.get(key));
			}
		}
		return table;
	}

}
