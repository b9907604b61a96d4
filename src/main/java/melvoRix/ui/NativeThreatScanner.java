/*
 * Runs a set of static checks whose class names, method names and strings are all decoded at run
 * time from keys read from several key-provider classes, then reached through reflection.
 * runInitializer and runDetector each load a class and call a hidden static no-argument method on
 * it. probeLocalPort holds a two-round text exchange with a local TCP port, while checkStaticFlag
 * and isDeviceFlagged return booleans taken from other classes. scanDirectory resolves a location,
 * skips files whose digest is already in a supplied set, and passes the rest to SignatureScanner;
 * when the location is a single file, it first extracts each archive entry to a directory obtained
 * from a Context. matchSignatures is a multi-pattern, prefix-table byte matcher that reads from a
 * RandomAccessFile.
 */
package melvoRix.ui;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Has only static methods and no fields, so calls share no state held in this class.
 */
public class NativeThreatScanner
{

    /**
     * Resolves a class and one of its static no-argument methods by decoded names, then calls the
     * method with a null receiver. A Throwable thrown inside the target is rethrown as itself
     * rather than wrapped, which is why the method declares Throwable.
     */
    public static void runInitializer() throws Throwable
    {
        int seedKey = SeedProvider.getKey();
        // The mask uses the identity (~a | M) & (a | ~M) == ~(a ^ M). With M = 0xFFFFF762, ~M is
        // 0x89D, so the short key equals seedKey ^ 0x89D cut to 16 bits.
        Class<?> cls = Class.forName(KeyTable.decodeKey("", (short) ((~seedKey | 0xFFFFF762) & (seedKey | 0x89D))));
        Class[] params = new Class[0];
        Object[] args = new Object[0];
        int keyChar = KeyProviderB.getKey() ^ 0x362DF51B;
        int keyChar2 = KeyVault.getCachedValue();
        // This is the XOR of keyChar and keyChar2, written as (a & ~b) | (~a & b), with the result
        // cut to a short.
        short nameKey = (short) (keyChar & ~keyChar2 | ~keyChar & keyChar2);
        // There is room for three code points only, so a longer decoded name would throw
        // ArrayIndexOutOfBoundsException at the store below.
        int[] nameChars = new int[3];
        int pos = 0;
        CodePointIterator iter = new CodePointIterator("");
        for (; iter.hasNext(); )
        {
            int codePoint = iter.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int decoded = decoder.getCode(codePoint);
            // Each character becomes 3 * nameKey + position + decoded code. For example, nameKey
            // 4, position 1 and code 7 give 12 + 1 + 7 = 20 before toChar maps it back to a
            // character.
            nameChars[pos] = decoder.toChar(nameKey + nameKey + nameKey + pos + decoded);
            pos++;
        }
        // The String is bounded by pos, not by the array length, so unused trailing slots never
        // enter the method name.
        Method method = cls.getDeclaredMethod(new String(nameChars, 0, pos), params);
        try
        {
            // getDeclaredMethod can return a non-public method, so access checks are switched off
            // before the call.
            method.setAccessible(true);
            method.invoke(null, args);
        }
        catch (InvocationTargetException e)
        {
            // Unwrapping lets callers of runInitializer see the target's own exception type.
            throw e.getCause();
        }
    }

