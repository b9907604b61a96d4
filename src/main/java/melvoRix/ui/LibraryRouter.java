/*
 * Routes each call made through the JSLibrary execute entry point by comparing the function name
 * with a set of command strings, then either forwards it to one of six Library targets, handles it
 * through helper classes, or returns null. Every command and key string is filled in once, at
 * class load, by the static block below; it runs literals through seed-based arithmetic or helper
 * ciphers, so all matching in execute depends on that block finishing. The constructor stores the
 * six targets in static fields that every instance shares, and execute reads those fields, so a
 * router must be constructed before any call is forwarded. Most branches write a level-1 log line
 * under one decoded tag before acting, and some log again after a local helper returns.
 * getNameSpace returns one more decoded string, recomputed on each call.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

import java.util.Objects;

/**
 * Routes JavaScript calls to the bundled native libraries and logs each dispatch.
 */
public class LibraryRouter extends JSLibrary {
    /**
     * Targets for forwarded calls. These fields are static, so every LibraryRouter shares them and
     * each constructor call replaces all six at once. Before the first construction they hold
     * null, and any branch of execute that forwards, or that calls mainLibrary directly, would
     * then throw a NullPointerException.
     */
    private static Library mainLibrary;
    private static Library secondaryLibrary;
    private static Library tertiaryLibrary;
    private static Library hardwareLibrary;
    private static Library actLibrary;
    private static Library defaultLibrary;
    /**
     * Command names that execute compares incoming function names against. Each is first set to
     * the empty string and then overwritten with its decoded value later in the static block. In
     * the code shown, nothing outside that block assigns them, so after class initialization they
     * stay fixed unless another class writes one of the public ones.
     */
    private static String mainNameCommand;
    private static String paramCommand;
    private static String queueCommand;
    private static String rawQueryCommand;
    private static String storagePersistCommand;
    private static String actRefreshCommand;
    private static String fetchCommand;
    private static String syncCommand;
    private static String stopCommand;
    private static String storageFlushCommand;
    private static String routeCommand;
    private static String loadCommand;
    private static String versionCommand;
    private static String preferenceCommand;
    private static String lookupCommand;
    private static String setupCommand;
    private static String resetCommand;
    private static String secondaryCommand;
    private static String startCommand;
    private static String mainDataCommand;
    private static String requestCommand;
    private static String forwardCommand;
    /**
     * Public and non-final, like rebootCommand, so other classes can read the decoded name. A read
     * from another class triggers this class's static initialization first, so the value is always
     * decoded by then. Any write from elsewhere would change which incoming name execute forwards
     * to mainLibrary under this field.
     */
    public static String pingCommand;
    private static String exitCommand;
    private static String moduleCommand;
    private static String storageClearCommand;
    private static String titleCommand;
    private static String dispatchCommand;
    private static String cacheCommand;
    private static String pauseCommand;
    private static String haltCommand;
    private static String initCommand;
    private static String debugCommand;
    /**
     * execute uses this field both to recognize the incoming name and as the name it passes to
     * mainLibrary. Because both come from one field, the two names always agree, even if another
     * class reassigns it.
     */
    public static String rebootCommand;
    private static String pipelineCommand;
    private static String bindCommand;
    private static String invalidateCommand;
    private static String enableCommand;
    private static String notifyCommand;
    private static String stopAllCommand;
    private static String delegateCommand;
    private static String actionCommand;
    private static String headerCommand;
    private static String refreshCommand;
    private static String queryCommand;
    private static String scanCommand;
    private static String fallbackNameCommand;
    private static String fallbackCommand;
    private static String probeCommand;
    private static String ignoredCommand;
    private static String hardwareCommand;
    private static String resourceCommand;
    private static String handleCommand;
    private static String shutdownCommand;
    private static String waitCommand;
    private static String loginCommand;
    private static String actLibraryCommand;
    private static String aliasCommand;
    private static String exportCommand;
    private static String mainCommand;
    private static String closeCommand;
    private static String importCommand;
    private static String resumeCommand;
    /**
     * The keys are static final, so Java lets each be assigned exactly once, on every path through
     * the static block. That is why, unlike the command fields, they get no empty-string
     * assignment first: a second write would not compile. Each receives its single decoded value
     * near the end of the block.
     */
    private static final String reservedKey;
    /**
     * The public keys are fixed once class initialization completes and cannot change afterwards.
     * The JVM runs the whole static block before another class's first read of any of them, so
     * every decode in the block, including those for unrelated commands, happens before that read
     * returns.
     */
    public static final String configKey;
    public static final String tokenKey;
    public static final String versionKey;
    public static final String titleKey;
    public static final String headerKey;
    public static final String sessionKey;
    public static final String optionKey;

