/*
 * One public static string that any class in the program can read or reassign.
 */
package melvoRix.ui;

public class NameText {
    public static String text = "";
}
