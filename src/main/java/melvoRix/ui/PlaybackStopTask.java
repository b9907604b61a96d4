/*
 * Runnable that stops the alert's player if one exists and then clears the reference, so a later
 * run finds no player and does nothing.
 */
package melvoRix.ui;

class PlaybackStopTask implements Runnable {

    final AlertWidget controller;

    PlaybackStopTask(AlertWidget controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (AlertWidget.getPlayer(controller) != null) {
            AlertWidget.getPlayer(controller).setPlaying(false);
            AlertWidget.setPlayer(controller,null);
        }
    }
}