    /**
     * Returns true only when a local TCP peer at port answers two decoded prompts with replies
     * that begin with two decoded expected strings. A refused connection, a read timeout or any
     * other IOException yields false, and try-with-resources closes the socket on every path.
     */
    public static boolean probeLocalPort(int port)
    {
        boolean connected = false;
        // InetAddress.getLocalHost resolves the host's own name, which may not be the loopback
        // address.
        try (Socket socket = new Socket(InetAddress.getLocalHost(), port))
        {
            // Turning off Nagle's algorithm sends the small writes below without batching delay.
            socket.setTcpNoDelay(true);
            OutputStream out = socket.getOutputStream();
            PrintStream printStream = new PrintStream(out);
            // A single zero byte goes out before the decoded request text. PrintStream records
            // write errors in its error flag instead of throwing, so a broken pipe here raises no
            // exception.
            printStream.write(0);

            String request = ReflectUtil.decodeString("", (short) (KeyProviderB.getKey() ^ 0xFFFFA9DE));
            printStream.print(request);
            InputStream in = socket.getInputStream();
            InputStream buffin = new BufferedInputStream(in);
            byte[] buffer = new byte[2048];
            // The 10 ms timeout is set before the first read. A silent peer therefore causes
            // SocketTimeoutException, which is an IOException, and the method returns false.
            socket.setSoTimeout(10);

            // One read call is taken as the whole reply, so a reply split across segments is
            // compared only by what arrived first.
            int bytesRead = buffin.read(buffer);
            if (bytesRead <= 0)
            {
                return connected;
            }

            // The String is built from all 2048 bytes with the platform default charset, including
            // bytes past bytesRead. Only its prefix is compared, so the trailing content does not
            // affect the test.
            String message = new String(buffer);
            int key1 = RandomSource.nextInt2();
            // By the same XNOR identity, ~(key1 ^ 0xFFFFDF45) equals key1 ^ 0x20BA.
            short keyshort1 = (short) ((~key1 | 0xFFFFDF45) & (key1 | 0x20BA));
            int key2 = RandomSource.nextInt2();
            // This is key2 XOR 12787, written in the (~a & b) | (~b & a) form.
            short keyshort2 = (short) (~key2 & 12787 | ~12787 & key2);
            int[] result = new int[44];
            int idx = 0;
            CodePointIterator iter = new CodePointIterator("");
            for (; iter.hasNext(); )
            {
                int codePoint = iter.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int decoded = decoder.getCode(codePoint);
                // masked1 + merged1 is (k & i) + (k | i), which always equals k + i. With
                // keyshort1 = 5 and idx = 3, 1 + 7 = 8 = 5 + 3. Each char is therefore decoded -
                // (keyshort1 + idx) - keyshort2.
                int masked1 = keyshort1 & idx;
                int merged1 = keyshort1 | idx;
                int normalized1 = masked1 + merged1;
                int sub = decoded - normalized1;
                int finalVal = sub - keyshort2;
                result[idx] = decoder.toChar(finalVal);
                idx++;
            }

            String expect = new String(result, 0, idx);
            // The second round happens only when the first reply matches; otherwise connected
            // stays false.
            if (message.startsWith(expect))
            {
                int keySeeda = RandomSource.nextInt2();
                String handle = FieldNameBuilder.decodeString("", (short) (~keySeeda & 22119 | ~22119 & keySeeda), (short) (RandomSource.nextInt2() ^ 0x6EFA));
                printStream.print(handle);

                // The same buffer is reused without being cleared, and again only the prefix of
                // the rebuilt String is compared.
                bytesRead = buffin.read(buffer);
                if (bytesRead <= 0)
                {
                    return connected;
                }

                message = new String(buffer);
                int key3 = KeyVault.getCachedValue();
                short keyshort3 = (short) (~key3 & 32427 | ~32427 & key3);
                int[] result2 = new int[2];
                int j = 0;
                CodePointIterator iter2 = new CodePointIterator("");
                for (; iter2.hasNext(); )
                {
                    int codePoint = iter2.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int decoded = decoder.getCode(codePoint);
                    // KeyTable.keys is cycled by index modulo its length, so a short key table
                    // repeats. kj is keyPiece XOR (keyshort3 + j).
                    short keyPiece = KeyTable.keys[j % KeyTable.keys.length];
                    int base = keyshort3 + j;
                    int kj = ~keyPiece & base | ~base & keyPiece;
                    int diff = decoded - kj;
                    result2[j] = decoder.toChar(diff);
                    j++;
                }
                String expect2 = new String(result2, 0, j);
                if (message.startsWith(expect2))
                {
                    // This is reached only when both rounds match, and it is the only place that
                    // sets true.
                    connected = true;
                }
            }
        }
        catch (IOException ignore)
        {
        }
        return connected;
    }

    /**
     * Writes every remaining byte of input to out, replacing earlier content because
     * FileOutputStream truncates. The input is left open, so the caller must close it, as
     * scanDirectory does after copying.
     */
    public static void copyStream(InputStream input, File out) throws IOException
    {
        // createNewFile needs the parent directory to exist. If it does not, an IOException
        // propagates to the caller.
        if (!out.exists()) out.createNewFile();
        try (FileOutputStream outStream = new FileOutputStream(out))
        {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream, so a zero count simply loops again.
            while ((read = input.read(buffer)) != -1)
            {
                outStream.write(buffer, 0, read);
            }
        }
    }

    /**
     * Returns the Boolean from a static no-argument method of a class named at run time. The
     * default is true whenever the class or method is missing, the method throws, or its result is
     * not a Boolean.
     */
    public static boolean checkStaticFlag()
    {
        String className = ReflectiveLauncher.decodeName("", (short) (ConstantSourceK.getValue() ^ 0x977), (short) (ConstantSourceK.getValue() ^ 0x2F2F));
        boolean flag = true;
        Class<?> flagClass;
        try
        {
            // A class that cannot be found is treated as the flag being set, not as an error.
            flagClass = Class.forName(className);
        }
        catch (Exception e)
        {
            return flag;
        }
        String method = StringDecoder.decodeWithKeys("", (short) (SeedProvider.getKey() ^ 0x6270), (short) (SeedProvider.getKey() ^ 0x6326));
        try
        {
            Method flagMethod = flagClass.getDeclaredMethod(method);
            // Unboxing a null result throws NullPointerException before the assignment, so flag
            // keeps true. No setAccessible call is made, so an inaccessible method throws
            // IllegalAccessException, which also leaves true.
            flag = (Boolean) flagMethod.invoke(null);
        }
        catch (Exception e)
        {
        }
        return flag;
    }

    /**
     * Delegates entirely to RootDetector.isCompromised.
     */
    public static boolean isDeviceFlagged()
    {
        return RootDetector.isCompromised();
    }

