/*
 * Single-method callback that receives one String result.
 */
package melvoRix.ui;

public interface StringCallback {

    void onResult(String value);
}
