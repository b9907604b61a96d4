/*
 * A JS library that logs every call to execute under a tag built at call time. For the one method
 * name equal to targetName, it creates a JS object from the call's parameters and returns it.
 * targetName and logName are built once in the static initializer, while getNameSpace rebuilds its
 * string on every call. Calls with any other method name are logged and return null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vmintf.KonyJSVM;

import java.util.Objects;

public class RecordingLibrary extends JSLibrary {

    private static String targetName = "";
    private static final String logName;

    static {
        // Runs once at class load; the result is the only name that execute compares against.
        targetName = StringCipher.decode("", (short) (TargetSeed.get() ^ 0x7400));
        short key = (short) (NameSeed.get() ^ 0x728d);
        // Characters go into an 18-slot buffer, so a longer sequence would throw during class
        // initialization.
        int[] chars = new int[18];
        CodeUnitReader reader = new CodeUnitReader("");
        int length = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharDecoder decoder = CharDecoder.forCodeUnit(unit);
            chars[length] = decoder.offsetByRange(key + key + length + decoder.getRangeBase(unit));
            length++;
        }
        logName = new String(chars, 0, length);
    }

    public String getNameSpace() {
        return StringCodec.decode("", (short) (LogSeed.get() ^ 0xfffffb66), (short) (LogSeed.get() ^ 0xffff9212));
    }

    public RecordingLibrary() {
    }

    public Object[] execute(String methodName, Object[] param) {

        // Interning gives the canonical String instance, but the comparison below uses
        // Objects.equals and so compares by content.
        methodName = methodName.intern();
        short prefixKey = (short) (LogSeed.get() ^ 0xffffe147);
        int[] prefixChars = new int[20];
        CodeUnitReader prefixReader = new CodeUnitReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int unit = prefixReader.next();
            CharDecoder decoder = CharDecoder.forCodeUnit(unit);
            prefixChars[prefixLength] = decoder.offsetByRange((prefixKey ^ prefixLength) + decoder.getRangeBase(unit));
            prefixLength++;
        }
        // The log message is a built prefix followed by the method name as passed.
        String invokedMessage = new String(prefixChars, 0, prefixLength) + methodName;
        short tagKey = (short) (TagSeed.get() ^ 0x2a0e);
        short tagStep = (short) (TagSeed.get() ^ 0x682a);
        int[] tagChars = new int[18];
        CodeUnitReader tagReader = new CodeUnitReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int unit = tagReader.next();
            CharDecoder decoder = CharDecoder.forCodeUnit(unit);
            int base = decoder.getRangeBase(unit);
            // Taking the index modulo KeyTable.keys.length cycles through the key table, so the
            // tag can be longer than the table.
            tagChars[tagLength] = decoder.offsetByRange((KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagKey + tagKey + tagLength * tagStep) + base);
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        // This first entry is logged at level 1 for every call, before the name is checked.
        KonyApplication.yg().hmg(1, tag, invokedMessage);
        Object ret[] = null;
        if (Objects.equals(methodName, targetName)) {
            KonyJSObject retObj;
            short objectKey = (short) (ObjectSeed.get() ^ 0xffffa8dd);
            short objectStep = (short) (ObjectSeed.get() ^ 0xffffd6be);
            int[] objectChars = new int[18];
            CodeUnitReader objectReader = new CodeUnitReader("");
            int objectLength = 0;
            while (objectReader.hasNext()) {
                int unit = objectReader.next();
                CharDecoder decoder = CharDecoder.forCodeUnit(unit);
                objectChars[objectLength] = decoder.offsetByRange(decoder.getRangeBase(unit) - (KeyTable.keys[objectLength % KeyTable.keys.length] ^ objectLength * objectStep + objectKey));
                objectLength++;
            }
            // The object is created from the built name, with the caller's param array as its
            // arguments.
            retObj = KonyJSVM.createJSObject(new String(objectChars, 0, objectLength), param);
            short suffixKey = (short) (ObjectSeed.get() ^ 0xffff9ea9);
            int[] executedChars = new int[19];
            CodeUnitReader executedReader = new CodeUnitReader("");
            int executedLength = 0;
            while (executedReader.hasNext()) {
                int unit = executedReader.next();
                CharDecoder decoder = CharDecoder.forCodeUnit(unit);
                executedChars[executedLength] = decoder.offsetByRange(decoder.getRangeBase(unit) - (suffixKey + suffixKey + suffixKey + executedLength));
                executedLength++;
            }
            // The second entry is logged after creation, even when createJSObject returned null.
            KonyApplication.yg().hmg(1, tag, new String(executedChars, 0, executedLength) + methodName);
            if (retObj != null) {
                ret = new Object[] { retObj };
            }
        }
        // Null when the name does not match or no object was created; otherwise a one-element
        // array holding the object.
        return ret;
    }
}
