/*
 * Holds one shared public static string, set in a static initialiser; it is not final, so any code
 * can reassign it.
 */
package melvoRix.ui;

public class SeparatorHolder
{
    public static String emptyString;
    
    static {
        SeparatorHolder.emptyString = "";
    }
}
