/*
 * Holds one static int, starting at 0, that any code in the process can read or overwrite.
 */
package melvoRix.ui;

public class SharedValueHolder {

    public static int sharedValue = 0;
}
