/*
 * Forwards each click on any view to VideoCaptureView.toggleRecordingFor, passing the capture view
 * given at construction.
 */
package melvoRix.ui;

import android.view.View;

class ClickForwarder implements View.OnClickListener {
    /**
     * Set once by the constructor and passed unchanged on every click.
     */
    final VideoCaptureView owner;

    ClickForwarder(VideoCaptureView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        VideoCaptureView.toggleRecordingFor(this.owner);
    }
}
