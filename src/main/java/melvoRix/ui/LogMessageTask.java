/*
 * Runnable that logs the fourth argument through the host's logger at the stored level and tag,
 * writing an empty string when that argument is Lua nil.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaNil;

class LogMessageTask implements Runnable {
    final ReleaseOwner host;
    final Object[] args;
    final int logLevel;
    final String tag;

    LogMessageTask(ReleaseOwner host, Object[] args, int logLevel, String tag) {
        this.host = host;
        this.args = args;
        this.logLevel = logLevel;
        this.tag = tag;
    }

    public void run() {
        // args must hold at least four entries, since index 3 is read unconditionally.
        if (this.args[3] != LuaNil.nil) {
            ReleaseOwner.getLogger(this.host).log(this.logLevel, this.tag, this.args[3].toString());
        } else {
            ReleaseOwner.getLogger(this.host).log(this.logLevel, this.tag, "");
        }

    }
}
