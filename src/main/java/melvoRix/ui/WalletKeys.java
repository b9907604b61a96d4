/*
 * Builds a Google Pay request from a Lua table supplied by the app, launches it, and reports
 * outcomes back to Lua callbacks. getPaymentData stores the callbacks and calls
 * buildPaymentDataRequest. That method validates the merchant and price sections first, reporting
 * a numeric error and stopping on failure. It then applies card networks, shipping and billing
 * requirements onto builders held by the instance, and the built request goes to
 * PaymentsClient.loadPaymentData, resolved through the current activity. checkReadyToPay
 * separately runs isReadyToPay, and onComplete passes its Boolean to a ready callback, while the
 * static instance and pendingPaymentTask are shared state that getInstance, invokeSuccess,
 * invokeErrorCallback and clearPending read or reset.
 */
package melvoRix.ui;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Registered as the completion listener of the isReadyToPay task only, so onComplete handles
 * ready-to-pay results; payment results are resolved through the activity instead.
 */
public class WalletKeys implements OnCompleteListener {

	/**
	 * Starts at 3, but every constructor call sets it to 1, the production environment, before the
	 * PaymentsClient is created; being static, the value is shared by all instances.
	 */
	static int environment = 3;

	/**
	 * Request code given to AutoResolveHelper.resolveTask, so the activity result of the payment
	 * sheet arrives carrying this code.
	 */
	public static final int REQUEST_CODE_PAYMENT = 991;

	/**
	 * Created once per instance in the constructor and used for both isReadyToPay and
	 * loadPaymentData.
	 */
	PaymentsClient paymentsClient;

	private static final String LOG_TAG = "KonyPaymentsManager";
	
	//Payment card networks defined in Google Pay
	private static String CARD_MASTERCARD = "MASTERCARD";
	private static String CARD_VISA = "VISA";
	private static String CARD_AMEX = "AMEX";
	private static String CARD_DISCOVER = "DISCOVER";
	private static String CARD_JCB = "JCB";
	private static String CARD_INTERAC = "INTERAC";
	
	// Payment card network types
	private static String NETWORK_MASTERCARD = "KONY_PAYMENT_NETWORK_MASTERCARD";
	private static String NETWORK_VISA = "KONY_PAYMENT_NETWORK_VISA";
	private static String NETWORK_DISCOVER = "KONY_PAYMENT_NETWORK_DISCOVER";
	private static String NETWORK_AMEX = "KONY_PAYMENT_NETWORK_AMEX";
	private static String NETWORK_JCB = "KONY_PAYMENT_NETWORK_JCB";
	private static String NETWORK_INTERAC = "KONY_PAYMENT_NETWORK_INTERAC";
	
	// credit card request keys
	private static String KEY_PAYMENT_METHOD_TYPE = "paymentMethodType";
	private static String KEY_CARD_NETWORKS = "paymentCardNetworks";
	
	private static String KEY_CARD_NETWORK = "cardNetwork";

	// Payment Methods supported.
	private static String METHOD_DEBIT = "KONY_METHODTYPE_DEBIT";
	private static String METHOD_CREDIT = "KONY_METHODTYPE_CREDIT";
	private static String METHOD_PREPAID = "KONY_METHODTYPE_PREPAID";
	private static String METHOD_UNKNOWN = "KONY_METHODTYPE_UNKNOWN";

	private static final int NONE_CODE = 0;
	/**
	 * Error codes passed to the error callback; the missing-currency case uses ERROR_PRICE_MISSING
	 * + 1, that is 102.
	 */
	private static final int ERROR_PRICE_MISSING = 101;
	private static final int ERROR_GATEWAY_MISSING = 103;
	private static final int ERROR_MERCHANT_ID_MISSING = 104;
	private static final int ERROR_PUBLIC_KEY_MISSING = 107;

	/**
	 * Shared instance; replaced by getInstance whenever no payment task is pending, and set to
	 * null when a payment finishes or is cleared.
	 */
	static private WalletKeys instance;

	/**
	 * Non-null while a loadPaymentData task is outstanding; getPaymentData refuses new calls while
	 * it is incomplete, and getInstance keeps the current instance while it is set.
	 */
	static Task<PaymentData> pendingPaymentTask;

