/*
 * Holds two public, mutable static fields, a double and a String, that any class can read or
 * overwrite.
 */
package melvoRix.ui;

public class SharedValues {
        public static double sharedNumber = 0;
        public static String sharedText = "";
}
