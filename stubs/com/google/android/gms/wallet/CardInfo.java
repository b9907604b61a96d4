// Stand-in for Play services' wallet CardInfo: the card of a completed payment (never made here).
package com.google.android.gms.wallet;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class CardInfo {
    private int cardNetwork;
    private int cardClass;
    private UserAddress billingAddress;

    private CardInfo() {
    }

    public int getCardNetwork() { return cardNetwork; }
    public int getCardClass() { return cardClass; }
    public UserAddress getBillingAddress() { return billingAddress; }
}
