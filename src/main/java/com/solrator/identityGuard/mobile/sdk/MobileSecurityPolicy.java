/*
 * Holds a device security policy read from a JSON string, a JSONObject or an Android Bundle, and
 * answers whether activation or use is permitted. The String and Bundle constructors pass their
 * input through applyPolicy, which keeps the field defaults when the input is null or cannot be
 * parsed. The accepted form wraps the settings under an outer "policy" key, and getBundle writes
 * that same wrapped form, so its Bundle can feed the Bundle constructor.
 */
package com.solrator.identityGuard.mobile.sdk;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurityPolicy
{

   public static final String LOG_COMPONENT = "MobileSecurityPolicy";
   // Defaults
   private boolean allowUnsecured = false;
   private boolean allowFaceRecognition = true;
   private TeePolicy teePolicy = TeePolicy.NOT_ALLOWED;
   /**
    * Raw inner policy JSON text; it stays null unless parsing reaches a "policy" value that is a
    * string or an object.
    */
   private String policy = null;

   public MobileSecurityPolicy()
   {
   }

   public MobileSecurityPolicy(String policy)
   {
      applyPolicy(policy);
   }

   private void applyPolicy(String policy)
   {
      if (policy == null)
      {
         SdkLogger.debug(LOG_COMPONENT, "Mobile policy is null; using defaults");
         return;
      }
      try
      {
         parsePolicy(policy);
      }
      catch (Exception e)
      {
         // If parsing throws midway, fields assigned before the throw keep their parsed values: an
         // unknown trustedExecution name fails in TeePolicy.valueOf after policy, allowUnsecured
         // and allowFaceRecognition were already set.
         SdkLogger.warn(LOG_COMPONENT, "Mobile policy unparseable\n[{}]\nusing defaults\n",
               policy);
      }
   }

   public MobileSecurityPolicy(Bundle aState)
   {
      String policy = null;
      if (aState != null)
      {
         policy = aState.getString("policy");
      }
      applyPolicy(policy);
   }

   protected static boolean isAllowedOnDevice(boolean isAllowed)
   {
      // Only a rooted device with isAllowed false is refused; a device that is not rooted always
      // passes.
      if (PlatformDelegate.isDeviceRooted() && !isAllowed)
      {
         return false;
      }
      return true;
   }

   private void parsePolicy(String policy) throws Exception
   {
      JSONObject policyJSON = new JSONObject(policy);
      if (!policyJSON.has("policy"))
      {
         SdkLogger.debug(LOG_COMPONENT, "The defined policy has no policy data.");
         return;
      }
      Object policyObj = policyJSON.get("policy");
      // The inner policy may be a JSON-encoded string or a nested object, and only the string form
      // reads trustedExecution; any other value type changes nothing. Example: an inner string
      // holding {"allowUnsecured":true} gives allowUnsecured true, allowFaceRecognition true and
      // teePolicy NOT_ALLOWED.
      if (policyObj instanceof String)
      {
         String policyStr = (String) policyObj;
         JSONObject policyObject = new JSONObject(policyStr);
         this.policy = policyStr;
         allowUnsecured = policyObject.optBoolean("allowUnsecured", false);
         allowFaceRecognition = policyObject.optBoolean("allowFaceRecognition", true);
         teePolicy = TeePolicy
               .valueOf(policyObject.optString("trustedExecution", TeePolicy.NOT_ALLOWED.name()));
      }
      else if (policyObj instanceof JSONObject)
      {
         JSONObject policyObject = (JSONObject) policyObj;
         this.policy = policyObject.toString();
         allowUnsecured = policyObject.optBoolean("allowUnsecured", false);
         allowFaceRecognition = policyObject.optBoolean("allowFaceRecognition", true);
      }

      SdkLogger.debug(LOG_COMPONENT,
            "Mobile policy [allowUnsecuredDevice={}] [teePolicy={}] [allowFaceRecognition={}]",
            allowUnsecured, teePolicy, allowFaceRecognition);
   }

   public static MobileSecurityPolicy fromJSON(JSONObject json)
   {
      // The JSON must carry the outer "policy" key, because the String constructor parses this
      // text again.
      return new MobileSecurityPolicy(json.toString());
   }

   public static boolean hasMobileSecurityPolicy(JSONObject provObj)
   {
      return provObj.has("policy");
   }

   protected boolean isFaceRecognitionAllowed()
   {
      return allowFaceRecognition;
   }

   protected boolean isUnsecuredAllowed()
   {
      return allowUnsecured;
   }

   public Bundle getBundle()
   {
      Bundle policyBundle = new Bundle();
      try
      {
         // With a null policy, org.json's put removes the key, so the bundle holds "{}", and a
         // Bundle rebuilt from it falls back to defaults.
         policyBundle.putString("policy", new JSONObject().put("policy", policy).toString());
      }
      catch (JSONException e)
      {
         SdkLogger.info(LOG_COMPONENT, "Could not create bundle from JSON string: {}",
               e.getMessage());
      }
      return policyBundle;

   }

   public String getSecurityPolicy()
   {
      return policy;
   }

   public TeePolicy getTeePolicy()
   {
      return teePolicy;
   }

   public boolean isActivationOrUsageAllowed()
   {
      return isAllowedOnDevice(isUnsecuredAllowed());
   }

   public JSONObject toJSON() throws Exception
   {
      if (policy != null)
      {
         // Returns the inner policy object, not the wrapped form that fromJSON and the
         // constructors read.
         return new JSONObject(policy);
      }
      return null;
   }

}
