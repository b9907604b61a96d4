package com.solrator.identityGuard.mobile.client.crypto;

/**
 * A source of random bytes.
 */
public interface RandomGeneratorIntf
{
  void nextBytes(byte[] output);
}
