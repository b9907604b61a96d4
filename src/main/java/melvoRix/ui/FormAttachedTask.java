package melvoRix.ui;

public class FormAttachedTask implements Runnable {
    public com.solvavo.android.KonyMain konyMain;

    public FormAttachedTask() {
    }

    public FormAttachedTask(com.solvavo.android.KonyMain konyMain) {
        this.konyMain = konyMain;
    }

    // Once the form's view is in the activity, the form applies its padding, menu, background,
    // title and drawer.
    @Override
    public void run() {
        FormLayout form = com.solvavo.android.KonyMain.getFormOf(this.konyMain);
        if (form != null) {
            form.setFormLayout();
        }
    }
}
