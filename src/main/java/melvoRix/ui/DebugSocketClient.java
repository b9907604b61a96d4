package melvoRix.ui;

public class DebugSocketClient {
    public JsOwner jsOwner;
    public java.net.URI uRI;

    public DebugSocketClient() {
    }

    public DebugSocketClient(JsOwner jsOwner, java.net.URI uRI) {
        this.jsOwner = jsOwner;
        this.uRI = uRI;
    }
}
