/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package melvoRix.ui;

public final class NoOpHolder2
{
}
