// Stand-in for the CMS SDK's client: holds the service document and client parameters that the
// app initialises it with, and its metrics service (a plain stand-in, see MetricsService).
package com.wellato.cms.client;

import android.content.Context;
import com.wellato.cms.services.metrics.MetricsService;
import java.util.Hashtable;
import org.json.JSONObject;

public class KonyCMSClient {
    private Context context;
    private String serviceName;
    private String serviceDescription;
    private JSONObject serviceDoc;
    private final Hashtable<Object, Object> clientParams = new Hashtable<>();
    private MetricsService metricsService;

    public void initWithServiceDoc(Context context, String serviceName, String serviceDescription,
            JSONObject serviceDoc) {
        if (serviceDoc == null) {
            throw new IllegalArgumentException("No service document");
        }
        this.context = context;
        this.serviceName = serviceName;
        this.serviceDescription = serviceDescription;
        this.serviceDoc = serviceDoc;
        this.metricsService = new MetricsService(serviceName, clientParams);
    }

    public void setClientParams(Hashtable params) {
        clientParams.clear();
        if (params != null) {
            clientParams.putAll(params);
        }
    }

    public MetricsService getMetricsService() {
        return metricsService;
    }
}
