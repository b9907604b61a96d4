/*
 * Callback interface with onComplete and an onFailure that takes an int code and a string.
 */
package melvoRix.ui;

public interface ErrorCallback {
    void onComplete();

    void onFailure(int i, String str);
}
