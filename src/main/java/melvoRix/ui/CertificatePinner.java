/*
 * Enforces public-key pinning on HTTPS connections. A properties setting decides whether pinning
 * is on, and a bundled JSON file supplies the allowed key hashes for each host. Pins go into two
 * static maps, one for exact hosts and one for wildcard parent domains, and a third map caches the
 * wildcard matches per host. When a connection is verified, the server chain can first be checked
 * by the platform trust manager. Each certificate's public key is then hashed and encoded, and the
 * result must appear in the host's exact pins or its parent's wildcard pins, or an
 * SSLPeerUnverifiedException is thrown. Most entry points go through two selector-based
 * dispatchers, one static and one per instance.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.http.X509TrustManagerExtensions;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class CertificatePinner {

    /**
     * Becomes true only in the configuration-reading branch, when the trimmed property equals the
     * decoded expected value. Nothing here resets it to false. While it is false, connection
     * verification returns without checking pins.
     */
    private static boolean pinningEnforced;
    /**
     * Tag passed to every logger call in this class. It is built once in the static initializer,
     * before any dispatch branch can log.
     */
    private static String logTag;
    /**
     * Pins for hosts named exactly in the JSON file. Keys are lower-cased with Locale.ENGLISH so
     * they match the lower-cased host in checkPins. Values are sets of encoded public-key hashes.
     */
    private static HashMap<String, Set<String>> exactPins;
    /**
     * Pins for JSON keys that start with the wildcard prefix. Each is keyed by the lower-cased
     * text after the first separator, which checkPins compares against a host's parent domain.
     */
    private static HashMap<String, Set<String>> wildcardPins;
    /**
     * Per-host cache of the pin sets found in wildcardPins. Only non-empty results are stored.
     * Reads and writes in checkPins hold its monitor, and the clearing branch empties it together
     * with both pin maps.
     */
    private static HashMap<String, Set<String>> pinCache;
    /**
     * Verifier built from the platform's default X509 trust manager. It stays null unless the
     * trust-manager setup branch has run.
     */
    private X509TrustManagerExtensions trustExtensions = null;

    static {
        // Starts empty so the field has a value before the decoded tag replaces it.
        logTag = "";
        // Decode the log tag
        short tagKey = (short) (SeedProvider.nextKey() ^ 0x2f6);
        // Fixed-size buffer for the decoded tag. Each decoded code point is stored at the running
        // length, so a longer input would overflow the 27 slots.
        int[] tagCodes = new int[27];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Rebuilds each character by shifting its CharCodec index down by twice the key plus
            // the position. This key-plus-position pattern, with different formulas, is used for
            // every decoded string in the class.
            tagCodes[tagLength] = codec.fromIndex(codec.toIndex(codePoint) - (tagKey + tagKey + tagLength));
            tagLength++;
        }
        // Only the first tagLength slots are used, so unused buffer slots never reach the string.
        logTag = new String(tagCodes, 0, tagLength);
        // The three maps are created here and only cleared afterwards, so every static branch can
        // use them without null checks.
        exactPins = new HashMap<>();
        wildcardPins = new HashMap<>();
        pinCache = new HashMap<>();
    }

    /**
     * Package-private, so instances are made by code in the same package. The trust extensions are
     * set up only under the same condition that connection verification later tests before calling
     * checkServerTrusted.
     */
    CertificatePinner() {
        if (KonyMain.zy >= 17) {
            initExtensions();
        }
    }

    /**
     * Forwards to the static dispatcher. Which branch runs depends on the selector modulo the
     * runtime-derived divisor.
     */
    private static void handleReadFailure() {
        dispatchStatic(267024);
    }

    /**
     * Throws SSLPeerUnverifiedException unless one of the chain's public-key hashes is pinned for
     * the domain. The exact pins are checked first, then the wildcard pins of the parent domain.
     * Any checked exception from the reflective call or hashing also escapes unchanged through
     * sneakyThrow.
     */
    private void checkPins(List<X509Certificate> certList, String domain) throws SSLException {
        try {
            short classKey = (short) (KeyVault.nextKey() ^ 0x5289);
            int[] classCodes = new int[20];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                classCodes[classLength] = codec.fromIndex(codec.toIndex(codePoint) - (classKey ^ classLength));
                classLength++;
            }
            // Loads a class by its decoded name and then calls one of its static no-argument
            // methods before any pin work starts.
            Class<?> cls = Class.forName(new String(classCodes, 0, classLength));
            Class[] paramTypes = new Class[0];
            Object[] args = new Object[0];
            Method m = cls.getDeclaredMethod(StringDecoder.decode("", (short) (KeyRing.nextKey() ^ 0x23b4),
                    (short) (KeyRing.nextKey() ^ 0x58b2)), paramTypes);
            try {
                m.setAccessible(true);
                m.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the invoked method's own exception propagates,
                // is caught below, and is rethrown unchanged.
                throw e.getCause();
            }

            boolean pinMatch = false;
            // Lower-cases with a fixed locale so the key matches how the exact pins were stored,
            // whatever the device locale is.
            String host = domain.toLowerCase(Locale.ENGLISH);
            // Hashes every certificate in the chain. If the digest algorithm is unavailable the
            // list is empty, and no pin can match.
            ArrayList<String> shas = computePinHashes(certList);
            // An empty pin set stored for the host also ends up as no match here. The code then
            // goes on to the wildcard lookup.
            if (exactPins.get(host) != null) {
                pinMatch = anyPinMatches(shas, exactPins.get(host));
            }

            // Separator between the labels of the host name
            short separatorKey = (short) (KeySeed.nextKey() ^ 0x15f5);
            short separatorOffset = (short) (KeySeed.nextKey() ^ 0x2401);
            int[] separatorCodes = new int[2];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorLength = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                separatorCodes[separatorLength] = codec.fromIndex(codec.toIndex(codePoint) - (separatorKey + separatorLength) + separatorOffset);
                separatorLength++;
            }
            // String.split treats the decoded separator as a regular expression and drops trailing
            // empty strings. The count decides whether a parent-domain lookup is tried at all: a
            // single-label host never reaches the wildcard pins.
            int domainComponents = host.split(new String(separatorCodes, 0, separatorLength)).length;
            // Fall back to the wildcard pins of the parent domain, cached per host
            if (!pinMatch && domainComponents >= 2) {
                // The monitor covers the cache lookup, the scan of wildcardPins and the cache
                // insert, so two threads verifying the same host cannot interleave them.
                synchronized (pinCache) {
                    Set<String> pins = pinCache.get(host);

                    if (pins == null) {
                        pins = new HashSet<>();
                        final Set<String> pinnedHosts = wildcardPins.keySet();

                        // With exactly two labels the host itself is looked up. With three or
                        // more, the text after the first occurrence of the decoded marker is used.
                        // For a host of labels a, b and c, the key is compared against what
                        // follows the first marker, which can reach the entry stored for the
                        // b-and-c part.
                        String wildhost = domainComponents == 2 ? host
                                : host.substring(host.indexOf(TextDecoder.decode("", (short) (KeyRing.nextKey() ^ 0x6064))) + 1);
                        // The loop is an equality scan over the wildcard keys. It stops at the
                        // first equal key, so at most one wildcard entry contributes pins.
                        for (String name : pinnedHosts) {
                            if (Objects.equals(wildhost, name)) {
                                pins.addAll(wildcardPins.get(name));
                                break;
                            }
                        }

                        // Empty results are not cached, so a host without wildcard pins repeats
                        // the scan on every verification.
                        if (pins.size() == 0) {
                            // no match
                            pinMatch = false;
                        } else {
                            // add into cache
                            pinCache.put(host, pins);
                            // The new set is cached before it is matched, so later calls for this
                            // host take the cached branch below.
                            pinMatch = anyPinMatches(shas, pins);
                        }
                    } else {
                        // Cache hit: the stored set is used without consulting wildcardPins again.
                        // It stays in place until the clearing branch empties the cache.
                        pinMatch = anyPinMatches(shas, pins);
                    }
                }
            }

            // A match from either the exact or the wildcard pins is enough. Otherwise the code
            // falls through to build the failure message and throw.
            if (pinMatch) {
                return;
            }
            short messageKey = (short) (KeySeed.nextKey() ^ 0x7c5b);
            short messageStep = (short) (KeySeed.nextKey() ^ 0x3b4c);
            int[] messageCodes = new int[24];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                messageCodes[messageLength] = codec.fromIndex(codec.toIndex(codePoint) - (messageLength * messageStep ^ messageKey));
                messageLength++;
            }
            final String pinFailureErrMsg = new String(messageCodes, 0, messageLength);
            // Reports the mismatch as a peer-verification failure, so callers see an SSLException
            // subtype from the TLS stack's own hierarchy.
            throw new SSLPeerUnverifiedException(pinFailureErrMsg);
        } catch (Throwable t) {
            // Rethrows any throwable unchanged, including checked ones the method signature does
            // not declare.
            throw sneakyThrow(t);
        }
    }

    /**
     * Reached from the configuration branch right after pinningEnforced is set to true. It
     * forwards to the static dispatcher.
     */
    private static void onPinningEnforced() {
        dispatchStatic(277300);
    }

    /**
     * Returns true if at least one computed hash is in the pin set. The loop does not stop at the
     * first hit, so the cost is always one lookup per certificate. An empty hash list returns
     * false.
     */
    private boolean anyPinMatches(ArrayList<String> shas, Set<String> pinSet) {
        try {
            TaskRunner.runPending();
            ModuleBootstrap.invokeStaticHook();
            boolean result = false;
            // Hashes are compared as exact strings, so the pins in the JSON file must use the same
            // encoding that computePinHashes produces.
            for (String pin : shas) {
                if (pinSet.contains(pin)) {
                    result = true;
                }
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Public entry point for loading the pin configuration. The IOException it declares comes from
     * asset or stream failures, which sneakyThrow passes through unchanged.
     */
    public static void loadPinConfig() throws IOException {
        dispatchStatic(272160);
    }

    /**
     * Per-instance dispatcher. The branch is chosen by the selector's remainder modulo a divisor
     * computed at run time. The trust-manager setup branch and the connection-verification branch
     * are the only ones shown; any other remainder returns null.
     */
    private Object dispatch(int selector, Object... args) {
        try {
            // The divisor depends on KeyMask.nextKey(), so a selector constant picks a branch only
            // together with the value that call returns.
            int operation = selector % (KeyMask.nextKey() ^ 0xda93f36f);
            if (operation == 8) {
                // Set up trust manager extensions from the default trust manager
                TaskRunner.runPending();
                ModuleBootstrap.invokeStaticHook();
                try {
                    // Uses the platform default algorithm, and an init with a null KeyStore, so
                    // the factory trusts the system's installed CA certificates.
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    TrustManager[] trustManagers = tmf.getTrustManagers();
                    X509TrustManager trustManager = null;
                    // Takes the first X509TrustManager the factory offers and ignores any other
                    // trust-manager types.
                    for (TrustManager candidate : trustManagers) {
                        if (candidate instanceof X509TrustManager) {
                            trustManager = (X509TrustManager) candidate;
                            break;
                        }
                    }
                    // Stored on the instance. Later verifications of this object reuse it through
                    // checkServerTrusted.
                    trustExtensions = new X509TrustManagerExtensions(trustManager);
                    return null;
                } catch (Exception e) {
                    AppLogger logger = KonyApplication.yg();
                    StringBuilder builder = new StringBuilder();
                    short errorKey = (short) (KeySeed.nextKey() ^ 0xb1b);
                    int[] errorCodes = new int[53];
                    CodePointReader errorReader = new CodePointReader("");
                    int errorLength = 0;
                    while (errorReader.hasNext()) {
                        int codePoint = errorReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        errorCodes[errorLength] = codec.fromIndex(codec.toIndex(codePoint)
                                - (StringTable.keys[errorLength % StringTable.keys.length] ^ errorKey + errorLength));
                        errorLength++;
                    }
                    // Setup failures are logged with level 2 instead of thrown, so construction
                    // still completes and trustExtensions keeps its previous value.
                    logger.log(2, logTag, builder.append(new String(errorCodes, 0, errorLength)).append(e.getMessage()).toString());
                }
            } else if (operation == 1) {
                // Verify the pins of an established connection
                HttpsURLConnection connection = (HttpsURLConnection) args[0];
                // If the configuration did not turn pinning on, the connection is accepted without
                // any hashing.
                if (pinningEnforced) {
                    String domain = connection.getURL().getHost();
                    Certificate[] serverCertificates = connection.getServerCertificates();
                    // Copies the chain into a typed array. Arrays.copyOf throws
                    // ArrayStoreException if any element is not an X509Certificate.
                    X509Certificate[] x509Certs = Arrays.copyOf(serverCertificates, serverCertificates.length,
                            X509Certificate[].class);
                    List<X509Certificate> certs = Arrays.asList(x509Certs);
                    // Under the constructor's condition, the chain is first validated and cleaned
                    // by the platform trust manager for this host, and the pins are checked
                    // against the returned chain. Otherwise the raw server chain is used.
                    checkPins(KonyMain.zy >= 17 ? checkServerTrusted(trustExtensions, x509Certs, domain) : certs, domain);
                }
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Static dispatcher shared by configuration loading, pin loading, state clearing and the
     * enforcement query. Its branches run on the remainder of the selector modulo a
     * runtime-derived divisor, and unmatched remainders return null.
     */
    public static Object dispatchStatic(int selector, Object... args) {
        try {
            int operation = selector % (KeyMask.nextKey() ^ 0xda93f36f);
            if (operation == 4) {
                // Empties all three maps together so no cached wildcard match can outlive the pins
                // it came from. pinningEnforced is left unchanged.
                exactPins.clear();
                wildcardPins.clear();
                pinCache.clear();
            } else if (operation == 5) {
                // Read the configuration and decide whether pinning is enforced
                TaskRunner.runPending();
                ModuleBootstrap.invokeStaticHook();
                Properties properties = new Properties();
                InputStream stream = null;
                try {
                    // For one application type the configuration comes from AppConfigStream. If
                    // that yields null, the code falls back to reading a bundled asset.
                    if (KonyMain.getAppType() == 3) {
                        stream = AppConfigStream.open();
                    }
                    if (stream == null) {
                        AssetManager manager;
                        String fileName;
                        // Tablets running a universal app read a differently named asset than all
                        // other devices.
                        if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice) {
                            Context appContext = KonyApplication.getAppContext();
                            Class<?> cls = Class.forName(TextDecoder.reveal("", (short) (SeedProvider.nextKey() ^ 0x3877)));
                            Class[] paramTypes = new Class[0];
                            Object[] methodArgs = new Object[0];
                            short nameKey = (short) (KeySalt.nextKey() ^ 0xffffc434);
                            short nameStep = (short) (KeySalt.nextKey() ^ 0xffffc729);
                            int[] nameCodes = new int[9];
                            CodePointReader nameReader = new CodePointReader("");
                            int nameLength = 0;
                            while (nameReader.hasNext()) {
                                int codePoint = nameReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int index = codec.toIndex(codePoint);
                                nameCodes[nameLength] = codec.fromIndex((StringTable.keys[nameLength % StringTable.keys.length]
                                        ^ nameKey + nameKey + nameLength * nameStep) + index);
                                nameLength++;
                            }
                            // Looks up a public no-argument method by its decoded name on the
                            // loaded class and invokes it on the application context. Its result
                            // is cast to AssetManager, so any other return type throws
                            // ClassCastException.
                            Method method = cls.getMethod(new String(nameCodes, 0, nameLength), paramTypes);
                            Object result;
                            try {
                                method.setAccessible(true);
                                result = method.invoke(appContext, methodArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            manager = (AssetManager) result;
                            short fileKey = (short) (KeyRing.nextKey() ^ 0x5a9c);
                            short fileStep = (short) (KeyRing.nextKey() ^ 0x7d27);
                            int[] fileCodes = new int[26];
                            CodePointReader fileReader = new CodePointReader("");
                            int fileLength = 0;
                            while (fileReader.hasNext()) {
                                int codePoint = fileReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                fileCodes[fileLength] = codec.fromIndex(codec.toIndex(codePoint)
                                        - (StringTable.keys[fileLength % StringTable.keys.length] ^ fileLength * fileStep + fileKey));
                                fileLength++;
                            }
                            fileName = new String(fileCodes, 0, fileLength);
                        } else {
                            Context appContext = KonyApplication.getAppContext();
                            Class<?> cls = Class.forName(StringTable.decode("", (short) (KeyVault.nextKey() ^ 0x6336)));
                            Class[] paramTypes = new Class[0];
                            Object[] methodArgs = new Object[0];
                            String methodName = SymbolDecoder.decode("", (short) (SeedProvider.nextKey() ^ 0x1c68),
                                    (short) (SeedProvider.nextKey() ^ 0x7cf2));
                            Method method = cls.getMethod(methodName, paramTypes);
                            Object result;
                            try {
                                method.setAccessible(true);
                                result = method.invoke(appContext, methodArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            manager = (AssetManager) result;
                            short fileKey = (short) (KeyMask.nextKey() ^ 0xffffadec);
                            int[] fileCodes = new int[22];
                            CodePointReader fileReader = new CodePointReader("");
                            int fileLength = 0;
                            while (fileReader.hasNext()) {
                                int codePoint = fileReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int index = codec.toIndex(codePoint);
                                fileCodes[fileLength] = codec.fromIndex((StringTable.keys[fileLength % StringTable.keys.length]
                                        ^ fileKey + fileKey + fileLength) + index);
                                fileLength++;
                            }
                            fileName = new String(fileCodes, 0, fileLength);
                        }
                        // AssetManager.open throws IOException when the asset is missing. The
                        // exception leaves this branch, and the finally block still runs.
                        stream = manager.open(fileName);
                    }
                    // Properties.load reads key-value text from the stream. It does not close the
                    // stream, which is left to the finally block.
                    properties.load(stream);
                    String propertyName = StringTable.reveal("", (short) (KeySalt.nextKey() ^ 0xfffff419));
                    // A missing property leaves pinningEnforced untouched, so pinning stays off
                    // unless an earlier load already enabled it.
                    String property = properties.getProperty(propertyName);
                    if (property != null) {
                        // The value is trimmed first, so surrounding whitespace in the file does
                        // not affect the exact comparison below.
                        String value = property.trim();
                        short expectedKey = (short) (KeyRing.nextKey() ^ 0x37e);
                        short expectedOffset = (short) (KeyRing.nextKey() ^ 0x453);
                        int[] expectedCodes = new int[12];
                        CodePointReader expectedReader = new CodePointReader("");
                        int expectedLength = 0;
                        while (expectedReader.hasNext()) {
                            int codePoint = expectedReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            expectedCodes[expectedLength] = codec.fromIndex(expectedKey + expectedLength + codec.toIndex(codePoint) + expectedOffset);
                            expectedLength++;
                        }
                        String expected = new String(expectedCodes, 0, expectedLength);
                        // Objects.equals compares case-sensitively, so any other spelling of the
                        // value leaves pinning off.
                        if (Objects.equals(value, expected)) {
                            // The flag is set before the follow-up dispatch call. Code reached
                            // from there already sees pinning as enforced.
                            pinningEnforced = true;
                            onPinningEnforced();
                        }
                    }
                } finally {
                    CommonUtil.kv(stream);
                }
            } else if (operation == 9) {
                // Returns the flag boxed. isPinningEnforced unboxes it.
                return pinningEnforced;
            } else if (operation == 10) {
                // Load the pins from the bundled JSON file
                short prefixKey = (short) (KeyOffset.nextKey() ^ 0xfffff549);
                short prefixStep = (short) (KeyOffset.nextKey() ^ 0xffffaef9);
                int[] prefixCodes = new int[20];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    prefixCodes[prefixLength] = codec.fromIndex(codec.toIndex(codePoint) - (prefixLength * prefixStep ^ prefixKey));
                    prefixLength++;
                }
                // Prefix used in both log messages of this branch, each followed by the asset file
                // name.
                String messagePrefix = new String(prefixCodes, 0, prefixLength);
                boolean isUniversalApp = KonyApplication.isUniversalApp;
                short fileKey = (short) (KeyVault.nextKey() ^ 0x6cd3);
                short fileOffset = (short) (KeyVault.nextKey() ^ 0x522a);
                int[] fileCodes = new int[22];
                CodePointReader fileReader = new CodePointReader("");
                int fileLength = 0;
                while (fileReader.hasNext()) {
                    int codePoint = fileReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    fileCodes[fileLength] = codec.fromIndex(fileKey + fileLength + codec.toIndex(codePoint) - fileOffset);
                    fileLength++;
                }
                String fileName = new String(fileCodes, 0, fileLength);
                // For tablets in a universal app, a short decoded folder name is put in front of
                // the file name, so the two device kinds read different pin files.
                if (isUniversalApp && KonyApplication.isTabletDevice) {
                    StringBuilder builder = new StringBuilder();
                    short folderKey = (short) (KeyMask.nextKey() ^ 0xffff9969);
                    int[] folderCodes = new int[4];
                    CodePointReader folderReader = new CodePointReader("");
                    int folderLength = 0;
                    while (folderReader.hasNext()) {
                        int codePoint = folderReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        folderCodes[folderLength] = codec.fromIndex(folderKey + folderKey + folderLength + codec.toIndex(codePoint));
                        folderLength++;
                    }
                    fileName = builder.append(new String(folderCodes, 0, folderLength)).append(fileName).toString();
                }
                try {
                    Context appContext = KonyMain.getAppContext();
                    Class<?> cls = Class.forName(TextDecoder.reveal("", (short) (KeyMask.nextKey() ^ 0xffffa872)));
                    Class[] paramTypes = new Class[0];
                    Object[] methodArgs = new Object[0];
                    String methodName = NameDecoder.decode("", (short) (SeedProvider.nextKey() ^ 0x77b1),
                            (short) (SeedProvider.nextKey() ^ 0x20cc));
                    Method method = cls.getMethod(methodName, paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(appContext, methodArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The pin file is opened through an AssetManager obtained by reflection from
                    // the application context, the same way the configuration branch gets one.
                    InputStream inputStream = ((AssetManager) result).open(fileName);
                    byte[] buffer = new byte[inputStream.available()];
                    int readResult = inputStream.read(buffer);
                    inputStream.close();
                    // A read that reports end of stream is logged at level 2, and the branch
                    // returns without adding any pins.
                    if (readResult == -1) {
                        AppLogger logger = KonyApplication.yg();
                        StringBuilder builder = new StringBuilder().append(messagePrefix).append(fileName);
                        String format = StringTable.unmask("", (short) (KeyVault.nextKey() ^ 0x541a));
                        logger.log(2, logTag, builder.append(format).toString());
                        return null;
                    }
                    handleReadFailure();
                    short charsetKey = (short) (KeySeed.nextKey() ^ 0x2fc7);
                    short charsetStep = (short) (KeySeed.nextKey() ^ 0x49cb);
                    int[] charsetCodes = new int[5];
                    CodePointReader charsetReader = new CodePointReader("");
                    int charsetLength = 0;
                    while (charsetReader.hasNext()) {
                        int codePoint = charsetReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        charsetCodes[charsetLength] = codec.fromIndex(codec.toIndex(codePoint)
                                - (StringTable.keys[charsetLength % StringTable.keys.length] ^ charsetLength * charsetStep + charsetKey));
                        charsetLength++;
                    }
                    String charsetName = new String(charsetCodes, 0, charsetLength);
                    // Decodes the bytes with a decoded charset name. An unsupported name throws
                    // UnsupportedEncodingException, which the catch below logs.
                    String contents = new String(buffer, charsetName);
                    // The file must be one JSON object. Each key names a domain, and each value is
                    // a single pin string or an array of them.
                    JSONObject pinSnapshot = new JSONObject(contents);
                    Iterator<String> iterator = pinSnapshot.keys();
                    while (iterator.hasNext()) {
                        String domain = iterator.next();
                        // Keys rejected by DigestConfig.isValidEntry are skipped without logging
                        // and never reach either map.
                        if (!DigestConfig.isValidEntry(domain)) {
                            continue;
                        }
                        // A new set is created for each key, so hosts never share a pin set.
                        Set<String> pins = new HashSet<>();
                        Object value = pinSnapshot.get(domain);
                        // The value is type-checked before getJSONArray is called, so that call
                        // cannot fail on a non-array here.
                        if (value instanceof JSONArray) {
                            JSONArray ja = pinSnapshot.getJSONArray(domain);
                            int len = ja.length();
                            for (int i = 0; i < len; i++) {
                                Object o;
                                try {
                                    // An element that cannot be read is skipped, and the rest of
                                    // the array is still processed.
                                    o = ja.get(i);
                                } catch (Exception e) {
                                    continue;
                                }
                                // Only string elements become pins. Other non-null elements are
                                // logged at level 0 together with the domain and left out. An
                                // array with no strings still stores an empty set, which never
                                // matches.
                                if (o instanceof String) {
                                    pins.add(o.toString());
                                } else if (o != null) {
                                    AppLogger logger = KonyApplication.yg();
                                    StringBuilder builder = new StringBuilder();
                                    short typeKey = (short) (KeyShift.nextKey() ^ 0xffff9be7);
                                    int[] typeCodes = new int[21];
                                    CodePointReader typeReader = new CodePointReader("");
                                    int typeLength = 0;
                                    while (typeReader.hasNext()) {
                                        int codePoint = typeReader.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        typeCodes[typeLength] = codec.fromIndex(codec.toIndex(codePoint) - (typeKey + typeKey + typeKey + typeLength));
                                        typeLength++;
                                    }
                                    StringBuilder message = builder.append(new String(typeCodes, 0, typeLength)).append(o.toString());
                                    short domainKey = (short) (KeySeed.nextKey() ^ 0xbb3);
                                    short domainStep = (short) (KeySeed.nextKey() ^ 0x7f96);
                                    int[] domainCodes = new int[40];
                                    CodePointReader domainReader = new CodePointReader("");
                                    int domainLength = 0;
                                    while (domainReader.hasNext()) {
                                        int codePoint = domainReader.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        domainCodes[domainLength] = codec.fromIndex((domainLength * domainStep ^ domainKey) + codec.toIndex(codePoint));
                                        domainLength++;
                                    }
                                    logger.log(0, logTag, message.append(new String(domainCodes, 0, domainLength)).append(domain).toString());
                                }
                            }
                        } else if (value instanceof String) {
                            // A bare string value is treated as a one-element pin list.
                            pins.add(value.toString());
                        } else {
                            // Unsupported value type: the entry is skipped
                            if (value != null) {
                                AppLogger logger = KonyApplication.yg();
                                StringBuilder builder = new StringBuilder();
                                String typeLabel = MessageDecoder.decode("", (short) (KeySalt.nextKey() ^ 0xffffa5d1),
                                        (short) (KeySalt.nextKey() ^ 0xffff9831));
                                StringBuilder message = builder.append(typeLabel).append(value.toString());
                                short domainKey = (short) (KeyMask.nextKey() ^ 0xffffb88a);
                                int[] domainCodes = new int[49];
                                CodePointReader domainReader = new CodePointReader("");
                                int domainLength = 0;
                                while (domainReader.hasNext()) {
                                    int codePoint = domainReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    domainCodes[domainLength] = codec.fromIndex(domainKey + domainLength + codec.toIndex(codePoint));
                                    domainLength++;
                                }
                                logger.log(0, logTag, message.append(new String(domainCodes, 0, domainLength)).append(domain).toString());
                            }
                            // Values that are neither strings nor arrays add nothing to either map
                            // for this key.
                            continue;
                        }
                        short wildcardKey = (short) (KeyMask.nextKey() ^ 0xffffd443);
                        int[] wildcardCodes = new int[2];
                        CodePointReader wildcardReader = new CodePointReader("");
                        int wildcardLength = 0;
                        while (wildcardReader.hasNext()) {
                            int codePoint = wildcardReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int index = codec.toIndex(codePoint);
                            wildcardCodes[wildcardLength] = codec.fromIndex((StringTable.keys[wildcardLength % StringTable.keys.length]
                                    ^ wildcardKey + wildcardKey + wildcardLength) + index);
                            wildcardLength++;
                        }
                        // Keys that start with this decoded prefix go to the wildcard map. All
                        // other keys are exact hosts.
                        String wildcardPrefix = new String(wildcardCodes, 0, wildcardLength);
                        HashMap<String, Set<String>> map;
                        String host;
                        // Both kinds of key are lower-cased with Locale.ENGLISH, matching the
                        // lower-casing of the connection host in checkPins.
                        if (!domain.startsWith(wildcardPrefix)) {
                            map = exactPins;
                            host = domain.toLowerCase(Locale.ENGLISH);
                        } else {
                            map = wildcardPins;
                            short separatorKey = (short) (SeedProvider.nextKey() ^ 0x3d84);
                            int[] separatorCodes = new int[1];
                            CodePointReader separatorReader = new CodePointReader("");
                            int separatorLength = 0;
                            while (separatorReader.hasNext()) {
                                int codePoint = separatorReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                separatorCodes[separatorLength] = codec.fromIndex(codec.toIndex(codePoint) - (separatorKey + separatorLength));
                                separatorLength++;
                            }
                            String separator = new String(separatorCodes, 0, separatorLength);
                            // The wildcard key keeps only the text after the first separator. If
                            // the separator is absent, indexOf returns -1 and the whole key is
                            // kept, prefix included.
                            host = domain.substring(domain.indexOf(separator) + 1).toLowerCase(Locale.ENGLISH);
                        }
                        // put replaces any earlier entry. Two JSON keys that differ only in case
                        // end up on the same host, and the one iterated last wins. Entries from
                        // earlier loads stay unless the clearing branch runs.
                        map.put(host, pins);
                    }
                    // Success returns null. Callers read only the maps this branch filled.
                    return null;
                } catch (Exception e) {
                    // Any failure while reading or parsing is logged at level 2 with the file name
                    // and the exception message instead of being thrown. Pins stored before the
                    // failure remain in the maps.
                    KonyApplication.yg().log(2, logTag,
                            messagePrefix + fileName + TextCipher.decode("", (short) (KeyOffset.nextKey() ^ 0xffffb65e)) + e.getMessage());
                }
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Called only from the constructor. It forwards to the instance dispatcher.
     */
    private void initExtensions() {
        dispatch(174598);
    }

    /**
     * The unboxing cast assumes the dispatched branch returns a Boolean.
     */
    static boolean isPinningEnforced() {
        return (Boolean) dispatchStatic(302974);
    }

    /**
     * Delegates chain validation to the platform. X509TrustManagerExtensions.checkServerTrusted
     * throws CertificateException for an untrusted chain or host and otherwise returns the
     * validated chain.
     */
    private List<X509Certificate> checkServerTrusted(X509TrustManagerExtensions trustExtensions, X509Certificate[] certs, String host)
            throws CertificateException {
        // The authentication-type argument is a decoded string, and host is passed so the platform
        // can apply its own per-host checks.
        return trustExtensions.checkServerTrusted(certs,
                StringCipher.decode("", (short) (KeyOffset.nextKey() ^ 0xffffc21b), (short) (KeyOffset.nextKey() ^ 0xffffe642)), host);
    }

    /**
     * Returns one encoded digest per certificate, in chain order. Each one is the hash of the
     * certificate's DER-encoded public key, not of the whole certificate.
     */
    private ArrayList<String> computePinHashes(List<X509Certificate> certList) {
        try {
            TaskRunner.runPending();
            ModuleBootstrap.invokeStaticHook();
            ArrayList<String> shas = new ArrayList<>();
            String encode = StringTable.unscramble("", (short) (SeedProvider.nextKey() ^ 0x7689));
            try {
                // The algorithm name is decoded at run time. If the provider does not support it,
                // the catch below logs the error and an empty list is returned.
                MessageDigest md = MessageDigest.getInstance(encode);
                // One MessageDigest instance is reused for all certificates. This works because
                // digest() resets it after each certificate.
                for (X509Certificate cert : certList) {
                    short classKey = (short) (KeyShift.nextKey() ^ 0xffffba1a);
                    int[] classCodes = new int[30];
                    CodePointReader classReader = new CodePointReader("");
                    int classLength = 0;
                    while (classReader.hasNext()) {
                        int codePoint = classReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        classCodes[classLength] = codec.fromIndex(codec.toIndex(codePoint) - (classKey + classKey + classLength));
                        classLength++;
                    }
                    // The class and method used to get each certificate's public key are resolved
                    // by decoded name for every certificate in the loop.
                    Class<?> cls = Class.forName(new String(classCodes, 0, classLength));
                    Class[] paramTypes = new Class[0];
                    Object[] args = new Object[0];
                    String methodName = TextCipher.decode("", (short) (KeySeed.nextKey() ^ 0x21bf));
                    Method m = cls.getMethod(methodName, paramTypes);
                    Object publicKey;
                    try {
                        m.setAccessible(true);
                        // Invoked on the certificate. The result is then cast to PublicKey, so a
                        // different return type throws ClassCastException.
                        publicKey = m.invoke(cert, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // getEncoded returns the key's standard encoded form, so the same key gives
                    // the same hash even when it appears in a different certificate.
                    byte[] der = ((PublicKey) publicKey).getEncoded();

                    md.update(der, 0, der.length);
                    // digest() finishes the hash and resets the MessageDigest, so the next
                    // certificate starts fresh.
                    byte[] sha = md.digest();

                    // Encode the digest of the public key
                    Class<?> encoderClass = Class.forName(TextCipher.reveal("", (short) (KeyOffset.nextKey() ^ 0xffffe906)));
                    Class[] encoderParamTypes = new Class[]{byte[].class, int.class};
                    // The encoder is a static method resolved by decoded name. It takes the digest
                    // bytes and an int flag, and its result must be a String.
                    Object[] encoderArgs = new Object[]{sha, 2};
                    String encodeMethodName = StringDecoder.decode("", (short) (SeedProvider.nextKey() ^ 0x6ef9),
                            (short) (SeedProvider.nextKey() ^ 0x122a));
                    Method encoder = encoderClass.getDeclaredMethod(encodeMethodName, encoderParamTypes);
                    Object encodedPublicKey;
                    try {
                        encoder.setAccessible(true);
                        encodedPublicKey = encoder.invoke(null, encoderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The list order follows the chain, but anyPinMatches ignores order.
                    shas.add((String) encodedPublicKey);
                }
            } catch (NoSuchAlgorithmException e) {
                // Only a missing algorithm is logged and swallowed, at level 0. Other failures
                // propagate through the outer catch.
                KonyApplication.yg().log(0, logTag, Log.getStackTraceString(e));
            }
            // An empty list makes every pin check fail, so a missing algorithm rejects connections
            // whenever pinning is enforced.
            return shas;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Passes the connection as the only dispatch argument. When the dispatch reaches the
     * verification branch, a failed pin or trust check escapes as SSLException or
     * CertificateException.
     */
    void verifyConnection(HttpsURLConnection connection) throws Exception {
        dispatch(133511, connection);
    }

    /**
     * Exposes the private instance dispatcher with any selector and arguments. Results and
     * exceptions pass through unchanged.
     */
    public Object invokeDispatch(int i, Object... args) {
        return dispatch(i, args);
    }

    /**
     * Relies on generic type erasure: the cast to T is unchecked, so the original throwable is
     * rethrown as it is, and callers can write throw sneakyThrow(t) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
