/*
 * Converts an ExifInterface's metadata into a LuaTable for script code. The table holds a nested
 * location table, the capture date string and its epoch-millisecond value, the EXIF version, and
 * width, height and orientation as integers. A null input gives a null result.
 */
package melvoRix.ui;

import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.LuaTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExifUtil {
     private static final String TAG = "ExifInterfaceUtil";
     public static final String LATITUDE = "latitude";
     public static final String LONGITUDE = "longitude";
     public static final String WIDTH = "width";
     public static final String HEIGHT = "height";
     public static final String DATE_TIME = "dateTime";
     public static final String DATE_TIME_MILLIS = "dateTimeInMilliSeconds";
     public static final String ORIENTATION = "orientation";
     public static final String LOCATION = "location";

     public static final String EXIF_VERSION = "exifVersion";

     /**
      * The length of RESULT_KEYS minus four sets the size hint for the location table: six keys
      * minus four gives two, one each for latitude and longitude.
      */
     public static final String[] RESULT_KEYS = {DATE_TIME, WIDTH, HEIGHT, LOCATION, ORIENTATION, EXIF_VERSION};
     /**
      * NUMERIC_KEYS and EXIF_TAGS are parallel arrays. The tag at index i is read as an int and
      * stored under the key at index i, so both arrays must keep the same length and order.
      */
     public static final String[] NUMERIC_KEYS = {WIDTH,HEIGHT,ORIENTATION};
     public static final String[] EXIF_TAGS = {ExifInterface.TAG_IMAGE_WIDTH, ExifInterface.TAG_IMAGE_LENGTH, ExifInterface.TAG_ORIENTATION};
     public static final String IMAGE_LENGTH = "ImageLength";
     public static final String EXIF_VERSION_TAG = "ExifVersion";
     public static final String ORIENTATION_TAG = "Orientation";
     public static final String IMAGE_WIDTH = "ImageWidth";

     public static final String DATE_TIME_TAG = "DateTime";
     public static final String DATE_TIME_ORIGINAL = "DateTimeOriginal";

     public static LuaTable toLuaTable(ExifInterface exifInterface){
          LuaTable result = null;
          if(exifInterface != null){
               result = new LuaTable();
               double[] exifValues;
               LuaTable location = new LuaTable(0, RESULT_KEYS.length-4);
               exifValues = exifInterface.getLatLong();
               // Without GPS data, both coordinates are stored as empty strings rather than being
               // left out.
               if(exifValues!=null) {
                    location.setTable(LATITUDE, exifValues[0]);
                    location.setTable(LONGITUDE, exifValues[1]);
               }else{
                    location.setTable(LATITUDE, "");
                    location.setTable(LONGITUDE, "");
               }
               result.setTable(LOCATION,location);
               // Falls back to DateTime when DateTimeOriginal is missing
               String strVal = exifInterface.getAttribute(DATE_TIME_ORIGINAL);
               if(strVal==null){
                    strVal = exifInterface.getAttribute(DATE_TIME_TAG);
               }
               // Appending "" turns a missing date into the literal text "null" in the result.
               result.setTable(DATE_TIME, strVal+"");
               // The millisecond key is set only when a non-empty date string exists. A parse
               // failure is logged and stored as an empty string.
               if(!TextUtils.isEmpty(strVal)){
                    // The pattern expects colons between year, month and day. SimpleDateFormat
                    // parses in the device's default time zone, so the millisecond value depends
                    // on that zone.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                    Date result1 = null;
                    try {
                         result1 = formatter.parse(strVal);
                    } catch (ParseException e) {
                         KonyApplication.yg().log(2, "ExifInterfaceUtil", "date parse exception ::" + e.getMessage() + "time ::" + strVal);
                    }
                    if(result1!=null)
                         result.setTable(DATE_TIME_MILLIS, (double) result1.getTime());
                    else
                         result.setTable(DATE_TIME_MILLIS, "");
               }


               // As with the date, a missing version tag is stored as the text "null".
               result.setTable(EXIF_VERSION, exifInterface.getAttribute(EXIF_VERSION_TAG)+"");
               int value;
               for (int i = 0; i < NUMERIC_KEYS.length; i++) {
                    // A missing or unreadable tag is stored as 0.
                    value = exifInterface.getAttributeInt(EXIF_TAGS[i], 0);
                    result.setTable(NUMERIC_KEYS[i], value);
               }

          }
          return result;
     }
}
