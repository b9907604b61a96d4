/*
 * Pairs an AutomationHost with an Object array; the no-argument constructor leaves both fields
 * null.
 */
package melvoRix.ui;

public class ClientMessageTask {
    public AutomationHost automationHost;
    public Object[] objects;

    public ClientMessageTask() {
    }

    public ClientMessageTask(AutomationHost automationHost, Object[] objects) {
        this.automationHost = automationHost;
        this.objects = objects;
    }
}
