/*
 * Forwards status and completion callbacks to BroadcastSender; onStatus passes on only the message
 * text, not the numeric code.
 */
package melvoRix.ui;

class ServiceCallbackAdapter implements StatusListener2{
    final PushLibrary owner;
    ServiceCallbackAdapter (PushLibrary owner){
        this.owner=owner;
    }
    @Override
    public void onStatus(int i, String s) {
        BroadcastSender.getInstance();
        BroadcastSender.reportStatus(s);
    }

    @Override
    public void onDone() {
        BroadcastSender.getInstance().reportDone();
    }
}
