/*
 * Manages the on-disk layout and resources of a loaded application package, keeping the resolved
 * directories in one shared ConfigValues held in a static field. start() is the entry point: it
 * either clears that configuration or derives every directory from a root path given by the
 * caller, then runs reset(), restarts the activity and starts background services. reset() reloads
 * locale bundles through extractAssets(), which reads from the configured locale directory or,
 * with no configuration, from the bundled assets. The loaders (loadDrawable, loadBitmap,
 * openFileStream, openRawFile, getFileUri) resolve names against directories in that
 * configuration. unzipFile and copyAssets write archive entries and asset trees onto disk. All
 * state is static, so every caller shares one configuration and one set of flags.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.api.worker.WorkerThread;
import com.solvavo.js.debug.JSDebugAgent;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AppResources
{
    /**
     * Created empty in the static initializer; nothing shown here adds to or reads from it.
     */
    public static final Vector pending;
    /**
     * Set by start() to make later calls return early until setStarted(false) clears it.
     */
    private static boolean started;
    private static boolean ready;
    private static int state;
    /**
     * Assigned once in the static initializer from a string built character by character.
     */
    public static final String logTag;
    /**
     * Set true by start() only when the cache directory exists, is a directory and lists at least
     * one entry; start() never sets it back to false.
     */
    public static boolean hasCacheFiles;
    /**
     * Same rule as hasCacheFiles, applied to config.dataDir.
     */
    public static boolean hasDataFiles;
    /**
     * Same rule as hasCacheFiles, applied to config.bundleDir.
     */
    public static boolean hasBundleFiles;
    /**
     * Written only through setDebugAgent and read through getDebugAgent; disposeDebugAgent does
     * not touch this field.
     */
    private static JSDebugAgent debugAgent;
    /**
     * Null when no package root was given to start(). Most loaders dereference it without a check,
     * so they need a start() call with a root path first.
     */
    private static ConfigValues config;
    
    /**
     * Disposes whatever DispatchLibrary.target holds, if anything. It does not read or clear the
     * debugAgent field. reset() calls it as its second step.
     */
    public static void disposeDebugAgent() {
        if (DispatchLibrary.target != null) {
            DispatchLibrary.target.dispose();
        }
    }
    
    /**
     * A null name gives a null Uri. Otherwise the name is resolved relative to config.resourceDir,
     * so config must already be set.
     */
    public static Uri getFileUri(final String s) {
        if (s == null) {
            return null;
        }
        return Uri.fromFile(new File(AppResources.config.resourceDir, s));
    }
    
    /**
     * Returns a stream the caller must close. If config is null, reading rootPath throws; that is
     * caught, the stack trace is logged at level 2 and null is returned.
     */
    public static InputStream openAppStream() {
        String rootPath;
        try {
            rootPath = AppResources.config.rootPath;
        }
        catch (final Exception ex) {
            KonyApplication.yg().log(2, MessageDecoder.decode("", (short)(KeyVault.key() ^ 0x6DB), (short)(KeyVault.key() ^ 0x1214)), Log.getStackTraceString(ex));
            return null;
        }
        // The file name is rebuilt at run time and opened directly under rootPath, not under
        // resourceDir.
        final String name = StringCipher.decode("", (short)(KeyProviderA.key() ^ 0xffffe833));
        try {
            return new FileInputStream(new File(rootPath, name));
        }
        catch (final Exception ex) {
            KonyApplication.yg().log(2, MessageDecoder.decode("", (short)(KeyVault.key() ^ 0x6DB), (short)(KeyVault.key() ^ 0x1214)), Log.getStackTraceString(ex));
            return null;
        }
    }
    
    static JSDebugAgent getDebugAgent() {
        return AppResources.debugAgent;
    }
    
    /**
     * Resolves the name under config.resourceDir. Any failure, including a missing file or a null
     * config, is swallowed and gives null.
     */
    public static InputStream openFileStream(final String s) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(AppResources.config.resourceDir, s));
        }
        catch (final Exception ex) {}
        return inputStream;
    }
    
    /**
     * Returns the part of rootPath after the last occurrence of a one-character marker built in
     * the loop below. If the marker were last found at index 4, the result would start at index 5.
     * If it is absent, lastIndexOf gives -1, so the start is 0 and the whole rootPath comes back.
     */
    public static String getAppName() {
        final String rootPath = AppResources.config.rootPath;
        final short key = (short)(KeyVault.key() ^ 0x48ad);
        final int[] chars = new int[1];
        final CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each output character is the input code point shifted by the key plus its position,
            // through the codec picked for that code point.
            chars[length] = codec.fromOffset(key + length + codec.toOffset(codePoint));
            length++;
        }
        final int start = rootPath.lastIndexOf(new String(chars, 0, length)) + 1;
        return AppResources.config.rootPath.substring(start, AppResources.config.rootPath.length());
    }
    
    /**
     * Looks in the SkinStyle cache, then decodes from config.resourceDir. Only a cached
     * BitmapDrawable is reused; any other cached type falls through and the file is decoded again.
     * The stream is opened in the method and passed to CommonUtil.kv on every exit, even when
     * null.
     */
    public static Drawable loadDrawable(final String s) {
        Drawable drawable = null;
        FileInputStream fileInputStream = null;
        try {
            final Object cached = SkinStyle.getCachedDrawable(s, true);
            if (cached != null && cached instanceof BitmapDrawable) {
                return (BitmapDrawable)cached;
            }
            fileInputStream = new FileInputStream(new File(AppResources.config.resourceDir, s));
            final String ninePatchSuffix = StringCipher.unmask("", (short)(KeySource.key() ^ 0x64b8));
            // Names ending in this suffix go to decodeNinePatch, which gets the open stream. That
            // result is returned as is and never stored in the SkinStyle cache.
            if (s.endsWith(ninePatchSuffix)) {
                return decodeNinePatch(fileInputStream, s);
            }
            final DensityBitmapDrawable densityBitmapDrawable = new DensityBitmapDrawable(BitmapFactory.decodeStream(fileInputStream));
            // Assigned before caching, so if cacheBitmap throws, the catch block logs and still
            // returns this drawable rather than null.
            drawable = densityBitmapDrawable;
            SkinStyle.cacheBitmap(s, densityBitmapDrawable, true);
            return drawable;
        }
        catch (final Exception ex) {
            // Any failure, such as a missing file or a null config, is logged at level 0 with the
            // exception message, and the method returns whatever drawable held, usually null.
            final AppLogger logger = KonyApplication.yg();
            final short tagKey = (short)(MersenneTwisterRandom.key() ^ 0xffff913c);
            final int[] tagChars = new int[14];
            final CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                final int codePoint = tagIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Tag characters are shifted by the key XORed with their index, so each position
                // gets a different offset.
                tagChars[tagLength] = codec.fromOffset((tagKey ^ tagLength) + codec.toOffset(codePoint));
                tagLength++;
            }
            final String tag = new String(tagChars, 0, tagLength);
            final StringBuilder sb = new StringBuilder();
            final String prefix = StringDecoderE.decode("", (short)(KeyProviderA.key() ^ 0xffffc09f), (short)(KeyProviderA.key() ^ 0xffffb66f));
            logger.log(0, tag, sb.append(prefix).append(ex.getMessage()).toString());
            return drawable;
        }
        finally {
            CommonUtil.kv(fileInputStream);
        }
    }
    
    /**
     * The order matters. Theme and debug state are torn down first, then locale bundles are
     * reloaded from the current config, then CacheCleaner runs. start() calls this only after it
     * has set or cleared config, so extractAssets sees the new layout.
     */
    public static void reset() {
        ThemeManager.reset();
        disposeDebugAgent();
        // Clears a flag on the main class, using the name it has.
        KonyMain.Zy = false;
        extractAssets();
        releaseResources();
    }
    
    /**
     * Copies the bundled asset tree into the install directory once, guarded by a marker file. It
     * needs config and config.installDir to be non-null; otherwise it does nothing. The final log
     * line is written whether or not a copy happened.
     */
    private static void installAppIfMissing() {
        final ConfigValues values = AppResources.config;
        if (values != null && values.installDir != null) {
            final StringBuilder builder = new StringBuilder().append(AppResources.config.installDir);
            final short markerKey = (short)(KeyProviderB.key() ^ 0xffffd87e);
            final short markerStep = (short)(KeyProviderB.key() ^ 0xffff8b1d);
            final int[] markerChars = new int[30];
            final CodePointIterator markerIterator = new CodePointIterator("");
            int markerLength = 0;
            while (markerIterator.hasNext()) {
                final int codePoint = markerIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                final int offset = codec.toOffset(codePoint);
                // Each marker character mixes a rotating entry of StringCipher.KEY with the key
                // and a position-scaled step, so the same input character decodes differently at
                // each index.
                markerChars[markerLength] = codec.fromOffset((StringCipher.KEY[markerLength % StringCipher.KEY.length] ^ markerKey + markerKey + markerLength * markerStep) + offset);
                markerLength++;
            }
            final File file = new File(builder.append(new String(markerChars, 0, markerLength)).toString());
            final boolean exists = file.exists();
            final String tag = LabelDecoder.decode("", (short)(KeyProviderB.key() ^ 0xffff85ea), (short)(KeyProviderB.key() ^ 0xffff92f9));
            // The marker is created only after copyAssets returns. A later call finds it and skips
            // the copy, even if some files failed to copy, because copy errors are only logged.
            if (!exists) {
                final Context appContext = KonyMain.getAppContext();
                final String target = AppResources.config.installDir + StringCipher.reveal("", (short)(KeyVault.key() ^ 0x232f));
                copyAssets(appContext, StringDecoder.decode("", (short)(KeyProviderB.key() ^ 0xffffa6c9), (short)(KeyProviderB.key() ^ 0xffffeff0)), target);
                try {
                    // A failure to create the marker is logged at level 2. The next call will then
                    // copy the assets again.
                    file.createNewFile();
                }
                catch (final IOException ex) {
                    KonyApplication.yg().log(2, tag, Log.getStackTraceString(ex));
                }
            }
            KonyApplication.yg().log(0, tag, StringDecoder.unmask("", (short)(KeyProviderA.key() ^ 0xffffd592)));
        }
    }
    
    /**
     * Package-level entry that only delegates to installAppIfMissing.
     */
    static void installApp() {
        installAppIfMissing();
    }
    
    static void setDebugAgent(final JSDebugAgent debugAgent) {
        AppResources.debugAgent = debugAgent;
    }
    
    /**
     * The order is kept as written: the DB library is reset before worker threads and modules
     * start, and the listener is registered last on the main class.
     */
    private static void startServices() {
        DbJSLibrary.reset();
        WorkerThread.tg();
        ModuleLoader.initialize();
        KonyMain.Eo(new AppListener());
    }
    
    // Returns the canonical path if it lies under the base directory, otherwise an empty string
    private static String getCanonicalPathWithin(final String absolutePath, final String s) throws IOException {
        final String canonicalPath = new File(absolutePath).getCanonicalPath();
        if (canonicalPath.startsWith(new File(s).getCanonicalPath())) {
            return canonicalPath;
        }
        return "";
    }

    /**
     * Clears the shared LocaleCache and reloads it from one of two sources. With config set, it
     * reads files from config.localeDir. Without it, it reads from the root of the app's bundled
     * assets. In both cases only names ending in the suffix are loaded, each keyed by the text
     * before the first occurrence of that suffix. An IOException is logged at level 0 and stops
     * the scan; any other throwable propagates unchecked through rethrow.
     */
    private static void extractAssets() {
        try {
            final short tagKey = (short)(PcgRandom.key() ^ 0xffffc171);
            final int[] tagChars = new int[14];
            final CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                final int codePoint = tagIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                tagChars[tagLength] = codec.fromOffset((tagKey ^ tagLength) + codec.toOffset(codePoint));
                tagLength++;
            }
            final String tag = new String(tagChars, 0, tagLength);
            try {
                final LocaleCache cache = LocaleCache.getInstance(KonyMain.getAppContext());
                // Cleared before loading, so bundles from a previous configuration do not survive
                // a reset.
                cache.clear();
                final ConfigValues values = AppResources.config;
                final String prefix = StringDecoderE.decode("", (short)(KeyVault.key() ^ 0x687f), (short)(KeyVault.key() ^ 0x5246));
                final String suffix = LabelDecoder.decode("", (short)(RandomSource.key() ^ 0x1529), (short)(RandomSource.key() ^ 0x5de4));
                if (values != null) {
                    final File file = new File(AppResources.config.localeDir);
                    // A missing locale directory leaves the cache empty and returns without trying
                    // the bundled assets.
                    if (!file.exists()) {
                        return;
                    }
                    for (final File entry : file.listFiles()) {
                        final String name = entry.getName();
                        if (name.endsWith(suffix)) {
                            KonyApplication.yg().log(0, tag, prefix + name);
                            final FileInputStream fileInputStream = new FileInputStream(entry);
                            // The key is the name cut at the first occurrence of the suffix, so a
                            // name in which the suffix text appears earlier is cut shorter than
                            // its final extension.
                            cache.load(fileInputStream, name.substring(0, name.indexOf(suffix)));
                            CommonUtil.kv(fileInputStream);
                        }
                    }
                    return;
                }
                final Context appContext = KonyMain.getAppContext();
                // Gets the AssetManager by looking up a class and a no-argument method by name and
                // invoking it on the app context. The result is cast to AssetManager.
                final Class<?> contextClass = Class.forName(StringCipher.reveal("", (short)(RandomSource.key() ^ 0x76d6)));
                final Method listMethod = contextClass.getMethod(StringDecoder.decode("", (short)(RandomSource.key() ^ 0x79fd), (short)(RandomSource.key() ^ 0x1518)), new Class[0]);
                Object assets;
                try {
                    listMethod.setAccessible(true);
                    assets = listMethod.invoke(appContext, new Object[0]);
                }
                catch (final InvocationTargetException ex) {
                    // Unwraps the reflective wrapper so callers see the exception thrown by the
                    // invoked method itself.
                    throw ex.getCause();
                }
                // The empty path lists the top level of the bundled assets.
                final String[] array = ((AssetManager)assets).list("");
                final LocaleCache assetCache = LocaleCache.getInstance(appContext);
                for (int length = array.length, j = 0; j < length; ++j) {
                    final String s = array[j];
                    if (s.endsWith(suffix)) {
                        KonyApplication.yg().log(0, tag, prefix + s);
                        // The AssetManager is fetched again through reflection for each matching
                        // asset rather than reusing the one above.
                        final Class<?> openClass = Class.forName(StringDecoder.unmask("", (short)(KeyVault.key() ^ 0x3b44)));
                        final Method openMethod = openClass.getMethod(StringCipher.decode("", (short)(KeySource.key() ^ 0x5d06)), new Class[0]);
                        Object openAssets;
                        try {
                            openMethod.setAccessible(true);
                            openAssets = openMethod.invoke(appContext, new Object[0]);
                        }
                        catch (final InvocationTargetException ex) {
                            throw ex.getCause();
                        }
                        final InputStream inputStream = ((AssetManager)openAssets).open(s);
                        // Uses the same key rule as the directory branch: the asset name up to the
                        // first occurrence of the suffix.
                        assetCache.load(inputStream, s.substring(0, s.indexOf(suffix)));
                        CommonUtil.kv(inputStream);
                    }
                }
            }
            catch (final IOException ex) {
                KonyApplication.yg().log(0, tag, "" + ex.getMessage());
            }
        }
        catch (final Throwable t) {
            // Wraps the whole method so checked exceptions from reflection leave without being
            // declared.
            throw rethrow(t);
        }
    }
    
    /**
     * Does nothing without an activity context or when already started. The first argument decides
     * the mode. A missing, null or nil root clears config and sets app type 0. A string root sets
     * app type 3 and derives every directory from it. Both paths then run reset(), restart the
     * activity and start services.
     */
    public static void start(final Object[] array) {
        if (KonyMain.getActivityContext() == null) {
            return;
        }
        if (AppResources.started) {
            return;
        }
        // Set before any work, so an exception later in this method, such as the LuaError for a
        // missing root, still blocks further calls until setStarted(false).
        AppResources.started = true;
        final int sourceKey = KeySource.key();
        final int tagMask = ~sourceKey & 0x365032d5 | 0xc9afcd2a & sourceKey;
        final int pcgKey = PcgRandom.key();
        final int seedKey = SeedProvider.key();
        final short tagKey = (short)(tagMask & ~seedKey | ~tagMask & seedKey);
        final short tagStep = (short)((~pcgKey & 0xcd69f773 | 0x3296088c & pcgKey) ^ SeedProvider.key());
        final int[] tagChars = new int[14];
        final CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            final int codePoint = tagIterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            final int step = tagLength * tagStep;
            // Subtracts, per position, a rotating KEY entry XORed with an index-scaled step plus
            // the key. Mask expressions like the ones above combine two int keys bit by bit before
            // narrowing to short.
            tagChars[tagLength] = codec.fromOffset(codec.toOffset(codePoint) - (StringCipher.KEY[tagLength % StringCipher.KEY.length] ^ step + tagKey));
            tagLength++;
        }
        final String tag = new String(tagChars, 0, tagLength);
        // LuaNil.nil counts as absent, just like a Java null or an empty argument array.
        if (array == null || array.length == 0 || array[0] == null || array[0] == LuaNil.nil) {
            KonyMain.setAppType(0);
            ViewRouter.current.setActive(false);
            // Clearing config makes extractAssets fall back to bundled assets, and makes
            // loadBitmap return null.
            AppResources.config = null;
        }
        else {
            ViewRouter.current.setActive(true);
            KonyMain.setAppType(3);
            AppResources.config = new ConfigValues();
            // Cast without a check, so a non-string first argument throws ClassCastException here.
            AppResources.config.rootPath = (String)array[0];
            // The root must exist. Otherwise a LuaError is thrown with a message that wraps the
            // path, and config stays half-built with only rootPath set.
            if (!new File(AppResources.config.rootPath).exists()) {
                final StringBuilder sb = new StringBuilder();
                final short missingKey = (short)(MersenneTwisterRandom.key() ^ 0x256c6d06 ^ MersenneTwisterRandom.key());
                final short missingStep = (short)(MersenneTwisterRandom.key() ^ 0xffff8012);
                final int[] missingChars = new int[28];
                final CodePointIterator missingIterator = new CodePointIterator("");
                int missingLength = 0;
                while (missingIterator.hasNext()) {
                    final int codePoint = missingIterator.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    missingChars[missingLength] = codec.fromOffset(codec.toOffset(codePoint) - (missingLength * missingStep ^ missingKey));
                    missingLength++;
                }
                sb.append(new String(missingChars, 0, missingLength)).append(AppResources.config.rootPath);
                final int suffixPcg = PcgRandom.key();
                final int suffixMask = ~suffixPcg & 0xcd69a6d5 | 0x3296592a & suffixPcg;
                final int suffixSource = KeySource.key();
                final int suffixVault = KeyVault.key();
                final short suffixKey = (short)(suffixMask & ~suffixVault | ~suffixMask & suffixVault);
                final short suffixShift = (short)((~suffixSource & 0x36505cfc | 0xc9afa303 & suffixSource) ^ KeyVault.key());
                final int[] suffixChars = new int[16];
                final CodePointIterator suffixIterator = new CodePointIterator("");
                int suffixLength = 0;
                while (suffixIterator.hasNext()) {
                    final int codePoint = suffixIterator.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    suffixChars[suffixLength] = codec.fromOffset(suffixKey + suffixLength + codec.toOffset(codePoint) - suffixShift);
                    suffixLength++;
                }
                final String message = sb.append(new String(suffixChars, 0, suffixLength)).toString();
                final int errorSeed = SeedProvider.key();
                // The error code comes from the same mask pattern used for the keys: bits taken
                // from one constant where the key bit is 0 and from another where it is 1.
                throw new LuaError(~errorSeed & 0xf3a11601 | 0xc5ee9fe & errorSeed, tag, message);
            }

            final int baseMask = KeySource.key() ^ 0xc9afe20a;
            final int basePcg = PcgRandom.key();
            final short baseKey = (short)(baseMask & ~basePcg | ~baseMask & basePcg);
            final int[] baseChars = new int[4];
            final CodePointIterator baseIterator = new CodePointIterator("");
            int baseLength = 0;
            while (baseIterator.hasNext()) {
                final int codePoint = baseIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                final int step = baseKey + baseKey + baseKey;
                baseChars[baseLength] = codec.fromOffset(codec.toOffset(codePoint) - (step + baseLength));
                baseLength++;
            }
            // baseDir is rootPath plus a four-character suffix. dataDir, bundleDir and cacheDir
            // below are built from it rather than from rootPath.
            AppResources.config.baseDir = new StringBuilder().append(AppResources.config.rootPath).append(new String(baseChars, 0, baseLength)).toString();

            final int resourceMask = KeyVault.key() ^ 0xb84b8bc4;
            final int resourceSource = MersenneTwisterRandom.key();
            final short resourceKey = (short)((~resourceSource | 0x3c77) & (resourceSource | 0xffffc388));
            final int resourceStepSource = MersenneTwisterRandom.key();
            final short resourceStep = (short)((~resourceMask | ~resourceStepSource) & (resourceStepSource | resourceMask));
            final int[] resourceChars = new int[7];
            final CodePointIterator resourceIterator = new CodePointIterator("");
            int resourceLength = 0;
            while (resourceIterator.hasNext()) {
                final int codePoint = resourceIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                resourceChars[resourceLength] = codec.fromOffset((resourceKey ^ resourceLength * resourceStep) + codec.toOffset(codePoint));
                resourceLength++;
            }
            // resourceDir is used by getFileUri, openFileStream, loadDrawable and loadBitmap.
            AppResources.config.resourceDir = new StringBuilder().append(AppResources.config.rootPath).append(new String(resourceChars, 0, resourceLength)).toString();

            final short rawKey = (short)(KeySource.key() ^ 0x3650112d ^ KeySource.key());
            final int[] rawChars = new int[7];
            final CodePointIterator rawIterator = new CodePointIterator("");
            int rawLength = 0;
            while (rawIterator.hasNext()) {
                final int codePoint = rawIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                final short cipherKey = StringCipher.KEY[rawLength % StringCipher.KEY.length];
                rawChars[rawLength] = codec.fromOffset((cipherKey ^ (rawKey + rawKey + rawLength)) + codec.toOffset(codePoint));
                rawLength++;
            }
            // rawDir is used only by openRawFile.
            AppResources.config.rawDir = new StringBuilder().append(AppResources.config.rootPath).append(new String(rawChars, 0, rawLength)).toString();

            final int localeMask = KeySource.key() ^ 0x36502775;
            final int localeSource = RandomSource.key();
            // localeDir is scanned by extractAssets during the reset() at the end of this method.
            AppResources.config.localeDir = AppResources.config.rootPath + StringCipher.decode("", (short)((~localeMask | ~localeSource) & (localeSource | localeMask)));

            final int webSource = KeyProviderA.key();
            AppResources.config.webDir = AppResources.config.rootPath + MessageDecoder.decode("", (short)(KeySource.key() ^ 0x1000), (short)((~webSource & 0x991efc4b | 0x66e103b4 & webSource) ^ KeySource.key()));

            final int moduleSource = KeyProviderA.key();
            final short moduleKey = (short)((~moduleSource | 0x991e86e9) & (0x66e17916 | moduleSource) ^ MersenneTwisterRandom.key());
            final int[] moduleChars = new int[4];
            final CodePointIterator moduleIterator = new CodePointIterator("");
            int moduleLength = 0;
            while (moduleIterator.hasNext()) {
                final int codePoint = moduleIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                moduleChars[moduleLength] = codec.fromOffset(moduleKey + moduleLength + codec.toOffset(codePoint));
                moduleLength++;
            }
            AppResources.config.moduleDir = new StringBuilder().append(AppResources.config.rootPath).append(new String(moduleChars, 0, moduleLength)).toString();

            final int scriptSeed = SeedProvider.key();
            final int scriptMask = (~scriptSeed | 0xf3a11947) & (0xc5ee6b8 | scriptSeed);
            final int scriptSource = KeyProviderA.key();
            final short scriptKey = (short)((~scriptMask | ~scriptSource) & (scriptSource | scriptMask));
            final int[] scriptChars = new int[6];
            final CodePointIterator scriptIterator = new CodePointIterator("");
            int scriptLength = 0;
            while (scriptIterator.hasNext()) {
                final int codePoint = scriptIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                scriptChars[scriptLength] = codec.fromOffset(codec.toOffset(codePoint) - (scriptKey + scriptKey + scriptLength));
                scriptLength++;
            }
            AppResources.config.scriptDir = new StringBuilder().append(AppResources.config.rootPath).append(new String(scriptChars, 0, scriptLength)).toString();

            final int configSource = KeySource.key();
            AppResources.config.configDir = AppResources.config.rootPath + StringDecoderB2.decode("", (short)((~configSource | 0xfffff033) & (configSource | 0xfcc)));

            final short installKey = (short)(KeyVault.key() ^ 0xb84be317 ^ KeyProviderA.key());
            final int[] installChars = new int[4];
            final CodePointIterator installIterator = new CodePointIterator("");
            int installLength = 0;
            while (installIterator.hasNext()) {
                final int codePoint = installIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                installChars[installLength] = codec.fromOffset(codec.toOffset(codePoint) - (installKey ^ installLength));
                installLength++;
            }
            // installDir is read by installAppIfMissing for the marker file and the copy target.
            AppResources.config.installDir = new StringBuilder().append(AppResources.config.rootPath).append(new String(installChars, 0, installLength)).toString();

            final String baseDir = AppResources.config.baseDir;
            final int dataPcg = PcgRandom.key();
            final int dataMask = (~dataPcg | 0x32962528) & (0xcd69dad7 | dataPcg);
            final int dataSource = RandomSource.key();
            final int dataStepSource = RandomSource.key();
            // The first of three directories placed under baseDir.
            AppResources.config.dataDir = baseDir + StringDecoderA.decode("", (short)((~dataSource | 0xffff9a8a) & (dataSource | 0x6575)), (short)(dataMask & ~dataStepSource | ~dataMask & dataStepSource));

            final int bundleSource = MersenneTwisterRandom.key();
            final int bundleRandom = RandomSource.key();
            final short bundleKey = (short)(~bundleRandom & 0x72ae | ~0x72ae & bundleRandom);
            final short bundleShift = (short)((~bundleSource | 0x256c6ae2) & (0xda93951d | bundleSource) ^ RandomSource.key());
            final int[] bundleChars = new int[11];
            final CodePointIterator bundleIterator = new CodePointIterator("");
            int bundleLength = 0;
            while (bundleIterator.hasNext()) {
                final int codePoint = bundleIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                bundleChars[bundleLength] = codec.fromOffset(codec.toOffset(codePoint) - (bundleKey + bundleLength) + bundleShift);
                bundleLength++;
            }
            AppResources.config.bundleDir = new StringBuilder().append(AppResources.config.baseDir).append(new String(bundleChars, 0, bundleLength)).toString();

            final short cacheKey = (short)(MersenneTwisterRandom.key() ^ 0xffffd3f9);
            final int[] cacheChars = new int[14];
            final CodePointIterator cacheIterator = new CodePointIterator("");
            int cacheLength = 0;
            while (cacheIterator.hasNext()) {
                final int codePoint = cacheIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                cacheChars[cacheLength] = codec.fromOffset(codec.toOffset(codePoint) - (StringCipher.KEY[cacheLength % StringCipher.KEY.length] ^ cacheKey + cacheLength));
                cacheLength++;
            }
            AppResources.config.cacheDir = new StringBuilder().append(AppResources.config.baseDir).append(new String(cacheChars, 0, cacheLength)).toString();

            final File file = new File(AppResources.config.cacheDir);
            // Each flag needs existence, a directory and at least one entry. listFiles is called
            // only after isDirectory is true.
            if (file.exists() && file.isDirectory() && file.listFiles().length > 0) {
                AppResources.hasCacheFiles = true;
            }
            final File file2 = new File(AppResources.config.bundleDir);
            if (file2.exists() && file2.isDirectory() && file2.listFiles().length > 0) {
                AppResources.hasBundleFiles = true;
            }
            final File file3 = new File(AppResources.config.dataDir);
            if (file3.exists() && file3.isDirectory() && file3.listFiles().length > 0) {
                AppResources.hasDataFiles = true;
            }
        }
        // Runs after config is final, so extractAssets loads locales from the new localeDir, or
        // from assets when config was cleared.
        reset();
        KonyMain.getActivityContext().restartApplication();
        startServices();
        final AppLogger logger = KonyApplication.yg();
        final int doneSource = KeyProviderA.key();
        final int doneMask = ~doneSource & 0x66e11f0c | 0x991ee0f3 & doneSource;
        final int donePcg = PcgRandom.key();
        // Logged at level 1 once services have started.
        logger.log(1, tag, StringCipher.unmask("", (short)(doneMask & ~donePcg | ~doneMask & donePcg)));
    }
    
    /**
     * Returns ready, which nothing in this class assigns.
     */
    static boolean isReady() {
        return AppResources.ready;
    }
    
    /**
     * reset() calls it last, after the locale reload.
     */
    private static void releaseResources() {
        CacheCleaner.clean();
    }
    
    /**
     * Decodes the stream with the app Resources at screen density 160, the Android medium-density
     * baseline. It returns a NinePatchDrawable only when the bitmap carries a valid nine-patch
     * chunk. A failed decode or a plain bitmap gives null, and the caller passes that null on. The
     * Rect receives the padding read from the image and is handed to the drawable.
     */
    private static Drawable decodeNinePatch(final FileInputStream inputStream, final String s) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScreenDensity = 160;
            final Rect rect = new Rect();
            final Context appContext = KonyMain.getAppContext();
            // The Resources object is obtained by invoking a named no-argument method on the app
            // context, and its result is cast to Resources.
            final Class<?> contextClass = Class.forName(StringCipher.restore("", (short)(RandomSource.key() ^ 0xcaa)));
            final Method method = contextClass.getMethod(StringDecoderB2.decode("", (short)(MersenneTwisterRandom.key() ^ 0xfffff960)), new Class[0]);
            Object resources;
            try {
                method.setAccessible(true);
                resources = method.invoke(appContext, new Object[0]);
            }
            catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
            final Bitmap decodeResourceStream = BitmapFactory.decodeResourceStream((Resources)resources, new TypedValue(), inputStream, rect, options);
            if (decodeResourceStream != null) {
                final byte[] ninePatchChunk = decodeResourceStream.getNinePatchChunk();
                // isNinePatchChunk validates the chunk bytes, so a bitmap with a malformed chunk
                // returns null rather than a broken drawable.
                if (ninePatchChunk != null && NinePatch.isNinePatchChunk(ninePatchChunk)) {
                    final Context appContext2 = KonyMain.getAppContext();
                    final Class<?> contextClass2 = Class.forName(StringDecoderB2.unmask("", (short)(KeyProviderA.key() ^ 0xffffd615)));
                    final short nameKey = (short)(KeyProviderB.key() ^ 0xffffa90e);
                    final short nameShift = (short)(KeyProviderB.key() ^ 0xffff94d3);
                    final int[] nameChars = new int[12];
                    final CodePointIterator nameIterator = new CodePointIterator("");
                    int nameLength = 0;
                    while (nameIterator.hasNext()) {
                        final int codePoint = nameIterator.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        nameChars[nameLength] = codec.fromOffset(codec.toOffset(codePoint) - (nameKey + nameLength) - nameShift);
                        nameLength++;
                    }
                    // The Resources are looked up a second time through another class and method
                    // name for the drawable constructor.
                    final Method method2 = contextClass2.getMethod(new String(nameChars, 0, nameLength), new Class[0]);
                    Object resources2;
                    try {
                        method2.setAccessible(true);
                        resources2 = method2.invoke(appContext2, new Object[0]);
                    }
                    catch (final InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    // The file name s becomes the drawable's source name.
                    return new NinePatchDrawable((Resources)resources2, decodeResourceStream, ninePatchChunk, rect, s);
                }
            }
            return null;
        }
        catch (final Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Copies asset path s to file path s2 recursively. A path that lists no children is copied as
     * a single file through copyAssetFile. Otherwise a directory is created at s2 and each child
     * is copied with the separator inserted on both sides. For example, children x and y of s give
     * recursive calls for s+sep+x into s2+sep+x and s+sep+y into s2+sep+y.
     */
    private static void copyAssets(final Context context, final String s, final String s2) {
        try {
            final short separatorKey = (short)(KeyVault.key() ^ 0x58bb);
            final short separatorShift = (short)(KeyVault.key() ^ 0x747c);
            final int[] separatorChars = new int[1];
            final CodePointIterator separatorIterator = new CodePointIterator("");
            int separatorLength = 0;
            while (separatorIterator.hasNext()) {
                final int codePoint = separatorIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                separatorChars[separatorLength] = codec.fromOffset(codec.toOffset(codePoint) - (separatorKey + separatorLength) + separatorShift);
                separatorLength++;
            }
            final String separator = new String(separatorChars, 0, separatorLength);
            final short classKey = (short)(KeyProviderB.key() ^ 0xffffc0de);
            final int[] classChars = new int[23];
            final CodePointIterator classIterator = new CodePointIterator("");
            int classLength = 0;
            while (classIterator.hasNext()) {
                final int codePoint = classIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                classChars[classLength] = codec.fromOffset(codec.toOffset(codePoint) - (StringCipher.KEY[classLength % StringCipher.KEY.length] ^ classKey + classLength));
                classLength++;
            }
            // Class and method names are built at run time and then invoked reflectively on the
            // context to reach the AssetManager. The lookup is repeated at every level of the
            // recursion.
            final Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
            final short methodKey = (short)(PcgRandom.key() ^ 0xffff82c9);
            final short methodStep = (short)(PcgRandom.key() ^ 0xffffda2c);
            final int[] methodChars = new int[9];
            final CodePointIterator methodIterator = new CodePointIterator("");
            int methodLength = 0;
            while (methodIterator.hasNext()) {
                final int codePoint = methodIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                methodChars[methodLength] = codec.fromOffset(codec.toOffset(codePoint) - (methodLength * methodStep ^ methodKey));
                methodLength++;
            }
            final Method method = contextClass.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
            Object assets;
            try {
                method.setAccessible(true);
                assets = method.invoke(context, new Object[0]);
            }
            catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
            final AssetManager assetManager = (AssetManager)assets;
            try {
                final String[] list = assetManager.list(s);
                // AssetManager.list returns an empty array for a plain file, so an empty listing
                // is treated as a file.
                if (list.length == 0) {
                    copyAssetFile(assetManager, s, s2);
                }
                else {
                    // mkdir creates one level only. That is enough here because each parent
                    // directory was made in the recursive call above.
                    new File(s2).mkdir();
                    for (int i = 0; i < list.length; ++i) {
                        copyAssets(context, s + separator + list[i], s2 + separator + list[i]);
                    }
                }
            }
            catch (final IOException ex) {
                // A listing failure is logged at level 0 with the asset path and the exception
                // text, and this subtree is skipped. Sibling calls continue.
                final AppLogger logger = KonyApplication.yg();
                final StringBuilder sb = new StringBuilder().append(StringDecoder.reveal("", (short)(RandomSource.key() ^ 0x382e), (short)(RandomSource.key() ^ 0x1e18))).append(s);
                final short joinKey = (short)(MersenneTwisterRandom.key() ^ 0xffff8348);
                final int[] joinChars = new int[1];
                final CodePointIterator joinIterator = new CodePointIterator("");
                int joinLength = 0;
                while (joinIterator.hasNext()) {
                    final int codePoint = joinIterator.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    joinChars[joinLength] = codec.fromOffset(joinKey + joinKey + joinLength + codec.toOffset(codePoint));
                    joinLength++;
                }
                final String message = sb.append(new String(joinChars, 0, joinLength)).append(ex.toString()).toString();
                final short tagKey = (short)(KeyVault.key() ^ 0x425a);
                final int[] tagChars = new int[14];
                final CodePointIterator tagIterator = new CodePointIterator("");
                int tagLength = 0;
                while (tagIterator.hasNext()) {
                    final int codePoint = tagIterator.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    tagChars[tagLength] = codec.fromOffset((tagKey ^ tagLength) + codec.toOffset(codePoint));
                    tagLength++;
                }
                logger.log(0, new String(tagChars, 0, tagLength), message);
            }
        }
        catch (final Throwable t) {
            // Reflection and other throwables leave unchecked through rethrow.
            throw rethrow(t);
        }
    }
    
    /**
     * Clearing the flag lets start() run again.
     */
    static void setStarted(final boolean started) {
        AppResources.started = started;
    }
    
    public static ConfigValues getConfig() {
        return AppResources.config;
    }
    
    /**
     * Opens a stream under config.rawDir, but only for names ending in the suffix. Null names and
     * other names give null without touching the filesystem. Open failures are logged at level 2
     * and also give null.
     */
    public static InputStream openRawFile(final String s) {
        if (s != null) {
            final String suffix = ReflectionUtil3.decode("", (short)(KeyProviderA.key() ^ 0xffffdfb7), (short)(KeyProviderA.key() ^ 0xffffd0af));
            try {
                if (s.endsWith(suffix)) {
                    return new FileInputStream(new File(AppResources.config.rawDir, s));
                }
            }
            catch (final Exception ex) {
                final AppLogger logger = KonyApplication.yg();
                final short tagKey = (short)(KeySource.key() ^ 0x2430);
                final int[] tagChars = new int[14];
                final CodePointIterator tagIterator = new CodePointIterator("");
                int tagLength = 0;
                while (tagIterator.hasNext()) {
                    final int codePoint = tagIterator.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    tagChars[tagLength] = codec.fromOffset(codec.toOffset(codePoint) - (StringCipher.KEY[tagLength % StringCipher.KEY.length] ^ tagKey + tagLength));
                    tagLength++;
                }
                logger.log(2, new String(tagChars, 0, tagLength), Log.getStackTraceString(ex));
            }
        }
        return null;
    }
    
    /**
     * Unlike loadDrawable, this checks config first and never touches the drawable cache. Each
     * call decodes a new Bitmap from config.resourceDir.
     */
    public static Bitmap loadBitmap(final String s) {
        if (AppResources.config == null) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(AppResources.config.resourceDir, s));
            return BitmapFactory.decodeStream(fileInputStream);
        }
        catch (final Exception ex) {
            final AppLogger logger = KonyApplication.yg();
            final String tag = TextUnmasker.decode("", (short)(KeyVault.key() ^ 0x1deb), (short)(KeyVault.key() ^ 0x3b22));
            final StringBuilder sb = new StringBuilder();
            final String prefix = StringDecoder.reveal("", (short)(PcgRandom.key() ^ 0xffffba86), (short)(PcgRandom.key() ^ 0xffffeeb9));
            logger.log(0, tag, sb.append(prefix).append(ex.getMessage()).toString());
            return null;
        }
        finally {
            CommonUtil.kv(fileInputStream);
        }
    }
    
    /**
     * Streams each entry of the zip file into directory str. An entry's target path is str, a
     * fixed separator and the entry path. Targets whose canonical path does not start with str's
     * canonical path are skipped. Directory entries are created with mkdirs. File entries are
     * written in 1024-byte chunks after creating the parent directory if it is missing. Each entry
     * is closed before the next is read.
     */
    public static boolean unzipFile(final File file, final String str) {
        try {
            final short tagKey = (short)(KeyProviderA.key() ^ 0xffffb07f);
            final short tagShift = (short)(KeyProviderA.key() ^ 0xffffa9e2);
            final int[] tagChars = new int[14];
            final CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                final int codePoint = tagIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                tagChars[tagLength] = codec.fromOffset(tagKey + tagLength + codec.toOffset(codePoint) + tagShift);
                tagLength++;
            }
            final String tag = new String(tagChars, 0, tagLength);
            BufferedOutputStream bufferedOutputStream = null;
            ZipInputStream zipInputStream = null;
            try {
                zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
                while (true) {
                    final ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        // Reached when getNextEntry returns null, meaning all entries were
                        // processed. The stream is closed here, and the finally block later hands
                        // it to CommonUtil.kv as well.
                        zipInputStream.close();
                        KonyApplication.yg().log(0, tag, StringDecoder.decode("", (short)(KeyProviderA.key() ^ 0xffffdb4b), (short)(KeyProviderA.key() ^ 0xffff914e)));
                        KonyApplication.yg().log(0, tag, StringDecoder.unmask("", (short)(KeyProviderA.key() ^ 0xffffa50f)));
                        return true;
                    }
                    final AppLogger entryLogger = KonyApplication.yg();
                    final StringBuilder entryMessage = new StringBuilder().append(StringCipher.unscramble("", (short)(KeyProviderA.key() ^ 0xfffff2c0)));
                    final short classKey = (short)(KeyVault.key() ^ 0x7f1);
                    final int[] classChars = new int[22];
                    final CodePointIterator classIterator = new CodePointIterator("");
                    int classLength = 0;
                    while (classIterator.hasNext()) {
                        final int codePoint = classIterator.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        classChars[classLength] = codec.fromOffset(codec.toOffset(codePoint) - (classKey + classKey + classLength));
                        classLength++;
                    }
                    // The entry's name is read reflectively through a class and method named at
                    // run time, and is used only for the log line below.
                    final Class<?> entryClass = Class.forName(new String(classChars, 0, classLength));
                    final short nameKey = (short)(RandomSource.key() ^ 0x8dd);
                    final int[] nameChars = new int[7];
                    final CodePointIterator nameIterator = new CodePointIterator("");
                    int nameLength = 0;
                    while (nameIterator.hasNext()) {
                        final int codePoint = nameIterator.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        nameChars[nameLength] = codec.fromOffset(nameKey + nameKey + nameKey + nameLength + codec.toOffset(codePoint));
                        nameLength++;
                    }
                    final Method nameMethod = entryClass.getMethod(new String(nameChars, 0, nameLength), new Class[0]);
                    Object entryName;
                    try {
                        nameMethod.setAccessible(true);
                        entryName = nameMethod.invoke(nextEntry, new Object[0]);
                    }
                    catch (final InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    entryMessage.append((String)entryName);
                    entryLogger.log(0, tag, entryMessage.append(StringDecoderB2.unmask("", (short)(KeyVault.key() ^ 0x935))).toString());
                    final StringBuilder pathBuilder = new StringBuilder().append(str).append(StringDecoderA.decode("", (short)(RandomSource.key() ^ 0x2882), (short)(RandomSource.key() ^ 0x3dbc)));
                    // A second reflective call on the same entry gives the path that is appended
                    // to the destination.
                    final Class<?> pathClass = Class.forName(ReflectionUtil3.decode("", (short)(KeyVault.key() ^ 0x5ef9), (short)(KeyVault.key() ^ 0x4cd)));
                    final short pathKey = (short)(KeySource.key() ^ 0x2b15);
                    final int[] pathChars = new int[7];
                    final CodePointIterator pathIterator = new CodePointIterator("");
                    int pathLength = 0;
                    while (pathIterator.hasNext()) {
                        final int codePoint = pathIterator.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        pathChars[pathLength] = codec.fromOffset(codec.toOffset(codePoint) - (StringCipher.KEY[pathLength % StringCipher.KEY.length] ^ pathKey + pathLength));
                        pathLength++;
                    }
                    final Method pathMethod = pathClass.getMethod(new String(pathChars, 0, pathLength), new Class[0]);
                    Object entryPath;
                    try {
                        pathMethod.setAccessible(true);
                        entryPath = pathMethod.invoke(nextEntry, new Object[0]);
                    }
                    catch (final InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    final String path = pathBuilder.append((String)entryPath).toString();
                    // The containment check runs on the joined path before any directory or file
                    // is created.
                    if (!getCanonicalPathWithin(path, str).isEmpty()) {
                        final File target = new File(path);
                        final Class<?> directoryClass = Class.forName(TextUnmasker.decode("", (short)(KeyProviderB.key() ^ 0xffffbbf2), (short)(KeyProviderB.key() ^ 0xffff9fa8)));
                        final Method directoryMethod = directoryClass.getMethod(StringDecoder.reveal("", (short)(PcgRandom.key() ^ 0xffffd7cf), (short)(PcgRandom.key() ^ 0xffff9ba0)), new Class[0]);
                        Object isDirectory;
                        try {
                            directoryMethod.setAccessible(true);
                            // The entry's directory flag is read reflectively and unboxed below; a
                            // null result would throw there.
                            isDirectory = directoryMethod.invoke(nextEntry, new Object[0]);
                        }
                        catch (final InvocationTargetException ex) {
                            throw ex.getCause();
                        }
                        if ((Boolean)isDirectory) {
                            final AppLogger logger = KonyApplication.yg();
                            logger.log(0, tag, StringCipher.unmask("", (short)(KeyVault.key() ^ 0x272c)));
                            target.mkdirs();
                        }
                        else {
                            KonyApplication.yg().log(0, tag, UtilsLibrary.decode("", (short)(PcgRandom.key() ^ 0xfffff8ac)));
                            final File parentFile = target.getParentFile();
                            // mkdir creates only the immediate parent. The log message differs
                            // depending on whether that creation succeeded, and the write below is
                            // tried either way.
                            if (!parentFile.exists()) {
                                final AppLogger logger = KonyApplication.yg();
                                final StringBuilder message = new StringBuilder();
                                if (parentFile.mkdir()) {
                                    message.append(StringDecoderE.decode("", (short)(PcgRandom.key() ^ 0xffff800a), (short)(PcgRandom.key() ^ 0xffffcfa1)));
                                    message.append(parentFile);
                                    message.append(LabelDecoder.decode("", (short)(KeySource.key() ^ 0x73ff), (short)(KeySource.key() ^ 0x488d)));
                                }
                                else {
                                    message.append(StringCipher.reveal("", (short)(RandomSource.key() ^ 0x6405)));
                                    message.append(parentFile);
                                }
                                logger.log(0, tag, message.toString());
                            }
                            // Reuses the outer variable, so the finally block sees only the stream
                            // of the last file entry.
                            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path));
                            final byte[] b = new byte[1024];
                            while (true) {
                                // Reads stop at the current entry's end, where read returns -1,
                                // not at the end of the archive.
                                final int read = zipInputStream.read(b, 0, 1024);
                                if (read == -1) {
                                    break;
                                }
                                bufferedOutputStream.write(b, 0, read);
                            }
                            bufferedOutputStream.flush();
                            bufferedOutputStream.close();
                        }
                    }
                    // Runs for skipped entries too, so the loop advances past entries whose target
                    // lies outside str.
                    zipInputStream.closeEntry();
                }
            }
            catch (final IOException ex) {
                // An IOException ends the loop. The message is logged at level 0 and the stack
                // trace at level 2 before the method returns.
                final AppLogger logger = KonyApplication.yg();
                final StringBuilder sb = new StringBuilder();
                final short errorKey = (short)(RandomSource.key() ^ 0x4ced);
                final int[] errorChars = new int[19];
                final CodePointIterator errorIterator = new CodePointIterator("");
                int errorLength = 0;
                while (errorIterator.hasNext()) {
                    final int codePoint = errorIterator.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    errorChars[errorLength] = codec.fromOffset(codec.toOffset(codePoint) - (errorKey + errorLength));
                    errorLength++;
                }
                logger.log(0, tag, sb.append(new String(errorChars, 0, errorLength)).append(ex.getMessage()).toString());
                KonyApplication.yg().log(2, tag, Log.getStackTraceString(ex));
                return true;
            }
            finally {
                CommonUtil.kv(zipInputStream);
                CommonUtil.kv(bufferedOutputStream);
            }
        }
        catch (final Throwable t) {
            // Any other throwable leaves unchecked through rethrow.
            throw rethrow(t);
        }
    }
    
    /**
     * Returns state, which nothing in this class assigns.
     */
    static int getState() {
        return AppResources.state;
    }
    
    /**
     * Copies one asset to a file path in 1024-byte reads. The output file is created or truncated
     * by FileOutputStream. A failure logs the asset path and the exception at level 0 instead of
     * propagating. Both streams are handed to CommonUtil.kv afterward, even when null.
     */
    private static void copyAssetFile(final AssetManager assetManager, final String s, final String s2) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = assetManager.open(s);
            outputStream = new FileOutputStream(s2);
            final byte[] b = new byte[1024];
            while (true) {
                final int read = inputStream.read(b);
                if (read == -1) {
                    break;
                }
                outputStream.write(b, 0, read);
            }
            // There is no explicit close here; the streams are handled only in the finally block.
            outputStream.flush();
        }
        catch (final Exception ex) {
            final AppLogger logger = KonyApplication.yg();
            final String tag = StringDecoderB2.decode("", (short)(PcgRandom.key() ^ 0xffffe59d));
            final StringBuilder sb = new StringBuilder();
            final short prefixKey = (short)(PcgRandom.key() ^ 0xffffa5e9);
            final int[] prefixChars = new int[60];
            final CodePointIterator prefixIterator = new CodePointIterator("");
            int prefixLength = 0;
            while (prefixIterator.hasNext()) {
                final int codePoint = prefixIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                prefixChars[prefixLength] = codec.fromOffset(codec.toOffset(codePoint) - (prefixKey ^ prefixLength));
                prefixLength++;
            }
            sb.append(new String(prefixChars, 0, prefixLength)).append(s);
            final short joinKey = (short)(KeySource.key() ^ 0x6d66);
            final short joinShift = (short)(KeySource.key() ^ 0x2afc);
            final int[] joinChars = new int[1];
            final CodePointIterator joinIterator = new CodePointIterator("");
            int joinLength = 0;
            while (joinIterator.hasNext()) {
                final int codePoint = joinIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                joinChars[joinLength] = codec.fromOffset(codec.toOffset(codePoint) - (joinKey + joinLength) - joinShift);
                joinLength++;
            }
            logger.log(0, tag, sb.append(new String(joinChars, 0, joinLength)).append(ex.toString()).toString());
        }
        finally {
            CommonUtil.kv(inputStream);
            CommonUtil.kv(outputStream);
        }
    }
    
    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked throwable passes
        // through without a throws clause. The RuntimeException return type lets callers write
        // 'throw rethrow(t)', which ends the catch block for flow analysis even though this method
        // never returns.
        throw (T)thrown;
    }
    
    static {
        // Builds logTag by shifting each code point back by twice the key plus its index, then
        // creates the pending vector. This runs once when the class loads.
        final short key = (short)(KeySource.key() ^ 0x4007);
        final int[] chars = new int[14];
        final CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.fromOffset(codec.toOffset(codePoint) - (key + key + length));
            length++;
        }
        logTag = new String(chars, 0, length);
        pending = new Vector();
    }
}
