/*
 * Declares an empty final class with no members, state or behaviour.
 */
package melvoRix.ui;

public final class ReservedHolder {
}
