package melvoRix.ui;

import com.solvavo.apm.IKonyAPMProvider;
import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;

import org.json.JSONObject;

import java.util.ArrayList;

/** Tells the registered metrics providers of the network requests the runtime makes. */
public final class MetricsHooks {

    /** Whether metrics are on and a provider listens. */
    public static boolean hasListeners() {
        return KonyAPM.tg() && KonyAPM.zg() > 0;
    }

    /** A response came for the address, with its timings. */
    public static void reportResponse(String url, Object target, JSONObject metrics) {
        send("NetworkResponse", url, target, metrics != null ? metrics.toString() : null);
    }

    /** A request is about to go to the address. */
    public static void dispatchHashEvent(String url, Object target, String metaData) {
        send("NetworkRequest", url, target, metaData);
    }

    private static void send(String subEventType, String url, Object target, String metaData) {
        ArrayList<IKonyAPMProvider> providers = KonyAPM.Xg;
        if (providers == null || providers.isEmpty()) {
            return;
        }
        KonyAPMEvent event = KonyAPMEvent.obtain("Network", subEventType);
        event.target = target != null ? target : url;
        event.metaData = metaData;
        for (IKonyAPMProvider provider : new ArrayList<>(providers)) {
            provider.sendEvent(event);
        }
        event.recycle();
    }
}
