/*
 * Untyped position, section and row slots with no behavior; each starts null.
 */
package melvoRix.ui;

public class BaseDrawableState {
    public Object position;
    public Object sectionIndex;
    public Object rowIndex;
}
