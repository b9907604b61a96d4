// Stand-in for Play services' wallet PaymentDataRequest: what a payment asks the user for.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class PaymentDataRequest {
    final List<Integer> allowedPaymentMethods = new ArrayList<>();
    boolean emailRequired;
    boolean phoneNumberRequired;
    boolean shippingAddressRequired;
    TransactionInfo transactionInfo;
    CardRequirements cardRequirements;
    ShippingAddressRequirements shippingAddressRequirements;
    PaymentMethodTokenizationParameters tokenizationParameters;

    private PaymentDataRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentDataRequest request = new PaymentDataRequest();

        public Builder addAllowedPaymentMethod(int method) { request.allowedPaymentMethods.add(method); return this; }
        public Builder setEmailRequired(boolean required) { request.emailRequired = required; return this; }
        public Builder setPhoneNumberRequired(boolean required) { request.phoneNumberRequired = required; return this; }
        public Builder setShippingAddressRequired(boolean required) { request.shippingAddressRequired = required; return this; }
        public Builder setTransactionInfo(TransactionInfo info) { request.transactionInfo = info; return this; }
        public Builder setCardRequirements(CardRequirements requirements) { request.cardRequirements = requirements; return this; }
        public Builder setShippingAddressRequirements(ShippingAddressRequirements requirements) { request.shippingAddressRequirements = requirements; return this; }
        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters params) { request.tokenizationParameters = params; return this; }

        public PaymentDataRequest build() {
            if (request.transactionInfo == null) {
                throw new IllegalStateException("transactionInfo is required");
            }
            return request;
        }
    }
}
