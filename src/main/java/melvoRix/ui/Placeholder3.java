/*
 * An empty final class with no members, so it holds no state and cannot be subclassed.
 */
package melvoRix.ui;

public final class Placeholder3 {}
