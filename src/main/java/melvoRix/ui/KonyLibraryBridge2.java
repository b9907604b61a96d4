/*
 * Exposes a Library created by LuaBridgeLibrary as a JSLibrary and forwards execute calls to it.
 * The library is static and created by the first constructed instance, so all instances share it.
 * Both nameSpace and getNameSpace build their strings at runtime from seed-derived keys.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

public class KonyLibraryBridge2 extends JSLibrary {

	public static final String nameSpace;

	/**
	 * This field is shared by all instances and assigned once, by the first constructor that finds
	 * it null.
	 */
	private static Library library = null;

	static {
		short key1 = (short) (SeedProvider.seed() ^ 0x7c8d);
		int key2 = SeedProvider.seed();
		nameSpace = Reflector.decode("", key1, (short) ((~key2 | 0xfffffff2) & (key2 | 0xd)));
	}
	
	public KonyLibraryBridge2() {
		if(library != null) return;
		library = LuaBridgeLibrary.createLibrary();
	}
	
	@Override
	public final Object[] execute(String methodName, Object[] args) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
		// Interning hands the library the canonical String instance for the method name.
		String methodNameIntern = methodName.intern();
		Object[] res = library.execute(methodNameIntern, args);
		return res;
	}

	@Override
	public String getNameSpace() {
		short key1 = (short) (KeyProviderA.seed() ^ 0xffffac69);
		short key2 = (short) (KeyProviderA.seed() ^ 0xffffc59f);
		// decode the namespace
		int[] codes = new int[16];
		CodePointIterator reader = new CodePointIterator("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			// Each code point is shifted by key2 minus key1 minus its index, and codes holds at
			// most 16.
			codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (key1 + count) + key2);
			count++;
		}
		return new String(codes, 0, count);
	}

}
