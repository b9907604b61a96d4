/*
 * Startup work run as a Runnable. It reads a property from AppBootstrap.getProperties() and loads
 * two native libraries only if the property equals a decoded expected value. Then, for each of two
 * checks where xg() returns false, it calls a decoded no-argument method on the target. Finally it
 * gets the main Looper reflectively and passes a ScrollTask to a one-argument method of a Handler
 * on that looper. Failures propagate unchanged out of run() through rethrow, and
 * InvocationTargetException is unwrapped to its cause.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Properties;

class StartupRunnable implements Runnable{

	/**
	 * The AppBootstrap instance on which both reflective no-argument methods are invoked.
	 */
	final AppBootstrap target;
	
	StartupRunnable(AppBootstrap mw) 
	{
		this.target = mw;
	}

	public Object dispatch(int __cw,Object...__args){
		throw null;
		}

	@Override
	public void run() {
		// run() cannot declare checked exceptions, so rethrow lets a Throwable from __run escape
		// unchanged.
		try {
			this.__run();
		}
		catch (Throwable t) {
			throw rethrow(t);
		}
		}
	
	private void __run() throws Throwable {
		Properties prop = AppBootstrap.getProperties();
		
		// each loop below decodes an obfuscated string code point by code point
		short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8c2a);
		short step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa6b2);
		int[] decoded = new int[5];
		CodePointReader reader = new CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			int value = codec.decode(cp);
			decoded[n] = codec.encode((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n * step) + value);
			n++;
		}
		
		// message is null if the property is absent; Objects.equals then fails against the decoded
		// string, and no library is loaded.
		String message = prop.getProperty(new String(decoded, 0, n));
		
		key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc4a9);
		step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffca6b);
		decoded = new int[9];
		reader = new CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			// Here the shift is subtracted: keys[n % length] ^ (n*step + key).
			decoded[n] = codec.encode(codec.decode(cp) - (KeyTable.keys[n % KeyTable.keys.length] ^ n * step + key));
			n++;
		}
		
		// native libraries are loaded only when the property has the expected value
		if (Objects.equals(message,
				new String(decoded, 0, n))) {
			key = (short) (ShortKeyProvider.key() ^ 0x688c);
			// There are ten slots, so the first library name can be at most ten code points long.
			decoded = new int[10];
			reader = new CodePointReader("");
			n = 0;
			while (reader.hasNext()) {
				int cp = reader.next();
				CharCodec codec = CharCodec.of(cp);
				decoded[n] = codec.encode(codec.decode(cp) - (key + key + key + n));
				n++;
			}
			
			// The libraries load in this order. An UnsatisfiedLinkError from either one escapes
			// through run().
			System.loadLibrary(new String(decoded, 0, n));
			key = (short) (KeyProviderA.key() ^ 0xffffab01);
			step = (short) (KeyProviderA.key() ^ 0xfffffef8);
			decoded = new int[8];
			reader = new CodePointReader("");
			n = 0;
			while (reader.hasNext()) {
				int cp = reader.next();
				CharCodec codec = CharCodec.of(cp);
				// In this loop, the parentheses XOR n*step with key before the code point is
				// added.
				decoded[n] = codec.encode((n * step ^ key) + codec.decode(cp));
				n++;
			}
			
			System.loadLibrary(new String(decoded, 0, n));
		}
		
		AppBootstrap mainThread = this.target;
		
		// xg() is called again before the second block, so the two checks can differ.
		if (!KonyApplication.xg()) {
			key = (short) (KeyProviderA.key() ^ 0xffffdbf7);
			decoded = new int[20];
			reader = new CodePointReader("");
			n = 0;
			while (reader.hasNext()) {
				int cp = reader.next();
				CharCodec codec = CharCodec.of(cp);
				int value = codec.decode(cp);
				decoded[n] = codec.encode((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n) + value);
				n++;
			}
			Class<?> cls = Class.forName(new String(decoded, 0, n));
			// getMethod finds only public methods, inherited ones included, so the decoded name
			// must be a public no-argument method of that class.
			Method __mv = cls.getMethod(KeyTable.decode("",(short)(MersenneTwisterRandom.nextInt()^0xffff88d6)), new Class<?>[0]);
			try{ 
				__mv.setAccessible(true);
				__mv.invoke(mainThread, new Object[0]);
			}
			catch(InvocationTargetException e){
				// Rethrowing the cause surfaces the invoked method's own exception instead of the
				// reflective wrapper.
				throw e.getCause();
			}
		}

		if(!KonyApplication.xg())
		{
			key = (short) (PcgRandom.getSeedValue() ^ 0xffff8fb4);
			step = (short) (PcgRandom.getSeedValue() ^ 0xffff85b2);
			decoded = new int[20];
			reader = new CodePointReader("");
			n = 0;
			while (reader.hasNext()) {
				int cp = reader.next();
				CharCodec codec = CharCodec.of(cp);
				decoded[n] = codec.encode(key + n + codec.decode(cp) + step);
				n++;
			}
			Class<?> cls = Class.forName(new String(decoded, 0, n));
			Method __mv = cls.getMethod(KeyTable.unmask("",(short)(KeyProviderA.key()^0xfffff7c2)), new Class<?>[0]);
			try{ 
				__mv.setAccessible(true);
				__mv.invoke(mainThread, new Object[0]);
			}
			catch(InvocationTargetException e){
				throw e.getCause();
			}
		}
		
		key = (short) (KeyProviderA.key() ^ 0xffffc327);
		decoded = new int[17];
		reader = new CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			decoded[n] = codec.encode(codec.decode(cp) - (key + key + n));
			n++;
		}
		Class<?> looperClass = Class.forName(new String(decoded, 0, n));
		// The method is invoked with a null receiver, so it must be static, and its result is cast
		// to Looper.
		Method getMainLooper = looperClass.getDeclaredMethod(ReflectUtil.decode("",(short)(KeyProviderA.key()^0xffffb896)), new Class<?>[0]);
		Looper mainLooper = null;
		try{ 
			getMainLooper.setAccessible(true);
			mainLooper = (Looper) getMainLooper.invoke(null, new Object[0]);
		}
		catch(InvocationTargetException e){
			throw e.getCause();
		}
		Handler mainThreadHandler = new Handler(mainLooper);
		ScrollTask task = new ScrollTask(this);
		key = (short) (SeedProvider.seed() ^ 0x6d91);
		decoded = new int[18];
		reader = new CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			decoded[n] = codec.encode(codec.decode(cp) - (key ^ n));
			n++;
		}
		Class<?> handlerClass = Class.forName(new String(decoded, 0, n));
		// paramTypes holds exactly one decoded class, so the looked-up handler method must take a
		// single parameter of that type, and the ScrollTask is passed as that parameter.
		Class<?>[] paramTypes = { Class.forName(Reflector.decode("", (short)(SaltProvider.salt() ^ 0x4b74),
				(short)(SaltProvider.salt() ^ 0x6e91))) };
		
		// reflective call on the main-thread handler with the task
		Method m = handlerClass.getMethod(ReflectionUtil3.decodeString("", (short)(SeedProvider.seed() ^ 0x74f7), (short)(SeedProvider.seed() ^ 0x79e1)), paramTypes);
		try{ 
			m.setAccessible(true);
			m.invoke(mainThreadHandler, task);
		}
		catch(InvocationTargetException e){
			throw e.getCause();
		}
		}

	// rethrows any throwable, checked ones included, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so no check runs and the original throwable is thrown. The
		// RuntimeException return type lets callers write throw rethrow(t).
		throw (T) thrown;
	}
	}
