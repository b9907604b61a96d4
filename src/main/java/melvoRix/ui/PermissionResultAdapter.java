/*
 * Status listener that forwards results through BroadcastSender: each status message goes through
 * the static send, and completion sends the stored value.
 */
package melvoRix.ui;

class PermissionResultAdapter implements StatusListener2 {

    final PushLibrary handler;
    final Object value;

    PermissionResultAdapter(PushLibrary handler, Object value) {
        this.handler = handler;
        this.value = value;
    }

    @Override
    public void onStatus(int i, String s) {
        BroadcastSender.getInstance();
        BroadcastSender.send(s);
    }

    @Override
    public void onDone() {
        // The stored value is cast to String here, so it must be a String or null.
        BroadcastSender.getInstance().sendMessage((String) this.value);
    }
}
