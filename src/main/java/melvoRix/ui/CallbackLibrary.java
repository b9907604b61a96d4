package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import java.util.Objects;

public class CallbackLibrary extends JSLibrary {
	private final static String prefix;
	private static String activateAction = "";
	private static String fallbackAction = "";
	
	static {
		activateAction = StringDecoder.decodeString("", (short)(RandomSource.key() ^ 0x70ed));
		
		{
		    String orig = "";
		    int origCodePoint;
		    int ki = 0;
		    int keyLo = (short)(KeyVault.key() ^ 0x6ce3);
		    int keyHi = (short)(KeyVault.key() ^ 0xe50);
		    int[] resultCodePoints = new int[27];
		    int index = 0;
		    CodePointIterator origIterator = new CodePointIterator(orig);
		    while(origIterator.hasNext()) {
		    	origCodePoint = origIterator.next();
		    	CharDecoder utils = CharDecoder.of(origCodePoint);
		    	int charCode = utils.toOffset(origCodePoint);
		    	int key = ki * keyHi ^ keyLo;
		    	ki++;
		    	resultCodePoints[index++] = utils.fromOffset(key + charCode);
		    }
		    fallbackAction = new String(resultCodePoints, 0, index);
		}
		
		{
		    String orig = "";
		    int origCodePoint;
		    int ki = 0;
		    int key = (short)(KeyProviderA.key() ^ 0xffffd85b);
		    int[] resultCodePoints = new int[13];
		    int index = 0;
		    CodePointIterator origIterator = new CodePointIterator(orig);
		    while(origIterator.hasNext()) {
		    	origCodePoint = origIterator.next();
		    	CharDecoder utils = CharDecoder.of(origCodePoint);
		    	int charCode = utils.toOffset(origCodePoint);
		    	ki++;
		    	resultCodePoints[index++] = utils.fromOffset(charCode - (key + key + ki - 1));
		    }
		    prefix = new String(resultCodePoints, 0, index);
		}
	}
	
	@Override
	public Object[] execute(String name, Object[] params) {
		KonyLogger log = KonyApplication.yg();
		StringBuilder sb = new StringBuilder();
		int key = (short)(RandomSource.key() ^ 0x7534);
		int[] messageCodePoints = new int[17];
		int messageIndex = 0;
		CodePointIterator messageIterator = new CodePointIterator("");
		while (messageIterator.hasNext()) {
			int codePoint = messageIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			messageCodePoints[messageIndex] = decoder.fromOffset(key + key + key + messageIndex + decoder.toOffset(codePoint));
			messageIndex++;
		}
		sb.append(new String(messageCodePoints, 0, messageIndex));
		sb.append(name);
		String message = sb.toString();
		int tagKey = (short)(PcgRandom.key() ^ 0xfffffebc);
		int[] tagCodePoints = new int[13];
		int tagIndex = 0;
		CodePointIterator tagIterator = new CodePointIterator("");
		while (tagIterator.hasNext()) {
			int codePoint = tagIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			tagCodePoints[tagIndex] = decoder.fromOffset(decoder.toOffset(codePoint) - (tagKey ^ tagIndex));
			tagIndex++;
		}
		String tag = new String(tagCodePoints, 0, tagIndex);
		log.log(1, tag, message);
		
		message = name.intern();
		int prefixKey = (short)(KeyVault.key() ^ 0x6f0f);
		int prefixOffset = (short)(KeyVault.key() ^ 0x30b1);
		int[] prefixCodePoints = new int[16];
		int prefixIndex = 0;
		CodePointIterator prefixIterator = new CodePointIterator("");
		while (prefixIterator.hasNext()) {
			int codePoint = prefixIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			prefixCodePoints[prefixIndex] = decoder.fromOffset(decoder.toOffset(codePoint) - (prefixKey + prefixIndex) - prefixOffset);
			prefixIndex++;
		}
		String logPrefix = new String(prefixCodePoints, 0, prefixIndex);
		Object[] result;
		if (Objects.equals(message, activateAction)) {
			if (params != null && params.length > 0) {
				if (null != params[0] && LuaNil.nil != params[0]) {
					if (params[0] instanceof Function) {
						KonyMain.Zl((Function)params[0]);
					}
				} else {
					KonyMain.Zl(null);
				}
			}
			
			log = KonyApplication.yg();
			StringBuilder stringBuilder = new StringBuilder();
			log.log(1, tag, stringBuilder.append(logPrefix).append(name).toString());
			result = null;
		} else if (Objects.equals(message, fallbackAction)) {
			message = logPrefix + name;
			Function newMainFn = KonyMain.getMainFunction();
			if (null != newMainFn) {
				log = KonyApplication.yg();
				log.log(1, tag, message);
				result = new Object[1];
				result[0] = newMainFn;
			} else {
				log = KonyApplication.yg();
				log.log(1, tag, message);
				result = null;
			}
		} else {
			result = null;
		}
		
		return result;
	}

	@Override
	public String getNameSpace() {
	    String r = "";
	    int origCodePoint;
	    int ki = 0;
	    int key = (short)(RandomSource.key() ^ 0x3170);
	    int key2 = (short)(RandomSource.key() ^ 0x5a7a);
	    int[] resultCodePoints = new int[9];
	    int index = 0;
	    CodePointIterator origIterator = new CodePointIterator(r);
	    while(origIterator.hasNext()) {
	    	origCodePoint = origIterator.next();
	    	CharDecoder utils = CharDecoder.of(origCodePoint);
	    	int charCode = utils.toOffset(origCodePoint);
	    	int key3 = key + ki;
	    	ki++;
	    	resultCodePoints[index++] = utils.fromOffset(charCode - key3 + key2);
	    }
	    return new String(resultCodePoints, 0, index);
	}
}
