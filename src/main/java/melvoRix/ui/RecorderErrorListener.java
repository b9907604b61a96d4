package melvoRix.ui;

import android.media.MediaRecorder;

import com.solvavo.android.KonyApplication;

/**
 * Listener for MediaRecorder errors: logs the error and reports it to the view, which resets.
 */
class RecorderErrorListener implements MediaRecorder.OnErrorListener {

    final VideoCaptureView owner;

    RecorderErrorListener(VideoCaptureView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        KonyApplication.yg().hmg(0, "KonyVideoCamera", "onError is called what = " + what + " extra = " + extra);
        VideoCaptureView.reportErrorFor(this.owner);
    }
}
