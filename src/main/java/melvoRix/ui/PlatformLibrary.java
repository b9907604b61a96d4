/*
 * A JSLibrary whose execute handles one function name computed at run time. For that name, it logs
 * and then calls WidgetBridge2.pause with the integer part of a single Double argument, or with 0
 * when there are no arguments; any other arguments throw LuaError 202. Every call that does not
 * throw, matched or not, then runs ResourceCleaner.cleanUp and KonyMain.LR and returns null. The
 * namespace and the two static strings are computed from key sources.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

import java.util.Objects;

public class PlatformLibrary extends JSLibrary {

    /**
     * Computed once, when the class loads, in the static block below.
     */
    private static final String nameKey;
    private static final String tagKey;

    static {
        int base = KeyBase.get();
        // The two masks are bitwise complements, so the expression reduces to base ^ 0xf3a116ef.
        // That value is XORed with KeyOffset.get() and cut to its low 16 bits by the short cast.
        nameKey = SeedDecoder.decode("",
                (short) ((~base & 0xf3a116ef | 0xc5ee910 & base) ^ KeyOffset.get()));
        short key = (short) (KeyClock.get() ^ 0xffffb105);
        int[] codes = new int[5];
        EncodedReader reader = new EncodedReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.of(ch);
            // (~count & key | ~key & count) equals count ^ key, so each character is shifted back
            // by its index XORed with key.
            codes[count] = mapper.fromKey(mapper.toKey(ch) - (~count & key | ~key & count));
            // increments count by one using bitwise addition
            int carry = 1;
            // Worked example: count 3 (011) with carry 1 gives sum 010 and carry 010, then sum 000
            // and carry 100, then sum 100 and carry 0, so count becomes 4.
            while (carry != 0) {
                int sum = count ^ carry;
                carry = (count & carry) << 1;
                count = sum;
            }
        }
        tagKey = new String(codes, 0, count);
    }

    @Override
    public Object[] execute(String function, Object[] arg) {
        String name = function.intern();
        short key1 = (short) (KeyShift.get() ^ 0x1ff3);
        short key2 = (short) (KeyShift.get() ^ 0x71df);
        int[] codes = new int[5];
        EncodedReader reader = new EncodedReader("");
        int i = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.of(ch);
            // Each character is shifted back by key1 + i + key2, so the shift grows by one at each
            // position.
            codes[i] = mapper.fromKey(mapper.toKey(ch) - (key1 + i) - key2);
            i++;
        }
        // Only this name triggers the pause logic; any other function name goes straight to the
        // shared cleanup below.
        if (Objects.equals(name, new String(codes, 0, i))) {
            KonyLogger logger = KonyApplication.yg();
            String message = SumDecoder.decode("", (short) (KeyClock.get() ^ 0xffffde42),
                    (short) (KeyClock.get() ^ 0xffffd2d0));
            short key3 = (short) (KeySeed.get() ^ 0x5496);
            int[] codes1 = new int[20];
            EncodedReader reader1 = new EncodedReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int ch = reader1.next();
                CharMapper mapper = CharMapper.of(ch);
                codes1[i1] = mapper.fromKey(mapper.toKey(ch) - (KeyTable.values[i1 % KeyTable.values.length] ^ key3 + i1));
                i1++;
            }
            String tag = new String(codes1, 0, i1);
            logger.log(1, tag, message);
            Object value;
            KonyLogger resultLogger;
            String resultMessage;
            // Exactly one non-nil Double argument is accepted. intValue truncates toward zero, so
            // 2.9 becomes pause(2) and -1.5 becomes pause(-1).
            if (arg.length == 1 && arg[0] != LuaNil.nil && (value = arg[0]) instanceof Double) {
                WidgetBridge2.pause(((Double) value).intValue());
                resultLogger = KonyApplication.yg();
                resultMessage = ShiftDecoder.decode("",
                        (short) (KeyOffset.get() ^ 0x3d5f), (short) (KeyOffset.get() ^ 0x514c));
            } else {
                // Any other non-empty argument list, such as a single string or two numbers, is
                // logged and rejected with LuaError code 202 before pause is reached.
                if (arg.length != 0) {
                    KonyApplication.yg()
                            .log(1,
                            KeyTable.decodeMixed("", (short) (KeyShift.get() ^ 0x6157)),
                            MaskDecoder.decode("",
                            (short) (KeyBase.get() ^ 0x47df)));
                    String errorName = StepDecoder.decode("", (short) (KeyBase.get() ^ 0x66d9),
                            (short) (KeyBase.get() ^ 0x1606));
                    short key4 = (short) (KeySeed.get() ^ 0x786e);
                    short key5 = (short) (KeySeed.get() ^ 0x75a3);
                    int[] codes2 = new int[34];
                    EncodedReader reader2 = new EncodedReader("");
                    int i2 = 0;
                    while (reader2.hasNext()) {
                        int ch = reader2.next();
                        CharMapper mapper = CharMapper.of(ch);
                        codes2[i2] = mapper.fromKey(mapper.toKey(ch) - (KeyTable.values[i2 % KeyTable.values.length] ^ i2 * key5 + key4));
                        i2++;
                    }
                    String errorMessage = new String(codes2, 0, i2);
                    throw new LuaError(202, errorName, errorMessage);
                }
                // An empty argument list behaves like pause(0).
                WidgetBridge2.pause(0);
                resultLogger = KonyApplication.yg();
                short key4 = (short) (KeySalt.get() ^ 0xffffcb10);
                short key5 = (short) (KeySalt.get() ^ 0xfffffc91);
                int[] codes2 = new int[33];
                EncodedReader reader2 = new EncodedReader("");
                int i2 = 0;
                while (reader2.hasNext()) {
                    int ch = reader2.next();
                    CharMapper mapper = CharMapper.of(ch);
                    codes2[i2] = mapper.fromKey(key4 + i2 + mapper.toKey(ch) - key5);
                    i2++;
                }
                resultMessage = new String(codes2, 0, i2);
            }
            // Both accepted forms log their result message at level 1, under the tag built above.
            resultLogger.log(1, tag, resultMessage);
        }
        // Reached for every function name whose handling did not throw.
        ResourceCleaner.cleanUp(NativeBridge.getMask());
        KonyMain.LR();
        return null;
    }

    @Override
    public String getNameSpace() {
        // Each character is shifted back by 3 * key + i, with key taken from KeySalt.
        short key = (short) (KeySalt.get() ^ 0xffffedc5);
        int[] codes = new int[15];
        EncodedReader reader = new EncodedReader("");
        int i = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[i] = mapper.fromKey(mapper.toKey(ch) - (key + key + key + i));
            i++;
        }
        return new String(codes, 0, i);
    }
}
