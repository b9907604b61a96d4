/*
 * Declares an empty final class with no members.
 */
package melvoRix.ui;

public final class Holder2 {}
