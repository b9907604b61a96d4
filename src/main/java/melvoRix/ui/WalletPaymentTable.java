/*
 * Exposes a Google Pay PaymentData result as a table scripts can read. Each lookup key is compared
 * with names from WalletKeys, and the matching value is read from the payment data at lookup time.
 * Card details and addresses come back as LuaTable objects built fresh for each lookup. An unknown
 * key, or data the payment lacks, yields null.
 */
package melvoRix.ui;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.solvavo.js.api.JSTable;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

class WalletPaymentTable extends JSTable {
    private PaymentData paymentData;
    final WalletKeys keys;

    WalletPaymentTable(WalletKeys keys, PaymentData paymentData) {
        this.keys = keys;
        this.paymentData = paymentData;
    }

    @Override
    public Object getTable(Object key) {
        Object result = null;
        // The key must be a String: any other type fails the cast, and a null key fails on
        // intern().
        String name = ((String) key).intern();
        if (Objects.equals(name, WalletKeys.getTransactionIdKey())) {
            result = paymentData.getGoogleTransactionId();
        } else if (Objects.equals(name, WalletKeys.getPaymentTokenKey())) {
            PaymentMethodToken token = paymentData.getPaymentMethodToken();
            if (token != null) {
                result = token.getToken();
            }
        } else if (Objects.equals(name, WalletKeys.getSelectedCardInfoKey())) {
            CardInfo cardInfo = paymentData.getCardInfo();
            if (cardInfo != null) {
                LuaTable reading = new LuaTable();
                result = reading;
                // The network is looked up in the WalletKeys map, so a network with no entry is
                // stored as null. The card class is turned into a name by getMethodTypeName.
                reading.setTable(WalletKeys.getCardNetworkKey(), WalletKeys.getNetworkMap().get(cardInfo.getCardNetwork()));
                reading.setTable(WalletKeys.getCardPaymentMethodKey(), WalletKeys.getMethodTypeName(cardInfo.getCardClass()));
            }
        } else if (Objects.equals(name, WalletKeys.getShippingAddressInfoKey())) {
            UserAddress address = paymentData.getShippingAddress();
            if (address != null) {
                LuaTable shippingTable = new LuaTable();
                result = shippingTable;
                shippingTable.setTable(WalletKeys.getNameKey(), address.getName());
                shippingTable.setTable(WalletKeys.getPhoneNumberKey(), address.getPhoneNumber());
                shippingTable.setTable(WalletKeys.getEmailKey(), address.getEmailAddress());
                shippingTable.setTable(WalletKeys.getPostalCodeKey(), address.getPostalCode());
                shippingTable.setTable(WalletKeys.getCountryKey(), address.getCountryCode());
                shippingTable.setTable(WalletKeys.getAdminAreaKey(), address.getAdministrativeArea());
                shippingTable.setTable(WalletKeys.getLocalityKey(), address.getLocality());
                // The five address lines are joined with single spaces and only the ends are
                // trimmed, so gaps stay inside. Lines "1 High St", "", "Flat 2", "", "" give "1
                // High St  Flat 2". A null line is joined in as the text null.
                String streetAddress2 = "" + address.getAddress1() + " " + address.getAddress2() + " " + address.getAddress3() + " " + address.getAddress4() + " " + address.getAddress5();
                shippingTable.setTable(WalletKeys.getAreaKey(), streetAddress2.trim());
                shippingTable.setTable(WalletKeys.getSortingCodeKey(), address.getSortingCode());
                shippingTable.setTable(WalletKeys.getCompanyNameKey(), address.getCompanyName());
                // isPostBox is autoboxed to a Boolean when stored.
                shippingTable.setTable(WalletKeys.getIsPostBoxKey(), address.isPostBox());
            }
        } else if (Objects.equals(name, WalletKeys.getBillingAddressInfoKey())) {
            // The billing address comes from the card info and is filled with the same keys and
            // the same line joining as the shipping address.
            UserAddress address = paymentData.getCardInfo().getBillingAddress();
            if (address != null) {
                LuaTable shippingTable = new LuaTable();
                result = shippingTable;
                shippingTable.setTable(WalletKeys.getNameKey(), address.getName());
                shippingTable.setTable(WalletKeys.getPhoneNumberKey(), address.getPhoneNumber());
                shippingTable.setTable(WalletKeys.getEmailKey(), address.getEmailAddress());
                shippingTable.setTable(WalletKeys.getPostalCodeKey(), address.getPostalCode());
                shippingTable.setTable(WalletKeys.getCountryKey(), address.getCountryCode());
                shippingTable.setTable(WalletKeys.getAdminAreaKey(), address.getAdministrativeArea());
                shippingTable.setTable(WalletKeys.getLocalityKey(), address.getLocality());
                String streetAddress = "" + address.getAddress1() + " " + address.getAddress2() + " " + address.getAddress3() + " " + address.getAddress4() + " " + address.getAddress5();
                shippingTable.setTable(WalletKeys.getAreaKey(), streetAddress.trim());
                shippingTable.setTable(WalletKeys.getSortingCodeKey(), address.getSortingCode());
                shippingTable.setTable(WalletKeys.getCompanyNameKey(), address.getCompanyName());
                shippingTable.setTable(WalletKeys.getIsPostBoxKey(), address.isPostBox());
            }
        }
        // Because each lookup builds new tables, a script's changes to a returned table are not
        // seen by later lookups.
        return result;
    }
}