	/**
	 * Callbacks stored by getPaymentData; errorCallback keeps a value from an earlier call on the
	 * same instance if a new call passes a non-Function error argument.
	 */
	private Function errorCallback;
	private Function resultCallback;
	/**
	 * Last isReadyToPay task of this instance; while it is incomplete, checkReadyToPay returns
	 * without doing anything.
	 */
	private Task<Boolean> readyTask = null;
	private Function readyCallback;

	// google pay fields
	private static String KEY_GATEWAY = "gateway";
	private static String KEY_GATEWAY_MERCHANT_ID = "gatewayMerchantId";

	private static String KEY_COMPANY_NAME = "companyName";

	private static String KEY_TRANSACTION_ID = "transactionID";
	
   //Card Payment fields
	private static String KEY_PAYMENT_CARDS_INFO = "paymentCardsInfo";
	private static String KEY_SELECTED_CARD_INFO = "selectedCardInfo";
	
	private static String KEY_CARD_PAYMENT_METHOD  = "cardPaymentMethod";

	// contact fields
	private static String KEY_EMAIL = "email";
	private static String KEY_PHONE_NUMBER = "phoneNumber";
	private static String KEY_NAME = "name";
	private static String KEY_POSTAL_ADDRESS = "postalAddress";
	private static String KEY_SHIPPING_ADDRESS_INFO = "shippingAddressInfo";
	private static String KEY_BILLING_ADDRESS_INFO = "billingAddressInfo";
	private static String KEY_BILLING_ADDRESS_FORMAT = "billingAddressFormat";
	private static String KEY_ALLOWED_COUNTRY_CODES = "allowedShippingCountryCodes";

	//Postal Address fields
	private static String KEY_POSTAL_CODE = "postalCode";
	private static String KEY_COUNTRY = "country";
	private static String KEY_ADMIN_AREA = "administrativeArea";
	private static String KEY_LOCALITY = "locality";
	private static String KEY_IS_POST_BOX = "isPostBox";
	private static String KEY_SORTING_CODE = "sortingCode";
	private static String KEY_AREA = "area";
	// Price Details
	private static String KEY_PAYMENT_SUMMARY = "paymentSummary";
	private static String KEY_PRICE_DETAILS = "priceDetails";
	private static String KEY_PRICE_STATUS = "priceStatus";
	private static String KEY_PRICE = "price";
	private static String KEY_CURRENCY_CODE = "currencyCode";

	// Merchant fields
	private static String KEY_MERCHANT_INFO = "merchantInfo";
	private static String KEY_MERCHANT_NAME = "merchantName";
	private static String KEY_MERCHANT_ID = "merchantID";

	private static String KEY_PUBLIC_KEY = "publicKey";

	private static String KEY_ADDITIONAL_PARAMS = "additionalParameters";

	private static String KEY_PAYMENT_TOKEN  = "paymentToken";
	private static String KEY_TOKENIZATION_TYPE = "tokenizationType"; 

	/**
	 * Maps Google Pay card network names to the app's network constants; static and filled once by
	 * the initializer below, and getNetworkMap hands out this same table.
	 */
	static private Hashtable<String, String> networkMap = new Hashtable<String, String>();

	static {
		networkMap.put(CARD_MASTERCARD, NETWORK_MASTERCARD);
		networkMap.put(CARD_VISA, NETWORK_VISA);
		networkMap.put(CARD_DISCOVER, NETWORK_DISCOVER);
		networkMap.put(CARD_AMEX, NETWORK_AMEX);
		networkMap.put(CARD_INTERAC, NETWORK_INTERAC);
		networkMap.put(CARD_JCB, NETWORK_JCB);
	}
	
	/**
	 * Builders accumulate settings because the add calls append, so a request starts from empty
	 * builders only when getInstance has created a new instance.
	 */
	private CardRequirements.Builder cardRequirementsBuilder;
	private ShippingAddressRequirements.Builder shippingBuilder;
	private PaymentDataRequest.Builder paymentDataBuilder;
	private TransactionInfo.Builder transactionBuilder;
	private PaymentMethodTokenizationParameters.Builder tokenizationBuilder;

	static String getAdminAreaKey() {
		return KEY_ADMIN_AREA;
	}

	static String getCardPaymentMethodKey(){
		return KEY_CARD_PAYMENT_METHOD;
	}

