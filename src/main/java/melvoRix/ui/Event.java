/*
 * Holds one public value field of any type, set and read directly.
 */
package melvoRix.ui;

public class Event {
    public Object value;
}
