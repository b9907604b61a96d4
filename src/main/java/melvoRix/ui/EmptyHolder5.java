/*
 * Declares a public class with no fields or methods.
 */
package melvoRix.ui;

public class EmptyHolder5 {
}
