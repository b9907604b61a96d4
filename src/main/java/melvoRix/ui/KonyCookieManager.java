/*
 * Keeps a java.net cookie store and the Android WebView's cookie jar in step. Cookies move from
 * the WebView into the static PersistentCookieStore through loadWebViewCookies, which walks every
 * domain suffix and path prefix of a request URL. They move back through syncToWebView and
 * applyCookies, which write serialized cookies into the WebView. The syncState field links the two
 * directions: syncToWebView marks the store as pushed, and the next loadCookieStore pulls WebView
 * cookies back before returning to the initial state. Most public methods only forward to
 * dispatch, whose switch holds their bodies and shares the static store, separators and
 * reserved-name set.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

public class KonyCookieManager extends CookieManager {

	/**
	 * Tag passed to every logger call in this class; it is assigned in the static initializer.
	 */
	private static String LOG_TAG = "";

	/**
	 * One store shared by every static method and every instance; the store handed to the
	 * superclass constructor is a separate object that no static method here reads.
	 */
	private static PersistentCookieStore cookieStore = null;
	// Version applied to cookies copied from the WebView; a negative value
	// leaves the cookie's default version
	private static int cookieVersion = -1;

	/**
	 * Used by clearAllCookies and syncToWebView; it is assigned by each constructor call on
	 * non-wear devices and by each syncToWebView pass that runs, and it stays null until one of
	 * these happens.
	 */
	private static android.webkit.CookieManager webCookieManager = null;
	private static final int STATE_INITIAL = 1;
	private static final int STATE_SYNCED = 2;
	/**
	 * Only syncToWebView sets STATE_SYNCED, and only loadCookieStore sets it back to
	 * STATE_INITIAL, so a reload from the WebView happens at most once after each push.
	 */
	private static int syncState = STATE_INITIAL;

	/**
	 * Checked, lowercased, in loadWebViewCookies; being a HashSet, it collapses any duplicate
	 * names that the initializer adds.
	 */
	private static final Set<String> reservedNames;

	static {
		LOG_TAG = SystemUtil.decodeString("", (short) (LcgRandom.seed() ^ 0x2fb8), (short) (LcgRandom.seed() ^ 0x7c45));

		// Created before anything else in the initializer, so every later static call finds a
		// non-null store.
		cookieStore = new PersistentCookieStore();

		if (!KonyApplication.isWearDevice) {
			WebCookieSetup.apply(android.webkit.CookieManager.getInstance(), (Object)null);
		}

		// Read once at class load, so every cookie copied from the WebView uses this value for the
		// life of the process.
		cookieVersion = DeviceInfo.getCookieVersion();

		reservedNames = new HashSet<String>();
		{
			// Each braced block builds one name: it reads code points from a literal, shifts each
			// by a key taken from a generator seed and mixed with its index, and collects the
			// results. The int array's length caps how many code points the literal may hold; one
			// more would throw ArrayIndexOutOfBoundsException.
			short key = (short) (XorShiftRandom.seed() ^ 0xffffe9ab);
			short step = (short) (XorShiftRandom.seed() ^ 0xffffd3ad);
			int[] codes = new int[7];
			CodePointReader reader = new CodePointReader("");
			int n = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				int code = codec.toCode(codePoint);
				codes[n] = codec.fromCode((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n * step) + code);
				n++;
			}
			reservedNames.add(new String(codes, 0, n));
		}
		reservedNames.add(ReflectiveLauncher.decode("", (short) (KissRandom.seed() ^ 0x141e), (short) (KissRandom.seed() ^ 0x2c4b)));
		{
			short key = (short) (WellRandom.seed() ^ 0xffffa393);
			int[] codes = new int[7];
			CodePointReader reader = new CodePointReader("");
			int n = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[n] = codec.fromCode(codec.toCode(codePoint) - (key + key + key + n));
				n++;
			}
			reservedNames.add(new String(codes, 0, n));
		}
		reservedNames.add(StringDecoder.decodePair("", (short) (PcgRandom.seed() ^ 0xffffd113), (short) (PcgRandom.seed() ^ 0xffffe32f)));
		reservedNames.add(StringDecoder.decode("", (short) (PcgRandom.seed() ^ 0xffffb683)));
		reservedNames.add(KeyTable.decode("", (short) (SplitMixRandom.seed() ^ 0x597d)));
		reservedNames.add(SystemUtil.decodeString("", (short) (MersenneTwisterRandom.seed() ^ 0xffffe834), (short) (MersenneTwisterRandom.seed() ^ 0xffffad0b)));
		reservedNames.add(KeyTable.decodeString("", (short) (SplitMixRandom.seed() ^ 0x1f61)));
		{
			short key = (short) (SplitMixRandom.seed() ^ 0x3de4);
			int[] codes = new int[4];
			CodePointReader reader = new CodePointReader("");
			int n = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[n] = codec.fromCode(codec.toCode(codePoint) - (key + key + n));
				n++;
			}
			reservedNames.add(new String(codes, 0, n));
		}
		reservedNames.add(ReflectionUtil2.decode("", (short) (SplitMixRandom.seed() ^ 0x3a36)));
		{
			short key = (short) (SfcRandom.seed() ^ 0x2dd2);
			int[] codes = new int[7];
			CodePointReader reader = new CodePointReader("");
			int n = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[n] = codec.fromCode(codec.toCode(codePoint) - (key ^ n));
				n++;
			}
			reservedNames.add(new String(codes, 0, n));
		}

		// Both separators are assigned here, so getDomainSuffixes, getPathPrefixes and domainToUrl
		// rely on class initialization having finished.
		domainSeparator = Reflector.decode("\t", (short) (PcgRandom.seed() ^ 0xffff996f), (short) (PcgRandom.seed() ^ 0xfffff9bb));
		pathSeparator = FieldNameBuilder.decode("", (short) (PcgRandom.seed() ^ 0xffffb53d), (short) (PcgRandom.seed() ^ 0xffffe8ae));

	}

	public KonyCookieManager() {
		// With a null store and a null policy, java.net.CookieManager falls back to its in-memory
		// default store and ACCEPT_ORIGINAL_SERVER.
		this(null, null);
	}

	public KonyCookieManager(CookieStore store, CookiePolicy policy) {
		super(store, policy);
		// Each new instance overwrites the shared static field; on wear devices the field keeps
		// whatever value it already had.
		if (!KonyApplication.isWearDevice)
			webCookieManager = android.webkit.CookieManager.getInstance();

	}

	/**
	 * Moves the store cookies that match url, and cookieNames when that list is non-null, into the
	 * WebView, then rebuilds the store from the rest. A null cookieNames matches every name.
	 */
	private static void flushMatchingCookies(String url, Vector<String> cookieNames) {

		List<HttpCookie> javaCookies = cookieStore.getCookies();
		ArrayList<HttpCookie> nomatch = new ArrayList<HttpCookie>();
		URI uri = null;
		try {
			// A parse failure is logged at level 2 and the method returns without touching either
			// jar.
			uri = new URI(url.toString());
		} catch (URISyntaxException e) {
			KonyApplication.getLogger().log(2, LOG_TAG, Log.getStackTraceString(e));
		}
		if (uri == null)
			return;

		if (javaCookies.isEmpty())
			return;

		int count = javaCookies.size();
		String host = uri.getHost();
		String req_path = uri.getPath();

		// An empty request path is swapped for the one-code-point string built below, so the
		// startsWith prefix test still has a path to check.
		if (Objects.equals(req_path, "")) {
			short key = (short) (KissRandom.seed() ^ 0x2dab);
			short step = (short) (KissRandom.seed() ^ 0x34c3);
			int[] codes = new int[1];
			CodePointReader reader = new CodePointReader("");
			int n = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[n] = codec.fromCode((n * step ^ key) + codec.toCode(codePoint));
				n++;
			}
			req_path = new String(codes, 0, n);
		}

		for (int i = 0; i < count; i++) {
			HttpCookie javaCookie = javaCookies.get(i);

			/*
			 * Criteria used to compare: 1. The cookie host matches the url host 2.
			 * The cookie path is a prefix of the current url path 3. The cookie is
			 * in the names specified list
			 */
			if (Objects.equals(host, javaCookie.getDomain()) && req_path.startsWith(javaCookie.getPath())
					&& (cookieNames == null || cookieNames.contains(javaCookie.getName()))) {
				// The header is built from the name, the path and, for secure cookies, one extra
				// part. It is set under the request url, not under the cookie's own domain.
				String cookieHeader = javaCookie.getName() + StringDecoder.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xffff8512)) + javaCookie.getPath()
						+ KeyTable.decode("", (short) (LcgRandom.seed() ^ 0x23af))
						+ (javaCookie.getSecure() ? SystemUtil.decodeString("", (short) (MersenneTwisterRandom.seed() ^ 0xffffc940), (short) (MersenneTwisterRandom.seed() ^ 0xffffbd9a)) : "");

				// Calls getInstance directly instead of using the webCookieManager field, so this
				// works even if no constructor has run.
				android.webkit.CookieManager.getInstance().setCookie(url, cookieHeader);
			} else
				nomatch.add(javaCookie);
		}

		// The store is cleared even when every cookie matched, so matched cookies then live only
		// in the WebView. For example, with three cookies of which two match, two headers are
		// written and one cookie is re-added.
		cookieStore.clearAll();

		if (nomatch.size() < 1)
			return;
		HttpCookie[] final_cookies = new HttpCookie[nomatch.size()];
		nomatch.toArray(final_cookies);
		// The survivors are re-added under the request uri, whatever URI they were first stored
		// with.
		cookieStore.addCookies(uri, final_cookies);

	}

	/**
	 * Returns the shared static store; on non-wear devices a WebView reload may run first (see the
	 * loadCookieStore case).
	 */
	public static CookieStore loadCookieStore(String url) {
		return (CookieStore)dispatch(287567, url);
	}

	private static String domainSeparator;
	/**
	 * Lists the domain and its suffixes, each starting after a separator, shortest first; the part
	 * after the last separator is never included. Writing the separator as S, "aSbSc" gives
	 * [aSbSc, bSc] before the reverse and [bSc, aSbSc] after it. A domain with no separator gives
	 * just itself, and null gives an empty list.
	 */
	private static List<String> getDomainSuffixes(String domain) {

		List<String> suffixes = new ArrayList<String>();

		if (domain != null) {

			suffixes.add(domain);

			int firstSeperator = domain.indexOf(domainSeparator);
			int lastSeperator = domain.lastIndexOf(domainSeparator);

			// add the part after each separator
			while (firstSeperator < lastSeperator) {

				int start = firstSeperator + 1;

				// The loop stops once firstSeperator reaches the last separator; this is why the
				// final label is left out.
				firstSeperator = domain.indexOf(domainSeparator, start);

				if ((start >= 0 && start <= domain.length()))
					suffixes.add(domain.substring(start));

			}

		}

		// shortest suffix first
		Collections.reverse(suffixes);

		return suffixes;
	}
	private static String pathSeparator;
	/**
	 * Lists the path from its first separator, then each shorter prefix that ends before a later
	 * separator, then the root separator. With separator S, "SaSb" gives [SaSb, Sa, S]. A null
	 * path, or one with no separator, gives only [S], so the list is never empty.
	 */
	private static List<String> getPathPrefixes(String path) {

		List<String> prefixes = new ArrayList<String>();

		if (path != null) { // we have path string

			int end = path.length();

			int lastIndex = path.lastIndexOf(pathSeparator), firstIndex = path.indexOf(pathSeparator);

			// first the whole path
			if ((firstIndex >= 0 && firstIndex <= path.length() && end <= path.length()))
				prefixes.add(path.substring(firstIndex, end));

			/*
			 * then each shorter prefix ending before a separator
			 */
			while (lastIndex > firstIndex) {

				if ((firstIndex >= 0 && firstIndex <= path.length() && lastIndex <= path.length()))
					prefixes.add(path.substring(firstIndex, lastIndex));

				// Stepping back one position makes lastIndexOf find the previous separator rather
				// than the same one again.
				--lastIndex;

				// to get the previous seperator
				lastIndex = path.lastIndexOf(pathSeparator, lastIndex);

			}
		}

		// append the root path at the end
		prefixes.add(pathSeparator);

		return prefixes;
	}

	public static void clearAllCookies() {
		// Acts only on the WebView through the webCookieManager field; the Java store is left as
		// it is.
		dispatch(133524);
	}

	public static void syncToWebView() {
		// Pushes the store into the WebView once per sync cycle and marks the state as synced.
		dispatch(61635);
	}

	private static String serializeCookie(HttpCookie javaCookie, boolean incVersion) {
		// Builds a cookie string from the name and value plus attributes; only when incVersion is
		// true can a domain attribute be included.
		return (String)dispatch(51359, javaCookie, incVersion);
	}

	public static void removeMismatchedCookies(URI uri) {
		// Reduces the store to the cookies whose domain the uri's host does not end with, and only
		// when there is at least one such cookie.
		dispatch(261902, uri);
	}

	public static void loadWebViewCookies(String url) {
		// Copies WebView cookies for every domain suffix and path prefix of url into the store.
		dispatch(123256, url);
	}

	private static String cookieHeader(HttpCookie javaCookie) {
		// Same as serializeCookie with incVersion false, so the result never carries a domain
		// attribute.
		return (String)dispatch(225948, javaCookie);
	}

	/**
	 * A non-null url is first checked as a URL. A null url clears both jars; otherwise WebView
	 * cookies for the url are loaded and then matching ones are flushed back.
	 */
	public static void applyCookies(String url, Vector<String> cookieNames) {
		if (url != null)
		{
			try
			{
				// Built only to validate the string; the URL object itself is discarded.
				new URL(url);
			}

			catch (MalformedURLException ex)
			{
				short key = (short) (PcgRandom.seed() ^ 0xffffc7d8);
				int[] codes = new int[17];
				CodePointReader reader = new CodePointReader("");
				int n = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[n] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[n % KeyTable.keys.length] ^ key + n));
					n++;
				}
				String msg = new String(codes, 0, n);
				// The LuaError carries code 1005 and the message assembled just above; a null url
				// never reaches this check.
				throw new LuaError(msg, 1005);
			}
		}
		if (url == null) {
			/*
			 * No URL specified means clearing all cookies
			 */
			cookieStore.clearAll();

			// KonyMain.zy chooses between the two WebView clearing calls; at 21 or above the
			// helper gets a null ValueCallback.
			if (KonyMain.zy >= 21)
				CookieHelper2.removeAllCookies(android.webkit.CookieManager.getInstance(), (android.webkit.ValueCallback) null);
			else
				android.webkit.CookieManager.getInstance().removeAllCookie();

		} else {
			// Loading must come first so that the store already holds this url's WebView cookies
			// when flushMatchingCookies filters them; reversing the two would flush only what the
			// store held before.
			loadWebViewCookies(url);
			flushMatchingCookies(url, cookieNames);
		}
	}

	public static void clearWebViewCookies() {
		// Clears the Java store and, on non-wear devices, the WebView jar.
		dispatch(385137);
	}

	private static String domainToUrl(String domain) {
		// Adds a leading separator to a domain that contains exactly one separator, so it can be
		// used as a WebView cookie URL.
		return (String)dispatch(297841, domain);
	}

	public static Object getCookieStrings(final String urlStr) {
		// Returns a Vector of cookie strings for the URL, or null when parsing fails or no cookie
		// applies.
		return dispatch(261895, urlStr);
	}

	/**
	 * Runs the cookie operation selected by the operation code.
	 *
	 * @param op the operation to perform
	 * @param args the operation's arguments
	 * @return the operation's result
	 */
	public static Object dispatch(int op, Object ... args) {
		// The case is chosen by op modulo a value derived from a generator seed, not by op itself;
		// an op that lands on no case returns null.
		switch (op % (MersenneTwisterRandom.seed() ^ 0xda93f36f)) {

			case 7: { // loadCookieStore
				String urlStr = (String)args[0];
				if (!KonyApplication.isWearDevice) {
					/* Reload cookies from the WebView unless still in the initial state. */
					if (syncState != STATE_INITIAL) {
						// A reload happens only after a syncToWebView, which lets WebView-side
						// changes made since the push reach the store.
						loadWebViewCookies(urlStr);
					}
					// The state is reset even when no reload took place.
					syncState = STATE_INITIAL;
				}

				return cookieStore;
			}

			case 8: // cookieHeader
				return serializeCookie((HttpCookie)args[0], false);

			case 9: { // serializeCookie
				HttpCookie javaCookie = (HttpCookie)args[0];
				// Unboxed directly, so a null second argument would throw NullPointerException.
				boolean incVersion = (Boolean)args[1];
				StringBuilder cookieString = new StringBuilder();
				cookieString.append(javaCookie.getName());
				short key = (short) (XorShiftRandom.seed() ^ 0xffffd864);
				short step = (short) (XorShiftRandom.seed() ^ 0xfffff696);
				int[] codes = new int[1];
				CodePointReader reader = new CodePointReader("");
				int n = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[n] = codec.fromCode(codec.toCode(codePoint) - (n * step ^ key));
					n++;
				}
				// The built string sits between the name and the value.
				cookieString.append(new String(codes, 0, n));
				cookieString.append(javaCookie.getValue());
				// The domain attribute is written only when incVersion is true and a domain
				// exists, so cookieHeader output never has one.
				if (incVersion && javaCookie.getDomain() != null) {
					short attrKey = (short) (LcgRandom.seed() ^ 0x3112);
					short attrStep = (short) (LcgRandom.seed() ^ 0x52af);
					int[] attrCodes = new int[8];
					CodePointReader attrReader = new CodePointReader("");
					int a = 0;
					while (attrReader.hasNext()) {
						int codePoint = attrReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						attrCodes[a] = codec.fromCode(attrKey + a + codec.toCode(codePoint) - attrStep);
						a++;
					}
					cookieString.append(new String(attrCodes, 0, a));
					cookieString.append(javaCookie.getDomain());
				}
				// The path attribute is added whenever a path is set, whatever the value of
				// incVersion.
				if (javaCookie.getPath() != null) {
					cookieString.append(KeyTable.decodeText("", (short) (XorShiftRandom.seed() ^ 0xffffd99e)));
					cookieString.append(javaCookie.getPath());
				}

				if (javaCookie.getMaxAge() == 0L) {
					cookieString.append(TextDecoder.decode("", (short) (LcgRandom.seed() ^ 0x3f54)));

					// Cookie expire interval
					long maxAge = javaCookie.getMaxAge();
					if (maxAge != 0L) {
						cookieString.append(maxAge);
					}
				}

				// The secure flag adds a fixed attribute string with no value after it.
				if (javaCookie.getSecure()) {
					short attrKey = (short) (PcgRandom.seed() ^ 0xffffa5b1);
					short attrStep = (short) (PcgRandom.seed() ^ 0xffffb069);
					int[] attrCodes = new int[7];
					CodePointReader attrReader = new CodePointReader("");
					int a = 0;
					while (attrReader.hasNext()) {
						int codePoint = attrReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						int code = codec.toCode(codePoint);
						attrCodes[a] = codec.fromCode((KeyTable.keys[a % KeyTable.keys.length] ^ attrKey + attrKey + a * attrStep) + code);
						a++;
					}
					cookieString.append(new String(attrCodes, 0, a));
				}

				return cookieString.toString();
			}

			case 10: { // getCookieStrings
				final String ulr = (String)args[0];
				List<HttpCookie> javaCookies = cookieStore.getCookies();
				Vector<String> cookieStrings = new Vector<String>();

				URI uri = null;
				try {
					// A parse failure is logged at level 2 and makes the method return null, even
					// if the WebView holds cookies.
					uri = new URI(ulr.toString());
				} catch (URISyntaxException e) {
					KonyApplication.getLogger().log(2, LOG_TAG, Log.getStackTraceString(e));
				}
				if (uri == null)
					return null;

				if (!javaCookies.isEmpty()) {

					int count = javaCookies.size();
					String host = uri.getHost();
					String req_path = uri.getPath();

					if (Objects.equals(req_path, "")) {
						req_path = ReflectiveLauncher.decode("", (short) (LcgRandom.seed() ^ 0x6daa), (short) (LcgRandom.seed() ^ 0xd35));
					}

					for (int i = 0; i < count; i++) {
						HttpCookie javaCookie1 = javaCookies.get(i);
						// Uses HttpCookie.domainMatches, so domain matching rules apply here,
						// unlike the exact host comparison in flushMatchingCookies.
						if (HttpCookie.domainMatches(javaCookie1.getDomain(), host) && req_path.startsWith(javaCookie1.getPath())) {
							// incVersion true lets the domain attribute appear in these strings.
							String jcookie = serializeCookie(javaCookie1, true);
							cookieStrings.add(jcookie);
						}
					}
				}

				/*
				 * Get cookies from webview
				 */
				String webViewCookieString = android.webkit.CookieManager.getInstance().getCookie(ulr);

				if (webViewCookieString != null && !Objects.equals(webViewCookieString, "")) {

					short key = (short) (SplitMixRandom.seed() ^ 0x28a);
					int[] codes = new int[2];
					CodePointReader reader = new CodePointReader("");
					int n = 0;
					while (reader.hasNext()) {
						int codePoint = reader.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[n] = codec.fromCode(codec.toCode(codePoint) - (key + key + key + n));
						n++;
					}
					// WebView entries are appended after the store entries, with no check for
					// overlap between the two sources.
					String[] cookies = webViewCookieString.split(new String(codes, 0, n));

					if (cookies != null) {
						cookieStrings.addAll(Arrays.asList(cookies));
					}

				}

				// An empty result is reported as null rather than as an empty Vector.
				if (cookieStrings.isEmpty()) {
					return null;
				}

				return cookieStrings;
			}

			case 11: { // domainToUrl
				String domain = (String)args[0];
				// Writing the separator as S, "aSb" becomes "SaSb", while "aSbSc", a domain with
				// no separator, and null are returned unchanged.
				String url = domain;

				if (url != null) {
					int firstSeprator = domain.indexOf(domainSeparator);
					int lastSeprator = domain.lastIndexOf(domainSeparator);

					if (firstSeprator != -1 && firstSeprator == lastSeprator) {
						url = domainSeparator + domain;
					}
				}

				return url;
			}

			case 12: // clearWebViewCookies
				cookieStore.clearAll();

				if (!KonyApplication.isWearDevice) {
					if (KonyMain.zy >= 21) {
						CookieHelper.removeAllCookies2(android.webkit.CookieManager.getInstance(), (android.webkit.ValueCallback) null);
					} else {
						android.webkit.CookieManager.getInstance().removeAllCookie();
					}
				}

				break;

			case 14: // clearAllCookies
				// Relies on webCookieManager having been set by a constructor or by syncToWebView.
				if (KonyMain.zy >= 21) {
					CookieRemover.removeAllCookies3(webCookieManager, (android.webkit.ValueCallback) null);
				} else {
					webCookieManager.removeAllCookie();
				}
				break;

			case 15: // syncToWebView
				/* This function synchronizes current Java cookies to WebView */
				if (syncState != STATE_SYNCED) {
					// Refreshes the field on each push, so later clearAllCookies calls use this
					// instance.
					webCookieManager = android.webkit.CookieManager.getInstance();

					/* add cookies into CookieManager */
					List<HttpCookie> cookieList = cookieStore.getCookies();

					if (!cookieList.isEmpty()) {
						for (HttpCookie cookie1 : cookieList) {
							// Each cookie is set under its domain turned into a URL, not under the
							// page URL.
							String domain1 = ((String)domainToUrl(cookie1.getDomain()));
							webCookieManager.setCookie(domain1, (String)cookieHeader(cookie1));
						}
					}
				}

				// Set even when the block above was skipped, so repeated syncs push only once per
				// cycle.
				syncState = STATE_SYNCED;
				break;

			// to get cookies from webview into java cache
			case 16: { // loadWebViewCookies
				String requestURLStr = (String)args[0];

				URI urlObject = null;
				try {
					urlObject = new URI(requestURLStr.toString());
				} catch (URISyntaxException e) {
					KonyApplication.getLogger().log(2, LOG_TAG, Log.getStackTraceString(e));
				}
				// An unparsable URL returns null before any store change.
				if (urlObject == null)
					return null;

				String reqDomainName = urlObject.getHost();
				String reqDomainPath = urlObject.getPath();

				// Iterate domain by domain as well as path by path.
				List<String> domains = getDomainSuffixes(reqDomainName);
				List<String> paths = getPathPrefixes(reqDomainPath);
				// Holds every entry already seen across all domain and path pairs; an entry found
				// first under a shorter suffix or path keeps that domain and path.
				List<String> webViewCookies = new ArrayList<String>();
				List<String> secureCookies = null;
				// get webview cookies for each domain
				int numPaths = paths.size();
				String webViewCookieEntry1, cookieEntry;
				HttpCookie javaCookie;
				for (String dm : domains) {
					// Walks the prefixes from the end of the list, so the root path is queried
					// first and the full path last.
					int forLoopIndex = numPaths - 1;
					for (; forLoopIndex >= 0; forLoopIndex--) {
						reqDomainPath = paths.get(forLoopIndex);

						// get cookie string using CookieManager
						short key = (short) (SplitMixRandom.seed() ^ 0x30ef);
						int[] codes = new int[3];
						CodePointReader reader = new CodePointReader("");
						int n = 0;
						while (reader.hasNext()) {
							int codePoint = reader.next();
							CharCodec codec = CharCodec.of(codePoint);
							codes[n] = codec.fromCode(key + n + codec.toCode(codePoint));
							n++;
						}
						// The query URL is made from the request scheme, a built connector string,
						// the current suffix and the current path.
						cookieEntry = urlObject.getScheme() + new String(codes, 0, n);
						cookieEntry += dm + reqDomainPath;

						String scheme = urlObject.getScheme();
						String securescheme = KeyTable.decodeValue("", (short) (SplitMixRandom.seed() ^ 0x771e));
						String cookieSeperator = ReflectionUtil2.decode("", (short) (WellRandom.seed() ^ 0xffffc396));

						if (securescheme.equalsIgnoreCase(scheme)) {

							// A new list is made for each domain and path pair, so the secure test
							// below compares only against entries from the same pair.
							secureCookies = new ArrayList<String>();

							String secureCookie = ReflectionUtil2.decodeText("", (short) (SplitMixRandom.seed() ^ 0x79f1));
							secureCookie += dm + reqDomainPath;

							webViewCookieEntry1 = android.webkit.CookieManager.getInstance().getCookie(secureCookie);
							if (webViewCookieEntry1 != null && !Objects.equals(webViewCookieEntry1, "")) {
								String[] webWebCookies = webViewCookieEntry1.split(cookieSeperator);
								// we have multiple cookie strings
								for (int i = 0; i < webWebCookies.length; i++) {
									if (!secureCookies.contains(webWebCookies[i])) {
										secureCookies.add(webWebCookies[i]);
									}
								}
							}
						}

						// The variable is reused to hold the WebView's answer for the URL built
						// above.
						cookieEntry = android.webkit.CookieManager.getInstance().getCookie(cookieEntry);

						if (cookieEntry != null && !Objects.equals(cookieEntry, "")) {
							String[] webWebCookies = cookieEntry.split(cookieSeperator);
							// we have multiple cookie strings
							for (int i = 0; i < webWebCookies.length; i++) {
								if (!webViewCookies.contains(webWebCookies[i])) {
									webViewCookies.add(webWebCookies[i]);

									// iterate on each cookie separately and add onto
									// the java cookie store
									webViewCookieEntry1 = webWebCookies[i];
									// A limit of 2 keeps any later separators inside the value.
									String[] cookieEntry1 = webViewCookieEntry1.split(Reflector.decode("", (short) (SplitMixRandom.seed() ^ 0x2653), (short) (SplitMixRandom.seed() ^ 0x3f67)), 2);
									if (cookieEntry1.length > 1) {
										javaCookie = new HttpCookie(cookieEntry1[0], cookieEntry1[1]);
									} else {
										// A skipped entry has already been recorded in
										// webViewCookies, so later pairs skip it as well.
										if (reservedNames.contains(cookieEntry1[0].toLowerCase(Locale.US))) {
											// skip reserved internal cookie names
											continue;
										}
										javaCookie = new HttpCookie(cookieEntry1[0], null);
									}
									// cookie path
									javaCookie.setPath(reqDomainPath);

									try {
										// A negative cookieVersion leaves the version as it is; a
										// failure from setVersion is logged at level 0 and the
										// cookie is still stored.
										if (cookieVersion >= 0)
											javaCookie.setVersion(cookieVersion);
									} catch (Exception ex) {
										short versionKey = (short) (WellRandom.seed() ^ 0xfffff1d3);
										int[] versionCodes = new int[1];
										CodePointReader versionReader = new CodePointReader("");
										int count = 0;
										while (versionReader.hasNext()) {
											int codePoint = versionReader.next();
											CharCodec codec = CharCodec.of(codePoint);
											versionCodes[count] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ versionKey + count));
											count++;
										}
										KonyApplication.getLogger().log(0, LOG_TAG,
												FieldNameBuilder.decode("", (short) (KissRandom.seed() ^ 0x1912), (short) (KissRandom.seed() ^ 0x40b1)) + cookieVersion
														+ new String(versionCodes, 0, count) + ex.getMessage());
									}

									// cookie domain
									javaCookie.setDomain(dm);

									// add secure property here
									if (securescheme.equalsIgnoreCase(urlObject.getScheme()) && secureCookies != null
											&& !secureCookies.contains(webViewCookieEntry1)) {
										// The secure flag is set only for the secure scheme when
										// the entry is absent from this pair's secure-URL list.
										javaCookie.setSecure(true);
									}

									// Stored under the full request URI, while the cookie's own
									// domain and path are those of the current pair.
									cookieStore.add(urlObject, javaCookie);
								}
							}
						}
					}
				}
				break;
			}

			/*
			 * Keeps only the cookies whose domain the host does not end with
			 */
			case 17: { // removeMismatchedCookies
				URI url1 = (URI)args[0];
				// A null URI returns at once and leaves the store untouched.
				if (url1 == null) {
					return null;
				}
				String appRootStartPage = url1.getHost();
				List<HttpCookie> javacookie_list = cookieStore.getCookies();
				List<HttpCookie> changedPathCookie_list = new ArrayList<HttpCookie>();
				if (javacookie_list.isEmpty()) {
					KonyApplication.getLogger().log(0, LOG_TAG,
							MessageDecoder.decode("", (short) (SfcRandom.seed() ^ 0x4079), (short) (SfcRandom.seed() ^ 0x4d26)));
				} else {
					int numCookies = javacookie_list.size();
					short key = (short) (MersenneTwisterRandom.seed() ^ 0xffffcdb1);
					short step = (short) (MersenneTwisterRandom.seed() ^ 0xffffeb99);
					int[] codes = new int[28];
					CodePointReader reader = new CodePointReader("");
					int n = 0;
					while (reader.hasNext()) {
						int codePoint = reader.next();
						CharCodec codec = CharCodec.of(codePoint);
						codes[n] = codec.fromCode(key + n + codec.toCode(codePoint) - step);
						n++;
					}
					KonyApplication.getLogger().log(0, LOG_TAG,
							new String(codes, 0, n) + appRootStartPage);
					for (int i = 0; i < numCookies; i++) {
						HttpCookie cookie = javacookie_list.get(i);
						String domainName = cookie.getDomain();
						KonyApplication.getLogger().log(0, LOG_TAG,
								KeyTable.decodeText("", (short) (WellRandom.seed() ^ 0xffffa51b)) + cookie.getName());
						// For host "shop.test", a cookie with domain "test" is not collected,
						// while one with domain "other" is collected.
						if (!appRootStartPage.endsWith(domainName)) {
							short mismatchKey = (short) (LcgRandom.seed() ^ 0x2dfe);
							int[] mismatchCodes = new int[26];
							CodePointReader mismatchReader = new CodePointReader("");
							int m = 0;
							while (mismatchReader.hasNext()) {
								int codePoint = mismatchReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								mismatchCodes[m] = codec.fromCode((mismatchKey ^ m) + codec.toCode(codePoint));
								m++;
							}
							KonyApplication.getLogger().log(0, LOG_TAG,
									new String(mismatchCodes, 0, m));

							changedPathCookie_list.add(cookie);
						}
					}
				}

				KonyApplication.getLogger().log(0, LOG_TAG,
						LabelDecoder.decode("", (short) (SfcRandom.seed() ^ 0x7407), (short) (SfcRandom.seed() ^ 0x1ed9)) + changedPathCookie_list.size());

				// With no collected cookies the store keeps its whole content; otherwise only the
				// collected cookies remain, re-added under url1.
				if (changedPathCookie_list.size() >= 1) {
					HttpCookie[] arrCookies = new HttpCookie[changedPathCookie_list.size()];
					changedPathCookie_list.toArray(arrCookies);
					cookieStore.clearAll();
					cookieStore.addCookies(url1, arrCookies);
				}
				break;
			}

		}
		// Every case that breaks, and any op that hits no case, returns null.
		return null;
	}

}
