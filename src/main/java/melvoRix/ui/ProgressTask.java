package melvoRix.ui;

import com.solvavo.android.KonyApplication;

import java.util.TimerTask;

class ProgressTask extends TimerTask {

    final MediaPlayerController controller;
    int duration;
    int lastPosition = 0;

    ProgressTask(MediaPlayerController controller) {
        this.controller = controller;
        this.duration = MediaPlayerController.getDuration(controller).intValue();
    }

    @Override
    public void run() {
        if (MediaPlayerController.getPlayer(this.controller) != null && MediaPlayerController.getPlayer(this.controller).isPlaying() && this.lastPosition < this.duration) {
            this.lastPosition = MediaPlayerController.getPosition(this.controller);
            KonyApplication.yg().log(0, MediaPlayerController.getProgressKey(), String.valueOf(this.lastPosition));
            MediaPlayerController mediaPlayerController = this.controller;
            MediaPlayerController.updateProgress(mediaPlayerController, mediaPlayerController.progressKey, this.lastPosition);
        }
    }
}
