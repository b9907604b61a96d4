package melvoRix.ui;

import android.app.RecoverableSecurityException;

/**
 * Reads the message of a {@link RecoverableSecurityException}.
 */
public final class ExceptionMessages
{

    /**
     * Return the message of the given {@link RecoverableSecurityException} object
     *
     * @param caughtException
     * the {@link RecoverableSecurityException} object
     * @return its message
     */
    public static String messageOf(RecoverableSecurityException caughtException)
    {
        return caughtException.getMessage();
    }
    
}
