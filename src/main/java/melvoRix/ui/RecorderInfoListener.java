package melvoRix.ui;

import android.media.MediaRecorder;

import com.solvavo.android.KonyApplication;

/**
 * Listener for MediaRecorder info events. Reacts when the maximum recording
 * duration is reached and logs every event.
 */
class RecorderInfoListener implements MediaRecorder.OnInfoListener {

    final VideoCaptureView owner;

    RecorderInfoListener(VideoCaptureView owner) {
        this.owner = owner;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int i, int i1) {
        if (i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            VideoCaptureView.cancelTimerFor(this.owner);
            VideoCaptureView.stopRecordingFor(this.owner);
        }

        KonyApplication.yg().hmg(0, "KonyVideoCamera", "onInfo is called what = " + i + " extra = " + i1);
    }
}
