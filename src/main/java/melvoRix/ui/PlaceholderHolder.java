/*
 * Declares an empty public class with no fields or methods.
 */
package melvoRix.ui;

public class PlaceholderHolder {
}
