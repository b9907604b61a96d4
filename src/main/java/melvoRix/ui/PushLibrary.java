/*
 * Exposes calls that reach BroadcastSender to the scripting layer as a JSLibrary. The static
 * initializer builds the three action names that execute compares against, plus two constant
 * strings, by shifting code points with runtime keys. execute routes firstAction to
 * dispatchMessage, secondAction to startPushService and thirdAction to BroadcastSender.handle,
 * logging before and after each call. It then turns a result of 1400 or 1401 into a LuaError with
 * that code and otherwise returns null. Both helpers accept exactly one LuaTable argument and go
 * through BroadcastSender's permission request when both version checks reach 33.
 */
package melvoRix.ui;

import android.os.Build;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class PushLibrary extends JSLibrary {
    private static final String constantA;
    private static final String constantB;
    private static String firstAction;
    private static String secondAction;
    private static String thirdAction;

    static {
        PushLibrary.thirdAction = "";
        PushLibrary.firstAction = "";
        PushLibrary.secondAction = "";
        PushLibrary.thirdAction = ReflectionHelper.decodeString("", (short)(SeedProvider.getSeed() ^ 0x4CE3), (short)(SeedProvider.getSeed() ^ 0x895));
        PushLibrary.firstAction = ReflectionUtil2.decodeString("", (short)(KeyProviderA.getKey() ^ 0xFFFFB8F6));
        short key = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFAB30);
        int[] buf = new int[10];
        CodePointIterator cursor = new CodePointIterator("");
        int index = 0;
        while(cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Each code point is shifted by twice key plus its position before encoding, and buf
            // has room for 10 code points.
            buf[index] = decoder.encode(decoder.decode(codePoint) + key + key + index);
            ++index;
        }
        PushLibrary.secondAction = new String(buf, 0, index);
        short key2 = (short)(KeyProviderB.getKey() ^ 0xFFFFEF21);
        short key3 = (short)(KeyProviderB.getKey() ^ 0xFFFF91AD);
        int[] buf2 = new int[9];
        CodePointIterator cursor2 = new CodePointIterator("");
        int index2 = 0;
        while(cursor2.hasNext()) {
            int codePoint = cursor2.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Here the shift is key2 plus key3 plus the position. Int addition order does not
            // change the result.
            buf2[index2] = decoder.encode(key2 + index2 + decoder.decode(codePoint) + key3);
            ++index2;
        }
        constantB = new String(buf2, 0, index2);
        short key4 = (short)(KeyProviderB.getKey() ^ 0xFFFFFFEE);
        int[] buf3 = new int[8];
        CodePointIterator cursor3 = new CodePointIterator("");
        int index3 = 0;
        while(cursor3.hasNext()) {
            int codePoint = cursor3.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            buf3[index3] = decoder.encode(key4 + index3 + decoder.decode(codePoint));
            ++index3;
        }
        constantA = new String(buf3, 0, index3);
    }

    /**
     * Returns 1400 unless exactly one argument is given, and 1401 if that argument is not a
     * LuaTable. Otherwise it returns 0 after handing off to BroadcastSender. The table's contents
     * are not read here.
     */
    public int startPushService(Object[] values) {
        if(values == null || values.length != 1) return 1400;
        Object param = values[0];
        if(param == null || !(param instanceof LuaTable)) return 1401;
        // 0x21 is 33, so both KonyMain.vy and the device API level must be at least 33 to take the
        // path that wraps the work in a ServiceCallbackAdapter passed to requestPermissionThen.
        if(KonyMain.vy >= 0x21 && Build.VERSION.SDK_INT >= 0x21) {
            BroadcastSender.requestPermissionThen(new ServiceCallbackAdapter(this));
        }
        else {
            BroadcastSender.getInstance().stopService();
        }
        return 0;
    }

    @Override
    public Object[] execute(String functionName, Object[] args) {
        boolean first;
        // Objects.equals compares contents, so matching does not depend on interning. A name
        // matching none of the three actions gives result 0 and a null return without any logging.
        String fn = functionName.intern();
        first = Objects.equals(fn, PushLibrary.firstAction);
        short key5 = (short)(KeyProviderD.getKey() ^ 0x422E);
        int[] buf5 = new int[9];
        CodePointIterator cursor5 = new CodePointIterator("");
        int index5 = 0;
        while(cursor5.hasNext()) {
            int codePoint = cursor5.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Builds the log tag used by every branch by subtracting twice key5 plus the position
            // from each code point.
            buf5[index5] = decoder.encode(decoder.decode(codePoint) - (key5 + key5 + index5));
            ++index5;
        }
        String tag = new String(buf5, 0, index5);
        int result;
        KonyLogger logger;
        String msg;
        if(first) {
            KonyLogger startLogger = KonyApplication.yg();
            short key6 = (short)(KeyVault.getCachedValue() ^ 0x2342);
            int[] buf6 = new int[25];
            CodePointIterator cursor6 = new CodePointIterator("");
            int index6 = 0;
            while(cursor6.hasNext()) {
                int codePoint = cursor6.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // The shift here is three times key6 plus the position.
                buf6[index6] = decoder.encode(key6 + key6 + key6 + index6 + decoder.decode(codePoint));
                ++index6;
            }
            startLogger.log(1, tag, new String(buf6, 0, index6));
            result = this.dispatchMessage(args);
            logger = KonyApplication.yg();
            short key7 = (short)(SeedProvider.getSeed() ^ 0x5415);
            int[] buf7 = new int[24];
            CodePointIterator cursor7 = new CodePointIterator("");
            int index7 = 0;
            while(cursor7.hasNext()) {
                int codePoint = cursor7.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // The parentheses make this subtract key7 XOR the position from each code point.
                buf7[index7] = decoder.encode(decoder.decode(codePoint) - (key7 ^ index7));
                ++index7;
            }
            msg = new String(buf7, 0, index7);
            logger.log(1, tag, msg);
        }
        else if(Objects.equals(fn, PushLibrary.secondAction)) {
            KonyApplication.yg().log(1, tag, Reflector.decode("", (short)(PcgRandom.getSeedValue() ^ 0xFFFFA3F7), (short)(PcgRandom.getSeedValue() ^ 0xFFFFFBA7)));
            result = this.startPushService(args);
            logger = KonyApplication.yg();
            msg = TextDecoder.decode("", (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFFF05), (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFF9B83));
            logger.log(1, tag, msg);
        }
        else if(!Objects.equals(fn, PushLibrary.thirdAction)) {
            result = 0;
        }
        else {
            KonyApplication.yg().log(1, tag, ReflectionUtil2.decodeWithKey("", (short)(RandomSource.nextInt2() ^ 0x5438)));
            result = BroadcastSender.handle(args);
            logger = KonyApplication.yg();
            short key13 = (short)(KeyVault.getCachedValue() ^ 0x6B9C);
            short key14 = (short)(KeyVault.getCachedValue() ^ 0x28F7);
            int[] buf11 = new int[28];
            CodePointIterator cursor11 = new CodePointIterator("");
            int index11 = 0;
            while(cursor11.hasNext()) {
                int codePoint = cursor11.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // Multiplication binds tighter than XOR, so the shift is (index11 * key14) XOR
                // key13. At index 0 it is just key13.
                buf11[index11] = decoder.encode(decoder.decode(codePoint) - (index11 * key14 ^ key13));
                ++index11;
            }
            msg = new String(buf11, 0, index11);
            logger.log(1, tag, msg);
        }
        // In the shown helpers, 1400 means a wrong argument count and 1401 means a non-table
        // argument or a missing table entry. Each becomes a LuaError carrying the same code, while
        // 0 and any other result return null.
        if(result != 1400) {
            if(result == 1401) {
                String message = TextUnscrambler.unscramble("", (short)(KeyProviderD.getKey() ^ 0x6E9F), (short)(KeyProviderD.getKey() ^ 0x7411));
                throw new LuaError(message, 1401);
            }
            return null;
        }
        short key17 = (short)(KeyProviderA.getKey() ^ 0xFFFFE827);
        int[] buf13 = new int[47];
        CodePointIterator cursor13 = new CodePointIterator("");
        int index13 = 0;
        while(cursor13.hasNext()) {
            int codePoint = cursor13.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            buf13[index13] = decoder.encode(key17 + key17 + index13 + decoder.decode(codePoint));
            ++index13;
        }
        throw new LuaError(new String(buf13, 0, index13), 1400);
    }

    @Override
    public String getNameSpace() {
        // The namespace name is decoded again on every call rather than stored.
        return ReflectionUtil2.decodeString("", (short)(RandomSource.nextInt2() ^ 0x3A41));
    }

    /**
     * Applies the same argument checks as startPushService, then reads one table entry under a
     * computed key. A missing or LuaNil entry returns 1401.
     */
    public int dispatchMessage(Object[] payload) {
        if(payload == null || payload.length != 1) return 1400;
        Object in = payload[0];
        Object data;
        if(in != null && in instanceof LuaTable) {
            LuaTable table = (LuaTable)in;
            short key = (short)(KeyProviderB.getKey() ^ 0xFFFFA3ED);
            short key2 = (short)(KeyProviderB.getKey() ^ 0xFFFFA510);
            int[] buf = new int[8];
            CodePointIterator cursor = new CodePointIterator("");
            int index = 0;
            while(cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.decode(codePoint);
                // + binds tighter than ^, so each KeyTable value, cycled by index modulo its
                // length, is XORed with key + key + index * key2 before the code point is added.
                buf[index] = decoder.encode((KeyTable.values[index % KeyTable.values.length] ^ key + key + index * key2) + value);
                ++index;
            }
            data = table.getTable(new String(buf, 0, index));
        }
        else {
            data = null;
        }
        if(data == null || data == LuaNil.nil) return 1401;
        if(KonyMain.vy >= 0x21 && Build.VERSION.SDK_INT >= 0x21) {
            // The table entry is carried inside PermissionResultAdapter so that it is still
            // available once the permission request is handled.
            BroadcastSender.requestPermissionThen(new PermissionResultAdapter(this, data));
        }
        else {
            // A table entry that is not a String makes this cast throw ClassCastException.
            BroadcastSender.getInstance().startService((String)data);
        }
        return 0;
    }
}
