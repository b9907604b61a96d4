// Stand-in for Cordova's CordovaWebViewImpl (the Cordova runtime, not rebuilt): keeps what it is
// initialised with; the plugins named are not loaded.
package org.apache.cordova;

import java.util.ArrayList;
import java.util.List;
import org.apache.cordova.engine.SystemWebViewEngine;

public class CordovaWebViewImpl implements CordovaWebView {
    private final SystemWebViewEngine engine;
    private CordovaInterface cordova;
    private List<PluginEntry> pluginEntries;
    private CordovaPreferences preferences;

    public CordovaWebViewImpl(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        if (this.cordova != null) {
            throw new IllegalStateException("Cordova web view is already initialised");
        }
        this.cordova = cordova;
        this.pluginEntries = new ArrayList<>(pluginEntries);
        this.preferences = preferences;
    }
}
