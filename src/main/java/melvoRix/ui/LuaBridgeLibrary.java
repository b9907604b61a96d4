/*
 * Exposes native functions to script code and hands out a set of related script libraries. Script
 * calls arrive through execute, which passes the function name and arguments to dispatchCall; that
 * method compares the name against a series of computed strings and runs the first branch that
 * matches. The branches start or stop a DialogHolder, compute a numeric status from KonyMain.ey,
 * validate an options table and post its callback, or forward to PlaybackController. Static
 * factory methods build the other Library objects. The static initializer fills the text fields,
 * which the package-private getters return.
 */
package melvoRix.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Hashtable;
import java.util.Objects;

/**
 * Registered with the script runtime under the name returned by getNameSpace; every script call is
 * routed through execute.
 */
public class LuaBridgeLibrary extends JSLibrary {
   public static final int MINUS_ONE = -1;
   public static final int ZERO = 0;
   public static final int ONE = 1;
   /**
    * Final with no initializer, so it is assigned once, at the last step of the static
    * initializer.
    */
   public static final String text38;
   /**
    * These initializers run before the static block because Java runs static initializers in
    * textual order. The block then overwrites each text field with its computed value. Moving the
    * block above these declarations would let these initializers overwrite the computed values.
    */
   private static String text1 = "";
   private static String text2 = "";
   private static String text3 = "";
   private static String text4 = "";
   private static String text5 = "";
   private static String text6 = "";
   private static String text7 = "";
   private static String text8 = "";
   private static String text9 = "";
   private static String text10 = "";
   private static String text11 = "";
   private static String text12 = "";
   private static String text13 = "";
   private static String text14 = "";
   private static String text15 = "";
   private static String text16 = "";
   private static String text17 = "";
   private static String text18 = "";
   private static String text19 = "";
   private static String text20 = "";
   private static String text21 = "";
   private static String text22 = "";
   private static String text23 = "";
   private static String text24 = "";
   private static String text25 = "";
   private static String text26 = "";
   private static String text27 = "";
   private static String text28 = "";
   private static String text29 = "";
   private static String text30 = "";
   private static String text31 = "";
   private static String text32 = "";
   private static String text33 = "";
   private static String text34 = "";
   private static String text35 = "";
   private static String text36 = "";
   /**
    * Unlike the other text fields, this one is public and non-final, so code outside this class
    * can replace the value the static initializer sets.
    */
   public static String text37 = "";
   Object handle;
   /**
    * Set from the constructor argument or, in the no-argument constructor, from
    * KonyMain.getActContext() at construction time.
    */
   private Context context;

   /**
    * Takes its Context from KonyMain.getActContext() when the object is built, so any later change
    * there is not seen by this instance.
    */
   public LuaBridgeLibrary() {
      this.handle = null;
      this.context = KonyMain.getActContext();
   }

   public LuaBridgeLibrary(Context context) {
      this.handle = null;
      this.context = context;
   }

   /**
    * The getters are listed in no numeric order. Calling any of them first forces class
    * initialization, so each returns the value the static initializer assigned.
    */
   static String getText16() {
      return text16;
   }

   static String getText14() {
      return text14;
   }

   static String getText1() {
      return text1;
   }

   static String getText36() {
      return text36;
   }

   static String getText11() {
      return text11;
   }

   static String getText20() {
      return text20;
   }

   static String getText13() {
      return text13;
   }

   static String getText17() {
      return text17;
   }

   static String getText7() {
      return text7;
   }

   static String getText5() {
      return text5;
   }

   static String getText22() {
      return text22;
   }

   static String getText9() {
      return text9;
   }

   /**
    * Each factory builds a new instance on every call and caches nothing, so callers must keep the
    * object if they need the same one again.
    */
   public static Library createLibrary() {
      return new CoreLibrary();
   }

   /**
    * Despite the name, this creates a new ServiceLibrary on each call rather than returning a
    * shared instance.
    */
   public static Library getInstance() {
      return new ServiceLibrary();
   }

   static String getText35() {
      return text35;
   }

   static String getText10() {
      return text10;
   }

   static String getText34() {
      return text34;
   }

   static String getText8() {
      return text8;
   }

   static String getText30() {
      return text30;
   }

   static String getText2() {
      return text2;
   }

   static String getText21() {
      return text21;
   }

   static String getText18() {
      return text18;
   }

