/*
 * Declares an empty public final class with no members.
 */
package melvoRix.ui;

public final class Utils
{
}
