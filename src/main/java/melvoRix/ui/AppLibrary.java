/*
 * Exposes two script-callable operations on widget paths plus a namespace name, with every string
 * built at run time from code points and runtime key values. The static block fills three
 * constants at class load, and getNameSpace() rebuilds its name on each call. execute() first
 * turns params[0] into a widget path array, then compares the method name with two generated
 * names. The first name requires a table and a string and calls WidgetBridge2.applyPaths. The
 * second requires a single table and calls WidgetBridge2.clearPaths. Every call that returns,
 * whether or not the name matched, then runs ResourceCleaner.clean and KonyMain.LR and returns
 * null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;


public class AppLibrary extends JSLibrary {
	
	/**
	 * These three constants are assigned exactly once, in the static block below.
	 */
	private static final String lookupName;
	private static final String scriptTag;
	private static final String nameSpaceKey;

	// decodes the obfuscated string constants
	static {
		int firstKey = RandomSource.key();
		// The two constants are bitwise complements, so this mask reduces to ~(firstKey ^
		// 0xbf438b71).
		int mixedKey = (~firstKey | 0xbf438b71) & (0x40bc748e | firstKey);
		int secondKey = KeySource.key();
		// a & ~b | ~a & b is an XOR, so shift is the low 16 bits of mixedKey ^ secondKey.
		short shift = (short) (mixedKey & ~secondKey | ~mixedKey & secondKey);
		int thirdKey = KeySource.key();
		// 0xffffd69f is the complement of 0x2960, so offset works out to the low 16 bits of
		// thirdKey ^ 0x2960.
		short offset = (short) ((~thirdKey | 0xffffd69f) & (thirdKey | 0x2960));
		// Holds at most 23 code points.
		int[] codes = new int[23];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			int sum = shift + length;
			// (a & b) + (a | b) equals a + b, so shifted is value + shift + index. The next line
			// adds offset the same way: value 100, shift 3, index 2 and offset 5 give 110.
			int shifted = (sum & value) + (value | sum);
			codes[length] = codec.encode((shifted & offset) + (shifted | offset));
			length++;
		}
		lookupName = new String(codes, 0, length);
		scriptTag = KeyTable.decodeHex("", (short) (SeedProvider.key() ^ 0x6525));
		int fourthKey = KeySource.key();
		// & binds tighter than ^, so this is ~(fourthKey ^ 0xc9af9981) ^ SeedProvider.key(),
		// truncated to a short.
		short base = (short) ((~fourthKey | 0xc9af9981) & (0x3650667e | fourthKey) ^ SeedProvider.key());
		int[] nameCodes = new int[10];
		CodePointReader nameReader = new CodePointReader("");
		int nameLength = 0;
		while (nameReader.hasNext()) {
			int codePoint = nameReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			// adds base to itself through carries
			int carry = base;
			int total = carry;
			while (carry != 0) {
				int partial = total ^ carry;
				carry = (carry & total) << 1;
				total = partial;
			}
			// total is 2 * base, and the same (a & b) + (a | b) sum adds the index, so base 4 at
			// index 1 subtracts 9 from the code point.
			nameCodes[nameLength] = codec.encode(value - ((total & nameLength) + (total | nameLength)));
			nameLength++;
		}
		nameSpaceKey = new String(nameCodes, 0, nameLength);
	}

    public AppLibrary() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.solvavo.libintf.JSLibrary#execute(java.lang.String,
     * java.lang.Object[])
     */
    @Override
    public Object[] execute(String method, Object[] params) {
    	// params[0] is converted before any argument check runs.
    	String[] widgetPathArray = NativeBridge.toStringArray(params[0]);
        
        method = method.intern();
        // The first generated name selects the branch that applies paths.
        boolean isPushController = (method.equals(ReflectUtil.decodeChecked("", (short)(KeyVault.key() ^ (short) 0x59B1))))?true:false;

        String LUA_CODE_EXCEPTION_SOURCE = ReflectUtil.decodeString("", (short)(PcgRandom.key() ^ (short) 0xFFFFA2D0));
        short messageShift = (short)(KeyProviderB.key() ^ (short) 0xFFFFC02D);
        short messageOffset = (short)(KeyProviderB.key() ^ (short) 0xFFFFF955);
        int[] messageCodes = new int[17];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
        	int codePoint = messageReader.next();
        	CharCodec codec = CharCodec.of(codePoint);
        	// Each code point is lowered by messageShift plus its index, then by messageOffset.
        	messageCodes[messageLength] = codec.encode(codec.decode(codePoint) - (messageShift + messageLength) - messageOffset);
        	messageLength++;
        }
        String LUA_ILLEGAL_ARGUMENT_MESSAGE = new String(messageCodes, 0, messageLength);
        if (isPushController) {
        	AppLogger logger = KonyApplication.yg();
        	String logMessage = ReflectionUtil3.decodeString("", (short)(RandomSource.key() ^ (short) 0x2183), (short)(RandomSource.key() ^ (short) 0x7774));
        	String logTag = ReflectionUtil2.decodeWithKey("", (short)(KeyProviderA.key() ^ (short) 0xFFFFA3EA));
        	logger.log(1, logTag, logMessage);
        	// Requires exactly two arguments: a LuaTable of paths and a String of options.
        	// Anything else is logged and raised as LuaError code 202.
        	if (params.length != 2 || params[0] == LuaNil.nil || !(params[0] instanceof LuaTable)
        			|| params[1] == LuaNil.nil || !(params[1] instanceof String)) {
        		AppLogger errorLogger = KonyApplication.yg();
        		short tagShift = (short)(MersenneTwisterRandom.key() ^ (short) 0xFFFFAF68);
        		short tagOffset = (short)(MersenneTwisterRandom.key() ^ (short) 0xFFFFE2F7);
        		int[] tagCodes = new int[16];
        		CodePointReader tagReader = new CodePointReader("");
        		int tagLength = 0;
        		while (tagReader.hasNext()) {
        			int codePoint = tagReader.next();
        			CharCodec codec = CharCodec.of(codePoint);
        			// Each code point is raised by tagShift plus its index, then lowered by
        			// tagOffset.
        			tagCodes[tagLength] = codec.encode(tagShift + tagLength + codec.decode(codePoint) - tagOffset);
        			tagLength++;
        		}
        		String errorTag = new String(tagCodes, 0, tagLength);
        		short errorShift = (short)(KeyProviderA.key() ^ (short) 0xFFFF8679);
        		int[] errorCodes = new int[58];
        		CodePointReader errorReader = new CodePointReader("");
        		int errorLength = 0;
        		while (errorReader.hasNext()) {
        			int codePoint = errorReader.next();
        			CharCodec codec = CharCodec.of(codePoint);
        			// Each code point is raised by twice errorShift plus its index.
        			errorCodes[errorLength] = codec.encode(errorShift + errorShift + errorLength + codec.decode(codePoint));
        			errorLength++;
        		}
        		errorLogger.log(1, errorTag, new String(errorCodes, 0, errorLength));
        		throw new LuaError(202, LUA_ILLEGAL_ARGUMENT_MESSAGE, LUA_CODE_EXCEPTION_SOURCE);
        	}
        	
        	// The check above guarantees this argument is a String, so the cast below cannot fail.
        	Object options = params[1];
            
            WidgetBridge2.applyPaths(widgetPathArray, (String)options);
            // Logs a second message under the same tag once the paths are applied.
            KonyApplication.yg().log(1, logTag, TextDecoder.decode("", (short)(KeyVault.key() ^ (short) 0x2D8), (short)(KeyVault.key() ^ (short) 0x310E)));
        } else {
        	short nameShift = (short)(MersenneTwisterRandom.key() ^ (short) 0xFFFFD7C3);
        	int[] nameCodes = new int[10];
        	CodePointReader nameReader = new CodePointReader("");
        	int nameLength = 0;
        	while (nameReader.hasNext()) {
        		int codePoint = nameReader.next();
        		CharCodec codec = CharCodec.of(codePoint);
        		// The index is XORed with the shift rather than added, so nameShift 6 at index 3
        		// contributes 5.
        		nameCodes[nameLength] = codec.encode((nameShift ^ nameLength) + codec.decode(codePoint));
        		nameLength++;
        	}
        	if (method.equals(new String(nameCodes, 0, nameLength))) {
        		// Unlike the first branch, a bad argument list is thrown without being logged
        		// first.
        		if (params.length != 1 || params[0] == LuaNil.nil || !(params[0] instanceof LuaTable)) {
        			throw new LuaError(202, LUA_ILLEGAL_ARGUMENT_MESSAGE, LUA_CODE_EXCEPTION_SOURCE);
        		}
        		
        		WidgetBridge2.clearPaths(widgetPathArray);
        	}
        }
        // Runs after either branch and also when neither name matched, so every call that returns
        // does this cleanup.
        ResourceCleaner.clean(NativeBridge.current());
        KonyMain.LR();
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.solvavo.libintf.JSLibrary#getNameSpace()
     */
    @Override
    public String getNameSpace() {
        short shift = (short)(PcgRandom.key() ^ (short) 0xFFFF9550);
        short step = (short)(PcgRandom.key() ^ (short) 0xFFFF8F14);
        int[] codes = new int[15];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // + binds tighter than ^, so each key is XORed with 2 * shift + index * step before
            // value is added. Keys cycle by index, so index 5 with a four-entry table uses
            // keys[1].
            codes[length] = codec.encode((KeyTable.keys[length % KeyTable.keys.length] ^ shift + shift + length * step) + value);
            length++;
        }
        return new String(codes, 0, length);
    }

}