   static String getText27() {
      return text27;
   }

   static String getText31() {
      return text31;
   }

   static String getText3() {
      return text3;
   }

   /**
    * Returns a new ActionInvoker with no arguments; the caller owns the instance.
    */
   public static Library newActionInvoker() {
      return new ActionInvoker();
   }

   static String getText32() {
      return text32;
   }

   static String getText4() {
      return text4;
   }

   static String getText15() {
      return text15;
   }

   static String getText25() {
      return text25;
   }

   static String getText24() {
      return text24;
   }

   static String getText12() {
      return text12;
   }

   static String getText33() {
      return text33;
   }

   static String getText6() {
      return text6;
   }

   /**
    * Returns a new UtilityLibrary on each call.
    */
   public static Library newLibrary() {
      return new UtilityLibrary();
   }

   public static Library newCallDispatcher() {
      return new CallDispatcher();
   }

   static String getText26() {
      return text26;
   }

   /**
    * Builds a SupportLibrary even though the method name differs from the class name.
    */
   public static Library newVdLibrary() {
      return new SupportLibrary();
   }

   static String getText29() {
      return text29;
   }

   static String getText19() {
      return text19;
   }

   static String getText23() {
      return text23;
   }

   public static Library newDeferredTarget() {
      return new DeferredTarget();
   }

   /**
    * A fresh ScriptHost per call; no state is shared between returned hosts through this class.
    */
   public static Library newScriptHost() {
      return new ScriptHost();
   }

   public static Library newExtensionLibrary() {
      return new ExtensionLibrary();
   }

