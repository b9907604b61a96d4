/*
 * Maps a method name from the script runtime to a widget operation in WidgetBridge. execute
 * interns the name and compares it with strings built at run time. Each matched branch first
 * requires exactly one argument that is a non-nil LuaTable. If that check fails, it logs a detail
 * message and throws LuaError 202; otherwise it passes the keys read from that argument to
 * WidgetBridge. Only the first branch returns a value. Every other normal return sets a reload
 * flag, so after the NativeBridge state is recorded, KonyMain.LR() is called and null is returned.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class LibraryDispatcher extends JSLibrary {
  @Override
  public Object[] execute(String methodName, Object[] args) {
    // reload stays 0 on the first branch and becomes 1 on every other path that returns normally;
    // it decides whether KonyMain.LR() runs at the end.
    int reload = 0;
    // args[0] is read before any length check, so execute needs at least one argument or it throws
    // ArrayIndexOutOfBoundsException; the keys array built here is shared by every branch below.
    String[] keys = NativeBridge.toStringArray(args[0]);
    // The comparisons below use Objects.equals, so a name matches by content whether or not it is
    // the interned instance.
    String name = methodName.intern();
    // Selects the first branch, the only one whose result is handed back to the caller.
    boolean wantsResult = Objects.equals(name, KeyTable.decodeKeyed("", (short) (TickSource.nextInt() ^ 0xffff8d45)));
    // Each message character is fromValue(messageBase + index + mapped value + messageOffset);
    // with base 10 and offset 5, a mapped value 100 at index 2 gives fromValue(117).
    short messageBase = (short) (ShiftSource.nextInt() ^ 0x12ea);
    short messageOffset = (short) (ShiftSource.nextInt() ^ 0x841);
    int[] messageChars = new int[34];
    CodePointIterator messageReader = new CodePointIterator("");
    int messageLength = 0;
    while (messageReader.hasNext()) {
      int codePoint = messageReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      messageChars[messageLength] = mapper.fromValue(messageBase + messageLength + mapper.toValue(codePoint) + messageOffset);
      messageLength++;
    }
    // The same error message is passed to every LuaError thrown below.
    String errorMessage = new String(messageChars, 0, messageLength);
    // The error name adds only nameBase and the index; with nameBase 7, a mapped value 50 at index
    // 3 gives fromValue(60).
    short nameBase = (short) (PcgRandom.nextInt() ^ 0xffffd021);
    int[] nameChars = new int[17];
    CodePointIterator nameReader = new CodePointIterator("");
    int nameLength = 0;
    while (nameReader.hasNext()) {
      int codePoint = nameReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      nameChars[nameLength] = mapper.fromValue(nameBase + nameLength + mapper.toValue(codePoint));
      nameLength++;
    }
    String errorName = new String(nameChars, 0, nameLength);
    // One log tag is shared by all the validation log calls in execute.
    String logTag = KeyTable.decodeAlt("", (short) (LatchSource.nextInt() ^ 0x4aef));
    Object[] result;
    if (wantsResult) {
      // Rejects anything but exactly one non-nil LuaTable argument: logs with code 1 through the
      // application logger, then throws LuaError 202 with the shared name and message.
      if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
        KonyApplication.yg().log(1, logTag, ReflectUtil.decodeChecked("", (short) (KeySource.nextInt() ^ 0x1a6)));
        throw new LuaError(202, errorName, errorMessage);
      }
      // Removal happens only when the marker index from NativeBridge is the last position of keys;
      // any other index leaves result null.
      int index = NativeBridge.indexOfMarker(keys);
      if (index == keys.length - 1) {
        // parts[0] becomes the target string array, and parts[1] must be a LuaTable or result
        // stays null.
        Object[] parts = NativeBridge.buildArgs(keys, index);
        String[] target = NativeBridge.toStringArray(parts[0]);
        Object table = parts[1];
        if (table instanceof LuaTable) {
          // The array returned by removeView is what execute returns for this name.
          result = WidgetBridge.removeView(target, (LuaTable) table);
        } else {
          result = null;
        }
      } else {
        result = null;
      }
    } else {
      // Each mapped value is reduced by secondKey XOR its index; with secondKey 6, index 1
      // subtracts 7.
      short secondKey = (short) (TickSource.nextInt() ^ 0xffffba56);
      int[] secondChars = new int[5];
      CodePointIterator secondReader = new CodePointIterator("");
      int secondLength = 0;
      while (secondReader.hasNext()) {
        int codePoint = secondReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        secondChars[secondLength] = mapper.fromValue(mapper.toValue(codePoint) - (secondKey ^ secondLength));
        secondLength++;
      }
      // Same validation as the first branch; hideView runs only when the marker is the last index
      // of keys and parts[1] is a LuaTable, and nothing is returned.
      if (Objects.equals(name, new String(secondChars, 0, secondLength))) {
        if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
          AppLogger logger = KonyApplication.yg();
          short detailBase = (short) (TickSource.nextInt() ^ 0xffffdcb9);
          short detailOffset = (short) (TickSource.nextInt() ^ 0xffffdba8);
          int[] detailChars = new int[58];
          CodePointIterator detailReader = new CodePointIterator("");
          int detailLength = 0;
          while (detailReader.hasNext()) {
            int codePoint = detailReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Subtracts detailBase plus the index and then detailOffset; with base 4, offset 2 and
            // index 3, a mapped value 40 gives fromValue(31).
            detailChars[detailLength] = mapper.fromValue(mapper.toValue(codePoint) - (detailBase + detailLength) - detailOffset);
            detailLength++;
          }
          logger.log(1, logTag, new String(detailChars, 0, detailLength));
          throw new LuaError(202, errorName, errorMessage);
        }
        int index = NativeBridge.indexOfMarker(keys);
        if (index == keys.length - 1) {
          Object[] parts = NativeBridge.buildArgs(keys, index);
          String[] target = NativeBridge.toStringArray(parts[0]);
          Object table = parts[1];
          if (table instanceof LuaTable) {
            WidgetBridge.hideView(target, (LuaTable) table);
          }
        }
      } else if (Objects.equals(name, MixDecoder.decode("", (short) (TickSource.nextInt() ^ 0xffff96ac), (short) (TickSource.nextInt() ^ 0xffffdf13)))) {
        if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
          AppLogger logger = KonyApplication.yg();
          short detailKey = (short) (ShiftSource.nextInt() ^ 0x710d);
          int[] detailChars = new int[63];
          CodePointIterator detailReader = new CodePointIterator("");
          int detailLength = 0;
          while (detailReader.hasNext()) {
            int codePoint = detailReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Since + binds tighter than ^, the subtrahend is KEY[i mod KEY.length] ^ (detailKey +
            // i); with entry 5, detailKey 2 and index 1 it is 5 ^ 3 = 6.
            detailChars[detailLength] = mapper.fromValue(mapper.toValue(codePoint) - (KeyTable.KEY[detailLength % KeyTable.KEY.length] ^ detailKey + detailLength));
            detailLength++;
          }
          logger.log(1, logTag, new String(detailChars, 0, detailLength));
          throw new LuaError(202, errorName, errorMessage);
        }
        int index = NativeBridge.indexOfMarker(keys);
        if (index == keys.length - 1) {
          Object[] parts = NativeBridge.buildArgs(keys, index);
          String[] target = NativeBridge.toStringArray(parts[0]);
          Object table = parts[1];
          if (table instanceof LuaTable) {
            WidgetBridge.enableView(target, (LuaTable) table);
          }
        }
      } else {
        short thirdKey = (short) (LatchSource.nextInt() ^ 0x16fe);
        short thirdStep = (short) (LatchSource.nextInt() ^ 0x59a4);
        int[] thirdChars = new int[11];
        CodePointIterator thirdReader = new CodePointIterator("");
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
          int codePoint = thirdReader.next();
          CharMapper mapper = CharMapper.forCodePoint(codePoint);
          // Multiplication binds before XOR, so the subtrahend is (i * thirdStep) ^ thirdKey; with
          // step 3, key 1 and index 2 it is 6 ^ 1 = 7.
          thirdChars[thirdLength] = mapper.fromValue(mapper.toValue(codePoint) - (thirdLength * thirdStep ^ thirdKey));
          thirdLength++;
        }
        if (Objects.equals(name, new String(thirdChars, 0, thirdLength))) {
          if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
            AppLogger logger = KonyApplication.yg();
            short detailBase = (short) (ShiftSource.nextInt() ^ 0x2ce7);
            short detailOffset = (short) (ShiftSource.nextInt() ^ 0x5e94);
            int[] detailChars = new int[63];
            CodePointIterator detailReader = new CodePointIterator("");
            int detailLength = 0;
            while (detailReader.hasNext()) {
              int codePoint = detailReader.next();
              CharMapper mapper = CharMapper.forCodePoint(codePoint);
              // Adds detailBase and the index to the mapped value, then subtracts detailOffset.
              detailChars[detailLength] = mapper.fromValue(detailBase + detailLength + mapper.toValue(codePoint) - detailOffset);
              detailLength++;
            }
            logger.log(1, logTag, new String(detailChars, 0, detailLength));
            throw new LuaError(202, errorName, errorMessage);
          }
          // Unlike the removal, hide and enable branches, this branch and the two after it pass
          // the whole keys array without looking for a marker.
          WidgetBridge.postOrNot(keys);
        } else if (Objects.equals(name, KeyTable.decodeSimple("", (short) (TickSource.nextInt() ^ 0xffffa517)))) {
          if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
            KonyApplication.yg().log(1, logTag, ShiftDecoder.decode("", (short) (YieldSource.nextInt() ^ 0xffffdf69)));
            throw new LuaError(202, errorName, errorMessage);
          }
          WidgetBridge.updateWidget(keys);
        } else if (Objects.equals(name, StringDecoder.decodeWithKey("", (short) (KeySource.nextInt() ^ 0x475a), (short) (KeySource.nextInt() ^ 0x428b)))) {
          if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
            AppLogger logger = KonyApplication.yg();
            short detailBase = (short) (YieldSource.nextInt() ^ 0xffffd1f8);
            short detailStep = (short) (YieldSource.nextInt() ^ 0xffff83aa);
            int[] detailChars = new int[56];
            CodePointIterator detailReader = new CodePointIterator("");
            int detailLength = 0;
            while (detailReader.hasNext()) {
              int codePoint = detailReader.next();
              CharMapper mapper = CharMapper.forCodePoint(codePoint);
              // Parsed as KEY[i mod KEY.length] ^ (i * detailStep + detailBase); with entry 9,
              // step 2, base 1 and index 3, the subtrahend is 9 ^ 7 = 14.
              detailChars[detailLength] = mapper.fromValue(mapper.toValue(codePoint) - (KeyTable.KEY[detailLength % KeyTable.KEY.length] ^ detailLength * detailStep + detailBase));
              detailLength++;
            }
            logger.log(1, logTag, new String(detailChars, 0, detailLength));
            throw new LuaError(202, errorName, errorMessage);
          }
          WidgetBridge.setItems(keys);
        } else {
          short fourthKey = (short) (KeySource.nextInt() ^ 0x7b4c);
          int[] fourthChars = new int[4];
          CodePointIterator fourthReader = new CodePointIterator("");
          int fourthLength = 0;
          while (fourthReader.hasNext()) {
            int codePoint = fourthReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The subtrahend is three times fourthKey plus the index; fourthKey 2 at index 1
            // subtracts 7.
            fourthChars[fourthLength] = mapper.fromValue(mapper.toValue(codePoint) - (fourthKey + fourthKey + fourthKey + fourthLength));
            fourthLength++;
          }
          // A name that matches no branch falls through every test without an error, and reload is
          // still set below.
          if (Objects.equals(name, new String(fourthChars, 0, fourthLength))) {
            if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
              AppLogger logger = KonyApplication.yg();
              short detailKey = (short) (TickSource.nextInt() ^ 0xffffc97a);
              short detailStep = (short) (TickSource.nextInt() ^ 0xffffde47);
              int[] detailChars = new int[56];
              CodePointIterator detailReader = new CodePointIterator("");
              int detailLength = 0;
              while (detailReader.hasNext()) {
                int codePoint = detailReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Adds (i * detailStep) ^ detailKey to each mapped value; with step 2, key 1 and
                // index 2, that is 4 ^ 1 = 5.
                detailChars[detailLength] = mapper.fromValue((detailLength * detailStep ^ detailKey) + mapper.toValue(codePoint));
                detailLength++;
              }
              logger.log(1, logTag, new String(detailChars, 0, detailLength));
              throw new LuaError(202, errorName, errorMessage);
            }
            WidgetBridge.setData(keys);
          }
        }
      }
      // Reached by every non-first path that did not throw, including names that match no branch.
      reload = 1;
      result = null;
    }
    // The NativeBridge state is recorded on every normal return, before KonyMain.LR() runs when
    // reload is set.
    StateRecorder.record(NativeBridge.getState());
    if (reload != 0) KonyMain.LR();
    return result;
  }
  @Override
  public String getNameSpace() {
    // Rebuilt on each call; because + binds before ^, each mapped value gets KEY[i mod KEY.length]
    // ^ (2 * key + i) added, so entry 6 with key 1 at index 0 adds 4.
    short key = (short) (SaltSource.nextInt() ^ 0xfffff39d);
    int[] chars = new int[15];
    CodePointIterator reader = new CodePointIterator("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      int value = mapper.toValue(codePoint);
      chars[length] = mapper.fromValue((KeyTable.KEY[length % KeyTable.KEY.length] ^ key + key + length) + value);
      length++;
    }
    return new String(chars, 0, length);
  }
  /**
   * These eight constants are assigned once, by the static block, when the class loads.
   */
  private static final String DECODED_PAIR;
  private static final String DECODED_SIMPLE;
  private static final String DECODED_SHIFT;
  private static final String DECODED_KEYED;
  private static final String DECODED_OFFSET;
  private static final String DECODED_SHIFTED;
  private static final String DECODED_INLINE;
  private static final String DECODED_SINGLE;
