package melvoRix.ui;

/** Tells the application's launch callback of the intent it was started or resumed with. */
class LaunchRunnable implements Runnable {
    @Override
    public void run() {
        LaunchIntentHandler.notifyLaunch();
    }
}