   /**
    * Computes nineteen strings in a fixed order and passes them by position to the ScriptHandler
    * constructor. Reordering any two computations, or any two arguments, changes which value
    * ScriptHandler receives in that slot. The key and mix locals are reused, and each loop sets
    * its key just before it runs.
    */
   public static Library newScriptHandler() {
      // The XOR result is cast to short, so only its low 16 bits are kept, and the value is
      // sign-extended when used in int arithmetic. key and mix can therefore be negative.
      short key = (short)(KeyMask.value() ^ 0xffffca7a);
      short mix = (short)(KeyMask.value() ^ 0xfffff2b8);
      // The array size caps how many code points this loop can write. A reader yielding more than
      // six would throw ArrayIndexOutOfBoundsException.
      int[] codes = new int[6];
      CodePointReader reader = new CodePointReader("");
      int index;
      // index counts filled slots and doubles as the position term in the shift, so the first code
      // point is shifted with index 0.
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Each code point goes through its own CharMapper: to an index, shifted, then back. The
         // shift here is mix minus (key + index). For example, with key 10 and mix 4, the code
         // point at index 2 moves by 4 - 12 = -8.
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + index) + mix);
      }
      // Only the first index slots are used, so unfilled trailing array entries never reach the
      // string.
      String value1 = new String(codes, 0, index);
      String value2 = SingleKeyDecoder.decodeMixed("", (short)(KeySalt.value() ^ 0xffffc3c8));
      String value3 = TwinKeyDecoder.decode("", (short)(KeyShift.value() ^ 0x22ea), (short)(KeyShift.value() ^ 0x7e3a));
      String value4 = DualKeyDecoder.decodeMixed("", (short)(KeyMask.value() ^ 0xfffffdf3), (short)(KeyMask.value() ^ 0xfffff48e));
      String value5 = TableDecoder.decodeShifted("", (short)(KeyShift.value() ^ 0x3a9e));
      // Only key is reset here. This loop does not use mix, so the earlier mix value has no effect
      // on value6.
      key = (short)(KeyBias.value() ^ 0xffffaa06);
      codes = new int[8];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // The shift is key XOR index. For example, with key 6, index 1 adds 7 and index 2 adds 4,
         // so the offset does not grow steadily with position.
         codes[index] = mapper.fromIndex((key ^ index) + mapper.toIndex(codePoint));
      }
      String value6 = new String(codes, 0, index);
      String value7 = MatchedKeyDecoder.decode("", (short)(KeySeed.value() ^ 0xffffc0e5), (short)(KeySeed.value() ^ 0xffffb617));
      key = (short)(KeyMask.value() ^ 0xffffd331);
      mix = (short)(KeyMask.value() ^ 0xffffad1b);
      codes = new int[15];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Java precedence makes this table[index % length] XOR ((index * mix) + key), and the
         // total is subtracted. The modulo wraps around the table, so with a table of length 8,
         // index 9 reuses table[1].
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (TableDecoder.table[index % TableDecoder.table.length] ^ index * mix + key));
      }
      String value8 = new String(codes, 0, index);
      String value9 = TableDecoder.decodeXor("", (short)(KeyShift.value() ^ 0x3831));
      key = (short)(KeySalt.value() ^ 0xffff9a38);
      mix = (short)(KeySalt.value() ^ 0xffffdec1);
      codes = new int[17];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Parsed as (index * mix) XOR key, added to the mapped index. At index 0 the shift is
         // just key.
         codes[index] = mapper.fromIndex((index * mix ^ key) + mapper.toIndex(codePoint));
      }
      String value10 = new String(codes, 0, index);
      key = (short)(KeyOffset.value() ^ 0x1d7f);
      codes = new int[18];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         int mapped = mapper.toIndex(codePoint);
         // Addition binds tighter than XOR, so the table entry is XORed with (key + key + index)
         // before mapped is added.
         codes[index] = mapper.fromIndex((TableDecoder.table[index % TableDecoder.table.length] ^ key + key + index) + mapped);
      }
      String value11 = new String(codes, 0, index);
      String value12 = TableDecoder.decodeAdditive("", (short)(KeyBase.value() ^ 0x746c));
      key = (short)(KeyMask.value() ^ 0xffffbda6);
      mix = (short)(KeyMask.value() ^ 0xffffe85a);
      codes = new int[13];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Both key and mix are added along with index, so the shift is key + mix at position 0
         // and rises by one per position.
         codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint) + mix);
      }
      String value13 = new String(codes, 0, index);
      key = (short)(KeyBase.value() ^ 0x2e90);
      codes = new int[11];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // A plain rising shift of key + index.
         codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint));
      }
      String value14 = new String(codes, 0, index);
      String value15 = TableDecoder.decode("", (short)(KeyPad.value() ^ 0x45e8));
      key = (short)(KeyMask.value() ^ 0xffff831b);
      codes = new int[10];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // The key is counted three times: with key 5, index 0 shifts by 15 and index 1 by 16.
         codes[index] = mapper.fromIndex(key + key + key + index + mapper.toIndex(codePoint));
      }
      String value16 = new String(codes, 0, index);
      String value17 = ShortKeyDecoder.decode("", (short)(KeyOffset.value() ^ 0x3f4b));
      String value18 = PairKeyDecoder.decode("", (short)(KeySalt.value() ^ 0xffffe161), (short)(KeySalt.value() ^ 0xffff97c7));
      key = (short)(KeySeed.value() ^ 0xffffa8eb);
      mix = (short)(KeySeed.value() ^ 0xffff81f3);
      codes = new int[13];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Same formula as the first loop, with a different key and mix: mix - (key + index).
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + index) + mix);
      }
      String value19 = new String(codes, 0, index);
      // The argument order must match ScriptHandler's constructor parameters exactly, since all
      // nineteen are Strings and a swap would not be caught at compile time.
      return new ScriptHandler(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19);
   }

   public static Library newHWLibrary() {
      return new DeviceLibrary();
   }

   public static Library newPlatformLibrary() {
      return new PlatformLibrary();
   }

   // Routes a call from script code by its function name.
   private Object[] dispatchCall(String name, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // A null name throws NullPointerException here. All comparisons below use Objects.equals, so
      // they match by content whether or not the string is interned.
      name = name.intern();
      // The first candidate name and the tag are computed before any branching. The tag is reused
      // as the second log argument in every branch below.
      boolean firstMatch = Objects.equals(name, SingleKeyDecoder.decodeMixed("", (short)(KeyPad.value() ^ 0x781b)));
      String tag = TwinKeyDecoder.decode("", (short)(KeySeed.value() ^ 0xffffa906), (short)(KeySeed.value() ^ 0xffffe477));
      short key;
      short mix;
      int[] codes;
      CodePointReader reader;
      int index;
      Object result;
      // The start branch: DialogHolder is configured with the raw argument array before start, so
      // configure must see the arguments first. Returns null to the script.
      if (firstMatch) {
         DialogHolder holder = DialogHolder.getInstance();
         holder.configure(args);
         holder.start();
         // Message.obtain takes an instance from Android's message pool instead of allocating a
         // new one.
         Message message = Message.obtain();
         message.what = 6;
         // Posting with sendMessageAtFrontOfQueue puts the what-6 message ahead of messages
         // already queued there, rather than at the end.
         KonyMain.wg().sendMessageAtFrontOfQueue(message);
         key = (short)(KeyOffset.value() ^ 0x1164);
         mix = (short)(KeyOffset.value() ^ 0x5ad9);
         codes = new int[22];
         reader = new CodePointReader("");
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint) - mix);
         }
         // Logged at level 1 after the dialog work, so a failure in configure or start skips this
         // entry.
         KonyApplication.yg().log(1, tag, new String(codes, 0, index));
         result = null;
      } else {
         key = (short)(KeyBase.value() ^ 0x7d50);
         codes = new int[20];
         reader = new CodePointReader("");
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromIndex(key + key + index + mapper.toIndex(codePoint));
         }
         // The stop branch calls stop on the same DialogHolder instance the start branch
         // configured, then returns null.
         if (Objects.equals(name, new String(codes, 0, index))) {
            DialogHolder.getInstance().stop();
            key = (short)(KeySeed.value() ^ 0xffff97ec);
            codes = new int[25];
            reader = new CodePointReader("");
            for(index = 0; reader.hasNext(); ++index) {
               int codePoint = reader.next();
               CharMapper mapper = CharMapper.forCodePoint(codePoint);
               codes[index] = mapper.fromIndex((key ^ index) + mapper.toIndex(codePoint));
            }
            KonyApplication.yg().log(1, tag, new String(codes, 0, index));
            result = null;
         } else if (Objects.equals(name, MatchedKeyDecoder.decode("", (short)(KeyShift.value() ^ 0xd6d), (short)(KeyShift.value() ^ 0x1e38)))) {
            // args[0] is read before any check. A null or empty argument array throws here, before
            // the status is computed.
            KonyApplication.yg().log(0, tag, BiKeyDecoder.decode("", (short)(KeyPad.value() ^ 0xe29), (short)(KeyPad.value() ^ 0x57d7)) + args[0]);
            // The script nil value becomes Java null before it is passed to KonyMain.ey; any other
            // value is passed as its toString form.
            String value = args[0] != LuaNil.nil ? args[0].toString() : null;
            // Starts at -1.0 and becomes 0.0 only when KonyMain.ey returns true. The array is
            // returned directly, bypassing the wrapping at the end of the method.
            Object[] response = new Object[]{new Double(-1.0)};
            if (KonyMain.ey(value)) {
               response = new Object[]{new Double(0.0)};
            }

            key = (short)(KeySeed.value() ^ 0xffffa04e);
            codes = new int[12];
            reader = new CodePointReader("");
            for(index = 0; reader.hasNext(); ++index) {
               int codePoint = reader.next();
               CharMapper mapper = CharMapper.forCodePoint(codePoint);
               codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + index));
            }
            KonyApplication.yg().log(1, tag, new String(codes, 0, index));
            // Returning here skips the shared result handling, so the script gets the one-element
            // status array itself.
            return response;
         } else if (Objects.equals(name, DualKeyDecoder.decode("", (short)(KeyShift.value() ^ 0x513c), (short)(KeyShift.value() ^ 0x6b00)))) {
            // Follows the same flow as the previous branch under a different name and log text:
            // nil becomes null, then -1.0 or 0.0 depending on KonyMain.ey.
            KonyApplication.yg().log(0, tag, DualKeyDecoder.decodeSingle("", (short)(KeyBias.value() ^ 0xffff9723)) + args[0]);
            String value = args[0] != LuaNil.nil ? args[0].toString() : null;
            Object[] response = new Object[]{new Double(-1.0)};
            if (KonyMain.ey(value)) {
               response = new Object[]{new Double(0.0)};
            }

            KonyApplication.yg().log(1, tag, TableDecoder.decodeAdditive("", (short)(KeySeed.value() ^ 0xffffbd22)));
            return response;
         } else {
            // Computes the name for the options-table branch; the shift is key + index + mix.
            key = (short)(KeyBase.value() ^ 0x7422);
            mix = (short)(KeyBase.value() ^ 0x7832);
            codes = new int[12];
            reader = new CodePointReader("");
            for(index = 0; reader.hasNext(); ++index) {
               int codePoint = reader.next();
               CharMapper mapper = CharMapper.forCodePoint(codePoint);
               codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint) + mix);
            }
            if (Objects.equals(name, new String(codes, 0, index))) {
               // The same error tag is used for the three validation failures below; only the code
               // and message differ.
               String errorTag = TableDecoder.decodeOffset("", (short)(KeyBias.value() ^ 0xffffae6d));
               // A null argument array raises error code 101. An empty array is not caught by this
               // check, and reading args[0] then throws ArrayIndexOutOfBoundsException.
               if (args == null) {
                  String errorMessage = TwinKeyDecoder.decode("", (short)(KeyOffset.value() ^ 0x305b), (short)(KeyOffset.value() ^ 0x72f));
                  throw new LuaError(101, errorTag, errorMessage);
               }

               Object options = args[0];
               // Anything that is not a LuaTable, including the nil value, raises error code 100.
               if (!(options instanceof LuaTable)) {
                  key = (short)(KeyBias.value() ^ 0xfffff686);
                  codes = new int[61];
                  reader = new CodePointReader("");
                  for(index = 0; reader.hasNext(); ++index) {
                     int codePoint = reader.next();
                     CharMapper mapper = CharMapper.forCodePoint(codePoint);
                     codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (TableDecoder.table[index % TableDecoder.table.length] ^ key + index));
                  }
                  String errorMessage = new String(codes, 0, index);
                  throw new LuaError(100, errorTag, errorMessage);
               }

               // Reads the table's backing Hashtable directly; the lookups below use string keys.
               Hashtable map = ((LuaTable)options).map;
               key = (short)(KeyShift.value() ^ 0x17b7);
               codes = new int[3];
               reader = new CodePointReader("");
               for(index = 0; reader.hasNext(); ++index) {
                  int codePoint = reader.next();
                  CharMapper mapper = CharMapper.forCodePoint(codePoint);
                  codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + index));
               }
               String valueKey = new String(codes, 0, index);
               String optionValue;
               // The value is looked up twice and converted with toString, so a non-string entry
               // is accepted in its string form.
               if (map.get(valueKey) != null) {
                  optionValue = map.get(valueKey).toString();
               } else {
                  optionValue = null;
               }

               // A missing entry raises error code 102. Across this branch, 101 means no
               // arguments, 100 a wrong argument type, and 102 a missing required field.
               if (optionValue == null) {
                  key = (short)(KeyOffset.value() ^ 0x1ede);
                  mix = (short)(KeyOffset.value() ^ 0x5252);
                  codes = new int[64];
                  reader = new CodePointReader("");
                  for(index = 0; reader.hasNext(); ++index) {
                     int codePoint = reader.next();
                     CharMapper mapper = CharMapper.forCodePoint(codePoint);
                     codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + index) + mix);
                  }
                  String errorMessage = new String(codes, 0, index);
                  throw new LuaError(102, errorTag, errorMessage);
               }

               // The mapping here is the reverse of the two earlier branches: KonyMain.ey true
               // gives -1 and false gives 0, while those branches return 0.0 on true.
               int status = KonyMain.ey(optionValue) ? -1 : 0;
               key = (short)(KeyBias.value() ^ 0xffff9e50);
               codes = new int[8];
               reader = new CodePointReader("");
               for(index = 0; reader.hasNext(); ++index) {
                  int codePoint = reader.next();
                  CharMapper mapper = CharMapper.forCodePoint(codePoint);
                  codes[index] = mapper.fromIndex(key + key + key + index + mapper.toIndex(codePoint));
               }
               String callbackKey = new String(codes, 0, index);
               // The callback is optional; without it, validation still runs and the method
               // returns null. A present value that is not a Function throws ClassCastException at
               // the cast.
               if (map.get(callbackKey) != null) {
                  Function callback = (Function)map.get(callbackKey);
                  Message message = Message.obtain();
                  Bundle bundle = new Bundle();
                  // The status travels in the Bundle as a boxed Integer; the callback itself rides
                  // in message.obj with what set to 1.
                  bundle.putSerializable(ShortKeyDecoder.decode("", (short)(KeyPad.value() ^ 0x1f3)), new Integer(status));
                  message.setData(bundle);
                  message.what = 1;
                  message.obj = callback;
                  // sendMessage appends to the queue, so the callback runs after this call
                  // returns, not inside it.
                  KonyMain.wg().sendMessage(message);
               }

               KonyApplication.yg().log(1, tag, PairKeyDecoder.decode("", (short)(KeyBias.value() ^ 0xffff89a2), (short)(KeyBias.value() ^ 0xffffaa55)));
               result = null;
            } else {
               key = (short)(KeyPad.value() ^ 0x133);
               mix = (short)(KeyPad.value() ^ 0x1d78);
               codes = new int[5];
               reader = new CodePointReader("");
               for(index = 0; reader.hasNext(); ++index) {
                  int codePoint = reader.next();
                  CharMapper mapper = CharMapper.forCodePoint(codePoint);
                  codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint) - mix);
               }
               // The playback branch logs before and after PlaybackController.process. Its return
               // value, if not null, is wrapped in a one-element array at the end.
               if (Objects.equals(name, new String(codes, 0, index))) {
                  KonyApplication.yg().log(1, tag, TableDecoder.decodeShifted("", (short)(KeyShift.value() ^ 0x31f0)));
                  // Like the other logging branches, reading args[0] here throws for a null or
                  // empty argument array.
                  KonyApplication.yg().log(0, tag, SingleKeyDecoder.decode("", (short)(KeyOffset.value() ^ 0x22ab)) + args[0]);
                  result = PlaybackController.process(args);
                  KonyApplication.yg().log(1, tag, MatchedKeyDecoder.decode("", (short)(KeyOffset.value() ^ 0x426e), (short)(KeyOffset.value() ^ 0x23de)));
               } else {
                  key = (short)(KeyBias.value() ^ 0xfffff022);
                  mix = (short)(KeyBias.value() ^ 0xffff8f25);
                  codes = new int[12];
                  reader = new CodePointReader("");
                  for(index = 0; reader.hasNext(); ++index) {
                     int codePoint = reader.next();
                     CharMapper mapper = CharMapper.forCodePoint(codePoint);
                     codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (TableDecoder.table[index % TableDecoder.table.length] ^ index * mix + key));
                  }
                  // The cancel branch returns null. A name that matches none of the candidates
                  // also lands here and returns null without raising an error.
                  if (Objects.equals(name, new String(codes, 0, index))) {
                     PlaybackController.cancel(args);
                  }
                  result = null;
               }
            }
         }
      }

      // A null result yields null, not an empty array. Any other result is returned as a
      // single-element array.
      if (result == null) {
         return null;
      } else {
         Object[] wrapped = new Object[]{result};
         return wrapped;
      }
   }

   static String getText28() {
      return text28;
   }

   @Override
   public Object[] execute(String name, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Forwards unchanged, so every script call goes through the same name matching, and
      // dispatchCall's exceptions propagate to the caller.
      return this.dispatchCall(name, args);
   }

   @Override
   public String getNameSpace() {
      // Recomputed on every call with no caching, each time producing a new String of at most six
      // code points.
      short key = (short)(KeySalt.value() ^ 0xffffb3b0);
      int[] codes = new int[6];
      CodePointReader reader = new CodePointReader("");
      int index;
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + index));
      }
      return new String(codes, 0, index);
   }

   // Decodes the string constants once when the class is loaded.
   static {
      // These locals are shared by every computation below; each step resets key, and mix when it
      // needs it, before its loop.
      short key;
      short mix;
      int[] codes;
      CodePointReader reader;
      int index;

      // Shift is (index * mix) XOR key, subtracted from the mapped index; at index 0 it reduces to
      // key.
      key = (short)(KeySeed.value() ^ 0xffffb963);
      mix = (short)(KeySeed.value() ^ 0xffffd288);
      codes = new int[5];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (index * mix ^ key));
      }

      // text37 is assigned first. The assignment order does not follow the field numbers, and no
      // computation below reads an earlier result.
      text37 = new String(codes, 0, index);
      key = (short)(KeyMask.value() ^ 0xffffe355);
      codes = new int[7];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Precedence makes this table[index % length] XOR (key + index); the table index wraps
         // around the table length.
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (TableDecoder.table[index % TableDecoder.table.length] ^ key + index));
      }

      text1 = new String(codes, 0, index);
      key = (short)(KeySalt.value() ^ 0xffffc4ca);
      mix = (short)(KeySalt.value() ^ 0xffff8044);
      codes = new int[4];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + index) + mix);
      }

      text2 = new String(codes, 0, index);
      // Some fields come from helper decoders given two keys derived from the same source value,
      // rather than from an inline loop.
      text3 = PairKeyDecoder.decode("", (short)(KeyBias.value() ^ 0xfffffaaf), (short)(KeyBias.value() ^ 0xffff8466));
      key = (short)(KeyOffset.value() ^ 0x4903);
      codes = new int[16];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Subtracts key XOR index, the reverse direction of the additive XOR loops above.
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key ^ index));
      }

      text4 = new String(codes, 0, index);
      key = (short)(KeyBias.value() ^ 0xffffd673);
      codes = new int[13];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Adds three times the key plus index: with key 2, index 3 shifts by 9.
         codes[index] = mapper.fromIndex(key + key + key + index + mapper.toIndex(codePoint));
      }

      text5 = new String(codes, 0, index);
      text6 = TableDecoder.decode("", (short)(KeySeed.value() ^ 0xffff877c));
      key = (short)(KeyMask.value() ^ 0xffff9454);
      codes = new int[20];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // The array has room for twenty code points, enough for the longest result any of these
         // loops writes into it.
         codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint));
      }

      text7 = new String(codes, 0, index);
      key = (short)(KeySeed.value() ^ 0xffffad5c);
      mix = (short)(KeySeed.value() ^ 0xffff9e59);
      codes = new int[8];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint) + mix);
      }

      text8 = new String(codes, 0, index);
      text9 = TableDecoder.decodeAdditive("", (short)(KeyShift.value() ^ 0x15e9));
      key = (short)(KeyOffset.value() ^ 0x1149);
      codes = new int[8];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         int mapped = mapper.toIndex(codePoint);
         // mapped is read before the shift, then added after table XOR (key + key + index) is
         // computed.
         codes[index] = mapper.fromIndex((TableDecoder.table[index % TableDecoder.table.length] ^ key + key + index) + mapped);
      }

      text10 = new String(codes, 0, index);
      text11 = DualKeyDecoder.decode("", (short)(KeyMask.value() ^ 0xffffd4cb), (short)(KeyMask.value() ^ 0xffffb8d6));
      text12 = TableDecoder.decodeXor("", (short)(KeyMask.value() ^ 0xffffa686));
      key = (short)(KeySalt.value() ^ 0xffffed42);
      mix = (short)(KeySalt.value() ^ 0xffffbcac);
      codes = new int[17];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (TableDecoder.table[index % TableDecoder.table.length] ^ index * mix + key));
      }

      text13 = new String(codes, 0, index);
      key = (short)(KeySalt.value() ^ 0xffffc491);
      mix = (short)(KeySalt.value() ^ 0xffffeefa);
      codes = new int[9];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         int mapped = mapper.toIndex(codePoint);
         // With mix as well, this is table[index % length] XOR (key + key + index * mix), plus the
         // mapped index.
         codes[index] = mapper.fromIndex((TableDecoder.table[index % TableDecoder.table.length] ^ key + key + index * mix) + mapped);
      }

      text14 = new String(codes, 0, index);
      text15 = SingleKeyDecoder.decode("", (short)(KeyBias.value() ^ 0xffffba57));
      key = (short)(KeyPad.value() ^ 0x7a06);
      codes = new int[9];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(key + key + index + mapper.toIndex(codePoint));
      }

      text16 = new String(codes, 0, index);
      // key and mix come from the same base value XORed with different constants, so key - mix in
      // the formula below depends on both constants.
      key = (short)(KeyBase.value() ^ 0xb34);
      mix = (short)(KeyBase.value() ^ 0xb2a);
      codes = new int[34];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // The net shift is key - mix + index: it equals key - mix at index 0 and grows by one
         // each step.
         codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint) - mix);
      }

      text17 = new String(codes, 0, index);
      key = (short)(KeyOffset.value() ^ 0x31b3);
      mix = (short)(KeyOffset.value() ^ 0x1493);
      codes = new int[23];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Same formula as text37's loop, with its own key and mix and room for twenty-three code
         // points.
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (index * mix ^ key));
      }

      text18 = new String(codes, 0, index);
      key = (short)(KeyOffset.value() ^ 0x7e5);
      codes = new int[16];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (TableDecoder.table[index % TableDecoder.table.length] ^ key + index));
      }

      text19 = new String(codes, 0, index);
      // Two-key helper decoders supply text20 and text21; their output length is not bounded by a
      // local array here.
      text20 = SplitKeyDecoder.decode("", (short)(KeyOffset.value() ^ 0x25e7), (short)(KeyOffset.value() ^ 0x6e70));
      text21 = PairKeyDecoder.decode("", (short)(KeyPad.value() ^ 0x19af), (short)(KeyPad.value() ^ 0x2f7b));
      key = (short)(KeyShift.value() ^ 0x54fb);
      codes = new int[15];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Subtractive XOR shift again: with key 6, index 1 removes 7.
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key ^ index));
      }

      text22 = new String(codes, 0, index);
      key = (short)(KeyOffset.value() ^ 0x495c);
      codes = new int[14];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(key + key + key + index + mapper.toIndex(codePoint));
      }

      text23 = new String(codes, 0, index);
      key = (short)(KeyShift.value() ^ 0x2ffa);
      codes = new int[16];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Subtracts key + key + index: with key 3, index 0 removes 6 and index 2 removes 8.
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + index));
      }

      text24 = new String(codes, 0, index);
      key = (short)(KeyBase.value() ^ 0x5e41);
      codes = new int[8];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint));
      }

      text25 = new String(codes, 0, index);
      // A separate helper, DoubleKeyDecoder, supplies text26; any decoder class in these calls can
      // be swapped only if the key pair passed with it is recomputed to match.
      text26 = DoubleKeyDecoder.decode("", (short)(KeyShift.value() ^ 0x6955), (short)(KeyShift.value() ^ 0x3e09));
      key = (short)(KeyOffset.value() ^ 0xb41);
      codes = new int[7];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + index));
      }

      text27 = new String(codes, 0, index);
      key = (short)(KeyBase.value() ^ 0x4e59);
      codes = new int[20];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         int mapped = mapper.toIndex(codePoint);
         // The same table-XOR form as the text10 step, with a different key and room for twenty
         // code points.
         codes[index] = mapper.fromIndex((TableDecoder.table[index % TableDecoder.table.length] ^ key + key + index) + mapped);
      }

      text28 = new String(codes, 0, index);
      key = (short)(KeySeed.value() ^ 0xffffe39e);
      mix = (short)(KeySeed.value() ^ 0xffff958f);
      codes = new int[22];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // Adds (index * mix) XOR key; the text29 array holds twenty-two entries.
         codes[index] = mapper.fromIndex((index * mix ^ key) + mapper.toIndex(codePoint));
      }

      text29 = new String(codes, 0, index);
      key = (short)(KeySalt.value() ^ 0xffffb357);
      codes = new int[21];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + index));
      }

      text30 = new String(codes, 0, index);
      text31 = BiKeyDecoder.decode("", (short)(KeyBase.value() ^ 0x23f1), (short)(KeyBase.value() ^ 0x3171));
      key = (short)(KeyPad.value() ^ 0x6f70);
      mix = (short)(KeyPad.value() ^ 0x55f);
      codes = new int[14];
      reader = new CodePointReader("");
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         int mapped = mapper.toIndex(codePoint);
         // The widest mixed form: table entry XOR (key + key + index * mix), added to the mapped
         // index.
         codes[index] = mapper.fromIndex((TableDecoder.table[index % TableDecoder.table.length] ^ key + key + index * mix) + mapped);
      }

      text32 = new String(codes, 0, index);
      text33 = SingleKeyDecoder.decode("", (short)(KeyBias.value() ^ 0xffff922b));
      // The last fields come directly from helper decoders, each with keys derived from KeySalt or
      // KeyBase.
      text34 = TableDecoder.decodeShifted("", (short)(KeySalt.value() ^ 0xffffa11c));
      text35 = DualKeyDecoder.decodeMixed("", (short)(KeySalt.value() ^ 0xffff9ed5), (short)(KeySalt.value() ^ 0xffff9fee));
      text36 = TwinKeyDecoder.decode("", (short)(KeySalt.value() ^ 0xffff848a), (short)(KeySalt.value() ^ 0xffffd7fd));
      // As the final field, text38 must be assigned exactly once on every path through this block,
      // or the class does not compile.
      text38 = PairKeyDecoder.decode("", (short)(KeyBase.value() ^ 0x7ebf), (short)(KeyBase.value() ^ 0x1a5c));
   }
}
