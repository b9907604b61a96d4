package melvoRix.ui;

/**
 * A Runnable holding a KonyMain reference, which stays null when the no-argument constructor is
 * used.
 */
public class FormShownTask implements Runnable {
    public com.solvavo.android.KonyMain konyMain;

    public FormShownTask() {
    }

    public FormShownTask(com.solvavo.android.KonyMain konyMain) {
        this.konyMain = konyMain;
    }
}
