/*
 * Runs one HTTP exchange per instance over HttpURLConnection. Callers queue parameters, headers
 * and options; invoke then opens the connection, lets prepareConnection set the method, headers,
 * timeouts, TLS setup and signer, attaches body, signature or credentials, connects, and records
 * the response code and stream. readResponse, openResponseStream and the getters read that state
 * afterwards, so they give meaningful results only once invoke has run. Failures are mostly stored
 * in errorCode and errorMessage rather than thrown, and readResponse turns them into a
 * ScriptException. A static block reads settings once and installs an HttpResponseCache that all
 * instances share.
 */
package melvoRix.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Handler;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.CacheResponse;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP request on top of HttpURLConnection with cookie handling, response caching and optional request signing.
 */
public class HttpRequest implements ConnectionListener, HttpConnection2 {
	private static final String emptyValue;
	/**
	 * Sent as a request header value in prepareConnection. The static block builds it from a
	 * decoded prefix followed by the first element of DeviceLibrary().getAppInfo(), converted with
	 * toString.
	 */
	private static String userAgent;
	/**
	 * Starts true and is then replaced by ResourceSettings.isSettingEnabled(). When the result is
	 * true, the static block also sets one system property.
	 */
	static boolean loggingEnabled;
	/**
	 * Stays null unless HttpResponseCache.install succeeds in the static block. invoke consults
	 * the cache for conditional headers only when this is non-null and forceCache is set.
	 */
	private static HttpResponseCache responseCache;
	/**
	 * Taken from ResourceSettings.isResourceMatch(). It gates the extra header that
	 * prepareConnection adds for two particular option method names.
	 */
	private static boolean sslEnabled;
	static String certificateData;
	/**
	 * Host that invoke lets through without a NetworkPolicy check. It holds the text
	 * Base64-decoded from certificateData, or stays empty when decoding fails.
	 */
	static String trustedHost;
	/**
	 * Cache size in megabytes. The static block multiplies it by 1048576, so the default of 10
	 * gives a 10485760-byte cache.
	 */
	static long cacheSizeMb;
	/**
	 * Chooses which of two decoded values prepareConnection sends under the client header.
	 */
	private static boolean useSystemClient;
	/**
	 * Set in prepareConnection when one of the queued request headers has a particular decoded
	 * name. A true value makes prepareConnection call KonyCookieManager.removeMismatchedCookies
	 * for the request URI.
	 */
	public boolean cookiesStored;
	/**
	 * A value of 1 makes readResponse return the raw bytes. Any other value makes it return a
	 * String built with the platform default charset.
	 */
	private int responseType;
	/**
	 * Opened by invoke after the response code arrives. readResponse reads it to the end, and both
	 * disconnect and readResponse pass it to CommonUtil.kv.
	 */
	private InputStream responseStream;
	/**
	 * Set by invoke from the target string, which for requestMethod 1 already carries the query
	 * parameters. prepareConnection and the redirect handling in readResponse read it.
	 */
	private URL url;
	/**
	 * Turned on by addNameValuePair for parameters whose name has a certain prefix. It switches
	 * invoke from a URL-encoded body to a MultipartHttpPost entity.
	 */
	private boolean multipartRequest;
	/**
	 * Message that goes with errorCode or with a mapped HTTP status. getContentType returns it in
	 * place of the body when the request is not connected.
	 */
	private String errorMessage;
	/**
	 * Created by invoke and null until then. Static callers read it through getConnection.
	 */
	private HttpURLConnection connection = null;
	/**
	 * A value of 1 takes the query-string path in invoke and uses getMethodName in
	 * prepareConnection. A value of 0 sends a body under the other method name. Any other value
	 * sends a body but leaves the connection's method unset.
	 */
	public int requestMethod = 0;
	/**
	 * Passed to setInstanceFollowRedirects, so the connection itself follows redirects. It is
	 * copied to any request that readResponse builds for a redirect.
	 */
	private boolean followRedirects = false;
	/**
	 * When true, readResponse also follows 301 and 307 responses. A 302 is followed regardless of
	 * this flag.
	 */
	private boolean allowRedirect = false;
	/**
	 * A value of -1 means no failure has been recorded. readResponse throws at once for any other
	 * value, and getStatusCode returns it when no response code is available.
	 */
	private int errorCode = -1;
	/**
	 * Ordered list that keeps duplicate names. addNameValuePair fills it and invoke consumes it.
	 */
	List<NameValuePair> params = new ArrayList<>();
	/**
	 * Copied onto the connection in prepareConnection. A later setHeader with the same name
	 * replaces the earlier value.
	 */
	Hashtable<String, String> requestHeaders = new Hashtable<>();
	/**
	 * When false, prepareConnection sets a header and disables connection caching. When true,
	 * invoke may skip the host check and add validators from the installed cache, but it returns
	 * before sending if NetworkPolicy.isAllowed(3) is false.
	 */
	private boolean forceCache = false;
	/**
	 * Options keyed by decoded names: the method name, a timeout in seconds, and a flag that drops
	 * signing. setParameters replaces the whole table.
	 */
	private Hashtable<Object, Object> options = new Hashtable<>();
	/**
	 * Cookie domain that getDomainCookies matches, ignoring case. While it is null, that method
	 * returns null.
	 */
	private String cookieDomain = null;
	/**
	 * Set by addNameValuePair from a parameter with a particular name when AppEventListener has
	 * listeners. invoke passes it to AppEventListener.dispatchHashEvent.
	 */
	String referer = null;
	/**
	 * Cached entry that invoke found for this request's URI. openResponseStream serves its body
	 * when the server answers 304.
	 */
	CacheResponse cachedResponse = null;
	/**
	 * Response code captured by invoke and refreshed by openResponseStream. readResponse uses it
	 * to decide on redirects and on signature checks.
	 */
	private int statusCode = -1;
	/**
	 * Set by disconnect on the looper thread, or through setDisconnected.
	 */
	private boolean aborted = false;
	/**
	 * Built in prepareConnection and then used by invoke as the cache lookup key, so it is null
	 * until prepareConnection has run.
	 */
	private URI uri = null;
	/**
	 * Chosen in prepareConnection from DigestConfig.getConfig(). A null value disables request
	 * signing in invoke and response verification in readResponse.
	 */
	private DigestConfig signer = null;
	/**
	 * Target as the caller gave it, without the query string that invoke appends. It is also used
	 * to resolve relative redirect locations.
	 */
	String baseUrl;

