/*
 * Public class with no members beyond the default constructor.
 */
package melvoRix.ui;

public class EmptyMarker3 {
}
