package com.solrator.identityGuard.mobile.sdk;

import org.json.JSONObject;

/**
 * This class represents the scheme and action parameters of a launch URL.
 */
public class LaunchUrlParams
{
   private String scheme;
   private String action;

   /**
    * Construct LaunchUrlParams based on input parameters
    * 
    * @param jsonObj An object
    * @return the LaunchUrlParams
    * @throws Exception
    */
   public static LaunchUrlParams fromJSON (JSONObject jsonObj) throws Exception
   {
      LaunchUrlParams lParams = new LaunchUrlParams();

      // Absent keys leave the field null.
      if (jsonObj.has("scheme"))
      {
         lParams.setScheme(jsonObj.getString("scheme"));
      }

      if (jsonObj.has("action"))
      {
         lParams.setAction(jsonObj.getString("action"));
      }

      return lParams;
   }

   /**
    * set action
    * 
    * @param pAction
    */
   void setAction (String pAction)
   {
      action = pAction;
   }

   /**
    * set scheme
    * 
    * @param pScheme
    */
   void setScheme (String pScheme)
   {
      scheme = pScheme;
   }

   /**
    * get action
    * 
    * @return String
    */
   public String getAction ()
   {
      return action;
   }

   /**
    * get scheme
    * 
    * @return String
    */
   public String getScheme ()
   {
      return scheme;
   }

   /**
    * convert LaunchUrlParams to JSONObject
    * 
    * @return JSONObject
    * @throws Exception
    */
   public JSONObject toJSON () throws Exception
   {
      JSONObject lJObject = new JSONObject();
      // putOpt skips null values, so unset fields are left out rather than written as null.
      lJObject.putOpt("scheme", scheme);
      lJObject.putOpt("action", action);
      return lJObject;
   }
}
