package melvoRix.ui;

/**
 * A Runnable holding a KonyMain reference, which stays null when the no-argument constructor is
 * used.
 */
public class FormAttachedTask implements Runnable {
    public com.solvavo.android.KonyMain konyMain;

    public FormAttachedTask() {
    }

    public FormAttachedTask(com.solvavo.android.KonyMain konyMain) {
        this.konyMain = konyMain;
    }
}
