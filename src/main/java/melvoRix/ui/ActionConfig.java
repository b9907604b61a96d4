/*
 * Holds the settings of one action for its owning SmsManager. Only intent is public, and the
 * constructor gives every field a fixed starting value.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.vm.Function;

public class ActionConfig
{
    String text;
    final SmsManager owner;
    public Intent intent;
    Function callback;
    int retryLimit;
    String path;
    int timeout;
    int pollInterval;
    String title;
    boolean enabled;
    String mimeType;
    int priority;
    String action;

    /**
     * Starts with no intent, callback, path, title, text, MIME type or action, disabled, with
     * retry limit 6, timeout 20, poll interval 23 and priority 1.
     */
    ActionConfig(SmsManager owner) {
        this.owner = owner;
        this.intent = null;
        this.callback = null;
        this.retryLimit = 6;
        this.path = null;
        this.timeout = 20;
        this.pollInterval = 23;
        this.title = null;
        this.enabled = false;
        this.mimeType = null;
        this.priority = 1;
        this.action = null;
    }
}