	static String getEmailKey() {
		return KEY_EMAIL;
	}

	private static final int VALUE_ONE = 1;
	private static final int VALUE_TWO = 2;
	private static final int VALUE_THREE = 3;
	private static final int VALUE_FOUR = 4;
	private static final int VALUE_FIVE = 5;
	private static final int VALUE_SIX =6;
	private static final int VALUE_NINE = 9;
	private static final int VALUE_TEN = 10;
	/**
	 * App method-type value meaning allow prepaid cards; applyCardNetworks handles it before
	 * mapping and does not count it as a method.
	 */
	private static final int PAYMENT_TYPE_PREPAID= 8;
	private static final int VALUE_FIFTEEN = 15;
	private static final int VALUE_TWELVE = 12;
	/**
	 * App-side price status values; validatePriceDetails turns 13 into status 1 and 11 into status
	 * 2, and anything else into 3.
	 */
	private static final int PRICE_STATUS_NOT_KNOWN = 13;
	private static final int PRICE_STATUS_ESTIMATED = 11;

	// Maps a network or method value passed by the app to the Google Pay constant
	private static int mapCardNetwork(int val) {
		// App values 0 to 7 collapse onto four results: 0 gives 4, 1 gives 5, 2, 4 and 6 give 2, 3
		// and 7 give 1, 5 gives 6; any other value, 8 included, gives -1, which applyCardNetworks
		// skips.
		int retVal = -1;
		switch (val) {
		case 0:
			retVal = 4;
			break;
		case 1:
			retVal = 5;
			break;
		case 2:
		case 4:
		case 6:
			retVal = 2;
			break;
		case 3:
		case 7:
			retVal = 1;
			break;
		case 5:
			retVal = 6;
			break;
		default:
			break;
		}
		return retVal;
	}

	static private String methodTypeName(int val) {

		String retVal = null;
		// Values 0 to 3 give the unknown, credit, debit and prepaid names; any other value returns
		// null.
		switch (val) {
		case 0:
			retVal = METHOD_UNKNOWN;
			break;

		case 1:
			retVal = METHOD_CREDIT;
			break;

		case 2:
			retVal = METHOD_DEBIT;
			break;

		case 3:
			retVal = METHOD_PREPAID;
			break;

		default:
			break;
		}

		return retVal;
	}

	/**
	 * Creates the PaymentsClient from the application context and a new empty builder for each
	 * part of the request.
	 */
	WalletKeys() {

		// Google Pay production environment
		environment = 1;

		// Uses the environment value just set, so every client created here targets production.
		Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder().setEnvironment(environment).build();
		paymentsClient = Wallet.getPaymentsClient(KonyMain.getAppContext(), walletOptions);
		cardRequirementsBuilder = CardRequirements.newBuilder();
		shippingBuilder = ShippingAddressRequirements.newBuilder();
		paymentDataBuilder = PaymentDataRequest.newBuilder();
		tokenizationBuilder = PaymentMethodTokenizationParameters.newBuilder();
		transactionBuilder = TransactionInfo.newBuilder();
		
		
		
	}

	/**
	 * Reads currencyCode and priceDetails.price and priceStatus into transactionBuilder, and
	 * reports error 101 or 102 through invokeErrorCallback when required parts are missing.
	 * Example: currencyCode "USD", price 12.5 and priceStatus 11 give total "12.5" with status 2
	 * and a result of true.
	 */
	private boolean validatePriceDetails(LuaTable details) {
		int status = 3;
		boolean priceOK = false;
		boolean currencyOK = false;
		// A null table skips all reads, leaving status 3 with no price, which ends in error 101.
		if (details instanceof LuaTable) {
			Object curObj = details.getTable(KEY_CURRENCY_CODE);
			if (curObj instanceof String) {
				currencyOK = true;
				transactionBuilder.setCurrencyCode((String) curObj);
			}
			curObj = details.getTable(KEY_PRICE_DETAILS);
			if (curObj instanceof LuaTable) {
				
				Object priceDetailsObj = ((LuaTable) curObj).getTable(KEY_PRICE);
				
				// Only a Double counts; Double.toString turns 12.5 into "12.5" and 10 into "10.0".
				if (priceDetailsObj instanceof Double) {
					priceOK = true;
					transactionBuilder.setTotalPrice(priceDetailsObj.toString());
				}
				priceDetailsObj = ((LuaTable) curObj).getTable(KEY_PRICE_STATUS);
				if (priceDetailsObj instanceof Double) {
					int tempStatus = ((Double) priceDetailsObj).intValue();
					switch (tempStatus) {
					case PRICE_STATUS_NOT_KNOWN:
						status = 1;
						break;
					case PRICE_STATUS_ESTIMATED:
						status =  2;
						break;
					default:
						status =  3;
					}

				}
			}

		}
		// The status is set on the builder even when validation then fails.
		transactionBuilder.setTotalPriceStatus(status);

		// a price is required unless its status is not currently known
		if (status != 1 && !priceOK) {
			invokeErrorCallback(ERROR_PRICE_MISSING);
			return false;
		}
		// Currency is checked only after the price check passes, so a table missing both reports
		// 101, not 102.
		if (!currencyOK) {
			invokeErrorCallback(ERROR_PRICE_MISSING + 1);
			return false;
		}
		
		return true;
	}

