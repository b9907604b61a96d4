/*
 * Reacts to a selection by starting the chooser intent through KonyMain.Wl with a value that
 * KonyWeb.Xg derives from the owner's web field; for result 50002 it first adds the extra intent
 * as the chooser's initial intent.
 */
package melvoRix.ui;

import android.content.Intent;
import android.os.Parcelable;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyWeb;

class ShareIntentCallback implements IntListener {
    final Intent initialIntent;
    final Intent intent;
    final KonyWebChromeClient owner;

    ShareIntentCallback(KonyWebChromeClient client, Intent chooserIntent, Intent extraIntent)
    {
        owner = client;
        intent = chooserIntent;
        initialIntent = extraIntent;
    }

    @Override
    public void onSelect(int res)
    {
        if (res == 50002) {
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{ initialIntent });
        }
        KonyMain.Wl(intent, KonyWeb.Xg(owner.web));
    }
}
