/*
 * Turns audio focus changes into a flag on the recorder: only AUDIOFOCUS_GAIN sets it true, and
 * any loss, transient loss or ducking change sets it false.
 */
package melvoRix.ui;

import android.media.AudioManager;

class AudioFocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {
    final AudioRecorder recorder;

    AudioFocusChangeHandler(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        AudioRecorder.setFocusGranted(this.recorder, focusChange == AudioManager.AUDIOFOCUS_GAIN);
    }
}
