/*
 * Finishes the current KonyMain activity when one is available; otherwise does nothing.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

public class FinishActivityTask implements Runnable{

    @Override
    public void run() {
        if(KonyMain.getActivityContext() != null)
            KonyMain.getActivityContext().finish();
    }
}
