/*
 * Builds Identity objects either from a pair of secured token descriptions plus a third-party
 * token manager, or from a serial number and an activation code that is parsed and turned into
 * provisioning data. Both paths validate the serial number and give the identity an id encoded
 * from eight random bytes. Both also start the identity unregistered for transactions and
 * notifications. The other static helpers are thin wrappers over ActivationCodes for formatting
 * and validation.
 */
package com.solrator.identityGuard.mobile.sdk;

import app.activation.ActivationCodes;
import app.activation.BytePacker;
import app.activation.GeneratedCode;
import app.activation.OtpParams;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManager;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.TokenExchangeProvider;

/**
 * This class with static methods provides the build primitives to create
 * {@link Identity} objects.
 */
public class IdentityProvider
{
   public static final String IS_PIN_REQUIRED = "pin_required";

   /**
    * Every method except the three-argument generate is static, so an instance is only needed for
    * that overload.
    */
   public IdentityProvider()
   {
   }

   public static Identity generate(ThirdPartyTokenManager aTPTokenManager, String aDeviceId,
         String aSerialNumber, TokenExchangeProvider.SecuredTokenInfo aSTTotp,
         TokenExchangeProvider.SecuredTokenInfo aSTOcra,
         MobileSecurityPolicy aMobileSecurityPolicy) throws Exception
   {
      // Both tokens are checked first because their tokenId and instructions fields are read
      // further down; a null would otherwise fail partway through building.
      if (aSTTotp == null)
      {
         throw new IdentityGuardMobileException("The secured TOTP token cannot be null");
      }
      if (aSTOcra == null)
      {
         throw new IdentityGuardMobileException("The secured OCRA token cannot be null");
      }

      ActivationCodes.validateActivationCode(aSerialNumber);
      Identity lIdentity = new Identity();
      byte[] lRandomBuf = new byte[8];
      // The random bytes come from the shared platform generator and only feed the identity id; in
      // this path the seed stays null.
      PlatformDelegate.getRandom().nextBytes(lRandomBuf);
      lIdentity.setIdentityId(BytePacker.encode(lRandomBuf, false, 75));
      lIdentity.setDeviceId(aDeviceId);
      lIdentity.setSerialNumber(aSerialNumber);
      lIdentity.setTokenManagerClassName(aTPTokenManager.getClass().getName());
      lIdentity.setSeed(null);
      lIdentity.setRegisteredForTransactions(false);
      lIdentity.setRegisteredForNotifications(false);
      lIdentity.setMobilePolicy(aMobileSecurityPolicy);
      lIdentity.setTotpTokenId(aSTTotp.tokenId);
      lIdentity.setOcraTokenId(aSTOcra.tokenId);
      // A PIN is required when either token's instructions set pin_required to true, and a missing
      // key counts as false: TOTP {} with OCRA {"pin_required":true} gives true.
      lIdentity.setPINRequired(
            aSTTotp.instructions.optBoolean(IS_PIN_REQUIRED, false) ||
                  aSTOcra.instructions.optBoolean(IS_PIN_REQUIRED, false));
      lIdentity.setRegistrationCode(null);
      // The OTP length is measured by producing a real OTP for this identity through the manager's
      // provider, so this must stay after the setters above, which the provider may read.
      lIdentity.setOTPLength(aTPTokenManager.getOTPProvider().getOtp(lIdentity).length());
      return lIdentity;
   }

   /**
    * @param aDeviceId The device id
    * @param aSerialNumber The device serial number.
    * @param aActivationCode The activation code associated with the device.
    * @return An {@link Identity} object
    * @throws Exception
    */
   public Identity generate(String aDeviceId, String aSerialNumber, String aActivationCode)
         throws Exception
   {
      // Delegates with a default policy whose stored policy string is null, so the challenge set
      // on the activation data is null.
      return generate(aDeviceId, aSerialNumber, aActivationCode, new MobileSecurityPolicy());
   }

   public static Identity generate(String aDeviceId, String aSerialNumber, String aActivationCode,
         MobileSecurityPolicy aMobileSecurityPolicy) throws Exception
   {
      ActivationCodes.validateActivationCode(aSerialNumber);
      OtpParams lActivationData = ActivationCodes.parseActivationCode(aActivationCode);
      // The policy is attached before createActivationCode so that call sees it.
      lActivationData.setChallenge(aMobileSecurityPolicy.getSecurityPolicy());
      GeneratedCode lProvisioningData =
            ActivationCodes.createActivationCode(aSerialNumber, lActivationData, PlatformDelegate.getRandom());
      Identity lIdentity = new Identity();
      byte[] lRandomBuf = new byte[8];
      PlatformDelegate.getRandom().nextBytes(lRandomBuf);
      lIdentity.setIdentityId(BytePacker.encode(lRandomBuf, false, 75));

      lIdentity.setDeviceId(aDeviceId);
      lIdentity.setSerialNumber(aSerialNumber);
      // Unlike the token-based overload, the seed and registration code come from the generated
      // provisioning data, and the PIN flag and OTP length come from the parsed activation code.
      lIdentity.setSeed(lProvisioningData.getMac());
      lIdentity.setPINRequired(lActivationData.isPinRequired());
      lIdentity.setOTPLength(lActivationData.getOtpLength());
      lIdentity.setRegisteredForTransactions(false);
      lIdentity.setRegisteredForNotifications(false);
      lIdentity.setRegistrationCode(lProvisioningData.getCode());
      lIdentity.setMobilePolicy(aMobileSecurityPolicy);
      return lIdentity;
   }

   public static String formatCode(String aCode, int aSize, char aCompressVal)
   {
      return ActivationCodes.groupDigits(aCode, aSize, aCompressVal);
   }

   /**
    * Validation is just parsing: the result is discarded, and any exception from the parser
    * reaches the caller.
    */
   public static void validateActivationCode(String aActivationCode) throws Exception
   {
      ActivationCodes.parseActivationCode(aActivationCode);
   }

   public static void validateSerialNumber(String aSerialNumber) throws Exception
   {
      ActivationCodes.validateActivationCode(aSerialNumber);
   }
}
