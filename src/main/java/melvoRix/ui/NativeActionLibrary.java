/*
 * A JavaScript-facing library. At class load, its static initializer builds five method names and
 * one further name from code points. getMethods exposes the five method names, and each created
 * instance is a WidgetTransform bound to the caller's context id. execute expects that
 * WidgetTransform as its first argument and matches the method name against the five names. On a
 * match, it logs a start message under a tag built per call, forwards the remaining arguments to
 * the matching action, logs a completion message and returns null. An unknown name or a missing
 * instance returns null without calling an action or logging.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class NativeActionLibrary extends JSLibrary {
    private static final String thirdMethod;
    private static final String fifthMethod;
    private static final String secondMethod;
    private static final String fourthMethod;
    private static final String firstMethod;
    private static final String reservedName;
    private static String[] methodNames;

    static {
        // Each name is rebuilt from its code points. Every character value is shifted by an amount
        // that mixes a key, taken from a runtime source, with the character's index. The buffer
        // size bounds the name's length, here 9 code points.
        short thirdKey = (short)(SeedSource.next() ^ 0x47e0);
        short thirdStep = (short)(SeedSource.next() ^ 0x40b2);
        int[] thirdChars = new int[9];
        CodePointIterator thirdIterator = new CodePointIterator("");
        int thirdCount = 0;
        while (thirdIterator.hasNext()) {
            int codePoint = thirdIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Since * and + bind tighter than ^, the table entry is XORed with index times step
            // plus key, and the result is subtracted. At index 0 the subtraction is keys[0] ^ key.
            thirdChars[thirdCount] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.keys[thirdCount % KeyTable.keys.length] ^ thirdCount * thirdStep + thirdKey));
            thirdCount++;
        }
        thirdMethod = new String(thirdChars, 0, thirdCount);
        fifthMethod = StringDecoder.decodeWithOffset("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffbd65),
                (short)(MersenneTwisterRandom.nextInt() ^ 0xffffe968));
        short secondKey = (short)(MaskProvider.mask() ^ 0x2225);
        int[] secondChars = new int[5];
        CodePointIterator secondIterator = new CodePointIterator("");
        int secondCount = 0;
        while (secondIterator.hasNext()) {
            int codePoint = secondIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Adds the key XORed with the index. The name must fit in 5 code points.
            secondChars[secondCount] = decoder.fromValue((secondKey ^ secondCount) + decoder.toValue(codePoint));
            secondCount++;
        }
        secondMethod = new String(secondChars, 0, secondCount);
        short fourthKey = (short)(MersenneTwisterRandom.nextInt() ^ 0xffff8ff2);
        int[] fourthChars = new int[8];
        CodePointIterator fourthIterator = new CodePointIterator("");
        int fourthCount = 0;
        while (fourthIterator.hasNext()) {
            int codePoint = fourthIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Adds twice the key plus the index, so the shift rises by one per character, up to 8
            // characters.
            fourthChars[fourthCount] = decoder.fromValue(fourthKey + fourthKey + fourthCount + decoder.toValue(codePoint));
            fourthCount++;
        }
        fourthMethod = new String(fourthChars, 0, fourthCount);
        short firstKey = (short)(KeyVault.getCachedValue() ^ 0x6519);
        short firstOffset = (short)(KeyVault.getCachedValue() ^ 0x321);
        int[] firstChars = new int[6];
        CodePointIterator firstIterator = new CodePointIterator("");
        int firstCount = 0;
        while (firstIterator.hasNext()) {
            int codePoint = firstIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Adds the key plus the index and subtracts the offset, within 6 code points.
            firstChars[firstCount] = decoder.fromValue(firstKey + firstCount + decoder.toValue(codePoint) - firstOffset);
            firstCount++;
        }
        firstMethod = new String(firstChars, 0, firstCount);
        short reservedKey = (short)(MaskProvider.mask() ^ 0x2393);
        int[] reservedChars = new int[14];
        CodePointIterator reservedIterator = new CodePointIterator("");
        int reservedCount = 0;
        while (reservedIterator.hasNext()) {
            int codePoint = reservedIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            reservedChars[reservedCount] = decoder.fromValue((reservedKey ^ reservedCount) + decoder.toValue(codePoint));
            reservedCount++;
        }
        reservedName = new String(reservedChars, 0, reservedCount);
        // The array is in first-to-fifth order even though the names were built in the order
        // third, fifth, second, fourth, first. getMethods returns this array itself, so a caller
        // that changes it changes what later calls see.
        methodNames = new String[]{firstMethod, secondMethod, thirdMethod, fourthMethod, fifthMethod};
    }

    public NativeActionLibrary() {
    }

    @Override
    public Object createInstance(Object[] args, long contextID) {
        // Each JavaScript-side instance gets its own WidgetTransform tied to the calling context
        // id, and execute expects that object back as args[0].
        return new WidgetTransform(contextID);
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        // Rebuilt on every call rather than cached: each character loses the key plus its index
        // and then the offset, within 14 code points.
        short key = (short)(MersenneTwisterRandom.nextInt() ^ 0xfffff3d1);
        short offset = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffd5a2);
        int[] chars = new int[14];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            chars[count] = decoder.fromValue(decoder.toValue(codePoint) - (key + count) - offset);
            count++;
        }
        return new String(chars, 0, count);
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        // An empty argument array or a null first argument ends the call with null before any name
        // matching. Any other object type makes the cast throw.
        WidgetTransform transformer = (WidgetTransform)(args.length >= 1 ? args[0] : null);

        if (transformer == null) {
            return null;
        } else {
            // A null method name throws here. Matching below uses Objects.equals, which compares
            // content, so it does not depend on interning.
            String internalMethod = methodName.intern();
            boolean isFirst = Objects.equals(internalMethod, firstMethod);
            short tagKey = (short)(ConstantKeys.value() ^ 0xffffc9ee);
            short tagStep = (short)(ConstantKeys.value() ^ 0xffffc433);
            int[] tagChars = new int[14];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagCount = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int value = decoder.toValue(codePoint);
                // The table entry is XORed with twice the tag key plus index times step, and the
                // result is added to the character value. The tag is rebuilt on each call.
                tagChars[tagCount] = decoder.fromValue((KeyTable.keys[tagCount % KeyTable.keys.length] ^ tagKey + tagKey + tagCount * tagStep) + value);
                tagCount++;
            }
            String logTag = new String(tagChars, 0, tagCount);
            // The start message is logged per branch, the completion message once at the end.
            AppLogger logger;
            String doneMessage;
            // The first action takes only args[1]. Its start message is rebuilt inline, and its
            // completion message comes from KeyTable.decodeText.
            if (isFirst) {
                AppLogger startLogger = KonyApplication.yg();
                short key = (short)(PcgRandom.getSeedValue() ^ 0xfffff4a8);
                short step = (short)(PcgRandom.getSeedValue() ^ 0xffffe8ae);
                int[] chars = new int[40];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    chars[count] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ count * step + key));
                    count++;
                }
                startLogger.log(1, logTag, new String(chars, 0, count));
                transformer.firstAction(args[1]);
                logger = KonyApplication.yg();
                doneMessage = KeyTable.decodeText("", (short)(OffsetProvider.offset() ^ 0xffff9ae6));
            } else if (Objects.equals(internalMethod, secondMethod)) {
                AppLogger startLogger = KonyApplication.yg();
                short key = (short)(OffsetProvider.offset() ^ 0xffff8a6d);
                short step = (short)(OffsetProvider.offset() ^ 0xffffeeb7);
                int[] chars = new int[39];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    chars[count] = decoder.fromValue((count * step ^ key) + decoder.toValue(codePoint));
                    count++;
                }
                startLogger.log(1, logTag, new String(chars, 0, count));
                // Uses args[1] and args[2]; any further arguments are ignored. An array shorter
                // than three throws ArrayIndexOutOfBoundsException before the action runs.
                transformer.secondAction(args[1], args[2]);
                logger = KonyApplication.yg();
                short doneKey = (short)(SeedProvider.seed() ^ 0xb5e);
                int[] doneChars = new int[38];
                CodePointIterator doneIterator = new CodePointIterator("");
                int doneCount = 0;
                while (doneIterator.hasNext()) {
                    int codePoint = doneIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    int value = decoder.toValue(codePoint);
                    doneChars[doneCount] = decoder.fromValue((KeyTable.keys[doneCount % KeyTable.keys.length] ^ doneKey + doneKey + doneCount) + value);
                    doneCount++;
                }
                doneMessage = new String(doneChars, 0, doneCount);
            } else if (Objects.equals(internalMethod, thirdMethod)) {
                KonyApplication.yg()
                        .log(1, logTag,
                        KeyTable.decodeMessage("",
                        (short)(SeedProvider.seed() ^ 0x4222)));
                // Same argument rule as the second action: args[1] and args[2] are required.
                transformer.thirdAction(args[1], args[2]);
                logger = KonyApplication.yg();
                short key = (short)(KeyVault.getCachedValue() ^ 0x7cc5);
                short step = (short)(KeyVault.getCachedValue() ^ 0xc2f);
                int[] chars = new int[42];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    chars[count] = decoder.fromValue(key + count + decoder.toValue(codePoint) + step);
                    count++;
                }
                doneMessage = new String(chars, 0, count);
            } else if (Objects.equals(internalMethod, fifthMethod)) {
                KonyApplication.yg()
                        .log(1, logTag,
                        KeyTable.decodeLabel("",
                        (short)(PcgRandom.getSeedValue() ^ 0xffffb419)));
                // The fifth action needs only args[1]. Its completion message subtracts twice the
                // key plus the index from each character.
                transformer.fifthAction(args[1]);
                logger = KonyApplication.yg();
                short key = (short)(OffsetProvider.offset() ^ 0xffff8469);
                int[] chars = new int[47];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    chars[count] = decoder.fromValue(decoder.toValue(codePoint) - (key + key + count));
                    count++;
                }
                doneMessage = new String(chars, 0, count);
            } else {
                // The fourth name is checked last. A name matching none of the five returns here,
                // before any logging.
                if (!Objects.equals(internalMethod, fourthMethod)) {
                    return null;
                }

                AppLogger startLogger = KonyApplication.yg();
                short key = (short)(PcgRandom.getSeedValue() ^ 0xffffc315);
                int[] chars = new int[42];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    chars[count] = decoder.fromValue(key + key + key + count + decoder.toValue(codePoint));
                    count++;
                }
                startLogger.log(1, logTag, new String(chars, 0, count));
                // Needs at least five arguments: the instance followed by four values.
                transformer.fourthAction(args[1], args[2], args[3], args[4]);
                logger = KonyApplication.yg();
                doneMessage = TextDecoder.decode("",
                        (short)(SeedSource.next() ^ 0x5c4e));
            }

            // Reached only after a matched action returns. An exception thrown by the action skips
            // this log and propagates to the caller.
            logger.log(1, logTag, doneMessage);
            // Matched calls also return null, so callers never receive data from execute.
            return null;
        }
    }
}
