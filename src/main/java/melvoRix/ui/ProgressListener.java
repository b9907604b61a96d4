/*
 * Single callback that receives a boolean enabled flag when toggled.
 */
package melvoRix.ui;

public interface ProgressListener {
    void onToggled(boolean enabled);
}
