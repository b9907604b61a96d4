package melvoRix.ui;

/** Answers a permission request made while no activity is shown: the permission is denied. */
class NoActivityNotifier implements Runnable {
    final IntListener callback;

    NoActivityNotifier(IntListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onSelect(PermissionManager.STATUS_DENIED);
        }
    }
}
