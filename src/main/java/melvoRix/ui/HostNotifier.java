/*
 * Runnable that, each time it runs, passes the fixed value 50001 to its listener's onSelect.
 */
package melvoRix.ui;

class HostNotifier implements Runnable {
    final IntListener host;
    HostNotifier(IntListener h) { this.host = h; }

    @Override
    public void run() {
        host.onSelect(50001);
    }
}
