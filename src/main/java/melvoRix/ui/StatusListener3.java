/*
 * Callback that receives a named event together with an integer code.
 */
package melvoRix.ui;

public interface StatusListener3
{
    public void onEvent( String _event, int _code );
}
