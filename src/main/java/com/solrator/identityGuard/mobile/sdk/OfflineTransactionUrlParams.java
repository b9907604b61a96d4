/*
 * Launch URL parameters for an offline transaction: they add a serial number, encrypted message,
 * MAC and version to the base scheme and action, and convert to and from JSON.
 */
package com.solrator.identityGuard.mobile.sdk;

import org.json.JSONObject;

public class OfflineTransactionUrlParams extends LaunchUrlParams
{
   private String serialNumber;
   private String encryptedMessage;
   private String mac;
   private String version;

   public static OfflineTransactionUrlParams fromJSON (JSONObject jsonObj) throws Exception
   {
      // The base parser returns a plain LaunchUrlParams, so its scheme and action are copied onto
      // the subclass instance.
      LaunchUrlParams lParams = LaunchUrlParams.fromJSON(jsonObj);

      OfflineTransactionUrlParams lOtParams = new OfflineTransactionUrlParams();
      lOtParams.setScheme(lParams.getScheme());
      lOtParams.setAction(lParams.getAction());

      // Each key is optional; an absent key leaves its field null.
      if (jsonObj.has("serialNumber"))
      {
         lOtParams.setSerialNumber(jsonObj.getString("serialNumber"));
      }

      if (jsonObj.has("encryptedMessage"))
      {
         lOtParams.setEncryptedMessage(jsonObj.getString("encryptedMessage"));
      }

      if (jsonObj.has("mac"))
      {
         lOtParams.setMac(jsonObj.getString("mac"));
      }

      if (jsonObj.has("version"))
      {
         lOtParams.setVersion(jsonObj.getString("version"));
      }

      return lOtParams;
   }

   /**
    * The setters are package-private, so outside this package values can only come from fromJSON.
    */
   void setSerialNumber (String serialNumber)
   {
      this.serialNumber = serialNumber;
   }

   void setEncryptedMessage (String encryptedMessage)
   {
      this.encryptedMessage = encryptedMessage;
   }

   void setMac (String mac)
   {
      this.mac = mac;
   }

   void setVersion (String version)
   {
      this.version = version;
   }

   public String getEncryptedMessage ()
   {
      return encryptedMessage;
   }

   public String getMac ()
   {
      return mac;
   }

   public String getSerialNumber ()
   {
      return serialNumber;
   }

   public String getVersion ()
   {
      return version;
   }

   @Override
   public JSONObject toJSON () throws Exception
   {
      JSONObject lJObject = super.toJSON();
      // putOpt skips null values, so fields that fromJSON left unset are omitted and a round trip
      // keeps the same keys.
      lJObject.putOpt("serialNumber", serialNumber);
      lJObject.putOpt("encryptedMessage", encryptedMessage);
      lJObject.putOpt("mac", mac);
      lJObject.putOpt("version", version);
      return lJObject;
   }
}
