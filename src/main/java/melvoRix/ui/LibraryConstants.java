/*
 * Declares an empty final class with no fields or methods.
 */
package melvoRix.ui;

public final class LibraryConstants {}
