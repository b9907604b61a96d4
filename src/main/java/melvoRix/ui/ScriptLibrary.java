/*
 * Script library with two commands: one forwards a message table, holding the message text and a
 * zero duration, to a shared delegate library; the other extracts a segment from a string
 * argument, logs it, and hands it to the script VM together with a callback. The static
 * initializer decodes both command names and the namespace once at class load, and execute
 * compares the incoming name against them. The delegate is static, created by the first
 * constructor call and shared by every later instance, so any instance that reaches execute finds
 * it set.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.util.Objects;

public class ScriptLibrary extends JSLibrary {
    /**
     * Set by the first constructor and never replaced afterwards.
     */
    private static Library delegate;
    public static final String namespace;
    /**
     * Decoded in the static block; public and non-final, so other code can reassign it before
     * execute compares against it.
     */
    public static String handlerName;
    public static String executeName;

    static {
        String encodedHandler = "";
        short key = (short) (KeyVault.getCachedValue() ^ 12987);
        int[] codePoints = new int[13];
        CodePointIterator iterator = new CodePointIterator(encodedHandler);
        int index;
        for (index = 0; iterator.hasNext(); index++) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int ordinal = decoder.toOrdinal(codePoint);
            // Three times the key plus the index is subtracted from each ordinal; key 4 at index 2
            // gives 14.
            int shift = (key + key) + key + index;
            codePoints[index] = decoder.fromOrdinal(ordinal - shift);
        }
        handlerName = new String(codePoints, 0, index);
        String encodedExecute = "";
        short firstKey = (short) (RandomSource.getCachedValue() ^ 30306);
        executeName = TwoKeyStringDecoder.decode(encodedExecute, firstKey, (short) (RandomSource.getCachedValue() ^ 9590));
        String encodedNamespace = "";
        short namespaceKey = (short) (KeyVault.getCachedValue() ^ 30793);
        namespace = KeyTable.decodeNamespace(encodedNamespace, namespaceKey);
    }

    public ScriptLibrary() {
        if (delegate != null) {
            return;
        }
        delegate = new LuaBridgeLibrary();
    }

    public final Object[] execute(String name, Object[] args) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
        // A null name throws NullPointerException; args is only dereferenced for the two known
        // commands.
        String key = name.intern();

        if (Objects.equals(key, executeName)) {
            String message = "";
            Object firstArg;
            // With no args or a null first arg the default message is kept; the assignment inside
            // the condition reads args[0] once.
            if (args.length > 0 && (firstArg = args[0]) != null) {
                String text;
                // Widgets contribute their properties info instead of toString.
                if (firstArg instanceof LuaWidget) {
                    LuaWidget widget = (LuaWidget) firstArg;
                    text = widget.getPropertiesInfo();
                } else {
                    text = firstArg.toString();
                }
                message = text;
            }

            // The delegate receives two elements: the table first, then nil as the second
            // argument.
            Object[] forwarded = new Object[]{new LuaTable(), LuaNil.nil};
            LuaTable table = (LuaTable) forwarded[0];
            String tableKey = AlertWidget.MESSAGE_KEY;
            table.setTable(tableKey, message);
            table = (LuaTable) forwarded[0];
            tableKey = AlertWidget.DURATION_KEY;
            // The duration sent is always zero.
            Double duration = 0.0D;
            table.setTable(tableKey, duration);
            String encodedFunction = "";
            // The function name is decoded on each call, and the delegate's result is returned
            // unchanged.
            return delegate.execute(KeyTable.decodeFunctionName(encodedFunction, (short) (KeyProviderB.getCachedValue() ^ 42543)), forwarded);
        } else {
            if (Objects.equals(key, handlerName)) {
                handleNavigation(args);
            }

            // The handler command and any unknown name both return null.
            return null;
        }
    }

    private void handleNavigation(Object[] args) {
        String url;
        // A missing or non-String first argument makes the call a no-op, with nothing logged or
        // sent.
        if (args.length <= 0) {
            return;
        }
        Object arg = args[0];
        if (!(arg instanceof String)) {
            return;
        }
        url = (String) arg;
        String marker = "";
        short mul = (short) (MersenneTwisterRandom.getCachedValue() ^ 60040);
        short offset = (short) (MersenneTwisterRandom.getCachedValue() ^ 54481);
        int[] separatorCodePoints = new int[3];
        CodePointIterator iterator = new CodePointIterator(marker);
        int index = 0;
        while (iterator.hasNext()) {
            int cp = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(cp);
            // Each ordinal gains (index * offset) ^ mul; the buffer holds up to 3 code points.
            separatorCodePoints[index] = decoder.fromOrdinal(decoder.toOrdinal(cp) + (index * offset ^ mul));
            index++;
        }
        // String.split treats the separator as a regular expression; input A<sep>B<sep>C keeps B,
        // while input without the separator stays whole.
        String[] parts = url.split(new String(separatorCodePoints, 0, index));
        if (parts.length > 1) {
            url = parts[1];
        }

        KonyLogger logger = KonyApplication.yg();
        int seed = SeedProvider.getCachedValue();
        // The logged text is this prefix followed by the extracted url.
        String prefix = StringDecoder.decode("", (short) (seed ^ 25679));
        String combined = prefix + url;
        String tag = "";
        short countShort = (short) (MersenneTwisterRandom.getCachedValue() ^ 39706);
        int[] tagCodePoints = new int[11];
        CodePointIterator tagIterator = new CodePointIterator(tag);
        int tagIndex = 0;

        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharDecoder tagDecoder = CharDecoder.forCodePoint(codePoint);
            int ordinal = tagDecoder.toOrdinal(codePoint);
            // Each tag ordinal drops by countShort + index; the buffer holds up to 11 code points.
            int shift = countShort + tagIndex;
            tagCodePoints[tagIndex] = tagDecoder.fromOrdinal(ordinal - shift);
            ++tagIndex;
        }

        String decodedTag = new String(tagCodePoints, 0, tagIndex);
        // Logged at level 0, before the VM call.
        logger.log(0, decodedTag, combined);
        // The cast throws ClassCastException if the returned object is not a KonyJavaScriptVM.
        KonyJavaScriptVM vm = (KonyJavaScriptVM) KonyMain.Ov();
        // The callback is bound to this library instance.
        ScriptCallback callback = new ScriptCallback(this);
        String name = "";
        short firstKey = (short) (SeedProvider.getCachedValue() ^ 17937);
        short secondKey = (short) (SeedProvider.getCachedValue() ^ 19715);
        String functionName = StringDecoderB.decode(name, firstKey, secondKey);
        // Passes the decoded function name, the extracted url and the callback.
        vm.twg(functionName, url, callback);
    }

    public String getNameSpace() {
        // Returns a fixed literal; the static namespace field is not read here.
        String result = "";
        return result;
    }
}
