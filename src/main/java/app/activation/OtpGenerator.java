package app.activation;

import android.content.Context;

import app.activation.ocra.OcraHotp;
import com.solrator.identityGuard.mobile.client.crypto.HmacSha256;
import com.solrator.identityGuard.mobile.client.crypto.RandomGeneratorIntf;
import com.solrator.identityGuard.mobile.client.crypto.HmacBase;
import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManager;

public class OtpGenerator
{
    private static byte[] buf;

    public OtpGenerator() {
    }

    /**
     * Returns a random number in the range [0..bound-1].
     */
    public synchronized static int nextBoundedInt(RandomGeneratorIntf gen, int bound)
    {
    	if(bound <= 1) {
            return 0;
        }
        if (buf == null) {
            buf = new byte[4];
        }
        int mask = 0;
        int b = 1;
        while (b < bound) {
            b = b << 1;
            mask = mask << 1 | 0x01;
        }

        gen.nextBytes(buf);
        int rawResult = BytePacker.readInt(buf, 0) & mask;
        while (rawResult >= bound) {
            gen.nextBytes(buf);
            rawResult = BytePacker.readInt(buf, 0) & mask;
        }
        return rawResult;
    }
    
    public static String generateOtp(Context activity, Identity identity) throws IdentityGuardMobileException {
        ThirdPartyTokenManager tokenManager = identity.getTokenManagerInstance();
        if ((tokenManager != null) && (tokenManager.getOTPProvider() != null)) {
            return tokenManager.getOTPProvider().getOtp(identity);
        } else {
            byte[] seed = identity.getSeed();
            return generateTimeOtp(seed, identity.getOTPLength());
        }
    }

    public static String computeHmacCode(String data, byte[] key) {
        byte[] computedData = BytePacker.toBytes(data);
        HmacBase hmac = new HmacSha256();
        hmac.init(key);
        hmac.update(computedData, 0, computedData.length);
        byte[] computed = hmac.doFinal();
        return BytePacker.bytesToString(computed, false, 0);
    }
    
    // Uses the previous 30-second time window as the HOTP counter
    public static String generateTimeOtp(byte[] seed, int otpLength) {
        long timeMs = System.currentTimeMillis();
        long timeWindow = ((timeMs)/(30000))-1;
        
        return OcraHotp.hotp("HmacSHA256", seed, timeWindow, otpLength);
    }
}
