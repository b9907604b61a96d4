/*
 * MediaPlayer error callback that logs the error type and then closes the drawer of the given
 * KonyMain.
 */
package melvoRix.ui;

import android.media.MediaPlayer;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {

  final KonyMain main;

  public VideoErrorListener(KonyMain paramKonyMain) {
    this.main = paramKonyMain;
  }

  public Object invoke(int code, Object... args)
  {
    throw null;
  }

  @Override
  public boolean onError(MediaPlayer player, int what, int extra)
  {
    KonyApplication.yg().log(0, KonyMain.Bv(), "VideoView OnError is called, error type = " + what);
    main.closeDrawer();

    // Returning true marks the error as handled, so MediaPlayer does not also call its
    // OnCompletionListener.
    return true;
  }
}
