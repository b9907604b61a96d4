/*
 * Public final class that declares no fields, constructors or methods.
 */
package melvoRix.ui;

public final class EmptyUtil {}
