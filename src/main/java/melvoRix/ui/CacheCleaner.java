/*
 * Loads font typefaces by name from a listing of available font files and keeps them in a
 * process-wide cache of weak references. The first getInstance call runs the constructor, which
 * fills the static fileNames listing either from a directory on disk or from an asset folder,
 * reached through an AssetManager obtained reflectively from the app context. getTypeface checks
 * the cache, matches the requested name against the listed file names without their extension, and
 * loads the file by one of three routes chosen from the app type and device flags. clearCache
 * drops the cache, the listing and the instance.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

public class CacheCleaner {

    private static final String EMPTY = "";
    /**
     * Maps a requested font name to a weak reference, so a cached typeface can be collected once
     * no caller holds it; expired entries are removed on the next lookup.
     */
    private static HashMap<String, WeakReference<Typeface>> typefaceCache =
            new HashMap<>();
    /**
     * File names listed at construction; null before that, after clearCache, or when File.list
     * returns null, and a null listing makes every lookup return null.
     */
    private static String[] fileNames = null;
    /**
     * Singleton set by getInstance and cleared by clearCache.
     */
    private static CacheCleaner instance = null;

    private CacheCleaner() {
        try {
            // Refuses a second construction while an instance is still registered.
            if (instance != null) {
                throw new IllegalStateException(ReflectUtil.decodeString("", (short) (MersenneTwisterRandom.getConstant() ^ 0xffffcdf3)));
            }
            try {
                // App type 3 lists the configured cache directory; if that path does not exist,
                // fileNames keeps its earlier value.
                if (KonyMain.getAppType() == 3) {
                    final File file = new File(AppResources.getConfig().getCachePath());
                    if (file.exists()) {
                        fileNames = file.list();
                    }
                } else {
                    // first read in the assets fontpack
                    final Context ctxt = KonyMain.getAppContext();

                    // A class is loaded by a decoded name, and a no-argument method on it, also
                    // found by a decoded name, is invoked on the app context to obtain the
                    // AssetManager.
                    final Class c0 = Class.forName(SystemUtil.decodeString("", (short) (SeedProvider.getSeed() ^ 0x5875), (short) (SeedProvider.getSeed() ^ 0x534f)));
                    final Class[] mp0 = new Class[]{};
                    final Object[] ap0 = new Object[]{};

                    short methodKey = (short) (KeySource.getKeyValue() ^ 0x547d);
                    int[] methodCodes = new int[9];
                    EncodedReader methodReader = new EncodedReader("");
                    int methodLength = 0;
                    // Each encoded character is turned into a code by its CharCodec, shifted by
                    // the key plus its index, and stored; methodCodes holds up to nine codes.
                    while (methodReader.hasNext()) {
                        int ch = methodReader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        methodCodes[methodLength] = codec.fromCode(methodKey + methodLength + codec.toCode(ch));
                        methodLength++;
                    }
                    Method m = c0.getMethod(new String(methodCodes, 0, methodLength), mp0);

                    AssetManager am0;
                    try {
                        m.setAccessible(true);
                        am0 = (AssetManager) m.invoke(ctxt, ap0);
                    } catch (final InvocationTargetException e) {
                        // Unwrapping lets the invoked method's own failure propagate, and the
                        // outer handler rethrows it unchanged.
                        throw e.getCause();
                    }

                    short dirKey = (short) (MersenneTwisterRandom.getConstant() ^ 0xfffffca0);
                    int[] dirCodes = new int[5];
                    EncodedReader dirReader = new EncodedReader("");
                    int dirLength = 0;
                    while (dirReader.hasNext()) {
                        int ch = dirReader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // The folder name is decoded by subtracting twice the key plus the index
                        // from each code.
                        dirCodes[dirLength] = codec.fromCode(codec.toCode(ch) - (dirKey + dirKey + dirLength));
                        dirLength++;
                    }
                    // An IOException from list is reported below and leaves fileNames unassigned.
                    fileNames = am0.list(new String(dirCodes, 0, dirLength));
                }
            } catch (final IOException e) {
                // Listing failures are reported with the exception message instead of being
                // thrown, so construction completes and lookups find no file.
                KonyApplication.yg().hmg(0, ReflectUtil.decodeChecked("", (short) (KeyProviderA.getKeyValue() ^ 0xffff8d11)), e.getMessage());
            }
        } catch (Throwable t) {
            // Any other Throwable, including checked reflection exceptions, is rethrown unchanged
            // through sneakyThrow, so the constructor need not declare them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Resets all static state, so the next getInstance builds a new instance and lists the files
     * again, and every typeface is reloaded on demand.
     */
    public static void clearCache() {
        if (typefaceCache != null) {
            typefaceCache.clear();
        }
        CacheCleaner.fileNames = null;
        instance = null;
    }

    /**
     * Creates the instance on first use and again after clearCache; in between, calls return the
     * same object.
     */
    public static CacheCleaner getInstance() {
        if (instance == null) {
            instance = new CacheCleaner();
        }
        return instance;
    }

    public Typeface getTypeface(String name) {
        try {
            // check the cache
            Typeface result = null;

            final Reference<Typeface> r = typefaceCache.get(name);
            // A present but cleared reference means the typeface was collected, so the entry is
            // dropped and the font is loaded again below.
            if (r != null) {
                result = r.get();
                if (result != null) {
                    return result;
                } else {
                    // the reference expired, remove from cache
                    typefaceCache.remove(name);
                }
            }

            // not in cache, lookup the name in the fontpack and cache
            String message = ReflectionUtil2.decode("", (short) (SeedProvider.getSeed() ^ 0x33a4), (short) (SeedProvider.getSeed() ^ 0x3a9d)) + name;
            // The tag is decoded on every call: each code is reduced by the key plus its index and
            // then raised by the offset. It labels every report in this method.
            short tagKey = (short) (MersenneTwisterRandom.getConstant() ^ 0xffffb9ec);
            short tagOffset = (short) (MersenneTwisterRandom.getConstant() ^ 0xffffa7cb);
            int[] tagCodes = new int[14];
            EncodedReader tagReader = new EncodedReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int ch = tagReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                tagCodes[tagLength] = codec.fromCode(codec.toCode(ch) - (tagKey + tagLength) + tagOffset);
                tagLength++;
            }
            final String tag = new String(tagCodes, 0, tagLength);
            // Reports the lookup message, built from a decoded prefix and the requested name,
            // before the search.
            KonyApplication.yg().hmg(0, tag, message);

            // A null listing counts as empty, so the loop is skipped and fileName stays empty.
            final int len = (fileNames != null ? fileNames.length : 0);
            String fileName = "";
            for (int i = 0; i < len; i++) {
                String value = fileNames[i];
                try {
                    // Cuts at the first dot, so a listed "Serif.Bold.ttf" becomes "Serif" and
                    // matches the name "Serif". A name without a dot makes indexOf return -1 and
                    // substring throw; the failure is reported and the full name is compared as it
                    // is.
                    value = value.substring(0, value.indexOf('.'));
                } catch (final Exception e) {
                    KonyApplication.yg().hmg(0, tag,
                            TextDecoder.decode("", (short) (RandomSource.getValue() ^ 0x50da)) + value +
                                    CharDecoder.decodeWithKey("", (short) (RandomSource.getValue() ^ 0x30b6), (short) (RandomSource.getValue() ^ 0x6fb6)));
                }
                // The comparison is exact and case-sensitive, and the first match wins.
                if (Objects.equals(value, name)) {
                    fileName = fileNames[i];
                    break;
                }
            }
            // An empty fileName means nothing matched; null is returned without caching, so the
            // next call searches again.
            if (fileName.equalsIgnoreCase("")) {
                return null;
            }
            // retrieve from package file
            try {
                if (KonyMain.getAppType() == 3) {
                    // App type 3 loads from the cache directory path joined with a decoded string
                    // and the file name.
                    result = Typeface.createFromFile(AppResources.getConfig().getCachePath() + StringDecoder.decodeWithKey("", (short) (ConstantKeys.getKey() ^ 0xffffa158), (short) (ConstantKeys.getKey() ^ 0xffff958b)) + fileName);
                } else if ((!KonyApplication.isUniversalApp) || (!KonyApplication.isTabletDevice)) {
                    final Context ctxt = KonyMain.getAppContext();

                    short classKey = (short) (KeyVault.getCachedValue() ^ 0x4ad2);
                    short classStep = (short) (KeyVault.getCachedValue() ^ 0xb03);
                    int[] classCodes = new int[23];
                    EncodedReader classReader = new EncodedReader("");
                    int classLength = 0;
                    while (classReader.hasNext()) {
                        int ch = classReader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Each class-name code is reduced by the KeyTable entry for the index
                        // (taken modulo the table length), XORed with the index times the step
                        // plus the key; classCodes holds up to 23 codes.
                        classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[classLength % KeyTable.keys.length] ^ classLength * classStep + classKey));
                        classLength++;
                    }
                    final Class c0 = Class.forName(new String(classCodes, 0, classLength));
                    final Class[] mp0 = new Class[]{};
                    final Object[] ap0 = new Object[]{};

                    Method m = c0.getMethod(KeyTable.decodeMethod("", (short) (KeyProviderA.getKeyValue() ^ 0xffffa745)), mp0);
                    AssetManager am0;
                    try {
                        m.setAccessible(true);
                        am0 = (AssetManager) m.invoke(ctxt, ap0);
                    } catch (final InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // The asset path is a decoded prefix followed by the matched file name.
                    result = Typeface.createFromAsset(am0, StringDecoder.decodeWithOffset("", (short) (ConstantKeys.getKey() ^ 0xffffcdb9), (short) (ConstantKeys.getKey() ^ 0xffffa050)) + fileName);
                } else {
                    final Context ctxt = KonyMain.getAppContext();

                    final Class c0 = Class.forName(KeyTable.decodeClass("", (short) (ConstantKeys.getKey() ^ 0xffff84fd)));
                    final Class[] mp0 = new Class[]{};
                    final Object[] ap0 = new Object[]{};

                    short methodKey = (short) (KeyVault.getCachedValue() ^ 0x3e07);
                    int[] methodCodes = new int[9];
                    EncodedReader methodReader = new EncodedReader("");
                    int methodLength = 0;
                    while (methodReader.hasNext()) {
                        int ch = methodReader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Here the key XORed with the index is added to each code.
                        methodCodes[methodLength] = codec.fromCode((methodKey ^ methodLength) + codec.toCode(ch));
                        methodLength++;
                    }
                    Method m = c0.getMethod(new String(methodCodes, 0, methodLength), mp0);

                    AssetManager am0;
                    try {
                        m.setAccessible(true);
                        am0 = (AssetManager) m.invoke(ctxt, ap0);
                    } catch (final InvocationTargetException e) {
                        throw e.getCause();
                    }

                    short prefixKey = (short) (MersenneTwisterRandom.getConstant() ^ 0xffffaa12);
                    short prefixStep = (short) (MersenneTwisterRandom.getConstant() ^ 0xffffc1a0);
                    int[] prefixCodes = new int[10];
                    EncodedReader prefixReader = new EncodedReader("");
                    int prefixLength = 0;
                    while (prefixReader.hasNext()) {
                        int ch = prefixReader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        // The KeyTable entry is XORed with twice the key plus the index times the
                        // step, and the result is added to the code.
                        prefixCodes[prefixLength] = codec.fromCode((KeyTable.keys[prefixLength % KeyTable.keys.length] ^ prefixKey + prefixKey + prefixLength * prefixStep) + code);
                        prefixLength++;
                    }
                    String prefix = new String(prefixCodes, 0, prefixLength);

                    result = Typeface.createFromAsset(am0, prefix + fileName);
                }
            } catch (final Exception e) {
                // Any loading exception is reported with the file name and swallowed; result stays
                // null, so nothing is cached.
                KonyApplication.yg().hmg(0, tag,
                        StringDecoder.decodeWithShift("", (short) (KeyVault.getCachedValue() ^ 0x3867)) + fileName);
            }

            if (result != null) {
                // Only successful loads are cached, keyed by the requested name rather than by the
                // file name.
                typefaceCache.put(name, new WeakReference<>(result));
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so the original throwable is
        // thrown as it is; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(t)".
        throw (T) thrown;
    }

}
