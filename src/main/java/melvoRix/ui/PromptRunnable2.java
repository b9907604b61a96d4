/*
 * Holds prompt settings fixed at construction and, when run, hands them to
 * BiometricBridge.authenticate2.
 */
package melvoRix.ui;

import androidx.biometric.BiometricPrompt;

public final class PromptRunnable2 implements Runnable {
    public final BiometricPrompt.PromptInfo promptInfo;

    public PromptRunnable2(BiometricPrompt.PromptInfo info) {
        this.promptInfo = info;
    }

    @Override
    public final void run() {
        BiometricBridge.authenticate2(promptInfo);
    }
}
