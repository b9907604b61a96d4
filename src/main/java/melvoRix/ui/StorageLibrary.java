/*
 * Exposes a NameValueStore to the script runtime as a library. createInstance makes a new store on
 * each call, and execute routes a method name to a handler. Each handler reads the store from
 * args[0] and its string arguments from the slots after it. The names execute compares against are
 * static fields filled by the static initializer. Handlers turn null or nil arguments into Java
 * null and do nothing (or return null) for a nil instance. has2 instead answers false for a nil
 * instance, and handlers that need more arguments throw LuaError code 108 when they are missing.
 */
package melvoRix.ui;

import com.solvavo.api.io.RawBytes;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

import java.util.Objects;

public class StorageLibrary extends JSLibrary {
   /**
    * Method-name fields start empty and are replaced in the static block; execute matches incoming
    * names against them by content.
    */
   private static String valuesName;
   private static String setName;
   private static String keysName;
   private static String hasName;
   private static String getAllName;
   private static String getName;
   private static String entriesName;
   private static String deleteName;
   private static String appendName;
   /**
    * Final, so it is assigned exactly once, as the last step of the static block.
    */
   public static final String libraryName;

   /**
    * Returns a one-element array holding the store's value for args[1]; a nil key is forwarded as
    * null rather than rejected.
    */
   private Object[] get2(Object[] args) {
      Object instance = args[0];
      if (instance == null || instance == LuaNil.nil) {
         return null;
      } else {
         if (args.length >= 2) {
            Object keyArg = args[1];
            // A key that is neither nil nor a String makes this cast throw ClassCastException, not
            // LuaError.
            String key = keyArg != null && keyArg != LuaNil.nil ? (String) args[1] : null;
            return new Object[]{((NameValueStore) args[0]).get(key)};
         } else {
            // The error text is rebuilt on each call; position index is shifted by (index * step)
            // ^ base, both taken from RandomSource.seed().
            short base = (short) (RandomSource.seed() ^ 0x949);
            short step = (short) (RandomSource.seed() ^ 0x2c67);
            int[] codePoints = new int[27];
            CodePointIterator iterator = new CodePointIterator("");

            // Decodes the error message
            int index;
            for (index = 0; iterator.hasNext(); ++index) {
               int codePoint = iterator.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               codePoints[index] = decoder.fromValue((index * step ^ base) + decoder.toValue(codePoint));
            }

            String message = new String(codePoints, 0, index);
            throw new LuaError(message, 108);
         }
      }
   }

   /**
    * Unlike get2, a nil instance gives {false} instead of null, so the caller gets a boolean
    * whenever the key slot is supplied or the instance is nil.
    */
   private Object[] has2(Object[] args) {
      boolean found = false;
      Object instance = args[0];
      if (instance != null && instance != LuaNil.nil) {
         if (args.length < 2) {
            throw new LuaError(KeyTable.decode("", (short) (ConstantSourceY.seed() ^ 0xffffbe76)), 108);
         }

         Object keyArg = args[1];
         String key = keyArg != null && keyArg != LuaNil.nil ? (String) args[1] : null;
         found = ((NameValueStore) args[0]).has(key);
      }

      return new Object[]{found};
   }

   /**
    * Same shape as get2, but it wraps the store's getAll result for the key.
    */
   private Object[] getAll2(Object[] args) {
      Object instance = args[0];
      if (instance == null || instance == LuaNil.nil) {
         return null;
      } else {
         if (args.length >= 2) {
            Object keyArg = args[1];
            String key = keyArg != null && keyArg != LuaNil.nil ? (String) args[1] : null;
            return new Object[]{((NameValueStore) args[0]).getAll(key)};
         } else {
            short mask = (short) (KeyProviderB.seed() ^ 0xffffd226);
            int[] codePoints = new int[27];
            CodePointIterator iterator = new CodePointIterator("");

            // Decodes the error message
            int index;
            for (index = 0; iterator.hasNext(); ++index) {
               int codePoint = iterator.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               int value = decoder.toValue(codePoint);
               // Since + binds tighter than ^, the key-table entry is XORed with (2 * mask +
               // index), and the code point value is then added; the table index wraps with the
               // modulo.
               codePoints[index] = decoder.fromValue((KeyTable.keys[index % KeyTable.keys.length] ^ mask + mask + index) + value);
            }

            String message = new String(codePoints, 0, index);
            throw new LuaError(message, 108);
         }
      }
   }

   /**
    * Needs only the instance slot; extra arguments are ignored.
    */
   private Object[] values2(Object[] args) {
      Object instance = args[0];
      if (instance == null || instance == LuaNil.nil) {
         return null;
      } else {
         return new Object[]{((NameValueStore) args[0]).values()};
      }
   }

