/*
 * Keeps a registry of functional modules read from an XML configuration and loads them on request,
 * recording for each thread which modules it has loaded. loadFunctionalModules must run first: it
 * opens the configuration through openConfigStream and has ModuleConfigParser parse it into the
 * shared, insertion-ordered modules map. loadModuleByName, loadAll and loadModuleInternal all load
 * through loadWithGuard, which keeps the per-thread records in step with load results. Outcomes
 * reach script callbacks as what=1 Messages sent to KonyMain.jv(), with the values in a Bundle
 * under key0, key1 and key2. Both static maps are plain unsynchronized collections shared by every
 * thread.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ModuleLoader
{
    private static final String LOG_TAG = "KonyFunctionalModules";
    private static final String CONFIG_FILE = "functionalModules.xml";
    /**
     * Registered modules keyed by name; the LinkedHashMap keeps insertion order, so loadAll visits
     * modules in the order they were added.
     */
    private static LinkedHashMap<String, ModuleInfo> modules = new LinkedHashMap<String, ModuleInfo>();
    /**
     * Maps a thread id, written as a decimal string, to the names of the modules loaded on that
     * thread; for example, thread 42 uses the key "42".
     */
    private static HashMap<String, HashSet<String>> threadModules = new HashMap<String, HashSet<String>>();

    /**
     * Delegates to checkAlreadyLoaded, so it answers only for the calling thread, not for the
     * process.
     */
    static boolean isAlreadyLoaded(String name)
    {
        return checkAlreadyLoaded(name);
    }

    /**
     * Wraps the callback in a what=1 Message whose Bundle carries the result string under key0;
     * when the callback is null, nothing is sent.
     */
    public static void postResult(String result, Function callback)
    {
        if (callback != null)
        {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = callback;
            Bundle bundle = new Bundle(1);
            bundle.putSerializable("key0", result);
            msg.setData(bundle);
            KonyMain.jv().sendMessage(msg);
        }
    }

    /**
     * Loads nothing itself; it only queues a ModuleLoadTask that carries the name and both
     * callbacks on KonyMain.jv().
     */
    public static void loadAsync(String name, Function success, Function failure)
    {
        KonyMain.jv().enqueueTask(new ModuleLoadTask(name, success, failure));
    }

    /**
     * Failure counterpart of postResult: the Bundle holds the module name under key0, the code
     * boxed as an Integer under key1 and the message under key2; a null failure callback means
     * nothing is sent.
     */
    public static void postResultWithCode(String moduleName, Function failure, int code, String message)
    {
        if (failure != null)
        {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = failure;
            Bundle bundle = new Bundle(3);
            bundle.putSerializable("key0", moduleName);
            bundle.putSerializable("key1", code);
            bundle.putSerializable("key2", message);
            msg.setData(bundle);
            KonyMain.jv().sendMessage(msg);
        }
    }

    /**
     * Returns true only when a configuration stream was found and parsed without an exception. A
     * null stream gives false silently, and any exception gives false after it is logged. Parsing
     * writes into the existing modules map, so reset is needed to start from an empty registry.
     */
    public static boolean loadFunctionalModules(KonyJavaScriptVM vm)
    {
        InputStream stream = null;
        boolean ret = false;
        try
        {
            stream = ModuleLoader.openConfigStream();
            if (stream != null)
            {
                SAXParserFactory saxFactory = SAXParserFactory.newInstance();
                // Each parser feature is set in its own try, so a factory that rejects one still
                // receives the others. A rejection is only logged. Together they disable external
                // general and parameter entities and enable secure processing.
                try
                {
                    saxFactory.setFeature(
                        "http://xml.org/sax/features/external-general-entities", false);
                }
                catch (Exception e)
                {
                    KonyApplication.yg().log(0, LOG_TAG,
                        "Exception in saxFactory setFeature : " + e);
                }
                try
                {
                    saxFactory.setFeature(
                        "http://xml.org/sax/features/external-parameter-entities", false);
                }
                catch (Exception e)
                {
                    KonyApplication.yg().log(0, LOG_TAG,
                        "Exception in saxFactory setFeature : " + e);
                }
                try
                {
                    saxFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing",
                        true);
                }
                catch (Exception e)
                {
                    KonyApplication.yg().log(0, LOG_TAG,
                        "Exception in saxFactory setFeature : " + e);
                }
                SAXParser saxParser = saxFactory.newSAXParser();
                saxParser.parse(stream, new ModuleConfigParser(modules));
                ret = true;
            }
        }
        catch (Exception e)
        {
            KonyApplication.yg().log(0, LOG_TAG,
                "Exception while initializing functional modules: " + e);
        }
        finally
        {
            // The stream is closed on every path; an IOException from close is ignored because the
            // result has already been decided.
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return ret;
    }

    /**
     * A null, empty or whitespace-only name returns false; any other name must match a key
     * exactly, because the trim is used only for the check, not for the lookup.
     */
    public static boolean isRegistered(String name)
    {
        boolean ret = false;
        if (name != null && name.trim().length() != 0)
        {
            ret = modules.containsKey(name);
        }
        return ret;
    }

    /**
     * Forgets which modules the thread with this id has loaded, so later requests on that thread
     * load them again.
     */
    public static void clearThreadModules(long key)
    {
        threadModules.remove("" + key);
    }

    /**
     * Marks the name as loaded for the current thread before calling loadModule and removes the
     * mark if loading returns false, so a failed module can be tried again. Because the mark comes
     * first, a nested loadModuleByName for the same name on this thread, made while it is loading,
     * returns true at once.
     */
    private static boolean loadWithGuard(ModuleInfo module, MessageResultListener success)
    {
        boolean ret = true;
        HashSet<String> loadedModules = threadModules
                .get("" + Thread.currentThread().getId());

        // The thread's first load creates its set and stores it under the thread's id.
        if (loadedModules == null)
        {
            loadedModules = new HashSet<String>();
            threadModules.put("" + Thread.currentThread().getId(), loadedModules);
        }

        String name = module.getName();
        loadedModules.add(name);

        ret = module.loadModule(success);

        if (!ret)
        {
            loadedModules.remove(name);
        }
        return ret;
    }

    /**
     * Passes the listener straight to loadWithGuard, skipping the already-loaded check that
     * loadModuleByName performs.
     */
    static boolean loadModuleInternal(ModuleInfo module, MessageResultListener success)
    {
        return loadWithGuard(module, success);
    }

    /**
     * Returns true at once if this thread already loaded the name, and false if the name is not
     * registered. Otherwise it returns the result of loadWithGuard with no listener.
     */
    public static boolean loadModuleByName(String name)
    {
        if (checkAlreadyLoaded(name) == true)
        {
            return true;
        }
        ModuleInfo module = modules.get(name);
        if (module != null)
        {
            return loadWithGuard(module, null);
        }
        return false;
    }

    /**
     * Clears both the registry and every thread's record; no name can be found again until
     * loadFunctionalModules has run.
     */
    public static void reset()
    {
        modules.clear();
        threadModules.clear();
    }

    /**
     * Consults only the calling thread's set; on a hit it logs at level 0 and returns true, and a
     * thread with no set returns false.
     */
    private static boolean checkAlreadyLoaded(String name)
    {
        String key = ("" + Thread.currentThread().getId());
        if (key != null)
        {
            HashSet<String> loadedModules = threadModules.get(key);
            if (loadedModules != null && loadedModules.contains(name))
            {
                KonyApplication.yg().log(0, LOG_TAG,
                    "Module '" + name + "' already loaded.");
                return true;
            }
        }
        return false;
    }

    /**
     * Loads each module whose isRequired is true, in map order, with no already-loaded check. It
     * stops at the first failure and returns false without trying the modules after it. An empty
     * map, or one with no required modules, returns true.
     */
    public static boolean loadAll()
    {
        ModuleInfo module;
        boolean ret = true;
        // Load all Required modules
        Iterator<String> keys = modules.keySet().iterator();
        while (keys.hasNext())
        {
            String key = keys.next();
            module = modules.get(key);
            if (module.isRequired())
            {
                if (!loadWithGuard(module, null))
                {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns the live registry map, not a copy, so any change a caller makes affects every
     * lookup.
     */
    static LinkedHashMap getModules()
    {
        return modules;
    }

    /**
     * Returns the configuration as a stream, or null when it is not listed among the assets. App
     * type 3 reads a file under the configured root path fully into memory; every other type looks
     * for the name in an asset directory and opens it through an AssetManager. Every Throwable,
     * including checked reflection exceptions, is rethrown unchanged through sneakyThrow.
     */
    private static InputStream openConfigStream()
        throws IOException
    {
        try
        {
            int appType = KonyMain.getAppType();

            // Protected strings are decoded at run time
            short tagKey = (short) (XorSeed.get() ^ 0x45ee);
            // Each name in this method is built the same way: every code point of a literal is
            // mapped through CharDecoder with a shift taken from a seed-derived key and the index,
            // and the results fill a fixed array whose size (21 here) caps the name's length.
            int[] tagChars = new int[21];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext())
            {
                int codePoint = tagIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCode(codePoint);
                // The + operator binds tighter than ^, so the shift for index i is the table entry
                // XOR (tagKey + i).
                tagChars[tagLength] = decoder.decodeChar(decoder.getOffset(codePoint)
                    - (KeyTable.table[tagLength % KeyTable.table.length] ^ tagKey + tagLength));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);

            // The file name uses a key and a step, both derived from ShiftSeed; the shift for
            // index i is (i * fileStep) XOR fileKey.
            short fileKey = (short) (ShiftSeed.get() ^ 0xffff8cf4);
            short fileStep = (short) (ShiftSeed.get() ^ 0xffffd1eb);
            int[] fileChars = new int[21];
            CodePointIterator fileIterator = new CodePointIterator("");
            int fileLength = 0;
            while (fileIterator.hasNext())
            {
                int codePoint = fileIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCode(codePoint);
                fileChars[fileLength] = decoder.decodeChar(decoder.getOffset(codePoint)
                    - (fileLength * fileStep ^ fileKey));
                fileLength++;
            }
            String fileName = new String(fileChars, 0, fileLength);

            InputStream stream = null;
            // Only app type 3 reads from the file system; every other type continues to the asset
            // lookup below.
            if (appType == 3)
            {
                // Read the file into memory
                FileInputStream fileStream = null;
                try
                {
                    fileStream = new FileInputStream(new File(
                        AppResources.getConfig().getRootPath() + File.separator + fileName));
                    // Copies the file in 1024-byte chunks until read returns -1, so the returned
                    // stream holds the whole file and keeps no file handle open.
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];
                    while (true)
                    {
                        int read = fileStream.read(bytes);
                        if (read == -1)
                        {
                            break;
                        }
                        buffer.write(bytes, 0, read);
                    }
                    stream = new ByteArrayInputStream(buffer.toByteArray());
                    // The finally block closes the stream again, which also covers a read that
                    // threw before this point; closing a FileInputStream twice is harmless.
                    fileStream.close();
                }
                finally
                {
                    if (fileStream != null)
                    {
                        try
                        {
                            fileStream.close();
                        }
                        catch (Exception e)
                        {
                            KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
                        }
                    }
                }
                return stream;
            }

            String assetDir;
            // Universal apps running on tablets search a separately built directory (at most 3
            // code points); all other devices use an empty directory string.
            if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice)
            {
                short dirKey = (short) (OffsetSeed.get() ^ 0x39a4);
                short dirStep = (short) (OffsetSeed.get() ^ 0x3f92);
                int[] dirChars = new int[3];
                CodePointIterator dirIterator = new CodePointIterator("");
                int dirLength = 0;
                while (dirIterator.hasNext())
                {
                    int codePoint = dirIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCode(codePoint);
                    dirChars[dirLength] = decoder.decodeChar(dirKey + dirLength
                        + decoder.getOffset(codePoint) - dirStep);
                    dirLength++;
                }
                assetDir = new String(dirChars, 0, dirLength);
            }
            else
            {
                assetDir = "";
            }

            // The Resources object is obtained by a reflective call on the application context,
            // with the class and method names built at run time; a failure inside that call is
            // unwrapped to its cause.
            Context context = KonyMain.getAppContext();
            Class<?> targetClass = Class.forName(
                KeyTable.unscramble("", (short) (ShiftSeed.get() ^ 0xffffe2e0)));
            Class<?>[] noTypes = new Class<?>[0];
            Object[] noArgs = new Object[0];
            Method getter = targetClass.getMethod(
                StringDecoder.decode("", (short) (FlipSeed.get() ^ 0xffffbe55)), noTypes);
            Object resources;
            try
            {
                getter.setAccessible(true);
                resources = getter.invoke(context, noArgs);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }

            //Is the required file present in this path?
            if (Arrays.asList(((Resources) resources).getAssets().list(assetDir)).contains(fileName))
            {
                // On tablets, assetDir is rebuilt from a different literal (at most 4 code points)
                // before opening, so the path that is opened can differ from the directory that
                // was listed.
                if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice)
                {
                    short dirKey = (short) (XorSeed.get() ^ 0x6854);
                    short dirStep = (short) (XorSeed.get() ^ 0x4705);
                    int[] dirChars = new int[4];
                    CodePointIterator dirIterator = new CodePointIterator("");
                    int dirLength = 0;
                    while (dirIterator.hasNext())
                    {
                        int codePoint = dirIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCode(codePoint);
                        int offset = decoder.getOffset(codePoint);
                        dirChars[dirLength] = decoder.decodeChar((KeyTable.table[dirLength % KeyTable.table.length]
                            ^ dirKey + dirKey + dirLength * dirStep) + offset);
                        dirLength++;
                    }
                    assetDir = new String(dirChars, 0, dirLength);
                }
                // The AssetManager comes from a second reflective call on the application context;
                // its class name (at most 23 code points) and method name (at most 9) are built
                // the same way.
                Context appContext = KonyMain.getAppContext();
                short classKey = (short) (StepSeed.get() ^ 0xffff9368);
                short classStep = (short) (StepSeed.get() ^ 0xffffa541);
                int[] classChars = new int[23];
                CodePointIterator classIterator = new CodePointIterator("");
                int classLength = 0;
                while (classIterator.hasNext())
                {
                    int codePoint = classIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCode(codePoint);
                    classChars[classLength] = decoder.decodeChar(decoder.getOffset(codePoint)
                        - (KeyTable.table[classLength % KeyTable.table.length] ^ classLength * classStep + classKey));
                    classLength++;
                }
                Class<?> managerClass = Class.forName(new String(classChars, 0, classLength));
                Class<?>[] managerTypes = new Class<?>[0];
                Object[] managerArgs = new Object[0];
                short methodKey = (short) (MixSeed.get() ^ 0x493a);
                int[] methodChars = new int[9];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodLength = 0;
                while (methodIterator.hasNext())
                {
                    int codePoint = methodIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCode(codePoint);
                    methodChars[methodLength] = decoder.decodeChar(decoder.getOffset(codePoint)
                        - (methodKey + methodKey + methodKey + methodLength));
                    methodLength++;
                }
                Method managerGetter = managerClass.getMethod(
                    new String(methodChars, 0, methodLength), managerTypes);
                Object assetManager;
                try
                {
                    managerGetter.setAccessible(true);
                    assetManager = managerGetter.invoke(appContext, managerArgs);
                }
                catch (InvocationTargetException e)
                {
                    throw e.getCause();
                }
                // concat joins the prefix and the file name with no separator, so a prefix that
                // names a directory has to end with a separator itself.
                stream = ((AssetManager) assetManager).open(assetDir.concat(fileName));
            }
            else
            {
                // A missing file is not treated as an error: a built message is logged at level 0
                // and null is returned, which loadFunctionalModules reports as false.
                AppLogger logger = KonyApplication.yg();
                short messageKey = (short) (MixSeed.get() ^ 0x2e1f);
                short messageStep = (short) (MixSeed.get() ^ 0xe21);
                int[] messageChars = new int[32];
                CodePointIterator messageIterator = new CodePointIterator("");
                int messageLength = 0;
                while (messageIterator.hasNext())
                {
                    int codePoint = messageIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCode(codePoint);
                    messageChars[messageLength] = decoder.decodeChar((messageLength * messageStep ^ messageKey)
                        + decoder.getOffset(codePoint));
                    messageLength++;
                }
                logger.log(0, tag, new String(messageChars, 0, messageLength));
            }
            return stream;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        // The unchecked cast to T lets the throw compile without a throws clause for checked
        // types; the method never returns normally, so callers write throw sneakyThrow(t) to end
        // their own flow there.
        throw (T) thrown;
    }

}