	static String getCompanyNameKey() {
		return KEY_COMPANY_NAME;
	}

	/**
	 * Each flag is read through CommonUtil.wg and used only if that yields a Boolean; name and
	 * postal address default to required, email and phone to not required.
	 */
	private void applyContactInfo(LuaTable contactTable) {

		boolean isNameReq = true;
		boolean isPostalAddressReq = true;
		boolean isEmailReq = false;
		boolean isPhoneReq = false;
		if (contactTable != null) {

			Object temp = CommonUtil.wg(contactTable.getTable(KEY_NAME));
			if (temp instanceof Boolean)
				isNameReq = (Boolean) temp;
			temp = CommonUtil.wg(contactTable.getTable(KEY_POSTAL_ADDRESS));
			if (temp instanceof Boolean)
				isPostalAddressReq = (Boolean) temp;
			temp = CommonUtil.wg(contactTable.getTable(KEY_EMAIL));
			if (temp instanceof Boolean)
				isEmailReq = (Boolean) temp;
			temp = CommonUtil.wg(contactTable.getTable(KEY_PHONE_NUMBER));
			if (temp instanceof Boolean)
				isPhoneReq = (Boolean) temp;

			// Only string entries of the table's list part become allowed shipping country codes;
			// other entries are skipped.
			temp = contactTable.getTable(KEY_ALLOWED_COUNTRY_CODES);
			if (temp instanceof LuaTable) {
				Iterator itr = ((LuaTable) temp).list.iterator();
				Object obj;
				String code;
				while (itr.hasNext()) {
					obj = itr.next();
					if (obj instanceof String) {
						code = (String) obj;
						shippingBuilder.addAllowedCountryCode(code);
					}
				}

			}
		}
		// A shipping address is requested unless name and postal address were both explicitly set
		// false, and also when the table is null.
		if (isNameReq || isPostalAddressReq) {
			paymentDataBuilder.setShippingAddressRequired(true);
		} else {
			paymentDataBuilder.setShippingAddressRequired(false);
		}

		

		// These two settings are overwritten by applyBillingAddress, which buildPaymentDataRequest
		// calls afterwards.
		paymentDataBuilder.setEmailRequired(isEmailReq);
		paymentDataBuilder.setPhoneNumberRequired(isPhoneReq);

	}

	static String getIsPostBoxKey() {
		
		return KEY_IS_POST_BOX;
	}

	static String getNameKey() {
		
		return KEY_NAME;
	}

	static String getCardNetworkKey(){
		
		return KEY_CARD_NETWORK;
	}
	
	static String getPostalCodeKey() {
		
		return KEY_POSTAL_CODE;
	}

	static String getCountryKey() {
		
		return KEY_COUNTRY;
	}

	static String getShippingAddressInfoKey() {

		return KEY_SHIPPING_ADDRESS_INFO;
	}

