/*
 * Declares a public class in this package with no fields or methods.
 */
package melvoRix.ui;

public class LayoutHelper {
}
