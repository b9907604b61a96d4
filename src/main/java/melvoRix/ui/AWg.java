/*
 * Implements a two-word block cipher through the BlockCipher interface. The constructor turns the
 * key bytes into an int array of round words, which becomes the shared key state. encryptBlock
 * walks that array forward over a block split into two halfSize-byte words; decryptBlock walks it
 * backward and undoes each round. reset XORs the same array in place with SecureRandom output.
 * Word reads and writes, the rotations and the key-length lookup all go through reflective calls
 * to classes and methods whose names are built at runtime from code points. Checked failures from
 * those calls are unwrapped to their cause and passed on undeclared through sneakyThrow.
 */
package melvoRix.ui;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

public class AWg implements BlockCipher {
    /**
     * Read on every block for the word size (halfSize), the two rotation amounts (spacing and
     * offset) and the block size. tg also uses it for the schedule length (lineHeight) and as the
     * receiver of the reflective call that lists the allowed key lengths.
     */
    private final ReflectiveMetrics params;
    /**
     * The round words. tg's schedule has lineHeight + wordCount - 2 entries. encryptBlock uses
     * them first to last, decryptBlock last to first, and reset overwrites them in place. Since
     * the array is final and shared, a reset affects every later block.
     */
    private final int[] key;

    public AWg(byte[] keyBytes, ReflectiveMetrics params) throws Throwable {
        this.params = params;
        int seed = PcgRandom.getSeedValue();
        int mixed = ~seed & 0xcd6980d0 | 0x32967f2f & seed;
        int seed1 = NoiseSource.next();
        // The cast to short keeps only the low 16 bits of the mixed seeds; this value is the
        // per-name shift for the class-name loop below.
        short shift = (short) (mixed & ~seed1 | ~mixed & seed1);
        int[] classNameChars = new int[20];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short tableKey = KeyTable.keys[index % KeyTable.keys.length];
            // (a & b) + (a | b) equals a + b, so sum is shift + index; for shift 7 and index 2
            // this gives 2 + 7 = 9.
            int sum = (shift & index) + (shift | index);
            // (~a | ~b) & (a | b) is a ^ b, so each code point is lowered by tableKey ^ (shift +
            // index). For tableKey 5 and sum 3 the subtraction is 6.
            classNameChars[index] = mapper.fromValue(value - ((~tableKey | ~sum) & (tableKey | sum)));
            // (i | 1) + (i & 1) is i + 1: index 2 gives 3 + 0 = 3 and index 3 gives 3 + 1 = 4.
            index = (index | 1) + (index & 1);
        }
        // The buffer has 20 slots, so a name longer than 20 code points would throw
        // ArrayIndexOutOfBoundsException in the loop above.
        Class<?> cipherClass = Class.forName(new String(classNameChars, 0, index));
        Class[] paramTypes = {byte[].class};
        Object[] args = {keyBytes};
        int seed2 = SeedProvider.next();
        short nameShift = (short) ((~seed2 & 0x66e11976 | 0x991ee689 & seed2) ^ SeedProvider.next());
        int seed3 = SeedProvider.next();
        // The key schedule is built through a reflective call whose name is decoded at runtime
        Method deriveMethod = cipherClass.getDeclaredMethod(TextDecoder.decode("", nameShift,
                (short) (~seed3 & ~0x285c | 0x285c & seed3)), paramTypes);
        Object result;
        try {
            deriveMethod.setAccessible(true);
            // The byte[] method is invoked with this object as receiver and the raw key bytes as
            // its only argument; its return value becomes the round-word array.
            result = deriveMethod.invoke(this, args);
        } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets the caller see the exception the target
            // itself threw, such as a key-length rejection, rather than the reflection wrapper.
            throw e.getCause();
        }
        // The result must be an int[]; any other type fails here with ClassCastException and
        // leaves the object unconstructed.
        this.key = (int[]) result;
    }

    /**
     * Checks the key length against a list obtained from params and, on the first match, reads the
     * key as words and expands them into the round-word array. If no length matches, it throws
     * IllegalArgumentException listing the allowed lengths.
     */
    private int[] tg(byte[] keyBytes) throws Throwable {
        ReflectiveMetrics metrics = this.params;
        // Both base and bias are the cached KeyVault value XORed with a constant and cut to 16
        // bits; base is added to and bias subtracted from each code point.
        short base = (short) (KeyVault.getCachedValue() ^ 0x144c);
        short bias = (short) (KeyVault.getCachedValue() ^ 0x24fa);
        int[] classNameChars = new int[19];
        CodePointReader reader = new CodePointReader("");
        int scratchIndex = 0;
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            int sum = base;
            int carry = index;
            // Carry-propagating addition: XOR adds without carries, and AND shifted left collects
            // the carries until none remain. For 3 + 1 the steps are (2, carry 2), (0, carry 4),
            // (4, carry 0), giving 4.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // A second carry loop adds the code point's value, so sum ends as base + index +
            // value.
            while (value != 0) {
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            // With base 10, index 2 and value 100, sum is 112, and bias is then subtracted from
            // it.
            classNameChars[index] = mapper.fromValue(sum - bias);
            index++;
        }
        Class<?> metricsClass = Class.forName(new String(classNameChars, 0, index));
        Class[] noTypes = new Class[0];
        Object[] noArgs = new Object[0];
        int seed = MersenneTwisterRandom.nextInt();
        short nameShift = (short) ((~seed | 0x6ace) & (seed | 0xffff9531));
        int[] methodNameChars = new int[3];
        CodePointReader nameReader = new CodePointReader("");
        int nameIndex = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            // doubled is 2 * nameShift; the next line adds the index to it, so each method-name
            // code point becomes value + 2 * nameShift + nameIndex.
            int doubled = nameShift + nameShift;
            int offset = (doubled & nameIndex) + (doubled | nameIndex);
            methodNameChars[nameIndex] = mapper.fromValue((offset & value) + (offset | value));
            // Same carry loop used as an increment: adding 1 to nameIndex.
            int carry = 1;
            while (carry != 0) {
                int partial = nameIndex ^ carry;
                carry = (nameIndex & carry) << 1;
                nameIndex = partial;
            }
        }
        // getMethod finds only public methods, including inherited ones, so the no-argument method
        // must be public on the class named at runtime.
        Method lengthsMethod = metricsClass.getMethod(new String(methodNameChars, 0, nameIndex), noTypes);
        Object result;
        try {
            lengthsMethod.setAccessible(true);
            // The method is called on the params object itself and must return an int[] of
            // permitted key byte counts.
            result = lengthsMethod.invoke(metrics, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int[] validLengths = (int[]) result;
        // Lengths are tried in list order and the first equal one builds the schedule. Duplicates
        // are harmless because the branch returns. An empty list always ends in the exception
        // below.
        for (int validLength : validLengths) {
            if (keyBytes.length == validLength) {
                int wordSize = this.params.halfSize;
                // Integer division: with halfSize 4 and an 18-byte key, wordCount is 4, and bytes
                // 16 and 17 fall outside every word read.
                int wordCount = keyBytes.length / wordSize;
                int total = this.params.lineHeight + wordCount;
                // (x & ~1) + (x | ~1) equals x + (-2), so scheduleLength is lineHeight + wordCount
                // - 2. With lineHeight 10 and wordCount 4 that is 12. A total below 2 gives a
                // negative size and NegativeArraySizeException.
                int scheduleLength = (total & ~1) + (total | 0xfffffffe);
                int[] schedule = new int[scheduleLength];
                int lastWord = wordCount - 1;
                // Byte offset of the last whole key word: with wordCount 4 and halfSize 4 it is
                // 12.
                int lastOffset = lastWord * wordSize;
                short readerShift = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff970f);
                int[] readerClassChars = new int[20];
                CodePointReader readerClassReader = new CodePointReader("");
                while (readerClassReader.hasNext()) {
                    int codePoint = readerClassReader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    // (s | i) & (~i | ~s) is s ^ i, so each code point is raised by readerShift ^
                    // scratchIndex.
                    readerClassChars[scratchIndex] = mapper.fromValue(
                            ((readerShift | scratchIndex) & (~scratchIndex | ~readerShift)) + mapper.toValue(codePoint));
                    scratchIndex++;
                }
                // The reader is later invoked with a null receiver, so the method found on this
                // class must be static.
                Class<?> wordReaderClass = Class.forName(new String(readerClassChars, 0, scratchIndex));
                Class[] readTypes = new Class[3];
                Class byteArrayType = readTypes[0] = byte[].class;
                readTypes[1] = int.class;
                readTypes[2] = int.class;
                // Arguments to the read call: the key array, the byte offset of the word and its
                // width in bytes.
                Object[] readArgs = {keyBytes, lastOffset, wordSize};
                short readShift = (short) (KeyProvider.next() ^ 0x583a);
                int seed1 = KeyProvider.next();
                short readStep = (short) (~seed1 & 0x12a0 | ~0x12a0 & seed1);
                int[] readNameChars = new int[2];
                CodePointReader readNameReader = new CodePointReader("");
                int readNameIndex = 0;
                while (readNameReader.hasNext()) {
                    int codePoint = readNameReader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    short tableKey = KeyTable.keys[readNameIndex % KeyTable.keys.length];
                    int doubled = readShift + readShift;
                    int step = readNameIndex * readStep;
                    int sum;
                    // Adds step into doubled with the carry technique; when step reaches 0, sum
                    // holds 2 * readShift + readNameIndex * readStep.
                    while (true) {
                        sum = doubled;
                        if (step == 0) {
                            break;
                        }
                        doubled = sum ^ step;
                        step = (sum & step) << 1;
                    }
                    // ~a & b | ~b & a is a ^ b, so mask is tableKey ^ sum; the following line adds
                    // it to the code point.
                    int mask = ~tableKey & sum | ~sum & tableKey;
                    readNameChars[readNameIndex] = mapper.fromValue((mask & value) + (value | mask));
                    readNameIndex = (readNameIndex & 1) + (readNameIndex | 1);
                }
                Method readMethod = wordReaderClass.getDeclaredMethod(new String(readNameChars, 0, readNameIndex), readTypes);
                Object firstWord;
                try {
                    readMethod.setAccessible(true);
                    firstWord = readMethod.invoke(null, readArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The last key word seeds schedule[0]; the loop below fills words from the
                // remaining ones.
                schedule[0] = (Integer) firstWord;
                int[] words = new int[wordCount];
                // Runs for wordIndex 0 to wordCount - 2, so words[wordCount - 1] keeps its initial
                // zero.
                for (int wordIndex = 0; wordIndex < lastWord; wordIndex = (wordIndex | 1) + (wordIndex & 1)) {
                    int remaining = wordCount - wordIndex;
                    // remaining - 2 again comes from the & ~1 / | ~1 identity, so the offset is
                    // (wordCount - wordIndex - 2) * wordSize. With wordCount 4 and halfSize 4,
                    // words[0], words[1] and words[2] come from offsets 8, 4 and 0, which is the
                    // key words in reverse.
                    int wordOffset = ((remaining & ~1) + (remaining | 0xfffffffe)) * wordSize;
                    int seed2 = MersenneTwisterRandom.nextInt();
                    short loopShift = (short) (~seed2 & ~0x1125 | 0x1125 & seed2);
                    int seed3 = MersenneTwisterRandom.nextInt();
                    short loopStep = (short) ((~seed3 | 0x3f32) & (seed3 | 0xffffc0cd));
                    int[] loopClassChars = new int[20];
                    CodePointReader loopClassReader = new CodePointReader("");
                    int loopClassIndex = 0;
                    while (loopClassReader.hasNext()) {
                        int codePoint = loopClassReader.nextCodePoint();
                        CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        short tableKey = KeyTable.keys[loopClassIndex % KeyTable.keys.length];
                        int step = loopClassIndex * loopStep;
                        loopClassChars[loopClassIndex] = mapper.fromValue(
                                value - (tableKey ^ (step & loopShift) + (step | loopShift)));
                        int carry = 1;
                        while (carry != 0) {
                            int partial = loopClassIndex ^ carry;
                            carry = (carry & loopClassIndex) << 1;
                            loopClassIndex = partial;
                        }
                    }
                    Class<?> loopReaderClass = Class.forName(new String(loopClassChars, 0, loopClassIndex));
                    Class[] loopTypes = {byteArrayType, int.class, int.class};
                    Object[] loopArgs = {keyBytes, wordOffset, wordSize};
                    short loopNameShift = (short) (KeyVault.getCachedValue() ^ 0x2c40);
                    int[] loopNameChars = new int[2];
                    CodePointReader loopNameReader = new CodePointReader("");
                    int loopNameIndex = 0;
                    while (loopNameReader.hasNext()) {
                        int codePoint = loopNameReader.nextCodePoint();
                        CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        // doubled is 2 * loopNameShift and sum becomes 3 * loopNameShift; the
                        // carry loop then adds the index before it is subtracted from the code
                        // point.
                        int doubled = (loopNameShift & loopNameShift) + (loopNameShift | loopNameShift);
                        int sum = (doubled & loopNameShift) + (doubled | loopNameShift);
                        int carry = loopNameIndex;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        loopNameChars[loopNameIndex] = mapper.fromValue(value - sum);
                        loopNameIndex++;
                    }
                    Method loopReadMethod = loopReaderClass.getDeclaredMethod(
                            new String(loopNameChars, 0, loopNameIndex), loopTypes);
                    Object word;
                    try {
                        loopReadMethod.setAccessible(true);
                        word = loopReadMethod.invoke(null, loopArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    words[wordIndex] = (Integer) word;
                }
                int next;
                // Stops one short of scheduleLength because each pass writes schedule[next]; with
                // length 12, rounds 0 to 10 fill entries 1 to 11.
                for (int round = 0; round < scheduleLength - 1; round = next) {
                    int sum = round;
                    int carry = wordCount;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    // sum is round + wordCount, so wordIndex is (round + wordCount - 1) %
                    // wordCount. With wordCount 4, round 0 targets word 3 and round 1 targets word
                    // 0.
                    int wordIndex = (sum - 1) % wordCount;
                    // The word read here is the one at round % wordCount; it can differ from the
                    // word that is written back at wordIndex.
                    int word = words[round % wordCount];
                    int spacing = this.params.spacing;
                    short rotateShift = (short) (KeyVault.getCachedValue() ^ 0x757a);
                    int seed2 = KeyVault.getCachedValue();
                    Class<?> rotateClass = Class.forName(NameDecoder.decodePair("", rotateShift,
                            (short) ((~seed2 | 0xffffb176) & (seed2 | 0x4e89))));
                    Class[] rotateTypes = {int.class, int.class};
                    Object[] rotateArgs = {word, spacing};
                    int seed3 = PcgRandom.getSeedValue();
                    Method rotateMethod = rotateClass.getDeclaredMethod(
                            NameDecoder.decode("", (short) (~seed3 & ~0x6fd2 | 0x6fd2 & seed3)), rotateTypes);
                    Object rotated;
                    try {
                        rotateMethod.setAccessible(true);
                        // The (int, int) method is invoked with this object as receiver and given
                        // the word and params.spacing.
                        rotated = rotateMethod.invoke(this, rotateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int rotatedValue = (Integer) rotated;
                    int addend = schedule[round];
                    // Adds the current schedule word to the rotated word with the carry loop,
                    // wrapping on overflow like ordinary int addition.
                    while (addend != 0) {
                        int partial = rotatedValue ^ addend;
                        addend = (rotatedValue & addend) << 1;
                        rotatedValue = partial;
                    }
                    // (~a | ~b) & (a | b) is a ^ b, so the stored word is (rotated word +
                    // schedule[round]) ^ round.
                    words[wordIndex] = (~rotatedValue | ~round) & (rotatedValue | round);
                    // next is assigned inside the body because the for statement's update step is
                    // round = next.
                    next = round + 1;
                    int previous = schedule[round];
                    int offset = this.params.offset;
                    int seed4 = MersenneTwisterRandom.nextInt();
                    Class<?> secondRotateClass = Class.forName(KeyTable.decode("",
                            (short) ((~seed4 | 0x66d2) & (seed4 | 0xffff992d))));
                    Class[] secondRotateTypes = {int.class, int.class};
                    // The previous schedule word is rotated through a second reflective call using
                    // params.offset.
                    Object[] secondRotateArgs = {previous, offset};
                    int seed5 = NoiseSource.next();
                    int seed6 = NoiseSource.next();
                    Method secondRotateMethod = secondRotateClass.getDeclaredMethod(MethodNameDecoder.decode("",
                            (short) ((~seed5 | 0xffffe2e9) & (seed5 | 0x1d16)),
                            (short) ((~seed6 | 0xffff8b38) & (seed6 | 0x74c7))), secondRotateTypes);
                    Object secondRotated;
                    try {
                        secondRotateMethod.setAccessible(true);
                        secondRotated = secondRotateMethod.invoke(this, secondRotateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int secondRotatedValue = (Integer) secondRotated;
                    int mixedWord = words[wordIndex];
                    // Same XOR identity: schedule[next] = rotated previous word ^ the word just
                    // updated.
                    schedule[next] = (~secondRotatedValue | ~mixedWord) & (secondRotatedValue | mixedWord);
                }
                // Returns on the first matching length, so the message-building code below runs
                // only when no length matched.
                return schedule;
            }
            scratchIndex = 0;
        }
        StringBuilder builder = new StringBuilder();
        int messageSeed = PcgRandom.getSeedValue();
        short messageShift = (short) ((~messageSeed | 0x3965) & (messageSeed | 0xffffc69a));
        int[] messageChars = new int[19];
        CodePointReader messageReader = new CodePointReader("");
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            int sum = messageShift;
            int carry = messageIndex;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // The carry loop above makes sum messageShift + messageIndex, and that plus the code
            // point gives each message character.
            messageChars[messageIndex] = mapper.fromValue(sum + value);
            int increment = 1;
            while (increment != 0) {
                int partial = messageIndex ^ increment;
                increment = (increment & messageIndex) << 1;
                messageIndex = partial;
            }
        }
        // Arrays.toString renders the allowed lengths in list form; for {16, 24, 32} the text gets
        // "[16, 24, 32]" between its prefix and suffix.
        StringBuilder message = builder.append(new String(messageChars, 0, messageIndex)).append(Arrays.toString(validLengths));
        int suffixSeed = PcgRandom.getSeedValue();
        String text = message.append(KeyTable.decodeWithSeed("",
                (short) (~suffixSeed & ~0x6cca | 0x6cca & suffixSeed))).toString();
        // Reached only when keyBytes.length equals none of the lengths, including the case of an
        // empty list.
        throw new IllegalArgumentException(text);
    }

    // Rotates right by distance within a word of halfSize bytes
    private int yg(int value, int distance) {
        // -1 - x is ~x, so the expression is ~(~A & ~B) = A | B: (value << (bits - distance)) |
        // (value >>> distance). With halfSize 4, value 1 and distance 1 the result is 0x80000000.
        // Java masks shift counts to 5 bits, so with halfSize 4 and distance 0 both shifts are 0
        // and value comes back unchanged.
        return -1 - (-1 - (value << params.halfSize * 8 - distance) & -1 - (value >>> distance));
    }

    // Rotates left by distance within a word of halfSize bytes
    private int zg(int value, int distance) {
        // By the same identity this is (value >>> (bits - distance)) | (value << distance). With
        // halfSize 4, value 0x80000000 and distance 1 the result is 1.
        return -1 - (-1 - (value >>> params.halfSize * 8 - distance) & -1 - (value << distance));
    }

    @Override
    public int encryptBlock(byte[] input, int inOffset, byte[] output, int outOffset) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        try {
            int wordSize = this.params.halfSize;
            short classShift = (short) (EntropyPool.next() ^ 0xc5e84a8 ^ MersenneTwisterRandom.nextInt());
            short classStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb314);
            int[] readerClassChars = new int[20];
            CodePointReader readerClassReader = new CodePointReader("");
            int scratchIndex = 0;
            int readerClassIndex = 0;
            while (readerClassReader.hasNext()) {
                int codePoint = readerClassReader.nextCodePoint();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                int step = readerClassIndex * classStep;
                int mask = ~step & classShift | ~classShift & step;
                readerClassChars[readerClassIndex] = mapper.fromValue((mask & value) + (value | mask));
                readerClassIndex = (readerClassIndex | 1) + (readerClassIndex & 1);
            }
            Class<?> readerClass = Class.forName(new String(readerClassChars, 0, readerClassIndex));
            int seed = KeyVault.getCachedValue();
            // The array length comes from mixing a cached seed with constants; the three stores
            // below need it to be at least 3, or they throw ArrayIndexOutOfBoundsException.
            Class[] readTypes = new Class[~seed & 0x47b45e76 | 0xb84ba189 & seed];
            Class byteArrayType = byte[].class;
            readTypes[0] = byteArrayType;
            readTypes[1] = int.class;
            readTypes[2] = int.class;
            int seed1 = MixSource.next();
            // The argument array length is derived the same way and is filled at indexes 0 to 2.
            Object[] readArgs = new Object[(~seed1 | 0xc9d2323d) & (0x362dcdc2 | seed1)];
            readArgs[0] = input;
            readArgs[1] = inOffset;
            readArgs[2] = wordSize;
            int seed2 = MixSource.next();
            Method readMethod = readerClass.getDeclaredMethod(NameDecoder.decode("",
                    (short) ((~seed2 & 0x362dd84e | 0xc9d227b1 & seed2) ^ KeyProvider.next())), readTypes);
            Object first;
            try {
                readMethod.setAccessible(true);
                // Static call reading wordSize bytes of input at inOffset as the left half of the
                // block.
                first = readMethod.invoke(null, readArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int left = (Integer) first;
            // The right half is read from the bytes immediately after the left half.
            int secondOffset = inOffset + wordSize;
            int seed3 = MersenneTwisterRandom.nextInt();
            short secondShift = (short) (~seed3 & ~0x2e52 | 0x2e52 & seed3);
            int[] secondClassChars = new int[20];
            CodePointReader secondClassReader = new CodePointReader("");
            int secondClassIndex = 0;
            while (secondClassReader.hasNext()) {
                int codePoint = secondClassReader.nextCodePoint();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                secondClassChars[secondClassIndex] = mapper.fromValue(
                        mapper.toValue(codePoint) - (secondShift + secondClassIndex));
                secondClassIndex = (secondClassIndex | 1) + (secondClassIndex & 1);
            }
            Class<?> secondReaderClass = Class.forName(new String(secondClassChars, 0, secondClassIndex));
            Class[] secondTypes = {byteArrayType, int.class, int.class};
            Object[] secondArgs = {input, secondOffset, wordSize};
            short secondNameShift = (short) (KeyVault.getCachedValue() ^ 0x684e);
            int seed4 = KeyVault.getCachedValue();
            short secondNameBias = (short) ((~seed4 | 0xffff87ee) & (seed4 | 0x7811));
            int[] secondNameChars = new int[2];
            CodePointReader secondNameReader = new CodePointReader(" \r");
            int secondNameIndex = 0;
            while (secondNameReader.hasNext()) {
                int codePoint = secondNameReader.nextCodePoint();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                // sum is secondNameShift + index + value, and the next line adds secondNameBias
                // through the (a & b) + (a | b) identity.
                int sum = (secondNameShift & secondNameIndex) + (secondNameShift | secondNameIndex)
                        + mapper.toValue(codePoint);
                secondNameChars[secondNameIndex] = mapper.fromValue((sum & secondNameBias) + (sum | secondNameBias));
                int increment = 1;
                while (increment != 0) {
                    int partial = secondNameIndex ^ increment;
                    increment = (increment & secondNameIndex) << 1;
                    secondNameIndex = partial;
                }
            }
            Method secondReadMethod = secondReaderClass.getDeclaredMethod(
                    new String(secondNameChars, 0, secondNameIndex), secondTypes);
            Object second;
            try {
                secondReadMethod.setAccessible(true);
                second = secondReadMethod.invoke(null, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int right = (Integer) second;
            int[] schedule = this.key;
            // One round per schedule word, first to last, so any change made by reset shows up in
            // the next block.
            for (int roundKey : schedule) {
                int spacing = this.params.spacing;
                int seed5 = SeedProvider.next();
                short rotateShift = (short) ((~seed5 | 0x5ac) & (seed5 | 0xfffffa53));
                int[] rotateClassChars = new int[20];
                CodePointReader rotateClassReader = new CodePointReader("");
                while (rotateClassReader.hasNext()) {
                    int codePoint = rotateClassReader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    int sum = rotateShift;
                    // scratchIndex serves as the name cursor here; each code point is raised by
                    // rotateShift + scratchIndex.
                    int carry = scratchIndex;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    rotateClassChars[scratchIndex] = mapper.fromValue((sum & value) + (sum | value));
                    int increment = 1;
                    while (increment != 0) {
                        int partial = scratchIndex ^ increment;
                        increment = (increment & scratchIndex) << 1;
                        scratchIndex = partial;
                    }
                }
                Class<?> rotateClass = Class.forName(new String(rotateClassChars, 0, scratchIndex));
                Class[] rotateTypes = {int.class, int.class};
                // The right word is rotated by params.spacing through a reflective (int, int) call
                // on this object.
                Object[] rotateArgs = {right, spacing};
                int seed6 = MixSource.next();
                Method rotateMethod = rotateClass.getDeclaredMethod(
                        KeyTable.decodeWithSeed("", (short) (~seed6 & ~0x7228 | 0x7228 & seed6)), rotateTypes);
                Object rotated;
                try {
                    rotateMethod.setAccessible(true);
                    rotated = rotateMethod.invoke(this, rotateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int rotatedRight = (Integer) rotated;
                // Adds left to the rotated right word with the carry loop.
                int addend = left;
                while (addend != 0) {
                    int partial = rotatedRight ^ addend;
                    addend = (rotatedRight & addend) << 1;
                    rotatedRight = partial;
                }
                // XOR identity: right = (rotated right + left) ^ roundKey.
                right = (~rotatedRight | ~roundKey) & (rotatedRight | roundKey);
                int offset = this.params.offset;
                short secondRotateShift = (short) (KeyVault.getCachedValue() ^ 0x3c0e);
                int[] secondRotateClassChars = new int[20];
                CodePointReader secondRotateClassReader = new CodePointReader("");
                int secondRotateClassIndex = 0;
                while (secondRotateClassReader.hasNext()) {
                    int codePoint = secondRotateClassReader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    // sum = 2 * secondRotateShift, and the carry loop then adds secondRotateShift
                    // again and the index, so each code point is raised by 3 * shift + index.
                    int sum = (secondRotateShift & secondRotateShift) + (secondRotateShift | secondRotateShift);
                    int carry = secondRotateShift;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    int indexCarry = secondRotateClassIndex;
                    while (indexCarry != 0) {
                        int partial = sum ^ indexCarry;
                        indexCarry = (sum & indexCarry) << 1;
                        sum = partial;
                    }
                    secondRotateClassChars[secondRotateClassIndex] = mapper.fromValue(sum + value);
                    secondRotateClassIndex = (secondRotateClassIndex | 1) + (secondRotateClassIndex & 1);
                }
                Class<?> secondRotateClass = Class.forName(
                        new String(secondRotateClassChars, 0, secondRotateClassIndex));
                Class[] secondRotateTypes = {int.class, int.class};
                // The left word is rotated by params.offset.
                Object[] secondRotateArgs = {left, offset};
                int seed7 = KeyVault.getCachedValue();
                Method secondRotateMethod = secondRotateClass.getDeclaredMethod(
                        ValueDecoder.decode("", (short) (~seed7 & 0x270f | ~0x270f & seed7)), secondRotateTypes);
                Object secondRotated;
                try {
                    secondRotateMethod.setAccessible(true);
                    secondRotated = secondRotateMethod.invoke(this, secondRotateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int rotatedLeft = (Integer) secondRotated;
                // ~a & b | ~b & a is a ^ b, so left becomes the rotated left word XOR the right
                // word just computed in this round; the order of the two updates matters.
                left = ~rotatedLeft & right | ~right & rotatedLeft;
                // Without this reset the next round's name would start past the previous one and
                // overrun the 20-slot buffer.
                scratchIndex = 0;
            }
            int seed8 = KeyVault.getCachedValue();
            int seed9 = KeyVault.getCachedValue();
            Class<?> writerClass = Class.forName(ClassNameDecoder.decode("", (short) (~seed8 & 0x636a | ~0x636a & seed8),
                    (short) ((~seed9 | 0xffffe3c5) & (seed9 | 0x1c3a))));
            Class[] writeTypes = {int.class, byteArrayType, int.class, int.class};
            // Static writer call storing the left word as wordSize bytes at outOffset.
            Object[] writeArgs = {left, output, outOffset, wordSize};
            short writeShift = (short) (PcgRandom.getSeedValue() ^ 0xffff819e);
            int seed10 = PcgRandom.getSeedValue();
            Method writeMethod = writerClass.getDeclaredMethod(WordDecoder.decode("", writeShift,
                    (short) ((~seed10 | 0x3e63) & (seed10 | 0xffffc19c))), writeTypes);
            try {
                writeMethod.setAccessible(true);
                writeMethod.invoke(null, writeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // (a & b) + (a | b) is a + b, so the right word goes directly after the left:
            // outOffset + wordSize.
            int secondOutOffset = (outOffset & wordSize) + (outOffset | wordSize);
            int seed11 = SeedProvider.next();
            short secondWriterShift = (short) (~seed11 & ~0x736c | 0x736c & seed11);
            int[] secondWriterChars = new int[20];
            CodePointReader secondWriterReader = new CodePointReader("");
            int secondWriterIndex = 0;
            while (secondWriterReader.hasNext()) {
                int codePoint = secondWriterReader.nextCodePoint();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                short tableKey = KeyTable.keys[secondWriterIndex % KeyTable.keys.length];
                int sum = secondWriterShift;
                int carry = secondWriterIndex;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                int increment = 1;
                // Each code point is lowered by tableKey ^ (shift + index); the increment variable
                // is set before this line but used only in the loop after it.
                secondWriterChars[secondWriterIndex] = mapper.fromValue(value - (tableKey ^ sum));
                while (increment != 0) {
                    int partial = secondWriterIndex ^ increment;
                    increment = (secondWriterIndex & increment) << 1;
                    secondWriterIndex = partial;
                }
            }
            Class<?> secondWriterClass = Class.forName(new String(secondWriterChars, 0, secondWriterIndex));
            Class[] secondWriteTypes = {int.class, byteArrayType, int.class, int.class};
            Object[] secondWriteArgs = {right, output, secondOutOffset, wordSize};
            int seed12 = EntropyPool.next();
            int seed13 = EntropyPool.next();
            Method secondWriteMethod = secondWriterClass.getDeclaredMethod(TextDecoder.decode("",
                    (short) (~seed12 & 0x2c97 | ~0x2c97 & seed12),
                    (short) (~seed13 & 0x7afe | ~0x7afe & seed13)), secondWriteTypes);
            try {
                secondWriteMethod.setAccessible(true);
                secondWriteMethod.invoke(null, secondWriteArgs);
                // Reports the bytes written, two words: 8 when halfSize is 4.
                return wordSize * 2;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged, including ones the throws clause
            // does not list.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int decryptBlock(byte[] input, int inOffset, byte[] output, int outOffset) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        try {
            int wordSize = this.params.halfSize;
            Class<?> readerClass = Class.forName(ValueDecoder.decodeShifted("", (short) (MixSource.next() ^ 0xffffeea5)));
            Class[] readTypes = new Class[3];
            int scratchIndex = 0;
            Class byteArrayType = byte[].class;
            readTypes[0] = byteArrayType;
            readTypes[1] = int.class;
            readTypes[2] = int.class;
            Object[] readArgs = new Object[3];
            readArgs[0] = input;
            readArgs[1] = inOffset;
            // The slot index is computed from a seed; only 0 to 2 fit this 3-slot array, and any
            // other result throws ArrayIndexOutOfBoundsException.
            readArgs[PcgRandom.getSeedValue() ^ 0xcd69a256] = wordSize;
            int seed = NoiseSource.next();
            short nameShift = (short) ((~seed & 0xbf439dd9 | 0x40bc6226 & seed) ^ SeedProvider.next());
            int[] readNameChars = new int[2];
            CodePointReader readNameReader = new CodePointReader("");
            int readNameIndex = 0;
            while (readNameReader.hasNext()) {
                int codePoint = readNameReader.nextCodePoint();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                readNameChars[readNameIndex] = mapper.fromValue(
                        mapper.toValue(codePoint) - ((nameShift | readNameIndex) & (~readNameIndex | ~nameShift)));
                readNameIndex = (readNameIndex & 1) + (readNameIndex | 1);
            }
            Method readMethod = readerClass.getDeclaredMethod(new String(readNameChars, 0, readNameIndex), readTypes);
            Object first;
            try {
                readMethod.setAccessible(true);
                first = readMethod.invoke(null, readArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int left = (Integer) first;
            int seed1 = MersenneTwisterRandom.nextInt();
            int seed2 = MersenneTwisterRandom.nextInt();
            Class<?> secondReaderClass = Class.forName(ClassNameDecoder.decode("",
                    (short) ((~seed1 | 0x3fd1) & (seed1 | 0xffffc02e)), (short) (~seed2 & ~0x3860 | 0x3860 & seed2)));
            Class[] secondTypes = {byteArrayType, int.class, int.class};
            // The right half sits wordSize bytes after the left, matching encryptBlock's layout.
            Object[] secondArgs = {input, inOffset + wordSize, wordSize};
            int seed3 = SeedProvider.next();
            Method secondReadMethod = secondReaderClass.getDeclaredMethod(WordDecoder.decode("",
                    (short) (~seed3 & ~0x5e82 | 0x5e82 & seed3),
                    (short) (SeedProvider.next() ^ 0xffff8155)), secondTypes);
            Object second;
            try {
                secondReadMethod.setAccessible(true);
                second = secondReadMethod.invoke(null, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int right = (Integer) second;
            // Rounds are undone last to first, the reverse of the order encryptBlock applies them.
            int round = key.length - 1;
            while (round >= 0) {
                // In an encryption round the new left is rot(L, offset) ^ newRight, so left ^
                // right yields the rotated old left word.
                int mixed = left & ~right | ~left & right;
                int offset = this.params.offset;
                int seed4 = MersenneTwisterRandom.nextInt();
                short rotateShift = (short) ((~seed4 | 0x3822) & (seed4 | 0xffffc7dd));
                int[] rotateClassChars = new int[20];
                CodePointReader rotateClassReader = new CodePointReader("");
                int rotateClassIndex = 0;
                while (rotateClassReader.hasNext()) {
                    int codePoint = rotateClassReader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    rotateClassChars[rotateClassIndex] = mapper.fromValue(mapper.toValue(codePoint)
                            - (KeyTable.keys[rotateClassIndex % KeyTable.keys.length] ^ rotateShift + rotateClassIndex));
                    rotateClassIndex = (rotateClassIndex & 1) + (rotateClassIndex | 1);
                }
                Class<?> rotateClass = Class.forName(new String(rotateClassChars, 0, rotateClassIndex));
                Class[] rotateTypes = {int.class, int.class};
                // The call gets the recovered value and params.offset; for decryption to undo
                // encryption, this method must reverse the offset rotation used in encryptBlock.
                Object[] rotateArgs = {mixed, offset};
                short rotateNameShift = (short) (NoiseSource.next() ^ 0x708f);
                short rotateNameStep = (short) (NoiseSource.next() ^ 0x3b22);
                int[] rotateNameChars = new int[2];
                CodePointReader rotateNameReader = new CodePointReader("");
                while (rotateNameReader.hasNext()) {
                    int codePoint = rotateNameReader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    // scratchIndex is reused as the name cursor; (step | s) & (~step | ~s) is step
                    // ^ s, which is subtracted from each code point.
                    int step = scratchIndex * rotateNameStep;
                    rotateNameChars[scratchIndex] = mapper.fromValue(
                            value - ((step | rotateNameShift) & (~step | ~rotateNameShift)));
                    scratchIndex = (scratchIndex & 1) + (scratchIndex | 1);
                }
                Method rotateMethod = rotateClass.getDeclaredMethod(new String(rotateNameChars, 0, scratchIndex), rotateTypes);
                Object rotated;
                try {
                    rotateMethod.setAccessible(true);
                    rotated = rotateMethod.invoke(this, rotateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                left = (Integer) rotated;
                // XOR with the round key removes encryptBlock's final XOR, and subtracting the
                // recovered left removes its addition, leaving the right word as it was after the
                // spacing rotation.
                int difference = (key[round] ^ right) - left;
                int spacing = this.params.spacing;
                short secondRotateShift = (short) (EntropyPool.next() ^ 0x457d);
                int seed5 = EntropyPool.next();
                Class<?> secondRotateClass = Class.forName(NameDecoder.decodeShifted("", secondRotateShift,
                        (short) ((~seed5 | 0xffffb1ee) & (seed5 | 0x4e11))));
                Class[] secondRotateTypes = {int.class, int.class};
                // Rotating the difference by params.spacing must reverse encryptBlock's spacing
                // rotation to restore the right word.
                Object[] secondRotateArgs = {difference, spacing};
                int seed6 = MixSource.next();
                short secondRotateNameShift = (short) (~seed6 & ~0x1d94 | 0x1d94 & seed6);
                int[] secondRotateNameChars = new int[2];
                CodePointReader secondRotateNameReader = new CodePointReader("");
                int secondRotateNameIndex = 0;
                while (secondRotateNameReader.hasNext()) {
                    int codePoint = secondRotateNameReader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    int doubled = secondRotateNameShift + secondRotateNameShift;
                    int sum = (doubled & secondRotateNameIndex) + (doubled | secondRotateNameIndex);
                    secondRotateNameChars[secondRotateNameIndex] = mapper.fromValue((sum & value) + (value | sum));
                    secondRotateNameIndex = (secondRotateNameIndex | 1) + (secondRotateNameIndex & 1);
                }
                Method secondRotateMethod = secondRotateClass.getDeclaredMethod(
                        new String(secondRotateNameChars, 0, secondRotateNameIndex), secondRotateTypes);
                Object secondRotated;
                try {
                    secondRotateMethod.setAccessible(true);
                    secondRotated = secondRotateMethod.invoke(this, secondRotateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                right = (Integer) secondRotated;
                // Adds -1 with the carry loop, i.e. round - 1; from round 0 it yields -1 and the
                // outer loop ends.
                int decrement = -1;
                while (decrement != 0) {
                    int partial = round ^ decrement;
                    decrement = (decrement & round) << 1;
                    round = partial;
                }
                // Reset so the next round's name fills its 2-slot buffer from index 0.
                scratchIndex = 0;
            }
            int seed7 = SeedProvider.next();
            Class<?> writerClass = Class.forName(UnitDecoder.decode("",
                    (short) (~seed7 & ~0x4934 | 0x4934 & seed7)));
            Class[] writeTypes = {int.class, byteArrayType, int.class, int.class};
            Object[] writeArgs = {left, output, outOffset, wordSize};
            int seed8 = EntropyPool.next();
            Method writeMethod = writerClass.getDeclaredMethod(HashDecoder.decode("",
                    (short) ((~seed8 | 0xfffff8a6) & (seed8 | 0x759)), (short) (EntropyPool.next() ^ 0x28fc)), writeTypes);
            try {
                writeMethod.setAccessible(true);
                writeMethod.invoke(null, writeArgs);
                // After the left word is written, outOffset is advanced by wordSize so the right
                // word lands right after it.
                int carry = wordSize;
                while (carry != 0) {
                    int partial = outOffset ^ carry;
                    carry = (outOffset & carry) << 1;
                    outOffset = partial;
                }
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            short writerShift = (short) (KeyVault.getCachedValue() ^ 0x136b);
            short writerStep = (short) (KeyVault.getCachedValue() ^ 0x4df0);
            int[] writerClassChars = new int[20];
            CodePointReader writerClassReader = new CodePointReader("");
            int writerClassIndex = 0;
            while (writerClassReader.hasNext()) {
                int codePoint = writerClassReader.nextCodePoint();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                writerClassChars[writerClassIndex] = mapper.fromValue(mapper.toValue(codePoint)
                        - (KeyTable.keys[writerClassIndex % KeyTable.keys.length] ^ writerClassIndex * writerStep + writerShift));
                int increment = 1;
                while (increment != 0) {
                    int partial = writerClassIndex ^ increment;
                    increment = (writerClassIndex & increment) << 1;
                    writerClassIndex = partial;
                }
            }
            Class<?> secondWriterClass = Class.forName(new String(writerClassChars, 0, writerClassIndex));
            Class[] secondWriteTypes = {int.class, byteArrayType, int.class, int.class};
            Object[] secondWriteArgs = {right, output, outOffset, wordSize};
            int seed9 = NoiseSource.next();
            Method secondWriteMethod = secondWriterClass.getDeclaredMethod(
                    KeyTable.decodeWithOffset("", (short) ((~seed9 | 0xffff86c2) & (seed9 | 0x793d))), secondWriteTypes);
            try {
                secondWriteMethod.setAccessible(true);
                secondWriteMethod.invoke(null, secondWriteArgs);
                // Reports two words of output, as encryptBlock does.
                return wordSize * 2;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getBlockSize() {
        // Block size comes straight from params.size and is not computed from halfSize here.
        return params.size;
    }

    @Override
    public void reset() throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException {
        try {
            int mask = KeyProvider.next() ^ 0x36507f4f;
            int seed = KeyVault.getCachedValue();
            int otherMask = (~seed | 0xb84baa2f) & (0x47b455d0 | seed);
            short shift = (short) (mask ^ KeyVault.getCachedValue());
            int seed1 = KeyVault.getCachedValue();
            // ~a & b | ~a & ... reduces to otherMask ^ seed1; bias is later subtracted from each
            // class-name code point.
            short bias = (short) (otherMask & ~seed1 | ~otherMask & seed1);
            int[] classNameChars = new int[26];
            CodePointReader reader = new CodePointReader("");
            int position = 0;
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                int offset = shift + index;
                // (a & b) + (a | b) is a + b, so each code point becomes value + shift + index -
                // bias.
                classNameChars[index] = mapper.fromValue((offset & value) + (value | offset) - bias);
                index++;
            }
            Class<?> randomClass = Class.forName(new String(classNameChars, 0, index));
            Class[] noTypes = new Class[0];
            Object[] noArgs = new Object[0];
            // getConstructor needs a public no-argument constructor on the class named at runtime.
            Constructor<?> constructor = randomClass.getConstructor(noTypes);
            Object instance;
            try {
                constructor.setAccessible(true);
                instance = constructor.newInstance(noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The new instance must be a SecureRandom, or the cast throws ClassCastException
            // before any schedule word changes.
            Random random = (SecureRandom) instance;
            // XOR every schedule word with fresh random bits
            while (true) {
                int[] schedule = this.key;
                // An empty schedule returns at once without drawing any random values.
                if (position >= schedule.length) {
                    return;
                }
                int current = schedule[position];
                int nextInt = random.nextInt();
                // ~a & b | ~b & a is a ^ b; the words are replaced in place, and this class has no
                // code that rebuilds the original schedule afterward.
                schedule[position] = ~current & nextInt | ~nextInt & current;
                position++;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
        // method never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