	/**
	 * Fills tokenizationBuilder from merchantInfo and checks the fields the chosen tokenization
	 * type needs. Type 1, the default, needs merchantID and merchantName; type 3, chosen when
	 * tokenizationType is 15, needs publicKey. Returns false after invoking the error callback for
	 * the first missing field.
	 */
	private boolean validateMerchantInfo(LuaTable merchantInfo) {
		int type = 1;
		boolean publicKeyOK = false;
		boolean gatewayIdOk = false;
		boolean merchantIdOk = false;
		if (merchantInfo instanceof LuaTable) {
			Object tempObj = merchantInfo.getTable(KEY_TOKENIZATION_TYPE); 
			if(tempObj instanceof Double && ((Double)tempObj).intValue() == VALUE_FIFTEEN){
				type = 3;
			}
			
			tempObj = merchantInfo.getTable(KEY_PUBLIC_KEY);
			if(tempObj instanceof String){
				publicKeyOK = true;
				tokenizationBuilder.addParameter(KEY_PUBLIC_KEY, (String)tempObj);
			}
			
			// The merchantName value is sent as the gateway parameter and is what the gateway
			// check below tests.
			tempObj = merchantInfo.getTable(KEY_MERCHANT_NAME);
			if(tempObj instanceof String){
				gatewayIdOk = true;
				tokenizationBuilder.addParameter(KEY_GATEWAY, (String)merchantInfo.getTable(KEY_MERCHANT_NAME));
			}
			
			tempObj = merchantInfo.getTable(KEY_MERCHANT_ID);
			if(tempObj instanceof String){
				merchantIdOk = true;
				tokenizationBuilder.addParameter(KEY_GATEWAY_MERCHANT_ID, (String)tempObj);
			}
			
			// String-keyed, string-valued entries of additionalParameters' map part are added as
			// extra tokenization parameters; all other entries are dropped.
			tempObj = merchantInfo.getTable(KEY_ADDITIONAL_PARAMS);
			if(tempObj instanceof LuaTable){
				Enumeration eObj = ((LuaTable)tempObj).map.keys();
				Object key;
				Object value;
				while(eObj.hasMoreElements()){
					key = eObj.nextElement();
					if(key instanceof String){
						value = ((LuaTable)tempObj).map.get((String)key);
						if(value instanceof String){
							tokenizationBuilder.addParameter((String)key,  (String)value);
						}
					}
					
				}
			}
			
		}
		
		tokenizationBuilder.setPaymentMethodTokenizationType(type);
		
		// Merchant ID is checked before gateway, so missing both reports 104.
		if(type == 1){
			if(!merchantIdOk){
				invokeErrorCallback(ERROR_MERCHANT_ID_MISSING);
				return false;
			}
			if(!gatewayIdOk){
				invokeErrorCallback(ERROR_GATEWAY_MISSING);
				return false;
			}
			
		}else if(type == 3){
			if(!publicKeyOK){
				invokeErrorCallback(ERROR_PUBLIC_KEY_MISSING);
				return false;
			}
		}

		return true;
	}

	static String getMethodTypeName(int methodType) {
		return methodTypeName(methodType);
	}

	static String getSelectedCardInfoKey() {
		return KEY_SELECTED_CARD_INFO;
	}

	static String getPaymentTokenKey() {
		return KEY_PAYMENT_TOKEN;
	}

	static String getAreaKey() {
		return KEY_AREA;
	}

	/**
	 * Creates a fresh instance, with empty builders and no ready task, on every call unless a
	 * payment task is pending; in that case the existing instance is returned.
	 */
	public static WalletKeys getInstance() {
		if (pendingPaymentTask == null)
			instance = new WalletKeys();
		return instance;
	}

