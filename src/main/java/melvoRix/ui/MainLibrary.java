/*
 * Script-callable library. For one particular action name, execute validates a single LuaTable
 * argument, converts it to a LuaConfig and saves it. For every action it then applies the current
 * LuaConfig and calls KonyMain.LR. An invalid argument logs an error and throws LuaError 202
 * before anything is saved or applied. getNameSpace and the static initializer build their strings
 * by shifting each code point by a position-dependent amount.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class MainLibrary extends JSLibrary {
    private static final String nameSpace;
    private static final String moduleName;

    @Override
    public Object[] execute(String action, Object[] args) {
        // Only this action name saves a new config. Any other action skips straight to applying
        // whichever config is already current.
        if (Objects.equals(action.intern(), KeyTable.decodeMethodName("", (short) (SeedProvider.next() ^ 0x7413)))) {
            KonyLogger logger = KonyApplication.yg();
            String startMessage = ReflectUtil.decodeString("", (short) (HashGen.next() ^ 0x73e1), (short) (HashGen.next() ^ 0x1090));
            String tag = KeyTable.decodeTag("", (short) (KeyProvider.next() ^ 0xffffc459));
            logger.log(1, tag, startMessage);
            Object config;
            // Rejects an argument count other than one, the LuaNil sentinel, or a non-table value.
            // The assignment inside the condition sets config only once the earlier checks pass.
            if (args.length != 1 || args[0] == LuaNil.nil || !((config = args[0]) instanceof LuaTable)) {
                KonyLogger errorLogger = KonyApplication.yg();
                short tagShift = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffccb9);
                int[] tagCodePoints = new int[16];
                CodePointIterator tagIterator = new CodePointIterator("");
                int tagLength = 0;
                while (tagIterator.hasNext()) {
                    int codePoint = tagIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Each tag character is raised by 3*tagShift plus its position, so position 2
                    // gets 3*tagShift+2 added.
                    tagCodePoints[tagLength] = decoder.encodeChar(tagShift + tagShift + tagShift + tagLength + decoder.decodeChar(codePoint));
                    tagLength++;
                }
                String errorTag = new String(tagCodePoints, 0, tagLength);
                short messageKey = (short) (SeedProvider.next() ^ 0x2d40);
                int[] messageCodePoints = new int[55];
                CodePointIterator messageIterator = new CodePointIterator("");
                int messageLength = 0;
                while (messageIterator.hasNext()) {
                    int codePoint = messageIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Each message character is lowered by messageKey XOR its position; at
                    // position 5 the subtraction is messageKey ^ 5.
                    messageCodePoints[messageLength] = decoder.encodeChar(decoder.decodeChar(codePoint) - (messageKey ^ messageLength));
                    messageLength++;
                }
                errorLogger.log(1, errorTag, new String(messageCodePoints, 0, messageLength));
                String errorName = Reflector.decode("", (short) (RandomSource.next() ^ 0x48bc),
                        (short) (RandomSource.next() ^ 0x430b));
                short detailOffset = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe50e);
                short detailBias = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb238);
                int[] detailCodePoints = new int[34];
                CodePointIterator detailIterator = new CodePointIterator("");
                int detailLength = 0;
                while (detailIterator.hasNext()) {
                    int codePoint = detailIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Each detail character becomes value - (detailOffset + position) +
                    // detailBias, so position 0 subtracts detailOffset and adds detailBias.
                    detailCodePoints[detailLength] = decoder.encodeChar(decoder.decodeChar(codePoint) - (detailOffset + detailLength) + detailBias);
                    detailLength++;
                }
                String errorDetail = new String(detailCodePoints, 0, detailLength);
                // Code 202 is thrown before the save and apply steps, so an invalid argument
                // leaves the stored config untouched.
                throw new LuaError(202, errorName, errorDetail);
            }
            ConfigStore.save(LuaConfig.fromTable(config));
            KonyApplication.yg().log(1, tag, KeyTable.decodeMessage("", (short) (KeyVault.next() ^ 0x9d3)));
        }
        // Runs on every call, including unrecognized actions. For the matched action it runs after
        // the save above.
        ConfigApplier.apply(LuaConfig.current());
        KonyMain.LR();
        // execute returns null on every path that does not throw.
        return null;
    }

    @Override
    public String getNameSpace() {
        short key = (short) (SaltSource.next() ^ 0xffffc26c);
        int[] codePoints = new int[15];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Each character is lowered by keys[position % keys.length] ^ (key + position),
            // because + binds tighter than ^.
            codePoints[length] = decoder.encodeChar(decoder.decodeChar(codePoint) - (KeyTable.keys[length % KeyTable.keys.length] ^ key + length));
            length++;
        }
        return new String(codePoints, 0, length);
    }

    static {
        int vaultKey = KeyVault.next();
        // 0x40bc06fe and 0xbf43f901 are bitwise complements, so this expression equals vaultKey ^
        // 0x40bc06fe.
        int mask = ~vaultKey & 0x40bc06fe | 0xbf43f901 & vaultKey;
        int randomKey = RandomSource.next();
        // In the low 16 bits kept by the short cast, 0xdccd and 0x2332 are complements, so base
        // equals the low half of randomKey ^ 0x2332.
        short base = (short) ((~randomKey | 0xffffdccd) & (randomKey | 0x2332));
        int factorKey = RandomSource.next();
        // This is the bitwise form of mask ^ factorKey.
        short factor = (short) (mask & ~factorKey | ~mask & factorKey);
        int[] codePoints = new int[23];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.decodeChar(codePoint);
            // Multiplication binds tighter than ^, so sum starts as (position*factor) ^ base. For
            // position 2 that is (2*factor) ^ base.
            int sum = length * factor ^ base;
            int carry;
            // adds value to sum by carry propagation
            while (true) {
                // carry is set to 1 on every pass, so it is 1 when the loop exits and the next
                // loop adds exactly one to length. The loop ends once value's bits shift out,
                // within 32 passes.
                carry = 1;
                if (value == 0) {
                    break;
                }
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            codePoints[length] = decoder.encodeChar(sum);
            // increments length by carry propagation
            while (carry != 0) {
                int partial = length ^ carry;
                carry = (length & carry) << 1;
                length = partial;
            }
        }
        moduleName = new String(codePoints, 0, length);
        int seed = SeedProvider.next();
        // The same complement pattern as base: 0xa043 and 0x5fbc fill the low 16 bits, so the key
        // equals the low half of seed ^ 0x5fbc.
        nameSpace = StringDecoder.decodeWithShift("", (short) ((~seed | 0xffffa043) & (seed | 0x5fbc)));
    }
}
