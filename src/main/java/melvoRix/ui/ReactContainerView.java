/*
 * Hosts a React Native app inside a view. startReactApp builds a ReactInstanceManager that loads
 * the bundle asset under the configured app id, adds any extra native packages, registers
 * lifecycle forwarding and shows a loader until the root view attaches. setAppId, and optionally
 * setNativeModulePackages, must be called before that. stopReactApp destroys the host, unmounts
 * the app and unregisters the lifecycle listener. getStart and getEnd return the stored
 * BrowserHeight and BrowserWidth resource values.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.reactNative.bridge.KonyReactNativePackage;
import com.solvavo.vm.LuaTable;

import java.util.Iterator;
import java.util.Vector;

public class ReactContainerView extends ReactRootView implements TimeRange, CanvasComponent {
    /**
     * Bundle file name appended to the app id, so app id "demo" loads the asset
     * "demo/index.android.bundle".
     */
    private static String defaultBundleName = "index.android.bundle";
    private static String logTag = "KonyReactNativeContainer";
    /**
     * Fully qualified class names of extra ReactPackage implementations. This stays null until a
     * non-null table is supplied.
     */
    private Vector<String> nativeModulePackages;
    private String appId;
    private ActivityLifecycleBridge lifecycleListener = new ActivityLifecycleBridge(this);
    DialogHolder loader;
    ReactInstanceManager mReactInstanceManager;

    public ReactContainerView(Context context) {
        super(context);
    }

    public void addNativePackages(ReactInstanceManagerBuilder reactInstanceManagerBuilder) {
        if (this.nativeModulePackages != null) {
            Iterator<String> it = this.nativeModulePackages.iterator();
            while (it.hasNext()) {
                String next = it.next();
                // Each name is loaded and instantiated through its no-argument constructor. A
                // class that is not found or cannot be instantiated is logged at level 2 and
                // skipped, so the remaining names are still added.
                try {
                    KonyApplication.getLogger().log(0, logTag, "nativeModulePackage class name = " + next);
                    reactInstanceManagerBuilder.addPackage((ReactPackage) Class.forName(next).newInstance());
                } catch (ClassNotFoundException e) {
                    KonyApplication.getLogger().log(2, logTag, "ClassNotFoundException for " + e.getMessage() + " ,check are you passing fully qualified class name ? ");
                } catch (IllegalAccessException e2) {
                    KonyApplication.getLogger().log(2, logTag, e2.getMessage());
                } catch (InstantiationException e3) {
                    KonyApplication.getLogger().log(2, logTag, e3.getMessage());
                }
            }
        }
    }

    @Override
    public long getStart() {
        return ResourceSettings.lookupLongResource("BrowserHeight");
    }

    @Override
    public String getLabel() {
        return "KonyReactNativeContainer";
    }

    public void startReactApp() {
        // Without an app id neither the bundle path nor the started app can be named, so the call
        // only logs and returns.
        if (this.appId == null) {
            KonyApplication.getLogger().log(2, logTag, "reactNativeAppID is null");
            return;
        }
        // With no activity context the method does nothing and logs nothing.
        if (KonyMain.getActivityContext() != null) {
            String bundlePath = this.appId + "/" + defaultBundleName;
            ReactInstanceManagerBuilder builder = ReactInstanceManager.builder().setApplication(KonyMain.getActContext().getApplication()).setCurrentActivity(KonyMain.getActivityContext()).setBundleAssetName(bundlePath).setJSMainModulePath("index").addPackage(new MainReactPackage()).addPackage(new KonyReactNativePackage());
            builder.setInitialLifecycleState(LifecycleState.RESUMED);
            if (this.nativeModulePackages != null) {
                addNativePackages(builder);
            }
            this.mReactInstanceManager = builder.build();
            // The same listener object is removed again in stopReactApp.
            KonyLifecycleDispatcher.addListener(this.lifecycleListener);
            this.loader = DialogHolder.create();
            // The loader is shown before the app starts and is dismissed in
            // onAttachedToReactInstance.
            this.loader.show("");
            // When ZR on the activity context returns non-null, the loader is attached right away.
            // Otherwise a RunnableTask for this view is posted to the view's message queue.
            if (KonyMain.getActivityContext().ZR() != null) {
                this.loader.attach();
            } else {
                post(new RunnableTask(this));
            }
            startReactApplication(this.mReactInstanceManager, this.appId, null);
        }
    }

    public void setAppId(String str) {
        this.appId = str;
    }

    public void stopReactApp() {
        // The manager is null if startReactApp never built one. In that case host destruction is
        // skipped, but the app is still unmounted and the listener removed.
        if (this.mReactInstanceManager != null) {
            this.mReactInstanceManager.onHostDestroy(KonyMain.getActivityContext());
        }
        unmountReactApplication();
        KonyLifecycleDispatcher.removeListener(this.lifecycleListener);
    }

    public void setNativeModulePackages(LuaTable luaTable) {
        if (luaTable != null) {
            // Only the table's list part is kept, and a null table leaves any earlier list
            // unchanged.
            this.nativeModulePackages = luaTable.list;
        }
    }

    @Override // com.facebook.react.ReactRootView
    public void onAttachedToReactInstance() {
        super.onAttachedToReactInstance();
        KonyApplication.getLogger().log(0, logTag, "onAttachedToReactInstance is called");
        // The null check and reset mean each loader is dismissed at most once, even if the root
        // view is attached again.
        if (this.loader != null) {
            this.loader.dismiss();
            this.loader = null;
        }
    }

    void setContainerVisibility(int n) {
        setVisibility(n);
    }

    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource("BrowserWidth");
    }
}