	static {
		// Runs once per class load. Any Throwable escaping it is rethrown unchecked, so a failure
		// that is not an Error surfaces as an ExceptionInInitializerError and the class cannot be
		// used afterwards.
		try {
			emptyValue = KeyTable.decodeWithMask("", (short) (PcgRandom.getSeedValue() ^ 0xffffefba));
			// Each of these loops decodes an obfuscated string constant.
			short tagKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb9e1);
			int[] tagCodes = new int[21];
			CodePointReader tagReader = new CodePointReader("");
			int tagIndex = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				tagCodes[tagIndex] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagKey + tagIndex));
				tagIndex++;
			}
			String logTag = new String(tagCodes, 0, tagIndex);
			// The agent string ends with the first element returned by getAppInfo, converted with
			// toString.
			userAgent = StringDecoder.decodeWithOffset("", (short) (RandomSource.nextInt2() ^ 0x66bf)) + new DeviceLibrary().getAppInfo()[0].toString();
			loggingEnabled = true;
			responseCache = null;
			sslEnabled = true;
			certificateData = StringDecoder.decodeWithShift("", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff0f9));
			trustedHost = "";
			cacheSizeMb = 10L;
			useSystemClient = ResourceSettings.isAvailable();
			loggingEnabled = ResourceSettings.isSettingEnabled();
			// When enabled, a system property whose name is decoded below is set to the decimal
			// text of getIntResourceOr10().
			if (loggingEnabled) {
				String propertyValue = "" + ResourceSettings.getIntResourceOr10();
				short propertyKey = (short) (KeyProviderA.getKey() ^ 0xffffbe46);
				short propertyKey2 = (short) (KeyProviderA.getKey() ^ 0xffffcba6);
				int[] propertyCodes = new int[19];
				CodePointReader propertyReader = new CodePointReader("");
				int propertyIndex = 0;
				while (propertyReader.hasNext()) {
					int codePoint = propertyReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					propertyCodes[propertyIndex] = codec.fromValue(codec.toValue(codePoint) - (propertyKey + propertyIndex) - propertyKey2);
					propertyIndex++;
				}
				System.setProperty(new String(propertyCodes, 0, propertyIndex), propertyValue);
			}
			sslEnabled = ResourceSettings.isResourceMatch();
			// certificateData must be valid Base64. If decoding throws, the error is logged and
			// trustedHost keeps the empty string, so the trusted-host test in invoke compares
			// against the empty string.
			try {
				byte[] bytes = Base64Codec.decode(certificateData);
				trustedHost = new String(bytes);
			} catch (Exception e) {
				KonyApplication.yg().log(0, logTag, DualKeyDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffa7f4), (short) (PcgRandom.getSeedValue() ^ 0xffffb29a)));
			}
			// Replaces the default of 10 with a positive value read from resources, in megabytes.
			cacheSizeMb = ResourceSettings.getPositiveIntResource();
			Context appContext = KonyMain.getAppContext();
			short contextKey = (short) (PcgRandom.getSeedValue() ^ 0xfffff5fc);
			int[] contextCodes = new int[23];
			CodePointReader contextReader = new CodePointReader("");
			int contextIndex = 0;
			while (contextReader.hasNext()) {
				int codePoint = contextReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				contextCodes[contextIndex] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEY_STREAM[contextIndex % KeyTable.KEY_STREAM.length] ^ contextKey + contextIndex));
				contextIndex++;
			}
			// The class and the no-argument method are looked up by name at runtime and invoked on
			// the application context. An exception thrown inside the method is unwrapped from
			// InvocationTargetException and rethrown as itself.
			Class<?> contextClass = Class.forName(new String(contextCodes, 0, contextIndex));
			Class<?>[] parameterTypes = new Class<?>[0];
			Object[] arguments = new Object[0];
			Method cacheDirMethod = contextClass.getMethod(SaltedDecoder.decode("", (short) (KeyProviderC.getKey() ^ 0x6cf8), (short) (KeyProviderC.getKey() ^ 0xee1)), parameterTypes);
			Object result;
			try {
				cacheDirMethod.setAccessible(true);
				result = cacheDirMethod.invoke(appContext, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// The method's result must be a File. The cache directory is a child of it with a
			// decoded name.
			File cacheDir = (File) result;
			String cacheDirName = OffsetDecoder.decodeForward("", (short) (RandomSource.nextInt2() ^ 0x2c0e), (short) (RandomSource.nextInt2() ^ 0x5cab));
			File responseCacheDirectory = new File(cacheDir, cacheDirName);
			// An install failure is only logged. responseCache then stays null, and requests run
			// without the conditional-cache step in invoke.
			try {
				responseCache = HttpResponseCache.install(responseCacheDirectory, cacheSizeMb * 1048576L);
				KonyApplication.yg().log(4, logTag, KeyTable.decodeWithIndex("", (short) (PcgRandom.getSeedValue() ^ 0xfffff126)) + cacheSizeMb);
			} catch (Exception e) {
				KonyApplication.yg().log(4, logTag, IndexDecoder.decode("", (short) (KeyProviderB.getKey() ^ 0xffffc6c0)) + e);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Logs the URL and hands this request to the current activity context when one exists. No
	 * connection is opened until invoke runs.
	 */
	public HttpRequest(String baseUrl) {
		this.baseUrl = baseUrl;
		AppLogger logger = KonyApplication.yg();
		StringBuilder builder = new StringBuilder();
		short prefixKey = (short) (SeedProvider.getKey() ^ 0x2b0b);
		short prefixStep = (short) (SeedProvider.getKey() ^ 0x4da);
		int[] prefixCodes = new int[10];
		CodePointReader prefixReader = new CodePointReader("");
		int prefixIndex = 0;
		while (prefixReader.hasNext()) {
			int codePoint = prefixReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int value = codec.toValue(codePoint);
			prefixCodes[prefixIndex] = codec.fromValue((KeyTable.KEY_STREAM[prefixIndex % KeyTable.KEY_STREAM.length] ^ prefixKey + prefixKey + prefixIndex * prefixStep) + value);
			prefixIndex++;
		}
		String message = builder.append(new String(prefixCodes, 0, prefixIndex)).append(baseUrl).toString();
		short tagKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff0e4);
		short tagStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9e84);
		int[] tagCodes = new int[21];
		CodePointReader tagReader = new CodePointReader("");
		int tagIndex = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			tagCodes[tagIndex] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEY_STREAM[tagIndex % KeyTable.KEY_STREAM.length] ^ tagIndex * tagStep + tagKey));
			tagIndex++;
		}
		logger.log(0, new String(tagCodes, 0, tagIndex), message);
		KonyMain actContext = KonyMain.getActContext();
		// When there is no activity context, the request is simply not handed over. close makes a
		// call to the same context under the same condition.
		if (actContext != null) {
			actContext.Xo(this);
		}
	}

	/**
	 * Behaves like the one-argument constructor, then sets forceCache. The flag must be set before
	 * invoke, because both prepareConnection and invoke read it.
	 */
	public HttpRequest(String baseUrl, boolean forceCache) {
		this(baseUrl);
		this.forceCache = forceCache;
	}

	// Routes an operation id, reduced by a runtime modulus, to the matching instance member.
	private Object dispatch(int id, Object... args) {
		try {
			// The switch key is id modulo a value computed at runtime, so a caller must pass an id
			// that reduces to the wanted label; keys with no label return null. Arguments are cast
			// without checks, so a wrong type or count throws, and every Throwable is rethrown
			// unchecked.
			switch (id % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
				case 1:
					disconnect();
					return null;
				case 2:
					return getHeadersMap();
				case 3:
					return getRequestMethodName();
				case 4:
					return resolveFilePath((Uri) args[0]);
				case 5:
					return getUrl();
				case 6:
					return isAborted();
				case 7:
					setUrl((String) args[0]);
					return null;
				case 8:
					checkCertificate();
					return null;
				case 16:
					return getDomainCookies();
				case 17:
					return getNumericStatus();
				case 19:
					return prepareConnection();
				case 348:
					setReadTimeout((Integer) args[0]);
					return null;
				case 382:
					setRequestType((Integer) args[0]);
					return null;
				case 432:
					return isConnected();
				case 456:
					return getResponseCode();
				case 711:
					addNameValuePair(args[0], args[1]);
					return null;
				case 840:
					setHeader((String) args[0], (String) args[1]);
					return null;
				case 971:
					close();
					return null;
				case 1116:
					return getHeaders();
				case 2262:
					return getStatusCode();
				case 2450:
					return getContentType();
				case 2539:
					return getInputStream();
				case 2659:
					invoke();
					return null;
				case 2935:
					return getHeader((String) args[0]);
				case 3003:
					setFollowRedirects((Boolean) args[0]);
					return null;
				case 3148:
					return openResponseStream();
				case 3357:
					onDisconnected();
					return null;
				case 3973:
					setResponseType((Integer) args[0]);
					return null;
				case 4251:
					setParameters((Hashtable) args[0]);
					return null;
				case 4989:
					setAllowRedirect((Boolean) args[0]);
					return null;
				default:
					return null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * On the looper thread, the connection is closed right here. From any other thread, a method
	 * found by decoded names is invoked on the Handler with a DisconnectTask2 for this request
	 * instead.
	 */
	public void disconnect() {
		if (Thread.currentThread() == KonyMain.jv().getLooperThread()) {
			HttpURLConnection connection = this.connection;
			// With no connection yet, nothing happens and aborted keeps its value.
			if (connection != null) {
				connection.disconnect();
				// aborted is set only after connection.disconnect returns, and the response stream
				// is passed to CommonUtil.kv after that.
				aborted = true;
				CommonUtil.kv(responseStream);
			}
			return;
		}
		try {
			Handler handler = KonyMain.wg();
			DisconnectTask2 task = new DisconnectTask2(this);
			short classKey = (short) (RandomSource.nextInt2() ^ 0x7ed1);
			int[] classCodes = new int[18];
			CodePointReader classReader = new CodePointReader("");
			int classIndex = 0;
			while (classReader.hasNext()) {
				int codePoint = classReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				classCodes[classIndex] = codec.fromValue(classKey + classKey + classIndex + codec.toValue(codePoint));
				classIndex++;
			}
			Class<?> handlerClass = Class.forName(new String(classCodes, 0, classIndex));
			Class<?>[] parameterTypes = new Class<?>[1];
			short parameterKey = (short) (SeedProvider.getKey() ^ 0x1e48);
			int[] parameterCodes = new int[18];
			CodePointReader parameterReader = new CodePointReader("");
			int parameterIndex = 0;
			while (parameterReader.hasNext()) {
				int codePoint = parameterReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				parameterCodes[parameterIndex] = codec.fromValue((parameterKey ^ parameterIndex) + codec.toValue(codePoint));
				parameterIndex++;
			}
			// The single parameter type and the method name are decoded at runtime. An exception
			// thrown by the invoked method is unwrapped and rethrown unchecked.
			parameterTypes[0] = Class.forName(new String(parameterCodes, 0, parameterIndex));
			Object[] arguments = {task};
			Method handlerMethod = handlerClass.getMethod(RotatingDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x8fc), (short) (KeyVault.getCachedValue() ^ 0x33e7)), parameterTypes);
			try {
				handlerMethod.setAccessible(true);
				handlerMethod.invoke(handler, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Walks header positions 0 to size-1 and looks up each key with getHeaderField, which yields
	 * one value per name. Positions whose key is null are skipped. Returns null when there is no
	 * connection or no header map.
	 */
	public HashMap<Object, Object> getHeadersMap() {
		URLConnection connection = this.connection;
		if (connection != null) {
			Map<String, List<String>> headerFields = connection.getHeaderFields();
			if (headerFields != null) {
				int size = headerFields.size();
				HashMap<Object, Object> map = new HashMap<>();
				for (int i = 0; i < size; i++) {
					String headerKey = this.connection.getHeaderFieldKey(i);
					String headerValue = this.connection.getHeaderField(headerKey);
					if (headerKey != null) {
						map.put(headerKey, headerValue);
					}
				}
				return map;
			}
		}
		return null;
	}

	/**
	 * Reads the method option stored under a decoded key. A non-String value or LuaNil.nil gives
	 * the empty string. A String is lower-cased with Locale.ENGLISH so comparisons do not depend
	 * on the device locale; in a Turkish locale, for example, 'I' would not lower-case to 'i'.
	 */
	public String getRequestMethodName() {
		Hashtable<Object, Object> options = this.options;
		if (options != null) {
			short optionKey = (short) (SeedProvider.getKey() ^ 0x3569);
			short optionStep = (short) (SeedProvider.getKey() ^ 0x2289);
			int[] optionCodes = new int[6];
			CodePointReader optionReader = new CodePointReader("");
			int optionIndex = 0;
			while (optionReader.hasNext()) {
				int codePoint = optionReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				optionCodes[optionIndex] = codec.fromValue(codec.toValue(codePoint) - (optionIndex * optionStep ^ optionKey));
				optionIndex++;
			}
			Object value = options.get(new String(optionCodes, 0, optionIndex));
			if (value != null && value != LuaNil.nil && value instanceof String) {
				return ((String) value).toLowerCase(Locale.ENGLISH);
			}
		}
		return "";
	}

	/**
	 * Asks the ContentResolver, fetched reflectively from the application context, for one decoded
	 * column of the given Uri and returns that column's value from the first row. Returns null
	 * when there is no application context or the query returns no cursor. A missing column makes
	 * getColumnIndexOrThrow throw IllegalArgumentException, which is rethrown unchecked.
	 */
	public String resolveFilePath(Uri uri) {
		try {
			short columnKey = (short) (KeyVault.getCachedValue() ^ 0x262e);
			int[] columnCodes = new int[5];
			CodePointReader columnReader = new CodePointReader("");
			int columnIndex = 0;
			while (columnReader.hasNext()) {
				int codePoint = columnReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				columnCodes[columnIndex] = codec.fromValue(codec.toValue(codePoint) - (columnKey + columnKey + columnKey + columnIndex));
				columnIndex++;
			}
			String[] projection = new String[1];
			String filePathColumn = projection[0] = new String(columnCodes, 0, columnIndex);
			Context appContext = KonyMain.getAppContext();
			Cursor cursor;
			if (appContext != null) {
				short classKey = (short) (KeyProviderB.getKey() ^ 0xffff9e97);
				short classStep = (short) (KeyProviderB.getKey() ^ 0xffffd49c);
				int[] classCodes = new int[23];
				CodePointReader classReader = new CodePointReader("");
				int classIndex = 0;
				while (classReader.hasNext()) {
					int codePoint = classReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					classCodes[classIndex] = codec.fromValue((classIndex * classStep ^ classKey) + codec.toValue(codePoint));
					classIndex++;
				}
				Class<?> contextClass = Class.forName(new String(classCodes, 0, classIndex));
				Class<?>[] parameterTypes = new Class<?>[0];
				Object[] arguments = new Object[0];
				Method resolverMethod = contextClass.getMethod(OffsetDecoder.decode("", (short) (KeyProviderA.getKey() ^ 0xffffba1b)), parameterTypes);
				Object resolver;
				try {
					resolverMethod.setAccessible(true);
					resolver = resolverMethod.invoke(appContext, arguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				cursor = ((ContentResolver) resolver).query(uri, projection, null, null, null);
			} else {
				cursor = null;
			}
			if (cursor != null) {
				int columnIndexOrThrow = cursor.getColumnIndexOrThrow(filePathColumn);
				cursor.moveToFirst();
				String filePath = cursor.getString(columnIndexOrThrow);
				cursor.close();
				return filePath;
			}
			return null;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public String getUrl() {
		return this.baseUrl;
	}

	public boolean isAborted() {
		return aborted;
	}

	/**
	 * Changes only baseUrl. A request that has already been invoked keeps its old url and
	 * connection until invoke runs again.
	 */
	public void setUrl(String url) {
		this.baseUrl = url;
	}

	/**
	 * Runs only for HTTPS connections while pinning is enforced. invoke calls it right after
	 * connect, so the handshake has already happened, and a pin failure thrown here aborts the
	 * request before any body is written or response is read.
	 */
	public void checkCertificate() throws Exception {
		if (connection instanceof HttpsURLConnection && CertificatePinner.isPinningEnforced()) {
			new CertificatePinner().verifyConnection((HttpsURLConnection) connection);
		}
	}

	/**
	 * For each cookie in the store loaded for baseUrl whose domain equals cookieDomain (ignoring
	 * case), joins the name, a decoded separator and the value. Returns null when there is no
	 * connection, no cookie list, no cookieDomain or no matching cookie.
	 */
	private String getDomainCookies() {
		if (connection != null && KonyCookieManager.loadCookieStore(this.baseUrl).getCookies() != null && cookieDomain != null) {
			StringBuffer cookieBuffer = new StringBuffer();
			List<HttpCookie> cookies = KonyCookieManager.loadCookieStore(this.baseUrl).getCookies();
			if (!cookies.isEmpty()) {
				int size = cookies.size();
				for (int index = 0; index < size; index++) {
					HttpCookie cookie = cookies.get(index);
					String domain = cookie.getDomain();
					if (domain != null && domain.equalsIgnoreCase(cookieDomain)) {
						cookieBuffer.append(cookie.getName() + KeyTable.decodeWithMask("", (short) (SeedProvider.getKey() ^ 0x9dd)) + cookie.getValue());
						// The joiner follows each matching cookie except the one at the last
						// position of the list.
						if (index != size - 1) {
							cookieBuffer.append(KeyTable.decodeWithSeed("", (short) (RandomSource.nextInt2() ^ 0x1d1b)));
						}
					}
				}
				if (cookieBuffer.length() > 0) {
					return new String(cookieBuffer);
				}
			}
		}
		return null;
	}

	/**
	 * Prefers the raw HTTP code once a response stream exists, so 404 stays 404.0. Otherwise it
	 * returns getStatusCode(), where the same 404 would become 1012.0.
	 */
	private Double getNumericStatus() {
		if (connection != null && responseStream != null) {
			int code = getResponseCode();
			if (code != -1) {
				return new Double(code);
			}
		}
		return new Double(getStatusCode());
	}

	@Override
	public void setReadTimeout(int timeout) {
	}

	/**
	 * Takes effect only if it is set before invoke. setParameters can also force the value to 1.
	 */
	@Override
	public void setRequestType(int requestType) {
		requestMethod = requestType;
	}

	/**
	 * Counts only 200 and 304 as success. Any other code, including 201 or 204, is treated as not
	 * connected by getContentType and readResponse. Because it asks for the response code, the
	 * call can block until the server answers.
	 */
	@Override
	public boolean isConnected() {
		if (connection != null) {
			int code = getResponseCode();
			return code == 200 || code == 304;
		}
		return false;
	}

	/**
	 * Returns -1 both when there is no connection and when reading the code throws. In the second
	 * case the exception message is logged and not rethrown.
	 */
	@Override
	public int getResponseCode() {
		HttpURLConnection connection = this.connection;
		if (connection != null) {
			try {
				return connection.getResponseCode();
			} catch (Exception e) {
				AppLogger logger = KonyApplication.yg();
				String message = KeyTable.decodeWithKey("", (short) (SeedProvider.getKey() ^ 0x3f8c)) + e.getMessage();
				short tagKey = (short) (PcgRandom.getSeedValue() ^ 0xffffebaa);
				short tagKey2 = (short) (PcgRandom.getSeedValue() ^ 0xffffb78d);
				int[] tagCodes = new int[21];
				CodePointReader tagReader = new CodePointReader("");
				int tagIndex = 0;
				while (tagReader.hasNext()) {
					int codePoint = tagReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					tagCodes[tagIndex] = codec.fromValue(tagKey + tagIndex + codec.toValue(codePoint) + tagKey2);
					tagIndex++;
				}
				logger.log(0, new String(tagCodes, 0, tagIndex), message);
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Name and value must be non-null, because both are converted with toString and a null value
	 * fails there. Pairs are stored in call order, and duplicate names are kept.
	 */
	@Override
	public void addNameValuePair(Object name, Object value) {
		AppLogger logger = KonyApplication.yg();
		String message = BlockDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff87cb), (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff352)) + name
				+ KeyTable.decodeWithStep("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdd17)) + value;
		logger.log(0, OffsetDecoder.decodeBackward("", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff4cd), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdd39)), message);
		String parameterName = name.toString();
		short prefixKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc402);
		int[] prefixCodes = new int[9];
		CodePointReader prefixReader = new CodePointReader("");
		int prefixIndex = 0;
		while (prefixReader.hasNext()) {
			int codePoint = prefixReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int codeValue = codec.toValue(codePoint);
			prefixCodes[prefixIndex] = codec.fromValue((KeyTable.KEY_STREAM[prefixIndex % KeyTable.KEY_STREAM.length] ^ prefixKey + prefixKey + prefixIndex) + codeValue);
			prefixIndex++;
		}
		// A name with the decoded prefix marks the whole request as multipart. Its value is read
		// as a Uri and replaced by the file path the content resolver reports, or by the Uri's own
		// path if there is none.
		if (parameterName.startsWith(new String(prefixCodes, 0, prefixIndex))) {
			multipartRequest = true;
			Uri uri = Uri.parse(value.toString());
			String parameterValue = uri.getPath();
			String path = resolveFilePath(uri);
			if (path != null) {
				parameterValue = path;
			} else if (parameterValue == null) {
				parameterValue = null;
			}
			params.add(new BasicNameValuePair(parameterName, parameterValue));
			return;
		}
		// The referer is captured only while AppEventListener has listeners. Its only use here is
		// in the listener event that invoke sends under the same condition.
		if (AppEventListener.hasListeners()) {
			short refererKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb05e);
			int[] refererCodes = new int[9];
			CodePointReader refererReader = new CodePointReader("");
			int refererIndex = 0;
			while (refererReader.hasNext()) {
				int codePoint = refererReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				refererCodes[refererIndex] = codec.fromValue(codec.toValue(codePoint) - (refererKey + refererIndex));
				refererIndex++;
			}
			if (parameterName.equalsIgnoreCase(new String(refererCodes, 0, refererIndex))) {
				this.referer = value.toString();
			}
		}
		// A StringBuffer value is copied to a String. Any other object goes through toString.
		String parameterValue = value instanceof String ? (String) value
				: value instanceof StringBuffer ? new String((StringBuffer) value)
				: value.toString();
		params.add(new BasicNameValuePair(parameterName, parameterValue));
	}

	/**
	 * Hashtable rejects null names and values with NullPointerException. Headers are applied in
	 * prepareConnection, so calls made after invoke do not reach that connection.
	 */
	@Override
	public void setHeader(String name, String value) {
		requestHeaders.put(name, value);
	}

	/**
	 * Disconnects first, then passes this request to a method of the current activity context when
	 * one exists, much as the constructor does with a different method.
	 */
	@Override
	public void close() {
		disconnect();
		KonyMain actContext = KonyMain.getActContext();
		if (actContext != null) {
			actContext.Vo(this);
		}
	}

	/**
	 * Builds a map under decoded keys holding the matching cookies, the numeric status and
	 * baseUrl. The response header map is added when a connection exists, and the signer's state
	 * code when signing is active. Values may be null, for example when no cookie matches.
	 */
	@Override
	public HashMap<String, Object> getHeaders() {
		HashMap<String, Object> map = new HashMap<>();
		short cookieKey = (short) (KeyProviderA.getKey() ^ 0xffff9f2a);
		short cookieKey2 = (short) (KeyProviderA.getKey() ^ 0xffffb00b);
		int[] cookieCodes = new int[7];
		CodePointReader cookieReader = new CodePointReader("");
		int cookieIndex = 0;
		while (cookieReader.hasNext()) {
			int codePoint = cookieReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			cookieCodes[cookieIndex] = codec.fromValue(cookieKey + cookieIndex + codec.toValue(codePoint) - cookieKey2);
			cookieIndex++;
		}
		map.put(new String(cookieCodes, 0, cookieIndex), getDomainCookies());
		map.put(KeyTable.decodeWithIndex("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffffcf)), getNumericStatus());
		short urlKey = (short) (KeyProviderA.getKey() ^ 0xffff9eeb);
		int[] urlCodes = new int[3];
		CodePointReader urlReader = new CodePointReader("");
		int urlIndex = 0;
		while (urlReader.hasNext()) {
			int codePoint = urlReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			urlCodes[urlIndex] = codec.fromValue((urlKey ^ urlIndex) + codec.toValue(codePoint));
			urlIndex++;
		}
		map.put(new String(urlCodes, 0, urlIndex), getUrl());
		if (connection != null) {
			short headersKey = (short) (SeedProvider.getKey() ^ 0x6cca);
			short headersStep = (short) (SeedProvider.getKey() ^ 0x1cce);
			int[] headersCodes = new int[7];
			CodePointReader headersReader = new CodePointReader("");
			int headersIndex = 0;
			while (headersReader.hasNext()) {
				int codePoint = headersReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int codeValue = codec.toValue(codePoint);
				headersCodes[headersIndex] = codec.fromValue((KeyTable.KEY_STREAM[headersIndex % KeyTable.KEY_STREAM.length] ^ headersKey + headersKey + headersIndex * headersStep)
						+ codeValue);
				headersIndex++;
			}
			map.put(new String(headersCodes, 0, headersIndex), getHeadersMap());
		}
		DigestConfig signer = this.signer;
		if (signer != null) {
			Integer stateCode = signer.getStateCode();
			map.put(BlockDecoder.decode("", (short) (KeyProviderC.getKey() ^ 0x632d), (short) (KeyProviderC.getKey() ^ 0x124d)), stateCode);
		}
		return map;
	}

	/**
	 * Maps the HTTP code to a result. Codes below 300 are returned as they are. Codes 300 to 399
	 * and above 500 give 1001. 408 gives 1014, 405 gives 1007, 500 keeps 1000, and other codes
	 * from 400 to 499 give 1012. So 200 gives 200, 302 gives 1001 and 404 gives 1012. With no
	 * connection or a code of -1, the recorded errorCode is returned, and each mapped error also
	 * sets errorMessage.
	 */
	@Override
	public int getStatusCode() {
		int result = 1000;
		if (connection != null) {
			int code = getResponseCode();
			AppLogger logger = KonyApplication.yg();
			String message = KeyTable.decodeWithMask("", (short) (SeedProvider.getKey() ^ 0x510b)) + code;
			logger.log(0, KeyTable.decodeWithSeed("", (short) (KeyProviderA.getKey() ^ 0xffff8064)), message);
			if (code != -1) {
				String unexpectedResponseMessage = StringDecoder.decodeWithOffset("", (short) (KeyProviderA.getKey() ^ 0xfffff768));
				if (code < 300 || code >= 400) {
					if (code >= 400 && code <= 500) {
						if (code == 408) {
							errorMessage = StringDecoder.decodeWithShift("", (short) (KeyProviderC.getKey() ^ 0x390b));
							result = 1014;
						} else if (code == 405) {
							short methodKey = (short) (PcgRandom.getSeedValue() ^ 0xffffbcdf);
							short methodKey2 = (short) (PcgRandom.getSeedValue() ^ 0xfffff250);
							int[] methodCodes = new int[23];
							CodePointReader methodReader = new CodePointReader("");
							int methodIndex = 0;
							while (methodReader.hasNext()) {
								int codePoint = methodReader.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								methodCodes[methodIndex] = codec.fromValue(codec.toValue(codePoint) - (methodKey + methodIndex) - methodKey2);
								methodIndex++;
							}
							errorMessage = new String(methodCodes, 0, methodIndex);
							result = 1007;
						} else if (code == 500) {
							short serverKey = (short) (KeyVault.getCachedValue() ^ 0x1a1);
							short serverKey2 = (short) (KeyVault.getCachedValue() ^ 0xad5);
							int[] serverCodes = new int[30];
							CodePointReader serverReader = new CodePointReader("");
							int serverIndex = 0;
							while (serverReader.hasNext()) {
								int codePoint = serverReader.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								serverCodes[serverIndex] = codec.fromValue(codec.toValue(codePoint) - (serverKey + serverIndex) + serverKey2);
								serverIndex++;
							}
							errorMessage = new String(serverCodes, 0, serverIndex);
						} else {
							errorMessage = IndexDecoder.decodeShifted("", (short) (KeyProviderB.getKey() ^ 0xffffb4d7));
							result = 1012;
						}
					} else if (code <= 500) {
						result = code;
					} else {
						errorMessage = unexpectedResponseMessage;
						result = 1001;
					}
				} else {
					errorMessage = unexpectedResponseMessage;
					result = 1001;
				}
			} else {
				result = errorCode;
			}
		} else {
			result = errorCode;
		}
		return result;
	}

	/**
	 * Returns the response body as text, not a header value. When the request is not connected and
	 * an error message is recorded, that message is returned instead. Reading consumes the stream
	 * from getInputStream, and the bytes are decoded with the platform default charset.
	 */
	@Override
	public String getContentType() {
		if (!isConnected()) {
			String message = errorMessage;
			if (message != null) {
				return message;
			}
		}
		byte[] bytes = DigestConfig.readFullyQuietly(getInputStream());
		if (bytes != null) {
			return new String(bytes);
		}
		return null;
	}

	/**
	 * Codes from 0 to 399 read the normal stream, while -1 and codes of 400 and up read the error
	 * stream, which may be null. When the header named by encodingHeader matches gzipEncoding
	 * (ignoring case), the stream is wrapped in a GZIPInputStream, which reads the gzip header on
	 * construction. Failures are logged and return null.
	 */
	@Override
	public InputStream getInputStream() {
		if (connection != null) {
			int code = getResponseCode();
			try {
				InputStream inputStream;
				if (code < 400 && code >= 0) {
					inputStream = connection.getInputStream();
				} else {
					inputStream = connection.getErrorStream();
				}
				URLConnection encodingConnection = connection;
				short encodingKey = (short) (KeyVault.getCachedValue() ^ 0x6910);
				short encodingKey2 = (short) (KeyVault.getCachedValue() ^ 0x8f);
				int[] encodingCodes = new int[16];
				CodePointReader encodingReader = new CodePointReader("");
				int encodingIndex = 0;
				while (encodingReader.hasNext()) {
					int codePoint = encodingReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					encodingCodes[encodingIndex] = codec.fromValue(codec.toValue(codePoint) - (encodingKey + encodingIndex) - encodingKey2);
					encodingIndex++;
				}
				String encodingHeader = new String(encodingCodes, 0, encodingIndex);
				String encoding = encodingConnection.getHeaderField(encodingHeader);
				if (encoding == null) {
					return inputStream;
				}
				short gzipKey = (short) (PcgRandom.getSeedValue() ^ 0xffffa2d3);
				short gzipKey2 = (short) (PcgRandom.getSeedValue() ^ 0xffffddb1);
				int[] gzipCodes = new int[4];
				CodePointReader gzipReader = new CodePointReader("");
				int gzipIndex = 0;
				while (gzipReader.hasNext()) {
					int codePoint = gzipReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					gzipCodes[gzipIndex] = codec.fromValue(codec.toValue(codePoint) - (gzipKey + gzipIndex) + gzipKey2);
					gzipIndex++;
				}
				String gzipEncoding = new String(gzipCodes, 0, gzipIndex);
				if (encoding.equalsIgnoreCase(gzipEncoding)) {
					return new GZIPInputStream(inputStream);
				}
				return inputStream;
			} catch (Exception e) {
				AppLogger logger = KonyApplication.yg();
				String message = "" + e.getMessage();
				short tagKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd5b2);
				int[] tagCodes = new int[21];
				CodePointReader tagReader = new CodePointReader("");
				int tagIndex = 0;
				while (tagReader.hasNext()) {
					int codePoint = tagReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					tagCodes[tagIndex] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEY_STREAM[tagIndex % KeyTable.KEY_STREAM.length] ^ tagKey + tagIndex));
					tagIndex++;
				}
				logger.log(0, new String(tagCodes, 0, tagIndex), message);
			}
		}
		return null;
	}

	/**
	 * Sends the request in a fixed order: check baseUrl, build the URL, check the host, install
	 * the cookie handler, open and prepare the connection, attach body, signature or credentials,
	 * connect, check the pin, write, then capture the code and stream. Most failures return early
	 * with errorCode and errorMessage set instead of throwing.
	 */
	@Override
	public void invoke() {
		String networkErrorMessage = SaltedDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe959), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb620));
		String validatorHeader = OffsetDecoder.decodeForward("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdcac), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe111));
		String invalidUrlMessage = KeyTable.decodeWithIndex("", (short) (KeyProviderA.getKey() ^ 0xffffa0ff));
		// A null baseUrl is reported as 1005, the same code used for a malformed URL.
		if (this.baseUrl == null) {
			errorCode = 1005;
			errorMessage = invalidUrlMessage;
			return;
		}
		// Cleared first, so a failed rebuild below does not leave the previous URL in place.
		this.url = null;
		String target = this.baseUrl;
		String logTag = IndexDecoder.decode("", (short) (KeyProviderA.getKey() ^ 0xffffc952));
		if (requestMethod == 1) {
			// GET: append the parameters to the query string
			StringBuffer urlString = new StringBuffer(target);
			if (params.size() > 0) {
				urlString.append('?');
			}
			for (int i = 0; i < params.size(); i++) {
				BasicNameValuePair pair = (BasicNameValuePair) params.get(i);
				StringBuilder builder = new StringBuilder()
						.append(pair.getName())
						.append(RotatingDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x30d8), (short) (RandomSource.nextInt2() ^ 0x5fcf))).append(pair.getValue());
				short separatorKey = (short) (PcgRandom.getSeedValue() ^ 0xffffc609);
				short separatorStep = (short) (PcgRandom.getSeedValue() ^ 0xffffd9ed);
				int[] separatorCodes = new int[1];
				CodePointReader separatorReader = new CodePointReader("");
				int separatorIndex = 0;
				while (separatorReader.hasNext()) {
					int codePoint = separatorReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					separatorCodes[separatorIndex] = codec.fromValue(codec.toValue(codePoint)
							- (KeyTable.KEY_STREAM[separatorIndex % KeyTable.KEY_STREAM.length] ^ separatorIndex * separatorStep + separatorKey));
					separatorIndex++;
				}
				urlString.append(builder.append(new String(separatorCodes, 0, separatorIndex)).toString());
			}
			target = urlString.toString();
			KonyApplication.yg().log(0, logTag, KeyTable.decodeWithStep("", (short) (KeyVault.getCachedValue() ^ 0x41ea)) + target);
		}
		URL url;
		try {
			url = this.url = new URL(target);
		} catch (MalformedURLException e) {
			KonyApplication.yg().log(0, logTag, "" + e.getMessage());
			errorCode = 1005;
			errorMessage = invalidUrlMessage;
			return;
		}
		String host = url.getHost();
		// The request goes ahead when the host equals trustedHost, when NetworkPolicy.isAllowed(3)
		// is true, or when forceCache is set. Otherwise it fails with 1011 before any connection
		// is opened.
		if (!(host != null && Objects.equals(host, trustedHost) || NetworkPolicy.isAllowed(3) || forceCache)) {
			errorCode = 1011;
			errorMessage = OffsetDecoder.decodeBackward("", (short) (RandomSource.nextInt2() ^ 0x6c64), (short) (RandomSource.nextInt2() ^ 0xe4d));
			KonyApplication.yg().log(0, logTag, OffsetDecoder.decode("", (short) (KeyProviderA.getKey() ^ 0xffffdf43)));
			return;
		}
		// CookieHandler.setDefault is process-wide, so this replaces the handler for every
		// HttpURLConnection in the process, using the cookie store loaded for this URL.
		CookieStore cookieStore = KonyCookieManager.loadCookieStore(this.url.toString());
		CookieHandler.setDefault(new KonyCookieManager(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
		HttpURLConnection connection;
		try {
			// An openConnection failure is logged and ends invoke.
			connection = this.connection = (HttpURLConnection) this.url.openConnection();
		} catch (Exception e) {
			KonyApplication.yg().log(2, logTag, Log.getStackTraceString(e));
			KonyApplication.yg().log(0, logTag, KeyTable.decodeWithMask("", (short) (KeyProviderA.getKey() ^ 0xffffaf38)));
			return;
		}
		// Stops without sending when forceCache is set but NetworkPolicy.isAllowed(3) is false, or
		// when prepareConnection fails. prepareConnection must run here, before the body and
		// signature steps, because it sets uri and signer.
		if (connection == null || forceCache && !NetworkPolicy.isAllowed(3) || !prepareConnection() || this.connection == null) {
			return;
		}
		String signatureSeparator = KeyTable.decodeWithKey("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd133));
		HttpEntity bodyEntity;
		byte[] postData;
		// Every request method other than 1 sends a body: multipart when addNameValuePair saw a
		// file parameter, URL-encoded otherwise.
		if (requestMethod != 1) {
			if (multipartRequest) {
				MultipartHttpPost multipartHttpPost = new MultipartHttpPost();
				multipartHttpPost.addParts(params);
				bodyEntity = multipartHttpPost.getMultiPartHttpPostEntity();
				this.connection.setDoOutput(true);
				// The entity's own content type, which carries its part boundary, is copied onto
				// the connection.
				this.connection.addRequestProperty(bodyEntity.getContentType().getName(), bodyEntity.getContentType().getValue());
				DigestConfig signer = this.signer;
				if (signer != null) {
					// Multipart bodies are signed with newDigestKey, which takes no body hash.
					// URL-encoded bodies are signed over a hash of their bytes.
					String signature = signer.newDigestKey();
					KonyApplication.yg().log(0, logTag, MaskDecoder.decode("", (short) (KeyProviderC.getKey() ^ 0x473), (short) (KeyProviderC.getKey() ^ 0x1912)));
					this.connection.setRequestProperty(this.signer.getHeaderName(), this.signer.getHeaderPrefix() + signatureSeparator + signature);
				}
				postData = null;
			} else {
				String paramsString;
				try {
					paramsString = params.size() > 0 ? urlEncodeNameValuePairs(params) : null;
				} catch (UnsupportedEncodingException e) {
					KonyApplication.yg().log(0, logTag, "" + e.getMessage());
					KonyApplication.yg().log(2, logTag, Log.getStackTraceString(e));
					errorCode = 1012;
					errorMessage = StringDecoder.decodeWithOffset("", (short) (KeyProviderB.getKey() ^ 0xffffb164));
					return;
				}
				postData = CommonUtil.jv(paramsString);
				if (this.signer != null) {
					String emptyHash = DigestConfig.getDefaultValue();
					// A null or empty body is signed over DigestConfig.getDefaultValue() instead
					// of a computed hash. The header value is the signer's prefix, a separator and
					// the signature.
					int hashBuffLength = postData != null ? postData.length : 0;
					String dataHash = hashBuffLength != 0 ? this.signer.decodeBytes(postData) : emptyHash;
					KonyApplication.yg().log(0, logTag, KeyTable.decodeWithMask("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa5fc)) + hashBuffLength);
					String signature = this.signer.newDigestKeyFor(dataHash);
					this.connection.setRequestProperty(this.signer.getHeaderName(), this.signer.getHeaderPrefix() + signatureSeparator + signature);
					AppLogger logger = KonyApplication.yg();
					StringBuilder builder = new StringBuilder();
					short labelKey = (short) (KeyProviderA.getKey() ^ 0xffffc781);
					int[] labelCodes = new int[15];
					CodePointReader labelReader = new CodePointReader("");
					int labelIndex = 0;
					while (labelReader.hasNext()) {
						int codePoint = labelReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						labelCodes[labelIndex] = codec.fromValue(codec.toValue(codePoint) - (labelKey + labelKey + labelIndex));
						labelIndex++;
					}
					logger.log(0, logTag, builder.append(new String(labelCodes, 0, labelIndex)).append(signature).toString());
				}
				bodyEntity = null;
			}
			// Listeners are told about every body-sending request, with the target and the referer
			// captured earlier.
			if (AppEventListener.hasListeners()) {
				AppEventListener.dispatchHashEvent(target, null, this.referer);
			}
		} else {
			short patternKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc82d);
			int[] patternCodes = new int[33];
			CodePointReader patternReader = new CodePointReader("");
			int patternIndex = 0;
			while (patternReader.hasNext()) {
				int codePoint = patternReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				patternCodes[patternIndex] = codec.fromValue(codec.toValue(codePoint) - (patternKey ^ patternIndex));
				patternIndex++;
			}
			// The credential branch runs only when the whole target matches the pattern. Groups 2
			// and 3 supply the two parts, which are joined by a decoded separator and passed with
			// the int argument 2 to a static method loaded reflectively.
			Matcher matcher = Pattern.compile(new String(patternCodes, 0, patternIndex)).matcher(target);
			if (matcher.matches()) {
				// Credentials embedded in the URL are sent as an encoded request header
				String user = matcher.group(2);
				String password = matcher.group(3);
				byte[] credentials = (user + PairwiseDecoder.decode("", (short) (KeyProviderC.getKey() ^ 0x30a9), (short) (KeyProviderC.getKey() ^ 0x13f7)) + password).getBytes();
				try {
					short encoderKey = (short) (KeyProviderB.getKey() ^ 0xffffae03);
					short encoderKey2 = (short) (KeyProviderB.getKey() ^ 0xffffe938);
					int[] encoderCodes = new int[19];
					CodePointReader encoderReader = new CodePointReader("");
					int encoderIndex = 0;
					while (encoderReader.hasNext()) {
						int codePoint = encoderReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						encoderCodes[encoderIndex] = codec.fromValue(codec.toValue(codePoint) - (encoderKey + encoderIndex) + encoderKey2);
						encoderIndex++;
					}
					Class<?> encoderClass = Class.forName(new String(encoderCodes, 0, encoderIndex));
					Class<?>[] parameterTypes = {byte[].class, int.class};
					Object[] arguments = {credentials, 2};
					short encodeKey = (short) (KeyProviderC.getKey() ^ 0x723f);
					int[] encodeCodes = new int[14];
					CodePointReader encodeReader = new CodePointReader("");
					int encodeIndex = 0;
					while (encodeReader.hasNext()) {
						int codePoint = encodeReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						encodeCodes[encodeIndex] = codec.fromValue(codec.toValue(codePoint)
								- (KeyTable.KEY_STREAM[encodeIndex % KeyTable.KEY_STREAM.length] ^ encodeKey + encodeIndex));
						encodeIndex++;
					}
					Method encodeMethod = encoderClass.getDeclaredMethod(new String(encodeCodes, 0, encodeIndex), parameterTypes);
					Object encoded;
					try {
						encodeMethod.setAccessible(true);
						encoded = encodeMethod.invoke(null, arguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					String encodedCredentials = (String) encoded;
					URLConnection authConnection = this.connection;
					String authValue = SaltedDecoder.decode("", (short) (KeyProviderC.getKey() ^ 0x802), (short) (KeyProviderC.getKey() ^ 0x7b09)) + encodedCredentials;
					authConnection.setRequestProperty(OffsetDecoder.decodeForward("", (short) (SeedProvider.getKey() ^ 0x3913), (short) (SeedProvider.getKey() ^ 0x19b0)), authValue);
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			String cachedTag = null;
			if (AppEventListener.hasListeners()) {
				AppEventListener.dispatchHashEvent(target, null, this.referer);
			}
			DigestConfig signer = this.signer;
			if (signer != null) {
				// Bodyless requests are signed over the default value, the same input used for an
				// empty body.
				String signature = signer.newDigestKeyFor(DigestConfig.getDefaultValue());
				this.connection.setRequestProperty(this.signer.getHeaderName(), this.signer.getHeaderPrefix() + signatureSeparator + signature);
			}
			// Add conditional request headers taken from a cached response
			try {
				// Needs forceCache and an installed cache. The cached entry for uri is kept in
				// cachedResponse, its first tagHeader value is sent under another header, and its
				// first validatorHeader value under a condition header. This lets the server
				// answer 304 so that openResponseStream can serve the stored body.
				if (forceCache && responseCache != null) {
					HttpResponseCache installed = HttpResponseCache.getInstalled();
					if (installed != null) {
						URI cacheUri = this.uri;
						short cacheMethodKey = (short) (SeedProvider.getKey() ^ 0x61f3);
						int[] cacheMethodCodes = new int[3];
						CodePointReader cacheMethodReader = new CodePointReader("");
						int cacheMethodIndex = 0;
						while (cacheMethodReader.hasNext()) {
							int codePoint = cacheMethodReader.next();
							CharCodec codec = CharCodec.forCodePoint(codePoint);
							cacheMethodCodes[cacheMethodIndex] = codec.fromValue(cacheMethodKey + cacheMethodKey + cacheMethodIndex + codec.toValue(codePoint));
							cacheMethodIndex++;
						}
						String cacheMethod = new String(cacheMethodCodes, 0, cacheMethodIndex);
						CacheResponse response = installed.get(cacheUri, cacheMethod, new HashMap<>());
						this.cachedResponse = response;
						if (response != null) {
							Map<String, List<String>> headers = response.getHeaders();
							String tagHeader = IndexDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x5c2e));
							List<String> tagValues = headers.get(tagHeader);
							if (tagValues != null) {
								// get(0) needs a non-empty list; an empty one throws and is
								// handled by the catch below.
								cachedTag = tagValues.get(0);
							}
							if (cachedTag != null) {
								URLConnection tagConnection = this.connection;
								short matchKey = (short) (KeyProviderB.getKey() ^ 0xffff81ab);
								short matchStep = (short) (KeyProviderB.getKey() ^ 0xffffeb74);
								int[] matchCodes = new int[13];
								CodePointReader matchReader = new CodePointReader("");
								int matchIndex = 0;
								while (matchReader.hasNext()) {
									int codePoint = matchReader.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									int codeValue = codec.toValue(codePoint);
									matchCodes[matchIndex] = codec.fromValue((KeyTable.KEY_STREAM[matchIndex % KeyTable.KEY_STREAM.length]
											^ matchKey + matchKey + matchIndex * matchStep) + codeValue);
									matchIndex++;
								}
								tagConnection.addRequestProperty(new String(matchCodes, 0, matchIndex), cachedTag);
							}
							if (headers.containsKey(validatorHeader)) {
								List<String> validatorValues = headers.get(validatorHeader);
								if (validatorValues != null && !validatorValues.isEmpty()) {
									String validator = validatorValues.get(0);
									if (validator != null) {
										URLConnection validatorConnection = this.connection;
										String conditionHeader = BlockDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x49e5), (short) (RandomSource.nextInt2() ^ 0x61b6));
										validatorConnection.addRequestProperty(conditionHeader, validator);
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// Cache problems are logged together with baseUrl and do not stop the request.
				AppLogger logger = KonyApplication.yg();
				Object[] formatArguments = {this.baseUrl};
				short failureKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8fc0);
				int[] failureCodes = new int[23];
				CodePointReader failureReader = new CodePointReader("");
				int failureIndex = 0;
				while (failureReader.hasNext()) {
					int codePoint = failureReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					failureCodes[failureIndex] = codec.fromValue(codec.toValue(codePoint) - (failureKey + failureKey + failureKey + failureIndex));
					failureIndex++;
				}
				logger.log(0, logTag, String.format(new String(failureCodes, 0, failureIndex), formatArguments));
			}
			postData = null;
			bodyEntity = null;
		}
		OutputStream out = null;
		try {
			// Both paths connect and then check the certificate. Only the body path opens the
			// output stream, and it opens one even when there is nothing to write.
			if (requestMethod == 1) {
				this.connection.connect();
				checkCertificate();
			} else {
				this.connection.connect();
				checkCertificate();
				out = this.connection.getOutputStream();
				if (!multipartRequest) {
					if (postData != null) {
						out.write(postData);
					}
				} else if (bodyEntity != null) {
					bodyEntity.writeTo(out);
				} else {
					KonyApplication.yg().log(0, logTag, OffsetDecoder.decodeBackward("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9acd), (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffcb3)));
				}
				out.flush();
				CommonUtil.kv(out);
			}
			// statusCode is captured here for readResponse. responseStream is then opened through
			// getInputStream, which picks the error stream for codes of 400 and up.
			statusCode = this.connection.getResponseCode();
			responseStream = getInputStream();
		} catch (SocketTimeoutException ste) {
			// SocketTimeoutException and UnknownHostException are subclasses of IOException, so
			// their handlers must stay ahead of the IOException handler to keep codes 1015 and
			// 1016. Every other failure becomes 1000.
			KonyApplication.yg().log(0, logTag, KeyTable.decodeWithKey("", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffc61)) + ste.getMessage());
			KonyApplication.yg().log(2, logTag, Log.getStackTraceString(ste));
			errorCode = 1015;
			short timeoutKey = (short) (KeyProviderB.getKey() ^ 0xffffedeb);
			short timeoutKey2 = (short) (KeyProviderB.getKey() ^ 0xfffffa46);
			int[] timeoutCodes = new int[16];
			CodePointReader timeoutReader = new CodePointReader("");
			int timeoutIndex = 0;
			while (timeoutReader.hasNext()) {
				int codePoint = timeoutReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				timeoutCodes[timeoutIndex] = codec.fromValue(timeoutKey + timeoutIndex + codec.toValue(codePoint) + timeoutKey2);
				timeoutIndex++;
			}
			errorMessage = new String(timeoutCodes, 0, timeoutIndex);
		} catch (UnknownHostException uhe) {
			KonyApplication.yg().log(0, logTag, "" + uhe.getMessage());
			errorCode = 1016;
			errorMessage = OffsetDecoder.decode("", (short) (KeyProviderA.getKey() ^ 0xffffb6c3));
		} catch (IOException ioException) {
			KonyApplication.yg().log(0, logTag, "" + ioException.getMessage());
			KonyApplication.yg().log(2, logTag, Log.getStackTraceString(ioException));
			errorCode = 1000;
			errorMessage = networkErrorMessage;
		} catch (Exception e) {
			KonyApplication.yg().log(0, logTag, "" + e.getMessage());
			KonyApplication.yg().log(2, logTag, Log.getStackTraceString(e));
			errorCode = 1000;
			errorMessage = networkErrorMessage;
		} finally {
			// The output stream is passed to CommonUtil.kv again here, which covers paths that
			// fail after the stream was opened.
			CommonUtil.kv(out);
		}
	}

	@Override
	public InputStream getErrorStream() {
		HttpURLConnection connection = this.connection;
		return connection != null ? connection.getErrorStream() : null;
	}

	@Override
	public String getHeader(String key) {
		// Needs a connection; before invoke has opened one, this throws NullPointerException.
		return connection.getHeaderField(key);
	}

	@Override
	public void setFollowRedirects(boolean value) {
		// Must be set before invoke, because prepareConnection copies it onto the connection.
		followRedirects = value;
	}

	/**
	 * Refreshes statusCode. For a 304 with a cached entry, it returns the stored body,
	 * gzip-wrapped when the cached headers say so. Otherwise it returns the stream invoke opened,
	 * or a new one from getInputStream when there is none. A failure while reading the cached body
	 * is logged and falls through to the live stream.
	 */
	@Override
	public InputStream openResponseStream() {
		short tagKey = (short) (SeedProvider.getKey() ^ 0x7925);
		short tagKey2 = (short) (SeedProvider.getKey() ^ 0x4475);
		int[] tagCodes = new int[21];
		CodePointReader tagReader = new CodePointReader("");
		int tagIndex = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			tagCodes[tagIndex] = codec.fromValue(tagKey + tagIndex + codec.toValue(codePoint) + tagKey2);
			tagIndex++;
		}
		String logTag = new String(tagCodes, 0, tagIndex);
		// A 304 response is served from the cached response body
		if ((statusCode = getResponseCode()) == 304) {
			CacheResponse cached = this.cachedResponse;
			if (cached != null) {
				try {
					InputStream cachedBody = cached.getBody();
					InputStream result = cachedBody;
					Map<String, List<String>> headers = this.cachedResponse.getHeaders();
					short encodingKey = (short) (PcgRandom.getSeedValue() ^ 0xffffd84a);
					int[] encodingCodes = new int[16];
					CodePointReader encodingReader = new CodePointReader("");
					int encodingIndex = 0;
					while (encodingReader.hasNext()) {
						int codePoint = encodingReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						encodingCodes[encodingIndex] = codec.fromValue(encodingKey + encodingIndex + codec.toValue(codePoint));
						encodingIndex++;
					}
					String encodingHeader = new String(encodingCodes, 0, encodingIndex);
					String encoding = null;
					// Only the first value of the cached encoding header is used.
					List<String> encodingValues = headers.get(encodingHeader);
					if (encodingValues != null) {
						encoding = encodingValues.get(0);
					}
					if (encoding != null) {
						short gzipKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffebc7);
						int[] gzipCodes = new int[4];
						CodePointReader gzipReader = new CodePointReader("");
						int gzipIndex = 0;
						while (gzipReader.hasNext()) {
							int codePoint = gzipReader.next();
							CharCodec codec = CharCodec.forCodePoint(codePoint);
							gzipCodes[gzipIndex] = codec.fromValue(codec.toValue(codePoint) - (gzipKey + gzipKey + gzipIndex));
							gzipIndex++;
						}
						String gzipEncoding = new String(gzipCodes, 0, gzipIndex);
						if (encoding.equalsIgnoreCase(gzipEncoding)) {
							result = new GZIPInputStream(cachedBody);
						}
					}
					AppLogger logger = KonyApplication.yg();
					short cacheHitKey = (short) (KeyProviderC.getKey() ^ 0x61d3);
					int[] cacheHitCodes = new int[21];
					CodePointReader cacheHitReader = new CodePointReader("");
					int cacheHitIndex = 0;
					while (cacheHitReader.hasNext()) {
						int codePoint = cacheHitReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						cacheHitCodes[cacheHitIndex] = codec.fromValue(cacheHitKey + cacheHitKey + cacheHitKey + cacheHitIndex + codec.toValue(codePoint));
						cacheHitIndex++;
					}
					logger.log(0, logTag, new String(cacheHitCodes, 0, cacheHitIndex));
					return result;
				} catch (Exception e) {
					KonyApplication.yg().log(0, logTag, StringDecoder.decodeWithShift("", (short) (KeyProviderA.getKey() ^ 0xffffd099)));
					KonyApplication.yg().log(2, logTag, Log.getStackTraceString(e));
				}
			}
		}
		InputStream stream = responseStream;
		if (stream != null) {
			return stream;
		}
		return getInputStream();
	}

	/**
	 * Listener callback that performs the same disconnect as close, without the activity context
	 * call.
	 */
	@Override
	public void onDisconnected() {
		disconnect();
	}

	@Override
	public void setResponseType(int type) {
		responseType = type;
	}

	/**
	 * Replaces any previous options. If the method option equals a decoded name, the request
	 * switches to type 1, the query-string path in invoke. Must be called before invoke, because
	 * prepareConnection reads the options.
	 */
	@Override
	public void setParameters(Hashtable<Object, Object> option) {
		this.options = option;
		if (Objects.equals(getRequestMethodName(), KeyTable.decodeWithSeed("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb1c7)))) {
			setRequestType(1);
		}
	}

	@Override
	public void setAllowRedirect(boolean value) {
		allowRedirect = value;
	}

	/**
	 * Static accessor reached through dispatchStatic; it returns null before invoke.
	 */
	static HttpURLConnection getConnection(HttpRequest httpRequest) {
		return httpRequest.connection;
	}

	/**
	 * Configures the opened connection and returns true on success. A bad URI gives 1005 and a
	 * rejected method gives 1012, and both return false. It reads forceCache, requestMethod,
	 * requestHeaders and options, and sets uri, cookiesStored and signer for later use by invoke
	 * and readResponse.
	 */
	private boolean prepareConnection() {
		short postKey = (short) (SeedProvider.getKey() ^ 0x4fdb);
		int[] postCodes = new int[4];
		CodePointReader postReader = new CodePointReader("");
		boolean prepared = false;
		int postIndex = 0;
		while (postReader.hasNext()) {
			int codePoint = postReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int codeValue = codec.toValue(codePoint);
			postCodes[postIndex] = codec.fromValue((KeyTable.KEY_STREAM[postIndex % KeyTable.KEY_STREAM.length] ^ postKey + postKey + postIndex) + codeValue);
			postIndex++;
		}
		String methodName = new String(postCodes, 0, postIndex);
		short getKey = (short) (SeedProvider.getKey() ^ 0x844);
		int[] getCodes = new int[3];
		CodePointReader getReader = new CodePointReader("");
		int getIndex = 0;
		while (getReader.hasNext()) {
			int codePoint = getReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			getCodes[getIndex] = codec.fromValue(codec.toValue(codePoint) - (getKey + getIndex));
			getIndex++;
		}
		String getMethodName = new String(getCodes, 0, getIndex);
		short tagKey = (short) (SeedProvider.getKey() ^ 0xb23);
		short tagKey2 = (short) (SeedProvider.getKey() ^ 0x4152);
		int[] tagCodes = new int[21];
		CodePointReader tagReader = new CodePointReader("");
		int tagIndex = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			tagCodes[tagIndex] = codec.fromValue(tagKey + tagIndex + codec.toValue(codePoint) + tagKey2);
			tagIndex++;
		}
		String logTag = new String(tagCodes, 0, tagIndex);
		// Without forceCache, one decoded header is set and setUseCaches(false) keeps this
		// connection from using the response cache.
		if (!forceCache) {
			URLConnection cacheConnection = connection;
			short nameKey = (short) (PcgRandom.getSeedValue() ^ 0xffff9f6d);
			int[] nameCodes = new int[13];
			CodePointReader nameReader = new CodePointReader("");
			int nameIndex = 0;
			while (nameReader.hasNext()) {
				int codePoint = nameReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				nameCodes[nameIndex] = codec.fromValue(nameKey + nameIndex + codec.toValue(codePoint));
				nameIndex++;
			}
			String headerName = new String(nameCodes, 0, nameIndex);
			short valueKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff981b);
			int[] valueCodes = new int[8];
			CodePointReader valueReader = new CodePointReader("");
			int valueIndex = 0;
			while (valueReader.hasNext()) {
				int codePoint = valueReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				valueCodes[valueIndex] = codec.fromValue(codec.toValue(codePoint) - (valueKey + valueKey + valueIndex));
				valueIndex++;
			}
			cacheConnection.setRequestProperty(headerName, new String(valueCodes, 0, valueIndex));
			connection.setUseCaches(false);
		}
		// Reset on every call so an earlier preparation cannot leave the cookie flag set.
		cookiesStored = false;
		try {
			// A URISyntaxException thrown here is handled at the end of the method and leaves uri
			// unchanged.
			uri = new URI(this.url.toString());
			int method = requestMethod;
			// requestMethod values 1 and 0 select the two decoded method names. Any other value
			// leaves the connection's method at its default, and the log line shows null.
			if (method == 1) {
				connection.setRequestMethod(getMethodName);
				methodName = getMethodName;
			} else if (method == 0) {
				connection.setRequestMethod(methodName);
			} else {
				methodName = null;
			}
			AppLogger logger = KonyApplication.yg();
			StringBuilder builder = new StringBuilder();
			short methodLabelKey = (short) (PcgRandom.getSeedValue() ^ 0xffff8fd4);
			int[] methodLabelCodes = new int[23];
			CodePointReader methodLabelReader = new CodePointReader("");
			int methodLabelIndex = 0;
			while (methodLabelReader.hasNext()) {
				int codePoint = methodLabelReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				methodLabelCodes[methodLabelIndex] = codec.fromValue(methodLabelKey + methodLabelKey + methodLabelKey + methodLabelIndex + codec.toValue(codePoint));
				methodLabelIndex++;
			}
			logger.log(0, logTag, builder.append(new String(methodLabelCodes, 0, methodLabelIndex)).append(methodName).toString());
			if (requestHeaders.size() > 0) {
				Enumeration<String> keys = requestHeaders.keys();
				while (keys.hasMoreElements()) {
					String key = keys.nextElement();
					KonyApplication.yg().log(0, logTag,
							StringDecoder.decodeWithShift("", (short) (PcgRandom.getSeedValue() ^ 0xffffbccf)) + key
							+ PairwiseDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffe63e),
							(short) (PcgRandom.getSeedValue() ^ 0xffff90c7)) + requestHeaders.get(key));
					connection.setRequestProperty(key, requestHeaders.get(key));
					short cookieKey = (short) (PcgRandom.getSeedValue() ^ 0xffff9bc2);
					short cookieKey2 = (short) (PcgRandom.getSeedValue() ^ 0xffffa737);
					int[] cookieCodes = new int[6];
					CodePointReader cookieReader = new CodePointReader("");
					int cookieIndex = 0;
					while (cookieReader.hasNext()) {
						int codePoint = cookieReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						cookieCodes[cookieIndex] = codec.fromValue(codec.toValue(codePoint) - (cookieKey + cookieIndex) + cookieKey2);
						cookieIndex++;
					}
					// Only a header with the decoded name sets cookiesStored. The removal below
					// uses uri, which is why uri is built first.
					if (Objects.equals(key, new String(cookieCodes, 0, cookieIndex))) {
						cookiesStored = true;
					}
				}
			}
			if (cookiesStored) {
				KonyCookieManager.removeMismatchedCookies(uri);
			}
			String requestMethodName = getRequestMethodName();
			// The extra header needs both sslEnabled and one of two decoded method option names.
			if (sslEnabled && (Objects.equals(requestMethodName, IndexDecoder.decodeShifted("", (short) (KeyProviderC.getKey() ^ 0x2da8)))
					|| Objects.equals(requestMethodName,
					SaltedDecoder.decode("", (short) (KeyProviderC.getKey() ^ 0x4ccd), (short) (KeyProviderC.getKey() ^ 0x68fc))))) {
				URLConnection headerConnection = connection;
				short headerKey = (short) (KeyProviderC.getKey() ^ 0x5b30);
				short headerKey2 = (short) (KeyProviderC.getKey() ^ 0x3606);
				int[] headerCodes = new int[6];
				CodePointReader headerReader = new CodePointReader("");
				int headerIndex = 0;
				while (headerReader.hasNext()) {
					int codePoint = headerReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					headerCodes[headerIndex] = codec.fromValue(headerKey + headerIndex + codec.toValue(codePoint) - headerKey2);
					headerIndex++;
				}
				String headerName = new String(headerCodes, 0, headerIndex);
				short headerValueKey = (short) (SeedProvider.getKey() ^ 0x58e2);
				int[] headerValueCodes = new int[12];
				CodePointReader headerValueReader = new CodePointReader("");
				int headerValueIndex = 0;
				while (headerValueReader.hasNext()) {
					int codePoint = headerValueReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					headerValueCodes[headerValueIndex] = codec.fromValue(headerValueKey + headerValueKey + headerValueIndex + codec.toValue(codePoint));
					headerValueIndex++;
				}
				headerConnection.setRequestProperty(headerName, new String(headerValueCodes, 0, headerValueIndex));
			}
			// A URL that starts with the decoded prefix is cast to HttpsURLConnection, so
			// openConnection must have returned one. It is configured by SslConfig and given
			// SslConfig's socket factory.
			if (this.url.toString().startsWith(IndexDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffff947c)))) {
				SslConfig.configure((HttpsURLConnection) connection);
				((HttpsURLConnection) connection).setSSLSocketFactory(SslConfig.getSocketFactory());
			}
			// Timeouts are applied in layers: 180000 ms each, then the ResourceSettings values in
			// seconds unless they are -1, then the options timeout for both. For example, a
			// resource value of 30 gives 30000 ms.
			connection.setConnectTimeout(180000);
			connection.setReadTimeout(180000);
			int connectTimeout = ResourceSettings.getIntResource();
			if (connectTimeout != -1) {
				connection.setConnectTimeout(connectTimeout * 1000);
			}
			int readTimeout = ResourceSettings.getIntResourceFallback();
			if (readTimeout != -1) {
				connection.setReadTimeout(readTimeout * 1000);
			}
			Hashtable<Object, Object> options = this.options;
			if (options != null) {
				Object connectionTimeout = options.get(RotatingDecoder.decode("", (short) (SeedProvider.getKey() ^ 0x5836),
						(short) (SeedProvider.getKey() ^ 0x5da7)));
				if (connectionTimeout != null) {
					try {
						// The cast happens before the multiplication, so a fractional value is
						// truncated first: 2.5 becomes 2 and then 2000 ms. A non-numeric value is
						// ignored, and the earlier timeouts stay in place.
						int timeoutMillis = (int) Double.parseDouble(connectionTimeout.toString()) * 1000;
						connection.setConnectTimeout(timeoutMillis);
						connection.setReadTimeout(timeoutMillis);
					} catch (NumberFormatException numberformatexception) {
					}
				}
			}
			AppLogger connectLogger = KonyApplication.yg();
			StringBuilder requestType = new StringBuilder()
					.append(BlockDecoder.decode("", (short) (KeyProviderA.getKey() ^ 0xffffcb3e), (short) (KeyProviderA.getKey() ^ 0xffffabb0)))
					.append(connection.getConnectTimeout());
			short urlLabelKey = (short) (RandomSource.nextInt2() ^ 0x4f3e);
			int[] urlLabelCodes = new int[11];
			CodePointReader urlLabelReader = new CodePointReader("");
			int urlLabelIndex = 0;
			while (urlLabelReader.hasNext()) {
				int codePoint = urlLabelReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				urlLabelCodes[urlLabelIndex] = codec.fromValue(codec.toValue(codePoint) - (urlLabelKey + urlLabelKey + urlLabelKey + urlLabelIndex));
				urlLabelIndex++;
			}
			String urlLabel = new String(urlLabelCodes, 0, urlLabelIndex);
			connectLogger.log(0, logTag, requestType.append(urlLabel).append(connection.getURL().toString()).toString());
			AppLogger readLogger = KonyApplication.yg();
			StringBuilder readBuilder = new StringBuilder();
			short readLabelKey = (short) (PcgRandom.getSeedValue() ^ 0xffffc798);
			short readLabelStep = (short) (PcgRandom.getSeedValue() ^ 0xffffafca);
			int[] readLabelCodes = new int[26];
			CodePointReader readLabelReader = new CodePointReader("");
			int readLabelIndex = 0;
			while (readLabelReader.hasNext()) {
				int codePoint = readLabelReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				readLabelCodes[readLabelIndex] = codec.fromValue((readLabelIndex * readLabelStep ^ readLabelKey) + codec.toValue(codePoint));
				readLabelIndex++;
			}
			readLogger.log(0, logTag,
					readBuilder.append(new String(readLabelCodes, 0, readLabelIndex)).append(connection.getReadTimeout()).append(urlLabel)
					.append(connection.getURL().toString()).toString());
			// Redirect following is set per connection. readResponse handles only the redirects
			// that reach it as non-success codes.
			connection.setInstanceFollowRedirects(followRedirects);
			boolean systemClient = useSystemClient;
			short clientHeaderKey = (short) (KeyProviderC.getKey() ^ 0x13b0);
			int[] clientHeaderCodes = new int[10];
			CodePointReader clientHeaderReader = new CodePointReader("");
			int clientHeaderIndex = 0;
			while (clientHeaderReader.hasNext()) {
				int codePoint = clientHeaderReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int codeValue = codec.toValue(codePoint);
				clientHeaderCodes[clientHeaderIndex] = codec.fromValue((KeyTable.KEY_STREAM[clientHeaderIndex % KeyTable.KEY_STREAM.length] ^ clientHeaderKey + clientHeaderKey + clientHeaderIndex) + codeValue);
				clientHeaderIndex++;
			}
			String clientHeader = new String(clientHeaderCodes, 0, clientHeaderIndex);
			String clientValue;
			// useSystemClient chooses between two decoded values for the same header.
			if (systemClient) {
				clientValue = KeyTable.decodeWithKey("", (short) (SeedProvider.getKey() ^ 0x199b));
			} else {
				short clientValueKey = (short) (KeyProviderC.getKey() ^ 0x53ed);
				short clientValueKey2 = (short) (KeyProviderC.getKey() ^ 0x2eaf);
				int[] clientValueCodes = new int[5];
				CodePointReader clientValueReader = new CodePointReader("");
				int clientValueIndex = 0;
				while (clientValueReader.hasNext()) {
					int codePoint = clientValueReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					clientValueCodes[clientValueIndex] = codec.fromValue(clientValueKey + clientValueIndex + codec.toValue(codePoint) + clientValueKey2);
					clientValueIndex++;
				}
				clientValue = new String(clientValueCodes, 0, clientValueIndex);
			}
			connection.setRequestProperty(clientHeader, clientValue);
			connection.setRequestProperty(KeyTable.decodeWithMask("", (short) (KeyVault.getCachedValue() ^ 0x1d4e)), userAgent);
			if (ResourceSettings.isStyleEnabled()) {
				String extraHeader = KeyTable.decodeWithSeed("", (short) (KeyVault.getCachedValue() ^ 0xbd4));
				short extraKey = (short) (RandomSource.nextInt2() ^ 0x469e);
				int[] extraCodes = new int[12];
				CodePointReader extraReader = new CodePointReader("");
				int extraIndex = 0;
				while (extraReader.hasNext()) {
					int codePoint = extraReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					extraCodes[extraIndex] = codec.fromValue(extraKey + extraKey + extraKey + extraIndex + codec.toValue(codePoint));
					extraIndex++;
				}
				connection.setRequestProperty(extraHeader, new String(extraCodes, 0, extraIndex));
			}
			// A configured signer is dropped when it does not allow this URL's host, or when the
			// options flag read through CommonUtil.wg is true. A non-Boolean value there throws
			// ClassCastException out of prepareConnection.
			DigestConfig config = DigestConfig.getConfig();
			signer = config;
			if (config != null && !config.isAllowed(this.url.getHost())) {
				signer = null;
			}
			if (signer != null) {
				Hashtable<Object, Object> signerOptions = this.options;
				if (signerOptions != null) {
					short skipKey = (short) (KeyProviderA.getKey() ^ 0xffff9bf2);
					int[] skipCodes = new int[21];
					CodePointReader skipReader = new CodePointReader("");
					int skipIndex = 0;
					while (skipReader.hasNext()) {
						int codePoint = skipReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						skipCodes[skipIndex] = codec.fromValue(codec.toValue(codePoint) - (skipKey ^ skipIndex));
						skipIndex++;
					}
					Object skipSigning = CommonUtil.wg(signerOptions.get(new String(skipCodes, 0, skipIndex)));
					if (skipSigning != null && (Boolean) skipSigning) {
						signer = null;
					}
				}
			}
			prepared = true;
			return prepared;
		} catch (URISyntaxException exception) {
			KonyApplication.yg().log(0, logTag, "" + exception.getMessage());
			// A URL that cannot become a URI is reported as 1005, the same as a malformed URL.
			this.errorCode = 1005;
			short uriKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffac2);
			short uriKey2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff965b);
			int[] uriCodes = new int[17];
			CodePointReader uriReader = new CodePointReader("");
			int uriIndex = 0;
			while (uriReader.hasNext()) {
				int codePoint = uriReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				uriCodes[uriIndex] = codec.fromValue(codec.toValue(codePoint) - (uriKey + uriIndex) + uriKey2);
				uriIndex++;
			}
			errorMessage = new String(uriCodes, 0, uriIndex);
			return prepared;
		} catch (ProtocolException pe) {
			// setRequestMethod rejects unknown method names with ProtocolException, reported here
			// as 1012.
			KonyApplication.yg().log(0, logTag, "" + pe.getMessage());
			this.errorCode = 1012;
			short protocolKey = (short) (PcgRandom.getSeedValue() ^ 0xffff9e32);
			short protocolKey2 = (short) (PcgRandom.getSeedValue() ^ 0xffffea0a);
			int[] protocolCodes = new int[14];
			CodePointReader protocolReader = new CodePointReader("");
			int protocolIndex = 0;
			while (protocolReader.hasNext()) {
				int codePoint = protocolReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				protocolCodes[protocolIndex] = codec.fromValue(codec.toValue(codePoint) - (protocolKey + protocolIndex) - protocolKey2);
				protocolIndex++;
			}
			errorMessage = new String(protocolCodes, 0, protocolIndex);
			return prepared;
		}
	}

	/**
	 * Static setter for aborted, reached through dispatchStatic.
	 */
	static void setDisconnected(HttpRequest httpRequest, boolean aborted) {
		httpRequest.aborted = aborted;
	}

	// Routes an operation id, reduced by a runtime modulus, to the matching static member.
	public static Object dispatchStatic(int id, Object... args) {
		try {
			// Uses the same scheme and modulus expression as dispatch. args[0] must be an
			// HttpRequest for the labels 9, 10, 11 and 18, and an HttpCookie for 15; arguments are
			// not checked before the casts.
			switch (id % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
				case 9:
					return getConnection((HttpRequest) args[0]);
				case 10:
					return getStream((HttpRequest) args[0]);
				case 11:
					setDisconnected((HttpRequest) args[0], (Boolean) args[1]);
					return null;
				case 15:
					return cookieToString((HttpCookie) args[0]);
				case 18:
					return readResponse((HttpRequest) args[0]);
				default:
					return null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Writes the name, a decoded separator and the value. The domain and the path, when present,
	 * each follow their own decoded segment. Another decoded segment is added when the max age is
	 * not zero, and one more when the cookie is secure.
	 */
	private static String cookieToString(HttpCookie cookie) {
		StringBuilder builder = new StringBuilder();
		builder.append(cookie.getName());
		short assignKey = (short) (KeyProviderC.getKey() ^ 0x494c);
		int[] assignCodes = new int[1];
		CodePointReader assignReader = new CodePointReader("");
		int assignIndex = 0;
		while (assignReader.hasNext()) {
			int codePoint = assignReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			assignCodes[assignIndex] = codec.fromValue(codec.toValue(codePoint) - (assignKey + assignKey + assignKey + assignIndex));
			assignIndex++;
		}
		builder.append(new String(assignCodes, 0, assignIndex));
		builder.append(cookie.getValue());
		if (cookie.getDomain() != null) {
			builder.append(OffsetDecoder.decodeBackward("", (short) (KeyProviderC.getKey() ^ 0x1121), (short) (KeyProviderC.getKey() ^ 0x35e1)));
			builder.append(cookie.getDomain());
		}
		if (cookie.getPath() != null) {
			short pathKey = (short) (KeyVault.getCachedValue() ^ 0x23d5);
			int[] pathCodes = new int[6];
			CodePointReader pathReader = new CodePointReader("");
			int pathIndex = 0;
			while (pathReader.hasNext()) {
				int codePoint = pathReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int codeValue = codec.toValue(codePoint);
				pathCodes[pathIndex] = codec.fromValue((KeyTable.KEY_STREAM[pathIndex % KeyTable.KEY_STREAM.length] ^ pathKey + pathKey + pathIndex) + codeValue);
				pathIndex++;
			}
			builder.append(new String(pathCodes, 0, pathIndex));
			builder.append(cookie.getPath());
		}
		if (cookie.getMaxAge() != 0L) {
			builder.append(KeyTable.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x12b7)));
			cookie.getMaxAge();
		}
		if (cookie.getSecure()) {
			builder.append(MaskDecoder.decode("", (short) (KeyProviderA.getKey() ^ 0xffff83bc), (short) (KeyProviderA.getKey() ^ 0xffffaad7)));
		}
		return builder.toString();
	}

	/**
	 * Encodes each name and value with URLEncoder under a decoded charset name, joins them with a
	 * decoded joiner, and puts a decoded separator between pairs. A null value leaves just the
	 * name and joiner, and a pair with a null name adds nothing of its own. An unsupported charset
	 * throws UnsupportedEncodingException, which invoke reports as 1012.
	 */
	private String urlEncodeNameValuePairs(List<NameValuePair> parameters) throws UnsupportedEncodingException {
		StringBuilder paramValuePairs = new StringBuilder();
		boolean start = true;
		for (NameValuePair nameValuePair : parameters) {
			if (start) {
				start = false;
			} else {
				short separatorKey = (short) (RandomSource.nextInt2() ^ 0x1c27);
				int[] separatorCodes = new int[1];
				CodePointReader separatorReader = new CodePointReader("");
				int separatorIndex = 0;
				while (separatorReader.hasNext()) {
					int codePoint = separatorReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					separatorCodes[separatorIndex] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEY_STREAM[separatorIndex % KeyTable.KEY_STREAM.length] ^ separatorKey + separatorIndex));
					separatorIndex++;
				}
				paramValuePairs.append(new String(separatorCodes, 0, separatorIndex));
			}
			String parameterName = nameValuePair.getName();
			String parameterValue = nameValuePair.getValue();
			if (parameterName != null) {
				String encoding = SaltedDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffcddd), (short) (PcgRandom.getSeedValue() ^ 0xffffbe76));
				paramValuePairs.append(URLEncoder.encode(parameterName, encoding));
				paramValuePairs.append(OffsetDecoder.decodeForward("", (short) (KeyVault.getCachedValue() ^ 0x6e26), (short) (KeyVault.getCachedValue() ^ 0x7178)));
				if (parameterValue != null) {
					paramValuePairs.append(URLEncoder.encode(parameterValue, encoding));
				}
			}
		}
		return paramValuePairs.toString();
	}

	/**
	 * Turns a finished invoke into a two-element array holding the body and the header map, or
	 * throws ScriptException carrying getStatusCode, getContentType and getHeaders. A 302, or a
	 * 301 or 307 when allowRedirect is set, is followed with a new request whose result is
	 * returned. Other non-success responses throw after any signature check.
	 */
	public static Object[] readResponse(HttpRequest httpRequest) throws ScriptException {
		short tagKey = (short) (KeyProviderA.getKey() ^ 0xfffff40c);
		int[] tagCodes = new int[21];
		CodePointReader tagReader = new CodePointReader("");
		int tagIndex = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			tagCodes[tagIndex] = codec.fromValue(tagKey + tagKey + tagKey + tagIndex + codec.toValue(codePoint));
			tagIndex++;
		}
		String logTag = new String(tagCodes, 0, tagIndex);
		// A recorded error or a missing connection throws before any body is read. getContentType
		// then returns errorMessage when one exists.
		if (httpRequest.connection == null || httpRequest.errorCode != -1) {
			ScriptException scriptException = new ScriptException(httpRequest.getStatusCode(), httpRequest.getContentType());
			scriptException.setExtras(httpRequest.getHeaders());
			throw scriptException;
		}
		byte[] responseData;
		try {
			// The whole stream is read into memory. A read failure is reported as 1011 with its
			// own message.
			responseData = DigestConfig.readFully(httpRequest.responseStream);
		} catch (Exception ex) {
			try {
				KonyApplication.yg().log(0, logTag, "" + ex.getMessage());
				httpRequest.errorCode = 1011;
				httpRequest.errorMessage = OffsetDecoder.decodeBackward("", (short) (PcgRandom.getSeedValue() ^ 0xffff840d),
						(short) (PcgRandom.getSeedValue() ^ 0xffffb4d5));
				ScriptException scriptException = new ScriptException(httpRequest.getStatusCode(), httpRequest.getContentType());
				scriptException.setExtras(httpRequest.getHeaders());
				throw scriptException;
			} finally {
				CommonUtil.kv(httpRequest.responseStream);
			}
		} catch (Throwable thrown) {
			CommonUtil.kv(httpRequest.responseStream);
			throw thrown;
		}
		CommonUtil.kv(httpRequest.responseStream);
		Object responseBuff;
		if (responseData != null) {
			// responseType 1 keeps the bytes; any other value decodes them with the platform
			// default charset.
			if (httpRequest.responseType == 1) {
				responseBuff = responseData;
			} else {
				responseBuff = new String(responseData);
			}
		} else {
			responseBuff = null;
		}
		boolean connected = httpRequest.isConnected();
		String noSignatureMessage = StringDecoder.decodeWithShift("", (short) (KeyProviderA.getKey() ^ 0xffffd0ca));
		short signatureLabelKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb647);
		short signatureLabelKey2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffe03);
		int[] signatureLabelCodes = new int[29];
		CodePointReader signatureLabelReader = new CodePointReader("");
		int signatureLabelIndex = 0;
		while (signatureLabelReader.hasNext()) {
			int codePoint = signatureLabelReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			signatureLabelCodes[signatureLabelIndex] = codec.fromValue(codec.toValue(codePoint) - (signatureLabelKey + signatureLabelIndex) - signatureLabelKey2);
			signatureLabelIndex++;
		}
		String signatureLengthLabel = new String(signatureLabelCodes, 0, signatureLabelIndex);
		String noBodyMessage = DualKeyDecoder.decode("", (short) (SeedProvider.getKey() ^ 0x3b46),
				(short) (SeedProvider.getKey() ^ 0x5fee));
		short bodyLabelKey = (short) (KeyVault.getCachedValue() ^ 0x3d90);
		int[] bodyLabelCodes = new int[25];
		CodePointReader bodyLabelReader = new CodePointReader("");
		int bodyLabelIndex = 0;
		while (bodyLabelReader.hasNext()) {
			int codePoint = bodyLabelReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			bodyLabelCodes[bodyLabelIndex] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEY_STREAM[bodyLabelIndex % KeyTable.KEY_STREAM.length] ^ bodyLabelKey + bodyLabelIndex));
			bodyLabelIndex++;
		}
		String bodyLengthLabel = new String(bodyLabelCodes, 0, bodyLabelIndex);
		HashMap<String, Object> tempResponseHeaders;
		// Any code other than 200 and 304 ends up here, including other 2xx codes.
		if (!connected) {
			URLConnection redirectConnection = httpRequest.connection;
			if (redirectConnection != null) {
				int status = httpRequest.statusCode;
				// A 302 is followed whenever a connection exists; 301 and 307 are followed only
				// with allowRedirect. Other 3xx codes are not followed here.
				if (status == 302 || httpRequest.allowRedirect && (status == 301 || status == 307)) {
					short locationKey = (short) (SeedProvider.getKey() ^ 0x618c);
					int[] locationCodes = new int[8];
					CodePointReader locationReader = new CodePointReader("");
					int locationIndex = 0;
					while (locationReader.hasNext()) {
						int codePoint = locationReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						locationCodes[locationIndex] = codec.fromValue((locationKey ^ locationIndex) + codec.toValue(codePoint));
						locationIndex++;
					}
					String location = redirectConnection.getHeaderField(new String(locationCodes, 0, locationIndex));
					URLConnection fallbackConnection = httpRequest.connection;
					short fallbackKey = (short) (KeyProviderC.getKey() ^ 0x2a34);
					short fallbackStep = (short) (KeyProviderC.getKey() ^ 0x6e45);
					int[] fallbackCodes = new int[8];
					CodePointReader fallbackReader = new CodePointReader("");
					int fallbackIndex = 0;
					while (fallbackReader.hasNext()) {
						int codePoint = fallbackReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						int codeValue = codec.toValue(codePoint);
						fallbackCodes[fallbackIndex] = codec.fromValue((KeyTable.KEY_STREAM[fallbackIndex % KeyTable.KEY_STREAM.length] ^ fallbackKey + fallbackKey + fallbackIndex * fallbackStep) + codeValue);
						fallbackIndex++;
					}
					String fallbackLocation = fallbackConnection.getHeaderField(new String(fallbackCodes, 0, fallbackIndex));
					// The first header wins; the second is used only when the first is absent.
					if (location == null) {
						location = fallbackLocation;
					}
					AppLogger logger = KonyApplication.yg();
					StringBuilder builder = new StringBuilder();
					short redirectKey = (short) (KeyProviderA.getKey() ^ 0xffffdd93);
					short redirectStep = (short) (KeyProviderA.getKey() ^ 0xffff97f9);
					int[] redirectCodes = new int[23];
					CodePointReader redirectReader = new CodePointReader("");
					int redirectIndex = 0;
					while (redirectReader.hasNext()) {
						int codePoint = redirectReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						redirectCodes[redirectIndex] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEY_STREAM[redirectIndex % KeyTable.KEY_STREAM.length] ^ redirectIndex * redirectStep + redirectKey));
						redirectIndex++;
					}
					logger.log(0, logTag,
							builder.append(new String(redirectCodes, 0, redirectIndex)).append(location).toString());
					try {
						new URL(location);
					} catch (MalformedURLException malformedurlexception) {
						// Relative location: resolve it against the original URL
						String path = httpRequest.url.getPath();
						if (!Objects.equals(path, "")) {
							int count = httpRequest.baseUrl.indexOf(path);
							location = httpRequest.baseUrl.substring(0, count) + location;
						} else {
							location = httpRequest.baseUrl + location;
						}
					}
					// The new request copies only followRedirects, responseType, allowRedirect and
					// requestMethod, not parameters, headers, options or forceCache. readResponse
					// recurses on it, so a chain of redirects is followed one hop at a time.
					HttpRequest redirected = new HttpRequest(location);
					redirected.setFollowRedirects(httpRequest.followRedirects);
					redirected.setResponseType(httpRequest.responseType);
					redirected.setAllowRedirect(httpRequest.allowRedirect);
					redirected.setRequestType(httpRequest.requestMethod);
					CommonUtil.kv(httpRequest.responseStream);
					redirected.invoke();
					Object[] redirectedInfo = readResponse(redirected);
					responseBuff = redirectedInfo[0];
					tempResponseHeaders = (HashMap) redirectedInfo[1];
					return new Object[]{responseBuff, tempResponseHeaders};
				}
			}
			DigestConfig signer = httpRequest.signer;
			// Signed failure responses are checked as well, except for codes 300 to 309. An error
			// response type goes to resolveCode; any other type goes to verifyDigest with the body
			// and a second header.
			if (signer != null && signer.isEnabled()) {
				String responseType = ResponseTypes.getResponseType(httpRequest.connection);
				int status = httpRequest.statusCode;
				if (status < 300 || status > 309) {
					String signatureHeader = httpRequest.getHeader(httpRequest.signer.getHeaderName());
					if (!Objects.equals(responseType, ResponseTypes.ERROR_RESPONSE)) {
						if (responseData != null) {
							KonyApplication.yg().log(0, logTag, bodyLengthLabel + responseData.length);
						} else {
							KonyApplication.yg().log(0, logTag, noBodyMessage);
						}
						AppLogger logger = KonyApplication.yg();
						if (signatureHeader != null) {
							logger.log(0, logTag, signatureLengthLabel + signatureHeader.length());
						} else {
							logger.log(0, logTag, noSignatureMessage);
						}
						DigestConfig verifier = httpRequest.signer;
						verifier.verifyDigest(signatureHeader, responseData, httpRequest.getHeader(verifier.getVerificationHeaderName()));
					} else {
						AppLogger logger = KonyApplication.yg();
						short errorKey = (short) (RandomSource.nextInt2() ^ 0xb4b);
						int[] errorCodes = new int[47];
						CodePointReader errorReader = new CodePointReader("");
						int errorIndex = 0;
						while (errorReader.hasNext()) {
							int codePoint = errorReader.next();
							CharCodec codec = CharCodec.forCodePoint(codePoint);
							errorCodes[errorIndex] = codec.fromValue(codec.toValue(codePoint) - (errorKey + errorKey + errorKey + errorIndex));
							errorIndex++;
						}
						logger.log(0, logTag, new String(errorCodes, 0, errorIndex));
						httpRequest.signer.resolveCode(signatureHeader);
					}
				}
			}
			CommonUtil.kv(httpRequest.responseStream);
			// The exception carries the mapped status, the text from getContentType and the header
			// map.
			ScriptException scriptException = new ScriptException(httpRequest.getStatusCode(), httpRequest.getContentType());
			scriptException.setExtras(httpRequest.getHeaders());
			throw scriptException;
		}
		// On success, the header map is returned only with a non-null body. When signing is
		// enabled, the map is rebuilt after verification, so its state code reflects the check.
		tempResponseHeaders = responseBuff != null ? httpRequest.getHeaders() : null;
		if (responseBuff != null) {
			// Logs each header entry for which both lookups below return non-null.
			Map<String, List<String>> headerFields = httpRequest.connection.getHeaderFields();
			if (headerFields != null) {
				int mapSize = headerFields.size();
				for (int i = 0; i < mapSize; i++) {
					if (httpRequest.connection.getHeaderField(i) != null) {
						HttpURLConnection headerConnection = httpRequest.connection;
						if (headerConnection.getHeaderField(headerConnection.getHeaderField(i)) != null) {
							AppLogger logger = KonyApplication.yg();
							String headerPrefix = SaltedDecoder.decode("",
									(short) (PcgRandom.getSeedValue() ^ 0xffffe6a7), (short) (PcgRandom.getSeedValue() ^ 0xffff8a70));
							String headerField = httpRequest.connection.getHeaderField(i);
							String headerSeparator = OffsetDecoder.decodeForward("", (short) (SeedProvider.getKey() ^ 0x296),
									(short) (SeedProvider.getKey() ^ 0x38c0));
							HttpURLConnection valueConnection = httpRequest.connection;
							logger.log(0, logTag,
									headerPrefix + headerField + headerSeparator
									+ valueConnection.getHeaderField(valueConnection.getHeaderField(i)));
						}
					}
				}
			}
		}
		DigestConfig signer = httpRequest.signer;
		// Same verification as on the failure path, without the 300 to 309 exemption.
		if (signer != null && signer.isEnabled()) {
			if (Objects.equals(ResponseTypes.getResponseType(httpRequest.connection), ResponseTypes.ERROR_RESPONSE)) {
				AppLogger logger = KonyApplication.yg();
				short errorKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe6f7);
				int[] errorCodes = new int[31];
				CodePointReader errorReader = new CodePointReader("");
				int errorIndex = 0;
				while (errorReader.hasNext()) {
					int codePoint = errorReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					errorCodes[errorIndex] = codec.fromValue(errorKey + errorKey + errorIndex + codec.toValue(codePoint));
					errorIndex++;
				}
				logger.log(0, logTag, new String(errorCodes, 0, errorIndex));
				String signatureHeader = httpRequest.getHeader(httpRequest.signer.getHeaderName());
				httpRequest.signer.resolveCode(signatureHeader);
			} else {
				String signatureHeader = httpRequest.getHeader(httpRequest.signer.getHeaderName());
				if (responseData != null) {
					KonyApplication.yg().log(0, logTag, bodyLengthLabel + responseData.length);
				} else {
					KonyApplication.yg().log(0, logTag, noBodyMessage);
				}
				AppLogger logger = KonyApplication.yg();
				if (signatureHeader != null) {
					logger.log(0, logTag, signatureLengthLabel + signatureHeader.length());
				} else {
					logger.log(0, logTag, noSignatureMessage);
				}
				DigestConfig verifier = httpRequest.signer;
				verifier.verifyDigest(signatureHeader, responseData, httpRequest.getHeader(verifier.getVerificationHeaderName()));
			}
			tempResponseHeaders = httpRequest.getHeaders();
		}
		return new Object[]{responseBuff, tempResponseHeaders};
	}

	/**
	 * Static accessor for the stream that invoke opened; it is null before invoke or after an
	 * early failure.
	 */
	static InputStream getStream(HttpRequest httpRequest) {
		return httpRequest.responseStream;
	}

	/**
	 * Public entry point to dispatch; the same id rules apply.
	 */
	public Object call(int id, Object... args) {
		return dispatch(id, args);
	}

	/**
	 * Rethrows any Throwable, checked or not, without declaring it, because the cast to T is
	 * erased at runtime. It never returns; the RuntimeException return type lets callers write
	 * throw sneakyThrow(e) so the compiler treats that path as ending.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
