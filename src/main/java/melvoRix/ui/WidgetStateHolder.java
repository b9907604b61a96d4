/*
 * Mutable holder keeping one WidgetState2 reference, which callers read or replace through the
 * public field.
 */
package melvoRix.ui;

public class WidgetStateHolder {
    public WidgetState2 state;

    public WidgetStateHolder(WidgetState2 state) {
        this.state = state;
    }
}
