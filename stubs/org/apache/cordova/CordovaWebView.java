// Stand-in for Cordova's CordovaWebView: a web view set up with its activity, plugins and
// preferences.
package org.apache.cordova;

import java.util.List;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);
}
