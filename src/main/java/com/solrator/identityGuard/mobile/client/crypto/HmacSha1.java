/*
 * Binds HmacBase to SHA-1 with a 64-byte block size.
 */
package com.solrator.identityGuard.mobile.client.crypto;

public final class HmacSha1 extends HmacBase
{
  public HmacSha1()
  {
    super(new Sha1Digest(), 64);
  }
}