    /**
     * Uses the same resolve-and-invoke pattern as runInitializer, but takes the method name from
     * StringDecoder3.recordLength instead of an inline decoding loop.
     */
    public static void runDetector() throws Throwable
    {
        int keyChar = KeyProviderB.getKey();
        // This is keyChar XNOR 0x54BF, which equals keyChar ^ 0xFFFFAB40, cut to a short.
        short key1 = (short) ((~keyChar | 0x54BF) & (keyChar | 0xFFFFAB40));
        Class<?> cls = Class.forName(KeyTable.decodeKeyAlt("", key1));
        Class[] params = new Class[0];
        Object[] args = new Object[0];
        int key = MersenneTwisterRandom.nextInt() ^ 0xDA939A58;
        int keyChar2 = KeyVault.getCachedValue();
        // The short key is key XOR keyChar2, written in the (a & ~b) | (~a & b) form.
        Method method = cls.getDeclaredMethod(StringDecoder3.recordLength("", (short) (key & ~keyChar2 | ~key & keyChar2)), params);
        try
        {
            method.setAccessible(true);
            method.invoke(null, args);
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause();
        }
    }

    // The argument is not inspected; the check runs on the decoded key.
    public static boolean isWellFormed(String path)
    {
        // Each decoded char is enKey + position + decoded code, and the buffer holds at most two.
        short enKey = (short) (SeedProvider.getKey() ^ 0x5CC6);
        int[] buf = new int[2];
        int pos = 0;
        CodePointIterator iter = new CodePointIterator("");
        for (; iter.hasNext(); )
        {
            int codePoint = iter.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int decoded = decoder.getCode(codePoint);
            int newKey = enKey + pos;
            buf[pos] = decoder.toChar(newKey + decoded);
            pos++;
        }
        String key2 = new String(buf, 0, pos);
        int chk = ConstantSourceK.getValue();
        // The right side is (~chk & A) | (~A & chk), which is chk ^ 0x365062F6. It is compared as
        // an int with the char, so the test can pass only when that XOR falls in 0..65535.
        if (key2.charAt(0) != (~chk & 0x365062F6 | 0xC9AF9D09 & chk))
        {
            return false;
        } else
        {
            char[] chars = key2.toCharArray();
            int hash = 0;
            for (char c : chars)
            {
                // hash collects the XOR of all the chars. When key2 holds two chars, hash is zero
                // only if they are equal.
                hash = ~hash & c | ~c & hash;
            }
            return hash == 0;
        }
    }

    /**
     * Throws any Throwable without a checked-exception declaration. At the call site T is inferred
     * as RuntimeException and the cast is erased, so the original object is thrown unchanged. The
     * RuntimeException return type only lets callers write throw rethrowUnchecked(...) to satisfy
     * flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable throwable) throws T
    {
        throw (T) throwable;
    }

    /**
     * Reads a header whose length comes from a key provider. It accepts the header only if all of
     * it was read and it starts with the ELF magic 0x7F 'E' 'L' 'F'; a short read returns false
     * rather than throwing.
     */
    public static boolean isElfFile(EndianReader reader) throws IOException
    {
        int headerLength = MersenneTwisterRandom.nextInt() ^ 0xDA93E764;
        byte[] elfHeader = new byte[headerLength];
        if (reader.read(elfHeader) != headerLength) return false;
        // 127 is 0x7F, the first ELF identification byte. The rest of the header is read but not
        // checked.
        return elfHeader[0] == 127 && elfHeader[1] == 'E' && elfHeader[2] == 'L' && elfHeader[3] == 'F';
    }

    /**
     * Reads length bytes once from the current file position and, for each signature in parallel,
     * tracks how many leading bytes are matched, in the manner of Knuth-Morris-Pratt.
     * prefixTable[i][k] must hold, for signature i, the length of the longest proper prefix that
     * is also a suffix of its first k+1 bytes. Returns the indices of every signature that matched
     * at least once.
     */
    public static Set matchSignatures(RandomAccessFile reader, ByteKey[] signatures, int[][] prefixTable, long length) throws IOException
    {
        Set<Integer> matched = new HashSet<>();
        // matchIndex[i] counts the bytes of signature i matched so far and stays below that
        // signature's length.
        int[] matchIndex = new int[signatures.length];

        for (long i = 0L; i < length; i++)
        {
            // read returns 0..255, or -1 past the end of the file, and the loop runs on length
            // alone.
            int current = reader.read();
            int i2 = 0;
            while (true)
            {
                if (i2 >= signatures.length)
                {
                    break;
                }
                byte[] sig = signatures[i2].bytes;
                int idx = matchIndex[i2];
                if (current == sig[idx])
                {
                    matchIndex[i2] = idx + 1;
                    if (matchIndex[i2] == signatures[i2].bytes.length)
                    {
                        // The set holds each index once, so repeated hits of the same signature
                        // add nothing.
                        matched.add(i2);
                        // Resetting to 0 rather than through the prefix table means a match that
                        // overlaps the one just completed is not found.
                        matchIndex[i2] = 0;
                    }
                } else if (idx != 0)
                {
                    // fall back along the prefix table and retry this signature with the same byte
                    matchIndex[i2] = prefixTable[i2][idx - 1];
                    // Example with signature ABAB and table [0,0,1,2]: after ABA, idx is 3. The
                    // next byte A mismatches B, so idx becomes table[2] = 1; A still mismatches B,
                    // so idx becomes table[0] = 0; then A matches and idx is 1. With a valid table
                    // each retry lowers idx, so the inner loop ends.
                    continue;
                }
                // Moves to the next signature only after a match or after a mismatch at index 0.
                i2++;
            }
        }
        return matched;
    }