   private Object[] entries2(Object[] args) {
      Object instance = args[0];
      if (instance == null || instance == LuaNil.nil) {
         return null;
      } else {
         return new Object[]{((NameValueStore) args[0]).entries()};
      }
   }

   /**
    * Requires instance, name and value; an optional fourth slot becomes extra. Nothing is
    * returned, so execute answers null for this method.
    */
   private void set2(Object[] args) {
      Object instance = args[0];
      // A nil instance makes the call a silent no-op, with no argument-count check.
      if (instance == null || instance == LuaNil.nil) {
      } else {
         if (args.length < 3) {
            throw new LuaError(MessageDecoder.decode("",
                    (short) (MaskSource.seed() ^ 0xffffb1d1), (short) (MaskSource.seed() ^ 0xffffa30b)), 108);
         }

         Object nameArg = args[1];
         String extra = null;
         String name = nameArg != null && nameArg != LuaNil.nil ? (String) args[1] : null;

         Object valueArg = args[2];
         String value = valueArg != null && valueArg != LuaNil.nil ? (String) args[2] : null;

         // Reading args[3] only when it exists keeps three-argument calls from indexing past the
         // array.
         if (args.length > 3) {
            Object extraArg = args[3];
            if (extraArg != null && extraArg != LuaNil.nil) {
               extra = (String) args[3];
            }
         }

         ((NameValueStore) args[0]).set(name, value, extra);
      }
   }

   /**
    * Wraps the store's keys in a one-element array, or returns null for a nil instance.
    */
   private Object[] keys2(Object[] args) {
      Object instance = args[0];
      if (instance == null || instance == LuaNil.nil) {
         return null;
      } else {
         return new Object[]{((NameValueStore) args[0]).keys()};
      }
   }

   /**
    * Needs instance and key; a nil key is forwarded to delete as null.
    */
   private void delete2(Object[] args) {
      Object instance = args[0];
      if (instance == null || instance == LuaNil.nil) {
      } else {
         if (args.length < 2) {
            throw new LuaError(KeyTable.unscramble("",
                    (short) (SeedProvider.seed() ^ 0x7ee)), 108);
         }

         Object keyArg = args[1];
         String key = keyArg != null && keyArg != LuaNil.nil ? (String) args[1] : null;
         ((NameValueStore) args[0]).delete(key);
      }
   }

