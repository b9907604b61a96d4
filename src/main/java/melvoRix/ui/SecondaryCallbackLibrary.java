package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class SecondaryCallbackLibrary extends JSLibrary {
	public final static String nameSpace;
	private static String mainAction = "", removeAction = "", fetchAction = "", queryAction = "";
	public static boolean enabled;

	static {
		{
		    int key = (short)(KeyBase.key() ^ 0xffffee25);
		    int[] codePoints = new int[12];
		    int index = 0;
		    CodePointIterator iterator = new CodePointIterator("");
		    while(iterator.hasNext()) {
		    	int codePoint = iterator.next();
		    	CharDecoder decoder = CharDecoder.of(codePoint);
		    	codePoints[index] = decoder.fromOffset(key + index + decoder.toOffset(codePoint));
		    	index++;
		    }
		    mainAction = new String(codePoints, 0, index);
		}
		removeAction = NumberUtils.decodeString("", (short)(KeyProviderA.key() ^ 0xffff8694), (short)(KeyProviderA.key() ^ 0xffffd2fc));
		fetchAction = KeyTable.decodeString("", (short)(SeedProvider.key() ^ 0x3c91));
		
		{
		    String encoded = "";
		    int codePoint;
		    int i = 0;
		    int key = (short)(KeySource.key() ^ 0xeca);
		    int[] codePoints = new int[16];
		    int index = 0;
		    CodePointIterator iterator = new CodePointIterator(encoded);
		    while(iterator.hasNext()) {
		    	codePoint = iterator.next();
		    	CharDecoder decoder = CharDecoder.of(codePoint);
		    	int offset = decoder.toOffset(codePoint);
		    	int mask = (key + key + i) ^ KeyTable.keys[i % KeyTable.keys.length];
		    	i++;
		    	codePoints[index++] = decoder.fromOffset(offset + mask);
		    }
		    queryAction = new String(codePoints, 0, index);
		}
		
		{
		    String str = "";
		    int origCodePoint;
		    int i = 0;
		    int key = (short)(RandomSource.key() ^ 0xad2);
		    int modifier = (short)(RandomSource.key() ^ 0x4e30);
		    int[] codePoints = new int[15];
		    int index = 0;
		    CodePointIterator it = new CodePointIterator(str);
		    while(it.hasNext()) {
		      	origCodePoint = it.next();
		      	CharDecoder decoder = CharDecoder.of(origCodePoint);
		      	int ch = decoder.toOffset(origCodePoint);
		      	int actual = i++ * modifier ^ key;
		       	codePoints[index++] = decoder.fromOffset(ch - actual);
			}
			nameSpace = new String(codePoints, 0, index);
		}
	}

	@Override
	public final Object[] execute(String actionType, Object[] actionParams) {
		KonyLogger logger = KonyApplication.yg();
		
		StringBuilder sb = new StringBuilder();
		short key2 = (short)(KeyProviderA.key() ^ 0xffffc370);
		short key3 = (short)(KeyProviderA.key() ^ 0xffffad39);
		String msg = StringDecoder.decodeStringWithKeys("", key2, key3);
		String message = sb.append(msg).append(actionType).toString();
		
		String tag = KeyTable.decodeText("", (short)(RandomSource.key() ^ 0x17e4));
		logger.log(1, tag, message);
		
		String action = actionType.intern();
		Object[] result = null;
		boolean isMainAction = Objects.equals(action, mainAction);
		key2 = (short)(SeedProvider.key() ^ 0x1078);
		int[] prefixCodePoints = new int[15];
		int prefixIndex = 0;
		CodePointIterator prefixIterator = new CodePointIterator("");
		while (prefixIterator.hasNext()) {
			int codePoint = prefixIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			prefixCodePoints[prefixIndex] = decoder.fromOffset((key2 ^ prefixIndex) + decoder.toOffset(codePoint));
			prefixIndex++;
		}
		String prefix = new String(prefixCodePoints, 0, prefixIndex);
		if (!isMainAction) {
			if (Objects.equals(action, queryAction)) {
				result = new Object[1];
				result[0] = MapUtils.getInstance().isAvailable(actionParams);
				logger = KonyApplication.yg();
				StringBuilder sb2 = new StringBuilder();
				message = sb2.append(prefix).append(actionType).toString();
				logger.log(1, tag, message);
			} else if (Objects.equals(action, fetchAction)) {
				result = new Object[1];
				result[0] = MapUtils.decode(actionParams);
				logger = KonyApplication.yg();
				StringBuilder sb2 = new StringBuilder();
				message = sb2.append(prefix).append(actionType).toString();
				logger.log(1, tag, message);
			} else if (Objects.equals(action, removeAction)) {
				result = new Object[1];
				result[0] = MapUtils.getInstance().fallbackExecute(actionParams);
				logger = KonyApplication.yg();
				StringBuilder sb2 = new StringBuilder();
				message = sb2.append(prefix).append(actionType).toString();
				logger.log(1, tag, message);
			}
		} else {
			MapUtils.searchRoutes(actionParams);
			logger = KonyApplication.yg();
			StringBuilder sb2 = new StringBuilder();
			message = sb2.append(prefix).append(actionType).toString();
			logger.log(1, tag, message);
		}
		return result;
	}

	@Override
	public String getNameSpace() {
		return Utils.decodeString("", (short)(MersenneTwisterRandom.key() ^ 0xffffc3c8), (short)(MersenneTwisterRandom.key() ^ 0xfffff859));
	}
}
