package melvoRix.ui;

public class BackgroundTask {
    public ViewRouter viewRouter;

    public BackgroundTask() {
    }

    public BackgroundTask(ViewRouter viewRouter) {
        this.viewRouter = viewRouter;
    }
}
