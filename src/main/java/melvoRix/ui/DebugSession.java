/*
 * Runs a JavaScript automation session on its own thread with an Android looper. run() and the
 * other entry points pass a fixed id to handle, which picks an operation by the remainder of that
 * id against a divisor built from LoggerKeyStore. One branch prepares the looper, builds the
 * TaskDispatcher, optionally attaches a JSDebugAgent and then blocks in Looper.loop. Another
 * branch stops the dispatcher and quits the calling thread's looper. A third registers string
 * arrays and tags with the VM and may call a script function. The stop branch dereferences
 * dispatcher, which is set only after the looper branch has run, so the looper branch must come
 * first.
 */
package melvoRix.ui;

import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.debug.DebuggerWaitControl;
import com.solvavo.js.debug.JSDebugAgent;
import com.solvavo.vm.Function;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.util.ArrayList;

public class DebugSession extends Thread {

    /**
     * Tags passed to ywg. The constructor either adds one built default tag or replaces this list
     * with the caller's list, which is then shared by reference rather than copied.
     */
    private ArrayList<String> tags = new ArrayList();
    /**
     * Null until the looper branch of handle runs on this thread. The stop branch calls stop on
     * it, so stopping before that throws NullPointerException.
     */
    public TaskDispatcher dispatcher;
    final JsOwner owner;
    /**
     * Session name, passed to ywg along with each tag and returned by nameDispatch.
     */
    private String name;

