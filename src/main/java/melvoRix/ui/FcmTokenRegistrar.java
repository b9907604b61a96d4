package melvoRix.ui;

public class FcmTokenRegistrar {
    public FcmManager fcmManager;

    public FcmTokenRegistrar() {
    }

    public FcmTokenRegistrar(FcmManager fcmManager) {
        this.fcmManager = fcmManager;
    }
}
