/*
 * A JSLibrary whose execute answers a single command. When the requested name equals a string
 * built once in the static initializer, it logs a computed message and returns the callback
 * arguments of the LuaResult passed first in the argument array. Any other command returns null.
 * getNameSpace builds its namespace string again on each call with the same character-mapping
 * loop, keyed by a seed value.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class CommandLibrary extends JSLibrary {

	private static  String commandName;

	// Decode the command name
	static {
		short base = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe2c5);
		short step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd1f3);
		// The array holds at most 16 code points, so the cursor input must not yield more
		// characters than that.
		int[] codePoints = new int[16];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharMapper mapper = CharMapper.forChar(c);
			int index = mapper.toIndex(c);
			// Operator precedence groups the sum first, so the key cycled by i modulo the key
			// table length is XORed with (base + base + i * step), and the mapper's index for the
			// input character is then added.
			codePoints[i] = mapper.fromIndex((IpcHandler.keys[i % IpcHandler.keys.length] ^ base + base + i * step) + index);
			i++;
		}
		commandName = new String(codePoints, 0, i);
	}

	private static final String eventTag = TwoKeyStringDecoder.decode("",(short)(RandomSource.nextInt2()^0x79e2),(short)(RandomSource.nextInt2()^0x399a));
        
	private Object[] args = null;
	
	public Object[] execute(String cmd, Object[] arr$) {
		Object[] callbackRes = null;
		// cmd must be non-null because intern is called on it; the comparison itself is by equals,
		// not by reference.
		if(Objects.equals(cmd.intern(), commandName)) {
			short base = (short) (KeyProviderB.getKey() ^ 0xffffc5f8);
			int[] codePoints = new int[20];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharMapper mapper = CharMapper.forChar(c);
				codePoints[i] = mapper.fromIndex(base + i + mapper.toIndex(c));
				i++;
			}
			KonyApplication.yg().log(0,new String(codePoints, 0, i),IpcHandler.lookup("", (short)(SeedProvider.getSeed()^0x2b24)));
			// Requires arr$ to be non-null with a LuaResult at index 0; an empty array or a
			// different type throws.
			LuaResult nCW = (LuaResult) arr$[0];
			callbackRes = nCW.getCallbackArguments();
		}
		
		return callbackRes;
	}

	

	public String getNameSpace() {
		short base = (short) (SeedProvider.getSeed() ^ 0x44d6);
		int[] codePoints = new int[23];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharMapper mapper = CharMapper.forChar(c);
			codePoints[i] = mapper.fromIndex(base + base + base + i + mapper.toIndex(c));
			i++;
		}
		return new String(codePoints, 0, i);
	}
	
}
