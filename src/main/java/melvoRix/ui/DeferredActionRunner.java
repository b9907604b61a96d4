/*
 * Looks up the form whose name SessionManager holds for the holder's owner and, when one exists,
 * marks it shown before displaying it; otherwise does nothing.
 */
package melvoRix.ui;

class DeferredActionRunner
  implements Runnable
{
	final ActionHolder holder;
	
	DeferredActionRunner(final ActionHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		final FormWidget formWidget = FormWidget.findForm(SessionManager.getFormName(this.holder.owner));
		if (formWidget != null) {
			SessionManager.setFormShown(this.holder.owner, true);
			formWidget.display();
		}
	}
}
