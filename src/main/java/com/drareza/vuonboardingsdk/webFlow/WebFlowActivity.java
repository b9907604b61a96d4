/*
 * Shows a web onboarding flow in a WebView whose address comes from the webFlowUrl intent extra,
 * and finishes with an error result when the flow cannot run. On every resume it either asks for
 * the camera permission or loads the flow address. The loaded address becomes flowUri, and the
 * page's own device requests are checked against it, so only pages from that origin are granted.
 * Back navigation walks the WebView history first and cancels the flow once no history is left.
 */
package com.drareza.vuonboardingsdk.webFlow;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.drareza.vuonboardingsdk.R;

public class WebFlowActivity extends AppCompatActivity {

    private static final int PERMISSIONS_REQUEST_RECORD_AUDIO = 2;
    WebView webView;
    private Uri flowUri;

    private static int effectivePort(Uri uri) {
        int port = uri.getPort();
        if (port != -1) {
            return port;
        }
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            return 443;
        }
        if ("http".equalsIgnoreCase(uri.getScheme())) {
            return 80;
        }
        return -1;
    }

    /**
     * True only when scheme and host match case-insensitively and the effective ports are equal.
     * Until loadUrlFromIntent has set flowUri it is always false, so every page request is denied.
     */
    private boolean isFlowOrigin(Uri origin) {
        Uri flow = flowUri;
        if (flow == null || origin == null || flow.getScheme() == null || flow.getHost() == null) {
            return false;
        }
        return flow.getScheme().equalsIgnoreCase(origin.getScheme())
                && flow.getHost().equalsIgnoreCase(origin.getHost())
                && effectivePort(flow) == effectivePort(origin);
    }

    /**
     * Asks directly when the system gives no rationale hint, which includes the first request.
     * Otherwise it shows an indefinite Snackbar whose OK button makes the same request. The answer
     * arrives in onRequestPermissionsResult under this request code.
     */
    private void requestCameraPermission() {
        final String[] permissions = {Manifest.permission.CAMERA};
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_RECORD_AUDIO);
            return;
        }

        View.OnClickListener listener = view -> ActivityCompat.requestPermissions(WebFlowActivity.this, permissions, PERMISSIONS_REQUEST_RECORD_AUDIO);
        Snackbar.make(getWindow().getDecorView(), R.string.permission_camera_rationale,
                Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, listener).show();
    }

    /**
     * onResume calls this on every resume while the permission is held, so the page is loaded
     * again after each return to the activity. An address that fails the web URL pattern ends the
     * activity with error number 502.
     */
    void loadUrlFromIntent() {
        String url = getIntent().getStringExtra("webFlowUrl");
        if (Patterns.WEB_URL.matcher(url).matches()) {
            flowUri = Uri.parse(url);
            webView.loadUrl(url);
        } else {
            finishWithError("INCORRECT_URL", 2);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            cancelFlow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vu_activity_web_flow);
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        this.webView.setWebViewClient(new DefaultWebViewClient());
        this.webView.setWebChromeClient(new WebChromeClient() {
            // Called when the page asks to use devices such as the camera. The decision runs on
            // the UI thread and grants all requested resources, but only to the flow's origin.
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                WebFlowActivity.this.runOnUiThread(() -> {
                    if (isFlowOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_RECORD_AUDIO: {
                // An empty result array counts as a denial. A denial shows a dialog whose OK
                // button ends the activity with error number 505. A grant does nothing here; the
                // URL is loaded by onResume when the activity returns to the front.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogInterface.OnClickListener buttonListener = (dialog, which) -> finishWithError("CAMERA_PERMISSION_DENIED", 5);
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.no_camera_permission)
                            .setPositiveButton(R.string.ok, buttonListener)
                            .show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            loadUrlFromIntent();
        }
    }

    /**
     * Returns RESULT_CANCELED with the text code under errorCode and the code plus 500 under
     * errorNumber, so code 1 gives 501, 2 gives 502 and 5 gives 505. A null message becomes
     * USER_CANCELLED.
     */
    protected void finishWithError(String errorMessage, int errorCode) {
        Intent intent = new Intent();
        intent.putExtra("errorCode", errorMessage == null ? "USER_CANCELLED" : errorMessage);
        intent.putExtra("errorNumber", errorCode + 500);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    protected void cancelFlow() {
        finishWithError("USER_CANCELLED", 1);
    }

    /**
     * Returning false lets the WebView load every link itself inside this activity rather than
     * passing it to another app.
     */
    static class DefaultWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }
}
