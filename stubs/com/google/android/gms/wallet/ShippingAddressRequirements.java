// Stand-in for Play services' wallet ShippingAddressRequirements: the countries shipped to.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class ShippingAddressRequirements {
    final List<String> allowedCountryCodes = new ArrayList<>();

    private ShippingAddressRequirements() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ShippingAddressRequirements requirements = new ShippingAddressRequirements();

        public Builder addAllowedCountryCode(String code) { requirements.allowedCountryCodes.add(code); return this; }

        public ShippingAddressRequirements build() {
            return requirements;
        }
    }
}
