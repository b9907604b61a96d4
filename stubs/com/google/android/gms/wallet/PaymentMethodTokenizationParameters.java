// Stand-in for Play services' wallet PaymentMethodTokenizationParameters: how a payment's token
// is made (its type and parameters).
package com.google.android.gms.wallet;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PaymentMethodTokenizationParameters {
    final Map<String, String> parameters = new LinkedHashMap<>();
    int tokenizationType;

    private PaymentMethodTokenizationParameters() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentMethodTokenizationParameters params = new PaymentMethodTokenizationParameters();

        public Builder addParameter(String name, String value) { params.parameters.put(name, value); return this; }
        public Builder setPaymentMethodTokenizationType(int type) { params.tokenizationType = type; return this; }

        public PaymentMethodTokenizationParameters build() {
            return params;
        }
    }
}
