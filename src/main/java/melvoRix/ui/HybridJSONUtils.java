/*
 * Converts in both directions between LuaTable, with its hash part (map) and list part (list), and
 * org.json objects. toJsonString picks the hash part when it is non-empty, else the list part, and
 * returns null for an empty table. The recursive toJsonObject and toJsonArray walk nested tables
 * the same way. toLuaTable and toLuaTableFromArray rebuild tables, turning every number into a
 * Double and JSON null into LuaNil.nil. fromJsonObject and fromJsonString log a JSONException with
 * its stack trace and return null, while the public toLuaTable lets it propagate.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HybridJSONUtils {
    private static final String TAG = "HybridJSONUtils";
    /**
     * These values are passed as the first argument of the logger call: successful output is
     * logged at LEVEL_DEBUG and caught exceptions at LEVEL_ERROR.
     */
    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_WARN  = 1;
    public static final int LEVEL_ERROR  = 2;
 
    /**
     * A table with both parts yields only its hash part, so a list {1,2} plus key a=3 gives
     * {"a":3}. The table itself must not be null.
     */
    public static String toJsonString(LuaTable table, final  int level){
        
        Hashtable hTable = table.map;
        Vector arrTable  = table.list;
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        
        if(hTable !=null && !hTable.isEmpty()){
            jsonObject = toJsonObject(hTable, level);
            KonyApplication.yg().hmg(LEVEL_DEBUG,TAG,"JSON Object is "+jsonObject.toString());
            return jsonObject.toString();
            
        }else if( arrTable!=null && arrTable.size()!=0){
            jsonArray = toJsonArray(arrTable, level);
            KonyApplication.yg().hmg(LEVEL_DEBUG,TAG,"JSON array is "+jsonArray.toString());
            return jsonArray.toString();
        }else{
            return null;
        }
        
    }
 
    /**
     * These public overloads call the private versions with LEVEL_DEBUG.
     */
    public static JSONObject toJsonObject(Hashtable hTable) {
        return toJsonObject(hTable, LEVEL_DEBUG);
    }

    public static JSONArray toJsonArray(Vector tableList) {
        return toJsonArray(tableList, LEVEL_DEBUG);
    }

    public static LuaTable toLuaTable(JSONObject js) throws JSONException {
        return toLuaTable(js, LEVEL_DEBUG);
    }

    /**
     * Keys must be Strings. Any other key type makes the cast throw ClassCastException, which the
     * JSONException handlers do not catch.
     */
    private static JSONObject toJsonObject(Hashtable hTable,final  int level) {
        
        JSONObject jsonObject = new JSONObject();
        
        for (Enumeration keys = hTable.keys(); keys.hasMoreElements();) {
            
            Object key = keys.nextElement();
            Object val = hTable.get(key);
            
            if(val instanceof LuaTable){
                Hashtable hashValue = ((LuaTable)val).map;
                Vector listValue = ((LuaTable)val).list;
                
                // Check if the lua table is empty
                if( (hashValue==null || hashValue.isEmpty()) && ( listValue==null || listValue.size()==0) ){
                    JSONObject empty;
                    try {
                        // An empty nested table always becomes an empty JSON object, never an
                        // empty array.
                        empty = new JSONObject("{}");
                        jsonObject.put((String) key, empty);
                        
                    } catch (JSONException e) {
                        KonyApplication.yg().hmg(LEVEL_ERROR,TAG,"" + e);
                    }
                    
                }
                
                /*
                 * Check if the LuaTable value has a Hashtable
                 * value
                 */
                if(hashValue !=null &&  !hashValue.isEmpty()  ){
                    JSONObject objectMap = toJsonObject(hashValue, level);
                    try {
                        jsonObject.put((String) key, objectMap);
                    } catch (JSONException e) {
                        KonyApplication.yg().hmg(LEVEL_ERROR,TAG,"" + e);
                    }
                    
                }
                
                /*
                 * Check if the LuaTable value has a Vector value
                 */
                if(listValue != null && (listValue.size()!=0)) {
                    // For a nested table with both parts, this put overwrites the object stored
                    // above under the same key, so the list part wins in the result.
                    JSONArray arrayKey = toJsonArray(listValue, level);
                    try {
                        jsonObject.put((String) key, arrayKey);
                    } catch (JSONException e) {
                        KonyApplication.yg().hmg(LEVEL_ERROR,TAG,"" + e);
                    }
                }
            }else{
             
                try {
                    // Scalars go in unchanged, and unlike in toJsonArray, LuaNil is not mapped to
                    // JSONObject.NULL. If put throws JSONException, for example for a NaN or
                    // infinite double, the error is logged and the key is left out.
                    jsonObject.put((String) key, val);
                } catch (JSONException e) {
                    KonyApplication.yg().hmg(LEVEL_ERROR,TAG,"" + e);
                }
                
            }
        }
        return jsonObject;
    }
    
    
    /**
     * Each element normally fills one array slot, but a nested table with both parts fills two:
     * its object first, then its array. For example, [5, {a=1, list {2}}] becomes [5, {"a":1},
     * [2]].
     */
    private static JSONArray toJsonArray(Vector tableList,final int level ) {
        JSONArray jsArray = new JSONArray(); 
        for(int i = 0; i < tableList.size(); ++i){
            
            Object value = tableList.elementAt(i);
            if(value instanceof LuaTable){
                
                Hashtable hashValue = ((LuaTable)value).map;
                Vector listValue = ((LuaTable)value).list;
                
                if( (hashValue==null || hashValue.isEmpty()) && ( listValue==null || listValue.size()==0) ){
                    JSONObject empty;
                    try {
                        empty = new JSONObject("{}");
                        jsArray.put(empty);
                        
                    } catch (JSONException e) {
                        KonyApplication.yg().hmg(LEVEL_ERROR,TAG,"" + e);
                    }
                    
                }
                
                if(hashValue != null &&  !hashValue.isEmpty()){
                    JSONObject objectMap = toJsonObject(hashValue, level);
                    jsArray.put(objectMap);
                }

                // Skipping the final put means a table without a list part adds only what was put
                // above: {} when it is empty, or its object.
                if(listValue == null || listValue.size()==0) {
                    continue;
                }
                value = toJsonArray(listValue, level);
                
            }else if((value instanceof LuaNil) ){
                // Mapping LuaNil to JSONObject.NULL keeps a slot in the array, so later elements
                // stay at their positions.
                value  = JSONObject.NULL;
            }
            jsArray.put(value);
        }
        return jsArray;        
    }
    
    /**
     * Keys come from the JSON object's String keys, and nested arrays and objects recurse. A
     * number such as 3 becomes the Double 3.0, JSON null becomes LuaNil.nil, and strings and
     * booleans are stored unchanged.
     */
    private static LuaTable toLuaTable(JSONObject js, final  int level) throws JSONException  {
        LuaTable table = new LuaTable( 0, 10 );
        for( Iterator<String> tokenIterator = js.keys(); tokenIterator.hasNext(); ) {

            Object key = tokenIterator.next();
            Object val = js.get(key.toString());

            Object data = val;

            if( val instanceof JSONArray ) {
                data = toLuaTableFromArray((JSONArray) val, level);
            }else if( val instanceof JSONObject )
            {
                data = toLuaTable((JSONObject) val, level);
            }else if(val instanceof Number){
                data = new Double (((Number) val).doubleValue());
            }
            else{
                if(Objects.equals(JSONObject.NULL,val)) {
                    data = LuaNil.nil;
                }
            }
            table.setTable(key, data);
        }

        return table;
    }

    /**
     * Instead of throwing, this logs any JSONException's stack trace and returns null.
     */
    public static LuaTable fromJsonObject(JSONObject js,final  int level){
        try {
            LuaTable luaobj=toLuaTable(js, level);

            return luaobj;

        } catch (JSONException e) {

            KonyApplication.yg().hmg(LEVEL_ERROR, TAG, Log.getStackTraceString(e));
            return null;
        }
    }
    
    /**
     * The key is recomputed on every pass as table.list.size() + 1, a Double, so it follows the
     * list part's current length rather than the loop counter i.
     */
    private static LuaTable toLuaTableFromArray(JSONArray array, final  int level) throws JSONException {
        LuaTable table = new LuaTable( 10, 0);

        for (int i=0; i < array.length(); i++ ) {

            Object val = array.get(i);
            int index = table.list.size() + 1;

            if( val instanceof JSONArray) {
                val = toLuaTableFromArray((JSONArray) val, level);
                table.setTable(new Double(index), val);
            }else if( val instanceof JSONObject) {
                val = toLuaTable((JSONObject) val, level);
                table.setTable(new Double(index), val);
            }else if(val instanceof Number){
                val  = new Double (((Number) val).doubleValue());
                table.setTable(new Double(index), val);
            }else{
                if(Objects.equals(JSONObject.NULL,val))
                    table.setTable(new Double(index), LuaNil.nil);
                else
                    table.setTable(new Double(index), val);
                
            }

        }        
        return table;
    }

    
    /**
     * Only JSON array text is accepted. Text such as {"a":1} fails in the JSONArray constructor,
     * is logged, and yields null, and null input also yields null.
     */
    public static LuaTable fromJsonString(String jsonStr, final  int level){
        if(jsonStr!=null){
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                
                LuaTable luaobj=toLuaTableFromArray(jsonArray, level);
                return luaobj;
                
            } catch (JSONException e) {
       
                KonyApplication.yg().hmg(LEVEL_ERROR, TAG, Log.getStackTraceString(e));
                return null;
            }
            
        }

        return null;
        
    }
    

}
