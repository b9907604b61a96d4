/*
 * Callback interface that receives a single float progress value.
 */
package melvoRix.ui;

public interface FloatCallback {
    void onProgress(float f);
}
