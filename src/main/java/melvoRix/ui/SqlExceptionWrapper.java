/*
 * IKonySQLException that forwards its message, string form and stack trace to a wrapped
 * SQLException when one is given, and otherwise to the superclass. getMessage, printStackTrace and
 * toString each pass a fixed code to NXR. NXR reduces that code modulo a value derived from
 * MersenneTwisterRandom.nextInt and picks a branch; a reduced code with no case goes to super.NXR.
 */
package melvoRix.ui;

import android.database.SQLException;

import com.solvavo.api.db.IKonySQLException;

/**
 * Wraps an {@link android.database.SQLException} as an {@link IKonySQLException}.
 */
public class SqlExceptionWrapper extends IKonySQLException {
    SQLException sqlException;

    public SqlExceptionWrapper(SQLException sqlException) {
        this.sqlException = sqlException;
    }

    public SqlExceptionWrapper(String message) {
        super(message);
        this.sqlException = null;
    }

    @Override
    public Object NXR(int action, Object... args) {
        int key = MersenneTwisterRandom.nextInt();
        int actionHash = action % (0xda93f36f ^ key);
		switch (actionHash) {
        case 8:
            // The message-only constructor leaves sqlException null, so these branches fall back
            // to the superclass.
            if (this.sqlException != null) {
                this.sqlException.printStackTrace();
            } else {
                super.printStackTrace();
            }
            return null;
        case 0x1351:
            if (this.sqlException != null) {
                return this.sqlException.toString();
            }
            return super.toString();
        case 7:
            if (this.sqlException != null) {
                return this.sqlException.getMessage();
            }
            return super.getMessage();
        default:
            return super.NXR(actionHash, args);
        }
    }

    @Override
    public String getMessage() {
        return (String) NXR(0x141e);
    }

    @Override
    public void printStackTrace() {
        NXR(0x2826);
    }

    @Override
    public String toString() {
        return (String) NXR(0x5DFA7);
    }
}
