/*
 * Holds one public request field of any type, which callers set and read directly.
 */
package melvoRix.ui;

public class DialogContext {
    public Object request;
}
