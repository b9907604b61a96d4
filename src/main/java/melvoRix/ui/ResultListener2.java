/*
 * Callback that receives a single success or failure outcome.
 */
package melvoRix.ui;

public interface ResultListener2 {
    void onResult(boolean success);
}
