/*
 * Callback for a result carrying an id, HTTP status and body, or a message.
 */
package melvoRix.ui;

public interface ResultListener3
{
    public void onResult( String callbackId, int httpStatusCode, String response );

    public void onMessage( String error );
}
