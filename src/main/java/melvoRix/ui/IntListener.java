/*
 * Single-method callback that receives an int through onSelect.
 */
package melvoRix.ui;

public interface IntListener {
    void onSelect(int i);
}
