/*
 * Wraps an object array, set by the second constructor or left null by the first.
 */
package melvoRix.ui;

public class EventPayload {
    public Object[] objects;

    public EventPayload() {
    }

    public EventPayload(Object[] objects) {
        this.objects = objects;
    }
}
