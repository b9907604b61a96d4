/*
 * Builds an Apache HttpClient multipart entity from either a table of named raw-byte parts or a
 * single raw body, and remembers every input stream it opens. A source is set first, through
 * addFields or addBytes or the setters that route through dispatch. getMultiPartHttpPost then
 * opens the streams and builds the entity, and release closes them once the entity is done with. A
 * failed build is logged and yields null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.util.CommonUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class MultipartBodyBuilder {
	// Action codes map to: 1 = close open streams, 3 = set part source, 4 = set single body
	private Object dispatch(int actionType, Object ... args)
	{
		switch (actionType % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f))
		{
		case 1:
			if (openStreams != null && openStreams.size() != 0) {
				// There are streams open which are not closed
				for (InputStream is : openStreams) {
					CommonUtil.kv(is);
				}
			}
			break;
		case 3:
			NameValueStore partSource = (NameValueStore) args[0];
			if (partSource != null)
				partBodies = partSource.getRawBytes();
			break;
		case 4:
			singleBody = (RawBytes) args[0];
			break;
		default:
			break;
		}
		return null;
	}

	/**
	 * Passes its arguments to dispatch unchanged, and the action taken depends on dispatch's
	 * switch.
	 */
	public Object invoke(int actionType, Object ... params)
	{
		return dispatch(actionType, params);
	}

	private static String decodedLabel;

	static {
		int transitionKey = RandomSource.nextInt2() ^ 0xbf43a413;
		int seedKey = PcgRandom.getSeedValue();
		short otmKey4Label = (short) ((~seedKey | 0x48dd) & (seedKey | 0xffffb722));
		int xorKey = PcgRandom.getSeedValue();
		short xorKey1 = (short) ((transitionKey & ~xorKey) | (~transitionKey & xorKey));
		String encodedString = "";
		int[] decodedChars = new int[21];
		CodePointIterator i = new CodePointIterator(encodedString);
		int j = 0;
		while (i.hasNext()) {
			int codePoint = i.next();
			CharDecoder cd = CharDecoder.forCodePoint(codePoint);
			int ech = cd.toIndex(codePoint);
			int index = j * xorKey1;
			int xorLabel = ~index & otmKey4Label | ~otmKey4Label & index;
			decodedChars[j++] = cd.fromIndex((xorLabel & ech) + (ech | xorLabel));
		}

		decodedLabel = new String(decodedChars, 0, j);
	}
	/**
	 * Keys are used as part file names in the built entity. The table stays null until addFields
	 * receives a non-null store.
	 */
	private Hashtable<String, RawBytes> partBodies = null;

	private RawBytes singleBody = null;

	/**
	 * Every stream opened by getMultiPartHttpPost is appended here, including those from repeated
	 * builds, until release closes and clears them.
	 */
	private ArrayList<InputStream> openStreams = new ArrayList<InputStream>(4);

	void addBytes(RawBytes body) {
		singleBody = body;
	}

	/**
	 * A null store leaves any earlier table in place.
	 */
	void addFields(NameValueStore parts) {
		if (parts != null)
			partBodies = parts.getRawBytes();
	}

	// closes the streams the body was read from
	void release() {
		for (InputStream is : openStreams) {
			CommonUtil.kv(is);
		}
		// Clearing after closing keeps a later release from closing the same streams again.
		openStreams.clear();
	}

	HttpEntity getMultiPartHttpPost() {
		Exception failure = null;
		MultipartEntityBuilder builder = null;
		try {
			builder = MultipartEntityBuilder.create();
		} catch (Exception e) {
			failure = e;
		}
		if (failure == null) {
			String controlName = StringDecoder.decodeWithShift(
					"",
					(short) (MersenneTwisterRandom.nextInt() ^ 0xffffe0a1));
			try {
				// A non-empty part table takes priority, and singleBody is then ignored. With
				// neither set, the entity is built with no body parts.
				if (partBodies != null && partBodies.size() > 0) {
					for (Object entry : partBodies.keySet()) {
						RawBytes rawPartBody = partBodies.get(entry);
						InputStream is = rawPartBody.bJg();
						// Recorded before the part is added, so release can close it even if a
						// later part fails.
						openStreams.add(is);
						// Every part gets the same control name, the type application/octet-stream
						// and its table key as file name.
						builder.addBinaryBody(controlName, is,
								ContentType.APPLICATION_OCTET_STREAM, (String) entry);
					}
				} else if (singleBody != null) {
					InputStream is = singleBody.bJg();
					openStreams.add(is);
					builder.addBinaryBody(controlName, is);
				}
				builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
				return builder.build();
			} catch (Exception e) {
				failure = e;
			}
		}

		// Reached only when one of the catches stored failure, because the success path returns
		// from inside the try, so failure.toString() below always has a value.
		AppLogger logger = KonyApplication.yg();

		short otmKey = (short) (PcgRandom.getSeedValue() ^ 0xffffbe5c);
		int[] decodedChars = new int[21];
		int i = 0;
		String encodedString = "";
		CodePointIterator iterator = new CodePointIterator(encodedString);
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder cd = CharDecoder.forCodePoint(codePoint);
			int ec = cd.toIndex(codePoint);
			decodedChars[i] = cd.fromIndex(ec - (otmKey + i));
			i++;
		}
		String message = new StringBuilder()
				.append(new String(decodedChars, 0, i))
				.append(failure.toString()).toString();

		short tagKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe793);
		short tagShift = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb19a);
		int[] tagChars = new int[21];
		int j = 0;
		CodePointIterator tagIterator = new CodePointIterator("");
		while (tagIterator.hasNext()) {
			int codePoint = tagIterator.next();
			CharDecoder cd = CharDecoder.forCodePoint(codePoint);
			tagChars[j] = cd.fromIndex(tagKey + j + cd.toIndex(codePoint) + tagShift);
			j++;
		}

		// Logs at level 0 under the decoded tag, and callers then receive null instead of an
		// exception.
		logger.log(0, new String(tagChars, 0, j), message);
		return null;
	}

	void releaseStreams() {
		dispatch(467286);
	}

	void setSingleBody(RawBytes singleBody) {
		dispatch(256754, singleBody);
	}

	void setPartSource(NameValueStore partSource) {
		dispatch(246483, partSource);
	}
}
