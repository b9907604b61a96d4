/*
 * Routes script calls to quick-action operations on ShortcutBridge. The static block builds eight
 * key strings from literals and seed-provider values and stores them in methodNames, which
 * getMethods reports to the script layer. execute logs an entry line and compares the requested
 * name with each key in turn. The matching ShortcutBridge call runs, a completion line is logged,
 * and any list produced is returned. A name matching no key, or the errorKey name, returns null
 * without the completion line.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.util.ArrayList;
import java.util.Objects;

public class QuickActionLibrary extends JSLibrary {
    private static String placeholder;
    /**
     * The order differs from the field order: index 1 holds getQuickActionItemsKey and index 2
     * removeQuickActionItemsKey; index 7 holds errorKey, so that name is also reported as
     * callable.
     */
    public static String[] methodNames;
    private static String setQuickActionItemsKey;
    private static String removeQuickActionItemsKey;
    private static String getStaticQuickActionItemsKey;
    private static String getQuickActionItemsKey;
    private static String getPinnedQuickActionItemsKey;
    private static String enableQuickActionItemsKey;
    private static String disableQuickActionItemsKey;
    /**
     * When called, execute only logs at level 0 and returns null.
     */
    private static String errorKey;

    static {
        // Every key gets an initial value before the replacements below; methodNames is filled
        // only at the end, once each key has its final value.
        setQuickActionItemsKey = "";
        removeQuickActionItemsKey = "";
        getStaticQuickActionItemsKey = "";
        getQuickActionItemsKey = "";
        getPinnedQuickActionItemsKey = "";
        enableQuickActionItemsKey = "";
        disableQuickActionItemsKey = "";
        errorKey = "";
        placeholder = "";
        // Decode the method names exported to the JS layer.
        setQuickActionItemsKey = CryptoUtil.decrypt("", (short) (KeyProviderB.getKey() ^ 0xffffb90d),
                (short) (KeyProviderB.getKey() ^ 0xffff9d9f));
        // Characters are the literal's code point values minus errorSeed plus their index; at most
        // 25 fit in errorChars.
        short errorSeed = (short) (RandomSource.getRandomSeed() ^ 0x5763);
        int[] errorChars = new int[25];
        CodePointIterator errorIterator = new CodePointIterator("");
        int errorLength = 0;
        while (errorIterator.hasNext()) {
            int codePoint = errorIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            errorChars[errorLength] = decoder.toChar(decoder.getValue(codePoint) - (errorSeed + errorLength));
            errorLength++;
        }
        errorKey = new String(errorChars, 0, errorLength);
        short removeSeed = (short) (SeedSource.getKey() ^ 0x337c);
        int[] removeChars = new int[22];
        CodePointIterator removeIterator = new CodePointIterator("");
        int removeLength = 0;
        while (removeIterator.hasNext()) {
            int codePoint = removeIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.getValue(codePoint);
            // Because + binds tighter than ^, a KeyTable entry (cycled by index modulo the table
            // length) is xored with twice removeSeed plus the index, then added to the value.
            removeChars[removeLength] = decoder.toChar(
                    (KeyTable.keys[removeLength % KeyTable.keys.length] ^ removeSeed + removeSeed + removeLength) + value);
            removeLength++;
        }
        removeQuickActionItemsKey = new String(removeChars, 0, removeLength);
        getStaticQuickActionItemsKey = DataUtil2.decrypt("", (short) (PcgRandom.getSeedValue() ^ 0xffff974c),
                (short) (PcgRandom.getSeedValue() ^ 0xffffd1be));
        short getSeed = (short) (KeyProviderA.getKey() ^ 0xffffee1c);
        int[] getChars = new int[19];
        CodePointIterator getIterator = new CodePointIterator("");
        int getLength = 0;
        while (getIterator.hasNext()) {
            int codePoint = getIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Subtracts three times getSeed plus the index from each code point value.
            getChars[getLength] = decoder.toChar(decoder.getValue(codePoint) - (getSeed + getSeed + getSeed + getLength));
            getLength++;
        }
        getQuickActionItemsKey = new String(getChars, 0, getLength);
        short pinnedSeed = (short) (KeyProviderA.getKey() ^ 0xffffa07f);
        short pinnedStep = (short) (KeyProviderA.getKey() ^ 0xffff93fd);
        int[] pinnedChars = new int[25];
        CodePointIterator pinnedIterator = new CodePointIterator("");
        int pinnedLength = 0;
        while (pinnedIterator.hasNext()) {
            int codePoint = pinnedIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Subtracts a cycling KeyTable entry xored with index times pinnedStep plus
            // pinnedSeed, so the offset changes with each position.
            pinnedChars[pinnedLength] = decoder.toChar(decoder.getValue(codePoint)
                    - (KeyTable.keys[pinnedLength % KeyTable.keys.length] ^ pinnedLength * pinnedStep + pinnedSeed));
            pinnedLength++;
        }
        getPinnedQuickActionItemsKey = new String(pinnedChars, 0, pinnedLength);
        enableQuickActionItemsKey = MemoryGuardB.decrypt("", (short) (KeyVault.getKey() ^ 0x7d89),
                (short) (KeyVault.getKey() ^ 0x1879));
        disableQuickActionItemsKey = TextUtil3.decrypt("", (short) (PcgRandom.getSeedValue() ^ 0xffffe4b3));
        short placeholderSeed = (short) (SeedProvider.getKey() ^ 0x300d);
        int[] placeholderChars = new int[16];
        CodePointIterator placeholderIterator = new CodePointIterator("");
        int placeholderLength = 0;
        while (placeholderIterator.hasNext()) {
            int codePoint = placeholderIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            placeholderChars[placeholderLength] = decoder.toChar(
                    placeholderSeed + placeholderSeed + placeholderLength + decoder.getValue(codePoint));
            placeholderLength++;
        }
        placeholder = new String(placeholderChars, 0, placeholderLength);
        String[] strArr = new String[8];
        methodNames = strArr;
        strArr[0] = setQuickActionItemsKey;
        methodNames[1] = getQuickActionItemsKey;
        methodNames[2] = removeQuickActionItemsKey;
        methodNames[3] = getStaticQuickActionItemsKey;
        methodNames[4] = getPinnedQuickActionItemsKey;
        methodNames[5] = enableQuickActionItemsKey;
        methodNames[6] = disableQuickActionItemsKey;
        methodNames[7] = errorKey;
    }

    @Override
    public Object[] execute(String methodName, Object[] params) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // A new ShortcutBridge is created on every call; this class keeps no bridge between calls.
        ShortcutBridge bridge = new ShortcutBridge();
        KonyLogger kl = KonyApplication.yg();
        StringBuilder builder = new StringBuilder();
        short prefixSeed = (short) (RandomSource.getRandomSeed() ^ 0x7b28);
        int[] prefixChars = new int[23];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            prefixChars[prefixLength] = decoder.toChar((prefixSeed ^ prefixLength) + decoder.getValue(codePoint));
            prefixLength++;
        }
        // The entry line is a fixed prefix followed by the requested name exactly as passed in.
        String entryMessage = builder.append(new String(prefixChars, 0, prefixLength)).append(methodName).toString();
        short tagSeed = (short) (PcgRandom.getSeedValue() ^ 0xffffb93a);
        short tagStep = (short) (PcgRandom.getSeedValue() ^ 0xffffaef4);
        int[] tagChars = new int[16];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.getValue(codePoint);
            tagChars[tagLength] = decoder.toChar(
                    (KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagSeed + tagSeed + tagLength * tagStep) + value);
            tagLength++;
        }
        // The same tag serves the entry line, the completion line and the errorKey message.
        String tag = new String(tagChars, 0, tagLength);
        kl.log(1, tag, entryMessage);
        short doneSeed = (short) (SeedProvider.getKey() ^ 0x62ce);
        short doneStep = (short) (SeedProvider.getKey() ^ 0x4b8e);
        int[] doneChars = new int[22];
        CodePointIterator doneIterator = new CodePointIterator("");
        int doneLength = 0;
        while (doneIterator.hasNext()) {
            int codePoint = doneIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            doneChars[doneLength] = decoder.toChar(decoder.getValue(codePoint)
                    - (KeyTable.keys[doneLength % KeyTable.keys.length] ^ doneLength * doneStep + doneSeed));
            doneLength++;
        }
        // Prefix of the completion line, joined with methodName only after a branch has run.
        String donePrefix = new String(doneChars, 0, doneLength);
        Object[] result = null;
        // Branches are tried in order, comparing content with Objects.equals; the first match
        // wins.
        if (Objects.equals(methodName.intern(), setQuickActionItemsKey)) {
            // The return value is always wrapped in a one-element array, even when it is null.
            result = new Object[]{bridge.setQuickActionItems(params)};
        } else if (Objects.equals(methodName.intern(), getQuickActionItemsKey)) {
            ArrayList<String> quickActionItems = bridge.getQuickActionItems();
            // A null list leaves result null, but the completion line is still logged.
            if (quickActionItems != null) {
                result = new Object[]{quickActionItems};
            }
        } else if (Objects.equals(methodName.intern(), removeQuickActionItemsKey)) {
            // remove, enable and disable pass params through and leave result null.
            bridge.removeQuickActionItems(params);
        } else if (Objects.equals(methodName.intern(), getStaticQuickActionItemsKey)) {
            ArrayList<String> staticQuickActionItems = bridge.getStaticQuickActionItems();
            if (staticQuickActionItems != null) {
                result = new Object[]{staticQuickActionItems};
            }
        } else if (Objects.equals(methodName.intern(), getPinnedQuickActionItemsKey)) {
            ArrayList<String> pinnedQuickActionItems = bridge.getPinnedQuickActionItems();
            if (pinnedQuickActionItems != null) {
                result = new Object[]{pinnedQuickActionItems};
            }
        } else if (Objects.equals(methodName.intern(), enableQuickActionItemsKey)) {
            bridge.enableQuickActionItems(params);
        } else if (Objects.equals(methodName.intern(), disableQuickActionItemsKey)) {
            bridge.disableQuickActionItems(params);
        } else if (Objects.equals(methodName.intern(), errorKey)) {
            // Logs at level 0 instead of 1 and returns before the completion line.
            KonyApplication.yg().log(0, tag, KeyTable.decrypt("", (short) (RandomSource.getRandomSeed() ^ 0x1e9a)));
            return null;
        } else {
            // Unknown names return null and skip the completion line.
            return null;
        }
        KonyApplication.yg().log(1, tag, new StringBuilder().append(donePrefix).append(methodName).toString());
        return result;
    }

    @Override
    public String[] getMethods() {
        // Returns the array filled by the static block, in the order set there.
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return "";
    }
}
