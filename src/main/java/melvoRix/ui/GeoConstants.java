/*
 * Shared map keys for longitude, latitude and cell id, plus a coordinate scale factor of 100000.
 */
package melvoRix.ui;

public class GeoConstants {
    
    public static final String LONGITUDE_KEY    = "longitude";

    public static final String LATITUDE_KEY     = "latitude";

    public static final String CELL_ID_KEY      = "cellid";

    public static final int    COORDINATE_SCALE = 100000;
}
