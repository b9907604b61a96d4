package melvoRix.ui;

import android.app.Presentation;
import android.view.Display;

/** A display the app shows a screen on, with the presentation shown there. */
public class ScreenHolder {
    public Display display;
    public Presentation presentation;
}
