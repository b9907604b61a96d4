/*
 * Thread that, when run, asks its PreferenceAccessor to switch locale with the second and third
 * entries of args and the callback table, so the switch happens off the caller's thread.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class LocaleLoaderThread extends Thread
{
    final PreferenceAccessor owner;
    final Object[] args;
    final LuaTable callbackTable;
    
    LocaleLoaderThread(final PreferenceAccessor owner, final Object[] args, final LuaTable callbackTable) {
        super();
        this.owner = owner;
        this.args = args;
        this.callbackTable = callbackTable;
    }
    
    /**
     * args must hold at least three elements, because indices 1 and 2 are read.
     */
    private Object dispatch(final int n, final Object... array) {
        // Runs the work only for the expected dispatch key
        if (n % (MersenneTwisterRandom.nextInt() ^ 0xDA93F36F) == 4237) {
            this.owner.switchLocale(this.args[1], this.args[2], this.callbackTable);
        }
        return null;
    }
    
    public Object invokeHandler(final int n, final Object... array) {
        return this.dispatch(n, array);
    }
    
    @Override
    public void run() {
        this.dispatch(379092);
    }
}
