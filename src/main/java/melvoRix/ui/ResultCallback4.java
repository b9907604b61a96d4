/*
 * Callback that receives a single CheckBoxItem as its result.
 */
package melvoRix.ui;

public interface ResultCallback4 {
    void onResult(CheckBoxItem item);
}