    // Function names are decoded at class load.
    static {
        // Every mutable command field is set to the empty string here and overwritten by a decoded
        // value further down. If any later decode threw, for example from an array overflow or an
        // invalid code point, class initialization would fail with ExceptionInInitializerError.
        // Every later use of the class would then throw NoClassDefFoundError, and the router could
        // not be built at all.
        rebootCommand = "";
        pipelineCommand = "";
        forwardCommand = "";
        shutdownCommand = "";
        haltCommand = "";
        closeCommand = "";
        mainCommand = "";
        stopAllCommand = "";
        debugCommand = "";
        stopCommand = "";
        invalidateCommand = "";
        exitCommand = "";
        storageClearCommand = "";
        routeCommand = "";
        preferenceCommand = "";
        aliasCommand = "";
        actLibraryCommand = "";
        actRefreshCommand = "";
        pauseCommand = "";
        fetchCommand = "";
        mainDataCommand = "";
        handleCommand = "";
        cacheCommand = "";
        startCommand = "";
        dispatchCommand = "";
        rawQueryCommand = "";
        ignoredCommand = "";
        pingCommand = "";
        delegateCommand = "";
        enableCommand = "";
        fallbackCommand = "";
        hardwareCommand = "";
        loginCommand = "";
        resourceCommand = "";
        moduleCommand = "";
        syncCommand = "";
        bindCommand = "";
        loadCommand = "";
        headerCommand = "";
        actionCommand = "";
        initCommand = "";
        storagePersistCommand = "";
        secondaryCommand = "";
        // Assigned through the class name. For a static field this is the same store as the bare
        // form used on the neighbouring lines, so it has no different effect.
        LibraryRouter.fallbackNameCommand = "";
        titleCommand = "";
        resumeCommand = "";
        scanCommand = "";
        versionCommand = "";
        paramCommand = "";
        queryCommand = "";
        waitCommand = "";
        storageFlushCommand = "";
        requestCommand = "";
        exportCommand = "";
        notifyCommand = "";
        lookupCommand = "";
        importCommand = "";
        // mainNameCommand is set here and set again by the decode a few statements below; nothing
        // reads it in between, so only the decoded value is ever observed.
        mainNameCommand = "";
        refreshCommand = "";
        resetCommand = "";
        setupCommand = "";
        queueCommand = "";
        probeCommand = "";
        // Decoded by a helper that takes two short keys, both derived from BuildSeed.seed() with
        // different XOR constants. The short cast keeps only the low 16 bits of each XOR. For
        // example, a seed whose low half is 0x0010 gives 0x48c2 ^ 0x0010 = 0x48d2, which fits in a
        // short unchanged.
        mainNameCommand = TextCipher.decode("",
                (short) (BuildSeed.seed() ^ 0x48c2), (short) (BuildSeed.seed() ^ 0x4f89));
        // The 0xffff prefix on these int constants only flips high bits that the short cast then
        // drops, so only the low 16 bits of the seed matter. The low half 0x874c is above 0x7fff,
        // so the result is negative. For example, a seed whose low half is 0x0010 gives 0x875c,
        // which is -30884 as a short.
        short paramSeed = (short) (HostSeed.seed() ^ 0xffff874c);
        short paramMix = (short) (HostSeed.seed() ^ 0xffff983a);
        // Fixed capacity for the decoded code points. Each loop pass writes one slot, so a source
        // yielding more than 24 code points would throw ArrayIndexOutOfBoundsException during
        // class initialization. Fewer code points just leave trailing slots unused, because the
        // String is built from the first paramLength entries only.
        int[] paramCodes = new int[24];
        // hasNext and next drive the loop. Each int that next returns is treated as one code
        // point, fills one array slot, and advances the position index by one. That index is what
        // varies the key from character to character.
        CodePointReader paramReader = new CodePointReader("");
        int paramLength = 0;
        while (paramReader.hasNext()) {
            int codePoint = paramReader.next();
            // A decoder is chosen for each code point separately, so characters of the same
            // literal may pass through different value spaces. The key is always applied between
            // toValue and fromValue of the same decoder instance, never across two decoders.
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Java binds * tighter than ^, so this subtracts (index * mix) XOR seed. For example,
            // index 3, mix 7 and seed 12 give 21 ^ 12 = 25, and a value of 100 becomes 75. At
            // index 0 the product is 0, so the first character is shifted by the seed alone.
            paramCodes[paramLength] = decoder.fromValue(decoder.toValue(codePoint) - (paramLength * paramMix ^ paramSeed));
            paramLength++;
        }
        // The String(int[], offset, count) constructor reads the array as Unicode code points. It
        // throws IllegalArgumentException if any computed value is not a valid code point, which
        // here would abort class initialization.
        paramCommand = new String(paramCodes, 0, paramLength);
        // This decode uses a single seed and folds the position into the key together with the
        // shared CipherTable.mask array.
        short queueSeed = (short) (VersionSeed.seed() ^ 0xffff9d50);
        int[] queueCodes = new int[19];
        CodePointReader queueReader = new CodePointReader("");
        int queueLength = 0;
        while (queueReader.hasNext()) {
            int codePoint = queueReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Java binds + tighter than ^, so the subtracted key is mask XOR (seed + index). For
            // example, mask 9, seed 4 and index 1 give 9 ^ 5 = 12, and a value of 50 becomes 38.
            // The modulo wraps the mask index: with a mask of length 8, index 9 reuses entry 1.
            // The mask must have at least one entry, or the modulo throws ArithmeticException.
            queueCodes[queueLength] = decoder.fromValue(decoder.toValue(codePoint) - (CipherTable.mask[queueLength % CipherTable.mask.length] ^ queueSeed + queueLength));
            queueLength++;
        }
        queueCommand = new String(queueCodes, 0, queueLength);
        // Helper-based decode with two keys from LayoutSeed. Changing the helper, the seed source
        // or either constant yields a different string, and execute would then stop recognizing
        // calls under this command.
        rawQueryCommand = WordCipher.decode("",
                (short) (LayoutSeed.seed() ^ 0x26bb), (short) (LayoutSeed.seed() ^ 0x72cb));
        storagePersistCommand = GlyphCipher.decode("", (short) (LayoutSeed.seed() ^ 0x6f8), (short) (LayoutSeed.seed() ^ 0x1328));
        // This helper receives only one derived key, unlike the two-key helpers on the
        // neighbouring lines. The arguments must match what each helper expects for its literal.
        actRefreshCommand = ValueCipher.decode("",
                (short) (BuildSeed.seed() ^ 0x55c7));
        short fetchSeed = (short) (BuildSeed.seed() ^ 0x3ce7);
        int[] fetchCodes = new int[16];
        CodePointReader fetchReader = new CodePointReader("");
        int fetchLength = 0;
        while (fetchReader.hasNext()) {
            int codePoint = fetchReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is three times the seed plus the index, added to the value. The shorts are
            // promoted to int first, so the sum does not wrap at 16 bits; a seed of -20000
            // contributes -60000. For example, seed 10, index 2 and value 40 give 72.
            fetchCodes[fetchLength] = decoder.fromValue(fetchSeed + fetchSeed + fetchSeed + fetchLength + decoder.toValue(codePoint));
            fetchLength++;
        }
        fetchCommand = new String(fetchCodes, 0, fetchLength);
        syncCommand = CipherTable.decode("",
                (short) (LayoutSeed.seed() ^ 0x148c));
        // GuardSeed also feeds several later decodes in this block. Each of them uses its own XOR
        // constant, so they share a seed source but not a key.
        short stopSeed = (short) (GuardSeed.seed() ^ 0xffffbbfe);
        int[] stopCodes = new int[24];
        CodePointReader stopReader = new CodePointReader("");
        int stopLength = 0;
        while (stopReader.hasNext()) {
            int codePoint = stopReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Plain additive shift by seed plus position. For example, seed -3, index 4 and value
            // 70 give 71, so a negative seed can be outweighed by the index on later characters.
            stopCodes[stopLength] = decoder.fromValue(stopSeed + stopLength + decoder.toValue(codePoint));
            stopLength++;
        }
        stopCommand = new String(stopCodes, 0, stopLength);
        // Both keys come from KeySeed and enter the sum only by addition, so only their total
        // matters. Seed 2 with mix 5 shifts every character exactly as seed 7 with mix 0 would.
        short storageFlushSeed = (short) (KeySeed.seed() ^ 0x7e8e);
        short storageFlushMix = (short) (KeySeed.seed() ^ 0x7bbf);
        int[] storageFlushCodes = new int[30];
        CodePointReader storageFlushReader = new CodePointReader("");
        int storageFlushLength = 0;
        while (storageFlushReader.hasNext()) {
            int codePoint = storageFlushReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // For example, seed 2, index 1, value 60 and mix 5 give 68. Each later character is
            // shifted one step further than the one before it.
            storageFlushCodes[storageFlushLength] = decoder.fromValue(storageFlushSeed + storageFlushLength + decoder.toValue(codePoint) + storageFlushMix);
            storageFlushLength++;
        }
        storageFlushCommand = new String(storageFlushCodes, 0, storageFlushLength);
        short routeSeed = (short) (BuildSeed.seed() ^ 0x34a4);
        int[] routeCodes = new int[31];
        CodePointReader routeReader = new CodePointReader("");
        int routeLength = 0;
        while (routeReader.hasNext()) {
            int codePoint = routeReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // This subtracts seed plus index, which reverses the additive form used for
            // stopCommand. For example, seed 6, index 2 and value 90 give 82; adding the same 8
            // back would restore 90.
            routeCodes[routeLength] = decoder.fromValue(decoder.toValue(codePoint) - (routeSeed + routeLength));
            routeLength++;
        }
        routeCommand = new String(routeCodes, 0, routeLength);
        short loadSeed = (short) (TableSeed.seed() ^ 0xffff9b8a);
        int[] loadCodes = new int[24];
        CodePointReader loadReader = new CodePointReader("");
        int loadLength = 0;
        while (loadReader.hasNext()) {
            int codePoint = loadReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // Precedence makes the added key mask XOR (2 * seed + index). For example, mask 3,
            // seed 4 and index 1 give 3 ^ 9 = 10, so a value of 20 becomes 30. The value is read
            // into a local first only for readability; the order of calls is the same as in the
            // inline forms.
            loadCodes[loadLength] = decoder.fromValue((CipherTable.mask[loadLength % CipherTable.mask.length] ^ loadSeed + loadSeed + loadLength) + value);
            loadLength++;
        }
        loadCommand = new String(loadCodes, 0, loadLength);
        short versionSeed = (short) (LayoutSeed.seed() ^ 0x10aa);
        short versionMix = (short) (LayoutSeed.seed() ^ 0x350b);
        int[] versionCodes = new int[17];
        CodePointReader versionReader = new CodePointReader("");
        int versionLength = 0;
        while (versionReader.hasNext()) {
            int codePoint = versionReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is (index * mix) XOR seed, added this time rather than subtracted. For
            // example, index 2, mix 3 and seed 1 give 6 ^ 1 = 7, so a value of 50 becomes 57.
            versionCodes[versionLength] = decoder.fromValue((versionLength * versionMix ^ versionSeed) + decoder.toValue(codePoint));
            versionLength++;
        }
        versionCommand = new String(versionCodes, 0, versionLength);
        // CipherTable does two jobs in this class: it supplies the mask array read by the loops,
        // and it offers several single-key string helpers, one of which produces this value.
        preferenceCommand = CipherTable.decipher("", (short) (QuerySeed.seed() ^ 0x333b));
        lookupCommand = TokenCipher.decode("", (short) (GuardSeed.seed() ^ 0xffffc5dc),
                (short) (GuardSeed.seed() ^ 0xffffc72c));
        short setupSeed = (short) (TableSeed.seed() ^ 0xffffa929);
        short setupMix = (short) (TableSeed.seed() ^ 0xffff93ac);
        int[] setupCodes = new int[10];
        CodePointReader setupReader = new CodePointReader("");
        int setupLength = 0;
        while (setupReader.hasNext()) {
            int codePoint = setupReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // The key is mask XOR (2 * seed + index * mix). For example, mask 5, seed 1, index 2
            // and mix 3 give 2 + 6 = 8, then 5 ^ 8 = 13, which is added to the value.
            setupCodes[setupLength] = decoder.fromValue((CipherTable.mask[setupLength % CipherTable.mask.length] ^ setupSeed + setupSeed + setupLength * setupMix) + value);
            setupLength++;
        }
        setupCommand = new String(setupCodes, 0, setupLength);
        short resetSeed = (short) (QuerySeed.seed() ^ 0x38a2);
        int[] resetCodes = new int[24];
        CodePointReader resetReader = new CodePointReader("");
        int resetLength = 0;
        while (resetReader.hasNext()) {
            int codePoint = resetReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is seed XOR index, which does not grow steadily with position. For example,
            // seed 8 gives a key of 11 at index 3 but a key of 0 at index 8, where that character
            // passes through unchanged.
            resetCodes[resetLength] = decoder.fromValue((resetSeed ^ resetLength) + decoder.toValue(codePoint));
            resetLength++;
        }
        resetCommand = new String(resetCodes, 0, resetLength);
        secondaryCommand = CipherTable.unscramble("", (short) (VersionSeed.seed() ^ 0xffffafd7));
        short startSeed = (short) (VersionSeed.seed() ^ 0xffffd33f);
        short startMix = (short) (VersionSeed.seed() ^ 0xfffff382);
        int[] startCodes = new int[34];
        CodePointReader startReader = new CodePointReader("");
        int startLength = 0;
        while (startReader.hasNext()) {
            int codePoint = startReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is seed + index - mix. For example, seed 10, index 1, value 30 and mix 4
            // give 37.
            startCodes[startLength] = decoder.fromValue(startSeed + startLength + decoder.toValue(codePoint) - startMix);
            startLength++;
        }
        startCommand = new String(startCodes, 0, startLength);
        short mainDataSeed = (short) (BuildSeed.seed() ^ 0x73a6);
        short mainDataMix = (short) (BuildSeed.seed() ^ 0x47b);
        int[] mainDataCodes = new int[23];
        CodePointReader mainDataReader = new CodePointReader("");
        int mainDataLength = 0;
        while (mainDataReader.hasNext()) {
            int codePoint = mainDataReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // This uses the same form as paramCommand but with BuildSeed keys. The XOR term can
            // fall below the seed: index 1, mix 2 and seed 3 give 2 ^ 3 = 1, so a value of 60
            // becomes 59.
            mainDataCodes[mainDataLength] = decoder.fromValue(decoder.toValue(codePoint) - (mainDataLength * mainDataMix ^ mainDataSeed));
            mainDataLength++;
        }
        mainDataCommand = new String(mainDataCodes, 0, mainDataLength);
        short requestSeed = (short) (GuardSeed.seed() ^ 0xffffed57);
        int[] requestCodes = new int[23];
        CodePointReader requestReader = new CodePointReader("");
        int requestLength = 0;
        while (requestReader.hasNext()) {
            int codePoint = requestReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The same masked form as queueCommand, with a GuardSeed key. The mask wraps by
            // position, so a capacity of 23 can span several passes over a short mask.
            requestCodes[requestLength] = decoder.fromValue(decoder.toValue(codePoint) - (CipherTable.mask[requestLength % CipherTable.mask.length] ^ requestSeed + requestLength));
            requestLength++;
        }
        requestCommand = new String(requestCodes, 0, requestLength);
        forwardCommand = WordCipher.decode("",
                (short) (HostSeed.seed() ^ 0xffffa32d), (short) (HostSeed.seed() ^ 0xffffef93));
        short pingSeed = (short) (VersionSeed.seed() ^ 0xffffe9ef);
        short pingMix = (short) (VersionSeed.seed() ^ 0xfffffa18);
        int[] pingCodes = new int[17];
        CodePointReader pingReader = new CodePointReader("");
        int pingLength = 0;
        while (pingReader.hasNext()) {
            int codePoint = pingReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Seed plus index, then mix, are both subtracted. For example, seed 3, index 2, mix 4
            // and value 50 give 41.
            pingCodes[pingLength] = decoder.fromValue(decoder.toValue(codePoint) - (pingSeed + pingLength) - pingMix);
            pingLength++;
        }
        pingCommand = new String(pingCodes, 0, pingLength);
        exitCommand = ValueCipher.decode("",
                (short) (TableSeed.seed() ^ 0xffffc1c7));
        short moduleSeed = (short) (KeySeed.seed() ^ 0x2345);
        int[] moduleCodes = new int[13];
        CodePointReader moduleReader = new CodePointReader("");
        int moduleLength = 0;
        while (moduleReader.hasNext()) {
            int codePoint = moduleReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The same three-times-seed additive form as fetchCommand, keyed from KeySeed. Only 13
            // slots are reserved here, so this source must yield at most 13 code points.
            moduleCodes[moduleLength] = decoder.fromValue(moduleSeed + moduleSeed + moduleSeed + moduleLength + decoder.toValue(codePoint));
            moduleLength++;
        }
        moduleCommand = new String(moduleCodes, 0, moduleLength);
        storageClearCommand = CipherTable.decode("", (short) (KeySeed.seed() ^ 0x1f64));
        titleCommand = CipherTable.unmask("",
                (short) (HostSeed.seed() ^ 0xffff94a6));
        dispatchCommand = MixCipher.decode("", (short) (BuildSeed.seed() ^ 0x1dac),
                (short) (BuildSeed.seed() ^ 0x15a0));
        cacheCommand = CipherTable.reveal("", (short) (LayoutSeed.seed() ^ 0x5880));
        pauseCommand = TextCipher.decode("", (short) (HostSeed.seed() ^ 0xffff90ea));
        haltCommand = TextCipher.decipher("",
                (short) (GuardSeed.seed() ^ 0xffffa9d5), (short) (GuardSeed.seed() ^ 0xffffe291));
        short initSeed = (short) (BuildSeed.seed() ^ 0x57fd);
        int[] initCodes = new int[14];
        CodePointReader initReader = new CodePointReader("");
        int initLength = 0;
        while (initReader.hasNext()) {
            int codePoint = initReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Three times the seed plus the index is subtracted. For example, seed 5, index 1 and
            // value 100 give 84.
            initCodes[initLength] = decoder.fromValue(decoder.toValue(codePoint) - (initSeed + initSeed + initSeed + initLength));
            initLength++;
        }
        initCommand = new String(initCodes, 0, initLength);
        debugCommand = TokenCipher.decode("", (short) (GuardSeed.seed() ^ 0xffffda76),
                (short) (GuardSeed.seed() ^ 0xffff8b8f));
        rebootCommand = HashCipher.decode("", (short) (KeySeed.seed() ^ 0x5214), (short) (KeySeed.seed() ^ 0x5822));
        pipelineCommand = UnitCipher.decode("", (short) (KeySeed.seed() ^ 0x69b));
        bindCommand = CipherTable.unscramble("", (short) (KeySeed.seed() ^ 0x76bf));
        short invalidateSeed = (short) (LayoutSeed.seed() ^ 0x8e5);
        short invalidateMix = (short) (LayoutSeed.seed() ^ 0x818);
        int[] invalidateCodes = new int[12];
        CodePointReader invalidateReader = new CodePointReader("");
        int invalidateLength = 0;
        while (invalidateReader.hasNext()) {
            int codePoint = invalidateReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is seed + index - mix. When the two keys happen to be equal they cancel, and
            // each character is shifted by its index alone, e.g. value 40 at index 3 becomes 43.
            invalidateCodes[invalidateLength] = decoder.fromValue(invalidateSeed + invalidateLength + decoder.toValue(codePoint) - invalidateMix);
            invalidateLength++;
        }
        invalidateCommand = new String(invalidateCodes, 0, invalidateLength);
        enableCommand = TrailCipher.decode("", (short) (QuerySeed.seed() ^ 0x35b3),
                (short) (QuerySeed.seed() ^ 0x2cc7));
        notifyCommand = UnitCipher.decipher("", (short) (QuerySeed.seed() ^ 0x67de));
        stopAllCommand = WordCipher.decode("",
                (short) (VersionSeed.seed() ^ 0xffffe07d), (short) (VersionSeed.seed() ^ 0xffffc795));
        short delegateSeed = (short) (KeySeed.seed() ^ 0x13c1);
        short delegateMix = (short) (KeySeed.seed() ^ 0x48d0);
        int[] delegateCodes = new int[17];
        CodePointReader delegateReader = new CodePointReader("");
        int delegateLength = 0;
        while (delegateReader.hasNext()) {
            int codePoint = delegateReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            delegateCodes[delegateLength] = decoder.fromValue(decoder.toValue(codePoint) - (delegateSeed + delegateLength) - delegateMix);
            delegateLength++;
        }
        delegateCommand = new String(delegateCodes, 0, delegateLength);
        actionCommand = ValueCipher.decode("", (short) (BuildSeed.seed() ^ 0x700a));
        headerCommand = ValueCipher.decipher("",
                (short) (LayoutSeed.seed() ^ 0x65bc));
        short refreshSeed = (short) (GuardSeed.seed() ^ 0xffff8e52);
        int[] refreshCodes = new int[19];
        CodePointReader refreshReader = new CodePointReader("");
        int refreshLength = 0;
        while (refreshReader.hasNext()) {
            int codePoint = refreshReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Twice the seed plus the index is subtracted. For example, seed 10, index 3 and value
            // 80 give 57.
            refreshCodes[refreshLength] = decoder.fromValue(decoder.toValue(codePoint) - (refreshSeed + refreshSeed + refreshLength));
            refreshLength++;
        }
        refreshCommand = new String(refreshCodes, 0, refreshLength);
        short querySeed = (short) (GuardSeed.seed() ^ 0xffffb74a);
        int[] queryCodes = new int[16];
        CodePointReader queryReader = new CodePointReader("");
        int queryLength = 0;
        while (queryReader.hasNext()) {
            int codePoint = queryReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            queryCodes[queryLength] = decoder.fromValue(querySeed + queryLength + decoder.toValue(codePoint));
            queryLength++;
        }
        queryCommand = new String(queryCodes, 0, queryLength);
        short scanSeed = (short) (VersionSeed.seed() ^ 0xffff812b);
        short scanMix = (short) (VersionSeed.seed() ^ 0xffffdfe2);
        int[] scanCodes = new int[22];
        CodePointReader scanReader = new CodePointReader("");
        int scanLength = 0;
        while (scanReader.hasNext()) {
            int codePoint = scanReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Seed, index and mix are all added. For example, seed 1, index 2, mix 3 and value 10
            // give 16.
            scanCodes[scanLength] = decoder.fromValue(scanSeed + scanLength + decoder.toValue(codePoint) + scanMix);
            scanLength++;
        }
        scanCommand = new String(scanCodes, 0, scanLength);
        LibraryRouter.fallbackNameCommand = CipherTable.reveal("",
                (short) (BuildSeed.seed() ^ 0x7528));
        short fallbackSeed = (short) (VersionSeed.seed() ^ 0xffffc230);
        int[] fallbackCodes = new int[15];
        CodePointReader fallbackReader = new CodePointReader("");
        int fallbackLength = 0;
        while (fallbackReader.hasNext()) {
            int codePoint = fallbackReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            fallbackCodes[fallbackLength] = decoder.fromValue((CipherTable.mask[fallbackLength % CipherTable.mask.length] ^ fallbackSeed + fallbackSeed + fallbackLength) + value);
            fallbackLength++;
        }
        fallbackCommand = new String(fallbackCodes, 0, fallbackLength);
        short probeSeed = (short) (VersionSeed.seed() ^ 0xffffccc0);
        short probeMix = (short) (VersionSeed.seed() ^ 0xffff9f76);
        int[] probeCodes = new int[15];
        CodePointReader probeReader = new CodePointReader("");
        int probeLength = 0;
        while (probeReader.hasNext()) {
            int codePoint = probeReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The same index-times-mix XOR form as versionCommand, keyed from VersionSeed. With
            // index 0 the product vanishes, so the first character is shifted by the seed alone.
            probeCodes[probeLength] = decoder.fromValue((probeLength * probeMix ^ probeSeed) + decoder.toValue(codePoint));
            probeLength++;
        }
        probeCommand = new String(probeCodes, 0, probeLength);
        short ignoredSeed = (short) (VersionSeed.seed() ^ 0xffffafca);
        int[] ignoredCodes = new int[15];
        CodePointReader ignoredReader = new CodePointReader("");
        int ignoredLength = 0;
        while (ignoredReader.hasNext()) {
            int codePoint = ignoredReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Three times the seed plus the index is subtracted. This decoded name is the one
            // execute answers with an immediate null.
            ignoredCodes[ignoredLength] = decoder.fromValue(decoder.toValue(codePoint) - (ignoredSeed + ignoredSeed + ignoredSeed + ignoredLength));
            ignoredLength++;
        }
        ignoredCommand = new String(ignoredCodes, 0, ignoredLength);
        hardwareCommand = TokenCipher.decode("", (short) (TableSeed.seed() ^ 0xffffd352), (short) (TableSeed.seed() ^ 0xffff82fc));
        short resourceSeed = (short) (LayoutSeed.seed() ^ 0x2e38);
        short resourceMix = (short) (LayoutSeed.seed() ^ 0x6413);
        int[] resourceCodes = new int[17];
        CodePointReader resourceReader = new CodePointReader("");
        int resourceLength = 0;
        while (resourceReader.hasNext()) {
            int codePoint = resourceReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // The masked key with an index-times-mix term, the same form used for setupCommand but
            // keyed from LayoutSeed, over 17 slots.
            resourceCodes[resourceLength] = decoder.fromValue((CipherTable.mask[resourceLength % CipherTable.mask.length] ^ resourceSeed + resourceSeed + resourceLength * resourceMix) + value);
            resourceLength++;
        }
        resourceCommand = new String(resourceCodes, 0, resourceLength);
        short handleSeed = (short) (KeySeed.seed() ^ 0x3a32);
        int[] handleCodes = new int[18];
        CodePointReader handleReader = new CodePointReader("");
        int handleLength = 0;
        while (handleReader.hasNext()) {
            int codePoint = handleReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The seed XOR index form again, now with a KeySeed key. Positions whose index shares
            // bits with the seed get a smaller shift than positions whose index does not.
            handleCodes[handleLength] = decoder.fromValue((handleSeed ^ handleLength) + decoder.toValue(codePoint));
            handleLength++;
        }
        handleCommand = new String(handleCodes, 0, handleLength);
        shutdownCommand = CipherTable.unscramble("", (short) (GuardSeed.seed() ^ 0xffffbd32));
        waitCommand = TextCipher.decode("", (short) (BuildSeed.seed() ^ 0x26d7), (short) (BuildSeed.seed() ^ 0x4e36));
        loginCommand = TrailCipher.decode("", (short) (LayoutSeed.seed() ^ 0xe50), (short) (LayoutSeed.seed() ^ 0x409f));
        actLibraryCommand = UnitCipher.decipher("", (short) (QuerySeed.seed() ^ 0x1705));
        short aliasSeed = (short) (BuildSeed.seed() ^ 0xf11);
        short aliasMix = (short) (BuildSeed.seed() ^ 0xd49);
        int[] aliasCodes = new int[13];
        CodePointReader aliasReader = new CodePointReader("");
        int aliasLength = 0;
        while (aliasReader.hasNext()) {
            int codePoint = aliasReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Here mix is added back after seed plus index is subtracted, the opposite sign from
            // the pingCommand form. For example, seed 4, index 2, mix 10 and value 30 give 34.
            aliasCodes[aliasLength] = decoder.fromValue(decoder.toValue(codePoint) - (aliasSeed + aliasLength) + aliasMix);
            aliasLength++;
        }
        aliasCommand = new String(aliasCodes, 0, aliasLength);
        short exportSeed = (short) (GuardSeed.seed() ^ 0xffffface);
        short exportMix = (short) (GuardSeed.seed() ^ 0xffffa946);
        int[] exportCodes = new int[15];
        CodePointReader exportReader = new CodePointReader("");
        int exportLength = 0;
        while (exportReader.hasNext()) {
            int codePoint = exportReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            exportCodes[exportLength] = decoder.fromValue(decoder.toValue(codePoint) - (exportSeed + exportLength) - exportMix);
            exportLength++;
        }
        exportCommand = new String(exportCodes, 0, exportLength);
        mainCommand = ValueCipher.decode("", (short) (VersionSeed.seed() ^ 0xffffd141));
        short closeSeed = (short) (KeySeed.seed() ^ 0x627d);
        int[] closeCodes = new int[25];
        CodePointReader closeReader = new CodePointReader("");
        int closeLength = 0;
        while (closeReader.hasNext()) {
            int codePoint = closeReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The three-times-seed additive form, with 25 slots reserved for this source.
            closeCodes[closeLength] = decoder.fromValue(closeSeed + closeSeed + closeSeed + closeLength + decoder.toValue(codePoint));
            closeLength++;
        }
        closeCommand = new String(closeCodes, 0, closeLength);
        short importSeed = (short) (GuardSeed.seed() ^ 0xffffe342);
        int[] importCodes = new int[16];
        CodePointReader importReader = new CodePointReader("");
        int importLength = 0;
        while (importReader.hasNext()) {
            int codePoint = importReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Twice the seed plus the index is subtracted, with capacity for 16 code points.
            importCodes[importLength] = decoder.fromValue(decoder.toValue(codePoint) - (importSeed + importSeed + importLength));
            importLength++;
        }
        importCommand = new String(importCodes, 0, importLength);
        short resumeSeed = (short) (KeySeed.seed() ^ 0x5651);
        int[] resumeCodes = new int[23];
        CodePointReader resumeReader = new CodePointReader("");
        int resumeLength = 0;
        while (resumeReader.hasNext()) {
            int codePoint = resumeReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            resumeCodes[resumeLength] = decoder.fromValue(resumeSeed + resumeLength + decoder.toValue(codePoint));
            resumeLength++;
        }
        resumeCommand = new String(resumeCodes, 0, resumeLength);
        // Keys are decoded with the same loop forms as the commands. The only difference is that
        // each target here is final, so the loop result is assigned once, directly after the loop.
        short reservedKeySeed = (short) (LayoutSeed.seed() ^ 0x37e1);
        int[] reservedKeyCodes = new int[16];
        CodePointReader reservedKeyReader = new CodePointReader("");
        int reservedKeyLength = 0;
        while (reservedKeyReader.hasNext()) {
            int codePoint = reservedKeyReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            reservedKeyCodes[reservedKeyLength] = decoder.fromValue(reservedKeySeed + reservedKeySeed + reservedKeySeed + reservedKeyLength + decoder.toValue(codePoint));
            reservedKeyLength++;
        }
        // reservedKey is final, so this is its only assignment. The compiler requires it to be
        // definitely assigned on the single path through the block.
        reservedKey = new String(reservedKeyCodes, 0, reservedKeyLength);
        configKey = ValueCipher.decode("", (short) (BuildSeed.seed() ^ 0x5784));
        short tokenKeySeed = (short) (KeySeed.seed() ^ 0x5ec7);
        short tokenKeyMix = (short) (KeySeed.seed() ^ 0x22bb);
        int[] tokenKeyCodes = new int[24];
        CodePointReader tokenKeyReader = new CodePointReader("");
        int tokenKeyLength = 0;
        while (tokenKeyReader.hasNext()) {
            int codePoint = tokenKeyReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            tokenKeyCodes[tokenKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (tokenKeySeed + tokenKeyLength) - tokenKeyMix);
            tokenKeyLength++;
        }
        // The result of seed plus index, then mix, being subtracted; the key set by this statement
        // is public and final.
        tokenKey = new String(tokenKeyCodes, 0, tokenKeyLength);
        short versionKeySeed = (short) (HostSeed.seed() ^ 0xffffc6be);
        short versionKeyMix = (short) (HostSeed.seed() ^ 0xffff9c68);
        int[] versionKeyCodes = new int[13];
        CodePointReader versionKeyReader = new CodePointReader("");
        int versionKeyLength = 0;
        while (versionKeyReader.hasNext()) {
            int codePoint = versionKeyReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The value minus (seed + index), with mix added back, the same sign pattern as
            // aliasCommand.
            versionKeyCodes[versionKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (versionKeySeed + versionKeyLength) + versionKeyMix);
            versionKeyLength++;
        }
        versionKey = new String(versionKeyCodes, 0, versionKeyLength);
        short titleKeySeed = (short) (HostSeed.seed() ^ 0xffffbbb1);
        int[] titleKeyCodes = new int[19];
        CodePointReader titleKeyReader = new CodePointReader("");
        int titleKeyLength = 0;
        while (titleKeyReader.hasNext()) {
            int codePoint = titleKeyReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The subtracted masked key: mask XOR (seed + index). Only the mask entry changes in a
            // non-linear way between positions.
            titleKeyCodes[titleKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (CipherTable.mask[titleKeyLength % CipherTable.mask.length] ^ titleKeySeed + titleKeyLength));
            titleKeyLength++;
        }
        titleKey = new String(titleKeyCodes, 0, titleKeyLength);
        headerKey = TrailCipher.decode("", (short) (BuildSeed.seed() ^ 0x6b78),
                (short) (BuildSeed.seed() ^ 0x34e3));
        short sessionKeySeed = (short) (TableSeed.seed() ^ 0xffffa285);
        short sessionKeyMix = (short) (TableSeed.seed() ^ 0xfffff30f);
        int[] sessionKeyCodes = new int[25];
        CodePointReader sessionKeyReader = new CodePointReader("");
        int sessionKeyLength = 0;
        while (sessionKeyReader.hasNext()) {
            int codePoint = sessionKeyReader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is seed + index - mix, added to the value; this sets sessionKey, which is
            // public and final.
            sessionKeyCodes[sessionKeyLength] = decoder.fromValue(sessionKeySeed + sessionKeyLength + decoder.toValue(codePoint) - sessionKeyMix);
            sessionKeyLength++;
        }
        sessionKey = new String(sessionKeyCodes, 0, sessionKeyLength);
        // Last statement of the static block. Once it completes, class initialization is done, and
        // constructors and execute run with every name already set.
        optionKey = CipherTable.unscramble("", (short) (QuerySeed.seed() ^ 0x5c83));
    }

