/*
 * Reacts to audio-focus changes for a MediaPlayerController by updating its focus flag and then
 * muting, pausing or restoring playback. On a transient loss the player is either muted or marked
 * as ducking after its playing state is saved. On a gain those steps are undone when the
 * controller says to resume. Only the transient-loss and permanent-loss paths end with
 * refreshState.
 */
package melvoRix.ui;

import android.media.AudioManager;

class AudioFocusListener2 implements AudioManager.OnAudioFocusChangeListener {
    final MediaPlayerController player;

    AudioFocusListener2(MediaPlayerController player) {
        this.player = player;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: the player is silenced with volume 0 and marked
            // suspended rather than paused, and the early return skips refreshState.
            case -3:
                MediaPlayerController.setFocusRequested(this.player, false);
                this.player.setSuspended(true);
                MediaPlayerController.playerOf(this.player).setVolume(0.0f, 0.0f);
                return;
            // AUDIOFOCUS_LOSS_TRANSIENT: the playing state is saved before setDucking, so a later
            // gain can tell whether to restore the volume.
            case -2:
                MediaPlayerController.setFocusRequested(this.player, false);
                MediaPlayerController mediaPlayerController = this.player;
                MediaPlayerController.setWasPlaying(mediaPlayerController, MediaPlayerController.playerOf(mediaPlayerController).isPlaying());
                this.player.setDucking(true);
                break;
            // AUDIOFOCUS_LOSS: only the focus flag changes here, then the break falls through to
            // refreshState like the case above.
            case -1:
                MediaPlayerController.setFocusRequested(this.player, false);
                break;
            case 0:
            default:
                return;
            // AUDIOFOCUS_GAIN: a ducked player is resumed only if it is prepared, and the stored
            // volume is put back on both channels only if it was playing before the loss.
            case 1:
                MediaPlayerController.setFocusRequested(this.player, true);
                if (this.player.shouldResume()) {
                    if (this.player.isDucking()) {
                        if (MediaPlayerController.isPrepared(this.player)) {
                            MediaPlayerController.resumePlayback(this.player);
                        }
                        this.player.setDucking(false);
                    }
                    if (MediaPlayerController.getWasPlaying(this.player)) {
                        MediaPlayerController.playerOf(this.player).setVolume(MediaPlayerController.volumeOf(this.player), MediaPlayerController.volumeOf(this.player));
                        this.player.setSuspended(false);
                        return;
                    }
                    return;
                }
                return;
        }
        this.player.refreshState();
    }
}
