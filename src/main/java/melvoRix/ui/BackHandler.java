/*
 * handleBackPressed always returns null, and resetBack does nothing; the class keeps no state.
 */
package melvoRix.ui;

public class BackHandler {
    public Object handleBackPressed() {
        return null;
    }

    public void resetBack() {
    }
}