    // Selects the operation from the obfuscated id
    private Object handle(int id, Object... args) {
        // The divisor is recomputed on every call from LoggerKeyStore.nextInt(), so the case a
        // given id reaches depends on that value. Remainders that match no case fall through, and
        // handle returns null.
        switch (id % (LoggerKeyStore.nextInt() ^ 0xda93f36f)) {
            case 1:
                this.dispatcher.stop(null);
                // Looper.myLooper() is the calling thread's looper. This ends the looper branch's
                // Looper.loop() only when it runs on this session thread; on a thread without a
                // looper, only the dispatcher is stopped.
                Looper l = Looper.myLooper();
                if (l != null) {
                    l.quit();
                    break;
                }
                break;
            case 4:
                short argKey = (short) (ArgKeyStore.nextInt() ^ 0xffffa84d);
                short argOffset = (short) (ArgKeyStore.nextInt() ^ 0xffffc31a);
                // Each loop like this one builds a string from its reader's code points, shifting
                // each code point by an amount mixed from a short key, an optional offset or step,
                // and the index. The fixed array size caps the length, so a longer input throws
                // ArrayIndexOutOfBoundsException. Here the subtracted shift is key + index +
                // offset.
                int[] argChars = new int[14];
                CodePointReader argReader = new CodePointReader("");
                int argLength = 0;
                while (argReader.hasNext()) {
                    int codePoint = argReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    argChars[argLength] = codec.encode(codec.decode(codePoint) - (argKey + argLength) - argOffset);
                    argLength++;
                }
                String str2 = new String(argChars, 0, argLength);
                short secondKey = (short) (ModuleKeyStore.nextInt() ^ 0x6abe);
                short secondOffset = (short) (ModuleKeyStore.nextInt() ^ 0xad4);
                int[] secondChars = new int[10];
                CodePointReader secondReader = new CodePointReader("");
                int secondLength = 0;
                while (secondReader.hasNext()) {
                    int codePoint = secondReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Unlike the previous loop, the offset is added back here after subtracting
                    // key + index.
                    secondChars[secondLength] = codec.encode(codec.decode(codePoint) - (secondKey + secondLength) + secondOffset);
                    secondLength++;
                }
                // This two-element array is registered with the VM together with the module name
                // built next.
                String[] strArr = new String[]{str2, new String(secondChars, 0, secondLength)};
                JsOwner jsOwner = this.owner;
                short moduleKey = (short) (SessionKeyStore.nextInt() ^ 0x1fc3);
                int[] moduleChars = new int[17];
                CodePointReader moduleReader = new CodePointReader("");
                int moduleLength = 0;
                while (moduleReader.hasNext()) {
                    int codePoint = moduleReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Because + binds tighter than ^, the shift is keys[i % keys.length] ^
                    // (moduleKey + i). For example, at index 3 with a key table of length 2, it is
                    // keys[1] ^ (moduleKey + 3).
                    moduleChars[moduleLength] = codec.encode(codec.decode(codePoint)
                            - (KeyedStrings.keys[moduleLength % KeyedStrings.keys.length] ^ moduleKey + moduleLength));
                    moduleLength++;
                }
                KonyJavaScriptVM.wg(new String(moduleChars, 0, moduleLength), strArr, jsOwner);
                short fifthKey = (short) (SessionKeyStore.nextInt() ^ 0x3df4);
                short fifthStep = (short) (SessionKeyStore.nextInt() ^ 0x6169);
                int[] fifthChars = new int[25];
                CodePointReader fifthReader = new CodePointReader("");
                int fifthLength = 0;
                while (fifthReader.hasNext()) {
                    int codePoint = fifthReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // The shift is (i * fifthStep) ^ fifthKey, so at index 0 it is just fifthKey.
                    fifthChars[fifthLength] = codec.encode(codec.decode(codePoint) - (fifthLength * fifthStep ^ fifthKey));
                    fifthLength++;
                }
                String str5 = new String(fifthChars, 0, fifthLength);
                String str6 = ScriptStrings.decodeArg("", (short) (LoggerKeyStore.nextInt() ^ 0xfffff097),
                        (short) (LoggerKeyStore.nextInt() ^ 0xffff8318));
                short firstKey = (short) (ScriptKeyStore.nextInt() ^ 0xffffd4e5);
                int[] firstChars = new int[10];
                CodePointReader firstReader = new CodePointReader("");
                int firstLength = 0;
                while (firstReader.hasNext()) {
                    int codePoint = firstReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // This shift is added rather than subtracted: 2 * firstKey + i.
                    firstChars[firstLength] = codec.encode(firstKey + firstKey + firstLength + codec.decode(codePoint));
                    firstLength++;
                }
                String str7 = new String(firstChars, 0, firstLength);
                short thirdKey = (short) (ModuleKeyStore.nextInt() ^ 0x29e6);
                int[] thirdChars = new int[17];
                CodePointReader thirdReader = new CodePointReader("");
                int thirdLength = 0;
                while (thirdReader.hasNext()) {
                    int codePoint = thirdReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    thirdChars[thirdLength] = codec.encode((thirdKey ^ thirdLength) + codec.decode(codePoint));
                    thirdLength++;
                }
                String str8 = new String(thirdChars, 0, thirdLength);
                short fourthKey = (short) (LogKeyStore.nextInt() ^ 0x2d19);
                short fourthStep = (short) (LogKeyStore.nextInt() ^ 0x45ae);
                int[] fourthChars = new int[7];
                CodePointReader fourthReader = new CodePointReader("");
                int fourthLength = 0;
                while (fourthReader.hasNext()) {
                    int codePoint = fourthReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int decoded = codec.decode(codePoint);
                    // The shift keys[i % keys.length] ^ (2 * fourthKey + i * fourthStep) is added
                    // to the code point.
                    fourthChars[fourthLength] = codec.encode((KeyedStrings.keys[fourthLength % KeyedStrings.keys.length]
                            ^ fourthKey + fourthKey + fourthLength * fourthStep) + decoded);
                    fourthLength++;
                }
                // Slot order differs from build order: the fifth and sixth strings built above
                // fill the last two slots.
                String[] strArr2 = new String[6];
                strArr2[0] = str7;
                strArr2[1] = str8;
                String str9 = new String(fourthChars, 0, fourthLength);
                String str10 = ModuleStrings.decodeArg("", (short) (FunctionKeyStore.nextInt() ^ 0xffffb5a3),
                        (short) (FunctionKeyStore.nextInt() ^ 0xffffadbd));
                strArr2[2] = str9;
                strArr2[3] = str10;
                strArr2[4] = str5;
                strArr2[5] = str6;
                KonyJavaScriptVM.wg(KeyedStrings.decodeModuleName("", (short) (ScriptKeyStore.nextInt() ^ 0xffff88af)), strArr2, this.owner);
                // Runs once per tag, in list order, always under this session's name.
                for (int index = 0; index < this.tags.size(); index++) {
                    ((KonyJavaScriptVM) KonyMain.Ov()).ywg(this.name, this.tags.get(index), this.owner);
                }
                // The script function is looked up and called only while the owner's state is
                // ACTIVE; otherwise the branch ends after registration.
                if (JsOwner.stateOf() == SessionState.ACTIVE) {
                    Function function = KonyMain.Ov().findFunction(ScriptStrings.decodeFunctionName("", (short) (ArgKeyStore.nextInt() ^ 0xffffdb69),
                            (short) (ArgKeyStore.nextInt() ^ 0xffffaac9)));
                    // A missing function is fatal here. A failing call, by contrast, only has its
                    // exception printed and swallowed below.
                    if (function == null) {
                        throw new RuntimeException(ScriptStrings.decodeError("", (short) (FunctionKeyStore.nextInt() ^ 0xfffff6f8)));
                    }
                    try {
                        function.yJg(function.getJSCallback(), null, 0L);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case 4237:
                // Runs the automation VM on this thread's looper until it is stopped
                AppLogger logger = KonyApplication.yg();
                // The start message ends with the thread id. The end message below uses the same
                // tag and id, so the two lines can be matched.
                String startMessage = KeyedStrings.decodeMessage("", (short) (LoggerKeyStore.nextInt() ^ 0xffffab4f))
                        + Thread.currentThread().getId();
                String tag = LogStrings.decodeTag("", (short) (LoggerKeyStore.nextInt() ^ 0xffffea42),
                        (short) (LoggerKeyStore.nextInt() ^ 0xffffdfbb));
                logger.log(0, tag, startMessage);
                KonyJavaScriptVM parent = (KonyJavaScriptVM) KonyMain.Ov();
                // This must come before Looper.myLooper() and the EventHandler, which bind to this
                // thread's queue. Running this branch twice on one thread makes prepare throw.
                Looper.prepare();
                EventHandler eventHandler = new EventHandler(this, Looper.myLooper());
                this.dispatcher = new TaskDispatcher(eventHandler);
                JSDebugAgent jSDebugAgent;
                if (JsOwner.isDebugEnabled(this.owner)) {
                    // A one-element array lets the listener reach the agent created here.
                    JSDebugAgent[] jSDebugAgentArr = new JSDebugAgent[1];
                    jSDebugAgent = new JSDebugAgent(9222);
                    jSDebugAgentArr[0] = jSDebugAgent;
                    // The waiting alert is shown before the VM is initialised. The agent is
                    // started only after initAutomationVM has received it.
                    DebuggerWaitControl.showDebuggerWaitingAlert(new DebuggerWaitListener(this, jSDebugAgentArr));
                } else {
                    jSDebugAgent = null;
                }
                // jSDebugAgent is null when debugging is off, so the VM then receives a null
                // agent.
                parent.initAutomationVM(new Object[]{AutomationContext.get(), jSDebugAgent});
                if (JsOwner.isDebugEnabled(this.owner) && jSDebugAgent != null) {
                    jSDebugAgent.start();
                }
                // Sends one more fixed id through handle before the thread blocks in the loop.
                dispatchSetup();
                // Blocks until this looper is quit, for instance by the stop branch running on
                // this thread. The end message is logged only after that.
                Looper.loop();
                AppLogger endLogger = KonyApplication.yg();
                StringBuilder stringBuilder = new StringBuilder();
                short endKey = (short) (LogKeyStore.nextInt() ^ 0x40a5);
                int[] endChars = new int[52];
                CodePointReader endReader = new CodePointReader("");
                int endLength = 0;
                while (endReader.hasNext()) {
                    int codePoint = endReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    endChars[endLength] = codec.encode(endKey + endLength + codec.decode(codePoint));
                    endLength++;
                }
                endLogger.log(0, tag, stringBuilder.append(new String(endChars, 0, endLength)).append(Thread.currentThread().getId()).toString());
                break;
        }
        return null;
    }

    /**
     * Does not start the thread. The owner is notified through onSessionCreated only after owner,
     * name and tags are all set.
     */
    public DebugSession(JsOwner jsOwner, String str, ArrayList arrayList) {
        super();
        this.owner = jsOwner;
        this.name = str;
        // A null or empty list is replaced by one default tag: the owner's script prefix followed
        // by a built suffix.
        if (arrayList == null || arrayList.size() <= 0) {
            ArrayList arrayList2 = this.tags;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(JsOwner.scriptPrefixOf(jsOwner));
            short nextInt = (short) (SessionKeyStore.nextInt() ^ 0x2393);
            int[] codePoints = new int[23];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The subtracted shift here is nextInt ^ i, so at index 0 it equals the key
                // itself.
                codePoints[i] = codec.encode(codec.decode(codePoint) - (nextInt ^ i));
                i++;
            }
            stringBuilder.append(new String(codePoints, 0, i));
            arrayList2.add(stringBuilder.toString());
        } else {
            // The caller's list is kept by reference, so later changes to it are seen by the
            // registration loop.
            this.tags = arrayList;
        }
        JsOwner.onSessionCreated(jsOwner);
    }

    public static Object nameDispatch(int id, Object... args) {
        // Returns the name only when the remainder is 2. In that case args[0] must be a
        // DebugSession, or the cast throws.
        if (id % (LoggerKeyStore.nextInt() ^ 0xda93f36f) != 2) {
            return null;
        }
        return ((DebugSession) args[0]).name;
    }

    private void dispatchSetup() {
        handle(77029);
    }

    static String nameOf(DebugSession session) {
        // Returns null if 292697 does not reach the name branch under the current divisor.
        return (String) nameDispatch(292697, session);
    }

    /**
     * Public entry point that forwards any id and arguments to handle.
     */
    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    public void dispatchStart() {
        handle(308101);
    }

    @Override
    public void run() {
        // Thread entry point; like the other entry points, it passes a fixed id to handle.
        handle(70992);
    }
}
