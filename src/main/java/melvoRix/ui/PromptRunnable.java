/*
 * Holds a BiometricPrompt.PromptInfo and, when run, passes it to BiometricBridge.authenticate2, so
 * the call can be deferred to whatever executes this Runnable.
 */
package melvoRix.ui;

import androidx.biometric.BiometricPrompt;

public final class PromptRunnable implements Runnable {
    public final BiometricPrompt.PromptInfo promptInfo;

    public PromptRunnable(BiometricPrompt.PromptInfo promptInfo) {
        super();
        this.promptInfo = promptInfo;
    }

    @Override
    public final void run() {
        BiometricBridge.authenticate2(this.promptInfo);
    }
}
