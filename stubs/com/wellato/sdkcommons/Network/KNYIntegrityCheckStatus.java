// Stand-in for the SDK commons' KNYIntegrityCheckStatus: the outcome of the response integrity
// check, by value. This stand-in performs no integrity check, so its responses are notPerformed.
package com.wellato.sdkcommons.Network;

public enum KNYIntegrityCheckStatus {
    notPerformed(0),
    passed(1),
    failed(2);

    private final int value;

    KNYIntegrityCheckStatus(int value) {
        this.value = value;
    }

    public int getKNYIntegrityCheckStatusValue() {
        return value;
    }

    public static KNYIntegrityCheckStatus valueOf(int value) {
        for (KNYIntegrityCheckStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        throw new IllegalArgumentException("No integrity status " + value);
    }
}
