/*
 * Runnable that makes the owning form's view, as a FormLayout, refresh its container.
 */
package melvoRix.ui;

class RefreshTask implements Runnable {
    final FormWidget form;

    RefreshTask(FormWidget owner) {
        this.form = owner;
    }

    @Override
    public void run() {
        ((FormLayout) ((FormWidget) this.form).formView).refreshContainer();
    }
}
