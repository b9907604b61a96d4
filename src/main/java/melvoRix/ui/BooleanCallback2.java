/*
 * Callback that receives one boxed Boolean result, so the value may be null.
 */
package melvoRix.ui;

public interface BooleanCallback2 {
    void onResult(Boolean isWebView);
}
