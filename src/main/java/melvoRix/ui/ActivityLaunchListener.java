/*
 * Callback contract for launching an Intent with an int argument.
 */
package melvoRix.ui;

import android.content.Intent;

public interface ActivityLaunchListener {
    void startForResult(Intent intent, int i);
}
