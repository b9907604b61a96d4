package melvoRix.ui;

import java.io.Serializable;

public class DataRecord implements Serializable {

    long timestamp = -1;
    String title = null;
    String eventType = null;
    String subEventType = null;
    String widgetId = null;
    int status = -1;
    String formId = null;
    String flowTag = null;
    String metaData = null;
    String extra = null;
    String extra2 = null;
    // Device state at the time of a crash: used memory, battery level, total space,
    // available space, CPU usage, build info.
    double value1 = -1.0D;
    double value2 = -1.0D;
    double value3 = -1.0D;
    double value4 = -1.0D;
    double value5 = -1.0D;
    String value6 = null;
    String summary = null;
    String details = null;
    String stackTrace = null;
    String sessionToken = null;
    String userTag = null;
}
