/*
 * Derives key bytes with PBKDF2. kdf keys the HMAC-SHA256 once with the password, then
 * concatenates numbered blocks from computeBlock and trims the last one. kdfForCharPassword passes
 * the work to the platform's PBKDF2WithHmacSHA256 factory instead.
 */
package com.solrator.identityGuard.mobile.client.crypto;

import com.solrator.identityGuard.mobile.sdk.SdkLogger;

import java.security.InvalidParameterException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

// PBKDF2 built on the package's own HMAC-SHA256.
public class Pbkdf2
{

  private HmacBase mac;

  public Pbkdf2()
  {
    mac = new HmacSha256();
  }

  // Computes one block of the derived key (PBKDF2's F function)
  private byte[] computeBlock(byte[] P, byte[] S, int c, int blockIndex)
  {
    mac.update(S, 0, S.length);

    // Appends the block index as four big-endian bytes; index 1 gives 00 00 00 01.
    for (int i = 3; i >= 0; i--)
    {
      mac.update((byte) ((blockIndex >> (i << 3)) & 0xFF));
    }
    
    byte[] result = mac.doFinal();
    byte[] temp = result;

    // Each later iteration MACs the previous output and XORs it into the result, and a c of 1 or
    // less keeps the first MAC alone. doFinal primes the inner pad again, so no new init is
    // needed.
    for (int i = 2; i <= c; i++)
    {
      mac.update(temp, 0, temp.length);
      temp = mac.doFinal();

      for (int j = 0; j < result.length; j++)
      {
        result[j] ^= temp[j];
      }
    }

    return result;
  }

  public byte[] kdf(byte[] P, byte[] S, int c, int dKLen)
  {
    if (dKLen > 100000)
    {
      throw new RuntimeException("Too much data requested from KDF");
    }

    if (P == null)
    {
      throw new InvalidParameterException("Password is null");
    }

    if (S == null)
    {
      throw new InvalidParameterException("Salt is null");
    }
    
    int hLen = mac.getMacLength();
    // l rounds dKLen/hLen up and r counts the bytes taken from the last block. With a 32-byte MAC
    // and dKLen 40, l is 2 and r is 8.
    int l = (dKLen - 1) / hLen + 1;
    int r = dKLen - (l - 1) * hLen;
    byte[] dk = new byte[dKLen];
    int n = 0;

    mac.init(P);
    
    for (int i = 1; i <= l; i++)
    {
      byte[] block = computeBlock(P, S, c, i);

      if (i == l)
      {
        System.arraycopy(block, 0, dk, n, r);
      }
      else
      {
        System.arraycopy(block, 0, dk, n, block.length);
      }
      
      n += hLen;
    }

    return dk;
  }

  public byte[] kdfForCharPassword(byte[] P, byte[] S, int c, int dKLen)
  {
    if (dKLen > 10000)
    {
      throw new RuntimeException("Too much data requested from KDF");
    }
    
    if (P == null)
    {
      throw new InvalidParameterException("Password is null");
    }

    if (S == null)
    {
      throw new InvalidParameterException("Salt is null");
    }
    
    try
    {
      SecretKeyFactory kf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
      // Password bytes are decoded as UTF-8, and the key length reaches PBEKeySpec in bits. Any
      // failure is logged and gives null.
      String str = new String(P, "UTF-8");
      char[] pwd = str.toCharArray();

      PBEKeySpec spec = new PBEKeySpec(pwd, S, c, dKLen * 8);
      SecretKey key = kf.generateSecret(spec);
      byte[] derivedKey = key.getEncoded();
      
      return derivedKey;
    }
    catch (Exception e)
    {
      SdkLogger.error(e, getClass().getName(), "error calculating kdf");
    }

    return null;
  }
}
