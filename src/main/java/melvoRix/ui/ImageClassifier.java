/*
 * Wraps a TensorFlow Lite Interpreter for image classification that is driven from a script
 * runtime. The constructor parses a configuration Hashtable, then initialize starts a
 * HandlerThread, maps the model file, reads the label lines and builds the interpreter with
 * optional GPU or NNAPI settings. Frames arrive through runInferenceAsync (raw YUV bytes) or
 * processRawBytes (a RawBytes holder). Each sets inferenceInProgress and hands a Runnable to the
 * background handler through a method found by reflection; a frame that arrives while the flag is
 * set is dropped. On the worker, the frame is turned into a Bitmap scaled to inputWidth x
 * inputHeight and recognizeImage fills imgData through the subclass's putPixel, runs the
 * subclass's runInference and ranks the per-label confidences. The top results go back in a
 * Message whose obj is the onSuccess Function, and releaseResource, also run from finalize, closes
 * the interpreter, stops the thread and disposes the persistent handle.
 */
package melvoRix.ui;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Vector;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.gpu.GpuDelegate;

/**
 * Abstract base class. Subclasses decide the tensor layout through getBytesPerChannel and
 * putPixel, run the model in runInference and report per-label scores through getConfidence. This
 * class owns model and label loading, the worker thread, the ranking of results and the callback
 * messages.
 */
public abstract class ImageClassifier extends KonyJSObject {
    private static final String LOG_TAG = "KonyImageClassifier";
    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_ASSET_1 = 1;
    /**
     * Value of modelPathSource or labelPathSource that makes the loaders read from a file path.
     * SOURCE_ASSETS (2) makes them read from app resources instead.
     */
    private static final int SOURCE_FILE_PATH_FLAG = 3;
    /**
     * Message.what value set on every callback message built by raiseOnFailureCallback and
     * raiseOnSuccessCallback.
     */
    private static final int MESSAGE_WHAT_7 = 7;
    /**
     * Configuration keys read by parseConfigHashtable. modelPath, labelPath, onSuccess and
     * onFailure are required; the other keys keep their field defaults when they are absent.
     */
    public static final String KEY_MODEL_TYPE = "modelType";
    private static final String KEY_MODEL_PATH = "modelPath";
    private static final String KEY_MODEL_PATH_SOURCE = "modelPathSource";
    private static final String KEY_LABEL_PATH = "labelPath";
    private static final String KEY_LABEL_PATH_SOURCE = "labelPathSource";
    private static final String KEY_MODEL_INPUT_SIZE = "modelInputSize";
    private static final String KEY_ON_SUCCESS = "onSuccess";
    private static final String KEY_ON_FAILURE = "onFailure";
    private static final String KEY_DEVICE = "device";
    private static final String KEY_NUM_OF_THREADS = "numOfThreads";
    private static final int MODEL_SOURCE_ASSET_OR_PATH = 1;
    /**
     * Default for both path sources, so a config that omits modelPathSource or labelPathSource
     * loads from app resources.
     */
    private static final int SOURCE_ASSETS = 2;
    private static final int SOURCE_FILE_PATH_3 = 3;
    /**
     * Error code passed to onFailure when processRawBytes receives a null RawBytes.
     */
    private static final int MESSAGE_CODE_8 = 8;
    private static final int MESSAGE_CODE_4 = 4;
    private static final int DEVICE_CPU_FLAG_3 = 3;
    /**
     * Device values that initialize acts on: 5 adds a GpuDelegate and 6 enables NNAPI. Any other
     * value, including the default 4, adds nothing to the interpreter options.
     */
    private static final int DEVICE_GPU = 5;
    private static final int DEVICE_NNAPI = 6;
    /**
     * Error code passed to onFailure when no background handler exists at submit time.
     */
    private static final int ERROR_CODE_9 = 9;
    private static final int ERROR_CODE_10 = 10;

    /**
     * An instance of the driver class to run model inference with Tensorflow Lite.
     */
    protected Interpreter interpreter;

    /**
     * Worker thread and its Handler. Both are created in initialize and nulled by releaseResource
     * under lock; each submit method checks the handler before handing off work.
     */
    protected HandlerThread backgroundThread;
    protected Handler backgroundHandler;
    /**
     * Scratch buffer of inputWidth*inputHeight ARGB ints. It is sized once in initialize, after
     * parseConfigHashtable has set the input size.
     */
    private int[] pixelValues = null;
    /**
     * Collects the device and thread settings in initialize before the Interpreter is built from
     * them.
     */
    private final Interpreter.Options interpreterOptions = new Interpreter.Options();
    /**
     * Kept so that closeInterpreter can close the delegate after the interpreter.
     */
    private GpuDelegate gpuDelegate = null;

    /**
     * Read-only mapping of the model, held while the interpreter exists and dropped in
     * closeInterpreter.
     */
    private MappedByteBuffer modelBuffer;
    /**
     * One entry per line of the label file. Its size sets how many confidences recognizeImage
     * reads.
     */
    private List<String> labels;
    /**
     * Direct buffer of 1 x width x height x 3 channels x getBytesPerChannel bytes in native order.
     * For example, 224*224*3*4 = 602112 bytes when a subclass reports 4.
     */
    protected ByteBuffer imgData = null;

    /**
     * Script functions checked to be Function in parseConfigHashtable. They are carried to the
     * receiver as Message.obj.
     */
    private Function onSuccessCallback;
    private Function onFailureCallback;
    /**
     * 0 means setNumThreads is never called, so the interpreter keeps its own default.
     */
    private int numThreads = 0;

    /**
     * Busy flag. The submit methods set it before handing off work and the Runnables clear it
     * after inference; frames that arrive while it is set are discarded without any callback.
     */
    private boolean inferenceInProgress = false;
    /**
     * 2 selects resources and 3 selects a file path. Any other value makes loadModelFile or
     * loadLabelList throw a LuaError.
     */
    int modelPathSource = SOURCE_ASSETS;
    int labelPathSource = SOURCE_ASSETS;
    /**
     * Either a String or a file-wrapper object taken from the config; the file-path loaders accept
     * both.
     */
    private Object modelPathValue;
    private Object labelPathValue;
    /**
     * Device selector with default 4; see DEVICE_GPU and DEVICE_NNAPI.
     */
    private int device = 4;
    private int modelType = 0;
    /**
     * Model input size, 224 x 224 unless the modelInputSize table overrides it. It sizes
     * pixelValues and imgData and sets the bitmap scale target.
     */
    private int inputWidth = 224;
    private int inputHeight = 224;

    /**
     * Guards the worker-thread teardown in releaseResource.
     */
    Object lock = new Object();

    /**
     * The order matters here. Parsing fills the fields that initialize reads, and initialize may
     * throw a LuaError before createPersistent runs, so a failed construction never sets tg.
     */
    public ImageClassifier(Hashtable configTable, long dataStructure) {
        super();
        parseConfigHashtable(configTable);
        initialize();
        tg = KonyJSVM.createPersistent(dataStructure);
    }

