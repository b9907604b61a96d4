package com.solvavo.android;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.LuaError;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import melvoRix.ui.DragHandler;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProviderC;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.PermissionManager;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.HtmlParser;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.KeyProviderA;
import melvoRix.ui.UriCallback2;

    public class KonyMain extends AppCompatActivity
            implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher, SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
        private static WeakReference<KonyMain> activityRef;
        static Context appContext2;
        private static UriCallback2 uriCallback;
        public static boolean started;
        private static String logTag;
        private VideoView videoView;
        private long timestamp;
        private float scaleFactor;
        public boolean menuEnabled = false;
        private boolean paused = false;
        private int animationDuration = 250;
        private int pendingRequestCode = -1;
        public ActionBarDrawerToggle drawerToggle = null;
        ArrayList<LifeCycleObserver> listeners2 = null;
        DragHandler primaryFragment = null;
        DragHandler secondaryFragment = null;
        int frameIndex = 0;
        boolean isLoading = false;
        public boolean backPressed = false;
        boolean hasError = false;
        boolean debugMode = false;
        private int selectedPosition = -1;
        private int scrollOffset = -1;

        // Runs the intent action picked by the given index; other indices go on to dispatchAction.
        public static Object dispatchCall(int selector, Object... args) {
            try {
                int command = selector % (MersenneTwisterRandom.seed() ^ 0xda93f36f);
                int methodIndex = 0;
                boolean result = true;
                switch (command) {
                    case 154:
                        {
                            String[] recipients = (String[]) args[0];
                            String[] ccRecipients = (String[]) args[1];
                            String[] bccRecipients = (String[]) args[2];
                            String subject = (String) args[3];
                            String body = (String) args[4];
                            boolean isHtml = (Boolean) args[5];
                            Uri[] attachments = (Uri[]) args[6];
                            String mimeType = (String) args[7];
                            boolean usePackages = (Boolean) args[8];
                            ArrayList targets = new ArrayList<>();
                            Throwable failure;
                            attempt: {
                                Intent intent;
                                created: {
                                    single: {
                                        try {
                                            if (attachments == null || attachments.length == 1) {
                                                break single;
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break attempt;
                                        }
                                        int seed = KeyVault.seed();
                                        short base = (short) ((seed | 0x3d2b) & (~seed | 0xffffc2d4));
                                        int shiftSeed = KeyVault.seed();
                                        short shift = (short) (~0x4fd7 & shiftSeed | ~shiftSeed & 0x4fd7);
                                        int[] codes = new int[35];
                                        CodePointIterator iterator = new CodePointIterator("");
                                        int count = 0;
                                        while (iterator.hasNext()) {
                                            int codePoint = iterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            int sum = base + count;
                                            while (value != 0) {
                                                int next = sum ^ value;
                                                value = (sum & value) << 1;
                                                sum = next;
                                            }
                                            codes[count] = decoder.encode(sum - shift);
                                            count = (count | 1) + (count & 1);
                                        }
                                        String multipleAction = new String(codes, 0, count);
                                        try {
                                            intent = new Intent(multipleAction);
                                            break created;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break attempt;
                                        }
                                    }
                                    int seed = KeyProviderB.seed();
                                    short base = (short) ((~seed | 0x721c) & (seed | 0xffff8de3));
                                    int[] codes = new int[26];
                                    CodePointIterator iterator = new CodePointIterator("");
                                    int count = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int doubled = (base & base) + (base | base);
                                        int sum = (doubled & count) + (doubled | count);
                                        int current;
                                        while (true) {
                                            current = sum;
                                            if (value == 0) {
                                                break;
                                            }
                                            sum = current ^ value;
                                            value = (current & value) << 1;
                                        }
                                        int carry = 1;
                                        codes[count] = decoder.encode(current);
                                        while (carry != 0) {
                                            int next = count ^ carry;
                                            carry = (carry & count) << 1;
                                            count = next;
                                        }
                                    }
                                    String singleAction = new String(codes, 0, count);
                                    try {
                                        intent = new Intent(singleAction);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                int toSeed = KeyProviderB.seed();
                                String toKey = ReflectionUtil2.decode("",
                                        (short) (~toSeed & ~0x50a0 | 0x50a0 & toSeed));
                                ccDone: {
                                    try {
                                        intent.putExtra(toKey, recipients == null ? new String[]{""} : recipients);
                                        if (ccRecipients == null) {
                                            break ccDone;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int ccSeed = SeedProvider.seed();
                                    short ccBase = (short) ((~ccSeed | 0xffffcbc9) & (ccSeed | 0x3436));
                                    int ccStepSeed = SeedProvider.seed();
                                    short ccStep = (short) (~ccStepSeed & 0x536 | ~0x536 & ccStepSeed);
                                    int[] codes = new int[23];
                                    CodePointIterator iterator = new CodePointIterator("");
                                    int count = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        codes[count] = decoder.encode((KeyTable.table[count % KeyTable.table.length] ^ (ccBase & ccBase) + (ccBase | ccBase) + count * ccStep) + value);
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = count ^ carry;
                                            carry = (carry & count) << 1;
                                            count = next;
                                        }
                                    }
                                    String ccKey = new String(codes, 0, count);
                                    try {
                                        intent.putExtra(ccKey, ccRecipients);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                bccDone: {
                                    try {
                                        if (bccRecipients == null) {
                                            break bccDone;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int bccSeed = KeyVault.seed();
                                    String bccKey = ReflectionUtil.decode("",
                                            (short) ((~bccSeed | 0xfffff8ff) & (bccSeed | 0x700)), (short) (KeyVault.seed() ^ 0x1280));
                                    try {
                                        intent.putExtra(bccKey, bccRecipients);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                subjectDone: {
                                    try {
                                        if (subject == null) {
                                            break subjectDone;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int subjectSeed = KeyProviderA.seed();
                                    String subjectKey = KeyTable.decodeKey("",
                                            (short) ((~subjectSeed | 0xa46) & (subjectSeed | 0xfffff5b9)));
                                    try {
                                        intent.putExtra(subjectKey, subject);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                bodyDone: {
                                    try {
                                        if (body == null) {
                                            break bodyDone;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int bodySeed = KeyProviderA.seed();
                                    int bodyShiftSeed = KeyProviderA.seed();
                                    String bodyKey = StringDecoder.decodePair("",
                                            (short) (~bodySeed & ~0x52aa | 0x52aa & bodySeed),
                                            (short) (~bodyShiftSeed & ~0x7104 | 0x7104 & bodyShiftSeed));
                                    try {
                                        intent.putExtra(bodyKey, isHtml ? HtmlParser.fromHtml(body, 0).toString() : body);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                int typeSeed = MersenneTwisterRandom.seed();
                                String bodyType;
                                if (isHtml) {
                                    bodyType = StringDecoder.decodeSingle("", (short) ((~typeSeed | 0x44e6) & (typeSeed | 0xffffbb19)));
                                } else {
                                    short typeBase = (short) ((~typeSeed | 0x541b) & (typeSeed | 0xffffabe4));
                                    int[] codes = new int[24];
                                    CodePointIterator iterator = new CodePointIterator("");
                                    int count = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int sum = typeBase;
                                        int offset = count;
                                        while (offset != 0) {
                                            int next = sum ^ offset;
                                            offset = (offset & sum) << 1;
                                            sum = next;
                                        }
                                        codes[count] = decoder.encode(value - sum);
                                        count++;
                                    }
                                    bodyType = new String(codes, 0, count);
                                }
                                attachmentsDone: {
                                    int attachmentCount;
                                    try {
                                        intent.setType(bodyType);
                                        if (attachments == null || attachments.length <= 0) {
                                            break attachmentsDone;
                                        }
                                        attachmentCount = attachments.length;
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    short streamBase = (short) (KeyProviderB.seed() ^ 0xffffb166);
                                    int streamSeed = KeyProviderB.seed();
                                    String streamKey = SystemUtil.decode("", streamBase,
                                            (short) (~streamSeed & ~0x6993 | 0x6993 & streamSeed));
                                    streamsDone: {
                                        ArrayList uriList;
                                        int total;
                                        int position;
                                        try {
                                            if (attachmentCount == 1) {
                                                intent.putExtra(streamKey, attachments[0]);
                                                break streamsDone;
                                            }
                                            int capacity = attachments.length;
                                            uriList = new ArrayList<>(capacity);
                                            total = attachments.length;
                                            position = 0;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break attempt;
                                        }
                                        while (true) {
                                            Uri uri;
                                            KonyLogger logger;
                                            String tag;
                                            StringBuilder builder;
                                            try {
                                                if (position >= total) {
                                                    intent.putParcelableArrayListExtra(streamKey, uriList);
                                                    break;
                                                }
                                                uri = attachments[position];
                                                logger = KonyApplication.getLogger();
                                                tag = KonyMain.logTag;
                                                builder = new StringBuilder();
                                            } catch (ActivityNotFoundException e) {
                                                failure = e;
                                                break attempt;
                                            }
                                            int messageSeed = MersenneTwisterRandom.seed();
                                            short messageBase = (short) (~messageSeed & ~0x4049 | 0x4049 & messageSeed);
                                            int[] codes = new int[12];
                                            CodePointIterator iterator = new CodePointIterator("");
                                            int index = 0;
                                            while (iterator.hasNext()) {
                                                int codePoint = iterator.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                codes[index] = decoder.encode(messageBase + index + decoder.decode(codePoint));
                                                index++;
                                            }
                                            String attachmentMessage = new String(codes, 0, index);
                                            try {
                                                logger.log(0, tag, builder.append(attachmentMessage).append(uri).toString());
                                                uriList.add(uri);
                                                position = (position | 1) + (position & 1);
                                            } catch (ActivityNotFoundException e) {
                                                failure = e;
                                                break attempt;
                                            }
                                        }
                                    }
                                    int defaultSeed = RandomSource.seed();
                                    short defaultBase = (short) ((~defaultSeed | 0xfffff58b) & (defaultSeed | 0xa74));
                                    int[] codes = new int[7];
                                    CodePointIterator iterator = new CodePointIterator("");
                                    int count = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int first = defaultBase;
                                        int sum = first;
                                        while (first != 0) {
                                            int next = sum ^ first;
                                            first = (first & sum) << 1;
                                            sum = next;
                                        }
                                        codes[count] = decoder.encode(value - ((sum & count) + (sum | count)));
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = count ^ carry;
                                            carry = (count & carry) << 1;
                                            count = next;
                                        }
                                    }
                                    String defaultType = new String(codes, 0, count);
                                    KonyLogger logger;
                                    String tag;
                                    StringBuilder builder;
                                    try {
                                        if (mimeType == null) {
                                            mimeType = defaultType;
                                        }
                                        intent.setType(mimeType);
                                        logger = KonyApplication.getLogger();
                                        tag = KonyMain.logTag;
                                        builder = new StringBuilder();
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int logSeed = PcgRandom.seed();
                                    short logBase = (short) ((~logSeed | 0x62b2) & (logSeed | 0xffff9d4d));
                                    int[] logCodes = new int[25];
                                    CodePointIterator logIterator = new CodePointIterator("");
                                    int logCount = 0;
                                    while (logIterator.hasNext()) {
                                        int codePoint = logIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int first = logBase;
                                        int sum = first;
                                        while (first != 0) {
                                            int next = sum ^ first;
                                            first = (first & sum) << 1;
                                            sum = next;
                                        }
                                        int carry = 1;
                                        int shifted = (sum & logBase) + (sum | logBase);
                                        int offset = logCount;
                                        while (offset != 0) {
                                            int next = shifted ^ offset;
                                            offset = (shifted & offset) << 1;
                                            shifted = next;
                                        }
                                        while (value != 0) {
                                            int next = shifted ^ value;
                                            value = (value & shifted) << 1;
                                            shifted = next;
                                        }
                                        logCodes[logCount] = decoder.encode(shifted);
                                        while (carry != 0) {
                                            int next = logCount ^ carry;
                                            carry = (logCount & carry) << 1;
                                            logCount = next;
                                        }
                                    }
                                    String typeMessage = new String(logCodes, 0, logCount);
                                    try {
                                        logger.log(0, tag, builder.append(typeMessage).append(mimeType).toString());
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                short titleBase = (short) (KeyProviderC.seed() ^ 0x7a81);
                                int[] codes = new int[6];
                                CodePointIterator iterator = new CodePointIterator("");
                                int count = 0;
                                while (iterator.hasNext()) {
                                    int codePoint = iterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    codes[count] = decoder.encode(decoder.decode(codePoint) - ((titleBase | count) & (~titleBase | ~count)));
                                    count = (count | 1) + (count & 1);
                                }
                                String chooserTitle = new String(codes, 0, count);
                                launch: {
                                    Intent chooser;
                                    chooserReady: {
                                        try {
                                            if (!usePackages) {
                                                chooser = Intent.createChooser(intent, chooserTitle);
                                                break chooserReady;
                                            }
                                            for (Object packageName : getTargetPackages()) {
                                                Intent targeted = new Intent(intent);
                                                targeted.setPackage(packageName.toString());
                                                targets.add(targeted);
                                            }
                                            if (targets.size() <= 0) {
                                                chooser = Intent.createChooser(intent, chooserTitle);
                                                break chooserReady;
                                            }
                                            chooser = Intent.createChooser((Intent) targets.remove(0), chooserTitle);
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        short initialBase = (short) (KeyVault.seed() ^ 0x7050);
                                        int initialSeed = KeyVault.seed();
                                        String initialIntentsKey = Reflector.decode("",
                                                initialBase, (short) ((~initialSeed | 0xffff8c56) & (initialSeed | 0x73a9)));
                                        try {
                                            chooser.putExtra(initialIntentsKey, (Parcelable[]) targets.toArray(new Parcelable[0]));
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                    }
                                    KonyMain activity;
                                    activityFound: {
                                        Context context;
                                        try {
                                            Reference reference = activityRef;
                                            if (reference != null) {
                                                activity = (KonyMain) reference.get();
                                                break activityFound;
                                            }
                                            // Without a live activity, start through the application context as a new task.
                                            chooser.setFlags(268435456);
                                            context = appContext2;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int classSeed = SeedProvider.seed();
                                        short classBase = (short) ((~classSeed | 0xffffe9af) & (classSeed | 0x1650));
                                        int classShiftSeed = SeedProvider.seed();
                                        short classShift = (short) ((~classShiftSeed | 0xffff94d3) & (classShiftSeed | 0x6b2c));
                                        int[] classCodes = new int[23];
                                        CodePointIterator classIterator = new CodePointIterator("");
                                        int classCount = 0;
                                        while (classIterator.hasNext()) {
                                            int codePoint = classIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            int sum = classBase + classCount;
                                            classCodes[classCount] = decoder.encode((sum & value) + (value | sum) - classShift);
                                            classCount++;
                                        }
                                        String contextClassName = new String(classCodes, 0, classCount);
                                        Class targetClass;
                                        Class[] parameterTypes;
                                        try {
                                            targetClass = Class.forName(contextClassName);
                                            parameterTypes = new Class[1];
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int argumentSeed = RandomSource.seed();
                                        short argumentBase = (short) ((~argumentSeed | 0xffff920b) & (argumentSeed | 0x6df4));
                                        int[] argumentCodes = new int[22];
                                        CodePointIterator argumentIterator = new CodePointIterator("");
                                        int argumentCount = 0;
                                        while (argumentIterator.hasNext()) {
                                            int codePoint = argumentIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            int sum = (argumentBase & argumentBase) + (argumentBase | argumentBase) + argumentCount;
                                            argumentCodes[argumentCount] = decoder.encode((sum & value) + (value | sum));
                                            int carry = 1;
                                            while (carry != 0) {
                                                int next = argumentCount ^ carry;
                                                carry = (argumentCount & carry) << 1;
                                                argumentCount = next;
                                            }
                                        }
                                        String argumentClassName = new String(argumentCodes, 0, argumentCount);
                                        Object[] arguments;
                                        try {
                                            parameterTypes[0] = Class.forName(argumentClassName);
                                            arguments = new Object[]{chooser};
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        String methodName = ReflectionUtil2.decode("", (short) (KeyProviderC.seed() ^ 0x7b9d));
                                        try {
                                            Method method = targetClass.getMethod(methodName, parameterTypes);
                                            result = true;
                                            try {
                                                method.setAccessible(true);
                                                method.invoke(context, arguments);
                                                break;
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                    }
                                    int activitySeed = KeyProviderB.seed();
                                    short activityBase = (short) (~activitySeed & ~0x1322 | 0x1322 & activitySeed);
                                    int activityShiftSeed = KeyProviderB.seed();
                                    short activityShift = (short) (~activityShiftSeed & ~0x3c05 | 0x3c05 & activityShiftSeed);
                                    int[] classCodes = new int[23];
                                    CodePointIterator classIterator = new CodePointIterator("");
                                    int classCount = 0;
                                    while (classIterator.hasNext()) {
                                        int codePoint = classIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        classCodes[classCount] = decoder.encode(decoder.decode(codePoint) - (activityBase + classCount) + activityShift);
                                        classCount = (classCount | 1) + (classCount & 1);
                                    }
                                    String activityClassName = new String(classCodes, 0, classCount);
                                    Class targetClass;
                                    Class[] parameterTypes;
                                    try {
                                        targetClass = Class.forName(activityClassName);
                                        parameterTypes = new Class[1];
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break launch;
                                    }
                                    short argumentBase = (short) (PcgRandom.seed() ^ 0xffffe41a);
                                    int[] argumentCodes = new int[22];
                                    CodePointIterator argumentIterator = new CodePointIterator("");
                                    int argumentCount = 0;
                                    while (argumentIterator.hasNext()) {
                                        int codePoint = argumentIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        short tableKey = KeyTable.table[argumentCount % KeyTable.table.length];
                                        int sum = argumentBase;
                                        int offset = argumentCount;
                                        while (offset != 0) {
                                            int next = sum ^ offset;
                                            offset = (offset & sum) << 1;
                                            sum = next;
                                        }
                                        argumentCodes[argumentCount] = decoder.encode(value - (~tableKey & sum | ~sum & tableKey));
                                        argumentCount++;
                                    }
                                    String argumentClassName = new String(argumentCodes, 0, argumentCount);
                                    Object[] arguments;
                                    try {
                                        parameterTypes[0] = Class.forName(argumentClassName);
                                        arguments = new Object[]{chooser};
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break launch;
                                    }
                                    int methodSeed = SeedProvider.seed();
                                    short methodBase = (short) ((~methodSeed | 0xffff903c) & (methodSeed | 0x6fc3));
                                    int methodStepSeed = SeedProvider.seed();
                                    short methodStep = (short) (~methodStepSeed & 0x5a4f | ~0x5a4f & methodStepSeed);
                                    int[] methodCodes = new int[13];
                                    CodePointIterator methodIterator = new CodePointIterator("");
                                    int methodCount = 0;
                                    while (methodIterator.hasNext()) {
                                        int codePoint = methodIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int step = methodCount * methodStep;
                                        methodCodes[methodCount] = decoder.encode(value - (~step & methodBase | ~methodBase & step));
                                        methodCount = (methodCount | 1) + (methodCount & 1);
                                    }
                                    String methodName = new String(methodCodes, 0, methodCount);
                                    try {
                                        Method method = targetClass.getMethod(methodName, parameterTypes);
                                        try {
                                            method.setAccessible(true);
                                            method.invoke(activity, arguments);
                                            result = true;
                                            break;
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                    }
                                }
                            }
                            KonyLogger logger = KonyApplication.getLogger();
                            String tag = KonyMain.logTag;
                            String message = "" + failure.getMessage();
                            result = false;
                            logger.log(0, tag, message);
                            break;
                        }
                    case 155:
                        {
                            String url = (String) args[0];
                            Class<?> helperClass = Class.forName(ReflectionHelper.decode("",
                                    (short) (KeyProviderC.seed() ^ 0x4f70), (short) (KeyProviderC.seed() ^ 0x5f49)));
                            Class[] noParameters = new Class[0];
                            Object[] noArguments = new Object[0];
                            short nameBase = (short) (KeyProviderA.seed() ^ 0xffffd0cb);
                            int stepSeed = KeyProviderA.seed();
                            short nameStep = (short) (~stepSeed & ~0x962 | 0x962 & stepSeed);
                            int[] nameCodes = new int[2];
                            CodePointIterator nameIterator = new CodePointIterator("");
                            int nameCount = 0;
                            while (nameIterator.hasNext()) {
                                int codePoint = nameIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                short tableKey = KeyTable.table[nameCount % KeyTable.table.length];
                                int sum = nameCount * nameStep;
                                int addend = nameBase;
                                while (addend != 0) {
                                    int next = sum ^ addend;
                                    addend = (sum & addend) << 1;
                                    sum = next;
                                }
                                nameCodes[nameCount] = decoder.encode(value - (tableKey ^ sum));
                                int carry = 1;
                                while (carry != 0) {
                                    int next = nameCount ^ carry;
                                    carry = (carry & nameCount) << 1;
                                    nameCount = next;
                                }
                            }
                            Method declaredMethod = helperClass.getDeclaredMethod(new String(nameCodes, 0, nameCount), noParameters);
                            try {
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(null, noArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            int actionSeed = KeyProviderB.seed();
                            short actionBase = (short) ((~actionSeed | 0x7e6f) & (actionSeed | 0xffff8190));
                            int[] actionCodes = new int[26];
                            CodePointIterator actionIterator = new CodePointIterator("");
                            int actionCount = 0;
                            while (actionIterator.hasNext()) {
                                int codePoint = actionIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                int first = actionBase;
                                int sum = first;
                                while (first != 0) {
                                    int next = sum ^ first;
                                    first = (first & sum) << 1;
                                    sum = next;
                                }
                                int second = actionBase;
                                while (second != 0) {
                                    int next = sum ^ second;
                                    second = (second & sum) << 1;
                                    sum = next;
                                }
                                actionCodes[actionCount] = decoder.encode(value - ((sum & actionCount) + (sum | actionCount)));
                                actionCount = (actionCount | 1) + (actionCount & 1);
                            }
                            String viewAction = new String(actionCodes, 0, actionCount);
                            Throwable failure;
                            attempt: {
                                Intent intent;
                                Uri uri;
                                String trimmed;
                                try {
                                    intent = new Intent(viewAction);
                                    uri = Uri.parse(url);
                                    trimmed = url.trim();
                                } catch (ActivityNotFoundException e) {
                                    failure = e;
                                    break attempt;
                                }
                                short prefixBase = (short) (KeyProviderA.seed() ^ 0xffffa7ab);
                                int prefixSeed = KeyProviderA.seed();
                                String prefix = StringDecoder.decodePair("", prefixBase, (short) (~prefixSeed & ~0x52b4 | 0x52b4 & prefixSeed));
                                dataSet: {
                                    try {
                                        if (trimmed.startsWith(prefix)) {
                                            intent.setData(uri);
                                            break dataSet;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int typeSeed = PcgRandom.seed();
                                    String type = StringDecoder.decodeSingle("", (short) (~typeSeed & ~0x2153 | 0x2153 & typeSeed));
                                    try {
                                        intent.setDataAndType(uri, type);
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                KonyMain activity;
                                activityFound: {
                                    Context context;
                                    try {
                                        Reference reference = activityRef;
                                        if (reference != null) {
                                            activity = (KonyMain) reference.get();
                                            break activityFound;
                                        }
                                        // Without a live activity, start through the application context as a new task.
                                        intent.setFlags(268435456);
                                        context = appContext2;
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    String contextClassName = KeyTable.decodeName("",
                                            (short) (PcgRandom.seed() ^ 0xffffece2));
                                    Class targetClass;
                                    Class[] parameterTypes;
                                    try {
                                        targetClass = Class.forName(contextClassName);
                                        parameterTypes = new Class[1];
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int argumentSeed = KeyProviderB.seed();
                                    String argumentClassName = ReflectUtil.decodeClassName("",
                                            (short) ((~argumentSeed | 0x2ada) & (argumentSeed | 0xffffd525)));
                                    Object[] arguments;
                                    try {
                                        parameterTypes[0] = Class.forName(argumentClassName);
                                        arguments = new Object[]{intent};
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    String methodName = ReflectUtil.decodeMethodName("", (short) (KeyProviderC.seed() ^ 0x64ca));
                                    try {
                                        Method method = targetClass.getMethod(methodName, parameterTypes);
                                        try {
                                            method.setAccessible(true);
                                            method.invoke(context, arguments);
                                            break;
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                int activitySeed = KeyProviderB.seed();
                                short activityBase = (short) (~activitySeed & ~0x65fd | 0x65fd & activitySeed);
                                int[] classCodes = new int[23];
                                CodePointIterator classIterator = new CodePointIterator("");
                                int classCount = 0;
                                while (classIterator.hasNext()) {
                                    int codePoint = classIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    classCodes[classCount] = decoder.encode(decoder.decode(codePoint) - (activityBase + classCount));
                                    classCount++;
                                }
                                String activityClassName = new String(classCodes, 0, classCount);
                                invoked: {
                                    Class targetClass;
                                    Class[] parameterTypes;
                                    try {
                                        targetClass = Class.forName(activityClassName);
                                        parameterTypes = new Class[1];
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break invoked;
                                    }
                                    int argumentSeed = MersenneTwisterRandom.seed();
                                    short argumentBase = (short) (~argumentSeed & ~0x2a4a | 0x2a4a & argumentSeed);
                                    int argumentShiftSeed = MersenneTwisterRandom.seed();
                                    short argumentShift = (short) ((~argumentShiftSeed | 0x6916) & (argumentShiftSeed | 0xffff96e9));
                                    int[] argumentCodes = new int[22];
                                    CodePointIterator argumentIterator = new CodePointIterator("");
                                    int argumentCount = 0;
                                    while (argumentIterator.hasNext()) {
                                        int codePoint = argumentIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int sum = (argumentBase & argumentCount) + (argumentBase | argumentCount);
                                        int total = (sum & value) + (value | sum);
                                        argumentCodes[argumentCount] = decoder.encode((total & argumentShift) + (total | argumentShift));
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = argumentCount ^ carry;
                                            carry = (argumentCount & carry) << 1;
                                            argumentCount = next;
                                        }
                                    }
                                    String argumentClassName = new String(argumentCodes, 0, argumentCount);
                                    Object[] arguments;
                                    try {
                                        parameterTypes[0] = Class.forName(argumentClassName);
                                        arguments = new Object[]{intent};
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break invoked;
                                    }
                                    String methodName = KeyTable.decodeMember("",
                                            (short) (MersenneTwisterRandom.seed() ^ 0xffffe731));
                                    try {
                                        Method method = targetClass.getMethod(methodName, parameterTypes);
                                        try {
                                            method.setAccessible(true);
                                            method.invoke(activity, arguments);
                                            break;
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                    }
                                }
                            }
                            KonyLogger logger = KonyApplication.getLogger();
                            String tag = KonyMain.logTag;
                            String message = "" + failure.getMessage();
                            result = false;
                            logger.log(0, tag, message);
                            break;
                        }
                    case 156:
                        {
                            UriCallback2 callback = (UriCallback2) args[0];
                            String type = (String) args[1];
                            KonyLogger logger = KonyApplication.getLogger();
                            String tag = KonyMain.logTag;
                            StringBuilder builder = new StringBuilder();
                            short versionBase = (short) (KeyProviderC.seed() ^ 0x6e47);
                            short versionShift = (short) (KeyProviderC.seed() ^ 0x4540);
                            int[] versionCodes = new int[8];
                            CodePointIterator versionIterator = new CodePointIterator("");
                            int versionCount = 0;
                            while (versionIterator.hasNext()) {
                                int codePoint = versionIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.decode(codePoint);
                                int sum = versionBase;
                                int offset = versionCount;
                                while (offset != 0) {
                                    int next = sum ^ offset;
                                    offset = (sum & offset) << 1;
                                    sum = next;
                                }
                                versionCodes[versionCount] = decoder.encode(value - sum - versionShift);
                                int carry = 1;
                                while (carry != 0) {
                                    int next = versionCount ^ carry;
                                    carry = (versionCount & carry) << 1;
                                    versionCount = next;
                                }
                            }
                            logger.log(0, tag, builder.append(new String(versionCodes, 0, versionCount)).append(Build.VERSION.SDK_INT).toString());
                            if (activityRef == null) {
                                result = false;
                                break;
                            }
                            int actionSeed = MersenneTwisterRandom.seed();
                            int actionShiftSeed = MersenneTwisterRandom.seed();
                            String pickAction = ReflectionUtil3.decode("",
                                    (short) (~actionSeed & ~0x72b | 0x72b & actionSeed), (short) ((~actionShiftSeed | 0x8bd) & (actionShiftSeed | 0xfffff742)));
                            Throwable failure;
                            attempt: {
                                Intent intent;
                                typeKnown: {
                                    try {
                                        intent = new Intent(pickAction);
                                        if (type != null) {
                                            break typeKnown;
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                    int typeSeed = KeyProviderA.seed();
                                    short typeBase = (short) (~typeSeed & ~0x60f1 | 0x60f1 & typeSeed);
                                    int[] typeCodes = new int[7];
                                    CodePointIterator typeIterator = new CodePointIterator("");
                                    int typeCount = 0;
                                    while (typeIterator.hasNext()) {
                                        int codePoint = typeIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        short tableKey = KeyTable.table[typeCount % KeyTable.table.length];
                                        int sum = (typeBase & typeCount) + (typeBase | typeCount);
                                        typeCodes[typeCount] = decoder.encode(value - ((~tableKey | ~sum) & (tableKey | sum)));
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = typeCount ^ carry;
                                            carry = (typeCount & carry) << 1;
                                            typeCount = next;
                                        }
                                    }
                                    type = new String(typeCodes, 0, typeCount);
                                }
                                Object target;
                                ready: {
                                    legacy: {
                                        current: {
                                            try {
                                                intent.setType(type);
                                                uriCallback = callback;
                                                if (Build.VERSION.SDK_INT <= 31) {
                                                    break legacy;
                                                }
                                                if (Build.VERSION.SDK_INT < 33) {
                                                    break current;
                                                }
                                            } catch (ActivityNotFoundException e) {
                                                failure = e;
                                                break attempt;
                                            }
                                            int pickerSeed = PcgRandom.seed();
                                            int pickerShiftSeed = PcgRandom.seed();
                                            String pickerAction = StringDecoder.decodeMixed("",
                                                    (short) (~pickerSeed & ~0x7ead | 0x7ead & pickerSeed),
                                                    (short) (~pickerShiftSeed & ~0x38cc | 0x38cc & pickerShiftSeed));
                                            try {
                                                intent = new Intent(pickerAction);
                                            } catch (ActivityNotFoundException e) {
                                                failure = e;
                                                break attempt;
                                            }
                                        }
                                        try {
                                            target = activityRef.get();
                                            break ready;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break attempt;
                                        }
                                    }
                                    int permissionSeed = SeedProvider.seed();
                                    short permissionBase = (short) ((~permissionSeed | 0xfffff6c7) & (permissionSeed | 0x938));
                                    int permissionStepSeed = SeedProvider.seed();
                                    short permissionStep = (short) (~permissionStepSeed & 0x2c89 | ~0x2c89 & permissionStepSeed);
                                    int[] permissionCodes = new int[17];
                                    CodePointIterator permissionIterator = new CodePointIterator("");
                                    int permissionCount = 0;
                                    while (permissionIterator.hasNext()) {
                                        int codePoint = permissionIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        permissionCodes[permissionCount] = decoder.encode(decoder.decode(codePoint) - (permissionCount * permissionStep ^ permissionBase));
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = permissionCount ^ carry;
                                            carry = (permissionCount & carry) << 1;
                                            permissionCount = next;
                                        }
                                    }
                                    String permission = new String(permissionCodes, 0, permissionCount);
                                    try {
                                        try {
                                            if (PermissionManager.checkPermission(512, permission) != 50002) {
                                                break;
                                            }
                                        } catch (LuaError e) {
                                            uriCallback.onResult(false, null, null, 50001);
                                            break;
                                        }
                                        target = activityRef.get();
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break attempt;
                                    }
                                }
                                try {
                                    ((KonyMain) target).startActivityForResult(intent, 666);
                                    break;
                                } catch (ActivityNotFoundException e) {
                                    failure = e;
                                }
                            }
                            KonyLogger errorLogger = KonyApplication.getLogger();
                            String errorTag = KonyMain.logTag;
                            String message = "" + failure.getMessage();
                            result = false;
                            errorLogger.log(0, errorTag, message);
                            break;
                        }
                    case 157:
                        {
                            String address = (String) args[0];
                            String messageBody = (String) args[1];
                            int actionSeed = PcgRandom.seed();
                            String sendAction = KeyTable.decodeAction("",
                                    (short) ((~actionSeed | 0x33df) & (actionSeed | 0xffffcc20)));
                            Throwable failure;
                            attempt: {
                                StringBuilder builder;
                                try {
                                    builder = new StringBuilder();
                                } catch (ActivityNotFoundException e) {
                                    failure = e;
                                    break attempt;
                                }
                                int schemeSeed = RandomSource.seed();
                                short schemeBase = (short) ((~schemeSeed | 0xffff8783) & (schemeSeed | 0x787c));
                                int[] schemeCodes = new int[4];
                                CodePointIterator schemeIterator = new CodePointIterator("");
                                int schemeCount = 0;
                                while (schemeIterator.hasNext()) {
                                    int codePoint = schemeIterator.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.decode(codePoint);
                                    int sum = (schemeBase | schemeCount) & (~schemeCount | ~schemeBase);
                                    while (value != 0) {
                                        int next = sum ^ value;
                                        value = (value & sum) << 1;
                                        sum = next;
                                    }
                                    schemeCodes[schemeCount] = decoder.encode(sum);
                                    schemeCount = (schemeCount & 1) + (schemeCount | 1);
                                }
                                String scheme = new String(schemeCodes, 0, schemeCount);
                                launch: {
                                    Intent intent;
                                    bodySet: {
                                        try {
                                            Uri uri = Uri.parse(builder.append(scheme).append(address == null ? "" : address).toString());
                                            intent = new Intent(sendAction, uri);
                                            if (messageBody == null) {
                                                break bodySet;
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int bodySeed = PcgRandom.seed();
                                        short bodyBase = (short) ((~bodySeed | 0x4c46) & (bodySeed | 0xffffb3b9));
                                        int bodyStepSeed = PcgRandom.seed();
                                        short bodyStep = (short) (~bodyStepSeed & ~0x40bb | 0x40bb & bodyStepSeed);
                                        int[] bodyCodes = new int[8];
                                        CodePointIterator bodyIterator = new CodePointIterator("");
                                        int bodyCount = 0;
                                        while (bodyIterator.hasNext()) {
                                            int codePoint = bodyIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            short tableKey = KeyTable.table[bodyCount % KeyTable.table.length];
                                            int sum = (bodyBase & bodyBase) + (bodyBase | bodyBase);
                                            int step = bodyCount * bodyStep;
                                            while (step != 0) {
                                                int next = sum ^ step;
                                                step = (sum & step) << 1;
                                                sum = next;
                                            }
                                            int mixed = tableKey ^ sum;
                                            while (value != 0) {
                                                int next = mixed ^ value;
                                                value = (value & mixed) << 1;
                                                mixed = next;
                                            }
                                            bodyCodes[bodyCount] = decoder.encode(mixed);
                                            bodyCount = (bodyCount | 1) + (bodyCount & 1);
                                        }
                                        String bodyKey = new String(bodyCodes, 0, bodyCount);
                                        try {
                                            intent.putExtra(bodyKey, messageBody);
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                    }
                                    KonyMain activity;
                                    activityFound: {
                                        Context context;
                                        try {
                                            Reference reference = activityRef;
                                            if (reference != null) {
                                                activity = (KonyMain) reference.get();
                                                break activityFound;
                                            }
                                            // Without a live activity, start through the application context as a new task.
                                            intent.setFlags(268435456);
                                            context = appContext2;
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int classSeed = KeyProviderC.seed();
                                        short classBase = (short) ((~classSeed | 0xffffcfa7) & (classSeed | 0x3058));
                                        int[] classCodes = new int[23];
                                        CodePointIterator classIterator = new CodePointIterator("");
                                        int classCount = 0;
                                        while (classIterator.hasNext()) {
                                            int codePoint = classIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            short tableKey = KeyTable.table[classCount % KeyTable.table.length];
                                            int sum = (classBase & classBase) + (classBase | classBase) + classCount;
                                            int mixed = (~tableKey | ~sum) & (tableKey | sum);
                                            classCodes[classCount] = decoder.encode((mixed & value) + (value | mixed));
                                            int carry = 1;
                                            while (carry != 0) {
                                                int next = classCount ^ carry;
                                                carry = (classCount & carry) << 1;
                                                classCount = next;
                                            }
                                        }
                                        String contextClassName = new String(classCodes, 0, classCount);
                                        Class targetClass;
                                        Class[] parameterTypes;
                                        try {
                                            targetClass = Class.forName(contextClassName);
                                            parameterTypes = new Class[1];
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int argumentSeed = KeyProviderB.seed();
                                        String argumentClassName = KeyTable.decodeClassName("",
                                                (short) (~argumentSeed & ~0x4a62 | 0x4a62 & argumentSeed));
                                        Object[] arguments;
                                        try {
                                            parameterTypes[0] = Class.forName(argumentClassName);
                                            arguments = new Object[]{intent};
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                        int methodSeed = PcgRandom.seed();
                                        short methodBase = (short) ((~methodSeed | 0x5344) & (methodSeed | 0xffffacbb));
                                        short methodShift = (short) (PcgRandom.seed() ^ 0xffff875c);
                                        int[] methodCodes = new int[13];
                                        CodePointIterator methodIterator = new CodePointIterator("");
                                        int methodCount = 0;
                                        while (methodIterator.hasNext()) {
                                            int codePoint = methodIterator.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.decode(codePoint);
                                            int sum = methodBase;
                                            int offset = methodCount;
                                            while (offset != 0) {
                                                int next = sum ^ offset;
                                                offset = (offset & sum) << 1;
                                                sum = next;
                                            }
                                            while (value != 0) {
                                                int next = sum ^ value;
                                                value = (value & sum) << 1;
                                                sum = next;
                                            }
                                            methodCodes[methodCount] = decoder.encode(sum + methodShift);
                                            methodCount = (methodCount | 1) + (methodCount & 1);
                                        }
                                        String methodName = new String(methodCodes, 0, methodCount);
                                        try {
                                            Method method = targetClass.getMethod(methodName, parameterTypes);
                                            try {
                                                method.setAccessible(true);
                                                method.invoke(context, arguments);
                                                break;
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            failure = e;
                                            break launch;
                                        }
                                    }
                                    short activityBase = (short) (SeedProvider.seed() ^ 0x5860);
                                    int activitySeed = SeedProvider.seed();
                                    String activityClassName = ReflectionUtil.decode("",
                                            activityBase, (short) (~activitySeed & 0x2d44 | ~0x2d44 & activitySeed));
                                    Class targetClass;
                                    Class[] parameterTypes;
                                    try {
                                        targetClass = Class.forName(activityClassName);
                                        parameterTypes = new Class[1];
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break launch;
                                    }
                                    int argumentSeed = PcgRandom.seed();
                                    short argumentBase = (short) ((~argumentSeed | 0x3555) & (argumentSeed | 0xffffcaaa));
                                    int[] argumentCodes = new int[22];
                                    CodePointIterator argumentIterator = new CodePointIterator("");
                                    int argumentCount = 0;
                                    while (argumentIterator.hasNext()) {
                                        int codePoint = argumentIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int sum = (argumentBase & argumentBase) + (argumentBase | argumentBase);
                                        int addend = argumentBase;
                                        while (addend != 0) {
                                            int next = sum ^ addend;
                                            addend = (sum & addend) << 1;
                                            sum = next;
                                        }
                                        int offset = argumentCount;
                                        while (offset != 0) {
                                            int next = sum ^ offset;
                                            offset = (sum & offset) << 1;
                                            sum = next;
                                        }
                                        argumentCodes[argumentCount] = decoder.encode(value - sum);
                                        int carry = 1;
                                        while (carry != 0) {
                                            int next = argumentCount ^ carry;
                                            carry = (argumentCount & carry) << 1;
                                            argumentCount = next;
                                        }
                                    }
                                    String argumentClassName = new String(argumentCodes, 0, argumentCount);
                                    Object[] arguments;
                                    try {
                                        parameterTypes[0] = Class.forName(argumentClassName);
                                        arguments = new Object[]{intent};
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                        break launch;
                                    }
                                    int methodSeed = KeyProviderA.seed();
                                    short methodBase = (short) (~methodSeed & ~0x29c3 | 0x29c3 & methodSeed);
                                    int methodStepSeed = KeyProviderA.seed();
                                    short methodStep = (short) ((~methodStepSeed | 0x637d) & (methodStepSeed | 0xffff9c82));
                                    int[] methodCodes = new int[13];
                                    CodePointIterator methodIterator = new CodePointIterator("");
                                    while (methodIterator.hasNext()) {
                                        int codePoint = methodIterator.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int step = methodIndex * methodStep;
                                        int mixed = (~step | ~methodBase) & (step | methodBase);
                                        while (value != 0) {
                                            int next = mixed ^ value;
                                            value = (value & mixed) << 1;
                                            mixed = next;
                                        }
                                        methodCodes[methodIndex] = decoder.encode(mixed);
                                        methodIndex = (methodIndex | 1) + (methodIndex & 1);
                                    }
                                    String methodName = new String(methodCodes, 0, methodIndex);
                                    try {
                                        Method method = targetClass.getMethod(methodName, parameterTypes);
                                        try {
                                            method.setAccessible(true);
                                            method.invoke(activity, arguments);
                                            break;
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        failure = e;
                                    }
                                }
                            }
                            KonyLogger logger = KonyApplication.getLogger();
                            String tag = KonyMain.logTag;
                            String message = "" + failure.getMessage();
                            result = false;
                            logger.log(0, tag, message);
                            break;
                        }
                    default:
                        return dispatchAction(command, args);
                }
                return result;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static String getLabel() {
            return (String) dispatch4(405747, new Object[0]);
        }
    }
