/*
 * Binds HmacBase to SHA-256 with a 64-byte block size.
 */
package com.solrator.identityGuard.mobile.client.crypto;

public final class HmacSha256 extends HmacBase {
  public HmacSha256() {
    super(new Sha256Digest(), 64);
  }
}
