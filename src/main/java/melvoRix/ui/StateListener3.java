/*
 * Callback that receives two ints and a boolean when a value changes.
 */
package melvoRix.ui;

interface StateListener3 {
    void onValueChanged(int i, int i2, boolean z);
}
