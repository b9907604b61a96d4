/*
 * Holds the ViewRouter passed to its constructor, or null when built with the empty one.
 */
package melvoRix.ui;

public class BackgroundTask implements Runnable {
    public ViewRouter viewRouter;

    public BackgroundTask() {
    }

    public BackgroundTask(ViewRouter viewRouter) {
        this.viewRouter = viewRouter;
    }
}
