/*
 * Holds one IntListener, set by the constructor or left null.
 */
package melvoRix.ui;

public class DeferredGroupRequest {
    public IntListener intListener;

    public DeferredGroupRequest() {
    }

    public DeferredGroupRequest(IntListener intListener) {
        this.intListener = intListener;
    }
}
