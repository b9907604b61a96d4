/*
 * Bridges a script-facing library to one shared delegate Library. Both execute and getNameSpace
 * pass a fixed integer to dispatch, which picks a branch from that integer and
 * SeedProvider.value(). For a named call, dispatch compares the requested name with names built
 * once in the static initializer. Many matches forward to the delegate under the same name and log
 * before and after; some instead read one field from a LuaTable returned by a shared function;
 * some forward with no logging. Any exception thrown inside dispatch, checked or not, reaches the
 * caller unchanged through rethrow$.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

/**
 * Overrides execute and getNameSpace from JSLibrary. Neither override works by itself: each hands
 * a constant selector to dispatch, so changing those constants or the divisor in dispatch changes
 * which branch either one reaches.
 */
public class LibraryBridge3 extends JSLibrary {

  /**
   * Static, so one delegate serves every instance. It is assigned only in the constructor and
   * never replaced, and dispatch reads it in every forwarding branch.
   */
  private static Library delegate;
  /**
   * The names dispatch compares against the incoming call name. Every field of this group is
   * assigned in the static initializer and nowhere else, so it is fixed once the class has been
   * initialized.
   */
  private static String fnNameMain;
  private static String fnNameInit;
  private static String fnNameExec;
  private static String fnNameAlt;
  private static String fnNameReset;
  private static String fnNameClose;
  private static String fnNameOpen;
  private static String fnNameQuery;
  private static String fnNameGet;
  private static String fnNameSet;
  private static String fnNameRemove;
  private static String fnNameList;
  private static String fnNameCount;
  private static String fnNameFlush;
  private static String fnNameLoad;
  private static String fnNameSave;
  private static String fnNameBind;
  private static String fnNameSend;
  private static String fnNameStop;
  private static String fnNameStart;
  private static String fnNameRun;
  private static String fnNameCheck;
  /**
   * Declared final, so the compiler requires exactly one assignment, made as the last step of the
   * static initializer.
   */
  private static final String fnNameFinal;

