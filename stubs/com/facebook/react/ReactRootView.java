// Stand-in for React Native's ReactRootView (a JavaScript engine host, not rebuilt): the view a
// React app is mounted in. Starting an app attaches the view to its instance (posted to the
// view's thread); nothing is drawn in it.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager attachedInstance;
    private String moduleName;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        if (attachedInstance != null) {
            throw new IllegalStateException("This root view has already been attached to a React instance");
        }
        this.attachedInstance = manager;
        this.moduleName = moduleName;
        post(() -> {
            if (attachedInstance != null) {
                onAttachedToReactInstance();
            }
        });
    }

    public void unmountReactApplication() {
        attachedInstance = null;
        moduleName = null;
    }

    public void onAttachedToReactInstance() {
    }
}
