/*
 * Image classifier variant that works with one byte per channel. Each pixel is written into the
 * shared image buffer as three bytes, and the interpreter fills a byte array of 1 by label count.
 * Each label's confidence is its byte read as unsigned and scaled into the range 0 to 1.
 */
package melvoRix.ui;

import java.lang.reflect.Array;
import java.util.Hashtable;

public class RgbTextureDecoder extends ImageClassifier {
   private byte[][] channelData = null;

   public RgbTextureDecoder(Hashtable labels, long modelHandle) {
      super(labels, modelHandle);
      this.channelData = (byte[][])Array.newInstance(
         byte.class, new int[]{1, this.getLabelCount()}
      );
   }

   @Override
   protected int getBytesPerChannel() {
      return 1;
   }

   @Override
   protected void putPixel(int pixel) {
      // Writes bits 16-23, 8-15 and 0-7 of the pixel in that order and drops the top byte, so each
      // pixel takes three bytes, matching one byte per channel.
      this.imgData.put((byte)(pixel >> 16 & 0xFF));
      this.imgData.put((byte)(pixel >> 8 & 0xFF));
      this.imgData.put((byte)(pixel & 0xFF));
   }

   @Override
   protected void runInference() {
      this.interpreter.run(this.imgData, this.channelData);
   }

   @Override
   protected float getConfidence(int labelIndex) {
      // Masking with 255 reads the byte as unsigned, so a stored byte of -1 becomes 255 and gives
      // a confidence of 1.0.
      return (float)(this.channelData[0][labelIndex] & 255) / 255.0F;
   }
}
