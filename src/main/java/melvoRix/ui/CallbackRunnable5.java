/*
 * Defers FormWidget.invoke with a fixed widget and argument array to whichever thread runs it.
 */
package melvoRix.ui;

class CallbackRunnable5 implements Runnable {
	final FormWidget widget;
	final Object[] args;
	CallbackRunnable5(FormWidget widget, Object[] args) {
    	this.widget = widget;
    	this.args = args;
	}
    @Override
    public void run() {
    	FormWidget.invoke(widget, args);
    }
}
