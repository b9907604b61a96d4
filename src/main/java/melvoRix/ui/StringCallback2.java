/*
 * Callback that receives a single string result.
 */
package melvoRix.ui;

public interface StringCallback2 {
    void onStringResult(String value);
}
