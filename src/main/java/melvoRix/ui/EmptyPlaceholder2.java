/*
 * Declares a public class with no members beyond the implicit default constructor.
 */
package melvoRix.ui;

public class EmptyPlaceholder2 {
}
