package melvoRix.ui;

/** Sets up the record button of a WidgetDataRecorder on the UI thread. */
class RecordingSetupTask implements Runnable {
    final WidgetDataRecorder recorder;

    RecordingSetupTask(WidgetDataRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        WidgetDataRecorder.setupButton(this.recorder);
    }
}
