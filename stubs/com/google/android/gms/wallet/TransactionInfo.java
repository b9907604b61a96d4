// Stand-in for Play services' wallet TransactionInfo: the price and currency of a payment request.
package com.google.android.gms.wallet;

public final class TransactionInfo {
    String currencyCode;
    String totalPrice;
    int totalPriceStatus;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final TransactionInfo info = new TransactionInfo();

        public Builder setCurrencyCode(String code) { info.currencyCode = code; return this; }
        public Builder setTotalPrice(String price) { info.totalPrice = price; return this; }
        public Builder setTotalPriceStatus(int status) { info.totalPriceStatus = status; return this; }

        public TransactionInfo build() {
            if (info.currencyCode == null) {
                throw new IllegalStateException("currencyCode is required");
            }
            return info;
        }
    }
}
