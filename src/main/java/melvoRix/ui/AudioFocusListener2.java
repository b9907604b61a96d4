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
            case -3:
                this.player.setFocused(false);
                this.player.setSuspended(true);
                this.player.getPlayer().setVolume(0.0f, 0.0f);
                return;
            case -2:
                this.player.setFocused(false);
                MediaPlayerController mediaPlayerController = this.player;
                mediaPlayerController.setWasPlaying(mediaPlayerController.getPlayer().isPlaying());
                this.player.setDucking(true);
                break;
            case -1:
                this.player.setFocused(false);
                break;
            case 0:
            default:
                return;
            case 1:
                this.player.setFocused(true);
                if (this.player.shouldResume()) {
                    if (this.player.isDucking()) {
                        if (this.player.isPrepared()) {
                            MediaPlayerController.restartPlayer(this.player);
                        }
                        this.player.setDucking(false);
                    }
                    if (this.player.wasPlaying()) {
                        this.player.getPlayer().setVolume(this.player.getVolume(), this.player.getVolume());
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