static {
  int pairSeedA = SaltSource.nextInt();
  int pairSeedB = SaltSource.nextInt();
  // ~a & ~M | M & a keeps a's bits where M is 1 and flips them where M is 0, so it equals a ^ ~M,
  // here with M = 0x3c5c and 0x11eb.
  DECODED_PAIR = DualKeyDecoder.decodePair("", (short) (~pairSeedA & ~0x3c5c | 0x3c5c & pairSeedA),
      (short) (~pairSeedB & ~0x11eb | 0x11eb & pairSeedB));
  DECODED_SIMPLE = KeyTable.decodeSimple("", (short) (SpinSource.nextInt() ^ 0x2e8a));
  int shiftSeed = ShiftSource.nextInt();
  // 0xc5e9fa4 is the complement of 0xf3a1605b, so (~s | M) & (~M | s) is ~(s ^ M), set exactly
  // where s and M agree.
  int shiftMask = (~shiftSeed | 0xf3a1605b) & (0xc5e9fa4 | shiftSeed);
  int saltSeed = SaltSource.nextInt();
  // x & ~y | ~x & y is x ^ y, so the key is shiftMask XOR saltSeed, cut to 16 bits.
  DECODED_SHIFT = ShiftDecoder.decode("", (short) (shiftMask & ~saltSeed | ~shiftMask & saltSeed));
  int keySeed = KeySource.nextInt();
  int latchSeed = LatchSource.nextInt();
  // Same equivalence form as shiftMask: 0x47b47bd5 is ~0xb84b842a, so latchMask is ~(latchSeed ^
  // 0xb84b842a).
  int latchMask = (~latchSeed | 0xb84b842a) & (0x47b47bd5 | latchSeed);
  // 0xc9afa0ff is ~0x36505f00, so the inner part is keySeed ^ 0x36505f00, which is then XORed with
  // the next SpinSource value.
  short keyedFirst = (short) ((~keySeed & 0x36505f00 | 0xc9afa0ff & keySeed) ^ SpinSource.nextInt());
  int spinSeed = SpinSource.nextInt();
  // (~m | ~s) & (s | m) is m ^ s, so the second key is latchMask XOR spinSeed.
  DECODED_KEYED = StringDecoder.decodeWithKey("", keyedFirst, (short) ((~latchMask | ~spinSeed) & (spinSeed | latchMask)));
  int offsetSeed = KeySource.nextInt();
  // ~s & M | ~M & s is s ^ M with M = 0x1d92.
  DECODED_OFFSET = OffsetDecoder.decode("", (short) (~offsetSeed & 0x1d92 | ~0x1d92 & offsetSeed), (short) (KeySource.nextInt() ^ 0x3625));
  int tickSeed = TickSource.nextInt();
  // 0xfffffdf7 is ~0x208, so this is ~(tickSeed ^ 0x208), the same as tickSeed ^ 0xfffffdf7.
  DECODED_SHIFTED = KeyTable.decodeShifted("", (short) ((~tickSeed | 0x208) & (tickSeed | 0xfffffdf7)));
  int randomSeedA = PcgRandom.nextInt();
  int randomSeedB = PcgRandom.nextInt();
  int inlineMask = (~randomSeedB | 0xda93d53a) & (0x256c2ac5 | randomSeedB);
  // 0xda93aa69 is ~0x256c5596, so the inner part is randomSeedA ^ 0x256c5596 before the XOR with
  // YieldSource.
  short inlineBase = (short) ((~randomSeedA & 0x256c5596 | 0xda93aa69 & randomSeedA) ^ YieldSource.nextInt());
  int yieldSeed = YieldSource.nextInt();
  short inlineStep = (short) (inlineMask & ~yieldSeed | ~inlineMask & yieldSeed);
  int[] inlineChars = new int[7];
  CodePointIterator inlineReader = new CodePointIterator("");
  int inlineLength = 0;
  while (inlineReader.hasNext()) {
    int codePoint = inlineReader.next();
    CharMapper mapper = CharMapper.forCodePoint(codePoint);
    int value = mapper.toValue(codePoint);
    int step = inlineLength * inlineStep;
    // (~x | ~y) & (x | y) is x ^ y, so each mapped value gets (i * inlineStep) ^ inlineBase added.
    inlineChars[inlineLength] = mapper.fromValue(((~step | ~inlineBase) & (step | inlineBase)) + value);
    // (i | 1) + (i & 1) equals i + 1 for any non-negative i: 4 gives 5 + 0 and 5 gives 5 + 1.
    inlineLength = (inlineLength | 1) + (inlineLength & 1);
  }
  DECODED_INLINE = new String(inlineChars, 0, inlineLength);
  int finalSeed = YieldSource.nextInt();
  // 0x991e9a68 is ~0x66e16597, so finalMask is ~(finalSeed ^ 0x66e16597); the key below is
  // finalMask XOR finalSpin.
  int finalMask = (~finalSeed | 0x66e16597) & (0x991e9a68 | finalSeed);
  int finalSpin = SpinSource.nextInt();
  DECODED_SINGLE = DualKeyDecoder.decodeSingle("", (short) (finalMask & ~finalSpin | ~finalMask & finalSpin));
}
}
