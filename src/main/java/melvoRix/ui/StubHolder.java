/*
 * Declares an empty final class that has no fields or methods.
 */
package melvoRix.ui;

public final class StubHolder {
}
