// Stand-in for Play services' wallet PaymentMethodToken: the token of a completed payment (never
// made here).
package com.google.android.gms.wallet;

public final class PaymentMethodToken {
    private String token;

    private PaymentMethodToken() {
    }

    public String getToken() { return token; }
}
