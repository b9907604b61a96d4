/*
 * One public static string that any class in the program may read or reassign.
 */
package melvoRix.ui;

public class PathText {
    public static String text = "";
}
