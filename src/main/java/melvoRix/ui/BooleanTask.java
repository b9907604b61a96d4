/*
 * Runnable that, when run, passes the boolean captured at construction to the owner FormWidget's
 * updateState.
 */
package melvoRix.ui;

class BooleanTask implements Runnable {
    final FormWidget owner;
    final boolean value;

    BooleanTask(FormWidget owner, boolean value) {
        this.owner = owner;
        this.value = value;
    }

    public void run() {
        owner.updateState(value);
    }
}
