/*
 * Timer task that, on each run while the controller's player is playing, reads the playback
 * position, logs it and posts it to the controller's progressCallback.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

import java.util.TimerTask;

class ProgressTask extends TimerTask {

    final MediaPlayerController controller;
    int duration;
    int lastPosition = 0;

    ProgressTask(MediaPlayerController controller) {
        this.controller = controller;
        // The duration is read once here, and every later run compares positions against this
        // value.
        this.duration = MediaPlayerController.durationOf(controller).intValue();
    }

    @Override
    public void run() {
        // Reporting stops once the last position read reaches the duration, or while the player is
        // null or paused; the task itself stays scheduled.
        if (MediaPlayerController.playerOf(this.controller) != null && MediaPlayerController.playerOf(this.controller).isPlaying() && this.lastPosition < this.duration) {
            this.lastPosition = MediaPlayerController.positionOf(this.controller);
            KonyApplication.yg().log(0, MediaPlayerController.getLogTag(), String.valueOf(this.lastPosition));
            MediaPlayerController mediaPlayerController = this.controller;
            MediaPlayerController.postPosition(mediaPlayerController, mediaPlayerController.progressCallback, this.lastPosition);
        }
    }
}
