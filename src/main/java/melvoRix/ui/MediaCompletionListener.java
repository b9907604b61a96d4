/*
 * Listens for the end of MediaPlayer playback and responds by closing the drawer of the KonyMain
 * activity it was built with.
 */
package melvoRix.ui;

import android.media.MediaPlayer;

import com.solvavo.android.KonyMain;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener{

    final KonyMain main;

    public MediaCompletionListener(KonyMain activity)
    {
        this.main = activity;
    }

    public Object call(int code, Object... args) {
        throw null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.main.closeDrawer();
    }
}