    /**
     * Returns the first result other than -1 from SignatureScanner.scanFile. It returns -1 when
     * the location is null, the digest algorithm is unavailable, nothing matched or an archive
     * step failed. Throwables that escape the body are rethrown unchecked. Files whose digest
     * ReflectionUtil.matchesDigest finds in digests are not scanned.
     */
    public static int scanDirectory(ByteKey[] queries, Set digests)
    {
        try
        {
            // A null location means there is nothing to scan, reported as -1.
            File nativeDir = ReflectionHelper.resolveNativeDir();
            if (nativeDir == null)
            {
                return -1;
            }
            MessageDigest digest;
            String hashName = KeyTable.decodeKey("", (short) (SeedProvider.getKey() ^ 0xDCF));
            try
            {
                // An unknown algorithm name makes getInstance throw NoSuchAlgorithmException,
                // which ends the scan with -1. One digest object is then passed for every file
                // checked.
                digest = MessageDigest.getInstance(hashName);
            }
            catch (Exception ex)
            {
                return -1;
            }
            boolean isDir = nativeDir.isDirectory();
            short keyA = (short) (KeyProviderD.getKey() ^ 0xFFFFEAB7);
            int[] extChars = new int[3];
            int idx = 0;
            CodePointIterator iter = new CodePointIterator("");
            for (; iter.hasNext(); )
            {
                int codePoint = iter.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int decoded = decoder.getCode(codePoint);

                // (a & a) + (a | a) is just 2 * keyA, so each char is 3 * keyA + idx + decoded.
                // With keyA = 10, idx = 2 and code 5, that is 20 + 12 + 5 = 37.
                int newKey = (keyA & keyA) + (keyA | keyA);
                int combined = newKey + keyA + idx;
                extChars[idx] = decoder.toChar(combined + decoded);
                idx++;
            }
            // The extension has at most three code points and is matched as a name suffix in both
            // branches.
            String extension = new String(extChars, 0, idx);
            if (isDir)
            {
                // listFiles returns files in no specified order, so which file is reported first
                // is not fixed when several would match.
                File[] files = nativeDir.listFiles();
                int k = 0;
                for (int n = files.length; k < n; )
                {
                    File child = files[k];
                    try
                    {
                        if (child.isDirectory())
                        {
                            scanDirectory(queries, digests);
                        } else if (child.getName().toLowerCase().endsWith(extension))
                        {
                            // A digest found in digests marks the file as known and skips the
                            // signature scan.
                            if (!ReflectionUtil.matchesDigest(child, digest, digests))
                            {
                                SignatureScanner scanner = new SignatureScanner();
                                int found = scanner.scanFile(child, queries);
                                if (found != -1)
                                {
                                    return found;
                                }
                            }
                        }
                    }
                    catch (Exception ignore)
                    {
                    }
                    k++;
                }
            } else if (nativeDir.isFile())
            {
                // A single file is opened as an archive. The archive class and the parameter type
                // of its one-argument constructor are both looked up by decoded names, and the
                // constructor is called with the file.
                String key1 = ReflectUtil.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xFFFFDFEA));
                Class<?> zfClass;
                Class[] zfParams;
                try
                {
                    zfClass = Class.forName(key1);
                    zfParams = new Class[1];
                }
                catch (Exception e)
                {
                    return -1;
                }
                short key2 = (short) (RandomSource.nextInt2() ^ 0x456B);
                int key3 = RandomSource.nextInt2();
                String key4 = ComboUtil.extractByteKey("", key2, (short) (~key3 & 0x2723 | ~0x2723 & key3));
                ZipFile zip;
                try
                {
                    zfParams[0] = Class.forName(key4);
                    Object[] zfArgs = new Object[]{nativeDir};
                    Constructor ctor = zfClass.getConstructor(zfParams);
                    try
                    {
                        ctor.setAccessible(true);
                        // The new instance is cast to ZipFile, so the decoded class must be
                        // ZipFile or a subclass. Otherwise the ClassCastException is caught below
                        // and the result is -1.
                        zip = (ZipFile) ctor.newInstance(zfArgs);
                    }
                    catch (InvocationTargetException e)
                    {
                        // The constructor's own exception, such as a failure to open the file as
                        // an archive, is unwrapped and then caught by the handler below, ending
                        // with -1.
                        throw e.getCause();
                    }
                }
                catch (Exception e)
                {
                    return -1;
                }
                int key5 = SeedProvider.getKey();
                short entriesKey1 = (short) ((~key5 | 0xFFFFDD55) & (key5 | 0x22AA));
                int key6 = SeedProvider.getKey();
                short entriesKey2 = (short) (~key6 & 0x74AE | ~0x74AE & key6);
                int[] zipClassChars = new int[21];
                int zipIdx = 0;
                CodePointIterator zipIter = new CodePointIterator("");
                for (; zipIter.hasNext(); )
                {
                    int codePoint = zipIter.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int decoded = decoder.getCode(codePoint);
                    // Each char is decoded - (entriesKey1 + index) + entriesKey2.
                    zipClassChars[zipIdx] = decoder.toChar(decoded - (entriesKey1 + zipIdx) + entriesKey2);
                    zipIdx++;
                }
                String key7 = new String(zipClassChars, 0, zipIdx);

                // Each entry is copied out next to a directory taken from the context and scanned there;
                // the archive is closed on every exit path.
                Throwable failure;
                // The block is left only by a return or by break scan. As a result, failure is
                // always assigned when the code after the block runs.
                scan:
                {
                    Class<?> entriesClass;
                    Class[] entriesParams;
                    Object[] entriesArgs;
                    try
                    {
                        entriesClass = Class.forName(key7);
                        entriesParams = new Class[0];
                        entriesArgs = new Object[0];
                    }
                    catch (Throwable e)
                    {
                        failure = e;
                        break scan;
                    }
                    String key8 = StringDecoder3.decodeShort("", (short) (SeedProvider.getKey() ^ 0x859));
                    Enumeration entries;
                    try
                    {
                        Method entriesMethod = entriesClass.getMethod(key8, entriesParams);
                        Object entriesResult;
                        try
                        {
                            entriesMethod.setAccessible(true);
                            // The entries method is called with zip as the receiver, and its
                            // result must be an Enumeration.
                            entriesResult = entriesMethod.invoke(zip, entriesArgs);
                        }
                        catch (InvocationTargetException e)
                        {
                            throw e.getCause();
                        }
                        entries = (Enumeration) entriesResult;
                    }
                    catch (Throwable e)
                    {
                        failure = e;
                        break scan;
                    }
                    while (true)
                    {
                        ZipEntry entry;
                        try
                        {
                            // An exhausted enumeration leaves the loop and falls through to the
                            // no-match close path.
                            if (!entries.hasMoreElements())
                            {
                                break;
                            }
                            entry = (ZipEntry) entries.nextElement();
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }
                        short keyX = (short) (KeyProviderD.getKey() ^ 0xFFFFAEFC);
                        int keyY = KeyProviderD.getKey();
                        // The names used to read each entry are decoded again for every entry,
                        // because the key providers are read inside the loop.
                        String key9 = ReflectiveLauncher.decodeName("", keyX, (short) (~keyY & ~0x38A6 | 0x38A6 & keyY));
                        Class<?> zeClass;
                        Class[] zeParams;
                        Object[] zeArgs;
                        try
                        {
                            zeClass = Class.forName(key9);
                            zeParams = new Class[0];
                            zeArgs = new Object[0];
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }
                        String key10 = StringDecoder.decodeWithKeys("", (short) (KeyProviderA.getValue() ^ 0xFFFFB1AE), (short) (KeyProviderA.getValue() ^ 0xFFFF8B0A));
                        try
                        {
                            Method nameMethod = zeClass.getMethod(key10, zeParams);
                            Object entryName;
                            try
                            {
                                nameMethod.setAccessible(true);
                                entryName = nameMethod.invoke(entry, zeArgs);
                            }
                            catch (InvocationTargetException e)
                            {
                                throw e.getCause();
                            }
                            // Entries whose name does not end with the extension are skipped.
                            // Unlike the directory branch, the name is not lower-cased first.
                            if (!((String) entryName).endsWith(extension))
                            {
                                continue;
                            }
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }
                        short seedA = (short) (MersenneTwisterRandom.nextInt() ^ 0xFFFF8918);
                        int[] zqClassChars = new int[21];
                        int zqIdx = 0;
                        CodePointIterator zqIter = new CodePointIterator("");
                        for (; zqIter.hasNext(); )
                        {
                            int codePoint = zqIter.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Each char is 2 * seedA + index + decoded code.
                            zqClassChars[zqIdx] = decoder.toChar(seedA + seedA + zqIdx + decoder.getCode(codePoint));
                            zqIdx++;
                        }
                        String key11 = new String(zqClassChars, 0, zqIdx);
                        Class<?> zqClass;
                        Class[] zqParams;
                        try
                        {
                            zqClass = Class.forName(key11);
                            zqParams = new Class[1];
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }
                        int seedC = RandomSource.nextInt2();
                        String key12 = StringDecoder3.recordLength("", (short) (~seedC & 0x54CA | ~0x54CA & seedC));
                        Object[] zqArgs;
                        try
                        {
                            zqParams[0] = Class.forName(key12);
                            // The stream method takes the entry as its single argument and is
                            // later called with zip as the receiver.
                            zqArgs = new Object[]{entry};
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }
                        int seedD = MersenneTwisterRandom.nextInt();
                        // (~a & ~M) | (M & a) is ~(a ^ M), so streamKey1 is seedD XNOR 0x6692; the
                        // next key follows the same form.
                        short streamKey1 = (short) (~seedD & ~0x6692 | 0x6692 & seedD);
                        int seedE = MersenneTwisterRandom.nextInt();
                        short streamKey2 = (short) (~seedE & ~0x5ACB | 0x5ACB & seedE);
                        int[] streamChars = new int[14];
                        int streamIdx = 0;
                        CodePointIterator streamIter = new CodePointIterator("");
                        for (; streamIter.hasNext(); )
                        {
                            int codePoint = streamIter.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int decoded = decoder.getCode(codePoint);
                            short keyPiece = KeyTable.keys[streamIdx % KeyTable.keys.length];
                            // keyPiece is XORed with 2 * streamKey1 + index * streamKey2, and the
                            // result is added to the decoded code. KeyTable.keys is cycled by
                            // index modulo its length.
                            int mixed = keyPiece ^ (streamKey1 + streamKey1 + streamIdx * streamKey2);
                            streamChars[streamIdx] = decoder.toChar(mixed + decoded);
                            streamIdx++;
                        }
                        String key13 = new String(streamChars, 0, streamIdx);
                        InputStream inputStream;
                        try
                        {
                            Method streamMethod = zqClass.getMethod(key13, zqParams);
                            Object streamObj;
                            try
                            {
                                streamMethod.setAccessible(true);
                                streamObj = streamMethod.invoke(zip, zqArgs);
                            }
                            catch (InvocationTargetException e)
                            {
                                throw e.getCause();
                            }
                            inputStream = (InputStream) streamObj;
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }

                        int k1 = SeedProvider.getKey();
                        String key14 = ReflectionUtil.decodeString("", (short) (~k1 & 0x729D | ~0x729D & k1), (short) (SeedProvider.getKey() ^ 0x2EF));
                        Class<?> pathClass;
                        Class[] pathParams;
                        Object[] pathArgs;
                        try
                        {
                            pathClass = Class.forName(key14);
                            pathParams = new Class[0];
                            pathArgs = new Object[0];
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }
                        int k3 = KeyProviderD.getKey();
                        short pathKey = (short) ((~k3 | 0xBCE) & (k3 | 0xFFFFF431));
                        int[] pathChars = new int[7];
                        int pathIdx = 0;
                        CodePointIterator pathIter = new CodePointIterator("");
                        for (; pathIter.hasNext(); )
                        {
                            int codePoint = pathIter.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int decoded = decoder.getCode(codePoint);
                            int tripled = pathKey + pathKey + pathKey;
                            // Each char is decoded - (3 * pathKey + index).
                            pathChars[pathIdx] = decoder.toChar(decoded - (tripled + pathIdx));
                            pathIdx++;
                        }
                        String key15 = new String(pathChars, 0, pathIdx);
                        File tempFile;
                        try
                        {
                            Method method = pathClass.getMethod(key15, pathParams);
                            Object fileObj;
                            try
                            {
                                method.setAccessible(true);
                                // This no-argument method is called on the entry, and its String
                                // result is treated as a path.
                                fileObj = method.invoke(entry, pathArgs);
                            }
                            catch (InvocationTargetException e)
                            {
                                throw e.getCause();
                            }
                            tempFile = new File((String) fileObj);
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }

                        int k5 = KeyVault.getCachedValue();
                        short s1 = (short) ((~k5 | 0xFFFF9E88) & (k5 | 0x6177));
                        short s2 = (short) (KeyVault.getCachedValue() ^ 0x5DB1);
                        int[] contextClassChars = new int[20];
                        int contextIdx = 0;
                        CodePointIterator contextIter = new CodePointIterator("");
                        for (; contextIter.hasNext(); )
                        {
                            int codePoint = contextIter.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int decoded = decoder.getCode(codePoint);
                            // Each char is (index * s2) XOR s1, plus the decoded code. Operator
                            // precedence performs the multiplication before the XOR.
                            int mixed = contextIdx * s2 ^ s1;
                            contextClassChars[contextIdx] = decoder.toChar(mixed + decoded);
                            contextIdx++;
                        }
                        String key16 = new String(contextClassChars, 0, contextIdx);
                        Class<?> contextClass;
                        Class[] emptyParams;
                        Object[] emptyArgs;
                        try
                        {
                            contextClass = Class.forName(key16);
                            emptyParams = new Class[0];
                            emptyArgs = new Object[0];
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }
                        int k9 = ConstantSourceK.getValue();
                        String key17 = StringDecoder.decodeWithKey("", (short) ((~k9 | 0xFFFFF27B) & (k9 | 0xD84)));
                        Context context;
                        try
                        {
                            Method getAppContext = contextClass.getDeclaredMethod(key17, emptyParams);
                            Object contextObj;
                            try
                            {
                                getAppContext.setAccessible(true);
                                // This is a static no-argument call whose result must be a
                                // Context; otherwise the ClassCastException is caught as failure.
                                contextObj = getAppContext.invoke(null, emptyArgs);
                            }
                            catch (InvocationTargetException e)
                            {
                                throw e.getCause();
                            }
                            context = (Context) contextObj;
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }

                        int k10 = ConstantSourceK.getValue();
                        short s5 = (short) ((~k10 | 0xFFFFEBA7) & (k10 | 0x1458));
                        int[] dirClassChars = new int[23];
                        int dirIdx = 0;
                        CodePointIterator dirIter = new CodePointIterator("");
                        for (; dirIter.hasNext(); )
                        {
                            int codePoint = dirIter.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Each char is decoded - (s5 + index).
                            dirClassChars[dirIdx] = decoder.toChar(decoder.getCode(codePoint) - (s5 + dirIdx));
                            dirIdx++;
                        }
                        String key18 = new String(dirClassChars, 0, dirIdx);
                        Class<?> dirClass;
                        Class[] noParams;
                        Object[] noArgs;
                        try
                        {
                            dirClass = Class.forName(key18);
                            noParams = new Class[0];
                            noArgs = new Object[0];
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }
                        int k11 = KeyVault.getCachedValue();
                        int k12 = KeyVault.getCachedValue();
                        String key19 = SystemUtil.decodeString("", (short) ((~k11 | 0xFFFFA644) & (k11 | 0x59BB)), (short) (~k12 & 0x4D40 | ~0x4D40 & k12));
                        int result;
                        try
                        {
                            Method dirMethod = dirClass.getMethod(key19, noParams);
                            Object dirObj;
                            try
                            {
                                dirMethod.setAccessible(true);
                                // Called on the context to obtain the directory the entry is
                                // extracted into.
                                dirObj = dirMethod.invoke(context, noArgs);
                            }
                            catch (InvocationTargetException e)
                            {
                                throw e.getCause();
                            }
                            // getName drops any folders from the entry path, so entries with the
                            // same file name in different folders reuse one target file in turn.
                            File extracted = new File((File) dirObj, tempFile.getName());
                            // An earlier copy is removed before writing, although copyStream would
                            // also truncate it.
                            if (extracted.exists())
                            {
                                extracted.delete();
                            }
                            copyStream(inputStream, extracted);
                            // copyStream leaves its input open, so the entry stream is closed here
                            // once the copy is done.
                            inputStream.close();
                            // A known digest means the entry is not scanned; its extracted file is
                            // deleted and the loop moves to the next entry.
                            if (ReflectionUtil.matchesDigest(extracted, digest, digests))
                            {
                                extracted.delete();
                                continue;
                            }
                            SignatureScanner scanner = new SignatureScanner();
                            result = scanner.scanFile(extracted, queries);
                            // The extracted copy is deleted whether or not the scan matched.
                            extracted.delete();
                            // A result of -1 means this entry did not match, and the loop
                            // continues with the next one.
                            if (result == -1) continue;
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break scan;
                        }

                        // match found: close the archive and report it
                        int k13 = KeyVault.getCachedValue();
                        short s9 = (short) ((~k13 | 0xFFFFD088) & (k13 | 0x2F77));
                        int[] closeClassChars = new int[21];
                        int closeIdx = 0;
                        CodePointIterator closeIter = new CodePointIterator("");
                        for (; closeIter.hasNext(); )
                        {
                            int codePoint = closeIter.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Each char is s9 + index + decoded code.
                            closeClassChars[closeIdx] = decoder.toChar(s9 + closeIdx + decoder.getCode(codePoint));
                            closeIdx++;
                        }
                        String key20 = new String(closeClassChars, 0, closeIdx);
                        Class<?> closeClass;
                        Class[] closeParams;
                        Object[] closeArgs;
                        try
                        {
                            closeClass = Class.forName(key20);
                            closeParams = new Class[0];
                            closeArgs = new Object[0];
                        }
                        catch (Exception e)
                        {
                            // A failed lookup ends with -1 instead of the match result.
                            return -1;
                        }
                        short s10 = (short) (KeyVault.getCachedValue() ^ 0x2B05);
                        int[] closeNameChars = new int[5];
                        int closeNameIdx = 0;
                        CodePointIterator closeNameIter = new CodePointIterator("");
                        for (; closeNameIter.hasNext(); )
                        {
                            int codePoint = closeNameIter.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int decoded = decoder.getCode(codePoint);
                            int doubled = s10 + s10;
                            // Each char is decoded - (2 * s10 + index).
                            closeNameChars[closeNameIdx] = decoder.toChar(decoded - (doubled + closeNameIdx));
                            closeNameIdx++;
                        }
                        String key21 = new String(closeNameChars, 0, closeNameIdx);
                        try
                        {
                            Method closeMethod = closeClass.getMethod(key21, closeParams);
                            try
                            {
                                closeMethod.setAccessible(true);
                                closeMethod.invoke(zip, closeArgs);
                                // The match result is returned only after the close call succeeds;
                                // any failure in this close step gives -1 instead.
                                return result;
                            }
                            catch (InvocationTargetException e)
                            {
                                throw e.getCause();
                            }
                        }
                        catch (Exception e)
                        {
                            return -1;
                        }
                    }

                    // no entry matched: close the archive
                    int k14 = KeyProviderB.getKey();
                    // (~k & ~M) | (M & k) is ~(k ^ M), so s11 is k14 XNOR 0x1F41.
                    short s11 = (short) (~k14 & ~0x1F41 | 0x1F41 & k14);
                    int[] endClassChars = new int[21];
                    int endIdx = 0;
                    CodePointIterator endIter = new CodePointIterator("");
                    for (; endIter.hasNext(); )
                    {
                        int codePoint = endIter.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int decoded = decoder.getCode(codePoint);
                        int tripled = s11 + s11 + s11;
                        // Each char is 3 * s11 + index + decoded code.
                        endClassChars[endIdx] = decoder.toChar(tripled + endIdx + decoded);
                        endIdx++;
                    }
                    String key22 = new String(endClassChars, 0, endIdx);
                    Class<?> endClass;
                    Class[] endParams;
                    Object[] endArgs;
                    try
                    {
                        endClass = Class.forName(key22);
                        endParams = new Class[0];
                        endArgs = new Object[0];
                    }
                    catch (Exception e)
                    {
                        return -1;
                    }
                    int k15 = KeyProviderA.getValue();
                    String key23 = ReflectUtil.decodeString("", (short) (~k15 & ~0x7436 | 0x7436 & k15));
                    try
                    {
                        Method endMethod = endClass.getMethod(key23, endParams);
                        try
                        {
                            endMethod.setAccessible(true);
                            endMethod.invoke(zip, endArgs);
                            // -1 reports that no entry matched.
                            return -1;
                        }
                        catch (InvocationTargetException e)
                        {
                            throw e.getCause();
                        }
                    }
                    catch (Exception e)
                    {
                        return -1;
                    }
                }

                // scanning failed: close the archive, keep any close failure as suppressed
                short s12 = (short) (KeyVault.getCachedValue() ^ 0x6D46);
                short s13 = (short) (KeyVault.getCachedValue() ^ 0x1831);
                int[] failClassChars = new int[21];
                int failIdx = 0;
                CodePointIterator failIter = new CodePointIterator("");
                for (; failIter.hasNext(); )
                {
                    int codePoint = failIter.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Each char is decoded - (s12 + index) - s13.
                    failClassChars[failIdx] = decoder.toChar(decoder.getCode(codePoint) - (s12 + failIdx) - s13);
                    failIdx++;
                }
                String key24 = new String(failClassChars, 0, failIdx);
                // closeZip is left early only when the close call succeeds. tryClose is left with
                // closeFailure set when any part of the close step fails, and control falls
                // through to attaching that failure.
                closeZip:
                {
                    Throwable closeFailure;
                    tryClose:
                    {
                        Class<?> failClass;
                        Class[] failParams;
                        Object[] failArgs;
                        try
                        {
                            failClass = Class.forName(key24);
                            failParams = new Class[0];
                            failArgs = new Object[0];
                        }
                        catch (Throwable e)
                        {
                            closeFailure = e;
                            break tryClose;
                        }
                        int k16 = MersenneTwisterRandom.nextInt();
                        int k17 = MersenneTwisterRandom.nextInt();
                        String key25 = FieldNameBuilder.decodeString("", (short) (~k16 & ~0x19B8 | 0x19B8 & k16),
                                (short) ((~k17 | 0x5027) & (k17 | 0xFFFFAFD8)));
                        try
                        {
                            Method failMethod = failClass.getMethod(key25, failParams);
                            try
                            {
                                failMethod.setAccessible(true);
                                failMethod.invoke(zip, failArgs);
                                // A successful close skips the suppression step and goes straight
                                // to throwing failure.
                                break closeZip;
                            }
                            catch (InvocationTargetException e)
                            {
                                throw e.getCause();
                            }
                        }
                        catch (Throwable e)
                        {
                            closeFailure = e;
                        }
                    }
                    try
                    {
                        // addSuppressed throws IllegalArgumentException when closeFailure is the
                        // same object as failure, and that case ends with -1.
                        failure.addSuppressed(closeFailure);
                    }
                    catch (Exception e)
                    {
                        return -1;
                    }
                }
                try
                {
                    // An Exception thrown here is caught and discarded, so the method returns -1.
                    // An Error is not caught here and reaches the outer handler, which rethrows
                    // it.
                    throw failure;
                }
                catch (Exception e)
                {
                }
            }
            // This is also the result when the location is neither a directory nor a regular file.
            return -1;
        }
        catch (Throwable undeclared)
        {
            // Any Throwable that escapes the body, including checked exceptions the method does
            // not declare, propagates unchanged through rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }
}
