/*
 * Computes a 32-byte SHA-256 hash incrementally. updateBlock, which overrides Digest, gathers
 * input into a 64-byte buffer and hands each full block to processBlock, which folds it into the
 * eight-word state. digest() pads the final partial block with the message length, writes out the
 * state and then calls reset, so the instance is ready for a new message. The byte counter,
 * buffer, state and schedule are shared instance fields that every call mutates.
 */
package com.solrator.identityGuard.mobile.client.crypto;

import app.activation.BytePacker;

public final class Sha256Digest extends Digest {
    /**
     * Sixty-four per-round constants, indexed by the round number t in processBlock.
     */
    private static final int[] ROUND_CONSTANTS = new int[]{1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998};
    /**
     * Total bytes fed since the last reset. Its low 6 bits give the fill position in buffer, and
     * padBuffer turns it into a bit count.
     */
    private long byteCount;
    private byte[] buffer = new byte[64];
    private int[] state = new int[8];
    /**
     * Rolling 16-entry message schedule. Entry t & 15 holds the schedule word for round t,
     * overwriting the word from 16 rounds earlier.
     */
    private int[] words = new int[16];

    public Sha256Digest() {
        this.reset();
    }

    /**
     * Rotates x right by n bits: the low n bits come back at the top through the left shift by 32
     * - n.
     */
    static int rotateRight(int n, int x) {
        return x << 32 - n | x >>> n;
    }

    private final void processBlock(byte[] src, int srcOffset) {
        BytePacker.bytesToInts(src, srcOffset, this.words, 0, this.words.length);
        int a = this.state[0];
        int b = this.state[1];
        int c = this.state[2];
        int d = this.state[3];
        int e = this.state[4];
        int f = this.state[5];
        int g = this.state[6];
        int h = this.state[7];

        for(int t = 0; t < 64; ++t) {
            int wt = t & 15;
            // From round 16 on, the schedule is extended in place. With indices taken mod 16, t +
            // 14, t + 9 and t + 1 address the words of rounds t - 2, t - 7 and t - 15, and += adds
            // onto the round t - 16 word still stored at t & 15.
            if (t >= 16) {
                int wt15 = this.words[t + 14 & 15];
                int wt2 = this.words[t + 1 & 15];
                int sigma0 = rotateRight(18, wt2) ^ rotateRight(7, wt2) ^ wt2 >>> 3;
                int sigma1 = rotateRight(19, wt15) ^ rotateRight(17, wt15) ^ wt15 >>> 10;
                this.words[wt] += sigma0 + this.words[t + 9 & 15] + sigma1;
            }

            int sigma0 = rotateRight(11, e) ^ rotateRight(6, e) ^ rotateRight(25, e);
            int ch = e & f ^ ~e & g;
            int t1 = h + sigma0 + ch + ROUND_CONSTANTS[t] + this.words[wt];
            sigma0 = rotateRight(2, a) ^ rotateRight(13, a) ^ rotateRight(22, a);
            int maj = a & b ^ a & c ^ b & c;
            int t2 = sigma0 + maj;
            h = g;
            g = f;
            f = e;
            e = d + t1;
            d = c;
            c = b;
            b = a;
            a = t1 + t2;
        }

        // Adding the working variables back into state chains this block onto all earlier ones.
        this.state[0] += a;
        this.state[1] += b;
        this.state[2] += c;
        this.state[3] += d;
        this.state[4] += e;
        this.state[5] += f;
        this.state[6] += g;
        this.state[7] += h;
    }

    // Appends 0x80, zero-pads and stores the message length in bits big-endian in the last 8 bytes.
    private void padBuffer() {
        int position = (int)(this.byteCount & 63L);
        int n = position + 1;
        this.buffer[position] = -128;
        // Eight bytes must stay free for the length after the 0x80 byte. With 56 bytes buffered, n
        // is 57, so this block is zero-filled and processed and the length goes into a fresh
        // block. With 55 bytes, n is 56 and everything fits in one block.
        if (n > 56) {
            BytePacker.zeroBytes(this.buffer, n, 64 - n);
            this.processBlock(this.buffer, 0);
            n = 0;
        }

        BytePacker.zeroBytes(this.buffer, n, 56 - n);
        // Converts byteCount to bits in place. This is harmless only because digest calls reset
        // straight afterwards.
        this.byteCount <<= 3;
        long bitCount = this.byteCount;
        this.buffer[56] = (byte)(bitCount >>> 56);
        this.buffer[57] = (byte)(bitCount >>> 48);
        this.buffer[58] = (byte)(bitCount >>> 40);
        this.buffer[59] = (byte)(bitCount >>> 32);
        this.buffer[60] = (byte)(bitCount >>> 24);
        this.buffer[61] = (byte)(bitCount >>> 16);
        this.buffer[62] = (byte)(bitCount >>> 8);
        this.buffer[63] = (byte)bitCount;
        this.processBlock(this.buffer, 0);
    }

    @Override
    public final byte[] digest() {
        this.padBuffer();
        byte[] digest = new byte[32];
        BytePacker.intsToBytes(this.state, digest, 0);
        this.reset();
        return digest;
    }

    @Override
    public final int getDigestLength() {
        return 32;
    }

    @Override
    final void updateBlock(byte[] input, int offset, int length) {
        int position = (int)(63L & this.byteCount);
        this.byteCount += (long)length;
        int blockCount;
        // Top up the partial block first, or just buffer the input if it can't fill the block.
        // Example: byteCount 10 and length 100 give position 10, so 54 bytes complete the block
        // and 46 remain.
        if (position != 0) {
            blockCount = 64 - position;
            if (blockCount > length) {
                System.arraycopy(input, offset, this.buffer, position, length);
                return;
            }

            System.arraycopy(input, offset, this.buffer, position, blockCount);
            offset += blockCount;
            length -= blockCount;
            this.processBlock(this.buffer, 0);
        }

        // Whole 64-byte blocks are hashed straight from input without copying. With 46 bytes left,
        // blockCount is 0 and all 46 go to buffer[0..45], which matches the new byteCount of 110
        // (110 & 63 = 46).
        blockCount = length >>> 6;

        while(true) {
            int remaining;
            remaining = blockCount - 1;
            if (blockCount <= 0) {
                System.arraycopy(input, offset, this.buffer, 0, length & 63);
                return;
            }

            this.processBlock(input, offset);
            offset += 64;
            blockCount = remaining;
        }
    }

    @Override
    public void reset() {
        BytePacker.zeroBytes(this.buffer, 0, -1);
        this.byteCount = 0L;
        this.state[0] = 1779033703;
        this.state[1] = -1150833019;
        this.state[2] = 1013904242;
        this.state[3] = -1521486534;
        this.state[4] = 1359893119;
        this.state[5] = -1694144372;
        this.state[6] = 528734635;
        this.state[7] = 1541459225;
        BytePacker.zeroInts(this.words, 0, this.words.length);
    }
}
