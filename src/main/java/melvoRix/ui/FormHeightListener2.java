/*
 * Callback that receives a changed form height as a single int.
 */
package melvoRix.ui;

public interface FormHeightListener2 {

    void onFormHeightChanged(int i);
}
