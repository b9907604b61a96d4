/*
 * Single-method callback interface whose implementers receive a boolean through onValueChanged.
 */
package melvoRix.ui;

public interface BooleanCallback3 {

    void onValueChanged(boolean value);
}