  // Decodes the names of the functions forwarded to the delegate library.
  static {
    // Each non-final name gets a provisional value here. Every one is reassigned further down this
    // block before class initialization ends.
    fnNameRemove = "";
    fnNameStop = "";
    fnNameBind = "";
    fnNameSend = "";
    fnNameLoad = "";
    fnNameFlush = "";
    fnNameStart = "";
    fnNameSet = "";
    fnNameGet = "";
    fnNameReset = "";
    fnNameInit = "";
    fnNameClose = "";
    fnNameCount = "";
    fnNameOpen = "";
    fnNameQuery = "";
    fnNameRun = "";
    fnNameAlt = "";
    fnNameMain = "";
    fnNameList = "";
    fnNameSave = "";
    fnNameCheck = "";
    fnNameExec = "";
    {
      // Every inline decode loop has the same shape. It walks the source one code point at a time,
      // lets CharDecoder.of pick a decoder, turns the code point into a number with codeOf, shifts
      // that number by an offset mixed with the position n, and maps it back with charOf. Here the
      // shift is key + n - step; for key 10 and step 4, position n = 2 is shifted by +8.
      short key = (short) (SaltProvider.value() ^ 0x77e8);
      short step = (short) (SaltProvider.value() ^ 0x5548);
      // The array size caps the decoded length. A source with more code points than slots makes
      // codes[n] throw ArrayIndexOutOfBoundsException, and inside a static initializer that
      // surfaces as ExceptionInInitializerError.
      int[] codes = new int[9];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        codes[n] = decoder.charOf(key + n + decoder.codeOf(codePoint) - step);
        n++;
      }
      // The String(int[], offset, count) constructor reads code points, so only the first n slots
      // are used and any unused trailing slots are ignored.
      fnNameMain = new String(codes, 0, n);
    }
    // Takes the source plus two short keys, each derived from the same provider with its own XOR
    // constant. The helper's return value becomes the name.
    fnNameInit = PairDecoder.decode("", (short) (NonceProvider.value() ^ 0x1046),
        (short) (NonceProvider.value() ^ 0x2ade));
    {
      // Only the low 16 bits survive the cast, so the 0xffff prefix of the constant has no effect.
      // The short is negative whenever bit 15 is set; a short holding 0xc37a, for instance, reads
      // as -15494 once widened for int arithmetic.
      short key = (short) (OffsetProvider.value() ^ 0xffffc37a);
      int[] codes = new int[8];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // Java gives + priority over ^, so the offset is KEY[n % KEY.length] ^ (key + n). The
        // modulo cycles through the table: with a four-entry table, position 5 uses entry 1 again.
        codes[n] = decoder.charOf(decoder.codeOf(codePoint) - (TableDecoder.KEY[n % TableDecoder.KEY.length] ^ key + n));
        n++;
      }
      fnNameExec = new String(codes, 0, n);
    }
    {
      short key = (short) (NonceProvider.value() ^ 0xa14);
      short step = (short) (NonceProvider.value() ^ 0x5ef3);
      int[] codes = new int[10];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // Net change is step - key - n. For key 3 and step 10 it is +7 at n = 0 and +6 at n = 1.
        codes[n] = decoder.charOf(decoder.codeOf(codePoint) - (key + n) + step);
        n++;
      }
      fnNameAlt = new String(codes, 0, n);
    }
    {
      short key = (short) (NonceProvider.value() ^ 0x2862);
      short step = (short) (NonceProvider.value() ^ 0x3d9f);
      int[] codes = new int[22];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // Subtracts both terms, so the net change is -(key + n + step), falling by one more per
        // position.
        codes[n] = decoder.charOf(decoder.codeOf(codePoint) - (key + n) - step);
        n++;
      }
      fnNameReset = new String(codes, 0, n);
    }
    {
      short key = (short) (ShiftProvider.value() ^ 0xffffee20);
      int[] codes = new int[11];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // The position is XORed into the key instead of added. For key 0x20 the offsets at n =
        // 0..3 are 0x20, 0x21, 0x22, 0x23, and at n = 0x20 the offset becomes 0.
        codes[n] = decoder.charOf(decoder.codeOf(codePoint) - (key ^ n));
        n++;
      }
      fnNameClose = new String(codes, 0, n);
    }
    {
      short key = (short) (NonceProvider.value() ^ 0x560e);
      int[] codes = new int[31];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // Adds 3 * key + n. Three shorts summed in int arithmetic cannot overflow, since each lies
        // between -32768 and 32767.
        codes[n] = decoder.charOf(key + key + key + n + decoder.codeOf(codePoint));
        n++;
      }
      fnNameOpen = new String(codes, 0, n);
    }
    fnNameQuery = TableDecoder.decodeAdd("", (short) (SeedProvider.value() ^ 0xffffb7e9));
    fnNameGet = TableDecoder.decodeXor("", (short) (SaltProvider.value() ^ 0xc3f));
    fnNameSet = MaskDecoder.decode("", (short) (OffsetProvider.value() ^ 0xfffff9b2),
        (short) (OffsetProvider.value() ^ 0xffffb833));
    {
      short key = (short) (NonceProvider.value() ^ 0x35a9);
      int[] codes = new int[16];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // Simplest position shift in the class: subtract key + n, so successive positions lose one
        // more each.
        codes[n] = decoder.charOf(decoder.codeOf(codePoint) - (key + n));
        n++;
      }
      fnNameRemove = new String(codes, 0, n);
    }
    fnNameList = UnicodeDecoder.decode("", (short) (BiasProvider.value() ^ 0x6dcd));
    fnNameCount = UnicodeDecoder.decodePair("", (short) (PadProvider.value() ^ 0xffffc74e),
        (short) (PadProvider.value() ^ 0xffffe8f3));
    fnNameFlush = TableDecoder.decodeSub("", (short) (SaltProvider.value() ^ 0x16da));
    {
      short key = (short) (PadProvider.value() ^ 0xffff814e);
      short step = (short) (PadProvider.value() ^ 0xffffea2d);
      int[] codes = new int[27];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // Parses as KEY[...] ^ ((n * step) + key). The position is scaled by step before key is
        // added, and the sum is XORed with the cycling table entry and then subtracted.
        codes[n] = decoder.charOf(decoder.codeOf(codePoint) - (TableDecoder.KEY[n % TableDecoder.KEY.length] ^ n * step + key));
        n++;
      }
      fnNameLoad = new String(codes, 0, n);
    }
    {
      short key = (short) (MaskProvider.value() ^ 0x2a42);
      short step = (short) (MaskProvider.value() ^ 0x6144);
      int[] codes = new int[15];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        int code = decoder.codeOf(codePoint);
        // Adds instead of subtracts. The offset parses as KEY[...] ^ (2 * key + n * step).
        codes[n] = decoder.charOf((TableDecoder.KEY[n % TableDecoder.KEY.length] ^ key + key + n * step) + code);
        n++;
      }
      fnNameSave = new String(codes, 0, n);
    }
    fnNameBind = ShiftDecoder.decode("", (short) (PadProvider.value() ^ 0xffff8aa2));
    {
      short key = (short) (OffsetProvider.value() ^ 0xffffaf51);
      // Only two slots, so a source of at most two code points fits; the loop adds 2 * key + n.
      int[] codes = new int[2];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        codes[n] = decoder.charOf(key + key + n + decoder.codeOf(codePoint));
        n++;
      }
      fnNameSend = new String(codes, 0, n);
    }
    fnNameStop = UnicodeDecoder.decodeMasked("", (short) (OffsetProvider.value() ^ 0xffffb625),
        (short) (OffsetProvider.value() ^ 0xffffb0dc));
    fnNameStart = PairDecoder.decode("", (short) (MaskProvider.value() ^ 0x50d1), (short) (MaskProvider.value() ^ 0x5483));
    {
      short key = (short) (SeedProvider.value() ^ 0xffffb020);
      int[] codes = new int[35];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // Same rule as the fnNameExec loop, KEY[...] ^ (key + n) subtracted, with room for 35 code
        // points.
        codes[n] = decoder.charOf(decoder.codeOf(codePoint) - (TableDecoder.KEY[n % TableDecoder.KEY.length] ^ key + n));
        n++;
      }
      fnNameRun = new String(codes, 0, n);
    }
    {
      short key = (short) (BiasProvider.value() ^ 0x1a30);
      short step = (short) (BiasProvider.value() ^ 0x65ec);
      int[] codes = new int[10];
      CodePointIterator it = new CodePointIterator("");
      int n = 0;
      while (it.hasNext()) {
        int codePoint = it.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // Net change is step - key - n, as in the fnNameAlt loop, under different provider keys.
        codes[n] = decoder.charOf(decoder.codeOf(codePoint) - (key + n) + step);
        n++;
      }
      fnNameCheck = new String(codes, 0, n);
    }
    fnNameFinal = WordDecoder.decode("", (short) (MaskProvider.value() ^ 0x6989), (short) (MaskProvider.value() ^ 0x222a));
  }

  /**
   * Only the first instance creates the delegate; later constructions keep it. Because dispatch is
   * an instance method, the delegate is always set by the time any dispatch runs.
   */
  public LibraryBridge3() {
    if (delegate != null) {
      return;
    }
    delegate = new LibraryDelegate();
  }

  // Selector 1343 forwards a named call to the delegate, 1983 yields the namespace.
  private Object dispatch(int function, Object... params) throws ClassNotFoundException, IllegalAccessException,
      InterruptedException, NoSuchMethodException {
    try {
      // Java's remainder takes the sign of the dividend. A negative function can therefore never
      // give 1343 or 1983 and ends in the null return, while for a non-negative function the
      // divisor's sign does not matter. A divisor of zero throws ArithmeticException, which the
      // catch at the end passes on.
      int selector = function % (SeedProvider.value() ^ 0xda93f36f);
      // Starts as null and is replaced only by branches that keep a value. Branches that never
      // assign it return this null.
      Object result = null;
      if (selector != 1343) {
        if (selector != 1983) {
          // Every other selector yields null; getNameSpace then returns null, and execute's cast
          // of null also succeeds.
          return null;
        }
        short key = (short) (SeedProvider.value() ^ 0xffffd5e0);
        int[] codes = new int[7];
        CodePointIterator it = new CodePointIterator("");
        int n = 0;
        while (it.hasNext()) {
          int codePoint = it.next();
          CharDecoder decoder = CharDecoder.of(codePoint);
          // The namespace string is rebuilt on each call, subtracting 3 * key + n per code point.
          codes[n] = decoder.charOf(decoder.codeOf(codePoint) - (key + key + key + n));
          n++;
        }
        result = new String(codes, 0, n);
      } else {
        // execute packs its arguments as params[0] and params[1]. A shorter params array, a
        // non-String first element or a non-array second element throws here, and the exception is
        // rethrown as is.
        String exp = (String) params[0];
        Object[] args = (Object[]) params[1];
        // Both run before any name is compared, so they run even when the name matches nothing and
        // null comes back.
        TaskRunner.runPending();
        ModuleBootstrap.invokeStaticHook();
        // A null exp throws NullPointerException here. Matching below uses Objects.equals and so
        // compares content. The tests run in a fixed order, and if two stored names were equal the
        // earlier test would win.
        String name = exp.intern();
        boolean isExec = Objects.equals(name, fnNameExec);
        // One tag for every log line of this call, decoded anew on each dispatch that reaches the
        // name match.
        String logTag = ShiftDecoder.decodeXor("", (short) (ShiftProvider.value() ^ 0xfffff473));
        KonyLogger logger;
        String message;
        // Pattern for forwarding branches: log a level-1 start message, call the delegate, keep
        // its result, and assign a completion text to message. That text is written once, by the
        // shared log call after all branches.
        if (isExec) {
          KonyApplication.yg()
              .log(1, logTag,
              PairDecoder.decode("", (short) (MaskProvider.value() ^ 0x3554),
              (short) (MaskProvider.value() ^ 0x7c81)));
          // Forwards the stored name, equal in content to exp. The completion text is only built
          // after this returns, so if the delegate throws, only the start line has been logged.
          result = delegate.execute(fnNameExec, args);
          logger = KonyApplication.yg();
          short doneKey = (short) (NonceProvider.value() ^ 0x70b0);
          short doneStep = (short) (NonceProvider.value() ^ 0x17ea);
          int[] doneCodes = new int[23];
          CodePointIterator doneIt = new CodePointIterator("");
          int doneLen = 0;
          while (doneIt.hasNext()) {
            int codePoint = doneIt.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            doneCodes[doneLen] = decoder.charOf(doneKey + doneLen + decoder.codeOf(codePoint) - doneStep);
            doneLen++;
          }
          message = new String(doneCodes, 0, doneLen);
        } else if (Objects.equals(name, fnNameAlt)) {
          KonyApplication.yg()
              .log(1, logTag,
              TableDecoder.decodeMixed("",
              (short) (BiasProvider.value() ^ 0x51bf)));
          result = delegate.execute(fnNameAlt, args);
          logger = KonyApplication.yg();
          message = ShiftDecoder.decode("", (short) (BiasProvider.value() ^ 0xcaa));
        } else {
          short tailKey;
          short tailStep;
          String tailSource;
          // Stop is tested in negated form, third after Exec and Alt. Its branch is the else at
          // the end of this if.
          if (!Objects.equals(name, fnNameStop)) {
            if (Objects.equals(name, fnNameMain)) {
              KonyApplication.yg()
                  .log(1, logTag,
                  TableDecoder.decodeSub("",
                  (short) (NonceProvider.value() ^ 0x4b4d)));
              result = delegate.execute(fnNameMain, args);
              logger = KonyApplication.yg();
              short doneKey = (short) (OffsetProvider.value() ^ 0xffffed36);
              short doneStep = (short) (OffsetProvider.value() ^ 0xffffc5ef);
              int[] doneCodes = new int[24];
              CodePointIterator doneIt = new CodePointIterator("");
              int doneLen = 0;
              while (doneIt.hasNext()) {
                int codePoint = doneIt.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // Parses as (doneLen * doneStep) ^ doneKey, added to the code. With step 2 and key
                // 1, positions 0..2 add 1, 3 and 5.
                doneCodes[doneLen] = decoder.charOf((doneLen * doneStep ^ doneKey) + decoder.codeOf(codePoint));
                doneLen++;
              }
              message = new String(doneCodes, 0, doneLen);
            } else if (Objects.equals(name, fnNameStart)) {
              KonyLogger startLogger = KonyApplication.yg();
              short startKey = (short) (PadProvider.value() ^ 0xffffb85b);
              int[] startCodes = new int[26];
              CodePointIterator startIt = new CodePointIterator("");
              int startLen = 0;
              while (startIt.hasNext()) {
                int codePoint = startIt.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int code = decoder.codeOf(codePoint);
                // Adds KEY[...] ^ (2 * startKey + startLen), the same rule used for
                // fnNameLoad-style keys but without a step.
                startCodes[startLen] = decoder.charOf((TableDecoder.KEY[startLen % TableDecoder.KEY.length] ^ startKey + startKey + startLen) + code);
                startLen++;
              }
              startLogger.log(1, logTag, new String(startCodes, 0, startLen));
              result = delegate.execute(fnNameStart, args);
              logger = KonyApplication.yg();
              short doneKey = (short) (ShiftProvider.value() ^ 0xffffc631);
              int[] doneCodes = new int[25];
              CodePointIterator doneIt = new CodePointIterator("");
              int doneLen = 0;
              while (doneIt.hasNext()) {
                int codePoint = doneIt.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                doneCodes[doneLen] = decoder.charOf(decoder.codeOf(codePoint) - (doneKey + doneLen));
                doneLen++;
              }
              message = new String(doneCodes, 0, doneLen);
            } else {
              // tableFunction is the single delegate function used by the Set, Remove, Query, Get
              // and List branches. It is decoded on every call that gets past Start, whether or
              // not one of those branches then matches.
              boolean isSet = Objects.equals(name, fnNameSet);
              String tableFunction = MaskDecoder.decode("",
                  (short) (NonceProvider.value() ^ 0x7a65), (short) (NonceProvider.value() ^ 0x44f9));
              KonyLogger tableLogger;
              String tableMessage;
              // Set calls tableFunction instead of the requested name. It takes element 0 of the
              // returned array as a LuaTable and returns a one-element array holding one field of
              // it. Its completion is logged here, and it returns early without reaching the
              // shared log call.
              if (isSet) {
                KonyLogger startLogger = KonyApplication.yg();
                short startKey = (short) (OffsetProvider.value() ^ 0xfffffcde);
                int[] startCodes = new int[24];
                CodePointIterator startIt = new CodePointIterator("");
                int startLen = 0;
                while (startIt.hasNext()) {
                  int codePoint = startIt.next();
                  CharDecoder decoder = CharDecoder.of(codePoint);
                  startCodes[startLen] = decoder.charOf(startKey + startLen + decoder.codeOf(codePoint));
                  startLen++;
                }
                startLogger.log(1, logTag, new String(startCodes, 0, startLen));
                // An empty delegate result throws ArrayIndexOutOfBoundsException and a
                // non-LuaTable element throws ClassCastException. Either one leaves through the
                // catch.
                result = new Object[]{((LuaTable) delegate.execute(tableFunction, args)[0])
                    .getTable(TableDecoder.decodeAdd("", (short) (MaskProvider.value() ^ 0x2fa6)))};
                tableLogger = KonyApplication.yg();
                tableMessage = ValueDecoder.decode("",
                    (short) (SaltProvider.value() ^ 0x2556));
                tableLogger.log(1, logTag, tableMessage);
                return result;
              }
              // Remove differs from Set only in the field read from the table and in its log
              // texts.
              if (Objects.equals(name, fnNameRemove)) {
                KonyLogger startLogger = KonyApplication.yg();
                short startKey = (short) (SaltProvider.value() ^ 0x77a9);
                int[] startCodes = new int[25];
                CodePointIterator startIt = new CodePointIterator("");
                int startLen = 0;
                while (startIt.hasNext()) {
                  int codePoint = startIt.next();
                  CharDecoder decoder = CharDecoder.of(codePoint);
                  // XORs the position into the key. For key 6, positions 0..2 subtract 6, 7 and 4.
                  startCodes[startLen] = decoder.charOf(decoder.codeOf(codePoint) - (startKey ^ startLen));
                  startLen++;
                }
                startLogger.log(1, logTag, new String(startCodes, 0, startLen));
                result = new Object[]{((LuaTable) delegate.execute(tableFunction, args)[0])
                    .getTable(GlyphDecoder.decode("", (short) (OffsetProvider.value() ^ 0xffffd743),
                    (short) (OffsetProvider.value() ^ 0xffff9d61)))};
                tableLogger = KonyApplication.yg();
                tableMessage = WordDecoder.decode("",
                    (short) (OffsetProvider.value() ^ 0xffff9fc4), (short) (OffsetProvider.value() ^ 0xffff9e8f));
                tableLogger.log(1, logTag, tableMessage);
                return result;
              }
              // Query takes the same table path, but builds its field name inline. Unlike Set,
              // Remove, Get and List, it falls through to the shared log call instead of returning
              // early.
              if (Objects.equals(name, fnNameQuery)) {
                KonyLogger startLogger = KonyApplication.yg();
                short startKey = (short) (ShiftProvider.value() ^ 0xffff8ed2);
                int[] startCodes = new int[31];
                CodePointIterator startIt = new CodePointIterator("");
                int startLen = 0;
                while (startIt.hasNext()) {
                  int codePoint = startIt.next();
                  CharDecoder decoder = CharDecoder.of(codePoint);
                  startCodes[startLen] = decoder.charOf(decoder.codeOf(codePoint) - (TableDecoder.KEY[startLen % TableDecoder.KEY.length] ^ startKey + startLen));
                  startLen++;
                }
                startLogger.log(1, logTag, new String(startCodes, 0, startLen));
                LuaTable table = (LuaTable) delegate.execute(tableFunction, args)[0];
                short fieldKey = (short) (PadProvider.value() ^ 0xffffcfbc);
                short fieldStep = (short) (PadProvider.value() ^ 0xffff94bc);
                int[] fieldCodes = new int[15];
                CodePointIterator fieldIt = new CodePointIterator("");
                int fieldLen = 0;
                while (fieldIt.hasNext()) {
                  int codePoint = fieldIt.next();
                  CharDecoder decoder = CharDecoder.of(codePoint);
                  // Subtracts (fieldLen * fieldStep) ^ fieldKey, since * binds tighter than ^.
                  fieldCodes[fieldLen] = decoder.charOf(decoder.codeOf(codePoint) - (fieldLen * fieldStep ^ fieldKey));
                  fieldLen++;
                }
                result = new Object[]{table.getTable(new String(fieldCodes, 0, fieldLen))};
                logger = KonyApplication.yg();
                short doneKey = (short) (OffsetProvider.value() ^ 0xffff823c);
                short doneStep = (short) (OffsetProvider.value() ^ 0xffff8378);
                int[] doneCodes = new int[30];
                CodePointIterator doneIt = new CodePointIterator("");
                int doneLen = 0;
                while (doneIt.hasNext()) {
                  int codePoint = doneIt.next();
                  CharDecoder decoder = CharDecoder.of(codePoint);
                  doneCodes[doneLen] = decoder.charOf(doneKey + doneLen + decoder.codeOf(codePoint) - doneStep);
                  doneLen++;
                }
                message = new String(doneCodes, 0, doneLen);
              } else {
                // Get repeats the Set shape with its own field name, and likewise returns before
                // the shared log call.
                if (Objects.equals(name, fnNameGet)) {
                  KonyLogger startLogger = KonyApplication.yg();
                  short startKey = (short) (SeedProvider.value() ^ 0xffffb2b5);
                  int[] startCodes = new int[37];
                  CodePointIterator startIt = new CodePointIterator("");
                  int startLen = 0;
                  while (startIt.hasNext()) {
                    int codePoint = startIt.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Adds 2 * startKey + startLen per code point.
                    startCodes[startLen] = decoder.charOf(startKey + startKey + startLen + decoder.codeOf(codePoint));
                    startLen++;
                  }
                  startLogger.log(1, logTag, new String(startCodes, 0, startLen));
                  result = new Object[]{((LuaTable) delegate.execute(tableFunction, args)[0])
                      .getTable(ShiftDecoder.decode("", (short) (MaskProvider.value() ^ 0x1840)))};
                  tableLogger = KonyApplication.yg();
                  tableMessage = HashDecoder.decode("",
                      (short) (MaskProvider.value() ^ 0x3574), (short) (MaskProvider.value() ^ 0xd2b));
                  tableLogger.log(1, logTag, tableMessage);
                  return result;
                }
                // Load is tested in negated form, so its branch is the else at the end of this if,
                // reached only after List and every later name has been skipped over.
                if (!Objects.equals(name, fnNameLoad)) {
                  if (Objects.equals(name, fnNameList)) {
                    KonyApplication.yg()
                        .log(1, logTag,
                        UnicodeDecoder.decodePair("",
                        (short) (SaltProvider.value() ^ 0xada), (short) (SaltProvider.value() ^ 0x8cb)));
                    // List reads its field from the same tableFunction result as Set, Remove,
                    // Query and Get.
                    LuaTable table = (LuaTable) delegate.execute(tableFunction, args)[0];
                    short fieldKey = (short) (OffsetProvider.value() ^ 0xffffcfe3);
                    int[] fieldCodes = new int[16];
                    CodePointIterator fieldIt = new CodePointIterator("");
                    int fieldLen = 0;
                    while (fieldIt.hasNext()) {
                      int codePoint = fieldIt.next();
                      CharDecoder decoder = CharDecoder.of(codePoint);
                      int code = decoder.codeOf(codePoint);
                      // Adds KEY[...] ^ (2 * fieldKey + fieldLen) to each code.
                      fieldCodes[fieldLen] = decoder.charOf((TableDecoder.KEY[fieldLen % TableDecoder.KEY.length] ^ fieldKey + fieldKey + fieldLen) + code);
                      fieldLen++;
                    }
                    result = new Object[]{table.getTable(new String(fieldCodes, 0, fieldLen))};
                    tableLogger = KonyApplication.yg();
                    tableMessage = TableDecoder.decodeKeyed("",
                        (short) (NonceProvider.value() ^ 0xa21));
                    tableLogger.log(1, logTag, tableMessage);
                    return result;
                  }
                  KonyLogger plainLogger;
                  String plainMessage;
                  // Close and Send ignore the delegate's return value. Since result is still null
                  // on this path, both return null after logging start and completion themselves.
                  if (Objects.equals(name, fnNameClose)) {
                    KonyApplication.yg()
                        .log(1, logTag,
                        MaskDecoder.decode("", (short) (MaskProvider.value() ^ 0x64ff),
                        (short) (MaskProvider.value() ^ 0x7a99)));
                    delegate.execute(fnNameClose, args);
                    plainLogger = KonyApplication.yg();
                    short doneKey = (short) (BiasProvider.value() ^ 0x707);
                    int[] doneCodes = new int[26];
                    CodePointIterator doneIt = new CodePointIterator("");
                    int doneLen = 0;
                    while (doneIt.hasNext()) {
                      int codePoint = doneIt.next();
                      CharDecoder decoder = CharDecoder.of(codePoint);
                      doneCodes[doneLen] = decoder.charOf(doneKey + doneLen + decoder.codeOf(codePoint));
                      doneLen++;
                    }
                    plainMessage = new String(doneCodes, 0, doneLen);
                    plainLogger.log(1, logTag, plainMessage);
                    return result;
                  }
                  if (Objects.equals(name, fnNameSend)) {
                    KonyApplication.yg()
                        .log(1, logTag,
                        TableDecoder.decodeAdd("",
                        (short) (OffsetProvider.value() ^ 0xffffb955)));
                    delegate.execute(fnNameSend, args);
                    plainLogger = KonyApplication.yg();
                    plainMessage = ValueDecoder.decode("",
                        (short) (PadProvider.value() ^ 0xffffbc1b));
                    plainLogger.log(1, logTag, plainMessage);
                    return result;
                  }
                  Library target;
                  String targetName;
                  // Bind and Save return the delegate's result directly and write no log lines.
                  if (Objects.equals(name, fnNameBind)) {
                    target = delegate;
                    targetName = fnNameBind;
                    return target.execute(targetName, args);
                  }
                  if (Objects.equals(name, fnNameSave)) {
                    target = delegate;
                    targetName = fnNameSave;
                    return target.execute(targetName, args);
                  }
                  Library silentTarget;
                  String silentName;
                  // Reset and Init call the delegate without logging and return the still-null
                  // result, discarding whatever the delegate gave back.
                  if (Objects.equals(name, fnNameReset)) {
                    silentTarget = delegate;
                    silentName = fnNameReset;
                    silentTarget.execute(silentName, args);
                    return result;
                  }
                  if (Objects.equals(name, fnNameInit)) {
                    silentTarget = delegate;
                    silentName = fnNameInit;
                    silentTarget.execute(silentName, args);
                    return result;
                  }
                  // Check, Flush, Count, Open and Run each forward under their own name. Each
                  // keeps the delegate's result and leaves its completion text for the shared log
                  // call.
                  if (Objects.equals(name, fnNameCheck)) {
                    KonyApplication.yg()
                        .log(1, logTag,
                        ValueDecoder.decodeXor("",
                        (short) (SaltProvider.value() ^ 0x34aa)));
                    result = delegate.execute(fnNameCheck, args);
                    logger = KonyApplication.yg();
                    short doneKey = (short) (PadProvider.value() ^ 0xffffa5f5);
                    short doneStep = (short) (PadProvider.value() ^ 0xfffffd17);
                    int[] doneCodes = new int[25];
                    CodePointIterator doneIt = new CodePointIterator("");
                    int doneLen = 0;
                    while (doneIt.hasNext()) {
                      int codePoint = doneIt.next();
                      CharDecoder decoder = CharDecoder.of(codePoint);
                      // Net change is -(doneKey + doneLen + doneStep).
                      doneCodes[doneLen] = decoder.charOf(decoder.codeOf(codePoint) - (doneKey + doneLen) - doneStep);
                      doneLen++;
                    }
                    message = new String(doneCodes, 0, doneLen);
                  } else if (Objects.equals(name, fnNameFlush)) {
                    KonyLogger startLogger = KonyApplication.yg();
                    short startKey = (short) (OffsetProvider.value() ^ 0xffffd0f8);
                    short startStep = (short) (OffsetProvider.value() ^ 0xffff9962);
                    int[] startCodes = new int[27];
                    CodePointIterator startIt = new CodePointIterator("");
                    int startLen = 0;
                    while (startIt.hasNext()) {
                      int codePoint = startIt.next();
                      CharDecoder decoder = CharDecoder.of(codePoint);
                      // Net change is startStep - startKey - startLen.
                      startCodes[startLen] = decoder.charOf(decoder.codeOf(codePoint) - (startKey + startLen) + startStep);
                      startLen++;
                    }
                    startLogger.log(1, logTag, new String(startCodes, 0, startLen));
                    result = delegate.execute(fnNameFlush, args);
                    logger = KonyApplication.yg();
                    message = ShiftDecoder.decodeXor("",
                        (short) (OffsetProvider.value() ^ 0xffff8c22));
                  } else if (Objects.equals(name, fnNameCount)) {
                    KonyApplication.yg()
                        .log(1, logTag,
                        PairDecoder.decode("",
                        (short) (OffsetProvider.value() ^ 0xffffbf32), (short) (OffsetProvider.value() ^ 0xffffe9fa)));
                    result = delegate.execute(fnNameCount, args);
                    logger = KonyApplication.yg();
                    message = UnicodeDecoder.decodeMasked("",
                        (short) (PadProvider.value() ^ 0xffffa280), (short) (PadProvider.value() ^ 0xffff9e59));
                  } else if (Objects.equals(name, fnNameOpen)) {
                    KonyApplication.yg()
                        .log(1, logTag,
                        TableDecoder.decodeMixed("",
                        (short) (PadProvider.value() ^ 0xffff827c)));
                    result = delegate.execute(fnNameOpen, args);
                    logger = KonyApplication.yg();
                    short doneKey = (short) (NonceProvider.value() ^ 0x63d8);
                    int[] doneCodes = new int[46];
                    CodePointIterator doneIt = new CodePointIterator("");
                    int doneLen = 0;
                    while (doneIt.hasNext()) {
                      int codePoint = doneIt.next();
                      CharDecoder decoder = CharDecoder.of(codePoint);
                      // Adds doneKey ^ doneLen. For key 8, position 8 adds 0 and position 9 adds
                      // 1.
                      doneCodes[doneLen] = decoder.charOf((doneKey ^ doneLen) + decoder.codeOf(codePoint));
                      doneLen++;
                    }
                    message = new String(doneCodes, 0, doneLen);
                  } else {
                    // A name equal to none of the stored names ends here with null, after the
                    // setup calls at the top of this branch have already run.
                    if (!Objects.equals(name, fnNameRun)) {
                      return result;
                    }
                    KonyApplication.yg()
                        .log(1, logTag,
                        HashDecoder.decode("",
                        (short) (SaltProvider.value() ^ 0x7bda), (short) (SaltProvider.value() ^ 0x77f)));
                    result = delegate.execute(fnNameRun, args);
                    logger = KonyApplication.yg();
                    tailKey = (short) (SeedProvider.value() ^ 0xffffa62c);
                    tailStep = (short) (SeedProvider.value() ^ 0xffff806b);
                    tailSource = "";
                    // tailKey, tailStep and tailSource are used only by the Run and Stop branches,
                    // which both build their completion text through TextDecoder.
                    message = TextDecoder.decode(tailSource, tailKey, tailStep);
                  }
                } else {
                  KonyLogger startLogger = KonyApplication.yg();
                  short startKey = (short) (ShiftProvider.value() ^ 0xffffac1c);
                  short startStep = (short) (ShiftProvider.value() ^ 0xffffb039);
                  int[] startCodes = new int[43];
                  CodePointIterator startIt = new CodePointIterator("");
                  int startLen = 0;
                  while (startIt.hasNext()) {
                    int codePoint = startIt.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Subtracts KEY[...] ^ (startLen * startStep + startKey), the same rule as the
                    // fnNameLoad initializer, with room for 43 code points.
                    startCodes[startLen] = decoder.charOf(decoder.codeOf(codePoint) - (TableDecoder.KEY[startLen % TableDecoder.KEY.length] ^ startLen * startStep + startKey));
                    startLen++;
                  }
                  startLogger.log(1, logTag, new String(startCodes, 0, startLen));
                  result = delegate.execute(fnNameLoad, args);
                  logger = KonyApplication.yg();
                  short doneKey = (short) (SaltProvider.value() ^ 0x79bf);
                  int[] doneCodes = new int[42];
                  CodePointIterator doneIt = new CodePointIterator("");
                  int doneLen = 0;
                  while (doneIt.hasNext()) {
                    int codePoint = doneIt.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Subtracts 3 * doneKey + doneLen per code point.
                    doneCodes[doneLen] = decoder.charOf(decoder.codeOf(codePoint) - (doneKey + doneKey + doneKey + doneLen));
                    doneLen++;
                  }
                  message = new String(doneCodes, 0, doneLen);
                }
              }
            }
          } else {
            // Reached only when name equals fnNameStop. The start message is logged before the
            // delegate call, as in the other logging branches.
            KonyLogger startLogger = KonyApplication.yg();
            short startKey = (short) (MaskProvider.value() ^ 0x2b11);
            short startStep = (short) (MaskProvider.value() ^ 0x5b5f);
            int[] startCodes = new int[26];
            CodePointIterator startIt = new CodePointIterator("");
            int startLen = 0;
            while (startIt.hasNext()) {
              int codePoint = startIt.next();
              CharDecoder decoder = CharDecoder.of(codePoint);
              int code = decoder.codeOf(codePoint);
              // Adds KEY[...] ^ (2 * startKey + startLen * startStep), the rule used for
              // fnNameSave.
              startCodes[startLen] = decoder.charOf((TableDecoder.KEY[startLen % TableDecoder.KEY.length] ^ startKey + startKey + startLen * startStep) + code);
              startLen++;
            }
            startLogger.log(1, logTag, new String(startCodes, 0, startLen));
            result = delegate.execute(fnNameStop, args);
            logger = KonyApplication.yg();
            tailKey = (short) (SaltProvider.value() ^ 0x6e31);
            tailStep = (short) (SaltProvider.value() ^ 0x6880);
            tailSource = "";
            message = TextDecoder.decode(tailSource, tailKey, tailStep);
          }
        }
        // Single completion log for the twelve branches that do not return early: Exec, Alt, Main,
        // Start, Query, Load, Check, Flush, Count, Open, Run and Stop. Each of them assigns both
        // logger and message before reaching it.
        logger.log(1, logTag, message);
      }
      return result;
    } catch (Throwable undeclared$) {
      // Catching Throwable and rethrowing through rethrow$ lets any exception, including checked
      // ones not in the throws clause, pass out unwrapped.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Lets a caller choose the selector directly. The same modulo rule applies, and a call that
   * reaches the 1343 branch must supply the name and the argument array as two params.
   */
  public Object invoke(int function, Object... params)
      throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
    return dispatch(function, params);
  }

  @Override
  public Object[] execute(String exp, Object[] params)
      throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
    // Varargs packs exp and params into a two-element array for dispatch. The cast holds for the
    // named-call branch, whose results are Object[] or null; it would throw only if this selector
    // reached the namespace string.
    return (Object[]) dispatch(258093, exp, params);
  }

  @Override
  public String getNameSpace()
      throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
    // Passes no params. A selector other than 1983 yields null, which the String cast lets
    // through.
    return (String) dispatch(176573);
  }

  /**
   * T is erased, so the cast is unchecked and the original Throwable is thrown as is. The
   * RuntimeException return type exists so callers can write throw rethrow$(...); the method never
   * returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