   /**
    * Like set2 but calls append. A RawBytes value is stored through putRawBytes instead, and any
    * fourth argument is then ignored.
    */
   private void append2(Object[] args) {
      Object instance = args[0];
      if (instance == null || instance == LuaNil.nil) {
      } else {
         if (args.length >= 3) {
            Object nameArg = args[1];
            String extra = null;
            String name;
            if (nameArg != null && nameArg != LuaNil.nil) {
               name = (String) args[1];
            } else {
               name = null;
            }

            Object valueArg = args[2];
            String value;
            if (valueArg != null && valueArg != LuaNil.nil) {
               Object rawValue = args[2];
               // The RawBytes test must come before the String cast, which would otherwise throw
               // for byte values.
               if (rawValue instanceof RawBytes) {
                  ((NameValueStore) args[0]).putRawBytes(name, (RawBytes) rawValue);
                  return;
               }

               value = (String) rawValue;
            } else {
               value = null;
            }

            if (args.length > 3) {
               Object extraArg = args[3];
               if (extraArg != null && extraArg != LuaNil.nil) {
                  extra = (String) args[3];
               }
            }

            ((NameValueStore) args[0]).append(name, value, extra);
         } else {
            short base = (short) (ConstantSourceY.seed() ^ 0xffff94ae);
            short step = (short) (ConstantSourceY.seed() ^ 0xffff83fe);
            int[] codePoints = new int[27];
            CodePointIterator iterator = new CodePointIterator("");

            // Decodes the error message
            int index;
            for (index = 0; iterator.hasNext(); ++index) {
               int codePoint = iterator.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               // Here the term is subtracted: with + over ^, each value loses keys[i] ^ (index *
               // step + base).
               codePoints[index] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * step + base));
            }

            String message = new String(codePoints, 0, index);
            throw new LuaError(message, 108);
         }
      }
   }

   @Override
   public Object createInstance(Object[] args, long id) {
      // Ignores both arguments; each script object gets its own new empty store.
      return new NameValueStore();
   }

   @Override
   public Object[] execute(String methodName, Object[] args) {
      // Interning yields the canonical string, but Objects.equals compares content anyway, so the
      // match does not depend on identity.
      String name = methodName.intern();
      // Append, delete and set return nothing and fall through to the final null. The other
      // handlers return their own arrays. An unknown name throws LuaError 108 only after every
      // other name has been compared.
      if (Objects.equals(name, appendName)) {
         this.append2(args);
      } else {
         if (Objects.equals(name, deleteName)) {
            this.delete2(args);
         } else {
            if (Objects.equals(name, entriesName)) {
               return this.entries2(args);
            }

            if (Objects.equals(name, getName)) {
               return this.get2(args);
            }

            if (Objects.equals(name, getAllName)) {
               return this.getAll2(args);
            }

            if (Objects.equals(name, hasName)) {
               return this.has2(args);
            }

            if (Objects.equals(name, keysName)) {
               return this.keys2(args);
            }

            if (Objects.equals(name, setName)) {
               this.set2(args);
            } else {
               if (!Objects.equals(name, valuesName)) {
                  throw new LuaError(KeyTable.decipher("",
                          (short) (ConstantSourceY.seed() ^ 0xffffeced)), 108);
               }

               return this.values2(args);
            }
         }
      }

      return null;
   }

   @Override
   public String[] getMethods() {
      // Reports no method list, so the name checks in execute are the only place the supported
      // methods are enumerated.
      return null;
   }

   @Override
   public String getNameSpace() {
      return null;
   }

   // Resolves the exposed method names
   static {
      getName = "";
      hasName = "";
      getAllName = "";
      setName = "";
      valuesName = "";
      entriesName = "";
      deleteName = "";
      keysName = "";
      appendName = "";

      short base = (short) (ConstantSourceY.seed() ^ 0xffffa635);
      short offset = (short) (ConstantSourceY.seed() ^ 0xffffe1f7);
      int[] codePoints = new int[6];
      CodePointIterator iterator = new CodePointIterator("");

      int index;
      for (index = 0; iterator.hasNext(); ++index) {
         int codePoint = iterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // The shift (base + index) + offset grows by one per position. For example, with base 10
         // and offset 3, the code point at index 2 drops by 15.
         codePoints[index] = decoder.fromValue(decoder.toValue(codePoint) - (base + index) - offset);
      }

      valuesName = new String(codePoints, 0, index);
      setName = ReflectUtil.decodeString("", (short) (ConstantSourceY.seed() ^ 0xffff83f0));
      keysName = ReflectUtil.decodeChecked("", (short) (KeyProviderB.seed() ^ 0xffffe034));
      hasName = KeyTable.unmask("", (short) (ConstantSourceY.seed() ^ 0xffff81b8));

      base = (short) (ConstantSourceY.seed() ^ 0xffffda24);
      codePoints = new int[6];
      iterator = new CodePointIterator("");

      for (index = 0; iterator.hasNext(); ++index) {
         int codePoint = iterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // The shift is added here, and position index gets base + index. With base 5, the first
         // three values rise by 5, 6 and 7.
         codePoints[index] = decoder.fromValue(base + index + decoder.toValue(codePoint));
      }

      getAllName = new String(codePoints, 0, index);

      base = (short) (RandomSource.seed() ^ 0x746f);
      offset = (short) (RandomSource.seed() ^ 0x5fa);
      codePoints = new int[3];
      iterator = new CodePointIterator("");

      for (index = 0; iterator.hasNext(); ++index) {
         int codePoint = iterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // base + offset + index is added, so each later position is shifted one more than the
         // previous one.
         codePoints[index] = decoder.fromValue(base + index + decoder.toValue(codePoint) + offset);
      }

      getName = new String(codePoints, 0, index);
      entriesName = KeyTable.decode("", (short) (SeedProvider.seed() ^ 0x14e));
      deleteName = StringDecoder.decodeWithShift("", (short) (MaskSource.seed() ^ 0xffff8d2c));

      base = (short) (PcgRandom.seed() ^ 0xffffb17d);
      offset = (short) (PcgRandom.seed() ^ 0xffffe8d5);
      codePoints = new int[6];
      iterator = new CodePointIterator("");

      for (index = 0; iterator.hasNext(); ++index) {
         int codePoint = iterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // The shift (index * offset) ^ base is not linear in position; at index 0 it is just
         // base.
         codePoints[index] = decoder.fromValue((index * offset ^ base) + decoder.toValue(codePoint));
      }

      appendName = new String(codePoints, 0, index);
      // Set only after every method name, taking two separate seed-derived keys.
      libraryName = ReflectionHelper.decodeString("", (short) (KeyProviderKQ.seed() ^ 0x1768), (short) (KeyProviderKQ.seed() ^ 0x3ee));
   }
}
