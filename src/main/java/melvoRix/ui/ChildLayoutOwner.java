/*
 * Carries a single public source object, which is null until assigned.
 */
package melvoRix.ui;

public class ChildLayoutOwner {
    public Object source;
}
