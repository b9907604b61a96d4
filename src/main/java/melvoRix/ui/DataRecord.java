package melvoRix.ui;

import java.io.Serializable;

public class DataRecord implements Serializable {

    int recordId = -1;
    String title = null;
    String subtitle = null;
    String description = null;
    String label = null;
    int rank = -1;
    String category = null;
    String type = null;
    String status = null;
    String code = null;
    double latitude = -1.0D;
    double longitude = -1.0D;
    double altitude = -1.0D;
    double accuracy = -1.0D;
    double speed = -1.0D;
    String note = null;
}
