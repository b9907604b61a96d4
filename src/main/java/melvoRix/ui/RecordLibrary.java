/*
 * JSLibrary that lets JavaScript drive an AudioRecorder. createInstance builds the recorder from
 * the call's params and native reference id. execute takes that recorder as its first parameter
 * and starts, stops or releases it when the method name matches one of three names decoded at
 * class load, logging each call. getNameSpace decodes its name on every call.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

/**
 * This Class implement the JSLibrary, which is used by JavaScript code to call Java Methods.
 */
public class RecordLibrary extends JSLibrary {

	/** Log tag and the method names that JavaScript can call on this library */

	private static String _TAG = "";
	
	public static String START_BUILTIN_STR = "";
	
	public static String STOP_BUILTIN_STR = "";
	
	public static String RELEASE_BUILTIN_STR = "";
	
	static {
		// Static initializers run in text order, so this block must stay above the methodNames
		// initializer. Otherwise the array would capture the field values from before decoding.
		_TAG = StringDecoder.unmask("", (short) (RandomSource.nextInt2() ^ 0x5d2c));
		STOP_BUILTIN_STR = CharShifter.decode("", (short) (SeedProvider.value() ^ 0x7f56), (short) (SeedProvider.value() ^ 0x79ff));
		short startKey = (short) (OffsetSource.value() ^ 0xffffcb33);
		short startOffset = (short) (OffsetSource.value() ^ 0xffffd5a3);
		int[] startChars = new int[14];
		CodePointIterator startIt = new CodePointIterator("");
		int startLen = 0;
		while (startIt.hasNext()) {
			int cp = startIt.next();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			// Each code point drops by startKey plus its position plus startOffset. For example,
			// key 2, offset 1 and position 3 give a shift of 6.
			startChars[startLen] = cd.fromIndex(cd.toIndex(cp) - (startKey + startLen) - startOffset);
			startLen++;
		}
		START_BUILTIN_STR = new String(startChars, 0, startLen);
		short releaseKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb231);
		int[] releaseChars = new int[12];
		CodePointIterator releaseIt = new CodePointIterator("");
		int releaseLen = 0;
		while (releaseIt.hasNext()) {
			int cp = releaseIt.next();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			// The shift here is releaseKey XOR position, so it changes per character rather than
			// growing linearly.
			releaseChars[releaseLen] = cd.fromIndex(cd.toIndex(cp) - (releaseKey ^ releaseLen));
			releaseLen++;
		}
		RELEASE_BUILTIN_STR = new String(releaseChars, 0, releaseLen);
	}
	
	
	/**
	 * Method Names of the RecordLibrary class
	 */
	public static String[] methodNames = {
			START_BUILTIN_STR,
			STOP_BUILTIN_STR,
			RELEASE_BUILTIN_STR
			
	
	};

	@Override
	public Object createInstance(Object[] params, long nativeRefID) {
		return new AudioRecorder(params,nativeRefID);
	}


	@Override
	public Object[] execute(String methodName, Object[] params) {

		// Every call is logged at level 1 with the raw method name, before any argument is
		// checked.
		KonyApplication.yg().log(1, _TAG, KeyTable.decode("", (short) (KeyProviderB.key() ^ 0xffffc838)) + methodName);
		AudioRecorder audioObj = null;
		if (params != null && params.length != 0) {
			// The first parameter must be an AudioRecorder, or the cast fails.
			audioObj =  (AudioRecorder)params[0];
		}
		short prefixKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa562);
		int[] prefixChars = new int[23];
		CodePointIterator prefixIt = new CodePointIterator("");
		int prefixLen = 0;
		while (prefixIt.hasNext()) {
			int cp = prefixIt.next();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			// The log prefix shifts each code point up by three times prefixKey plus its position.
			prefixChars[prefixLen] = cd.fromIndex(prefixKey + prefixKey + prefixKey + prefixLen + cd.toIndex(cp));
			prefixLen++;
		}
		String callPrefix = new String(prefixChars, 0, prefixLen);
		if (audioObj != null) {
			// A name matching none of the three does nothing and gets no second log line.
			String method = methodName.intern();
			if (Objects.equals(method, START_BUILTIN_STR)) {
				audioObj.startRecording();
				KonyApplication.yg().log(1, _TAG, callPrefix + methodName);
			} else if (Objects.equals(method, STOP_BUILTIN_STR)) {
				audioObj.stopRecording();
				KonyApplication.yg().log(1, _TAG, callPrefix + methodName);
			} else if (Objects.equals(method, RELEASE_BUILTIN_STR)) {
				audioObj.release();
				KonyApplication.yg().log(1, _TAG, callPrefix + methodName);
			}
		} else {
			// Without a recorder no action runs, and the name is logged again with a decoded
			// suffix.
			short suffixKey = (short) (RandomSource.nextInt2() ^ 0x56b9);
			int[] suffixChars = new int[28];
			CodePointIterator suffixIt = new CodePointIterator("");
			int suffixLen = 0;
			while (suffixIt.hasNext()) {
				int cp = suffixIt.next();
				CharDecoder cd = CharDecoder.forCodePoint(cp);
				suffixChars[suffixLen] = cd.fromIndex(cd.toIndex(cp) - (suffixKey ^ suffixLen));
				suffixLen++;
			}
			KonyApplication.yg().log(1, _TAG, callPrefix + methodName + new String(suffixChars, 0, suffixLen));
			}

		// Returns null on every path, so JavaScript callers receive no result value.
		return null;
	}

	@Override
	public String[] getMethods() {
		// Returns the static array itself, so a caller that changes its entries changes the names
		// this library reports.
		return methodNames;
	}

	@Override
	public String getNameSpace() {
		short key = (short) (KeyProviderB.key() ^ 0xffffa1bb);
		short offset = (short) (KeyProviderB.key() ^ 0xfffff531);
		int[] chars = new int[10];
		CodePointIterator it = new CodePointIterator("");
		int len = 0;
		while (it.hasNext()) {
			int cp = it.next();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			// Decoded the same way as START_BUILTIN_STR, with its own pair of key values.
			chars[len] = cd.fromIndex(cd.toIndex(cp) - (key + len) - offset);
			len++;
		}
		return new String(chars, 0, len);
	}
}