	/**
	 * Reads the same flags as applyContactInfo, but for the card's billing address. The format is
	 * set only when the table is present: app value 10 becomes format 1 and other numbers pass
	 * unchanged, so a missing format gives 0.
	 */
	private void applyBillingAddress(LuaTable billingAddress) {
		boolean isNameReq = true;
		boolean isPostalAddressReq = true;
		boolean isEmailReq = false;
		boolean isPhoneReq = false;
		int format = 0;
		if (billingAddress != null) {
			Object temp = CommonUtil.wg(billingAddress.getTable(KEY_NAME));
			if (temp instanceof Boolean)
				isNameReq = (Boolean) temp;
			temp = CommonUtil.wg(billingAddress.getTable(KEY_POSTAL_ADDRESS));
			if (temp instanceof Boolean)
				isPostalAddressReq = (Boolean) temp;
			temp = CommonUtil.wg(billingAddress.getTable(KEY_EMAIL));
			if (temp instanceof Boolean)
				isEmailReq = (Boolean) temp;
			temp = CommonUtil.wg(billingAddress.getTable(KEY_PHONE_NUMBER));
			if (temp instanceof Boolean)
				isPhoneReq = (Boolean) temp;

			temp = billingAddress.getTable(KEY_BILLING_ADDRESS_FORMAT);
			if (temp instanceof Double) {
				format = ((Double) temp).intValue();
				if (format == VALUE_TEN) {
					format = VALUE_ONE;
				}
			}
			cardRequirementsBuilder.setBillingAddressFormat(format);

		}

		

		// A billing address is required unless name and postal address are both false.
		if (isNameReq || isPostalAddressReq) {
			cardRequirementsBuilder.setBillingAddressRequired(true);
		} else {
			cardRequirementsBuilder.setBillingAddressRequired(false);
		}

		// Runs after applyContactInfo, so these values decide the final email and phone
		// requirements.
		paymentDataBuilder.setEmailRequired(isEmailReq);
		paymentDataBuilder.setPhoneNumberRequired(isPhoneReq);
	}

	static String getLocalityKey() {
		return KEY_LOCALITY;
	}

	static String getBillingAddressInfoKey() {
		return KEY_BILLING_ADDRESS_INFO;
	}

	static String getSortingCodeKey() {
		return KEY_SORTING_CODE;
	}

	
	/**
	 * Returns the shared static table itself, so changes made by a caller affect every later
	 * lookup.
	 */
	static Hashtable getNetworkMap() {
		return networkMap;
	}

	static String getPhoneNumberKey() {
		return KEY_PHONE_NUMBER;
	}

	static String getTransactionIdKey() {
		return KEY_TRANSACTION_ID;
	}

	/**
	 * Merchant and price sections are validated first; if either fails, the error callback has
	 * already run and null is returned with nothing else applied. Example: a payment summary
	 * without currencyCode returns null after error 102.
	 */
	private PaymentDataRequest buildPaymentDataRequest(LuaTable paymentParams) {

		if (paymentParams != null) {
			Object tempObj = paymentParams.getTable(KEY_MERCHANT_INFO);
			if (!validateMerchantInfo(
					(tempObj instanceof LuaTable) ? (LuaTable) tempObj : (LuaTable) null)) {
						
				// error callback and statement after this not executed
				return null;
			}
			tempObj = paymentParams.getTable(KEY_PAYMENT_SUMMARY);
			if (!validatePriceDetails((tempObj instanceof LuaTable) ? (LuaTable) tempObj : null)) {
				// error callback and statement after this not executed
				return null;
			}
			
			//apply allowed card info and networks
			tempObj = paymentParams.getTable(KEY_PAYMENT_CARDS_INFO);
			// Card, shipping and billing sections are optional; a missing or non-table value is
			// passed as null and the defaults of each apply method are used.
			applyCardNetworks((tempObj instanceof LuaTable) ? (LuaTable) tempObj : null);
			
			//apply shipping address info
			tempObj = paymentParams.getTable(KEY_SHIPPING_ADDRESS_INFO);
			applyContactInfo((tempObj instanceof LuaTable) ? (LuaTable) tempObj : null);
			
			//apply Billing Address Info
			tempObj = paymentParams.getTable(KEY_BILLING_ADDRESS_INFO);
			applyBillingAddress((tempObj instanceof LuaTable) ? (LuaTable) tempObj : null);
			
			//Transaction info
			paymentDataBuilder.setTransactionInfo(transactionBuilder.build());
			
			//card requirements
			paymentDataBuilder.setCardRequirements(cardRequirementsBuilder.build());
			
			//shipping address requirements
			paymentDataBuilder.setShippingAddressRequirements(shippingBuilder.build());
			
			//tokenization params
			paymentDataBuilder.setPaymentMethodTokenizationParameters(tokenizationBuilder.build());
			
			
			
			
		}

		// With a null table nothing is applied, and the request is built from whatever the builder
		// already holds.
		return paymentDataBuilder.build();
	}

