package melvoRix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

/** Pauses the media player when the broadcast it listens for (audio output lost) arrives. */
class MediaReceiver extends BroadcastReceiver {
    final MediaPlayerController controller;

    MediaReceiver(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaPlayer player = MediaPlayerController.playerOf(this.controller);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }
}
