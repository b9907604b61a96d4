/*
 * Empty public class with no fields or methods.
 */
package melvoRix.ui;

public class Placeholder4 {
}
