/*
 * init has an empty body, so calling it any number of times changes nothing.
 */
package melvoRix.ui;

public class ComponentInitE {
    public static void init() {
    }
}
