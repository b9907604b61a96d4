package melvoRix.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.solvavo.android.KonyApplication;

class SmsFailureListener implements OnFailureListener {
    final ActionConfig state;
    final SmsManager registrar;

    SmsFailureListener(SmsManager registrar, ActionConfig state) {
        this.registrar = registrar;
        this.state = state;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger konyApp = KonyApplication.yg();
        konyApp.hmg(0, "SMSManager", "SMS listener registration failed...");
        // The state object is updated before it is handed to notifyCallback, so the callback
        // sees priority 2.
        this.state.priority = 2;
        SmsManager.notifyCallback(this.registrar, this.state);
    }

}
