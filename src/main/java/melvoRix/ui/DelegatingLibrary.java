/*
 * Gives the JavaScript side a library whose execute calls all go to one shared Library created by
 * LuaBridgeLibrary.newLibrary. The first constructor call creates that delegate and later
 * instances reuse it, so execute needs at least one instance to have been constructed.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

public class DelegatingLibrary extends JSLibrary {

	/**
	 * Shared by every instance. The first constructor sets it and later constructors leave it
	 * alone.
	 */
	private static Library delegate;

	public static final String namespace;

	public DelegatingLibrary() {
		if (delegate != null) {
			return;
		}
		delegate = LuaBridgeLibrary.newLibrary();
	}

	@Override
	public final Object[] execute(String methodId, Object[] params) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
		// The method id is interned before it is passed on, so the delegate receives the canonical
		// String instance.
		String andMethodname = methodId.intern();
		return delegate.execute(andMethodname, params);
	}

	@Override
	public String getNameSpace() {
		return StringDecoder.decodeWithShift("", (short) (SeedProvider.getSeed() ^ 0x21e9));
	}

	static {
		int providerSeed = KeyProviderC.getKey();
		int randomSeed = MersenneTwisterRandom.nextInt();
		namespace = StringDecoder.decodeWithOffset("", (short) ((~randomSeed | 0x6ac6) & (randomSeed | 0xffff9539)), (short) ((~providerSeed & 0xbf438b42 | 0x40bc74bd & providerSeed) ^ MersenneTwisterRandom.nextInt()));
	}
}
