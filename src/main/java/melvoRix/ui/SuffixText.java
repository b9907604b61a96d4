/*
 * Holds one public, mutable static text field that any class can reassign.
 */
package melvoRix.ui;

public class SuffixText {
    public static String text = "";
}
