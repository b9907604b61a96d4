// Stand-in for Play services' wallet PaymentData: the result of a completed payment. The payment
// stand-in answers unpaid, so none is ever made.
package com.google.android.gms.wallet;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class PaymentData {
    private String googleTransactionId;
    private PaymentMethodToken paymentMethodToken;
    private CardInfo cardInfo;
    private UserAddress shippingAddress;

    private PaymentData() {
    }

    public String getGoogleTransactionId() { return googleTransactionId; }
    public PaymentMethodToken getPaymentMethodToken() { return paymentMethodToken; }
    public CardInfo getCardInfo() { return cardInfo; }
    public UserAddress getShippingAddress() { return shippingAddress; }
}
