/*
 * Exposes one script-callable function under a namespace through JSLibrary. execute builds an
 * expected function name; when the requested name matches, it logs, rejects the call with LuaError
 * 202 unless there are exactly two arguments with a LuaTable first and a non-nil second, then
 * passes the table as a string array plus the second value to WidgetBridge2.setData. Every call
 * that does not throw ends by releasing NativeBridge's mask and calling KonyMain.LR, and returns
 * null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class AnalyticsLibrary extends JSLibrary {
   private static final String namespaceName;
   private static final String functionName;

   static {
      int seed = MersenneTwisterRandom.nextInt();
      // (~seed | C) & (~C | seed) keeps the bits where seed and C agree, and 0xda93baf0 is
      // ~0x256c450f, so mask equals seed XOR 0xda93baf0. The next call's (~a | ~b) & (b | a) is
      // likewise mask XOR vaultValue, cut to 16 bits.
      int mask = (~seed | 0x256c450f) & (0xda93baf0 | seed);
      int vaultValue = KeyVault.getCachedValue();
      namespaceName = StringDecoder3.decodeWithKey("", (short) ((~mask | ~vaultValue) & (vaultValue | mask)));
      int pcgValue = PcgRandom.getSeedValue();
      short key = (short) ((~pcgValue & 0xcd69dfca | 0x32962035 & pcgValue) ^ RandomSource.nextInt2());
      int randomValue = RandomSource.nextInt2();
      // Both this line and the key line above have the form (~x & C | ~C & x), which is x XOR C.
      short step = (short) (~randomValue & 0x98d | ~0x98d & randomValue);
      // Holds at most 10 characters; a longer source would throw ArrayIndexOutOfBoundsException.
      int[] chars = new int[10];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
         int codePoint = reader.next();
         CharDecoder decoder = CharDecoder.of(codePoint);
         int value = decoder.toInt(codePoint);
         int offset = length * step;
         // (~offset & key | ~key & offset) is offset XOR key, so with step 3 the character at
         // index 2 has (6 XOR key) subtracted.
         chars[length] = decoder.toChar(value - (~offset & key | ~key & offset));
         // increments length using bitwise addition
         int carry = 1;
         // Starting from length 3, the first pass gives sum 2 and carry 2, the second gives sum 0
         // and carry 4, and the third gives sum 4 and carry 0, so the loop leaves length at 4.
         while (carry != 0) {
            int sum = length ^ carry;
            carry = (length & carry) << 1;
            length = sum;
         }
      }
      functionName = new String(chars, 0, length);
   }

   @Override
   public Object[] execute(String fName, Object[] args) {
      String name = fName.intern();
      short base = (short) (KeyProvider.getValue() ^ 0x2b27);
      short bias = (short) (KeyProvider.getValue() ^ 0x3dc0);
      int[] chars = new int[10];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
         int codePoint = reader.next();
         CharDecoder decoder = CharDecoder.of(codePoint);
         // Each character is its code point value plus base plus its index minus bias, so index 2
         // adds 2 more than index 0.
         chars[length] = decoder.toChar(base + length + decoder.toInt(codePoint) - bias);
         length++;
      }
      // An unmatched name skips logging, validation and setData but still reaches the cleanup at
      // the end.
      if (Objects.equals(name, new String(chars, 0, length))) {
         AppLogger logger = KonyApplication.yg();
         short messageKey = (short) (KeyVault.getCachedValue() ^ 0x569c);
         int[] messageChars = new int[25];
         CodePointReader messageReader = new CodePointReader("");
         int messageLength = 0;
         while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            messageChars[messageLength] = decoder.toChar(messageKey + messageKey + messageLength + decoder.toInt(codePoint));
            messageLength++;
         }
         String message = new String(messageChars, 0, messageLength);
         // tag is reused for the success log after setData.
         String tag = StringDecoder3.decodeWithSalt("", (short) (RandomSource.nextInt2() ^ 0x646e));
         logger.log(1, tag, message);
         // Runs after the entry log, so rejected calls are still logged; a failure here throws
         // before setData and before the cleanup.
         if ((args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil)) {
            AppLogger errorLogger = KonyApplication.yg();
            short errorBase = (short) (PcgRandom.getSeedValue() ^ 0xffff9a10);
            short errorStep = (short) (PcgRandom.getSeedValue() ^ 0xffffe1b3);
            int[] errorChars = new int[16];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
               int codePoint = errorReader.next();
               CharDecoder decoder = CharDecoder.of(codePoint);
               errorChars[errorLength] = decoder.toChar(decoder.toInt(codePoint)
                     - (KeyTable.keys[errorLength % KeyTable.keys.length] ^ errorLength * errorStep + errorBase));
               errorLength++;
            }
            errorLogger.log(1, new String(errorChars, 0, errorLength),
                  KeyTable.decodeMasked("", (short) (PcgRandom.getSeedValue() ^ 0xffff91d7)));
            throw new LuaError(
               202,
               StringDecoder.decodeWithKeys("", (short) (ConstantKeys.getKey() ^ 0xffffebc1), (short) (ConstantKeys.getKey() ^ 0xffff9d42)),
               StringDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x598))
               );
         }

         WidgetBridge2.setData(NativeBridge.toStringArray(args[0]), args[1]);
         KonyApplication.yg()
            .log(1, tag,
               ReflectionHelper.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffdd5a), (short) (PcgRandom.getSeedValue() ^ 0xffffef50)));
      }

      // Runs for matched and unmatched names alike.
      ResourceCleaner.release(NativeBridge.getMask());
      KonyMain.LR();
      return null;
   }

   @Override
   public String getNameSpace() {
      // Rebuilt on every call from the current SeedProvider seed rather than read from the static
      // fields.
      return KeyTable.decode("", (short) (SeedProvider.getSeed() ^ 0x4848));
   }
}
