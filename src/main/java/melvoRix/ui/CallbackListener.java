/*
 * Callback interface that hands a StateStore to setStyle.
 */
package melvoRix.ui;

public interface CallbackListener {
    void setStyle(StateStore storage);
}
