package melvoRix.ui;

public class FcmTokenRegistrar implements Runnable {
    public FcmManager fcmManager;

    public FcmTokenRegistrar() {
    }

    public FcmTokenRegistrar(FcmManager fcmManager) {
        this.fcmManager = fcmManager;
    }
}
