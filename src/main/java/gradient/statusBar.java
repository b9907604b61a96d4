/*
 * Makes the navigation bar translucent and lets content draw beyond the screen decorations. It
 * acts on the window of the activity returned by KonyMain, not on an instance of this class.
 */
package gradient;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.solvavo.android.KonyMain;

public class statusBar extends Activity
{
	
	public static void setStatusBar()
	{
	    /*Translucent navigation bar*/
	    Window window = KonyMain.getActivityContext().getWindow();
	    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	    
	    /*Lets the layout extend beyond the screen decorations*/
		window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
}
