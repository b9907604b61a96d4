/*
 * Exposes three action names to the script layer through JSLibrary and dispatches execute calls by
 * name against an ImageFilter passed as the first argument. Setup feeds the second argument's map
 * to the filter, open returns the filter's JS image, and close clears the filter's result.
 * createInstance gives each script instance its own ImageFilter. The static initializer must build
 * the action names before getMethods returns them.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class ChannelLibrary extends JSLibrary {
    private static String actionOpen;
    private static String actionClose;
    private static String actionSetup;
    private static final String lookupKey;
    /**
     * The order is setup, open, close.
     */
    private static String[] methodNames;

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public Object[] execute(String action, Object[] args) throws InterruptedException {
        KonyLogger logger = KonyApplication.yg();
        // The call message is a decoded prefix followed by the action name, and it is logged at
        // level 1 together with the tag built below.
        String callMessage = ReflectionHelper.decodeString("",
                (short) (KeyProvider.next() ^ 0xffffa15a), (short) (KeyProvider.next() ^ 0xffffb24e)) + action;
        short tagOffset = (short) (PcgRandom.next() ^ 0xffffa626);
        short tagFactor = (short) (PcgRandom.next() ^ 0xfffff3b5);
        int[] tagCodePoints = new int[11];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Each tag character is shifted down by a key-table entry chosen by position, XORed
            // with position*tagFactor+tagOffset. At position 2, for example, the subtraction is
            // keys[2 % keys.length] ^ (2*tagFactor + tagOffset).
            tagCodePoints[tagLength] = decoder.encodeChar(decoder.decodeChar(codePoint) - (KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagLength * tagFactor + tagOffset));
            tagLength++;
        }
        String tag = new String(tagCodePoints, 0, tagLength);
        logger.log(1, tag, callMessage);
        Object[] result = null;

        ImageFilter filter;
        // If args is missing or empty, filter stays null. The null branch below then logs the
        // prefix, the action and a suffix, and returns null before any action runs.
        if (args != null && args.length != 0) {
            filter = (ImageFilter)args[0];
        } else {
            filter = null;
        }

        String prefix = KeyTable.decodePrefix("", (short) (SaltSource.next() ^ 0xffffce5c));
        if (filter == null) {
            KonyApplication.yg()
                    .log(1, tag,
                    prefix + action
                    + StringDecoder.decodeWithOffset("",
                    (short) (KeyProvider.next() ^ 0xffff9e10), (short) (KeyProvider.next() ^ 0xffff8eb2)));
            return null;
        }

        String name = action.intern();
        KonyLogger resultLogger;
        StringBuilder builder;
        BitmapSource image;
        // A name that matches none of the three actions falls through with no effect and returns
        // null.
        if (Objects.equals(name, actionSetup)) {
            // Setup needs args[1] to be present and to be a LuaTable. Otherwise the index or the
            // cast throws before anything is logged.
            filter.process(((LuaTable) args[1]).map);
            resultLogger = KonyApplication.yg();
            builder = new StringBuilder();
            resultLogger.log(1, tag, builder.append(prefix).append(action).toString());
            image = null;
        } else if (Objects.equals(name, actionOpen)) {
            image = filter.toJsImage();
            KonyApplication.yg().log(1, tag, prefix + action);
        } else {
            if (Objects.equals(name, actionClose)) {
                filter.clearResult();
                resultLogger = KonyApplication.yg();
                builder = new StringBuilder();
                resultLogger.log(1, tag, builder.append(prefix).append(action).toString());
            }
            image = null;
        }

        // Only open can produce a non-null return value, a one-element array holding the image.
        // Every other path returns null.
        return image != null ? new Object[]{image} : result;
    }

    @Override
    public Object createInstance(Object[] args, long instanceId) {
        // Each script-side instance gets its own ImageFilter tied to the given instance id.
        return new ImageFilter(instanceId);
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeWithShift("", (short) (KeyVault.next() ^ 0x1a21));
    }

    static {
        actionOpen = "";
        actionClose = "";
        actionSetup = "";
        actionOpen = TextDecoder.decodePlain("", (short) (SaltSource.next() ^ 0xffffd99f));
        actionClose = TextDecoder.decodeChecked("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe4ca));
        short shift = (short) (PcgRandom.next() ^ 0xffffde7c);
        int[] codePoints = new int[11];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Each character is shifted down by 2*shift plus its position, so position 3 subtracts
            // 2*shift+3.
            codePoints[length] = decoder.encodeChar(decoder.decodeChar(codePoint) - (shift + shift + length));
            length++;
        }
        actionSetup = new String(codePoints, 0, length);
        lookupKey = ReflectionUtil2.decodeString("", (short) (PcgRandom.next() ^ 0xfffffe5d));
        methodNames = new String[]{actionSetup, actionOpen, actionClose};
    }
}
