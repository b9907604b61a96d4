/*
 * Connects a Lua API to SmsRetriever for one-time-password SMS. startSmsListener turns a Lua
 * callback and options into an ActionConfig and starts either the retriever or the user-consent
 * flow, handing registration outcomes to SmsRegistrationListener and SmsFailureListener. Results
 * arrive at dispatchResult, which picks a queued config from the list for the listener type and
 * stores the status code and SMS text; invokeCallback then builds a Lua table and posts it to the
 * KonyMain.wg() handler. Consent dialogs need an activity: without one they wait in
 * pendingConsentDialogs until triggerPendingConsentDialogs replays them, and their outcomes return
 * through onConsentActivityResult. The shared state is static and is guarded by the instance
 * monitor plus each list's own lock.
 */
package melvoRix.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsManager {
   /**
    * List types for dispatchResult: 24 and 25 both select pendingListeners, but 25 takes the
    * newest entry instead of the oldest.
    */
   static final int LAST_PENDING_LIST_TYPE = 25;
   /**
    * Status codes stored in ActionConfig.priority; statusMessageFor names 0 to 7 and reports
    * anything else, including DEFAULT_STATUS_CODE 8, as UNKNOWN_ERROR.
    */
   static final int TIMEOUT_CODE = 3;
   static final int FIRST_PENDING_LIST_TYPE = 24;
   private static final int CONSENT_LISTENER_TYPE = 22;
   private static final int ACTIVITY_NOT_FOUND_CODE = 7;
   private static final String OTP_TYPE_LUA_KEY = "";
   private static final int DEFAULT_OTP_SIZE_LIMIT = 6;
   private static final String LISTENER_TYPE_KEY = "SMSListenerType";
   private static final int SUCCESS_CODE = 0;
   /**
    * OTP types read into ActionConfig.timeout; parseConfig accepts 20 and 21 and logs any other
    * type as invalid.
    */
   private static final int DEFAULT_OTP_TYPE = 20;
   /**
    * Filled once by getAppHashKey from hashHelper and then returned unchanged on later calls.
    */
   private static String appHashKey = null;
   private static final String OTP_REGEX_KEY = "OTPRegex";
   private static AppSignatures hashHelper = null;
   private static final int USER_CANCELLED_CODE = 6;
   private static final String SENDER_DETAILS_KEY = "SMSSenderDetails";
   private static SmsManager instance;
   /**
    * Maps each request code given to startActivityForResult to its config until
    * onConsentActivityResult removes the entry.
    */
   private static Hashtable<Integer, ActionConfig> pendingConsentRequests = new Hashtable();
   public static final List<ActionConfig> retrieverListeners = new ArrayList();
   private static final String OTP_SIZE_LIMIT_KEY = "OTPSizeLimit";
   static final int ERROR_CODE = 5;
   static final int RETRIEVER_LISTENER_TYPE = 23;
   private static final int LISTENER_SUCCESS_CODE = 1;
   private static final int LISTENER_FAILURE_CODE = 2;
   private static final String EMPTY_TEXT_VALUE = "";
   private static final String OTP_RESULT_KEY = "";
   static final int DEFAULT_STATUS_CODE = 8;
   static final int DEVELOPER_ERROR_CODE = 4;
   private static final String LOG_TAG = "SMSManager";
   /**
    * Consent configs that could not be shown for want of an activity; triggerPendingConsentDialogs
    * drains this list.
    */
   private static final List<ActionConfig> pendingConsentDialogs = new ArrayList();
   public static final List<ActionConfig> consentListeners = new ArrayList();
   private static final int NO_REGEX_OTP_TYPE = 21;
   public static final List<ActionConfig> pendingListeners = new ArrayList();

   /**
    * A null config produces no callback. The table holds status with code and message, plus, for
    * code 0 only, an SMS table with the text and the extracted OTP. The message and OTP are also
    * written back into config before the table is posted as Message what=1, with the Lua callback
    * as obj and the table under bundle key "key0".
    */
   private void invokeCallback(ActionConfig config) {
      synchronized(this) {
         KonyApplication.yg().log(0, "SMSManager", "SMSManager.invokeSMSCallback() called");
         if(config != null) {
            LuaTable result = new LuaTable();
            LuaTable status = new LuaTable();
            status.setTable("code", config.priority);
            config.action = this.statusMessageFor(config.priority);
            status.setTable("message", config.action);
            if(config.priority == 0) {
               LuaTable sms = new LuaTable();
               sms.setTable("message", config.mimeType);
               // OTP extraction runs only on success, so failure results carry the status table
               // alone.
               config.label = this.extractOtp(config);
               sms.setTable("", config.label);
               result.setTable("SMS", sms);
            }

            KonyApplication.yg().log(0, "SMSManager", "SMS_STATUS:: message:" + config.action + ", code:" + config.priority);
            result.setTable("status", status);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = config.callback;
            Bundle bundle = new Bundle();
            bundle.putSerializable("key0", result);
            message.setData(bundle);
            KonyMain.wg().sendMessage(message);
         }
      }
   }

   static void notifyCallback(SmsManager manager, ActionConfig config) {
      manager.invokeCallback(config);
   }

   /**
    * Creates the shared instance on first call; the synchronized methods all lock on this one
    * instance.
    */
   public static SmsManager getInstance() {
      if(instance == null) {
         instance = new SmsManager();
      }

      return instance;
   }

   /**
    * params[0] must be a Lua Function: a missing one raises LuaError 100 and a wrong type raises
    * 101. An optional params[1] must be a LuaTable. Each option present in the table overwrites
    * its config field, and absent options leave the field as ActionConfig set it.
    */
   private ActionConfig parseConfig(Object[] params) {
      KonyApplication.yg().log(0, "SMSManager", "SMSManager.getSMSConfigFromParams() called");
      if(params == null || params.length == 0 || params[0] == LuaNil.nil || params[0] == null) {
         throw new LuaError(100, "Error", "Invalid number of arguments to API kony.phone.retrieveSMS()");
      } else if(!(params[0] instanceof Function)) {
         throw new LuaError(101, "Error", "Invalid type of arguments to API kony.phone.retrieveSMS()");
      } else {
         ActionConfig config = new ActionConfig(this);
         config.callback = (Function)params[0];
         LuaTable options;
         if(params.length > 1) {
            if(!(params[1] instanceof LuaTable)) {
               throw new LuaError(101, "Error", "Invalid type of arguments to API kony.phone.retrieveSMS()");
            }

            options = (LuaTable)params[1];
         } else {
            options = null;
         }

         if(options != null) {
            // The OTP size limit goes into retryLimit, the OTP type into timeout, a custom regex
            // into path with enabled set so that extractOtp skips the length check, and the
            // listener type into pollInterval.
            if(options.getTable("OTPSizeLimit") != LuaNil.nil) {
               config.retryLimit = ((Double)CommonUtil.Yg(options.getTable("OTPSizeLimit"), 1, 6)).intValue();
            }

            if(options.getTable("") != LuaNil.nil) {
               config.timeout = ((Double)CommonUtil.Yg(options.getTable(""), 1, 20)).intValue();
            }

            if(options.getTable("OTPRegex") != LuaNil.nil) {
               config.path = CommonUtil.Yg(options.getTable("OTPRegex"), 2, "").toString();
               config.enabled = true;
            }

            if(options.getTable("SMSListenerType") != LuaNil.nil) {
               config.pollInterval = ((Double)CommonUtil.Yg(options.getTable("SMSListenerType"), 1, 23)).intValue();
            }

            // Sender details are read only for consent listeners (type 22), since only
            // startSmsUserConsent takes a sender.
            if(config.pollInterval == 22 && options.getTable("SMSSenderDetails") != LuaNil.nil) {
               config.title = (String)CommonUtil.Yg(options.getTable("SMSSenderDetails"), 2, (Object)null);
            }
         }

         // Without a custom regex, each branch assigns a fallback pattern, so path is non-null
         // when this method returns. Type 21 returns at once, and any type other than 20 or 21 is
         // logged as invalid but still gets a pattern.
         if(config.path == null || config.path.isEmpty()) {
            if(config.timeout == 20) {
               config.path = "";
            } else if(config.timeout == 21) {
               config.path = "";
               return config;
            } else {
               KonyApplication.yg().log(2, "SMSManager", "Invalid OTP Type !");
               config.path = "";
            }
         }

         return config;
      }
   }

   /**
    * Returns the first match in the SMS text, trimmed, or null if there is none. For example, with
    * limit 6 and no custom regex, a match of 123456 passes while 1234567 is logged and rejected; a
    * custom regex accepts any length. An invalid regex makes Pattern.compile throw.
    */
   private String extractOtp(ActionConfig config) {
      KonyApplication.yg().log(0, "SMSManager", "SMSManager.extractOTPFromSMS() called");
      Matcher matcher = Pattern.compile(config.path).matcher(config.mimeType);
      if(matcher.find()) {
         String otp = matcher.group(0).trim();
         if(config.enabled || otp.length() <= config.retryLimit) {
            return otp;
         }

         KonyApplication.yg().log(0, "SMSManager", "OTP retrieved doesn't meet desired length!");
      }

      return null;
   }

   private String statusMessageFor(int code) {
      KonyApplication.yg().log(0, "SMSManager", "SMSManager.getSMSStatusMessage() called");
      switch(code) {
      case 0:
         return "SMS_RETRIEVED_SUCCESSFULLY";
      case 1:
         return "SMS_LISTENER_REGISTRATION_SUCCESS";
      case 2:
         return "SMS_LISTENER_REGISTRATION_FAILURE";
      case 3:
         return "SMS_TIMEOUT";
      case 4:
         return "SMS_DEVELOPER_ERROR";
      case 5:
         return "SMS_ERROR";
      case 6:
         return "SMS_USER_CANCELLED";
      case 7:
         return "ACTIVITY_NOT_FOUND";
      // Code 8 and every unlisted code end up here.
      default:
         return "UNKNOWN_ERROR";
      }
   }

   /**
    * The list is chosen by type: 22 consent, 23 retriever, 24 or 25 pending, and any other type
    * none. When the chosen list has entries, the removed entry replaces the config argument;
    * otherwise the argument is answered as given, and a null config ends without a callback. Locks
    * are taken in the order this, then the list.
    */
   public void dispatchResult(String sms, int code, int type, ActionConfig config) {
      synchronized(this) {
         KonyApplication.yg().log(0, "SMSManager", "SMSManager.invokeSMSCallbackByType() called");
         List<ActionConfig> listeners;
         if(type == 22) {
            listeners = consentListeners;
         } else if(type == 23) {
            listeners = retrieverListeners;
         } else if(type != 25 && type != 24) {
            listeners = null;
         } else {
            listeners = pendingListeners;
         }

         if(listeners != null && !listeners.isEmpty()) {
            // Type 25 takes the newest listener, every other type the oldest.
            synchronized(listeners) {
               config = listeners.remove(type == 25 ? listeners.size() - 1 : 0);
            }

            // A config may be in several lists, so it is dropped from all three to keep a later
            // dispatch from answering it a second time.
            synchronized(pendingListeners) {
               pendingListeners.remove(config);
            }

            synchronized(retrieverListeners) {
               retrieverListeners.remove(config);
            }

            synchronized(consentListeners) {
               consentListeners.remove(config);
            }
         }

         if(config != null) {
            config.priority = code;
            config.mimeType = sms;
            this.invokeCallback(config);
         }
      }
   }

   /**
    * The dialog is launched only when KonyMain.activeCount is exactly 1 and an activity context
    * exists; in every other case the config is queued in pendingConsentDialogs.
    */
   public void showUserConsentDialog(ActionConfig config) {
      if(KonyMain.activeCount == 1) {
         try {
            Activity activity = KonyMain.getActivityContext();
            if(activity != null) {
               KonyApplication.yg().log(0, "SMSManager", "showing UserConsent Dialog");
               // The code is offset from KonyMain.loadingState by the number of outstanding
               // requests, so the third concurrent dialog gets loadingState + 2;
               // onConsentActivityResult looks the config up by this same code.
               int requestCode = KonyMain.loadingState + pendingConsentRequests.size();
               activity.startActivityForResult(config.intent, requestCode);
               synchronized(pendingConsentRequests) {
                  pendingConsentRequests.put(requestCode, config);
               }
            } else {
               KonyApplication.yg().log(0, "SMSManager", "Error case: Added pending UserConsent Dialog");
               synchronized(pendingConsentDialogs) {
                  pendingConsentDialogs.add(config);
               }
            }
         } catch (ActivityNotFoundException e) {
            KonyApplication.yg().log(0, "SMSManager", "" + e.getMessage());
            getInstance().dispatchResult((String)null, 7, 0, config);
         }
      } else {
         KonyApplication.yg().log(0, "SMSManager", "Background case: Added pending UserConsent Dialog");
         synchronized(pendingConsentDialogs) {
            pendingConsentDialogs.add(config);
         }
      }

   }

   /**
    * Unknown request codes are ignored. A resultCode of -1 is Activity.RESULT_OK and yields the
    * SMS extra with code 0; any other result becomes code 6, user cancelled. Type 0 makes
    * dispatchResult answer the config found here directly.
    */
   public void onConsentActivityResult(int requestCode, int resultCode, Intent data) {
      synchronized(this) {
         ActionConfig config = (ActionConfig)pendingConsentRequests.remove(Integer.valueOf(requestCode));
         if(config != null) {
            String sms;
            int code;
            if(resultCode == -1) {
               sms = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
               code = 0;
            } else {
               sms = null;
               code = 6;
            }

            this.dispatchResult(sms, code, 0, config);
         }
      }
   }

   /**
    * parseConfig may throw LuaError before anything starts. Type 23 starts the retriever, and type
    * 22 starts the consent flow with the sender from options, which stays null unless it was
    * given. Both outcomes of the registration go to the two listeners together with this config.
    */
   public void startSmsListener(Object[] params) {
      synchronized(this) {
         KonyApplication.yg().log(0, "SMSManager", "SMSManager.startSMSListener() called");
         ActionConfig config = this.parseConfig(params);
         Task task;
         if(config.pollInterval == 23) {
            task = SmsRetriever.getClient(KonyMain.getAppContext()).startSmsRetriever();
         } else if(config.pollInterval == 22) {
            task = SmsRetriever.getClient(KonyMain.getAppContext()).startSmsUserConsent(config.title);
         } else {
            task = null;
         }

         task.addOnSuccessListener(new SmsRegistrationListener(this, config));
         task.addOnFailureListener(new SmsFailureListener(this, config));
      }
   }

   /**
    * The key is computed once from the first entry of getAppSignatures() and cached; that list
    * must be non-empty, or get(0) throws.
    */
   public String getAppHashKey() throws Throwable {
      synchronized(this) {
         KonyApplication.yg().log(0, "SMSManager", "SMSManager.generateAppHashKey() called");
         if(hashHelper == null) {
            hashHelper = new AppSignatures(KonyMain.getAppContext());
            appHashKey = (String)hashHelper.getAppSignatures().get(0);
         }

         return appHashKey;
      }
   }

   /**
    * The queue is copied and cleared under its lock before the replay, because
    * showUserConsentDialog may add a config back when there is still no activity, which would
    * otherwise modify the list being iterated.
    */
   public void triggerPendingConsentDialogs() {
      synchronized(this) {
         List<ActionConfig> pending;
         synchronized(pendingConsentDialogs) {
            if(pendingConsentDialogs.isEmpty()) {
               return;
            }

            pending = new ArrayList<>(pendingConsentDialogs);
            pendingConsentDialogs.clear();
         }

         KonyApplication.yg().log(0, "SMSManager", "Triggering Pending UserConsent Dialogs");

         for(ActionConfig config : pending) {
            this.showUserConsentDialog(config);
         }
      }
   }

   /**
    * With exactly one numeric argument, the type picks the list to clear (22 consent, 23
    * retriever). No argument, several arguments or any other type clears both lists. A single
    * non-Double argument raises LuaError 101, and pendingListeners is never cleared here.
    */
   public void clearSmsListeners(Object[] params) {
      synchronized(this) {
         KonyApplication.yg().log(0, "SMSManager", "SMSManager.clearSMSListeners() called");
         int type;
         if(params != null && params.length == 1) {
            if(!(params[0] instanceof Double)) {
               throw new LuaError(101, "Error", "Invalid type of arguments to API kony.phone.retrieveSMS()");
            }

            type = ((Double)CommonUtil.Yg(params[0], 1, 0)).intValue();
         } else {
            type = -1;
         }

         if(type == 22) {
            synchronized(consentListeners) {
               consentListeners.clear();
            }
         } else if(type == 23) {
            synchronized(retrieverListeners) {
               retrieverListeners.clear();
            }
         } else {
            synchronized(consentListeners) {
               consentListeners.clear();
            }

            synchronized(retrieverListeners) {
               retrieverListeners.clear();
            }
         }
      }
   }
}
