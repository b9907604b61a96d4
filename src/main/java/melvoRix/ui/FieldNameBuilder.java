/*
 * Static helpers: one stores an EditText in ReflectiveInvoker's shared inputField, one reads a
 * text file into an array of lines, two forward to RootDetector and ReflectionUtil2, and several
 * build strings from encoded text by per-position arithmetic. invokeIntMethod and readLongValue
 * use names built this way to look up a static method by reflection, call it, and unwrap both its
 * result and any exception it throws.
 */
package melvoRix.ui;

import android.widget.EditText;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class FieldNameBuilder {
   public static void setEditText(EditText editText) {
      ReflectiveInvoker.inputField = editText;
   }

   /**
    * Returns null on any failure, such as a missing file, and a zero-length array for an empty
    * file.
    */
   public static String[] readLines(String filePath) {
      ArrayList<String> result = new ArrayList<>();

      try {
         try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            while(true) {
               String line = reader.readLine();
               if (line == null) {
                  break;
               }

               byte[] b = line.getBytes();
               String l = new String(b, StandardCharsets.UTF_8);
               result.add(l);
            }
         }
      } catch (Exception ex) {
         return null;
      }

      result.trimToSize();
      String[] files = new String[result.size()];
      result.toArray(files);
      return files;
   }

   public static boolean checkFlag() {
      return RootDetector.isCompromised();
   }

   /**
    * Integer.reverse mirrors all 32 bits, so callers pass the bit-reversed hash: a hash of 1 must
    * arrive as 0x80000000.
    */
   public static boolean matchesHash(int hashCode) {
      int targetHash = Integer.reverse(hashCode);
      return targetHash == StringHolder.emptyString.hashCode();
   }

   public static String decodeString(String input, short subtrahend, short addend) {
      int[] chars = new int[input.length()];
      CodePointIterator iterator = new CodePointIterator(input);
      int index = 0;

      while(iterator.hasNext()) {
         int next = iterator.next();
         CharDecoder decoder = CharDecoder.of(next);
         chars[index] = decoder.toChar(decoder.rawValue(next) - (subtrahend + index) + addend);
         // Always adds one: an even index gets its low bit set, an odd one keeps its bits and
         // gains 1, so 2 becomes 3 and 3 becomes 4.
         index = (index | 1) + (index & 1);
      }

      return new String(chars, 0, index);
   }

   public static int invokeIntMethod(int input, long index) {
      try {
         Object[] args = new Object[1];
         int vaultValue = KeyVault.getCachedValue();
         // The constants are complements, so mixed equals vaultValue ^ 0xb84b8191; the two name
         // keys below reduce to mixed ^ firstValue and secondValue ^ 0x39cd.
         int mixed = (~vaultValue | 0x47b47e6e) & (0xb84b8191 | vaultValue);
         int firstValue = KeyProviderA.nextValue();
         int secondValue = KeyProviderA.nextValue();
         Class<?> clazz = Class.forName(SystemUtil.decodeString("", (short) ((~mixed | ~firstValue) & (firstValue | mixed)),
                 (short) (~secondValue & ~0x39cd | 0x39cd & secondValue)));
         Class[] paramTypes = new Class[]{Integer.TYPE};
         // Only the low four bits of index are kept, so the shift is 0 to 15; << binds tighter
         // than ^, so index 17 sends input ^ 312.
         byte offset = (byte)((int)(index & 15L));
         args[0] = input ^ 156 << offset;
         int r = MersenneTwisterRandom.nextInt();
         short key = (short) (~r & ~0x56f3 | 0x56f3 & r);
         int[] chars = new int[2];
         CodePointIterator iterator = new CodePointIterator("");
         int position = 0;

         // Each character is the key plus its position plus the encoded value.
         while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int rawValue = decoder.rawValue(codePoint);
            chars[position] = decoder.toChar(key + position + rawValue);
            position++;
         }

         Method method = clazz.getDeclaredMethod(new String(chars, 0, position), paramTypes);

         Object result;
         try {
            // Needed because getDeclaredMethod can return a non-public method.
            method.setAccessible(true);
            result = method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }

         // The target must return an int; a null result throws on unboxing.
         return (Integer) result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void forwardValue(int input) {
      int base = ReflectUtil.zeroValue;
      // count % 10 keeps the sign of count, so scale 12 and count 23 give 9 while count -23 gives
      // 15; the difference is cut to int.
      int offset = (int) (SettingsHolder.scale - CounterSource.count % 10);
      ReflectionUtil2.runRepeated(offset);
   }

   public static long readLongValue() {
      try {
         int randomValue = RandomSource.nextInt2();
         Class<?> clazz = Class.forName(KeyTable.decodeLabel("",
                 (short) ((~randomValue | 0xffffaec8) & (randomValue | 0x5137))));
         Class[] paramTypes = new Class[0];
         Object[] args = new Object[0];
         int twisterValue = MersenneTwisterRandom.nextInt();
         // & binds tighter than ^, so the complement pair gives twisterValue ^ 0xda93b8ff, which
         // is then XORed with the next seed.
         short key = (short) ((~twisterValue | 0x256c4700) & (0xda93b8ff | twisterValue) ^ SeedProvider.nextSeed());
         int[] chars = new int[6];
         CodePointIterator iterator = new CodePointIterator("");
         int index = 0;

         // Each character is three times the key plus its position plus the encoded value.
         while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int rawValue = decoder.rawValue(codePoint);
            chars[index] = decoder.toChar(key + key + key + index + rawValue);
            index = (index | 1) + (index & 1);
         }

         Method method = clazz.getDeclaredMethod(new String(chars, 0, index), paramTypes);

         Object result;
         try {
            method.setAccessible(true);
            result = method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }

         // The target must return a long; the cast fails otherwise.
         return (Long) result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Returns text unchanged; both keys are ignored.
    */
   public static String decode(String text, short key1, short key2) {
      return text;
   }
}