    /**
     * Can be called more than once. A zero tg means there is nothing to dispose, and resetting tg
     * to 0 keeps a second call from disposing the handle again.
     */
    private void releasePersistentHandle() {
        KonyApplication.yg().hmg(0, LOG_TAG, "releaseJSObject called");
        if (tg != 0) {
            KonyJSVM.disposePersistent(tg);
            tg = 0;
        }
    }

    /**
     * Chooses a loader from modelPathSource and throws a LuaError for an unknown source. Both
     * loaders can return null, which initialize turns into a "model file not found" error.
     */
    private MappedByteBuffer loadModelFile() {
        KonyApplication.yg().hmg(0, LOG_TAG, "loadModelFile() called");

        MappedByteBuffer modelFileBuff = null;
        if (modelPathSource == SOURCE_ASSETS) {
            modelFileBuff = loadModelFromAssets();
        } else if (modelPathSource == SOURCE_FILE_PATH_FLAG) {
            modelFileBuff = loadModelFromFilePath();
        } else {
            throw new LuaError(101, "Error", "Invalid value  passed to \"modelPathSource\" param ");
        }

        return modelFileBuff;
    }

    /**
     * Maps the model from app resources. For app type 3 it builds a path from
     * StoragePaths.getBasePath(), two built strings and modelPathValue, then maps the whole file.
     * For other app types it resolves a resource id through methods found by reflection and
     * invoked on the activity, then maps the descriptor's byte range. Any Exception in the inner
     * block is reported and yields null; other Throwables are rethrown unchecked.
     */
    private MappedByteBuffer loadModelFromAssets() {
        try {
            MappedByteBuffer modelAssetBuff = null;

            // The message and tag strings come from decoder calls and from loops like the one
            // below. Each loop builds a string one code point at a time, shifting every code point
            // by an amount derived from a provider key and its index.
            String calledMessage = ReflectionUtil3.decodeString("",
                    (short) (SaltProvider.nextInt() ^ 0xffffe336), (short) (SaltProvider.nextInt() ^ 0xffff8aac));
            short tagKey = (short) (SeedProvider.nextInt() ^ 0x7263);
            int[] tagChars = new int[19];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                tagChars[tagLength] = shifter.fromValue(shifter.toValue(codePoint)
                        - (KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagKey + tagLength));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            KonyApplication.yg().hmg(0, tag, calledMessage);

            KonyMain activityContext = KonyMain.getActivityContext();
            // A null context or an empty path returns null without touching storage, which
            // initialize reports as a missing model.
            if (activityContext == null || modelPathValue == null || Objects.equals(modelPathValue, "")) {
                KonyApplication.yg().hmg(2, tag, MessageDecoder.decodeString("",
                        (short) (SaltProvider.nextInt() ^ 0xffff835d), (short) (SaltProvider.nextInt() ^ 0xffffa595)));
                return modelAssetBuff;
            }

            try {

                // App type 3 reads the model from a storage path instead of from packaged
                // resources.
                if (KonyMain.getAppType() == 3) {

                    String path = StoragePaths.getBasePath()
                            + ReflectiveLauncher.decodeString("", (short) (NonceProvider.nextInt() ^ 0xffffe727),
                                    (short) (NonceProvider.nextInt() ^ 0xffff9509))
                            + modelPathValue
                            + Unscrambler.decode("", (short) (ShiftProvider.nextInt() ^ 0xffffd59d),
                                    (short) (ShiftProvider.nextInt() ^ 0xffffb251));

                    // Maps the whole file from offset 0 to its current size, read-only.
                    File file = new File(path);

                    // Open the file as a stream
                    FileInputStream inputStream = new FileInputStream(file);

                    // Get a file channel to access the file's data
                    FileChannel fileChannel = inputStream.getChannel();

                    // Map the file's data to a MappedByteBuffer
                    modelAssetBuff = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());

                } else {

                    // Builds a class name, looks up a no-argument method by another built name and
                    // invokes it on the activity. The result is cast to Resources and used to open
                    // the descriptor.
                    short ownerKey = (short) (OffsetProvider.nextInt() ^ 0xffffc658);
                    int[] ownerChars = new int[23];
                    CodePointReader ownerReader = new CodePointReader("");
                    int ownerLength = 0;
                    while (ownerReader.hasNext()) {
                        int codePoint = ownerReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        ownerChars[ownerLength] = shifter.fromValue(ownerKey + ownerKey + ownerLength
                                + shifter.toValue(codePoint));
                        ownerLength++;
                    }
                    Class<?> resourcesOwner = Class.forName(new String(ownerChars, 0, ownerLength));

                    short methodKey = (short) (MaskProvider.nextInt() ^ 0x32fb);
                    int[] methodChars = new int[12];
                    CodePointReader methodReader = new CodePointReader("");
                    int methodLength = 0;
                    while (methodReader.hasNext()) {
                        int codePoint = methodReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        methodChars[methodLength] = shifter.fromValue((methodKey ^ methodLength)
                                + shifter.toValue(codePoint));
                        methodLength++;
                    }
                    Method getResources = resourcesOwner.getMethod(new String(methodChars, 0, methodLength),
                            new Class[0]);
                    Resources resources;
                    try {
                        getResources.setAccessible(true);
                        // The InvocationTargetException is unwrapped so that the underlying
                        // exception reaches the catch below.
                        resources = (Resources) getResources.invoke(activityContext, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // A second reflective lookup and invocation yields the Resources object used
                    // for getIdentifier.
                    Class<?> identifierOwner = Class.forName(Descrambler.decodeString("",
                            (short) (SeedProvider.nextInt() ^ 0x5e24), (short) (SeedProvider.nextInt() ^ 0x7cd4)));
                    Method getIdentifierResources = identifierOwner.getMethod(TextDecoder.decodeString("",
                            (short) (MaskProvider.nextInt() ^ 0x4acd), (short) (MaskProvider.nextInt() ^ 0x25e9)),
                            new Class[0]);
                    Resources identifierResources;
                    String modelName;
                    try {
                        getIdentifierResources.setAccessible(true);
                        identifierResources = (Resources) getIdentifierResources.invoke(activityContext,
                                new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // This cast requires a String. A file-wrapper value would throw
                    // ClassCastException here, which the catch below turns into a null return.
                    modelName = (String) modelPathValue;

                    // Builds the short resource type string passed to getIdentifier, using a
                    // three-slot buffer.
                    short typeKey = (short) (ShiftProvider.nextInt() ^ 0xffffb327);
                    int[] typeChars = new int[3];
                    CodePointReader typeReader = new CodePointReader("");
                    int typeLength = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        typeChars[typeLength] = shifter.fromValue(shifter.toValue(codePoint)
                                - (typeKey + typeKey + typeKey + typeLength));
                        typeLength++;
                    }
                    String resourceType = new String(typeChars, 0, typeLength);

                    // The package name for getIdentifier comes from one more reflective
                    // no-argument call on the activity.
                    Class<?> packageOwner = Class.forName(Unscrambler.decodeString("",
                            (short) (OffsetProvider.nextInt() ^ 0xffffc531),
                            (short) (OffsetProvider.nextInt() ^ 0xffffb9d2)));
                    short packageKey = (short) (OffsetProvider.nextInt() ^ 0xffffb9b1);
                    int[] packageChars = new int[14];
                    CodePointReader packageReader = new CodePointReader("");
                    int packageLength = 0;
                    while (packageReader.hasNext()) {
                        int codePoint = packageReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        int value = shifter.toValue(codePoint);
                        packageChars[packageLength] = shifter.fromValue(
                                (KeyTable.keys[packageLength % KeyTable.keys.length] ^ packageKey + packageKey
                                        + packageLength) + value);
                        packageLength++;
                    }
                    Method getPackageName = packageOwner.getMethod(new String(packageChars, 0, packageLength),
                            new Class[0]);
                    String packageName;
                    try {
                        getPackageName.setAccessible(true);
                        packageName = (String) getPackageName.invoke(activityContext, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // getIdentifier returns 0 when nothing matches, and openRawResourceFd then
                    // throws; the catch below handles that case.
                    AssetFileDescriptor fd = resources.openRawResourceFd(
                            identifierResources.getIdentifier(modelName, resourceType, packageName));
                    FileInputStream inputStream = new FileInputStream(fd.getFileDescriptor());
                    FileChannel fileChannel = inputStream.getChannel();
                    // Maps only the asset's slice of the underlying file. For example, a start
                    // offset of 4096 with a declared length of 1000000 maps bytes 4096 up to
                    // 1004096.
                    long startOffset = fd.getStartOffset();
                    long declaredLength = fd.getDeclaredLength();
                    modelAssetBuff = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
                }

            } catch (Exception e) {
                // On any failure, the method reports a built prefix plus the exception text and
                // returns null.
                short prefixKey = (short) (NonceProvider.nextInt() ^ 0xffffcec7);
                int[] prefixChars = new int[10];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    prefixChars[prefixLength] = shifter.fromValue(shifter.toValue(codePoint)
                            - (prefixKey + prefixLength));
                    prefixLength++;
                }
                KonyApplication.yg().hmg(2, tag, new String(prefixChars, 0, prefixLength) + e.toString());
                return null;
            }
            return modelAssetBuff;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Accepts a String path, which it wraps with offset 0, or an existing file-wrapper object, and
     * calls prepare before getFile. Any other value type, or any Exception during the mapping,
     * leaves the result null.
     */
    private MappedByteBuffer loadModelFromFilePath() {
        MappedByteBuffer modelFileBuff = null;
        KonyApplication.yg().hmg(0, LOG_TAG, "loadModelFromFilePath() called");

        KonyFile konyFile = null;
        if (modelPathValue instanceof KonyFile) {
            konyFile = (KonyFile) modelPathValue;
        } else if (modelPathValue instanceof String) {
            konyFile = new KonyFile((String) modelPathValue, 0L);
        }

        if (konyFile != null) {
            try {

                konyFile.prepare();
                // Open the file as a stream
                FileInputStream inputStream = new FileInputStream(konyFile.getFile());

                // Get a file channel to access the file's data
                FileChannel fileChannel = inputStream.getChannel();

                // Map the file's data to a MappedByteBuffer
                modelFileBuff = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
            } catch (Exception e) {
                KonyApplication.yg().hmg(2, LOG_TAG, "Exception:" + e.toString());
            }
        }

        return modelFileBuff;
    }

    /**
     * A null or empty labelPath returns null, which initialize treats as a missing label file.
     * Otherwise it chooses a loader the same way loadModelFile does and throws a LuaError for an
     * unknown source.
     */
    private List<String> loadLabelList() {

        KonyApplication.yg().hmg(0, LOG_TAG, "loadLabelList() called");

        List<String> labelList = null;

        if (labelPathValue == null || Objects.equals(labelPathValue, "")) {
            KonyApplication.yg().hmg(0, LOG_TAG, "labelPath == null)");
            return null;
        }

        if (labelPathSource == SOURCE_ASSETS) {
            labelList = loadLabelFromAssets();

        } else if (labelPathSource == SOURCE_FILE_PATH_FLAG) {
            labelList = loadLabelFileFromFilePath();
        } else {
            throw new LuaError(101, "Error", "Invalid value  passed to \"labelPathSource\" param ");
        }

        return labelList;
    }

    /**
     * Reads label lines from app resources, following the same steps as loadModelFromAssets. App
     * type 3 opens a file under the base path; other app types resolve a resource id by reflection
     * and open it with openRawResource. Each line of the stream becomes one label, in order,
     * including blank lines.
     */
    private List<String> loadLabelFromAssets() {
        try {
            short messageKey = (short) (MaskProvider.nextInt() ^ 0x3e1a);
            int[] messageChars = new int[35];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                messageChars[messageLength] = shifter.fromValue((messageKey ^ messageLength)
                        + shifter.toValue(codePoint));
                messageLength++;
            }
            String calledMessage = new String(messageChars, 0, messageLength);
            String tag = Descrambler.decodeString("", (short) (SeedProvider.nextInt() ^ 0x4c2),
                    (short) (SeedProvider.nextInt() ^ 0x2bbe));
            KonyApplication.yg().hmg(0, tag, calledMessage);

            KonyMain activityContext = KonyMain.getActivityContext();
            if (activityContext == null) {
                KonyApplication.yg().hmg(2, tag, TextDecoder.decodeString("",
                        (short) (ShiftProvider.nextInt() ^ 0xffffe2be), (short) (ShiftProvider.nextInt() ^ 0xffffbbf0)));
                return null;
            }
            List<String> labels = new ArrayList<>();

            try {
                InputStream inputStream;

                // App type 3 reads labels from a storage path. The path is the base path, then a
                // string built from a one-character literal, then the label name, then another
                // built string.
                if (KonyMain.getAppType() == 3) {
                    short separatorKey = (short) (SaltProvider.nextInt() ^ 0xffff8b54);
                    int[] separatorChars = new int[1];
                    CodePointReader separatorReader = new CodePointReader("'");
                    int separatorLength = 0;
                    while (separatorReader.hasNext()) {
                        int codePoint = separatorReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        separatorChars[separatorLength] = shifter.fromValue(shifter.toValue(codePoint)
                                - (separatorKey + separatorKey + separatorKey + separatorLength));
                        separatorLength++;
                    }
                    String path = StoragePaths.getBasePath()
                            + new String(separatorChars, 0, separatorLength)
                            + labelPathValue
                            + Unscrambler.decodeString("", (short) (ShiftProvider.nextInt() ^ 0xffff81fe),
                                    (short) (ShiftProvider.nextInt() ^ 0xffff8ba9));

                    File file = new File(path);

                    inputStream = new FileInputStream(file);

                } else {

                    // Uses the same reflective chain as the model loader: an owner class and
                    // method that yield the Resources to open, a second Resources for
                    // getIdentifier, a type string and the package name.
                    short ownerKey = (short) (MaskProvider.nextInt() ^ 0x164c);
                    int[] ownerChars = new int[23];
                    CodePointReader ownerReader = new CodePointReader("");
                    int ownerLength = 0;
                    while (ownerReader.hasNext()) {
                        int codePoint = ownerReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        int value = shifter.toValue(codePoint);
                        ownerChars[ownerLength] = shifter.fromValue(
                                (KeyTable.keys[ownerLength % KeyTable.keys.length] ^ ownerKey + ownerKey + ownerLength)
                                        + value);
                        ownerLength++;
                    }
                    Class<?> resourcesOwner = Class.forName(new String(ownerChars, 0, ownerLength));

                    short methodKey = (short) (SaltProvider.nextInt() ^ 0xfffff1f2);
                    int[] methodChars = new int[12];
                    CodePointReader methodReader = new CodePointReader("");
                    int methodLength = 0;
                    while (methodReader.hasNext()) {
                        int codePoint = methodReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        methodChars[methodLength] = shifter.fromValue(shifter.toValue(codePoint)
                                - (methodKey + methodLength));
                        methodLength++;
                    }
                    Method getResources = resourcesOwner.getMethod(new String(methodChars, 0, methodLength),
                            new Class[0]);
                    Resources resources;
                    try {
                        getResources.setAccessible(true);
                        resources = (Resources) getResources.invoke(activityContext, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    short identifierOwnerKey = (short) (NonceProvider.nextInt() ^ 0xffffb508);
                    short identifierOwnerOffset = (short) (NonceProvider.nextInt() ^ 0xffff9565);
                    int[] identifierOwnerChars = new int[23];
                    CodePointReader identifierOwnerReader = new CodePointReader("");
                    int identifierOwnerLength = 0;
                    while (identifierOwnerReader.hasNext()) {
                        int codePoint = identifierOwnerReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        identifierOwnerChars[identifierOwnerLength] = shifter.fromValue(identifierOwnerKey
                                + identifierOwnerLength + shifter.toValue(codePoint) + identifierOwnerOffset);
                        identifierOwnerLength++;
                    }
                    Class<?> identifierOwner = Class.forName(
                            new String(identifierOwnerChars, 0, identifierOwnerLength));

                    short identifierMethodKey = (short) (SeedProvider.nextInt() ^ 0x62e5);
                    int[] identifierMethodChars = new int[12];
                    CodePointReader identifierMethodReader = new CodePointReader("");
                    int identifierMethodLength = 0;
                    while (identifierMethodReader.hasNext()) {
                        int codePoint = identifierMethodReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        identifierMethodChars[identifierMethodLength] = shifter.fromValue(identifierMethodKey
                                + identifierMethodLength + shifter.toValue(codePoint));
                        identifierMethodLength++;
                    }
                    Method getIdentifierResources = identifierOwner.getMethod(
                            new String(identifierMethodChars, 0, identifierMethodLength), new Class[0]);
                    Resources identifierResources;
                    String labelName;
                    try {
                        getIdentifierResources.setAccessible(true);
                        identifierResources = (Resources) getIdentifierResources.invoke(activityContext,
                                new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // A file-wrapper value fails this cast, and the catch below then returns null.
                    labelName = (String) labelPathValue;

                    short typeKey = (short) (SeedProvider.nextInt() ^ 0x53fc);
                    int[] typeChars = new int[3];
                    CodePointReader typeReader = new CodePointReader("");
                    int typeLength = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        typeChars[typeLength] = shifter.fromValue(shifter.toValue(codePoint)
                                - (typeKey + typeKey + typeLength));
                        typeLength++;
                    }
                    String resourceType = new String(typeChars, 0, typeLength);

                    short packageOwnerKey = (short) (SaltProvider.nextInt() ^ 0xffffe9fc);
                    int[] packageOwnerChars = new int[23];
                    CodePointReader packageOwnerReader = new CodePointReader("");
                    int packageOwnerLength = 0;
                    while (packageOwnerReader.hasNext()) {
                        int codePoint = packageOwnerReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        packageOwnerChars[packageOwnerLength] = shifter.fromValue(packageOwnerKey + packageOwnerKey
                                + packageOwnerKey + packageOwnerLength + shifter.toValue(codePoint));
                        packageOwnerLength++;
                    }
                    Class<?> packageOwner = Class.forName(new String(packageOwnerChars, 0, packageOwnerLength));
                    Method getPackageName = packageOwner.getMethod(ReflectionUtil.decodeString("",
                            (short) (OffsetProvider.nextInt() ^ 0xffffd0f4)), new Class[0]);
                    String packageName;
                    try {
                        getPackageName.setAccessible(true);
                        packageName = (String) getPackageName.invoke(activityContext, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // openRawResource throws when the identifier is 0, which lands in the catch
                    // below.
                    inputStream = resources.openRawResource(
                            identifierResources.getIdentifier(labelName, resourceType, packageName));
                }

                // Decodes with the platform default charset. readLine strips line terminators, so
                // "cat\ndog\n" yields [cat, dog].
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    labels.add(line);
                }
                // Closing the reader also closes the underlying resource or file stream.
                reader.close();
                return labels;

            } catch (Exception e) {
                // On failure the method returns null rather than a partial list.
                short prefixKey = (short) (MaskProvider.nextInt() ^ 0x6fea);
                short prefixOffset = (short) (MaskProvider.nextInt() ^ 0x54a3);
                int[] prefixChars = new int[10];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    prefixChars[prefixLength] = shifter.fromValue(shifter.toValue(codePoint)
                            - (prefixKey + prefixLength) - prefixOffset);
                    prefixLength++;
                }
                KonyApplication.yg().hmg(2, tag, new String(prefixChars, 0, prefixLength) + e.toString());
                return null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Loads labels from a file path. Unlike the model file-path loader, it also requires a
     * non-null activity context.
     */
    private List<String> loadLabelFileFromFilePath() {

        KonyApplication.yg().hmg(0, LOG_TAG, "loadLabelFileFromFilePath() called");
        KonyMain activityContext = KonyMain.getActivityContext();
        if (activityContext == null) {
            KonyApplication.yg().hmg(2, LOG_TAG, "activity context is null");
            return null;
        }
        KonyFile konyFile = null;
        if (labelPathValue instanceof KonyFile) {
            konyFile = (KonyFile) labelPathValue;
        } else if (labelPathValue instanceof String) {
            konyFile = new KonyFile((String) labelPathValue, 0L);
        }
        if (konyFile != null) {
            try {
                // The list is built fresh on each call, and an exception mid-read discards it and
                // returns null.
                List<String> labels = new ArrayList<>();
                konyFile.prepare();
                FileInputStream inputStream = new FileInputStream(konyFile.getFile());
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    labels.add(line);
                }
                reader.close();
                return labels;

            } catch (Exception e) {
                KonyApplication.yg().hmg(2, LOG_TAG, "Exception:" + e.toString());
            }
        }

        return null;
    }

    /** Decodes a YUV frame and scales it to the model's input size. */
    private Bitmap createResizedBitmap(byte[] imageBytes, int type, int frameWidth, int frameHeight) {
        KonyApplication.yg().hmg(0, LOG_TAG, "createResizedBitmap called");
        Bitmap resizedBitmap = null;

        try {

            // The whole frame is compressed to JPEG at quality 50 and decoded back, which turns
            // the YUV bytes into an ARGB Bitmap. Any exception, such as a format YuvImage rejects,
            // makes the method return null.
            YuvImage yuvImage = new YuvImage(imageBytes, type, frameWidth, frameHeight, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 50, baos);
            byte[] jdata = baos.toByteArray();
            Bitmap bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);

            // Resize the Bitmap to the input dimensions expected by the model
            resizedBitmap = Bitmap.createScaledBitmap(bmp, inputWidth, inputHeight, true);

        } catch (Exception ex) {
            KonyApplication.yg().hmg(2, LOG_TAG, "Exception:" + ex.toString());
        }

        // Returns null on failure. recognizeImage then fails on the null bitmap, and the Runnable
        // catches and reports that failure.
        return resizedBitmap;
    }

    /**
     * Builds a Message with what 7, obj set to onFailureCallback, and a Bundle holding the code
     * under key0 and hideProgress set to true. It sends the Message with sendMessage on the object
     * returned by wg(), and does nothing when no failure function is set.
     */
    private void raiseOnFailureCallback(int errorCode) {
        KonyApplication.yg().hmg(0, LOG_TAG, "raiseOnFailureCallback called");

        if (onFailureCallback != null) {
            Message message = Message.obtain();
            message.what = MESSAGE_WHAT_7;
            message.obj = onFailureCallback;
            Bundle messageBundle = new Bundle();
            messageBundle.putSerializable("key0", errorCode);

            messageBundle.putSerializable("hideProgress", true);

            message.setData(messageBundle);
            KonyMain.wg().sendMessage(message);
        }
    }

    /**
     * Fills imgData from the bitmap. It rewinds the buffer to position 0, copies every pixel into
     * pixelValues, then passes each int in order to the subclass's putPixel, which writes that
     * pixel's channels. It returns early, writing nothing, when imgData is null.
     */
    private void convertBitmapToByteBuffer(Bitmap bitmap) {

        KonyApplication.yg().hmg(0, LOG_TAG, "convertBitmapToByteBuffer() called");

        if (imgData == null) {
            KonyApplication.yg().hmg(0, LOG_TAG, "imgData == null");
            return;
        }
        imgData.rewind();
        // With stride equal to the width, the rows are copied back to back. The bitmap must hold
        // at most inputWidth*inputHeight pixels, or the copy overruns pixelValues.
        bitmap.getPixels(pixelValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int pixel = 0;
        long startTime = SystemClock.uptimeMillis();
        // The loops run inputWidth*inputHeight times in total, for example 50176 times for
        // 224x224. pixel advances on every pass, so the nesting order does not change which pixel
        // is passed when.
        for (int i = 0; i < inputWidth; ++i) {
            for (int j = 0; j < inputHeight; ++j) {
                putPixel(pixelValues[pixel++]);
            }
        }
        long endTime = SystemClock.uptimeMillis();
        KonyApplication.yg().hmg(0, LOG_TAG, "Timecost to put values into ByteBuffer: " + (endTime - startTime));
    }

    /** Starts the worker thread, loads the model and labels and creates the interpreter. */
    private void initialize() {
        KonyApplication.yg().hmg(0, LOG_TAG, "initialize() called");

        // The thread starts before any loading, so the handler is ready by the time the
        // constructor returns.
        startBackgroundThread();
        // Sized here because parseConfigHashtable has already set the input dimensions.
        pixelValues = new int[inputWidth * inputHeight];
        modelBuffer = loadModelFile();

        // A missing model or label file aborts construction with a LuaError.
        if (modelBuffer == null) {
            throw new LuaError(101, "Error", "model file not found ");
        }

        labels = loadLabelList();
        if (labels == null) {
            throw new LuaError(101, "Error", "label file not found ");
        }

        // Only the GPU and NNAPI values change the options; every other device value adds nothing.
        switch (device) {
        case DEVICE_GPU:
            gpuDelegate = new GpuDelegate();
            interpreterOptions.addDelegate(gpuDelegate);
            break;

        case DEVICE_NNAPI:
            interpreterOptions.setUseNNAPI(true);
            break;
        }
        if (numThreads != 0) {
            interpreterOptions.setNumThreads(numThreads);
        }
        // The interpreter is built from the mapped model, so modelBuffer stays referenced as a
        // field while the interpreter is alive.
        interpreter = new Interpreter(modelBuffer, interpreterOptions);

        // Sized for one image of inputWidth*inputHeight pixels with three channels. For example, a
        // getBytesPerChannel of 1 gives 150528 bytes for 224x224.
        imgData = ByteBuffer.allocateDirect(1 * inputWidth * inputHeight * 3 * getBytesPerChannel());

        // Native byte order, so multi-byte values written by putPixel keep the byte order of the
        // device.
        imgData.order(ByteOrder.nativeOrder());
        KonyApplication.yg().hmg(0, LOG_TAG, "Created a Tensorflow Lite  KonyImageClassifier.");
    }

    /**
     * Bytes per colour channel in imgData. It is called from initialize, which runs inside the
     * superclass constructor, so an override cannot depend on subclass fields that the subclass
     * constructor assigns.
     */
    protected abstract int getBytesPerChannel();

    /**
     * Checks the config entries and copies them into fields. Numeric keys go through
     * CommonUtil.Hg(value, 1); a non-null result is cast to Double and truncated to int, and a
     * null result throws a LuaError. Path and callback keys must hold the right type, or
     * construction fails.
     */
    private void parseConfigHashtable(Hashtable configuration) {

        KonyApplication.yg().hmg(0, LOG_TAG, "parseConfigHashtable called");
        Object property = configuration.get(KEY_MODEL_TYPE);
        if (property != null) {
            property = CommonUtil.Hg(property, 1);
            if (property != null) {
                modelType = ((Double) property).intValue();
            } else {
                throw new LuaError(101, "Error",
                        "Invalid type of value passed to \"modelType\" key ,expected Constant value");
            }
        }

        // Required: a missing modelPath, or one that is neither a String nor a file-wrapper
        // object, throws.
        property = configuration.get(KEY_MODEL_PATH);
        if (property instanceof String || property instanceof KonyFile) {
            modelPathValue = property;
        } else {
            throw new LuaError(101, "Error", "\"modelPath\" value is null or invalid type of value is passed ");
        }

        property = configuration.get(KEY_MODEL_PATH_SOURCE);
        if (property != null) {
            property = CommonUtil.Hg(property, 1);
            if (property != null) {
                modelPathSource = ((Double) property).intValue();
            } else {
                throw new LuaError(101, "Error",
                        "Invalid type of value passed to \"modelPathSource\" key ,expected Constant value");
            }
        }

        // Required: labelPath follows the same type rule as modelPath.
        property = configuration.get(KEY_LABEL_PATH);
        if (property instanceof String || property instanceof KonyFile) {
            labelPathValue = property;
        } else {
            throw new LuaError(101, "Error", "\"labelPath\"value is null or invalid type of value is passed ");
        }

        property = configuration.get(KEY_LABEL_PATH_SOURCE);
        if (property != null) {
            property = CommonUtil.Hg(property, 1);
            if (property != null) {
                labelPathSource = ((Double) property).intValue();
            } else {
                throw new LuaError(101, "Error",
                        "Invalid type of value passed to \"labelPathSource\" key ,expected Constant value");
            }
        }

        // modelInputSize must be a LuaTable if present. Its width and height entries are each
        // optional, so a table with only width 300 gives 300 x 224.
        property = configuration.get(KEY_MODEL_INPUT_SIZE);

        if (property != null) {
            if (property instanceof LuaTable) {
                LuaTable inputSizeTable = (LuaTable) property;
                property = CommonUtil.Hg(inputSizeTable.getTable("width"), 1);
                if (property != null) {
                    inputWidth = ((Double) property).intValue();

                }
                property = CommonUtil.Hg(inputSizeTable.getTable("height"), 1);
                if (property != null) {
                    inputHeight = ((Double) property).intValue();
                }
            } else
                throw new LuaError(101, "Error", "Invalid type of value passed to \"modelInputSize\" key ,expected LuaTable value");
        }

        // Both callbacks are required and must be Function values.
        property = configuration.get(KEY_ON_SUCCESS);
        if (property instanceof Function) {
            onSuccessCallback = (Function) property;
        } else {
            throw new LuaError(101, "Error", "Invalid type of value passed to \"onSuccess\" key ,expected Function type value");
        }

        property = configuration.get(KEY_ON_FAILURE);
        if (property instanceof Function) {
            onFailureCallback = (Function) property;
        } else {
            throw new LuaError(101, "Error", "Invalid type of value passed to \"onFailure\" key ,expected Function type value");
        }

        // device and numOfThreads are optional, and each goes through the same numeric conversion
        // as modelType.
        property = configuration.get(KEY_DEVICE);
        if (property != null) {
            property = CommonUtil.Hg(property, 1);
            if (property != null) {
                device = ((Double) property).intValue();
            } else {
                throw new LuaError(101, "Error", "Invalid type of value passed to \"device\" key ,expected Constant value");
            }
        }

        property = configuration.get(KEY_NUM_OF_THREADS);
        if (property != null) {
            property = CommonUtil.Hg(property, 1);
            if (property != null) {
                numThreads = ((Double) property).intValue();
            } else {
                throw new LuaError(101, "Error", "Invalid type of value passed to \"device\" key ,expected Constant value");
            }
        }

    }

    /**
     * Turns each DetectionResult into a table with title and confidence and collects the tables in
     * a Vector. It then sends a what-7 Message whose obj is the success Function. Null or empty
     * recognitions still send an empty Vector, so a failed recognition reaches onSuccess with no
     * entries.
     */
    private void raiseOnSuccessCallback(ArrayList<DetectionResult> recognitions) {
        KonyApplication.yg().hmg(0, LOG_TAG, "raiseOnSuccessCallback called");

        Vector results = new Vector();
        LuaTable result = null;
        if (recognitions != null && recognitions.size() > 0) {
            for (DetectionResult recognition : recognitions) {
                result = new LuaTable();
                result.setTable("title", DetectionResult.nameOf(recognition));
                result.setTable("confidence", DetectionResult.confidenceOf(recognition));
                results.add(result);
            }

        }

        if (onSuccessCallback != null) {
            Message message = Message.obtain();
            message.what = MESSAGE_WHAT_7;
            message.obj = onSuccessCallback;
            Bundle messageBundle = new Bundle();
            messageBundle.putSerializable("key0", results);

            messageBundle.putSerializable("hideProgress", true);

            message.setData(messageBundle);
            KonyMain.wg().sendMessage(message);
        }

    }

    /**
     * Runs one classification. It fills imgData, runs the subclass inference, wraps each label's
     * confidence in a DetectionResult whose id is the label index, and returns up to three
     * results, highest confidence first. The method is synchronized, and the inner block takes the
     * same monitor again, which Java allows.
     */
    public synchronized ArrayList<DetectionResult> recognizeImage(Bitmap bitmap) throws Exception {
        ArrayList<DetectionResult> recognitions;

        synchronized (this) {
            KonyApplication.yg().hmg(0, LOG_TAG, "processImage called");

            convertBitmapToByteBuffer(bitmap);

            // Run the inference call.
            long startTime = SystemClock.uptimeMillis();
            runInference();
            long endTime = SystemClock.uptimeMillis();
            KonyApplication.yg().hmg(0, LOG_TAG, "Timecost to run model inference: " + (endTime - startTime));

            // Swapping the arguments makes the PriorityQueue, which polls its least element first,
            // return the highest confidence first. For example, confidences 0.1, 0.7 and 0.2 are
            // polled as 0.7, 0.2, 0.1.
            Comparator<DetectionResult> floatDescComparator = new Comparator<DetectionResult>() {
                @Override
                public int compare(DetectionResult detectionResult1, DetectionResult detectionResult2) {
                    return Float.compare(DetectionResult.confidenceOf(detectionResult2),
                            DetectionResult.confidenceOf(detectionResult1));
                }
            };

            // 3 is only the initial capacity; the queue grows to hold one entry for every label.
            PriorityQueue<DetectionResult> pq = new PriorityQueue<>(3, floatDescComparator);
            for (int i = 0; i < labels.size(); ++i) {
                // Adds one entry per label, with index i used both as the id and as the offset
                // passed to getConfidence.
                pq.add(new DetectionResult("" + i, labels.size() > i ? labels.get(i) : "unknown",
                        getConfidence(i), null));
            }

            recognitions = new ArrayList<>();
            // Find the best detections.
            int resultCount = Math.min(pq.size(), 3);
            for (int i = 0; i < resultCount; ++i) {
                recognitions.add(pq.poll());
            }
        }

        return recognitions;
    }

    /**
     * Submits a YUV frame for background classification. With no handler it reports error 9 to
     * onFailure. While a previous frame is still being processed it returns with no callback.
     * Otherwise it sets the busy flag and hands an InferenceRunnable to the handler through a
     * method found by reflection.
     */
    public void runInferenceAsync(byte[] imageBytes, int type, int imageWidth, int imageHeight) {
        try {
            short messageKey = (short) (KeyProvider.nextInt() ^ 0x49ee);
            short messageStep = (short) (KeyProvider.nextInt() ^ 0x5c2d);
            int[] messageChars = new int[21];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                int value = shifter.toValue(codePoint);
                messageChars[messageLength] = shifter.fromValue(
                        (KeyTable.keys[messageLength % KeyTable.keys.length] ^ messageKey + messageKey
                                + messageLength * messageStep) + value);
                messageLength++;
            }
            String calledMessage = new String(messageChars, 0, messageLength);
            String tag = TextDecoder.decodeString("", (short) (MaskProvider.nextInt() ^ 0x2805),
                    (short) (MaskProvider.nextInt() ^ 0x5af6));
            KonyApplication.yg().hmg(0, tag, calledMessage);

            // Reads the field once into a local, so the value that is checked is the same value
            // used later.
            Handler handler = backgroundHandler;
            if (null == handler) {
                short errorKey = (short) (KeyProviderB.nextInt() ^ 0x59e0);
                int[] errorChars = new int[41];
                CodePointReader errorReader = new CodePointReader("");
                int errorLength = 0;
                while (errorReader.hasNext()) {
                    int codePoint = errorReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    errorChars[errorLength] = shifter.fromValue(shifter.toValue(codePoint)
                            - (errorKey + errorKey + errorKey + errorLength));
                    errorLength++;
                }
                KonyApplication.yg().hmg(2, tag, new String(errorChars, 0, errorLength));
                raiseOnFailureCallback(ERROR_CODE_9);
                return;
            }

            // A busy classifier drops the frame and raises no callback.
            if (inferenceInProgress) {
                short busyKey = (short) (KeyProvider.nextInt() ^ 0x4422);
                short busyStep = (short) (KeyProvider.nextInt() ^ 0x255c);
                int[] busyChars = new int[16];
                CodePointReader busyReader = new CodePointReader("");
                int busyLength = 0;
                while (busyReader.hasNext()) {
                    int codePoint = busyReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    busyChars[busyLength] = shifter.fromValue((busyLength * busyStep ^ busyKey)
                            + shifter.toValue(codePoint));
                    busyLength++;
                }
                KonyApplication.yg().hmg(2, tag, new String(busyChars, 0, busyLength));
                return;
            }

            // Set before the hand-off. The Runnable clears it after recognizeImage, so the flag
            // covers both decoding and inference.
            inferenceInProgress = true;
            InferenceRunnable task = new InferenceRunnable(imageBytes, type, imageWidth, imageHeight);
            // The target class and its single parameter type come from built names, and the one
            // argument is the task.
            Class<?> handlerClass = Class.forName(Unscrambler.decodeWithKey("",
                    (short) (MaskProvider.nextInt() ^ 0x72c6)));
            Class<?>[] parameterTypes = new Class<?>[1];
            short parameterKey = (short) (SaltProvider.nextInt() ^ 0xffffc233);
            int[] parameterChars = new int[18];
            CodePointReader parameterReader = new CodePointReader("");
            int parameterLength = 0;
            while (parameterReader.hasNext()) {
                int codePoint = parameterReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                parameterChars[parameterLength] = shifter.fromValue(shifter.toValue(codePoint)
                        - (parameterKey + parameterLength));
                parameterLength++;
            }
            parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
            Object[] arguments = {task};
            Method handlerMethod = handlerClass.getMethod(MessageDecoder.decodeString("",
                    (short) (KeyProvider.nextInt() ^ 0x6f61), (short) (KeyProvider.nextInt() ^ 0x4090)),
                    parameterTypes);
            try {
                handlerMethod.setAccessible(true);
                // Causes thrown by the invoked method are unwrapped and rethrown unchecked by the
                // outer catch.
                handlerMethod.invoke(handler, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs the model on imgData. It is called inside recognizeImage's lock, after the buffer has
     * been filled.
     */
    protected abstract void runInference();

    /**
     * Writes one ARGB pixel's channels into imgData at its current position. It is called once per
     * pixel, in order.
     */
    protected abstract void putPixel(int pixelValue);

    protected int getLabelCount() {
        return labels.size();
    }

    /**
     * Returns the score for the label at this index after runInference, and is called for every
     * label.
     */
    protected abstract float getConfidence(int labelOffset);

    /**
     * Runs releaseResource when the object is collected.
     */
    @Override
    protected void finalize() throws Throwable {
        releaseResource();
        super.finalize();
    }

    /**
     * Submits a RawBytes frame. It reports error 9 when there is no handler, drops the frame when
     * busy, and reports code 8 when rawBytes is null. Otherwise it sets the busy flag and hands an
     * ImageClassificationTask to the handler by reflection. Because it is synchronized on this
     * object, it waits while recognizeImage holds the monitor on the worker.
     */
    public synchronized void processRawBytes(RawBytes rawBytes) {
        try {
            synchronized (this) {
                short tagKey = (short) (SeedProvider.nextInt() ^ 0x2fa6);
                int[] tagChars = new int[19];
                CodePointReader tagReader = new CodePointReader("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    tagChars[tagLength] = shifter.fromValue(tagKey + tagLength + shifter.toValue(codePoint));
                    tagLength++;
                }
                String tag = new String(tagChars, 0, tagLength);
                short messageKey = (short) (SaltProvider.nextInt() ^ 0xffff82b8);
                int[] messageChars = new int[31];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    messageChars[messageLength] = shifter.fromValue(shifter.toValue(codePoint)
                            - (messageKey + messageKey + messageLength));
                    messageLength++;
                }
                KonyApplication.yg().hmg(0, tag, new String(messageChars, 0, messageLength));

                // Only a non-null frame is queued; a null frame skips to the failure report after
                // this block.
                if (rawBytes != null) {
                    Handler handler = backgroundHandler;
                    if (null == handler) {
                        KonyApplication.yg().hmg(2,
                                Reflector.decode("", (short) (KeyProviderB.nextInt() ^ 0x12f3),
                                        (short) (KeyProviderB.nextInt() ^ 0x7e7d)),
                                ReflectionUtil3.decodeString("", (short) (SeedProvider.nextInt() ^ 0x6528),
                                        (short) (SeedProvider.nextInt() ^ 0x2c00)));
                        raiseOnFailureCallback(ERROR_CODE_9);
                        return;
                    }

                    // A busy classifier drops the frame with no callback.
                    if (inferenceInProgress) {
                        short busyTagKey = (short) (NonceProvider.nextInt() ^ 0xffffc9f4);
                        int[] busyTagChars = new int[19];
                        CodePointReader busyTagReader = new CodePointReader("");
                        int busyTagLength = 0;
                        while (busyTagReader.hasNext()) {
                            int codePoint = busyTagReader.next();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            busyTagChars[busyTagLength] = shifter.fromValue(shifter.toValue(codePoint)
                                    - (KeyTable.keys[busyTagLength % KeyTable.keys.length] ^ busyTagKey
                                            + busyTagLength));
                            busyTagLength++;
                        }
                        KonyApplication.yg().hmg(2, new String(busyTagChars, 0, busyTagLength),
                                ReflectiveLauncher.decodeString("", (short) (KeyProvider.nextInt() ^ 0xf38),
                                        (short) (KeyProvider.nextInt() ^ 0x5f6e)));
                        return;
                    }

                    // Set before the hand-off, as in runInferenceAsync, and cleared by the task
                    // once recognition ends.
                    inferenceInProgress = true;
                    ImageClassificationTask task = new ImageClassificationTask(rawBytes);
                    short handlerKey = (short) (ShiftProvider.nextInt() ^ 0xfffffdd2);
                    short handlerOffset = (short) (ShiftProvider.nextInt() ^ 0xffffcc00);
                    int[] handlerChars = new int[18];
                    CodePointReader handlerReader = new CodePointReader("");
                    int handlerLength = 0;
                    while (handlerReader.hasNext()) {
                        int codePoint = handlerReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        handlerChars[handlerLength] = shifter.fromValue(handlerKey + handlerLength
                                + shifter.toValue(codePoint) - handlerOffset);
                        handlerLength++;
                    }
                    // The handler class, the parameter type and the method name are all built from
                    // literals with provider keys; the single argument is the task.
                    Class<?> handlerClass = Class.forName(new String(handlerChars, 0, handlerLength));
                    Class<?>[] parameterTypes = new Class<?>[1];
                    short parameterKey = (short) (OffsetProvider.nextInt() ^ 0xffffaa5b);
                    int[] parameterChars = new int[18];
                    CodePointReader parameterReader = new CodePointReader("");
                    int parameterLength = 0;
                    while (parameterReader.hasNext()) {
                        int codePoint = parameterReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        parameterChars[parameterLength] = shifter.fromValue(parameterKey + parameterKey
                                + parameterLength + shifter.toValue(codePoint));
                        parameterLength++;
                    }
                    parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                    Object[] arguments = {task};
                    short methodKey = (short) (OffsetProvider.nextInt() ^ 0xffffe875);
                    int[] methodChars = new int[4];
                    CodePointReader methodReader = new CodePointReader("==>@");
                    int methodLength = 0;
                    while (methodReader.hasNext()) {
                        int codePoint = methodReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        methodChars[methodLength] = shifter.fromValue((methodKey ^ methodLength)
                                + shifter.toValue(codePoint));
                        methodLength++;
                    }
                    Method handlerMethod = handlerClass.getMethod(new String(methodChars, 0, methodLength),
                            parameterTypes);
                    try {
                        handlerMethod.setAccessible(true);
                        handlerMethod.invoke(handler, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Returns so that the null-frame failure report below is skipped.
                    return;

                }

                // Reached only when rawBytes is null; the method then reports code 8 to onFailure.
                short nullTagKey = (short) (KeyProviderB.nextInt() ^ 0x19ce);
                int[] nullTagChars = new int[19];
                CodePointReader nullTagReader = new CodePointReader("");
                int nullTagLength = 0;
                while (nullTagReader.hasNext()) {
                    int codePoint = nullTagReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    nullTagChars[nullTagLength] = shifter.fromValue(nullTagKey + nullTagKey + nullTagKey
                            + nullTagLength + shifter.toValue(codePoint));
                    nullTagLength++;
                }
                KonyApplication.yg().hmg(2, new String(nullTagChars, 0, nullTagLength),
                        ReflectionUtil.decodeString("", (short) (OffsetProvider.nextInt() ^ 0xffff81ac)));
                raiseOnFailureCallback(MESSAGE_CODE_8);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The Handler is bound to the new thread's Looper, so submitted work runs on that thread one
     * item at a time, in order.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("ImageClassifier");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Tears down in this order: close the interpreter and delegate, stop the worker thread under
     * lock and clear its fields, then dispose the persistent handle. quitSafely, chosen when zy is
     * above 18, lets messages that are already due run first; quit discards pending messages.
     */
    public void releaseResource() {
        KonyApplication.yg().hmg(0, LOG_TAG, "releaseResource is called");

        closeInterpreter();
        synchronized (lock) {
            if (KonyMain.zy > 18) {
                backgroundThread.quitSafely();
            } else {
                backgroundThread.quit();
            }
            backgroundThread = null;
            backgroundHandler = null;
        }

        releasePersistentHandle();
    }

    /**
     * Closes the interpreter before its GPU delegate, then drops the model mapping. A second call
     * finds each field null and does nothing.
     */
    public void closeInterpreter() {
        if (interpreter != null) {
            interpreter.close();
            interpreter = null;
        }
        if (gpuDelegate != null) {
            gpuDelegate.close();
            gpuDelegate = null;
        }
        modelBuffer = null;

    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

    /**
     * Worker-side job for processRawBytes. It turns the RawBytes fields into a scaled Bitmap,
     * classifies it, clears the busy flag and reports the results. A recognition failure is
     * reported and an empty result set goes to onSuccess.
     */
    private class ImageClassificationTask implements Runnable {
        private RawBytes rawBytes;

        public ImageClassificationTask(RawBytes rawBytes) {
            this.rawBytes = rawBytes;
        }

        @Override
        public void run() {
            KonyApplication.yg().hmg(0, LOG_TAG, "ImageClassificationTask() is called");
            // processRawBytes creates this task only for a non-null RawBytes, so this branch is
            // always taken.
            if (rawBytes != null) {
                ArrayList<DetectionResult> results = null;
                Bitmap bitmap = createResizedBitmap(rawBytes.diy, rawBytes.ImageType, rawBytes.Width, rawBytes.Height);

                try {
                    results = recognizeImage(bitmap);
                } catch (Exception e) {
                    KonyApplication.yg().hmg(2, LOG_TAG, "Exception in recognizing Image:" + e.toString());
                }

                // The flag is cleared before the success message is sent, so the next frame can be
                // accepted as soon as recognition ends.
                inferenceInProgress = false;
                raiseOnSuccessCallback(results);
            }
        }

    }

    /**
     * Worker-side job for runInferenceAsync. It follows the same flow as ImageClassificationTask,
     * using the frame fields copied in at submit time.
     */
    private class InferenceRunnable implements Runnable {

        private byte[] imageBytes;
        private int type;
        private int width;
        private int height;

        public InferenceRunnable(byte[] imageBytes, int type, int width, int height) {
            this.imageBytes = imageBytes;
            this.type = type;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            KonyApplication.yg().hmg(0, LOG_TAG, "InferenceRunnable is called");

            ArrayList<DetectionResult> results = null;
            // A null bitmap from a failed decode makes recognizeImage throw. The catch reports it,
            // and the null results become an empty Vector for onSuccess.
            Bitmap bitmap = createResizedBitmap(this.imageBytes, this.type, this.width, this.height);
            try {
                results = recognizeImage(bitmap);
            } catch (Exception e) {
                KonyApplication.yg().hmg(2, LOG_TAG, "Exception in recognizing Image:" + e.toString());
            }

            // Cleared before the callback, as in ImageClassificationTask, so frames are accepted
            // again once recognition ends.
            inferenceInProgress = false;
            raiseOnSuccessCallback(results);
        }

    }
}