	/**
	 * Adds allowed card networks and payment methods from the list parts of paymentCardNetworks
	 * and paymentMethodType, mapping each numeric entry through mapCardNetwork and skipping -1
	 * results. If no entry produced a network, four default networks are added; if none produced a
	 * method, methods 1 and 2 are added.
	 */
	private void applyCardNetworks(LuaTable tempObj) {
		
		boolean networksOK = false;
		boolean methodsOk = false;
		
		if (tempObj != null) {
			
			//networks
			Object obj = tempObj.getTable(KEY_CARD_NETWORKS);
			if(obj instanceof LuaTable){
				Iterator itr = ((LuaTable)obj).list.iterator();
				int val;
				Object iterObj;
				while(itr.hasNext()){
					iterObj = itr.next();
					if(iterObj instanceof Double){
						val = ((Double) iterObj).intValue();
						val = mapCardNetwork(val);
						if(val != -1){
							networksOK = true;
							cardRequirementsBuilder.addAllowedCardNetwork(val);
						}
					}
					
				}
				
			}
			
			
			//methods
			obj = tempObj.getTable(KEY_PAYMENT_METHOD_TYPE);
			if(obj instanceof LuaTable){
				Iterator itr = ((LuaTable)obj).list.iterator();
				int val;
				Object iterObj;
				while(itr.hasNext()){
					iterObj = itr.next();
					if(iterObj instanceof Double){
						val = ((Double) iterObj).intValue();
						
						//allow prepaid
						if(val == PAYMENT_TYPE_PREPAID){
							cardRequirementsBuilder.setAllowPrepaidCards(true);
							continue;
						}
						val = mapCardNetwork(val);
						if(val != -1){
							methodsOk = true;
							paymentDataBuilder.addAllowedPaymentMethod(val);
						}
					}
					
				}
				
			}
			
			

		}
		if(!networksOK){
			//add default card networks
			
			cardRequirementsBuilder.addAllowedCardNetwork(4);
			cardRequirementsBuilder.addAllowedCardNetwork(5);
			cardRequirementsBuilder.addAllowedCardNetwork(1);
			cardRequirementsBuilder.addAllowedCardNetwork(2);
	
			
		}
		if(!methodsOk){
			//add default card methods
			
			paymentDataBuilder.addAllowedPaymentMethod(1);
			paymentDataBuilder.addAllowedPaymentMethod(2);
				
		}
		

	}

	/**
	 * Passes the code to the error callback asynchronously if one is set; an exception from that
	 * is not thrown, its stack trace is handed to hmg with LOG_TAG. The pending task and instance
	 * are cleared in every case, so the next getInstance builds a fresh instance.
	 */
	public void invokeErrorCallback(int errorCode) {

		Object[] params;

		try {
			if (errorCallback instanceof Function) {
				params = new Object[] { errorCode };
				errorCallback.executeAsync(params);
			}

		} catch (Exception e) {

			KonyApplication.yg().hmg(2, LOG_TAG, Log.getStackTraceString(e));
		}
		pendingPaymentTask = null;
		instance = null;
	}

	/**
	 * Wraps the payment data, together with this instance, in a WalletPaymentTable and passes it
	 * to the result callback, then resets the pending task and instance as invokeErrorCallback
	 * does.
	 */
	public void invokeSuccess(PaymentData paymentData) {

		Object[] params;
		try {
			if (resultCallback instanceof Function) {
				
				params = new Object[] { new WalletPaymentTable(this, paymentData)};
				resultCallback.executeAsync(params);
			}

		} catch (Exception e) {

			KonyApplication.yg().hmg(2, LOG_TAG, Log.getStackTraceString(e));
		}
		pendingPaymentTask = null;
		instance = null;
	}

	/**
	 * Drops the pending task and instance without calling any callback.
	 */
	public void clearPending() {
		pendingPaymentTask = null;
		instance = null;
	}

	@Override
	public void onComplete(Task task) {
		try {
            // getResult throws ApiException when the ready check failed, and the ready callback is
            // then not invoked at all.
            Boolean result = (Boolean) task.getResult(ApiException.class);
            if(readyCallback instanceof Function){
            	((Function)readyCallback).executeAsync(new Object[]{result});
            }
            
        } catch (ApiException exception) {
            exception.printStackTrace();
        } catch (Throwable t) {
        	// log any other unchecked exception
    			KonyApplication.yg().hmg(2, LOG_TAG, Log.getStackTraceString(t));
		}
		
		// Cleared on every outcome, so a later completion cannot reach an old callback.
		readyCallback = null;
		
	}

