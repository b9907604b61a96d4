/*
 * Empty class with no fields or methods.
 */
package melvoRix.ui;

public class EmptyPlaceholder {
}
