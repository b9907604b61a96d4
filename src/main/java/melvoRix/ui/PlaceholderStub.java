/*
 * Empty public class with no fields, methods or constructors declared.
 */
package melvoRix.ui;

public class PlaceholderStub {
}
