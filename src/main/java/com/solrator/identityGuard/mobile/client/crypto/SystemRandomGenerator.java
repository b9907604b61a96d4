/*
 * Fills byte arrays from the platform's strongest SecureRandom. Construction throws a
 * RuntimeException if none is available, and null or empty arrays are left untouched.
 */
package com.solrator.identityGuard.mobile.client.crypto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public class SystemRandomGenerator implements RandomGeneratorIntf
{
  private final SecureRandom secureRandom;

  public SystemRandomGenerator()
  {
    try
    {
      secureRandom = SecureRandom.getInstanceStrong();
    }
    catch (GeneralSecurityException e)
    {
      throw new RuntimeException("Unable to instantiate SecureRandom", e);
    }
  }

  @Override
  public void nextBytes(byte[] result)
  {
    if (result == null || result.length == 0)
    {
      return;
    }

    secureRandom.nextBytes(result);
  }
}
