package melvoRix.ui;

public class FormAttachedTask {
    public com.solvavo.android.KonyMain konyMain;

    public FormAttachedTask() {
    }

    public FormAttachedTask(com.solvavo.android.KonyMain konyMain) {
        this.konyMain = konyMain;
    }
}
