/*
 * Declares one no-argument callback, onDeviceBack, for implementers that react to a device back
 * event.
 */
package melvoRix.ui;

public interface DeviceBackListener {
    void onDeviceBack();
}
