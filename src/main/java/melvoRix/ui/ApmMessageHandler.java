package melvoRix.ui;

public class ApmMessageHandler {
    public ApmEventThread apmEventThread;

    public ApmMessageHandler() {
    }

    public ApmMessageHandler(ApmEventThread apmEventThread) {
        this.apmEventThread = apmEventThread;
    }
}
