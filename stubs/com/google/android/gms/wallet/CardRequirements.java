// Stand-in for Play services' wallet CardRequirements: the cards a payment request accepts.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class CardRequirements {
    final List<Integer> allowedCardNetworks = new ArrayList<>();
    boolean allowPrepaidCards = true;
    boolean billingAddressRequired;
    int billingAddressFormat;

    private CardRequirements() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final CardRequirements requirements = new CardRequirements();

        public Builder addAllowedCardNetwork(int network) { requirements.allowedCardNetworks.add(network); return this; }
        public Builder setAllowPrepaidCards(boolean allow) { requirements.allowPrepaidCards = allow; return this; }
        public Builder setBillingAddressRequired(boolean required) { requirements.billingAddressRequired = required; return this; }
        public Builder setBillingAddressFormat(int format) { requirements.billingAddressFormat = format; return this; }

        /**
         * Accepts an empty network list, unlike Play services, whose build throws when no card
         * network was added.
         */
        public CardRequirements build() {
            return requirements;
        }
    }
}
