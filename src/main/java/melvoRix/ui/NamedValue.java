/*
 * Mutable pair of a String name and an int value, both public.
 */
package melvoRix.ui;

final class NamedValue {
    public String name;
    public int value;
}
