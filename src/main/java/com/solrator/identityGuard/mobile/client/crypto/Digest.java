/*
 * Supplies the update entry points shared by the package's digests. Each form checks or wraps its
 * input and passes a byte range to the subclass's updateBlock; digest, reset and length come from
 * the subclass.
 */
package com.solrator.identityGuard.mobile.client.crypto;

// Base class for the package's message digests
public abstract class Digest
{
  private byte[] singleByteBuffer;

  Digest()
  {
  }

  public abstract byte[] digest();

  public abstract int getDigestLength();

  abstract void updateBlock(byte[] input, int offset, int len);

  public abstract void reset();

  public final void update(byte in)
  {
    if (singleByteBuffer == null)
    {
      singleByteBuffer = new byte[1];
    }

    singleByteBuffer[0] = in;

    updateBlock(singleByteBuffer, 0, 1);
  }

  public final void update(byte[] input)
  {
    if (input == null || input.length == 0)
    {
      return;
    }

    updateBlock(input, 0, input.length);
  }

  public final void update(byte[] input, int offset, int len)
  {
    if (input == null || len == 0)
    {
      return;
    }

    // The offset + len < 0 test catches int overflow, e.g. offset Integer.MAX_VALUE with len 1.
    if (offset < 0 || offset > input.length || len < 0 || offset + len < 0 || offset + len > input.length)
    {
      throw new IndexOutOfBoundsException();
    }

    updateBlock(input, offset, len);
  }
}
