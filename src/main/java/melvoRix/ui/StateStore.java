/*
 * Contract for reading and updating arbitrary state objects by string key.
 */
package melvoRix.ui;

public interface StateStore
{
    Object getState(String key);

    void updateState(String key, Object val);
}
