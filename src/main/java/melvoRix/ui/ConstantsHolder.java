/*
 * Declares a public final class with no fields or methods, so it holds nothing of its own.
 */
package melvoRix.ui;

public final class ConstantsHolder {}
