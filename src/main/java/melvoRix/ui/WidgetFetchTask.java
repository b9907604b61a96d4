package melvoRix.ui;

class WidgetFetchTask implements Runnable {

	final SessionManager owner;

	WidgetFetchTask(SessionManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		SessionManager.getInstance().getWidget();
	}
}