    /**
     * Fills all six shared target references. Each call replaces the previous ones for every
     * instance, so constructing a second router rebinds the targets the first one forwards to.
     * mainLibrary and actLibrary receive contexts from KonyMain's static getters, so those
     * contexts must be available when a router is built.
     */
    public LibraryRouter() {
        mainLibrary = new ModuleHost(KonyMain.getAppContext());
        hardwareLibrary = LibraryFactory.newHardwareLibrary();
        secondaryLibrary = new DeviceLibrary();
        defaultLibrary = LibraryFactory.newDefaultLibrary();
        // LibraryFactory serves both as a source of static factory methods and as a Library in its
        // own right. This instance is built with the context from getActContext.
        actLibrary = new LibraryFactory(KonyMain.getActContext());
        tertiaryLibrary = LibraryFactory.newTertiaryLibrary();
    }

    // Each branch logs the call, then forwards it (possibly under another name) or handles it here.
    @Override
    public Object[] execute(String functionName, Object[] args) throws ClassNotFoundException, IllegalAccessException,
            InterruptedException, NoSuchMethodException {
        // intern() needs a non-null receiver, so a null functionName throws NullPointerException
        // before any routing or logging. Every comparison below uses Objects.equals, which
        // compares content, so interning does not change which branch is taken.
        String name = functionName.intern();
        Library library;
        String targetName;
        Object[] result;
        // mainCommand is the only name that is forwarded before logTag is computed; it goes to
        // mainLibrary under its own name with no log line.
        if (Objects.equals(name, mainCommand)) {
            library = mainLibrary;
            targetName = mainCommand;
        } else {
            // The comparison result is held in a local while logTag is decoded. As a result, the
            // tag is decoded on every call except mainCommand, including names that later return
            // null without writing any log line.
            boolean equals = Objects.equals(name, setupCommand);
            String logTag = UnitCipher.decode("", (short) (HostSeed.seed() ^ 0xffff90d3));
            if (equals) {
                // The setupCommand branch logs a message decoded from TableSeed keys, then
                // forwards to defaultLibrary under the same name.
                AppLogger logger = KonyApplication.yg();
                short messageSeed = (short) (TableSeed.seed() ^ 0xffff92c6);
                short messageMix = (short) (TableSeed.seed() ^ 0xfffffe5a);
                int[] messageCodes = new int[16];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int value = decoder.toValue(codePoint);
                    // The message key is mask XOR (2 * seed + index * mix). For example, mask 6,
                    // seed 2, index 1 and mix 5 give 6 ^ 9 = 15, added to the value.
                    messageCodes[messageLength] = decoder.fromValue((CipherTable.mask[messageLength % CipherTable.mask.length] ^ messageSeed + messageSeed + messageLength * messageMix) + value);
                    messageLength++;
                }
                // Every log call in execute uses level 1 and the same logTag, so the routing
                // messages can be filtered together by that tag.
                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                library = defaultLibrary;
                targetName = setupCommand;
            } else {
                short tagSeed;
                String tagSource;
                // The branches form a single first-match chain, and each incoming name is tested
                // against the commands in a fixed order. If two fields ever decoded to the same
                // text, the earlier branch would take every such call and the later one would
                // never run. A negative test such as this one sends the matched case to the else
                // at the end of its level.
                if (!Objects.equals(name, aliasCommand)) {
                    if (Objects.equals(name, versionCommand)) {
                        KonyApplication.yg()
                                .log(1, logTag,
                                TextCipher.decipher("",
                                (short) (TableSeed.seed() ^ 0xffff9b3c), (short) (TableSeed.seed() ^ 0xffffa4cb)));
                        // versionCommand goes to defaultLibrary, but under a different outgoing
                        // name. That name is decoded on every call rather than stored in a field,
                        // so the same arithmetic runs each time this branch is taken.
                        library = defaultLibrary;
                        short targetSeed = (short) (KeySeed.seed() ^ 0x26c);
                        int[] targetCodes = new int[17];
                        CodePointReader targetReader = new CodePointReader("");
                        int targetLength = 0;
                        while (targetReader.hasNext()) {
                            int codePoint = targetReader.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.toValue(codePoint);
                            // The outgoing name uses the masked additive form: mask XOR (2 * seed
                            // + index), added to the value. It is built the same way as
                            // fallbackCommand but from a KeySeed key.
                            targetCodes[targetLength] = decoder.fromValue((CipherTable.mask[targetLength % CipherTable.mask.length] ^ targetSeed + targetSeed + targetLength) + value);
                            targetLength++;
                        }
                        targetName = new String(targetCodes, 0, targetLength);
                    } else {
                        short mixSeed;
                        short mixSalt;
                        String mixSource;
                        // resourceCommand is tested by negation here. Its own handling sits in the
                        // matching else at the end of this level, which logs and forwards to
                        // defaultLibrary under a name produced by MixCipher.
                        if (!Objects.equals(name, resourceCommand)) {
                            if (Objects.equals(name, preferenceCommand)) {
                                AppLogger logger = KonyApplication.yg();
                                short messageSeed = (short) (QuerySeed.seed() ^ 0x47b3);
                                int[] messageCodes = new int[26];
                                CodePointReader messageReader = new CodePointReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // Additive message key, seed plus index. For example, seed 2
                                    // and index 5 raise a value of 40 to 47.
                                    messageCodes[messageLength] = decoder.fromValue(messageSeed + messageLength + decoder.toValue(codePoint));
                                    messageLength++;
                                }
                                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                // preferenceCommand forwards to defaultLibrary under a second
                                // decoded name, built with the subtract-twice-seed form, over 20
                                // slots.
                                library = defaultLibrary;
                                short targetSeed = (short) (VersionSeed.seed() ^ 0xffffd710);
                                int[] targetCodes = new int[20];
                                CodePointReader targetReader = new CodePointReader("");
                                int targetLength = 0;
                                while (targetReader.hasNext()) {
                                    int codePoint = targetReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    targetCodes[targetLength] = decoder.fromValue(decoder.toValue(codePoint) - (targetSeed + targetSeed + targetLength));
                                    targetLength++;
                                }
                                targetName = new String(targetCodes, 0, targetLength);
                            } else if (Objects.equals(name, lookupCommand)) {
                                KonyApplication.yg()
                                        .log(1, logTag,
                                        ValueCipher.decipher("", (short) (VersionSeed.seed() ^ 0xffffaf68)));
                                library = defaultLibrary;
                                // For lookupCommand, both the log text and the outgoing name come
                                // from ValueCipher helpers, keyed from two different seed sources.
                                // No loop is needed on this branch.
                                targetName = ValueCipher.decode("", (short) (HostSeed.seed() ^ 0xffff84ae));
                            } else if (Objects.equals(name, fetchCommand)) {
                                AppLogger logger = KonyApplication.yg();
                                short messageSeed = (short) (GuardSeed.seed() ^ 0xfffff4e2);
                                short messageMix = (short) (GuardSeed.seed() ^ 0xffffae83);
                                int[] messageCodes = new int[22];
                                CodePointReader messageReader = new CodePointReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // Seed plus index, then mix, are subtracted from each message
                                    // character. For example, seed 1, index 1, mix 2 and value 30
                                    // give 26.
                                    messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageSeed + messageLength) - messageMix);
                                    messageLength++;
                                }
                                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                library = defaultLibrary;
                                short targetSeed = (short) (HostSeed.seed() ^ 0xffffc535);
                                short targetMix = (short) (HostSeed.seed() ^ 0xffff8c45);
                                int[] targetCodes = new int[16];
                                CodePointReader targetReader = new CodePointReader("");
                                int targetLength = 0;
                                while (targetReader.hasNext()) {
                                    int codePoint = targetReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // mix is added back after seed plus index is subtracted. When
                                    // seed and mix are both 7, they cancel, and only the index
                                    // remains as the shift.
                                    targetCodes[targetLength] = decoder.fromValue(decoder.toValue(codePoint) - (targetSeed + targetLength) + targetMix);
                                    targetLength++;
                                }
                                targetName = new String(targetCodes, 0, targetLength);
                            } else if (Objects.equals(name, queryCommand)) {
                                KonyApplication.yg()
                                        .log(1, logTag,
                                        UnitCipher.decipher("", (short) (QuerySeed.seed() ^ 0x5596)));
                                library = defaultLibrary;
                                short targetSeed = (short) (TableSeed.seed() ^ 0xffffb267);
                                short targetMix = (short) (TableSeed.seed() ^ 0xffffa575);
                                int[] targetCodes = new int[16];
                                CodePointReader targetReader = new CodePointReader("");
                                int targetLength = 0;
                                while (targetReader.hasNext()) {
                                    int codePoint = targetReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // The outgoing name for queryCommand subtracts (index * mix)
                                    // XOR seed, the inverse of the additive XOR form used for
                                    // probeCommand's name.
                                    targetCodes[targetLength] = decoder.fromValue(decoder.toValue(codePoint) - (targetLength * targetMix ^ targetSeed));
                                    targetLength++;
                                }
                                targetName = new String(targetCodes, 0, targetLength);
                            } else if (Objects.equals(name, importCommand)) {
                                AppLogger logger = KonyApplication.yg();
                                short messageSeed = (short) (KeySeed.seed() ^ 0x1d71);
                                short messageMix = (short) (KeySeed.seed() ^ 0x3ade);
                                int[] messageCodes = new int[22];
                                CodePointReader messageReader = new CodePointReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // The message key is seed + index - mix, added to each value,
                                    // with capacity for 22 characters.
                                    messageCodes[messageLength] = decoder.fromValue(messageSeed + messageLength + decoder.toValue(codePoint) - messageMix);
                                    messageLength++;
                                }
                                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                library = defaultLibrary;
                                short targetSeed = (short) (BuildSeed.seed() ^ 0x6fea);
                                int[] targetCodes = new int[16];
                                CodePointReader targetReader = new CodePointReader("");
                                int targetLength = 0;
                                while (targetReader.hasNext()) {
                                    int codePoint = targetReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // importCommand's outgoing name adds twice the seed plus the
                                    // index. For example, seed 3, index 2 and value 10 give 18.
                                    targetCodes[targetLength] = decoder.fromValue(targetSeed + targetSeed + targetLength + decoder.toValue(codePoint));
                                    targetLength++;
                                }
                                targetName = new String(targetCodes, 0, targetLength);
                            } else if (Objects.equals(name, cacheCommand)) {
                                AppLogger logger = KonyApplication.yg();
                                short messageSeed = (short) (BuildSeed.seed() ^ 0x2c8f);
                                int[] messageCodes = new int[25];
                                CodePointReader messageReader = new CodePointReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // Seed XOR index, added. The shift at index 0 equals the seed,
                                    // and it changes in a bitwise pattern rather than steadily
                                    // after that.
                                    messageCodes[messageLength] = decoder.fromValue((messageSeed ^ messageLength) + decoder.toValue(codePoint));
                                    messageLength++;
                                }
                                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                library = defaultLibrary;
                                short targetSeed = (short) (TableSeed.seed() ^ 0xffffb549);
                                short targetMix = (short) (TableSeed.seed() ^ 0xffffd6f1);
                                int[] targetCodes = new int[19];
                                CodePointReader targetReader = new CodePointReader("");
                                int targetLength = 0;
                                while (targetReader.hasNext()) {
                                    int codePoint = targetReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    // cacheCommand forwards under a name built with the masked
                                    // form that includes index times mix. The mix changes the
                                    // shift for every position except index 0.
                                    targetCodes[targetLength] = decoder.fromValue((CipherTable.mask[targetLength % CipherTable.mask.length] ^ targetSeed + targetSeed + targetLength * targetMix) + value);
                                    targetLength++;
                                }
                                targetName = new String(targetCodes, 0, targetLength);
                            } else if (Objects.equals(name, debugCommand)) {
                                KonyApplication.yg()
                                        .log(1, logTag,
                                        TokenCipher.decode("",
                                        (short) (BuildSeed.seed() ^ 0x5a1a), (short) (BuildSeed.seed() ^ 0x60a2)));
                                // debugCommand and the next five commands (paramCommand,
                                // mainDataCommand, stopCommand, startCommand and loginCommand)
                                // reuse their own field as targetName. For these, the name sent to
                                // mainLibrary is always the incoming one.
                                library = mainLibrary;
                                targetName = debugCommand;
                            } else if (Objects.equals(name, paramCommand)) {
                                KonyApplication.yg()
                                        .log(1, logTag,
                                        CipherTable.decipher("", (short) (HostSeed.seed() ^ 0xffffa745)));
                                library = mainLibrary;
                                targetName = paramCommand;
                            } else if (Objects.equals(name, mainDataCommand)) {
                                AppLogger logger = KonyApplication.yg();
                                short messageSeed = (short) (KeySeed.seed() ^ 0x6985);
                                short messageMix = (short) (KeySeed.seed() ^ 0xfbf);
                                int[] messageCodes = new int[29];
                                CodePointReader messageReader = new CodePointReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // Message key (index * mix) XOR seed, added. For example,
                                    // index 4, mix 1 and seed 4 give 4 ^ 4 = 0, so that character
                                    // is unchanged.
                                    messageCodes[messageLength] = decoder.fromValue((messageLength * messageMix ^ messageSeed) + decoder.toValue(codePoint));
                                    messageLength++;
                                }
                                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                library = mainLibrary;
                                targetName = mainDataCommand;
                            } else if (Objects.equals(name, stopCommand)) {
                                KonyApplication.yg()
                                        .log(1, logTag,
                                        TextCipher.decode("",
                                        (short) (LayoutSeed.seed() ^ 0x3b7a)));
                                library = mainLibrary;
                                targetName = stopCommand;
                            } else if (Objects.equals(name, startCommand)) {
                                KonyApplication.yg()
                                        .log(1, logTag,
                                        CipherTable.reveal("",
                                        (short) (KeySeed.seed() ^ 0x22ba)));
                                library = mainLibrary;
                                targetName = startCommand;
                            } else if (Objects.equals(name, loginCommand)) {
                                KonyApplication.yg()
                                        .log(1, logTag,
                                        MixCipher.decode("", (short) (GuardSeed.seed() ^ 0xffff8a15),
                                        (short) (GuardSeed.seed() ^ 0xffffc896)));
                                library = mainLibrary;
                                targetName = loginCommand;
                            } else if (Objects.equals(name, hardwareCommand)) {
                                AppLogger logger = KonyApplication.yg();
                                short messageSeed = (short) (KeySeed.seed() ^ 0x2bb1);
                                int[] messageCodes = new int[21];
                                CodePointReader messageReader = new CodePointReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    messageCodes[messageLength] = decoder.fromValue(messageSeed + messageLength + decoder.toValue(codePoint));
                                    messageLength++;
                                }
                                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                // hardwareCommand and probeCommand are the only names routed to
                                // hardwareLibrary, and each goes under a separately decoded
                                // outgoing name.
                                library = hardwareLibrary;
                                short targetSeed = (short) (TableSeed.seed() ^ 0xffffaf21);
                                int[] targetCodes = new int[14];
                                CodePointReader targetReader = new CodePointReader("");
                                int targetLength = 0;
                                while (targetReader.hasNext()) {
                                    int codePoint = targetReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // Twice the seed plus the index is subtracted, with capacity
                                    // for 14 code points in the outgoing name.
                                    targetCodes[targetLength] = decoder.fromValue(decoder.toValue(codePoint) - (targetSeed + targetSeed + targetLength));
                                    targetLength++;
                                }
                                targetName = new String(targetCodes, 0, targetLength);
                            } else if (Objects.equals(name, probeCommand)) {
                                KonyApplication.yg()
                                        .log(1, logTag,
                                        ValueCipher.decipher("",
                                        (short) (VersionSeed.seed() ^ 0xfffff478)));
                                library = hardwareLibrary;
                                short targetSeed = (short) (LayoutSeed.seed() ^ 0x5f5f);
                                int[] targetCodes = new int[15];
                                CodePointReader targetReader = new CodePointReader("");
                                int targetLength = 0;
                                while (targetReader.hasNext()) {
                                    int codePoint = targetReader.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    // Seed XOR index is subtracted. For example, seed 5 and index
                                    // 1 give 4, so a value of 60 becomes 56.
                                    targetCodes[targetLength] = decoder.fromValue(decoder.toValue(codePoint) - (targetSeed ^ targetLength));
                                    targetLength++;
                                }
                                targetName = new String(targetCodes, 0, targetLength);
                            } else {
                                short wordSeed;
                                short wordSalt;
                                String wordSource;
                                // secondaryCommand is tested by negation here. Its handling is in
                                // the matching else at the end of this level, which logs and
                                // forwards to secondaryLibrary under a name produced by
                                // WordCipher.
                                if (!Objects.equals(name, secondaryCommand)) {
                                    if (Objects.equals(name, handleCommand)) {
                                        AppLogger logger = KonyApplication.yg();
                                        short messageSeed = (short) (HostSeed.seed() ^ 0xffff929c);
                                        int[] messageCodes = new int[25];
                                        CodePointReader messageReader = new CodePointReader("");
                                        int messageLength = 0;
                                        while (messageReader.hasNext()) {
                                            int codePoint = messageReader.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            // The message key is subtracted as mask XOR (seed +
                                            // index), the same precedence as queueCommand: the
                                            // addition happens before the XOR.
                                            messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (CipherTable.mask[messageLength % CipherTable.mask.length] ^ messageSeed + messageLength));
                                            messageLength++;
                                        }
                                        logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                        // handleCommand is routed to secondaryLibrary, which it
                                        // shares with closeCommand and secondaryCommand. The
                                        // outgoing name uses the subtracting XOR-product form.
                                        library = secondaryLibrary;
                                        short targetSeed = (short) (HostSeed.seed() ^ 0xffff9440);
                                        short targetMix = (short) (HostSeed.seed() ^ 0xffffd924);
                                        int[] targetCodes = new int[18];
                                        CodePointReader targetReader = new CodePointReader("");
                                        int targetLength = 0;
                                        while (targetReader.hasNext()) {
                                            int codePoint = targetReader.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            targetCodes[targetLength] = decoder.fromValue(decoder.toValue(codePoint) - (targetLength * targetMix ^ targetSeed));
                                            targetLength++;
                                        }
                                        targetName = new String(targetCodes, 0, targetLength);
                                    } else if (Objects.equals(name, routeCommand)) {
                                        KonyApplication.yg()
                                                .log(1, logTag,
                                                TextCipher.decode("",
                                                (short) (TableSeed.seed() ^ 0xffffee57), (short) (TableSeed.seed() ^ 0xffffb753)));
                                        // routeCommand and dispatchCommand are the only names that
                                        // reach tertiaryLibrary, and both are forwarded under
                                        // decoded aliases.
                                        library = tertiaryLibrary;
                                        short targetSeed = (short) (TableSeed.seed() ^ 0xffff90b7);
                                        int[] targetCodes = new int[31];
                                        CodePointReader targetReader = new CodePointReader("");
                                        int targetLength = 0;
                                        while (targetReader.hasNext()) {
                                            int codePoint = targetReader.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            // Twice the seed plus the index is added. With 31
                                            // slots, this is one of the longer outgoing names the
                                            // router can produce.
                                            targetCodes[targetLength] = decoder.fromValue(targetSeed + targetSeed + targetLength + decoder.toValue(codePoint));
                                            targetLength++;
                                        }
                                        targetName = new String(targetCodes, 0, targetLength);
                                    } else if (Objects.equals(name, dispatchCommand)) {
                                        AppLogger logger = KonyApplication.yg();
                                        short messageSeed = (short) (GuardSeed.seed() ^ 0xffffdac3);
                                        int[] messageCodes = new int[41];
                                        CodePointReader messageReader = new CodePointReader("");
                                        int messageLength = 0;
                                        while (messageReader.hasNext()) {
                                            int codePoint = messageReader.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            // This message has the largest loop buffer so far, 41
                                            // code points, under the seed XOR index additive form.
                                            messageCodes[messageLength] = decoder.fromValue((messageSeed ^ messageLength) + decoder.toValue(codePoint));
                                            messageLength++;
                                        }
                                        logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                        library = tertiaryLibrary;
                                        short targetSeed = (short) (GuardSeed.seed() ^ 0xffffc5e9);
                                        short targetMix = (short) (GuardSeed.seed() ^ 0xffffd3aa);
                                        int[] targetCodes = new int[34];
                                        CodePointReader targetReader = new CodePointReader("");
                                        int targetLength = 0;
                                        while (targetReader.hasNext()) {
                                            int codePoint = targetReader.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.toValue(codePoint);
                                            // The masked key with index times mix, over 34 slots,
                                            // for the dispatchCommand alias.
                                            targetCodes[targetLength] = decoder.fromValue((CipherTable.mask[targetLength % CipherTable.mask.length] ^ targetSeed + targetSeed + targetLength * targetMix) + value);
                                            targetLength++;
                                        }
                                        targetName = new String(targetCodes, 0, targetLength);
                                    } else if (Objects.equals(name, actRefreshCommand)) {
                                        KonyApplication.yg()
                                                .log(1, logTag,
                                                TokenCipher.decode("",
                                                (short) (HostSeed.seed() ^ 0xfffff01c), (short) (HostSeed.seed() ^ 0xffffbc74)));
                                        // actRefreshCommand is the first of several names routed
                                        // to actLibrary. The others are actLibraryCommand,
                                        // bindCommand, invalidateCommand and pipelineCommand.
                                        library = actLibrary;
                                        short targetSeed = (short) (HostSeed.seed() ^ 0xffffd6eb);
                                        int[] targetCodes = new int[17];
                                        CodePointReader targetReader = new CodePointReader("");
                                        int targetLength = 0;
                                        while (targetReader.hasNext()) {
                                            int codePoint = targetReader.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            // Three times the seed plus the index is subtracted.
                                            // The int sum can go well past the short range without
                                            // wrapping.
                                            targetCodes[targetLength] = decoder.fromValue(decoder.toValue(codePoint) - (targetSeed + targetSeed + targetSeed + targetLength));
                                            targetLength++;
                                        }
                                        targetName = new String(targetCodes, 0, targetLength);
                                    } else if (Objects.equals(name, actLibraryCommand)) {
                                        KonyApplication.yg()
                                                .log(1, logTag,
                                                TextCipher.decipher("",
                                                (short) (GuardSeed.seed() ^ 0xffffdad3), (short) (GuardSeed.seed() ^ 0xffffe535)));
                                        library = actLibrary;
                                        // For actLibraryCommand, the outgoing name comes from a
                                        // single-key TextCipher decode rather than a loop.
                                        targetName = TextCipher.decode("",
                                                (short) (GuardSeed.seed() ^ 0xffffb0f5));
                                    } else if (Objects.equals(name, bindCommand)) {
                                        KonyApplication.yg()
                                                .log(1, logTag,
                                                CipherTable.reveal("",
                                                (short) (TableSeed.seed() ^ 0xffffb161)));
                                        library = actLibrary;
                                        // mixSeed, mixSalt and mixSource are declared once above
                                        // and assigned in each branch that calls MixCipher. No
                                        // branch reads them before assigning, which satisfies
                                        // Java's definite-assignment rule.
                                        mixSeed = (short) (HostSeed.seed() ^ 0xffffa49e);
                                        mixSalt = (short) (HostSeed.seed() ^ 0xffffca72);
                                        mixSource = "";
                                        targetName = MixCipher.decode(mixSource, mixSeed, mixSalt);
                                    } else if (Objects.equals(name, requestCommand)) {
                                        AppLogger logger = KonyApplication.yg();
                                        short messageSeed = (short) (TableSeed.seed() ^ 0xfffffd73);
                                        int[] messageCodes = new int[29];
                                        CodePointReader messageReader = new CodePointReader("");
                                        int messageLength = 0;
                                        while (messageReader.hasNext()) {
                                            int codePoint = messageReader.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            messageCodes[messageLength] = decoder.fromValue(messageSeed + messageLength + decoder.toValue(codePoint));
                                            messageLength++;
                                        }
                                        logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                        // requestCommand goes back to mainLibrary under its own
                                        // name, even though it is tested among the actLibrary
                                        // branches. Its position in the chain decides only the
                                        // matching order, not the target.
                                        library = mainLibrary;
                                        targetName = requestCommand;
                                    } else if (Objects.equals(name, invalidateCommand)) {
                                        AppLogger logger = KonyApplication.yg();
                                        short messageSeed = (short) (KeySeed.seed() ^ 0x6f79);
                                        int[] messageCodes = new int[18];
                                        CodePointReader messageReader = new CodePointReader("");
                                        int messageLength = 0;
                                        while (messageReader.hasNext()) {
                                            int codePoint = messageReader.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            // Twice the seed plus the index is subtracted from
                                            // each message character. For example, seed 2, index 0
                                            // and value 20 give 16.
                                            messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageSeed + messageSeed + messageLength));
                                            messageLength++;
                                        }
                                        logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                        library = actLibrary;
                                        short targetSeed = (short) (GuardSeed.seed() ^ 0xffffc735);
                                        int[] targetCodes = new int[12];
                                        CodePointReader targetReader = new CodePointReader("");
                                        int targetLength = 0;
                                        while (targetReader.hasNext()) {
                                            int codePoint = targetReader.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            // The three-times-seed additive form builds
                                            // invalidateCommand's 12-slot outgoing name for
                                            // actLibrary.
                                            targetCodes[targetLength] = decoder.fromValue(targetSeed + targetSeed + targetSeed + targetLength + decoder.toValue(codePoint));
                                            targetLength++;
                                        }
                                        targetName = new String(targetCodes, 0, targetLength);
                                    } else {
                                        // ignoredCommand returns null immediately, with no log
                                        // line and no library call. The tag decoded earlier is
                                        // simply discarded.
                                        if (Objects.equals(name, ignoredCommand)) {
                                            return null;
                                        }
                                        // From here on, several commands are handled locally
                                        // instead of being forwarded, and each returns from
                                        // execute directly.
                                        if (Objects.equals(name, delegateCommand)) {
                                            AppLogger logger = KonyApplication.yg();
                                            short messageSeed = (short) (QuerySeed.seed() ^ 0x5c9e);
                                            int[] messageCodes = new int[39];
                                            CodePointReader messageReader = new CodePointReader("");
                                            int messageLength = 0;
                                            while (messageReader.hasNext()) {
                                                int codePoint = messageReader.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                // Seed XOR index is subtracted. This is the largest
                                                // message buffer yet, with room for 39 code points.
                                                messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageSeed ^ messageLength));
                                                messageLength++;
                                            }
                                            logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                            // delegateCommand passes the raw args array to
                                            // ArgumentHandler.handle. No value from that call is
                                            // returned, so the caller gets null unless handle
                                            // throws.
                                            ArgumentHandler.handle(args);
                                            return null;
                                        }
                                        if (Objects.equals(name, closeCommand)) {
                                            KonyApplication.yg()
                                                    .log(1, logTag,
                                                    GlyphCipher.decode("",
                                                    (short) (KeySeed.seed() ^ 0x4717), (short) (KeySeed.seed() ^ 0x394)));
                                            // closeCommand forwards to secondaryLibrary under an
                                            // alias built by subtracting seed plus index and
                                            // adding mix back.
                                            library = secondaryLibrary;
                                            short targetSeed = (short) (HostSeed.seed() ^ 0xffff9e42);
                                            short targetMix = (short) (HostSeed.seed() ^ 0xffffde2b);
                                            int[] targetCodes = new int[25];
                                            CodePointReader targetReader = new CodePointReader("");
                                            int targetLength = 0;
                                            while (targetReader.hasNext()) {
                                                int codePoint = targetReader.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                targetCodes[targetLength] = decoder.fromValue(decoder.toValue(codePoint) - (targetSeed + targetLength) + targetMix);
                                                targetLength++;
                                            }
                                            targetName = new String(targetCodes, 0, targetLength);
                                        } else {
                                            AppLogger resultLogger;
                                            String resultMessage;
                                            // exportCommand is handled locally, with a log line
                                            // before the helper runs and another after it returns.
                                            if (Objects.equals(name, exportCommand)) {
                                                KonyApplication.yg()
                                                        .log(1, logTag,
                                                        UnitCipher.decipher("",
                                                        (short) (QuerySeed.seed() ^ 0xfcb)));
                                                // The helper's result is kept so it can be returned
                                                // after the completion line is logged.
                                                result = PluginCalls.process(args);
                                                resultLogger = KonyApplication.yg();
                                                resultMessage = TrailCipher.decode("",
                                                        (short) (VersionSeed.seed() ^ 0xffffd04a),
                                                        (short) (VersionSeed.seed() ^ 0xffffc564));
                                                resultLogger.log(1, logTag, resultMessage);
                                                // If process throws, the exception propagates and
                                                // the completion line is never written. A caller
                                                // gets the result only after both log writes have
                                                // run.
                                                return result;
                                            }
                                            AppLogger doneLogger;
                                            String doneMessage;
                                            // titleCommand follows the same log, act, log pattern
                                            // as exportCommand, but the helper's outcome is not
                                            // returned.
                                            if (Objects.equals(name, titleCommand)) {
                                                AppLogger logger = KonyApplication.yg();
                                                short messageSeed = (short) (KeySeed.seed() ^ 0x359f);
                                                short messageMix = (short) (KeySeed.seed() ^ 0x84b);
                                                int[] messageCodes = new int[40];
                                                CodePointReader messageReader = new CodePointReader("");
                                                int messageLength = 0;
                                                while (messageReader.hasNext()) {
                                                    int codePoint = messageReader.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    // The message key is seed + index - mix, added to
                                                    // each value, over a 40-slot buffer.
                                                    messageCodes[messageLength] = decoder.fromValue(messageSeed + messageLength + decoder.toValue(codePoint) - messageMix);
                                                    messageLength++;
                                                }
                                                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                // Anything accept might produce is dropped; the
                                                // router logs completion and returns null.
                                                PluginCalls.accept(args);
                                                doneLogger = KonyApplication.yg();
                                                doneMessage = CipherTable.unscramble("",
                                                        (short) (TableSeed.seed() ^ 0xffffc0e7));
                                                doneLogger.log(1, logTag, doneMessage);
                                                return null;
                                            }
                                            // enableCommand uses the same before-and-after logging
                                            // as titleCommand, but calls consume and marks
                                            // completion with a message from a different helper.
                                            if (Objects.equals(name, enableCommand)) {
                                                AppLogger logger = KonyApplication.yg();
                                                short messageSeed = (short) (GuardSeed.seed() ^ 0xffff9491);
                                                int[] messageCodes = new int[46];
                                                CodePointReader messageReader = new CodePointReader("");
                                                int messageLength = 0;
                                                while (messageReader.hasNext()) {
                                                    int codePoint = messageReader.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    // Seed XOR index, added. This is the largest buffer
                                                    // on this path, with 46 slots.
                                                    messageCodes[messageLength] = decoder.fromValue((messageSeed ^ messageLength) + decoder.toValue(codePoint));
                                                    messageLength++;
                                                }
                                                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                PluginCalls.consume(args);
                                                doneLogger = KonyApplication.yg();
                                                doneMessage = HashCipher.decode("",
                                                        (short) (KeySeed.seed() ^ 0x4a9f), (short) (KeySeed.seed() ^ 0x5699));
                                                doneLogger.log(1, logTag, doneMessage);
                                                return null;
                                            }
                                            // resetCommand is forwarded to mainLibrary under its
                                            // own name, after a TokenCipher log message keyed from
                                            // VersionSeed.
                                            if (Objects.equals(name, resetCommand)) {
                                                KonyApplication.yg()
                                                        .log(1, logTag,
                                                        TokenCipher.decode("",
                                                        (short) (VersionSeed.seed() ^ 0xffffa3d8),
                                                        (short) (VersionSeed.seed() ^ 0xffff9180)));
                                                library = mainLibrary;
                                                targetName = resetCommand;
                                            } else {
                                                if (Objects.equals(name, initCommand)) {
                                                    KonyApplication.yg()
                                                            .log(1, logTag,
                                                            CipherTable.decipher("",
                                                            (short) (QuerySeed.seed() ^ 0x16f0)));
                                                    // A new ScriptTask is created on every call, and run
                                                    // is invoked directly with args. The router returns
                                                    // null once run returns.
                                                    new ScriptTask().run(args);
                                                    return null;
                                                }
                                                // queueCommand, loadCommand and moduleCommand all go
                                                // to mainLibrary; only moduleCommand is renamed on
                                                // the way.
                                                if (Objects.equals(name, queueCommand)) {
                                                    AppLogger logger = KonyApplication.yg();
                                                    short messageSeed = (short) (TableSeed.seed() ^ 0xffffc1b5);
                                                    short messageMix = (short) (TableSeed.seed() ^ 0xffffe8cd);
                                                    int[] messageCodes = new int[25];
                                                    CodePointReader messageReader = new CodePointReader("");
                                                    int messageLength = 0;
                                                    while (messageReader.hasNext()) {
                                                        int codePoint = messageReader.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        // Message key (index * mix) XOR seed, added, using
                                                        // TableSeed keys.
                                                        messageCodes[messageLength] = decoder.fromValue((messageLength * messageMix ^ messageSeed) + decoder.toValue(codePoint));
                                                        messageLength++;
                                                    }
                                                    logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                    library = mainLibrary;
                                                    targetName = queueCommand;
                                                } else if (Objects.equals(name, loadCommand)) {
                                                    AppLogger logger = KonyApplication.yg();
                                                    short messageSeed = (short) (TableSeed.seed() ^ 0xffffa71b);
                                                    int[] messageCodes = new int[30];
                                                    CodePointReader messageReader = new CodePointReader("");
                                                    int messageLength = 0;
                                                    while (messageReader.hasNext()) {
                                                        int codePoint = messageReader.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        int value = decoder.toValue(codePoint);
                                                        // Masked additive form mask XOR (2 * seed + index)
                                                        // for the loadCommand log text.
                                                        messageCodes[messageLength] = decoder.fromValue((CipherTable.mask[messageLength % CipherTable.mask.length] ^ messageSeed + messageSeed + messageLength) + value);
                                                        messageLength++;
                                                    }
                                                    logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                    library = mainLibrary;
                                                    targetName = loadCommand;
                                                } else if (Objects.equals(name, moduleCommand)) {
                                                    AppLogger logger = KonyApplication.yg();
                                                    short messageSeed = (short) (QuerySeed.seed() ^ 0x6c8a);
                                                    int[] messageCodes = new int[19];
                                                    CodePointReader messageReader = new CodePointReader("");
                                                    int messageLength = 0;
                                                    while (messageReader.hasNext()) {
                                                        int codePoint = messageReader.next();
                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                        // Seed plus index is subtracted. For example, seed
                                                        // 1, index 1 and value 10 give 8.
                                                        messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageSeed + messageLength));
                                                        messageLength++;
                                                    }
                                                    logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                    library = mainLibrary;
                                                    mixSeed = (short) (GuardSeed.seed() ^ 0xffffcd8d);
                                                    mixSalt = (short) (GuardSeed.seed() ^ 0xffffaa10);
                                                    mixSource = "";
                                                    // moduleCommand's outgoing name comes from MixCipher
                                                    // with GuardSeed keys, reusing the shared mix locals
                                                    // declared earlier.
                                                    targetName = MixCipher.decode(mixSource, mixSeed, mixSalt);
                                                } else {
                                                    // rebootCommand skips the shared forwarding at the
                                                    // end of execute: mainLibrary.execute is called
                                                    // directly with the same name, and its result is
                                                    // dropped, so callers always receive null.
                                                    if (Objects.equals(name, rebootCommand)) {
                                                        KonyApplication.yg()
                                                                .log(1, logTag,
                                                                CipherTable.unmask("",
                                                                (short) (TableSeed.seed() ^ 0xfffffed6)));
                                                        mainLibrary.execute(rebootCommand, args);
                                                        return null;
                                                    }
                                                    // pingCommand is forwarded to mainLibrary under its
                                                    // own name after a CipherTable log message.
                                                    if (Objects.equals(name, pingCommand)) {
                                                        KonyApplication.yg()
                                                                .log(1, logTag,
                                                                CipherTable.decode("",
                                                                (short) (BuildSeed.seed() ^ 0x35a0)));
                                                        library = mainLibrary;
                                                        targetName = pingCommand;
                                                    } else {
                                                        // This test uses functionName rather than the
                                                        // interned name. Both hold the same characters, so
                                                        // the outcome is the same as for the other checks.
                                                        if (Objects.equals(functionName, scanCommand)) {
                                                            AppLogger logger = KonyApplication.yg();
                                                            short messageSeed = (short) (KeySeed.seed() ^ 0x23de);
                                                            int[] messageCodes = new int[28];
                                                            CodePointReader messageReader = new CodePointReader("");
                                                            int messageLength = 0;
                                                            while (messageReader.hasNext()) {
                                                                int codePoint = messageReader.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                // Three times the seed plus the index is added to
                                                                // each message character, over 28 slots.
                                                                messageCodes[messageLength] = decoder.fromValue(messageSeed + messageSeed + messageSeed + messageLength + decoder.toValue(codePoint));
                                                                messageLength++;
                                                            }
                                                            logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                            // scanCommand calls mainLibrary directly and, unlike
                                                            // rebootCommand, returns its result, but only after
                                                            // the completion line has been logged.
                                                            result = mainLibrary.execute(scanCommand, args);
                                                            resultLogger = KonyApplication.yg();
                                                            resultMessage = ValueCipher.decode("",
                                                                    (short) (KeySeed.seed() ^ 0x5d43));
                                                            resultLogger.log(1, logTag, resultMessage);
                                                            return result;
                                                        }
                                                        // refreshCommand, syncCommand and the next several
                                                        // commands up to pipelineCommand each log first and
                                                        // then set a target. All of them reach the common
                                                        // forwarding step at the end.
                                                        if (Objects.equals(name, refreshCommand)) {
                                                            KonyApplication.yg()
                                                                    .log(1, logTag,
                                                                    GlyphCipher.decode("",
                                                                    (short) (KeySeed.seed() ^ 0x6bcc),
                                                                    (short) (KeySeed.seed() ^ 0x5185)));
                                                            library = mainLibrary;
                                                            wordSeed = (short) (GuardSeed.seed() ^ 0xffff8a17);
                                                            wordSalt = (short) (GuardSeed.seed() ^ 0xffff9726);
                                                            wordSource = "";
                                                            // The WordCipher locals wordSeed, wordSalt and
                                                            // wordSource are shared with the secondaryCommand
                                                            // branch, and each branch assigns them before use.
                                                            targetName = WordCipher.decode(wordSource, wordSeed, wordSalt);
                                                        } else if (Objects.equals(name, syncCommand)) {
                                                            KonyApplication.yg()
                                                                    .log(1, logTag,
                                                                    UnitCipher.decipher("",
                                                                    (short) (KeySeed.seed() ^ 0x123e)));
                                                            library = mainLibrary;
                                                            // syncCommand goes to mainLibrary under a
                                                            // TrailCipher-decoded alias rather than its own
                                                            // name.
                                                            targetName = TrailCipher.decode("",
                                                                    (short) (KeySeed.seed() ^ 0x7269),
                                                                    (short) (KeySeed.seed() ^ 0x53e2));
                                                        } else if (Objects.equals(name, haltCommand)) {
                                                            KonyApplication.yg()
                                                                    .log(1, logTag,
                                                                    TextCipher.decode("",
                                                                    (short) (GuardSeed.seed() ^ 0xffffe21b),
                                                                    (short) (GuardSeed.seed() ^ 0xffffa351)));
                                                            library = mainLibrary;
                                                            targetName = haltCommand;
                                                        } else if (Objects.equals(name, fallbackCommand)) {
                                                            KonyApplication.yg()
                                                                    .log(1, logTag,
                                                                    CipherTable.unscramble("",
                                                                    (short) (TableSeed.seed() ^ 0xffffa6ad)));
                                                            library = mainLibrary;
                                                            targetName = fallbackCommand;
                                                        } else if (Objects.equals(name, forwardCommand)) {
                                                            KonyApplication.yg()
                                                                    .log(1, logTag,
                                                                    UnitCipher.decode("",
                                                                    (short) (QuerySeed.seed() ^ 0x227)));
                                                            library = mainLibrary;
                                                            targetName = forwardCommand;
                                                        } else if (Objects.equals(name, waitCommand)) {
                                                            AppLogger logger = KonyApplication.yg();
                                                            short messageSeed = (short) (GuardSeed.seed() ^ 0xfffff822);
                                                            short messageMix = (short) (GuardSeed.seed() ^ 0xffffe2d1);
                                                            int[] messageCodes = new int[17];
                                                            CodePointReader messageReader = new CodePointReader("");
                                                            int messageLength = 0;
                                                            while (messageReader.hasNext()) {
                                                                int codePoint = messageReader.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                int value = decoder.toValue(codePoint);
                                                                // The masked key with index times mix again, here
                                                                // for the waitCommand message, over 17 slots.
                                                                messageCodes[messageLength] = decoder.fromValue((CipherTable.mask[messageLength % CipherTable.mask.length]
                                                                        ^ messageSeed + messageSeed + messageLength * messageMix) + value);
                                                                messageLength++;
                                                            }
                                                            logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                            library = mainLibrary;
                                                            targetName = waitCommand;
                                                        } else if (Objects.equals(name, resumeCommand)) {
                                                            KonyApplication.yg()
                                                                    .log(1, logTag,
                                                                    TokenCipher.decode("",
                                                                    (short) (TableSeed.seed() ^ 0xffffa1e0),
                                                                    (short) (TableSeed.seed() ^ 0xffffa3c4)));
                                                            library = mainLibrary;
                                                            tagSeed = (short) (KeySeed.seed() ^ 0x611a);
                                                            tagSource = "";
                                                            // resumeCommand's alias comes from
                                                            // CipherTable.decipher, using tagSeed and tagSource,
                                                            // which it shares with the aliasCommand branch.
                                                            targetName = CipherTable.decipher(tagSource, tagSeed);
                                                        } else if (Objects.equals(name, pauseCommand)) {
                                                            AppLogger logger = KonyApplication.yg();
                                                            short messageSeed = (short) (KeySeed.seed() ^ 0x2eb1);
                                                            short messageMix = (short) (KeySeed.seed() ^ 0x1eea);
                                                            int[] messageCodes = new int[32];
                                                            CodePointReader messageReader = new CodePointReader("");
                                                            int messageLength = 0;
                                                            while (messageReader.hasNext()) {
                                                                int codePoint = messageReader.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                // Index-times-mix XOR seed, added, over the 32-slot
                                                                // pauseCommand message.
                                                                messageCodes[messageLength] = decoder.fromValue((messageLength * messageMix ^ messageSeed) + decoder.toValue(codePoint));
                                                                messageLength++;
                                                            }
                                                            logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                            library = mainLibrary;
                                                            targetName = pauseCommand;
                                                        } else if (Objects.equals(name, shutdownCommand)) {
                                                            AppLogger logger = KonyApplication.yg();
                                                            short messageSeed = (short) (LayoutSeed.seed() ^ 0x1c08);
                                                            int[] messageCodes = new int[28];
                                                            CodePointReader messageReader = new CodePointReader("");
                                                            int messageLength = 0;
                                                            while (messageReader.hasNext()) {
                                                                int codePoint = messageReader.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                int value = decoder.toValue(codePoint);
                                                                // Masked additive form with twice the seed plus the
                                                                // index, for the shutdownCommand message.
                                                                messageCodes[messageLength] = decoder.fromValue((CipherTable.mask[messageLength % CipherTable.mask.length]
                                                                        ^ messageSeed + messageSeed + messageLength) + value);
                                                                messageLength++;
                                                            }
                                                            logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                            library = mainLibrary;
                                                            targetName = shutdownCommand;
                                                        } else if (Objects.equals(name, pipelineCommand)) {
                                                            AppLogger logger = KonyApplication.yg();
                                                            short messageSeed = (short) (BuildSeed.seed() ^ 0x7830);
                                                            int[] messageCodes = new int[18];
                                                            CodePointReader messageReader = new CodePointReader("");
                                                            int messageLength = 0;
                                                            while (messageReader.hasNext()) {
                                                                int codePoint = messageReader.next();
                                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageSeed + messageLength));
                                                                messageLength++;
                                                            }
                                                            logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                            // pipelineCommand is the last command routed to
                                                            // actLibrary, and its name is replaced by a
                                                            // MixCipher alias.
                                                            library = actLibrary;
                                                            mixSeed = (short) (LayoutSeed.seed() ^ 0x2fa);
                                                            mixSalt = (short) (LayoutSeed.seed() ^ 0x687f);
                                                            mixSource = "";
                                                            targetName = MixCipher.decode(mixSource, mixSeed, mixSalt);
                                                        } else {
                                                            // storageFlushCommand is tested by negation. Every
                                                            // other name reaching this point is handled inside
                                                            // this block, which always returns or throws. Only
                                                            // storageFlushCommand falls through, with no log
                                                            // line, to be forwarded unchanged to mainLibrary.
                                                            if (!Objects.equals(name, storageFlushCommand)) {
                                                                if (Objects.equals(name, storageClearCommand)) {
                                                                    KonyApplication.yg()
                                                                            .log(1, logTag,
                                                                            CipherTable.unmask("",
                                                                            (short) (GuardSeed.seed() ^ 0xffffd23b)));
                                                                    // PluginCalls.handle receives args, and null is
                                                                    // returned whatever handle does, unless it throws.
                                                                    PluginCalls.handle(args);
                                                                    return null;
                                                                }
                                                                if (Objects.equals(name, storagePersistCommand)) {
                                                                    KonyApplication.yg()
                                                                            .log(1, logTag,
                                                                            CipherTable.decode("",
                                                                            (short) (VersionSeed.seed() ^ 0xfffffdc7)));
                                                                    // SharedController.getInstance() is looked up on
                                                                    // every call, and perform receives args. As with the
                                                                    // neighbouring local handlers, the router returns
                                                                    // null.
                                                                    SharedController.getInstance().perform(args);
                                                                    return null;
                                                                }
                                                                if (Objects.equals(name, rawQueryCommand)) {
                                                                    AppLogger logger = KonyApplication.yg();
                                                                    short messageSeed = (short) (LayoutSeed.seed() ^ 0x77f);
                                                                    int[] messageCodes = new int[44];
                                                                    CodePointReader messageReader = new CodePointReader("");
                                                                    int messageLength = 0;
                                                                    while (messageReader.hasNext()) {
                                                                        int codePoint = messageReader.next();
                                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                        // Three times the seed plus the index is added, over
                                                                        // the 44-slot rawQueryCommand message.
                                                                        messageCodes[messageLength] = decoder.fromValue(messageSeed + messageSeed + messageSeed + messageLength + decoder.toValue(codePoint));
                                                                        messageLength++;
                                                                    }
                                                                    logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                                    // apply takes args; its outcome is not passed back
                                                                    // to the caller.
                                                                    SharedController.getInstance().apply(args);
                                                                    return null;
                                                                }
                                                                if (Objects.equals(name, mainNameCommand)) {
                                                                    KonyApplication.yg()
                                                                            .log(1, logTag,
                                                                            ValueCipher.decode("",
                                                                            (short) (KeySeed.seed() ^ 0x532a)));
                                                                    // mainNameCommand hands args to submit on the same
                                                                    // shared controller and returns null.
                                                                    SharedController.getInstance().submit(args);
                                                                    return null;
                                                                }
                                                                if (Objects.equals(name, headerCommand)) {
                                                                    KonyApplication.yg()
                                                                            .log(1, logTag,
                                                                            GlyphCipher.decode("",
                                                                            (short) (GuardSeed.seed() ^ 0xffffd21d),
                                                                            (short) (GuardSeed.seed() ^ 0xffffbd4a)));
                                                                    // Unlike the neighbouring local handlers, the result
                                                                    // of evaluate goes straight back to the caller, and
                                                                    // no completion line is logged.
                                                                    return PluginCalls.evaluate(args);
                                                                }
                                                                // fallbackNameCommand is matched through the
                                                                // class-qualified field, which is the same static
                                                                // field as the bare name.
                                                                if (Objects.equals(name, LibraryRouter.fallbackNameCommand)) {
                                                                    AppLogger logger = KonyApplication.yg();
                                                                    short messageSeed = (short) (TableSeed.seed() ^ 0xffffe47c);
                                                                    short messageMix = (short) (TableSeed.seed() ^ 0xffffee81);
                                                                    int[] messageCodes = new int[57];
                                                                    CodePointReader messageReader = new CodePointReader("");
                                                                    int messageLength = 0;
                                                                    while (messageReader.hasNext()) {
                                                                        int codePoint = messageReader.next();
                                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                        // Seed plus index is subtracted and mix is added
                                                                        // back, over the largest buffer in execute, 57
                                                                        // slots.
                                                                        messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageSeed + messageLength) + messageMix);
                                                                        messageLength++;
                                                                    }
                                                                    logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                                    // collect is called without args, and its return
                                                                    // value is handed back to the caller unchanged.
                                                                    return PluginCalls.collect();
                                                                }
                                                                // stopAllCommand logs, calls trigger with no
                                                                // arguments, logs completion and returns null.
                                                                if (Objects.equals(name, stopAllCommand)) {
                                                                    AppLogger logger = KonyApplication.yg();
                                                                    short messageSeed = (short) (BuildSeed.seed() ^ 0x61d8);
                                                                    int[] messageCodes = new int[47];
                                                                    CodePointReader messageReader = new CodePointReader("");
                                                                    int messageLength = 0;
                                                                    while (messageReader.hasNext()) {
                                                                        int codePoint = messageReader.next();
                                                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                        // The subtracted masked key, mask XOR (seed +
                                                                        // index), over 47 slots.
                                                                        messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint)
                                                                                - (CipherTable.mask[messageLength % CipherTable.mask.length] ^ messageSeed + messageLength));
                                                                        messageLength++;
                                                                    }
                                                                    logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                                    PluginCalls.trigger();
                                                                    doneLogger = KonyApplication.yg();
                                                                    doneMessage = TrailCipher.decode("",
                                                                            (short) (TableSeed.seed() ^ 0xffffe7a8),
                                                                            (short) (TableSeed.seed() ^ 0xffffc6f4));
                                                                    doneLogger.log(1, logTag, doneMessage);
                                                                    return null;
                                                                }
                                                                // actionCommand is handled by negation. Every other
                                                                // name is resolved inside this block, and
                                                                // actionCommand itself continues below to
                                                                // BridgeCalls.transform.
                                                                if (!Objects.equals(name, actionCommand)) {
                                                                    // notifyCommand and exitCommand both pass args to a
                                                                    // BridgeCalls method, choose a completion message,
                                                                    // and then share the log-and-return step after the
                                                                    // if/else.
                                                                    if (Objects.equals(name, notifyCommand)) {
                                                                        AppLogger logger = KonyApplication.yg();
                                                                        short messageSeed = (short) (KeySeed.seed() ^ 0x77d9);
                                                                        int[] messageCodes = new int[56];
                                                                        CodePointReader messageReader = new CodePointReader("");
                                                                        int messageLength = 0;
                                                                        while (messageReader.hasNext()) {
                                                                            int codePoint = messageReader.next();
                                                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                            messageCodes[messageLength] = decoder.fromValue((messageSeed ^ messageLength) + decoder.toValue(codePoint));
                                                                            messageLength++;
                                                                        }
                                                                        logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                                        // forward receives args; the router ignores any
                                                                        // outcome and only logs completion afterwards.
                                                                        BridgeCalls.forward(args);
                                                                        doneLogger = KonyApplication.yg();
                                                                        short doneSeed = (short) (LayoutSeed.seed() ^ 0x3929);
                                                                        short doneMix = (short) (LayoutSeed.seed() ^ 0x4364);
                                                                        int[] doneCodes = new int[55];
                                                                        CodePointReader doneReader = new CodePointReader("");
                                                                        int doneLength = 0;
                                                                        while (doneReader.hasNext()) {
                                                                            int codePoint = doneReader.next();
                                                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                            int value = decoder.toValue(codePoint);
                                                                            // Masked key mask XOR (2 * seed + index * mix),
                                                                            // added, over the 55-slot completion message.
                                                                            doneCodes[doneLength] = decoder.fromValue((CipherTable.mask[doneLength % CipherTable.mask.length]
                                                                                    ^ doneSeed + doneSeed + doneLength * doneMix) + value);
                                                                            doneLength++;
                                                                        }
                                                                        doneMessage = new String(doneCodes, 0, doneLength);
                                                                    } else {
                                                                        // A name that reaches this point without matching
                                                                        // any command ends here and gets null, with no log
                                                                        // line and no library call. An unrecognized function
                                                                        // name therefore produces null, not an exception.
                                                                        if (!Objects.equals(name, exitCommand)) {
                                                                            return null;
                                                                        }
                                                                        KonyApplication.yg()
                                                                                .log(1, logTag,
                                                                                TokenCipher.decode("",
                                                                                (short) (QuerySeed.seed() ^ 0x17b5),
                                                                                (short) (QuerySeed.seed() ^ 0x91a)));
                                                                        // deliver receives args. As with notifyCommand, its
                                                                        // outcome is not returned.
                                                                        BridgeCalls.deliver(args);
                                                                        doneLogger = KonyApplication.yg();
                                                                        short doneSeed = (short) (LayoutSeed.seed() ^ 0x304c);
                                                                        int[] doneCodes = new int[55];
                                                                        CodePointReader doneReader = new CodePointReader("");
                                                                        int doneLength = 0;
                                                                        while (doneReader.hasNext()) {
                                                                            int codePoint = doneReader.next();
                                                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                            // Three times the seed plus the index is subtracted
                                                                            // for the exitCommand completion text.
                                                                            doneCodes[doneLength] = decoder.fromValue(decoder.toValue(codePoint)
                                                                                    - (doneSeed + doneSeed + doneSeed + doneLength));
                                                                            doneLength++;
                                                                        }
                                                                        doneMessage = new String(doneCodes, 0, doneLength);
                                                                    }
                                                                    // This is the completion log shared by notifyCommand
                                                                    // and exitCommand. doneLogger and doneMessage are
                                                                    // assigned on both paths before this line, and both
                                                                    // paths then return null.
                                                                    doneLogger.log(1, logTag, doneMessage);
                                                                    return null;
                                                                }
                                                                // Only actionCommand reaches this point. It logs,
                                                                // runs transform, logs again and returns the
                                                                // transform result.
                                                                AppLogger logger = KonyApplication.yg();
                                                                short messageSeed = (short) (BuildSeed.seed() ^ 0x3396);
                                                                short messageMix = (short) (BuildSeed.seed() ^ 0x29a2);
                                                                int[] messageCodes = new int[53];
                                                                CodePointReader messageReader = new CodePointReader("");
                                                                int messageLength = 0;
                                                                while (messageReader.hasNext()) {
                                                                    int codePoint = messageReader.next();
                                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                    messageCodes[messageLength] = decoder.fromValue(messageSeed + messageLength + decoder.toValue(codePoint) - messageMix);
                                                                    messageLength++;
                                                                }
                                                                logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                                                // The result of transform is held in result and
                                                                // returned only after the second log line succeeds.
                                                                result = BridgeCalls.transform(args);
                                                                resultLogger = KonyApplication.yg();
                                                                short resultSeed = (short) (VersionSeed.seed() ^ 0xffffc86a);
                                                                int[] resultCodes = new int[52];
                                                                CodePointReader resultReader = new CodePointReader("");
                                                                int resultLength = 0;
                                                                while (resultReader.hasNext()) {
                                                                    int codePoint = resultReader.next();
                                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                                    // Twice the seed plus the index is added, over 52
                                                                    // slots, for the message logged after transform.
                                                                    resultCodes[resultLength] = decoder.fromValue(resultSeed + resultSeed + resultLength + decoder.toValue(codePoint));
                                                                    resultLength++;
                                                                }
                                                                resultMessage = new String(resultCodes, 0, resultLength);
                                                                resultLogger.log(1, logTag, resultMessage);
                                                                return result;
                                                            }
                                                            // storageFlushCommand is forwarded to mainLibrary
                                                            // under its own name without any log line, unlike
                                                            // most forwarded commands.
                                                            library = mainLibrary;
                                                            targetName = storageFlushCommand;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // This is where secondaryCommand is handled, the case excluded
                                    // by the negated test further up.
                                    AppLogger logger = KonyApplication.yg();
                                    short messageSeed = (short) (TableSeed.seed() ^ 0xffffeefb);
                                    short messageMix = (short) (TableSeed.seed() ^ 0xffffb6e6);
                                    int[] messageCodes = new int[25];
                                    CodePointReader messageReader = new CodePointReader("");
                                    int messageLength = 0;
                                    while (messageReader.hasNext()) {
                                        int codePoint = messageReader.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        // Seed plus index and then mix are subtracted from each
                                        // message character. For example, seed 2, index 3, mix 1
                                        // and value 40 give 34.
                                        messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageSeed + messageLength) - messageMix);
                                        messageLength++;
                                    }
                                    logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                                    // secondaryCommand forwards to secondaryLibrary under a
                                    // WordCipher alias keyed from VersionSeed.
                                    library = secondaryLibrary;
                                    wordSeed = (short) (VersionSeed.seed() ^ 0xffffc62b);
                                    wordSalt = (short) (VersionSeed.seed() ^ 0xffffe329);
                                    wordSource = "";
                                    targetName = WordCipher.decode(wordSource, wordSeed, wordSalt);
                                }
                            }
                        } else {
                            // This is where resourceCommand is handled, the case excluded by the
                            // negated test further up.
                            AppLogger logger = KonyApplication.yg();
                            short messageSeed = (short) (HostSeed.seed() ^ 0xffffc4e9);
                            int[] messageCodes = new int[23];
                            CodePointReader messageReader = new CodePointReader("");
                            int messageLength = 0;
                            while (messageReader.hasNext()) {
                                int codePoint = messageReader.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // Seed plus index is subtracted across the 23-slot message.
                                messageCodes[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageSeed + messageLength));
                                messageLength++;
                            }
                            logger.log(1, logTag, new String(messageCodes, 0, messageLength));
                            // resourceCommand goes to defaultLibrary under a MixCipher alias keyed
                            // from HostSeed.
                            library = defaultLibrary;
                            mixSeed = (short) (HostSeed.seed() ^ 0xffffd4c8);
                            mixSalt = (short) (HostSeed.seed() ^ 0xfffff7f8);
                            mixSource = "";
                            targetName = MixCipher.decode(mixSource, mixSeed, mixSalt);
                        }
                    }
                } else {
                    // This is where aliasCommand is handled, the case excluded by the first
                    // negated test. It logs a TokenCipher message keyed from GuardSeed.
                    KonyApplication.yg()
                            .log(1, logTag,
                            TokenCipher.decode("", (short) (GuardSeed.seed() ^ 0xffff8039),
                            (short) (GuardSeed.seed() ^ 0xffff88e7)));
                    library = defaultLibrary;
                    tagSeed = (short) (HostSeed.seed() ^ 0xffffe637);
                    tagSource = "";
                    // The alias for aliasCommand comes from CipherTable.decipher with a HostSeed
                    // key, through the tagSeed and tagSource locals shared with resumeCommand.
                    targetName = CipherTable.decipher(tagSource, tagSeed);
                }
            }
        }
        // Common exit for every forwarding branch. Each path that gets here has assigned both
        // library and targetName, as Java's definite-assignment check requires. The target's
        // result, or any exception it throws, passes straight to the caller.
        result = library.execute(targetName, args);
        return result;
    }

    /**
     * Decodes the namespace on every call instead of caching it. The returned string stays the
     * same only as long as LayoutSeed.seed() keeps returning the same value.
     */
    @Override
    public String getNameSpace() {
        return TextCipher.decipher("", (short) (LayoutSeed.seed() ^ 0x1f55), (short) (LayoutSeed.seed() ^ 0x3892));
    }
}
