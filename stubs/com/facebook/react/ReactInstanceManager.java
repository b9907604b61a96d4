// Stand-in for React Native's ReactInstanceManager (a JavaScript engine host, not rebuilt): keeps
// its activity, packages and lifecycle state; no JavaScript runs.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import com.facebook.react.common.LifecycleState;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final List<ReactPackage> packages;
    private Activity currentActivity;
    private LifecycleState lifecycleState;

    ReactInstanceManager(Activity currentActivity, List<ReactPackage> packages, LifecycleState lifecycleState) {
        this.currentActivity = currentActivity;
        this.packages = new ArrayList<>(packages);
        this.lifecycleState = lifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        if (activity == currentActivity) {
            lifecycleState = LifecycleState.BEFORE_RESUME;
        }
    }

    /**
     * Does nothing here, unlike React Native, which passes the result on to the native modules'
     * activity listeners.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            lifecycleState = LifecycleState.BEFORE_CREATE;
        }
    }
}
