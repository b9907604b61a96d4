/*
 * Adapts a WidgetDataRecorder to ScaleStateCallback: getCode reports the recorder's mode via
 * WidgetDataRecorder.getMode, and reset stops the recorder.
 */
package melvoRix.ui;

class RecorderStateCallback implements ScaleStateCallback {
    
    final WidgetDataRecorder recorder;
    
    RecorderStateCallback(WidgetDataRecorder widgetDataRecorder) {
        this.recorder = widgetDataRecorder;
    }

    @Override
    public int getCode() {
        return WidgetDataRecorder.getMode(this.recorder);
    }

    @Override
    public void reset() {
        this.recorder.stop();
    }
}