	/**
	 * Builds an IsReadyToPayRequest and starts it, with onComplete receiving the Boolean result.
	 * If an earlier check on this instance is still running, it returns at once and the new
	 * callback is never called.
	 */
	public void checkReadyToPay(Function callback, LuaTable payParams) {
		if(readyTask != null && !readyTask.isComplete()){
			return;
		}
		readyCallback = callback;
		IsReadyToPayRequest.Builder builder = IsReadyToPayRequest.newBuilder();
		
		if(payParams != null){
			// With parameters, the check also requires an existing payment method; without them,
			// only methods 2 and 1 are requested.
			builder.setExistingPaymentMethodRequired(true);
			//methods
			Object obj = payParams.getTable(KEY_PAYMENT_METHOD_TYPE);
			if(obj instanceof LuaTable){
				Iterator itr = ((LuaTable)obj).list.iterator();
				int val;
				Object iterObj;
				while(itr.hasNext()){
					iterObj = itr.next();
					if(iterObj instanceof Double){
						val = ((Double) iterObj).intValue();
						val = mapCardNetwork(val);
						builder.addAllowedPaymentMethod(val);
						
					}
					
				}
				
			}else{
				// With no method list, the same methods 2 and 1 as the applyCardNetworks defaults
				// are requested.
				builder.addAllowedPaymentMethod(2);
				builder.addAllowedPaymentMethod(1);
			}
			
			
			obj = payParams.getTable(KEY_CARD_NETWORKS);
			if(obj instanceof LuaTable){
				Iterator itr = ((LuaTable)obj).list.iterator();
				int val;
				Object iterObj;
				while(itr.hasNext()){
					iterObj = itr.next();
					if(iterObj instanceof Double){
						val = ((Double) iterObj).intValue();
						val = mapCardNetwork(val);
						builder.addAllowedCardNetwork(val);
						
					}
					
				}
				
			}else{
				// With no network list, the same four networks as the applyCardNetworks defaults
				// are used.
				builder.addAllowedCardNetwork(4);
				builder.addAllowedCardNetwork(5);
				builder.addAllowedCardNetwork(2);
				builder.addAllowedCardNetwork(1);
			}
			
			
		}else{
			
			builder.addAllowedPaymentMethod(2);
			builder.addAllowedPaymentMethod(1);
		}
		
		// Stored so a later call can tell whether this check is still running.
		readyTask = paymentsClient.isReadyToPay(builder.build());
		readyTask.addOnCompleteListener(this);
		
	}

	/**
	 * Starts a payment. While an earlier payment task is unfinished, it logs a message and ignores
	 * the call; if the result callback is not a Function, it throws LuaError. Otherwise it builds
	 * the request, and if building fails the error callback has already run.
	 */
	public void getPaymentData(Object payParams, Object resultCB, Object errorCB) {

		if(pendingPaymentTask != null && !pendingPaymentTask.isComplete()){
			KonyApplication.yg().hmg(0, LOG_TAG, "New getPaymentData() cannot be processed, previous getPaymentData() task is not yet completed ");
			return ;
		}
		if (!(resultCB instanceof Function)) {

			throw new LuaError(101, "Error", "Invalid type of arguments to getPaymentData()");
		}
		resultCallback = (Function) resultCB;
		if (errorCB instanceof Function) {
			errorCallback = (Function) errorCB;
		}

		// A non-table payParams starts nothing and invokes no callback.
		if (payParams instanceof LuaTable) {

			PaymentDataRequest paymentDataRequest = buildPaymentDataRequest((LuaTable) payParams);
			if (paymentDataRequest instanceof PaymentDataRequest) {
				// pendingPaymentTask stays set until invokeSuccess, invokeErrorCallback or
				// clearPending resets it, and it blocks further calls while incomplete.
				pendingPaymentTask = paymentsClient.loadPaymentData(paymentDataRequest);

				// loadPaymentData may show the payment UI, so the task is resolved through the activity
				AutoResolveHelper.resolveTask(pendingPaymentTask,KonyMain.getActContext(), REQUEST_CODE_PAYMENT);
			}
		}

	}

}
