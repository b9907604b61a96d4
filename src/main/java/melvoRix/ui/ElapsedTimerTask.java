/*
 * Counts elapsed capture time from zero, one second per run, and posts both an HH:MM:SS string and
 * a spoken form to KonyMain.Eo as a TextUpdate.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

import java.util.TimerTask;

class ElapsedTimerTask extends TimerTask
{
    int hours;
    int minutes;
    int seconds;
    final VideoCaptureView owner;
    
    ElapsedTimerTask(VideoCaptureView videocaptureview)
    {
      super();
        hours=0;
        minutes=0;
        seconds=0;
        owner = videocaptureview;
    }
    
    @Override
    public void run()
    {
        // Carries seconds into minutes and minutes into hours, wrapping at 24 hours; from 00:00:59
        // the next run gives 00:01:00 and the spoken text 1minutes0seconds.
        if(++seconds == 60)
        {
            seconds = 0;
            if(++minutes == 60)
            {
                minutes = 0;
                if(++hours == 24)
                    hours = 0;
            }
        }
        String videoTimeElapsed = (new StringBuilder()).append(String.format("%02d", new Object[] {
            Integer.valueOf(hours)
        })).append(":").append(String.format("%02d", new Object[] {
            Integer.valueOf(minutes)
        })).append(":").append(String.format("%02d", new Object[] {
            Integer.valueOf(seconds)
        })).toString();
        
        // Zero hours and zero minutes are left out, but seconds are always spoken.
        StringBuilder videoTimerText = new StringBuilder();
        if(hours > 0)
        {
          videoTimerText.append(hours + "hours");
        }
        if(minutes > 0)
        {
          videoTimerText.append(minutes + "minutes");
        }
        videoTimerText.append(seconds + "seconds");
       
        String accessibilityData=null;
        // When the owner has a config, buildAccessibilityTextFor wraps the spoken text.
        if ((VideoCaptureView.getConfig(owner)) != null)
        {
          
          accessibilityData = VideoCaptureView.buildAccessibilityTextFor(owner,VideoCaptureView.getConfig(owner) ,videoTimerText.toString());
        }
        else
        {
          accessibilityData = videoTimerText.toString();
        }
        
        KonyMain.Eo(new TextUpdate(this, videoTimeElapsed, accessibilityData));
    }
}
