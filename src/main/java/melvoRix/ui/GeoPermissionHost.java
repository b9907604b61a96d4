/*
 * Chrome client for the Cordova browser widget. A location request gets an OK/Cancel dialog naming
 * the requesting origin, or is denied outright when there is no activity; neither answer is
 * retained. When the widget allows full screen, onShowCustomView wraps the page's view in a black
 * frame over the window's decor view, records the frame and callback on the widget, and routes the
 * back key to hideFunction. onHideCustomView undoes those steps.
 */
package melvoRix.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyCordovaWeb;
import com.solvavo.vm.Function;

import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * The chrome client of the Cordova browser widget: asks the user before a page reads the location,
 * and shows a page's full-screen view (video) over the activity while the widget allows it.
 */
public class GeoPermissionHost extends SystemWebChromeClient {
    final KonyCordovaWeb web;
    /**
     * Created once per client and set as the activity's back-press callback while a full-screen
     * view is showing.
     */
    private final HideCustomViewFunction hideFunction;

    public GeoPermissionHost(KonyCordovaWeb web, SystemWebViewEngine engine) {
        super(engine);
        this.web = web;
        this.hideFunction = new HideCustomViewFunction(this);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        if (KonyMain.getActivityContext() == null) {
            // Denies access and passes false for retain, so the origin is asked again on its next
            // request.
            callback.invoke(origin, false, false);
            return;
        }
        // With setCancelable(false), back presses and outside touches cannot close the dialog, so
        // the user has to choose one of the two buttons.
        new AlertDialog.Builder(KonyMain.getActContext())
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // If any of these conditions fails, the view goes to Cordova's own handling.
        if (!KonyCordovaWeb.isFullscreenEnabled(this.web) || view == null || KonyMain.getActivityContext() == null) {
            super.onShowCustomView(view, callback);
            return;
        }
        // A view that is already showing is told it has been hidden before the new one takes its
        // place.
        if (KonyCordovaWeb.getCustomViewCallback(this.web) != null) {
            KonyCordovaWeb.getCustomViewCallback(this.web).onCustomViewHidden();
        }
        KonyMain.getActivityContext().setBackPressCallback(this.hideFunction);
        FrameLayout frame = new FrameLayout(KonyCordovaWeb.getWebContext(this.web));
        frame.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setBackgroundColor(Color.BLACK);
        // Clickable so that touches on the frame do not pass through to the page beneath.
        frame.setClickable(true);
        frame.addView(view);
        ((FrameLayout) KonyMain.getActContext().getWindow().getDecorView()).addView(frame);
        KonyCordovaWeb.setCustomView(this.web, frame);
        KonyCordovaWeb.setCustomViewCallback(this.web, callback);
    }

    @Override
    public void onHideCustomView() {
        if (KonyMain.getActivityContext() != null) {
            KonyMain.getActivityContext().setBackPressCallback((Function) null);
        }
        View customView = KonyCordovaWeb.getCustomView(this.web);
        // The frame is removed and then cleared, so a second hide finds nothing to remove.
        if (customView != null) {
            ((FrameLayout) KonyMain.getActContext().getWindow().getDecorView()).removeView(customView);
            KonyCordovaWeb.setCustomView(this.web, null);
        }
        if (KonyCordovaWeb.getCustomViewCallback(this.web) != null) {
            // The page is told once, and the callback is then cleared so it is not told again.
            KonyCordovaWeb.getCustomViewCallback(this.web).onCustomViewHidden();
            KonyCordovaWeb.setCustomViewCallback(this.web, null);
        }
        super.onHideCustomView();
    }
}
