/*
 * Computes a list of short codes for the running app, one for each signing certificate. It reads
 * the package name and the package manager through methods resolved by reflection, fetches the
 * package info, and hashes the package name together with each certificate string.
 * getAppSignatures drives this flow and calls hashSignature once per certificate. hashSignature
 * stores each result in the shared static signature field before returning it. Class and method
 * names are rebuilt at run time by loops over code points keyed from the key providers, and
 * failures are logged under logTag.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds short hashes from the app's package name and signing certificates.
 */
public class AppSignatures extends ContextWrapper {
	/**
	 * Shared by all instances and calls. hashSignature overwrites it on each success and returns
	 * it, so after a failed digest lookup the caller gets the value left by an earlier call, or
	 * null if no call has succeeded.
	 */
	public static String signature;
	private static final String blank = "";
	public static final String logTag;

	static {
		logTag = blank;
	}

	/**
	 * Number of characters kept from the encoded digest. The encoded text must be at least this
	 * long, or substring throws StringIndexOutOfBoundsException.
	 */
	public static final int signatureLength = 11;
	/**
	 * Number of bytes kept from the front of the full digest before encoding.
	 */
	public static final int digestLength = 9;

	public AppSignatures(Context context) {
		super(context);
	}

	private static String hashSignature(String packageName,
			String signature) throws Throwable {
		// The package name and the certificate string are joined with a decoded string between
		// them, so the same certificate under another package name hashes differently.
		String input = packageName + (KeyTable.decode(blank, (short) (KeyMask.value() ^ 0xFFFFA046)))
				+ signature;
		String algorithm = StringDecoder.decode(blank, (short) (KeyProviderA.value() ^ 0xFFFFA90C));
		try {
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			digest.update(input.getBytes(StandardCharsets.UTF_8));
			byte[] rawHash = Arrays.copyOfRange(digest.digest(), 0, digestLength);

			// the truncated digest is encoded through a reflectively loaded static method
			Class<?> encoderClass = Class.forName(ReflectionHelper.decode(blank, (short) (KeyVault.value() ^ 0xE36), (short) (KeyVault.value() ^ 0x7981)));
			Class<?>[] params = new Class[]{byte[].class, int.class};
			// The int argument 3 is passed to the encoder together with the truncated bytes.
			Object[] args = new Object[]{rawHash, 3};
			short offset = (short) (KeySalt.value() ^ 0x699D);
			short step = (short) (KeySalt.value() ^ 0x1862);
			int[] methodName = new int[14];
			CodePointReader reader = new CodePointReader(blank);
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				// Java applies * and + before ^, so for length 2 the subtracted term is keys[2 %
				// n] ^ (2*step + offset). The 14-slot array caps the name, and more code points
				// would throw ArrayIndexOutOfBoundsException.
				methodName[length] = decoder.toCodePoint(decoder.toValue(codePoint)
						- (KeyTable.keys[length % KeyTable.keys.length] ^ length * step + offset));
				length++;
			}
			Method encode = encoderClass.getDeclaredMethod(new String(methodName, 0, length), params);
			Object returnVal;
			try {
				encode.setAccessible(true);
				returnVal = encode.invoke(null, args);
			} catch (InvocationTargetException e) {
				// Rethrowing the cause raises the encoder's own exception instead of the
				// reflection wrapper.
				throw e.getCause();
			}
			// A non-String result, or one shorter than 11 characters, throws an unchecked
			// exception that this method's catch does not handle, so it reaches the caller's
			// catch.
			AppSignatures.signature = ((String) returnVal).substring(0, signatureLength);
		} catch (NoSuchAlgorithmException e) {
			short shift = (short) (KeyOffset.value() ^ 0xFFFFC078);
			int[] message = new int[27];
			CodePointReader reader = new CodePointReader(blank);
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				// The subtracted term is three times shift plus the position. For example, shift 5
				// at position 2 gives 17.
				message[length] = decoder.toCodePoint(decoder.toValue(codePoint) - (shift + shift + shift + length));
				length++;
			}
			// After logging, the method goes on to return whatever value signature already holds.
			Log.e(logTag, new String(message, 0, length), e);
		}

		return AppSignatures.signature;
	}

	public ArrayList<String> getAppSignatures() throws Throwable {
		ArrayList<String> appCodes = new ArrayList<>();
		Context ctx;
		try {
			// If the context cannot be obtained, the empty list is returned at once.
			ctx = KonyMain.getAppContext();
		} catch (Exception e) {
			Log.e(logTag, StringDecoderD.decode(blank, (short) (RandomSource.value() ^ 0x7DD1), (short) (RandomSource.value() ^ 0x62DC)), e);
			return appCodes;
		}

		short contextKey = (short) (PcgRandom.value() ^ 0xFFFFB20E);
		short contextStep = (short) (PcgRandom.value() ^ 0xFFFFB284);
		int[] contextClassName = new int[23];
		CodePointReader reader = new CodePointReader(blank);
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			// Here * binds before ^, so the added term is (length*contextStep) XOR contextKey. The
			// class named here supplies the no-arg getter that yields the package name.
			contextClassName[length] = decoder.toCodePoint((length * contextStep ^ contextKey) + decoder.toValue(codePoint));
			length++;
		}

		try {
			Object returnVal;

			Class<?> contextClass = Class.forName(new String(contextClassName, 0, length));
			Class[] params1 = new Class[0];
			Object[] args1 = new Object[0];
			Method packageNameGetter = contextClass.getMethod(TextDecoder.decode(blank, (short) (KeySalt.value() ^ 0x7493)), params1);
			try {
				packageNameGetter.setAccessible(true);
				// The getter is invoked on ctx, so ctx must be an instance of the resolved class.
				// Otherwise invoke throws IllegalArgumentException, which the outer catch logs.
				returnVal = packageNameGetter.invoke(ctx, args1);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			String packageName = (String) returnVal;
			// The context is fetched a second time, and the manager getter below is invoked on
			// this copy.
			Context appContext = KonyMain.getAppContext();

			short ownerKey = (short) (KeySalt.value() ^ 0xF19);
			int[] ownerClassName = new int[23];
			reader = new CodePointReader(blank);
			length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				ownerClassName[length] = decoder.toCodePoint(decoder.toValue(codePoint) - (ownerKey + length));
				length++;
			}
			Class<?> ownerClass = Class.forName(new String(ownerClassName, 0, length));
			Class[] params2 = new Class[0];
			Object[] args2 = new Object[0];

			short getterKey = (short) (KeyVault.value() ^ 0x74E4);
			short getterStep = (short) (KeyVault.value() ^ 0xC99);
			int[] getterName = new int[17];
			reader = new CodePointReader(blank);
			length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				getterName[length] = decoder.toCodePoint(getterKey + length + decoder.toValue(codePoint) + getterStep);
				length++;
			}
			Method managerGetter = ownerClass.getMethod(new String(getterName, 0, length), params2);
			try {
				managerGetter.setAccessible(true);
				returnVal = managerGetter.invoke(appContext, args2);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// If the getter returns something other than a PackageManager, the cast throws
			// ClassCastException and the outer catch logs it.
			PackageManager manager = (PackageManager) returnVal;

			Class<?> managerClass = Class.forName(ReflectUtil.decodeString(blank, (short) (SeedProvider.value() ^ 0x1A1A)));
			Class[] args = new Class[2];

			short argKey = (short) (KeyVault.value() ^ 0x7DA2);
			short argOffset = (short) (KeyVault.value() ^ 0x1B80);
			int[] argClassName = new int[16];
			reader = new CodePointReader(blank);
			length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				argClassName[length] = decoder.toCodePoint(decoder.toValue(codePoint) - (argKey + length) - argOffset);
				length++;
			}
			args[0] = Class.forName(new String(argClassName, 0, length));
			args[1] = int.class;
			// The package name and an int flag fill the two parameters, typed as the decoded class
			// and int, of the info lookup.
			Object[] values = new Object[]{packageName, 134217728};

			Method infoGetter = managerClass.getMethod(ReflectionUtil3.decode(blank,
					(short) (RandomSource.value() ^ 0x6FA8), (short) (RandomSource.value() ^ 0x3089)), args);
			try {
				infoGetter.setAccessible(true);
				returnVal = infoGetter.invoke(manager, values);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

			// Each certificate is hashed on its own. A null hash, possible only when no call has
			// yet stored one, is skipped, and every other hash is formatted with a decoded
			// pattern.
			for (Signature signature : SignatureArrays.of(SigningInfoHelper.read((PackageInfo) returnVal))) {
				String hash = hashSignature(packageName, signature.toCharsString());
				if (hash != null) {
					appCodes.add(String.format(StringDecoder.decodeText(blank, (short) (RandomSource.value() ^ 0x356F)), hash));
				}
			}
			return appCodes;
		} catch (Exception e) {
			// Any Exception in the chain, including causes rethrown from the reflective calls, is
			// logged, and the codes gathered so far are returned. A Throwable that is not an
			// Exception propagates.
			Log.e(logTag, StringDecoderD.decode(blank, (short) (RandomSource.value() ^ 0x7DD1), (short) (RandomSource.value() ^ 0x62DC)), e);
		}
		return appCodes;
	}
}
