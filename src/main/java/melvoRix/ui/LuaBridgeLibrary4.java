/*
 * Exposes an AR renderer widget to scripts as a library whose method names and namespace are
 * rebuilt from encoded text. execute compares the call name with each decoded name field and
 * checks that args[0] is the widget and that the other arguments have the expected shape. It then
 * calls one widget method, and a bad shape raises LuaError. The static initializer fills the name
 * fields that both execute and getMethods read.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;
import java.util.Vector;

public class LuaBridgeLibrary4 extends JSLibrary {
   public static String stopMethodName;
   public static String hideMethodName;
   public static String resumeMethodName;
   public static String setListMethodName;
   public static String setTableMethodName;
   public static String setCallbackMethodName;
   public static String setItemMethodName;
   public static String setNamespaceMethodName;
   public static String EMPTY;
   /**
    * Array returned by getMethods; it is filled at the end of the static initializer.
    */
   public static String[] methodNames;

   /**
    * Each branch casts args[0] to ArRendererWidget, so a wrong first argument fails with
    * ClassCastException. A LuaError with code 101 means the widget argument is missing, and one
    * with code 100 means the later arguments are malformed. A name that matches none of the fields
    * falls through to return null without any call.
    */
   @Override
   public Object[] execute(String s, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      String name = s.intern();
      int count;
      Object arg;
      // The setNamespace case needs args[1] to be a non-empty table whose first list element is
      // not nil. That element is cast to LuaTable and passed to addDefaultAnchors.
      if(Objects.equals(name, setNamespaceMethodName)) {
         count = args.length;
         String message = KeyTable.decodeMessage("", (short)(KeyProviderKQ.getKeyValue() ^ 0x1310));
         if(count >= 2) {
            arg = args[1];
            if(arg instanceof LuaTable) {
               count = ((LuaTable)arg).list.size();
               if(count <= 0) {
                  throw new LuaError(message, 100);
               }

               // list.get(0) is safe here because the size check above rejected an empty list.
               Object first = ((LuaTable)args[1]).list.get(0);
               if(first == LuaNil.nil) {
                  throw new LuaError(message, 100);
               }

               ((ArRendererWidget)args[0]).addDefaultAnchors((LuaTable)first);
               return null;
            }
         }

         throw new LuaError(message, 100);
      }

      // Reading the negation: the else branch further down handles setTableMethodName, and this
      // branch handles every other name.
      if(!Objects.equals(name, setTableMethodName)) {
         // The hideMethodName branch calls resume() on the widget.
         if(Objects.equals(name, hideMethodName)) {
            if(args.length < 1) {
               String message = ReflectUtil.decodeChecked("", (short)(KeyProviderKQ.getKeyValue() ^ 0x56e9));
               throw new LuaError(message, 101);
            }

            ((ArRendererWidget)args[0]).resume();
         } else if(Objects.equals(name, stopMethodName)) {
            if(args.length < 1) {
               String message = ReflectUtil.decodeString("", (short)(KeyProviderB.getKeyValue() ^ 0xffffe7aa));
               throw new LuaError(message, 101);
            }

            ((ArRendererWidget)args[0]).pause();
         } else {
            Vector list;
            if(Objects.equals(name, setListMethodName)) {
               count = args.length;
               String message = Reflector.getResourceAsStream("", (short)(KeyProviderKQ.getKeyValue() ^ 0x6713), (short)(KeyProviderKQ.getKeyValue() ^ 0x79e5));
               // setList needs at least three args, a table in args[1] with a non-empty list and a
               // Function in args[2]. The whole list and the function go to startAr.
               if(count >= 3) {
                  arg = args[1];
                  if(arg instanceof LuaTable && args[2] instanceof Function) {
                     list = ((LuaTable)arg).list;
                     if(list.size() <= 0) {
                        throw new LuaError(message, 100);
                     }

                     ((ArRendererWidget)args[0]).startAr(list, (Function)args[2]);
                     return null;
                  }
               }

               throw new LuaError(message, 100);
            }

            // resumeMethodName maps to prepareRenderer; only a missing widget argument raises an
            // error.
            if(Objects.equals(name, resumeMethodName)) {
               if(args.length < 1) {
                  short key = (short)(KeyProviderB.getKeyValue() ^ 0xffffa762);
                  short offset = (short)(KeyProviderB.getKeyValue() ^ 0xffffd2b0);
                  int[] chars = new int[69];
                  CodePointIterator iterator = new CodePointIterator("");
                  int length = 0;

                  while(iterator.hasNext()) {
                     int codePoint = iterator.nextCodePoint();
                     CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                     // Evaluates as shift - (key + i) + offset, so the subtracted amount grows by
                     // one for each position.
                     chars[length] = decoder.toCodeUnit(decoder.shiftOf(codePoint) - (key + length) + offset);
                     ++length;
                  }

                  String message = new String(chars, 0, length);
                  throw new LuaError(message, 101);
               }

               ((ArRendererWidget)args[0]).prepareRenderer();
            } else if(Objects.equals(name, setItemMethodName)) {
               count = args.length;
               String message = ReflectionUtil2.getResourceAsStream("", (short)(RandomSource.nextInt2() ^ 0xc70));
               Object item;
               if(count >= 2) {
                  item = args[1];
                  if(item instanceof LuaTable) {
                     count = ((LuaTable)item).list.size();
                     if(count <= 0) {
                        throw new LuaError(message, 100);
                     }

                     item = ((LuaTable)args[1]).list.get(0);
                     if(item == LuaNil.nil) {
                        throw new LuaError(message, 100);
                     }

                     ((ArRendererWidget)args[0]).addPrimaryAnchors((LuaTable)item);
                     return null;
                  }
               }

               throw new LuaError(message, 100);
            } else if(Objects.equals(name, setCallbackMethodName)) {
               count = args.length;
               String message = ReflectiveLauncher.getResourceAsStream("", (short)(KeyProviderKQ.getKeyValue() ^ 0x59d4), (short)(KeyProviderKQ.getKeyValue() ^ 0x6889));
               if(count >= 2) {
                  arg = args[1];
                  if(arg instanceof LuaTable) {
                     list = ((LuaTable)arg).list;
                     count = list.size();
                     if(count <= 0) {
                        throw new LuaError(message, 100);
                     }

                     Object first = ((LuaTable)args[1]).list.get(0);
                     if(first == LuaNil.nil) {
                        throw new LuaError(message, 100);
                     }

                     ((ArRendererWidget)args[0]).addSecondaryAnchors((LuaTable)first);
                     return null;
                  }
               }

               throw new LuaError(message, 100);
            }
         }

         return null;
      } else {
         // setTable needs only args[1] to be a table. The table itself, not its first element,
         // goes to initOnUiThread.
         if(args.length >= 2) {
            arg = args[1];
            if(arg instanceof LuaTable) {
               ((ArRendererWidget)args[0]).initOnUiThread((LuaTable)arg);
               return null;
            }
         }

         short key = (short)(PcgRandom.getSeedValue() ^ 0xffffb811);
         int[] chars = new int[84];
         CodePointIterator iterator = new CodePointIterator("");
         int length = 0;

         while(iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Subtracts 2*key + i from each shift; the 84-slot buffer bounds the message length.
            chars[length] = decoder.toCodeUnit(decoder.shiftOf(codePoint) - (key + key + length));
            ++length;
         }

         String message = new String(chars, 0, length);
         throw new LuaError(message, 100);
      }
   }

   @Override
   public String[] getMethods() {
      return methodNames;
   }

   /**
    * The namespace string is rebuilt on every call rather than cached.
    */
   @Override
   public String getNameSpace() {
      short base = (short)(PcgRandom.getSeedValue() ^ 0xffffa141);
      short offset = (short)(PcgRandom.getSeedValue() ^ 0xffffe8ac);
      int[] chars = new int[18];
      CodePointIterator iterator = new CodePointIterator("");
      int length = 0;

      while(iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // Each unit is shift + base + i - offset. For example, at index 2 it is shift + base + 2
         // - offset.
         int value = decoder.shiftOf(codePoint) + base + length;
         value -= offset;
         chars[length] = decoder.toCodeUnit(value);
         ++length;
      }

      return new String(chars, 0, length);
   }

   static {
      // Each name field holds a value before its decoding loop runs, and the loops below overwrite
      // it.
      setCallbackMethodName = "";
      hideMethodName = "";
      setListMethodName = "";
      stopMethodName = "";
      setTableMethodName = "";
      setItemMethodName = "";
      resumeMethodName = "";
      setNamespaceMethodName = "";

      // Method names are decoded at class load time.
      short stopKey = (short)(PcgRandom.getSeedValue() ^ 0xffff8341);
      short stopStep = (short)(PcgRandom.getSeedValue() ^ 0xffffcaec);
      int[] stopChars = new int[13];
      CodePointIterator stopIterator = new CodePointIterator("");
      int stopLength = 0;

      while(stopIterator.hasNext()) {
         int codePoint = stopIterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // Parsed as ((i * step) ^ key) + shift, since * binds tighter than ^ and the parentheses
         // group the XOR before the addition.
         stopChars[stopLength] = decoder.toCodeUnit((stopLength * stopStep ^ stopKey) + decoder.shiftOf(codePoint));
         ++stopLength;
      }

      stopMethodName = new String(stopChars, 0, stopLength);

      short hideKey = (short)(KeyVault.getCachedValue() ^ 0x485a);
      int[] hideChars = new int[14];
      CodePointIterator hideIterator = new CodePointIterator("");
      int hideLength = 0;

      while(hideIterator.hasNext()) {
         int codePoint = hideIterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // The subtracted amount is three times the key plus the index.
         hideChars[hideLength] = decoder.toCodeUnit(decoder.shiftOf(codePoint) - (hideKey + hideKey + hideKey + hideLength));
         ++hideLength;
      }

      hideMethodName = new String(hideChars, 0, hideLength);

      short resumeKey = (short)(KeyVault.getCachedValue() ^ 0x5f02);
      short resumeStep = (short)(KeyVault.getCachedValue() ^ 0x1227);
      int[] resumeChars = new int[20];
      CodePointIterator resumeIterator = new CodePointIterator("");
      int resumeLength = 0;

      while(resumeIterator.hasNext()) {
         int codePoint = resumeIterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // Evaluates as keys[i % n] ^ (i * step + key), subtracted from the shift, because ^ binds
         // looser than + and *.
         resumeChars[resumeLength] = decoder.toCodeUnit(decoder.shiftOf(codePoint) - (KeyTable.keys[resumeLength % KeyTable.keys.length] ^ resumeLength * resumeStep + resumeKey));
         ++resumeLength;
      }

      resumeMethodName = new String(resumeChars, 0, resumeLength);

      short setListKey = (short)(KeyVault.getCachedValue() ^ 0x6b17);
      short setListStep = (short)(KeyVault.getCachedValue() ^ 0x68ce);
      int[] setListChars = new int[21];
      CodePointIterator setListIterator = new CodePointIterator("");
      int setListLength = 0;

      while(setListIterator.hasNext()) {
         int codePoint = setListIterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         int shift = decoder.shiftOf(codePoint);
         // The XOR operand is 2*key + i*step. The masked key table entry is then added to the
         // shift.
         setListChars[setListLength] = decoder.toCodeUnit((KeyTable.keys[setListLength % KeyTable.keys.length] ^ setListKey + setListKey + setListLength * setListStep) + shift);
         ++setListLength;
      }

      setListMethodName = new String(setListChars, 0, setListLength);
      // These three names come from separate helper decoders rather than inline loops.
      setTableMethodName = ReflectionUtil2.decode("", (short)(RandomSource.nextInt2() ^ 0xdf1));
      setCallbackMethodName = KeyTable.decodeString("", (short)(PcgRandom.getSeedValue() ^ 0xffff876d));
      setItemMethodName = StringDecoder.decode("", (short)(KeyVault.getCachedValue() ^ 0x220c), (short)(KeyVault.getCachedValue() ^ 0x4530));

      short namespaceKey = (short)(KeyVault.getCachedValue() ^ 0x262d);
      short namespaceStep = (short)(KeyVault.getCachedValue() ^ 0x6c21);
      int[] namespaceChars = new int[3];
      CodePointIterator namespaceIterator = new CodePointIterator("");
      int namespaceLength = 0;

      while(namespaceIterator.hasNext()) {
         int codePoint = namespaceIterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // Parsed as (i * step) ^ key. The 3-slot buffer allows at most three code units.
         namespaceChars[namespaceLength] = decoder.toCodeUnit(decoder.shiftOf(codePoint) - (namespaceLength * namespaceStep ^ namespaceKey));
         ++namespaceLength;
      }

      setNamespaceMethodName = new String(namespaceChars, 0, namespaceLength);

      short emptyBase = (short)(KeyProviderKQ.getKeyValue() ^ 0x3690);
      short emptyOffset = (short)(KeyProviderKQ.getKeyValue() ^ 0x11d3);
      int[] emptyChars = new int[4];
      CodePointIterator emptyIterator = new CodePointIterator("");
      int emptyLength = 0;

      while(emptyIterator.hasNext()) {
         int codePoint = emptyIterator.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // Each unit is base + i + shift + offset, all added together.
         emptyChars[emptyLength] = decoder.toCodeUnit(emptyBase + emptyLength + decoder.shiftOf(codePoint) + emptyOffset);
         ++emptyLength;
      }

      EMPTY = new String(emptyChars, 0, emptyLength);
      // Holds four of the eight decoded names: setNamespace, setTable, hide and stop, in that
      // order.
      methodNames = new String[]{setNamespaceMethodName, setTableMethodName, hideMethodName, stopMethodName};
   }
}
