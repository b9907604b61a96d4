/*
 * Runs WebFlowActivity under Robolectric, launched with the flow URL extra and an optional camera
 * grant. It checks that the WebView loads the URL with JavaScript and DOM storage on. It also
 * checks that camera capture is granted only to a request from the flow's exact scheme, host and
 * port. The activity must cancel with a code and number for a bad URL, a refused camera, or back
 * with no history, and assertCancelled reads the result set before finishing.
 */
package com.drareza.vuonboardingsdk.webFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebFlowActivityTest {

    /**
     * A loopback URL with an explicit port, so the origin tests can vary port and scheme
     * separately.
     */
    private static final String FLOW = "http://127.0.0.1:8090/flow/start";

    private ActivityController<WebFlowActivity> launch(String url, boolean cameraGranted) {
        // Without the grant the activity asks for CAMERA at start, which the refused-camera test
        // relies on.
        if (cameraGranted) {
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            app.grantPermissions(Manifest.permission.CAMERA);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebFlowActivity.class)
                .putExtra("webFlowUrl", url);
        // setup() drives create, start, resume and visible, so onCreate's URL load and permission
        // request have happened when it returns.
        return Robolectric.buildActivity(WebFlowActivity.class, intent).setup();
    }

    private static void assertCancelled(Activity activity, String code, int number) {
        assertTrue(activity.isFinishing());
        // The 0 default makes a missing errorNumber fail against every expected number used here:
        // 502, 505 and 501.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(code, data.getStringExtra("errorCode"));
        assertEquals(number, data.getIntExtra("errorNumber", 0));
    }

    /**
     * A minimal PermissionRequest that asks for video capture and records whether grant or deny
     * was called, so the test can read the outcome.
     */
    static class Request extends PermissionRequest {
        final Uri origin;
        String[] granted;
        boolean denied;

        Request(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override public Uri getOrigin() { return origin; }
        @Override public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    @Test
    public void loadsTheFlowWithScriptAndGrantsMediaToItsOriginOnly() {
        WebFlowActivity activity = launch(FLOW, true).get();
        WebView web = activity.webView;
        assertEquals(FLOW, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());

        // The three requests differ from the flow only in port or scheme, so exact origin matching
        // is what grants one and denies two.
        Request same = new Request("http://127.0.0.1:8090/");
        Request other = new Request("http://127.0.0.1:9999/");
        Request https = new Request("https://127.0.0.1:8090/");
        shadowOf(web).getWebChromeClient().onPermissionRequest(same);
        shadowOf(web).getWebChromeClient().onPermissionRequest(other);
        shadowOf(web).getWebChromeClient().onPermissionRequest(https);
        // Idling the main looper runs any response the chrome client posted before the fields are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, same.granted[0]);
        assertTrue(other.denied);
        assertTrue(https.denied);
    }

    @Test
    public void anIncorrectUrlEndsTheFlow() {
        // A string that is not a URL finishes the activity at start with INCORRECT_URL and 502.
        assertCancelled(launch("not a url", true).get(), "INCORRECT_URL", 502);
    }

    @Test
    public void aRefusedCameraEndsTheFlowAfterTheDialog() {
        WebFlowActivity activity = launch(FLOW, false).get();
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The result reports CAMERA denied; the activity then shows a dialog, and the flow ends
        // only once it is confirmed.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's follow-up may be posted, so the looper is idled before the result is
        // checked.
        ShadowLooper.idleMainLooper();
        assertCancelled(activity, "CAMERA_PERMISSION_DENIED", 505);
    }

    @Test
    public void backWithNoHistoryCancels() {
        WebFlowActivity activity = launch(FLOW, true).get();
        // The WebView has no history after setup, so back cancels instead of navigating.
        activity.onBackPressed();
        assertCancelled(activity, "USER_CANCELLED", 501);
    }
}
