/*
 * A shared static int flag that starts at zero until reassigned.
 */
package melvoRix.ui;

public class MemoryManager {
    public static int showWriteSignature = 0;
}
