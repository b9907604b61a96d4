// Stand-in for the CMS SDK's metrics service (an analytics host service, not rebuilt): it keeps
// the session, user and flow tag, buffers the events it is given and, on a flush, when the buffer
// reaches its batch size, or at once in the instant mode, writes them to the Android log as JSON.
package com.wellato.cms.services.metrics;

import android.util.Log;
import com.wellato.cms.common.KonyCMSException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetricsService {
    public enum EventType {
        EVENT_TYPE_FORM_ENTRY, EVENT_TYPE_FORM_EXIT, EVENT_TYPE_GESTURE, EVENT_TYPE_CRASH,
        EVENT_TYPE_CUSTOM, EVENT_TYPE_ERROR, EVENT_TYPE_EXCEPTION, EVENT_TYPE_ORIENTATION,
        EVENT_TYPE_SERVICE_REQUEST, EVENT_TYPE_SERVICE_RESPONSE, EVENT_TYPE_TOUCH,
        EVENT_TYPE_APPTRANSITION, EVENT_TYPE_APPLOAD
    }

    public enum EventConfigType {
        CONF_TYPE_BUFFER, CONF_TYPE_INSTANT
    }

    private static final String TAG = "MetricsService";

    private final String serviceName;
    private final Map<Object, Object> clientParams;
    private final List<JSONObject> buffer = new ArrayList<>();
    private EventConfigType configType = EventConfigType.CONF_TYPE_BUFFER;
    private int batchSize = 15;
    private int flushInterval = 1000;
    private String flowTag;
    private String sessionId;
    private String userId;

    public MetricsService(String serviceName, Map<Object, Object> clientParams) {
        this.serviceName = serviceName;
        this.clientParams = clientParams;
    }

    public synchronized void setBatchSize(int size) throws KonyCMSException {
        if (size <= 0) {
            throw new KonyCMSException("Batch size must be positive: " + size);
        }
        batchSize = size;
        flushIfFull();
    }

    public synchronized void setEventConfig(EventConfigType type, int size, int interval) throws KonyCMSException {
        if (type == null || size <= 0 || interval < 0) {
            throw new KonyCMSException("Invalid event configuration");
        }
        configType = type;
        batchSize = size;
        // The interval is only stored: no timer here flushes the buffer, so events leave on a full
        // batch, in instant mode or on an explicit flushEvents call, whereas the SDK also flushes
        // on that interval.
        flushInterval = interval;
        flushIfFull();
    }

    public synchronized void setFlowTag(String tag) throws KonyCMSException {
        flowTag = tag;
    }

    public synchronized String getFlowTag() {
        return flowTag;
    }

    public synchronized void clearFlowTag() {
        flowTag = null;
    }

    public synchronized void setSessionId(String id) {
        sessionId = id;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public void sendEvent(EventType type, String subEventType, String formId, String widgetId, String flowTag,
            String metaData) {
        JSONObject event = newEvent(type.name());
        put(event, "subEventType", subEventType);
        put(event, "formId", formId);
        put(event, "widgetId", widgetId);
        put(event, "flowTag", flowTag != null ? flowTag : getFlowTag());
        put(event, "metaData", metaData);
        add(event);
    }

    public void sendCustomMetrics(String name, Object data) {
        JSONObject event = newEvent(EventType.EVENT_TYPE_CUSTOM.name());
        put(event, "name", name);
        put(event, "data", data);
        add(event);
    }

    public void reportError(String message, String level, String category, String code) throws KonyCMSException {
        add(report(EventType.EVENT_TYPE_ERROR, message, level, category, code));
    }

    public void reportHandledException(String message, String level, String category, String code)
            throws KonyCMSException {
        add(report(EventType.EVENT_TYPE_EXCEPTION, message, level, category, code));
    }

    public synchronized void flushEvents() {
        if (buffer.isEmpty()) {
            return;
        }
        JSONArray events = new JSONArray();
        for (JSONObject event : buffer) {
            events.put(event);
        }
        buffer.clear();
        // The stub only logs the batch, and an event's fields stay on this device; the SDK uploads
        // buffered events to its metrics service.
        Log.i(TAG, serviceName + " " + events);
    }

    private JSONObject report(EventType type, String message, String level, String category, String code)
            throws KonyCMSException {
        if (message == null) {
            throw new KonyCMSException("No message to report");
        }
        JSONObject event = newEvent(type.name());
        put(event, "message", message);
        put(event, "level", level);
        put(event, "category", category);
        put(event, "code", code);
        return event;
    }

    private synchronized JSONObject newEvent(String type) {
        JSONObject event = new JSONObject();
        put(event, "type", type);
        put(event, "time", System.currentTimeMillis());
        put(event, "sessionId", sessionId);
        put(event, "userId", userId);
        return event;
    }

    private synchronized void add(JSONObject event) {
        buffer.add(event);
        if (configType == EventConfigType.CONF_TYPE_INSTANT) {
            flushEvents();
        } else {
            flushIfFull();
        }
    }

    private void flushIfFull() {
        if (buffer.size() >= batchSize) {
            flushEvents();
        }
    }

    private static void put(JSONObject event, String key, Object value) {
        try {
            event.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
