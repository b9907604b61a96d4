package melvoRix.ui;

public class ErrorDialogListener {
    public ViewRouter viewRouter;
    public Throwable throwable;
    public WearableConnection wearableConnection;
    public com.solvavo.android.KonyMain konyMain;
    public int arg2;

    public ErrorDialogListener() {
    }

    public ErrorDialogListener(ViewRouter viewRouter, Throwable throwable) {
        this.viewRouter = viewRouter;
        this.throwable = throwable;
    }

    public ErrorDialogListener(WearableConnection wearableConnection, com.solvavo.android.KonyMain konyMain, int arg2) {
        this.wearableConnection = wearableConnection;
        this.konyMain = konyMain;
        this.arg2 = arg2;
    }
}
