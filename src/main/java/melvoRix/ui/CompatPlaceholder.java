/*
 * Declares an empty final class that has no members or behavior.
 */
package melvoRix.ui;

public final class CompatPlaceholder {}
