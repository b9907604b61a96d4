/*
 * Exposes three script-callable functions that each read string fields from a Lua table argument
 * and pass them to ValueParser, returning an int code. The function names are built once in the
 * static initializer, and the namespace is built on each getNameSpace call. Each name or key is
 * rebuilt by walking a source string's code points and shifting each one by a key-derived amount.
 * execute logs each call, checks that an argument exists, picks a method by comparing the
 * requested name with the three built names, and wraps the result in a one-element array. Every
 * bad input is answered with -50.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class NativeLibrary2 extends JSLibrary {
   private static final String NAMESPACE;
   private static String FUNCTION_COMPARE;
   private static String FUNCTION_TYPE;
   private static String FUNCTION_VALIDATE;

   /**
    * Reads one string field from the table and hands it to ValueParser.type. A non-table argument,
    * or a field that is not a String, gives -50. The result is an Object because it is either the
    * boxed -50 or whatever ValueParser.type returns.
    */
   private Object java_type(Object obj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (!(obj instanceof LuaTable)) {
         return -50;
      } else {
         Object value = ((LuaTable)obj).getTable(ReflectionHelper.decodeString("", (short)(MersenneTwisterRandom.seed() ^ 0xffff8dc1), (short)(MersenneTwisterRandom.seed() ^ 0xffff8c40)));
         return !(value instanceof String) ? -50 : ValueParser.type((String)value);
      }
   }

   private int compare(Object obj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (!(obj instanceof LuaTable)) {
         return -50;
      } else {
         LuaTable luaObj = (LuaTable)obj;
         // The two shorts come from KeyProviderA.seed(), so the key built below depends on that
         // provider's current seed.
         short keyBase = (short)(KeyProviderA.seed() ^ 0xffffe5b5);
         short keyStep = (short)(KeyProviderA.seed() ^ 0xffffc9e3);
         // The fixed capacity of 10 caps the key length: an eleventh code point would throw
         // ArrayIndexOutOfBoundsException.
         int[] codePoints = new int[10];
         CodePointIterator iterator = new CodePointIterator("");

         int length;
         for(length = 0; iterator.hasNext(); ++length) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // Because ^ binds looser than + and *, the shift is KEYS[i % KEYS.length] ^ (i *
            // keyStep + keyBase), and it is subtracted from the code point's value. For example,
            // with keyStep 3, keyBase 5 and i 2, KEYS[2] is XORed with 11.
            codePoints[length] = decoder.fromValue(value - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * keyStep + keyBase));
         }

         // The first field is looked up here, and `obj` is reused to hold its value.
         obj = luaObj.getTable(new String(codePoints, 0, length));
         if (!(obj instanceof String)) {
            return -50;
         } else {
            short secondKey = (short)(MersenneTwisterRandom.seed() ^ 0xffffde61);
            int[] secondCodePoints = new int[10];
            iterator = new CodePointIterator("");

            for(length = 0; iterator.hasNext(); ++length) {
               int codePoint = iterator.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               int value = decoder.toValue(codePoint);
               // Here the shift is 3 * secondKey + i. With secondKey 2, the code point at i = 1 is
               // lowered by 7.
               secondCodePoints[length] = decoder.fromValue(value - (secondKey + secondKey + secondKey + length));
            }

            Object other = luaObj.getTable(new String(secondCodePoints, 0, length));
            // The second field's value is passed first and the first field's value second, so
            // swapping the two lookups would reverse the comparison.
            return !(other instanceof String) ? -50 : ValueParser.compare((String)other, (String)obj);
         }
      }
   }

   /**
    * Same pattern as java_type: one field is read with a key built by ReflectionUtil2, and
    * ValueParser.validate is called only on a String. Anything else gives -50.
    */
   private int validate(Object obj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (!(obj instanceof LuaTable)) {
         return -50;
      } else {
         obj = ((LuaTable)obj).getTable(ReflectionUtil2.decodeString("", (short)(KeyProviderB.seed() ^ 0xffffade5)));
         return !(obj instanceof String) ? -50 : ValueParser.validate((String)obj);
      }
   }

   /**
    * Every call is logged before any work. A call with no arguments logs an extra message and
    * gives {-50}. An unknown name returns null without the closing log line. A known name runs its
    * method on args[0] and logs again.
    */
   public Object[] execute(String functionName, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      KonyLogger logger = KonyApplication.yg();
      String prefix = StringDecoder.decodeWithKeys("", (short)(KeyProviderB.seed() ^ 0xffffcb8a), (short)(KeyProviderB.seed() ^ 0xffff8b26));
      String message = prefix + functionName;
      String tag = StringDecoder.decodeWithShift("", (short)(LogTagKeyProvider.seed() ^ 0x7151));
      logger.log(1, tag, message);
      // Only args[0] is used, so extra arguments are ignored. A null args array throws here.
      if (args.length < 1) {
         KonyLogger errorLogger = KonyApplication.yg();
         StringBuilder builder = new StringBuilder().append(prefix).append(functionName);
         short key = (short)(PcgRandom.seed() ^ 0xffffcf06);
         int[] codePoints = new int[17];
         CodePointIterator iterator = new CodePointIterator("");

         int length;
         for(length = 0; iterator.hasNext(); ++length) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            codePoints[length] = decoder.fromValue(value - (key + length));
         }

         errorLogger.log(1, tag, builder.append(new String(codePoints, 0, length)).toString());
         return new Object[]{-50};
      } else {
         // Objects.equals compares by content, so interning is not needed for the matches below to
         // succeed.
         String name = functionName.intern();
         Object[] result;
         if (Objects.equals(name, FUNCTION_COMPARE)) {
            result = new Object[]{this.compare(args[0])};
         } else if (Objects.equals(name, FUNCTION_TYPE)) {
            result = new Object[]{this.java_type(args[0])};
         } else if (Objects.equals(name, FUNCTION_VALIDATE)) {
            result = new Object[]{this.validate(args[0])};
         } else {
            // A null result, not a -50 code, is what the caller gets for a name that matches none
            // of the three.
            return null;
         }

         KonyLogger resultLogger = KonyApplication.yg();
         resultLogger.log(1, tag, new StringBuilder().append(prefix).append(functionName).toString());
         return result;
      }
   }

   /**
    * Builds the namespace string from scratch on each call from its own key pair, adding base + i
    * + offset to each code point. It does not read the NAMESPACE field.
    */
   public String getNameSpace() {
      short base = (short)(KeyProviderB.seed() ^ 0xffffdc56);
      short offset = (short)(KeyProviderB.seed() ^ 0xffffcf57);
      int[] codePoints = new int[8];
      CodePointIterator iterator = new CodePointIterator("");

      int length;
      for(length = 0; iterator.hasNext(); ++length) {
         int codePoint = iterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         int value = decoder.toValue(codePoint);
         codePoints[length] = decoder.fromValue(base + length + value + offset);
      }

      return new String(codePoints, 0, length);
   }

   static {
      short base = (short)(KeyProviderA.seed() ^ 0xffff92ec);
      short offset = (short)(KeyProviderA.seed() ^ 0xfffff020);
      int[] codePoints = new int[4];
      CodePointIterator iterator = new CodePointIterator("");

      int length;
      for(length = 0; iterator.hasNext(); ++length) {
         int codePoint = iterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         int value = decoder.toValue(codePoint);
         codePoints[length] = decoder.fromValue(base + length + value + offset);
      }

      FUNCTION_COMPARE = new String(codePoints, 0, length);
      FUNCTION_TYPE = KeyTable.decode("", (short)(PcgRandom.seed() ^ 0xffff8d33));
      short validateKey = (short)(KeyProviderB.seed() ^ 0xffffcccb);
      codePoints = new int[6];
      iterator = new CodePointIterator("");

      for(length = 0; iterator.hasNext(); ++length) {
         int codePoint = iterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         int value = decoder.toValue(codePoint);
         // The shift is KEYS[i % KEYS.length] ^ (2 * validateKey + i), added to the code point's
         // value. At most 6 code points fit in the array.
         codePoints[length] = decoder.fromValue((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ validateKey + validateKey + length) + value);
      }

      FUNCTION_VALIDATE = new String(codePoints, 0, length);
      short namespaceKey = (short)(MersenneTwisterRandom.seed() ^ 0xffff932c);
      codePoints = new int[13];
      iterator = new CodePointIterator("");

      for(length = 0; iterator.hasNext(); ++length) {
         int codePoint = iterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         int value = decoder.toValue(codePoint);
         codePoints[length] = decoder.fromValue(namespaceKey + namespaceKey + length + value);
      }

      NAMESPACE = new String(codePoints, 0, length);
   }
}
