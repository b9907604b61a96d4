/*
 * Holds the static helpers behind the map script APIs. decode2 turns an encoded polyline string
 * into a list of lat/lon tables. searchRoutes2 validates its arguments and checks feature flag 3.
 * It then builds a Hashtable of direction-request parameters from a Lua options table and starts a
 * DirectionsRequest with the success and error callbacks. Errors and results go back to script by
 * posting a Message with what 7, the callback in obj and the data in a Bundle, to the handler from
 * KonyMain.wg(). Both script APIs stop early on Huawei devices, and getInstance lazily chooses a
 * subclass instance.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;

public class MapUtils
{
  /**
   * successCode and errorCode have no initializer, so they start at 0. Validation errors from
   * buildRouteParams are sent with errorCode.
   */
  public static int 
      tableArgType = 1, 
      stringArgType = 2,
      successCode, 
      errorCode, 
      networkFailureCode = 3, 
      missingPropertyCode = 4, 
      defaultMode = 2, 
      defaultVersion = 1;
    
  /**
   * Set lazily by getInstance and kept after the first non-null assignment.
   */
  static MapUtils instance = null;
  private static String tag = "KonyMapUtils";
  
  static String getTag() 
  {
    return tag;
  }
 
  /**
   * Maps camelCase script options to request parameter names, for example departureTime to
   * departure_time and apiKey to key. If directionServiceUrl, origin or destination is unusable,
   * it sends an error through errorCallback and returns null. The caller must therefore treat null
   * as a failure that has already been reported and must not send a second error.
   */
  private static Hashtable buildRouteParams( LuaTable mOptions, Function errorCallback ) 
  {
    Hashtable params = new Hashtable();
    String strGoogleApiKey = null;
    
    Object serviceUrl = mOptions.getTable( "directionServiceUrl" );
    // Only a String is accepted. A number or table here counts as missing.
    if ( ( serviceUrl == LuaNil.nil ) 
        || serviceUrl == null 
        || !( serviceUrl instanceof String)) 
    {
      sendError( errorCode, "Mandatory property directionServiceUrl is missing or Invalid", errorCallback );
      return null;
    } 
    else strGoogleApiKey = (String)serviceUrl;
    
    params.put( "directionServiceUrl", strGoogleApiKey );
    
    Object objOrigin = mOptions.getTable( "origin" );
    String tmpStr = null;
    // Origin must be a table. encodeLocation also returns null when the table has neither both
    // coordinates nor an address.
    if ( objOrigin instanceof LuaTable) tmpStr = encodeLocation( ( LuaTable )objOrigin );
    
    if ( tmpStr == null ) 
    {
      sendError( errorCode, "Mandatory property origin is missing", errorCallback );
      return null;
    }
    params.put( "origin", tmpStr );
    
    Object objDest = mOptions.getTable( "destination" );
    String destValue = null;
    if ( objDest instanceof LuaTable ) 
      destValue = encodeLocation( ( LuaTable) objDest );
    
    if ( destValue == null ) 
    {
      sendError( errorCode, "Mandatory property source is missing", errorCallback );
      return null;
    }
    params.put( "destination", destValue );

    Object travelMode = mOptions.getTable( "transportMode" );
    // A present mode that is not one of the four known values becomes driving. Matching ignores
    // case, but the caller's spelling is kept, so Walking stays Walking and flying becomes
    // driving.
    if ( travelMode != LuaNil.nil) 
    {
      String travelModeValue = travelMode.toString();
      if ( !travelModeValue.equalsIgnoreCase( "driving" )
          &&!travelModeValue.equalsIgnoreCase( "walking" )
          &&!travelModeValue.equalsIgnoreCase( "bicycling" )
          &&!travelModeValue.equalsIgnoreCase( "transit" )) 
      {
        travelModeValue = "driving";
      }
      params.put( "mode", travelModeValue );
    }

    Object wp = mOptions.getTable( "waypoints" );
    String valueWaypoint = null;
    if ( wp instanceof LuaTable ) 
    {
      LuaTable tempTable = ( LuaTable)wp;
      String tempStr1 = null;
      for ( int i = 0; i < tempTable.list.size(); i ++ ) 
      {
        // Non-table entries are skipped. Encoded locations are appended with no separator between
        // them.
        if ( tempTable.list.get( i ) instanceof LuaTable ) 
        {
          tempStr1 = encodeLocation( ( LuaTable)tempTable.list.get( i ) );
          if ( valueWaypoint == null ) valueWaypoint = tempStr1;
          else valueWaypoint += ( "" + tempStr1 );
        }
      }
      if ( valueWaypoint != null && valueWaypoint.length() > 0 ) 
        params.put( "waypoints", valueWaypoint );
    }

    Object value = mOptions.getTable( "alternatives" );
    // The value is converted with type code 0 and added only when the conversion yields non-null.
    value = CommonUtil.Hg( value, 0 );
    if ( value != null ) params.put( "alternatives", value );

    value = mOptions.getTable( "avoid" );
    if ( value instanceof LuaTable ) 
    {
      LuaTable arrayValue = ( LuaTable )value;
      String strValue = null;
      for ( int i = 0; i < arrayValue.list.size(); i ++ ) 
      {
        // Avoid entries are joined with no separator and are not URL-encoded.
        if (strValue == null) 
          strValue = arrayValue.list.get( i ).toString();
        else strValue += ( "" + arrayValue.list.get( i ) );
      }
      if ( strValue != null && strValue.length() > 0 ) 
        params.put( "avoid", strValue );
    }

    value = mOptions.getTable( "departureTime" );
    // Times are passed through as given, without conversion or encoding.
    if ( value != LuaNil.nil ) params.put( "departure_time", value );

    value = mOptions.getTable( "arrivalTime" );
    if ( value != LuaNil.nil ) params.put( "arrival_time", value );

    value = mOptions.getTable( "language" );
    if ( value != LuaNil.nil) 
    {
      try 
      {
        // UTF-8 is a charset every Java platform must support, so the catch branch only logs and
        // leaves the key out.
        params.put( "language", 
                    URLEncoder.encode( value.toString(), "UTF-8" ) );
      } catch ( UnsupportedEncodingException e ) 
      {
        KonyApplication.yg().hmg( 2, tag, android.util.Log.getStackTraceString( e ) );
      }
    }

    value = mOptions.getTable( "region" );
    if( value != LuaNil.nil) 
    {
      try 
      {
        params.put( "region", 
                    URLEncoder.encode( value.toString(), "UTF-8" ) );
      } catch ( UnsupportedEncodingException e ) 
      {
        KonyApplication.yg().hmg( 2, tag, android.util.Log.getStackTraceString( e ) );
      }
    }

    value = mOptions.getTable( "transitMode" );
    if ( value instanceof LuaTable) 
    {
      LuaTable arrayTable = ( LuaTable )value;
      String strVal = null;
      for ( int i = 0; i < arrayTable.list.size(); i ++) 
      {
        if (strVal == null) 
          strVal = arrayTable.list.get( i ).toString();
        else strVal += ( "" + arrayTable.list.get( i ) );
      }
      if ( strVal != null && strVal.length() > 0) 
        params.put( "transit_mode", strVal );
    }

    value = mOptions.getTable( "transitRoutingPreference" );
    if ( value instanceof LuaTable) 
    {
      LuaTable arrayTable = ( LuaTable)value;
      String strVal = null;
      for ( int i = 0; i < arrayTable.list.size(); i ++ ) 
      {
        // Preferences are joined with a pipe and then encoded, so the list less_walking and
        // fewer_transfers becomes less_walking%7Cfewer_transfers.
        if ( strVal == null) 
          strVal = arrayTable.list.get( i ).toString();
        else strVal += ( "|" + arrayTable.list.get( i ) );
      }
      if ( strVal != null && strVal.length() > 0 ) 
      {
        try 
        {
          params.put( "transit_routing_preference", 
            URLEncoder.encode( strVal, "UTF-8" ) );
        } catch ( UnsupportedEncodingException e ) 
        {
          KonyApplication.yg().hmg( 2, tag, 
            android.util.Log.getStackTraceString( e ) );
        }
      }
    }
    value = mOptions.getTable( "apiKey" );
    if ( value != LuaNil.nil) params.put( "key", value );

    value = mOptions.getTable( "clientID" );
    if ( value != LuaNil.nil ) params.put( "clientID", value );

    value = mOptions.getTable( "signature" );
    if ( value != LuaNil.nil ) params.put( "signature", value );

    return params;
  }
  /**
   * Uses lat and lon when both are non-nil, otherwise the address, and returns the URL-encoded
   * text. Coordinates printing as 12.5 and 77.1 give 12.5,77.1, which encodes to 12.5%2C77.1.
   * Returns null if encoding fails.
   */
  private static String encodeLocation( LuaTable mTable ) 
  {
    if ( mTable == null) return null;

    String encodedString = null;
    Object lat = mTable.getTable( "lat" );
    Object lon = mTable.getTable( "lon" );
    String mParam = null;
    if ( lat != LuaNil.nil && lon != LuaNil.nil ) 
      mParam = lat.toString() + "," + lon.toString();
    else 
    {
      // The lat variable is reused to hold the address value.
      lat = mTable.getTable( "address" );
      if ( lat != LuaNil.nil ) mParam = lat.toString();
    }
    // neither coordinates nor an address were given
    if ( mParam == null ) return null;
    try 
    {
      encodedString = URLEncoder.encode( mParam, "UTF-8" );
    } catch ( UnsupportedEncodingException e) 
    {
      KonyApplication.yg().hmg( 2, tag, android.util.Log.getStackTraceString( e ) );
    }
    return encodedString;
  }

  /**
   * Does nothing without a callback. key0 carries the code as a double and key1 the message text.
   */
  public static void sendError( int errorCode, String errorString, Function errorCallback ) 
  {
    if ( errorCallback == null) return;
    Message errorMsg = Message.obtain();
    errorMsg.what = 7;
    errorMsg.obj = errorCallback;
    Bundle b = new Bundle( 3 );
    b.putDouble( "key0", errorCode );
    b.putString( "key1", errorString );
    errorMsg.setData( b );
      
    KonyMain.getActContext();
    KonyMain.wg().sendMessage( errorMsg );
  }

  /**
   * Uses the same what value, 7, as sendError. The bundle holds only the result table under key0.
   */
  public static void sendResult( LuaTable result, Function callback ) 
  {
    if ( callback == null) return;
    Message errorMsg = Message.obtain();
    errorMsg.what = 7;
    errorMsg.obj = callback;
    Bundle b = new Bundle( 1 );
    b.putSerializable( "key0", result);
    errorMsg.setData( b );
      
    KonyMain.getActContext();
    KonyMain.wg().sendMessage( errorMsg );
  }
  /**
   * Returns null on Huawei devices or when the first argument does not convert to a string. With
   * no arguments at all it raises LuaError 100.
   */
  public static LuaTable decode2( Object[] paramsTable ) 
  {
    if ( HuaweiDeviceCheck.isHuawei() ) 
    {
      KonyApplication.yg().hmg( 0, tag, "decode() API is not supported in Huawei Devices" );
      return null;
    }
    if ( paramsTable.length <= 0 )
    {
      throw new LuaError( 100, "Error", 
        "Invalid Number or Type of arguments to kony.map.decode()" );
    }
    LuaTable retTable = null;
    String encodedPolyline = (String)CommonUtil.Hg( paramsTable[0], 2 );
    
    if ( encodedPolyline != null ) retTable = decodePolyline( encodedPolyline );
    return retTable;
  }
  
  /**
   * Requires an options table and a success Function. An error Function in third position is
   * optional, and without one, failures after argument checking are silent. When flag 3 is off, it
   * reports ROUTE_SEARCH_NETWORK_FAILURE with networkFailureCode and makes no request.
   */
  public static void searchRoutes2( Object[] paramsTable ) 
  {
    if ( HuaweiDeviceCheck.isHuawei() ) 
    {
      KonyApplication.yg().hmg( 0, tag, "searchRoutes() API is not supported in Huawei Devices" );
      return;
    }
    Function errCallBack = null;
    
    if ( paramsTable.length <= 1 ) 
    {
      throw new LuaError( 100, "Error", "Invalid Number or Type of arguments to kony.map.searchRoutes()" );
    }
    else if ( !(paramsTable[0] instanceof LuaTable) || !( paramsTable[1] instanceof Function ) ) 
    {
      throw new LuaError( 100, "Error", "Invalid Number or Type of arguments to kony.map.searchRoutes()" );
    }
    
    if ( paramsTable.length > 2 && paramsTable[2] instanceof Function) 
    {
      errCallBack = ( Function)paramsTable[2];
    }
    
    if (!FeatureFlags.isEnabled( 3 )) 
    {
      sendError(
            networkFailureCode, 
            "ROUTE_SEARCH_NETWORK_FAILURE", 
            errCallBack );
      return;
    }
   
    Hashtable requestParams = buildRouteParams( (LuaTable)paramsTable[0], errCallBack );
    
    // A null result means buildRouteParams has already reported the error, so no request starts.
    if ( requestParams != null)
      new DirectionsRequest( 
        requestParams, 
        (Function)paramsTable[1], 
        errCallBack ).execute();
  }
  /**
   * Decodes the encoded polyline format. Each point holds two zigzag-coded deltas, which are added
   * to running integer totals and scaled by 1e-5. For example, AA gives one point at 0.00001,
   * 0.00001. A string that ends partway through a point makes charAt throw
   * StringIndexOutOfBoundsException.
   */
  public static LuaTable decodePolyline( String encodedString ) 
  {
    int index = 0;
    int len = encodedString.length();
    int lat = 0, lng = 0;
    LuaTable latlngList = new LuaTable();
    
    while ( index < len ) 
    {
      int b, shift = 0, result = 1;
      do 
      {
        // Subtracting 64 leaves each chunk one below its true value, and a chunk of 31 or more
        // means another follows. The starting 1 and the surplus from continuation chunks carry
        // upward and cancel the last chunk's deficit. As a result, result ends as the plain sum of
        // the 5-bit chunks.
        b = encodedString.charAt( index++ ) - 64;
        result += b << shift;
        shift += 5;
      } while ( b >= 31 );
      // The low bit is the sign. A result of 4 adds 2, and a result of 3 adds ~1, which is -2.
      lat += (( result & 1) != 0 ? ~( result >> 1 ) : ( result >> 1 ) );
      shift = 0;
      result = 1;
      do 
      {
        b = encodedString.charAt( index++ ) - 64;
        result += b << shift;
        shift += 5;
      } while ( b >= 31 );
      lng += ( ( result & 1) != 0 ? ~( result >> 1 ) : ( result >> 1 ) );

      LuaTable latlngObj = new LuaTable();
      latlngObj.setTable( "lat", lat * 1e-05 );
      latlngObj.setTable( "lon", lng * 1e-05 );
      
      latlngList.list.add( latlngObj );
    }
    return latlngList;
  }
  
  /**
   * Creates a MapFunctions when PendingRequests is ready, otherwise a HuaweiMapUtils on Huawei
   * devices. Otherwise it returns null and tries again on the next call.
   */
  public static MapUtils getInstance()
  {
    if(instance == null)
    {
      if (PendingRequests.isReady())
        instance = new MapFunctions();
      else if(HuaweiDeviceCheck.isHuawei())
        instance = new HuaweiMapUtils();
    }
    return instance;
  }
  
  
  
  /**
   * The base versions report nothing: null here and false from isAvailable.
   */
  public Object fallbackExecute(Object[] ob) 
  {
    return null;
  }
  public boolean isAvailable(Object[] args) { return false; }

}
