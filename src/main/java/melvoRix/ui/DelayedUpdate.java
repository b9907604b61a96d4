package melvoRix.ui;

class DelayedUpdate implements Runnable {

    final WidgetAnimationListener2 listener;

    DelayedUpdate(WidgetAnimationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ActiveScreenManager.refresh(this.listener.holder.target, this.listener.holder.value);
    }
}
