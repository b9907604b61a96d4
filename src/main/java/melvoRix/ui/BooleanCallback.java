/*
 * Callback reporting a change as a string paired with a boolean.
 */
package melvoRix.ui;

public interface BooleanCallback
{
    void onChanged(final String p0, final boolean p1);
}
