/*
 * Manages RSA key pairs held under an alias in a key store. It can generate them through a
 * KeyGenParameterSpec path or a KeyPairGeneratorSpec path, read the public key back as an encoded
 * string, and encrypt with the public key or decrypt with the private key through Cipher. Each
 * class and method name it calls is rebuilt at runtime from code points and reached by reflection,
 * and every reflective call unwraps InvocationTargetException so the callee's own exception
 * surfaces. getPrivateKeyEntry is the shared lookup for the three key-using methods, so keys must
 * exist under an alias before any of them runs. Failures leave through rethrow, which throws the
 * original Throwable unchanged.
 */
package melvoRix.ui;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.solvavo.android.KonyApplication;
import com.solvavo.vmintf.KonyJSVM;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * Creates RSA key pairs in a key store and encrypts or decrypts with them.
 * Class and member names are decoded at runtime and reached through reflection.
 */
public class KeyStoreHelper {
	public static final String EMPTY = "";

	/**
	 * Passes alias, block mode, padding, digest, key size and exponent on to createKeysM.
	 * createKeysM wraps NoSuchProviderException, NoSuchAlgorithmException and
	 * InvalidAlgorithmParameterException in RuntimeException. Callers therefore see those three
	 * only as the cause of a RuntimeException, despite this throws clause.
	 */
	public static void createKeys(Context context, String providerName, String keyAlias, String blockMode,
			String padding, String digest, int keySize, int publicExponent)
			throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
		createKeysM(keyAlias, blockMode, padding, digest, keySize, publicExponent);
	}

	/**
	 * Encrypts data with the public key of the certificate stored under keyAlias. The chain runs
	 * from getPrivateKeyEntry to a reflective getter on the entry, whose result is cast to
	 * Certificate. A reflective getter on the certificate then yields the PublicKey, which
	 * initializes Cipher.getInstance(transformation) in encrypt mode. The transformation must suit
	 * an RSA public key; a mismatch surfaces as the cipher's own exception through rethrow.
	 */
	public static byte[] encryptWithPublicKey(String keyAlias, String transformation, byte[] data)
			throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, Exception {
		try {
			// Runs before any name is decoded, so an alias with no private key entry fails here
			// with a RuntimeException.
			KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(keyAlias);
			// The cast keeps only the low 16 bits of the XOR, and the short is sign-extended in
			// the int arithmetic below, so key and step can be negative.
			short entryClassKey = (short) (SaltSource.value() ^ 0x4e50);
			short entryClassStep = (short) (SaltSource.value() ^ 0x528a);
			// Fixed capacity: a name longer than 38 code points overflows this array with
			// ArrayIndexOutOfBoundsException, and entryClassLength records how much is filled.
			int[] entryClassCodes = new int[38];
			CodePointReader entryClassReader = new CodePointReader("");
			int entryClassLength = 0;
			while (entryClassReader.hasNext()) {
				int codePoint = entryClassReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Each code point is decoded by its own codec, shifted down and re-encoded. Java
				// precedence makes the shift KEY[i % KEY.length] ^ (i * step + key), since + and *
				// bind tighter than ^. The table index wraps, so with a five-entry table, position
				// 7 uses entry 2.
				entryClassCodes[entryClassLength] = codec.encode(codec.decode(codePoint)
						- (KeyTable.KEY[entryClassLength % KeyTable.KEY.length] ^ entryClassLength * entryClassStep + entryClassKey));
				entryClassLength++;
			}
			// new String(int[], offset, count) treats the entries as code points, so an
			// out-of-range value throws IllegalArgumentException, and an unknown name throws
			// ClassNotFoundException.
			Class<?> entryClass = Class.forName(new String(entryClassCodes, 0, entryClassLength));
			Class<?>[] certificateTypes = new Class<?>[0];
			Object[] certificateArgs = new Object[0];
			short certificateGetterKey = (short) (MaskSource.value() ^ 0xe8a);
			int[] certificateGetterCodes = new int[14];
			CodePointReader certificateGetterReader = new CodePointReader("");
			int certificateGetterLength = 0;
			while (certificateGetterReader.hasNext()) {
				int codePoint = certificateGetterReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// The shift here is three times the key plus the position, with no table: position
				// 4 subtracts 3 * key + 4.
				certificateGetterCodes[certificateGetterLength] = codec.encode(codec.decode(codePoint)
						- (certificateGetterKey + certificateGetterKey + certificateGetterKey + certificateGetterLength));
				certificateGetterLength++;
			}
			Method getCertificate = entryClass.getMethod(new String(certificateGetterCodes, 0, certificateGetterLength),
					certificateTypes);
			Object certificateObject;
			try {
				// setAccessible is called before invoke so the reflective call is not refused by
				// access checks; the call takes no arguments, matching the empty certificateTypes.
				getCertificate.setAccessible(true);
				certificateObject = getCertificate.invoke(privateKeyEntry, certificateArgs);
			} catch (InvocationTargetException e) {
				// Unwrapping hands on the getter's own exception instead of the reflection
				// wrapper, and the outer catch passes it to rethrow unchanged.
				throw e.getCause();
			}
			Certificate certificate = (Certificate) certificateObject;
			// The getter is looked up on this separately decoded class, not on
			// certificate.getClass(), so the certificate must be an instance of it or invoke
			// throws IllegalArgumentException.
			Class<?> certificateClass = Class.forName(NameDecoder.decode("",
					(short) (SaltSource.value() ^ 0xd2e), (short) (SaltSource.value() ^ 0x1db5)));
			Class<?>[] publicKeyTypes = new Class<?>[0];
			Object[] publicKeyArgs = new Object[0];
			short publicKeyGetterKey = (short) (SaltSource.value() ^ 0x3e00);
			int[] publicKeyGetterCodes = new int[12];
			CodePointReader publicKeyGetterReader = new CodePointReader("");
			int publicKeyGetterLength = 0;
			while (publicKeyGetterReader.hasNext()) {
				int codePoint = publicKeyGetterReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int decoded = codec.decode(codePoint);
				// This variant adds instead of subtracting: KEY[i % KEY.length] ^ (2 * key + i),
				// plus the decoded value.
				publicKeyGetterCodes[publicKeyGetterLength] = codec.encode((KeyTable.KEY[publicKeyGetterLength % KeyTable.KEY.length]
						^ publicKeyGetterKey + publicKeyGetterKey + publicKeyGetterLength) + decoded);
				publicKeyGetterLength++;
			}
			Method getPublicKey = certificateClass.getMethod(new String(publicKeyGetterCodes, 0, publicKeyGetterLength),
					publicKeyTypes);
			Object publicKeyObject;
			try {
				getPublicKey.setAccessible(true);
				publicKeyObject = getPublicKey.invoke(certificate, publicKeyArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			PublicKey publicKey = (PublicKey) publicKeyObject;
			// A new Cipher is created on every call, so no cipher state is shared between calls.
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// doFinal processes all of data at once; for RSA, input longer than the key size and
			// padding allow throws IllegalBlockSizeException.
			return cipher.doFinal(data);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Generates an RSA key pair under keyAlias with KeyPairGeneratorSpec, which takes a Context,
	 * instead of KeyGenParameterSpec. The spec fixes key size, public exponent, serial number 1
	 * and the validity window of the two calendars. The generator then comes from a reflective
	 * static factory, is given the spec, and is asked to generate.
	 */
	static void createLegacyKeys(Context context, String keyAlias, int keySize, int publicExponent)
			throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
		try {
			// GregorianCalendar months are zero-based, so month 0 is the first month of the year.
			Calendar start = new GregorianCalendar(1970, 0, 1);
			Calendar end = new GregorianCalendar(2048, 0, 1);
			// The subject is a decoded prefix followed by keyAlias, so the alias must keep the
			// resulting distinguished name well formed or X500Principal throws
			// IllegalArgumentException.
			KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context).setAlias(keyAlias)
					.setSubject(new X500Principal(LabelDecoder.decode("", (short) (MaskSource.value() ^ 0x6539),
							(short) (MaskSource.value() ^ 0x1ed5)) + keyAlias));
			// BigInteger.valueOf widens the int publicExponent, so only exponents that fit in an
			// int can be requested here.
			builder.setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(keySize, BigInteger.valueOf(publicExponent)));
			builder.setSerialNumber(BigInteger.valueOf(1L));
			builder.setStartDate(start.getTime()).setEndDate(end.getTime());
			KeyPairGeneratorSpec spec = builder.build();
			String algorithm = WordDecoder.decode("", (short) (ShiftSource.value() ^ 0x7567),
					(short) (ShiftSource.value() ^ 0x568));
			// With a constant such as 0xffffdf08, the cast drops the upper 16 bits, so only the
			// low half of the constant affects providerKey.
			short providerKey = (short) (OffsetSource.value() ^ 0xffffdf08);
			int[] providerCodes = new int[15];
			CodePointReader providerReader = new CodePointReader("");
			int providerLength = 0;
			while (providerReader.hasNext()) {
				int codePoint = providerReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				providerCodes[providerLength] = codec.encode(codec.decode(codePoint)
						- (KeyTable.KEY[providerLength % KeyTable.KEY.length] ^ providerKey + providerLength));
				providerLength++;
			}
			// The algorithm and the decoded provider name are the static factory's two arguments,
			// and their order must match factoryTypes below.
			Object[] factoryArgs = {algorithm, new String(providerCodes, 0, providerLength)};
			Class<?> generatorClass = Class.forName(TokenDecoder.decode("",
					(short) (KeySource.value() ^ 0x6694), (short) (KeySource.value() ^ 0x52c)));
			// Both parameter types are resolved by name, and getDeclaredMethod needs an exact
			// match of these types, not a supertype.
			Class<?>[] factoryTypes = {Class.forName(NameDecoder.unmask("",
					(short) (KeySource.value() ^ 0x5884), (short) (KeySource.value() ^ 0x49d5))),
					Class.forName(KeyTable.unmask("",
					(short) (BiasSource.value() ^ 0xffffc4c1)))};
			Method factoryMethod = generatorClass.getDeclaredMethod(SymbolDecoder.decode("",
					(short) (MaskSource.value() ^ 0x203c)), factoryTypes);
			Object generatorObject;
			try {
				factoryMethod.setAccessible(true);
				// A null receiver works only because the factory is static; an instance method
				// here would throw NullPointerException.
				generatorObject = factoryMethod.invoke(null, factoryArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// The cast holds only if the factory returns a KeyPairGenerator; otherwise the
			// ClassCastException leaves through rethrow.
			KeyPairGenerator generator = (KeyPairGenerator) generatorObject;
			short initClassKey = (short) (BiasSource.value() ^ 0xffffa796);
			short initClassStep = (short) (BiasSource.value() ^ 0xffffefcc);
			int[] initClassCodes = new int[30];
			CodePointReader initClassReader = new CodePointReader("");
			int initClassLength = 0;
			while (initClassReader.hasNext()) {
				int codePoint = initClassReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int decoded = codec.decode(codePoint);
				initClassCodes[initClassLength] = codec.encode((KeyTable.KEY[initClassLength % KeyTable.KEY.length]
						^ initClassKey + initClassKey + initClassLength * initClassStep) + decoded);
				initClassLength++;
			}
			Class<?> initClass = Class.forName(new String(initClassCodes, 0, initClassLength));
			// The parameter type of the method that takes spec is resolved by name, and spec must
			// be an instance of it for invoke to accept it.
			Class<?>[] initTypes = {Class.forName(TypeDecoder.decode("",
					(short) (KeySource.value() ^ 0x1252), (short) (KeySource.value() ^ 0x66a5)))};
			Object[] initArgs = {spec};
			short initNameKey = (short) (ShiftSource.value() ^ 0xd52);
			int[] initNameCodes = new int[10];
			CodePointReader initNameReader = new CodePointReader("");
			int initNameLength = 0;
			while (initNameReader.hasNext()) {
				int codePoint = initNameReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Shift is three times the key plus the position, subtracted from the decoded
				// value.
				initNameCodes[initNameLength] = codec.encode(codec.decode(codePoint)
						- (initNameKey + initNameKey + initNameKey + initNameLength));
				initNameLength++;
			}
			Method initMethod = initClass.getMethod(new String(initNameCodes, 0, initNameLength), initTypes);
			try {
				initMethod.setAccessible(true);
				// Giving the spec must come before the generating call below, since the spec
				// carries the alias, size and validity the pair is made with.
				initMethod.invoke(generator, initArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			short generateClassKey = (short) (BiasSource.value() ^ 0xfffff56e);
			short generateClassStep = (short) (BiasSource.value() ^ 0xffffaec3);
			int[] generateClassCodes = new int[30];
			CodePointReader generateClassReader = new CodePointReader("");
			int generateClassLength = 0;
			while (generateClassReader.hasNext()) {
				int codePoint = generateClassReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Shift is (i * step) ^ key, since * binds tighter than ^, and it is added to the
				// decoded value.
				generateClassCodes[generateClassLength] = codec.encode((generateClassLength * generateClassStep
						^ generateClassKey) + codec.decode(codePoint));
				generateClassLength++;
			}
			Class<?> generateClass = Class.forName(new String(generateClassCodes, 0, generateClassLength));
			Class<?>[] generateTypes = new Class<?>[0];
			Object[] generateArgs = new Object[0];
			short generateNameKey = (short) (MaskSource.value() ^ 0x437b);
			int[] generateNameCodes = new int[15];
			CodePointReader generateNameReader = new CodePointReader("");
			int generateNameLength = 0;
			while (generateNameReader.hasNext()) {
				int codePoint = generateNameReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int decoded = codec.decode(codePoint);
				generateNameCodes[generateNameLength] = codec.encode((KeyTable.KEY[generateNameLength % KeyTable.KEY.length]
						^ generateNameKey + generateNameKey + generateNameLength) + decoded);
				generateNameLength++;
			}
			Method generateMethod = generateClass.getMethod(new String(generateNameCodes, 0, generateNameLength),
					generateTypes);
			try {
				generateMethod.setAccessible(true);
				// The generated key pair is discarded; later methods reach the keys only by alias
				// through getPrivateKeyEntry.
				generateMethod.invoke(generator, generateArgs);
				return;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Generates an RSA key pair under keyAlias with a KeyGenParameterSpec. The generator comes
	 * from a reflective static factory that takes the decoded algorithm and provider. The spec is
	 * built from the optional digest and padding, the key size and exponent, and the block mode,
	 * then given to the generator before generation. Only the three generator exceptions are
	 * wrapped in RuntimeException; anything else leaves unchanged through rethrow.
	 */
	static void createKeysM(String keyAlias, String blockMode, String padding, String digest, int keySize,
			int publicExponent) {
		try {
			String algorithm = KeyTable.decode("", (short) (KeySource.value() ^ 0x632e));
			String provider = MessageDecoder.decode("", (short) (KeySource.value() ^ 0x3749),
					(short) (KeySource.value() ^ 0x7e7f));
			short generatorClassKey = (short) (BiasSource.value() ^ 0xffffb479);
			int[] generatorClassCodes = new int[30];
			CodePointReader generatorClassReader = new CodePointReader("");
			int generatorClassLength = 0;
			while (generatorClassReader.hasNext()) {
				int codePoint = generatorClassReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Shift is key + i, added to the decoded value, with no table.
				generatorClassCodes[generatorClassLength] = codec.encode(generatorClassKey + generatorClassLength
						+ codec.decode(codePoint));
				generatorClassLength++;
			}
			String generatorClassName = new String(generatorClassCodes, 0, generatorClassLength);
			try {
				// A ClassNotFoundException from here is not one of the three caught below, so it
				// reaches rethrow unwrapped.
				Class<?> generatorClass = Class.forName(generatorClassName);
				Class<?>[] factoryTypes = new Class<?>[2];
				short firstTypeKey = (short) (BiasSource.value() ^ 0xfffff2ae);
				int[] firstTypeCodes = new int[16];
				CodePointReader firstTypeReader = new CodePointReader("");
				int firstTypeLength = 0;
				while (firstTypeReader.hasNext()) {
					int codePoint = firstTypeReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					firstTypeCodes[firstTypeLength] = codec.encode(codec.decode(codePoint)
							- (firstTypeKey + firstTypeKey + firstTypeLength));
					firstTypeLength++;
				}
				String firstTypeName = new String(firstTypeCodes, 0, firstTypeLength);
				// factoryTypes[0] and factoryTypes[1] describe the factory's parameters in order,
				// matching factoryArgs {algorithm, provider}.
				factoryTypes[0] = Class.forName(firstTypeName);
				String secondTypeName = ValueDecoder.decode("",
						(short) (MaskSource.value() ^ 0x1890));
				factoryTypes[1] = Class.forName(secondTypeName);
				Object[] factoryArgs = new Object[]{algorithm, provider};
				String factoryName = ValueDecoder.unmask("", (short) (ShiftSource.value() ^ 0x2ce8));
				Method factoryMethod = generatorClass.getDeclaredMethod(factoryName, factoryTypes);
				Object generatorObject;
				try {
					factoryMethod.setAccessible(true);
					generatorObject = factoryMethod.invoke(null, factoryArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				KeyPairGenerator generator = (KeyPairGenerator) generatorObject;
				// The purposes are combined with bitwise OR, so the one key is allowed both to
				// encrypt and to decrypt.
				KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias,
						KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
				// Digest and padding are each applied as a one-element array, and only when
				// non-empty; null or empty skips that step.
				if (!TextUtils.isEmpty(digest)) {
					KeySpecDigests.apply(builder, new String[]{digest});
				}
				if (!TextUtils.isEmpty(padding)) {
					KeySpecPaddings.apply(builder, new String[]{padding});
				}
				// Applied inside out: parameters first, then the block mode array, then the call
				// that yields the spec. Unlike digest and padding, blockMode is always passed as a
				// one-element array, even when null or empty.
				KeyGenParameterSpec spec = KeySpecBuild.apply(KeyGenBuilderD.applyArgs(KeySpecParameters.apply(builder,
						new RSAKeyGenParameterSpec(keySize, BigInteger.valueOf(publicExponent))),
						new String[]{blockMode}));
				short initClassKey = (short) (SaltSource.value() ^ 0x72f7);
				short initClassOffset = (short) (SaltSource.value() ^ 0x6118);
				int[] initClassCodes = new int[30];
				CodePointReader initClassReader = new CodePointReader("");
				int initClassLength = 0;
				while (initClassReader.hasNext()) {
					int codePoint = initClassReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					// Shift is key + i + offset, all subtracted from the decoded value.
					initClassCodes[initClassLength] = codec.encode(codec.decode(codePoint)
							- (initClassKey + initClassLength) - initClassOffset);
					initClassLength++;
				}
				String initClassName = new String(initClassCodes, 0, initClassLength);
				Class<?> initClass = Class.forName(initClassName);
				Class<?>[] initTypes = new Class<?>[1];
				String initTypeName = WordDecoder.decode("",
						(short) (BiasSource.value() ^ 0xffffdac8), (short) (BiasSource.value() ^ 0xffffb30a));
				initTypes[0] = Class.forName(initTypeName);
				Object[] initArgs = new Object[]{spec};
				String initName = SymbolDecoder.unmask("", (short) (NonceSource.value() ^ 0xfffff94a));
				Method initMethod = initClass.getMethod(initName, initTypes);
				try {
					initMethod.setAccessible(true);
					// The spec must be given here before the generating call below.
					initMethod.invoke(generator, initArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				short generateClassKey = (short) (ShiftSource.value() ^ 0x613a);
				short generateClassStep = (short) (ShiftSource.value() ^ 0x49c1);
				int[] generateClassCodes = new int[30];
				CodePointReader generateClassReader = new CodePointReader("");
				int generateClassLength = 0;
				while (generateClassReader.hasNext()) {
					int codePoint = generateClassReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					generateClassCodes[generateClassLength] = codec.encode(codec.decode(codePoint)
							- (generateClassLength * generateClassStep ^ generateClassKey));
					generateClassLength++;
				}
				String generateClassName = new String(generateClassCodes, 0, generateClassLength);
				Class<?> generateClass = Class.forName(generateClassName);
				Class<?>[] generateTypes = new Class<?>[0];
				Object[] generateArgs = new Object[0];
				short generateNameKey = (short) (ShiftSource.value() ^ 0x224);
				short generateNameOffset = (short) (ShiftSource.value() ^ 0x699c);
				int[] generateNameCodes = new int[15];
				CodePointReader generateNameReader = new CodePointReader("");
				int generateNameLength = 0;
				while (generateNameReader.hasNext()) {
					int codePoint = generateNameReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					generateNameCodes[generateNameLength] = codec.encode(generateNameKey + generateNameLength
							+ codec.decode(codePoint) - generateNameOffset);
					generateNameLength++;
				}
				String generateName = new String(generateNameCodes, 0, generateNameLength);
				Method generateMethod = generateClass.getMethod(generateName, generateTypes);
				try {
					generateMethod.setAccessible(true);
					// As in createLegacyKeys, the returned pair is discarded and the keys are
					// found later by alias.
					generateMethod.invoke(generator, generateArgs);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (NoSuchProviderException e) {
				// Only these three checked exceptions are wrapped here. Others thrown in the
				// block, including unwrapped reflection causes, reach the outer catch and pass
				// through rethrow as they are.
				throw new RuntimeException(e);
			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException(e);
			} catch (InvalidAlgorithmParameterException e) {
				throw new RuntimeException(e);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Loads the key store and returns the private key entry stored under the alias.
	 * A missing entry or an entry of another kind is logged and thrown as a RuntimeException.
	 */
	private static KeyStore.PrivateKeyEntry getPrivateKeyEntry(String keyAlias) throws Exception {
		try {
			// Every message and name is decoded before the key store is touched, outside the inner
			// try, so a decoding failure ends the method without being logged.
			String notPrivateKeyMessage = KeyTable.decode("",
					(short) (OffsetSource.value() ^ 0xffff8b7a));
			String notFoundMessage = MessageDecoder.decode("",
					(short) (BiasSource.value() ^ 0xfffff755), (short) (BiasSource.value() ^ 0xfffffa56));
			String tag = KeyTable.unscramble("",
					(short) (TweakSource.value() ^ 0xffffe9b4));
			String keyStoreType = KeyTable.reveal("", (short) (NonceSource.value() ^ 0xffffa37f));
			String keyStoreClassName = ValueDecoder.decode("",
					(short) (NonceSource.value() ^ 0xffffbf74));
			short factoryTypeKey = (short) (KeySource.value() ^ 0x2b3e);
			int[] factoryTypeCodes = new int[16];
			CodePointReader factoryTypeReader = new CodePointReader("");
			int factoryTypeLength = 0;
			while (factoryTypeReader.hasNext()) {
				int codePoint = factoryTypeReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				factoryTypeCodes[factoryTypeLength] = codec.encode(codec.decode(codePoint)
						- (factoryTypeKey ^ factoryTypeLength));
				factoryTypeLength++;
			}
			String factoryTypeName = new String(factoryTypeCodes, 0, factoryTypeLength);
			short factoryNameKey = (short) (ShiftSource.value() ^ 0x10d2);
			short factoryNameOffset = (short) (ShiftSource.value() ^ 0x4cba);
			int[] factoryNameCodes = new int[11];
			CodePointReader factoryNameReader = new CodePointReader("");
			int factoryNameLength = 0;
			while (factoryNameReader.hasNext()) {
				int codePoint = factoryNameReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				factoryNameCodes[factoryNameLength] = codec.encode(codec.decode(codePoint)
						- (factoryNameKey + factoryNameLength) - factoryNameOffset);
				factoryNameLength++;
			}
			String factoryName = new String(factoryNameCodes, 0, factoryNameLength);
			short loadClassKey = (short) (BiasSource.value() ^ 0xffffa2bc);
			short loadClassOffset = (short) (BiasSource.value() ^ 0xffff969e);
			int[] loadClassCodes = new int[22];
			CodePointReader loadClassReader = new CodePointReader("");
			int loadClassLength = 0;
			while (loadClassReader.hasNext()) {
				int codePoint = loadClassReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				loadClassCodes[loadClassLength] = codec.encode(codec.decode(codePoint)
						- (loadClassKey + loadClassLength) + loadClassOffset);
				loadClassLength++;
			}
			String loadClassName = new String(loadClassCodes, 0, loadClassLength);
			String loadTypeName = SymbolDecoder.unmask("",
					(short) (KeySource.value() ^ 0x4284));
			short loadNameKey = (short) (ShiftSource.value() ^ 0x4b0f);
			short loadNameStep = (short) (ShiftSource.value() ^ 0x76be);
			// Capacity four: this name can hold at most four code points.
			int[] loadNameCodes = new int[4];
			CodePointReader loadNameReader = new CodePointReader("");
			int loadNameLength = 0;
			while (loadNameReader.hasNext()) {
				int codePoint = loadNameReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				loadNameCodes[loadNameLength] = codec.encode(codec.decode(codePoint)
						- (loadNameLength * loadNameStep ^ loadNameKey));
				loadNameLength++;
			}
			String loadName = new String(loadNameCodes, 0, loadNameLength);
			short entryClassKey = (short) (NonceSource.value() ^ 0xfffffb1a);
			short entryClassOffset = (short) (NonceSource.value() ^ 0xffffa769);
			int[] entryClassCodes = new int[22];
			CodePointReader entryClassReader = new CodePointReader("");
			int entryClassLength = 0;
			while (entryClassReader.hasNext()) {
				int codePoint = entryClassReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				entryClassCodes[entryClassLength] = codec.encode(entryClassKey + entryClassLength
						+ codec.decode(codePoint) - entryClassOffset);
				entryClassLength++;
			}
			String entryClassName = new String(entryClassCodes, 0, entryClassLength);
			String aliasTypeName = KeyTable.unmask("", (short) (SaltSource.value() ^ 0x792a));
			String protectionTypeName = SymbolDecoder.decode("",
					(short) (TweakSource.value() ^ 0xffffcf65));
			String getEntryName = HandleDecoder.decode("", (short) (ShiftSource.value() ^ 0x36c),
					(short) (ShiftSource.value() ^ 0x62ae));
			try {
				Class<?> keyStoreClass = Class.forName(keyStoreClassName);
				Class<?>[] factoryTypes = new Class<?>[1];
				factoryTypes[0] = Class.forName(factoryTypeName);
				Object[] factoryArgs = new Object[]{keyStoreType};
				Method factoryMethod = keyStoreClass.getDeclaredMethod(factoryName, factoryTypes);
				Object keyStoreObject;
				try {
					factoryMethod.setAccessible(true);
					// The factory is static, so the receiver is null, and its one argument is the
					// decoded key store type.
					keyStoreObject = factoryMethod.invoke(null, factoryArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				KeyStore keyStore = (KeyStore) keyStoreObject;
				Class<?> loadClass = Class.forName(loadClassName);
				Class<?>[] loadTypes = new Class<?>[1];
				loadTypes[0] = Class.forName(loadTypeName);
				// A one-element array holding null, so invoke passes null as the single parameter
				// instead of calling with no arguments.
				Object[] loadArgs = new Object[]{null};
				Method loadMethod = loadClass.getMethod(loadName, loadTypes);
				try {
					loadMethod.setAccessible(true);
					// The store is loaded before any entry is read from it, so this call must
					// precede the entry lookup.
					loadMethod.invoke(keyStore, loadArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				Class<?> entryClass = Class.forName(entryClassName);
				Class<?>[] entryTypes = new Class<?>[2];
				entryTypes[0] = Class.forName(aliasTypeName);
				entryTypes[1] = Class.forName(protectionTypeName);
				// The second argument is null, so the entry is requested with no protection
				// parameter.
				Object[] entryArgs = new Object[]{keyAlias, null};
				Method getEntry = entryClass.getMethod(getEntryName, entryTypes);
				Object entryObject;
				try {
					getEntry.setAccessible(true);
					entryObject = getEntry.invoke(keyStore, entryArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				KeyStore.Entry keystoreEntry = (KeyStore.Entry) entryObject;
				// A missing alias is logged with the tag and thrown. That RuntimeException is
				// caught by the catch below, logged a second time and wrapped again, so callers
				// get a RuntimeException whose cause carries the message.
				if (keystoreEntry == null) {
					KonyApplication.yg().hmg(2, tag, notFoundMessage + keyAlias);
					throw new RuntimeException(notFoundMessage + keyAlias);
				}
				// An entry of another kind, such as a secret key entry, is logged and thrown the
				// same way.
				if (!(keystoreEntry instanceof KeyStore.PrivateKeyEntry)) {
					KonyApplication.yg().hmg(2, tag, notPrivateKeyMessage + keyAlias);
					throw new RuntimeException(notPrivateKeyMessage + keyAlias);
				}
				return (KeyStore.PrivateKeyEntry) keystoreEntry;
			} catch (Exception e) {
				KonyApplication.yg().hmg(2, tag, "" + e.getLocalizedMessage());
				throw new RuntimeException(e);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns the encoded public key of the alias's certificate as a string.
	 */
	public static String getPublicKeyString(String keyAlias) throws Exception {
		try {
			KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(keyAlias);
			short entryClassKey = (short) (BiasSource.value() ^ 0xffffbc9e);
			short entryClassStep = (short) (BiasSource.value() ^ 0xffffbac9);
			int[] entryClassCodes = new int[38];
			CodePointReader entryClassReader = new CodePointReader("");
			int entryClassLength = 0;
			while (entryClassReader.hasNext()) {
				int codePoint = entryClassReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				entryClassCodes[entryClassLength] = codec.encode(codec.decode(codePoint)
						- (KeyTable.KEY[entryClassLength % KeyTable.KEY.length] ^ entryClassLength * entryClassStep + entryClassKey));
				entryClassLength++;
			}
			Class<?> entryClass = Class.forName(new String(entryClassCodes, 0, entryClassLength));
			Class<?>[] certificateTypes = new Class<?>[0];
			Object[] certificateArgs = new Object[0];
			short certificateGetterKey = (short) (NonceSource.value() ^ 0xffffa6fe);
			int[] certificateGetterCodes = new int[14];
			CodePointReader certificateGetterReader = new CodePointReader("");
			int certificateGetterLength = 0;
			while (certificateGetterReader.hasNext()) {
				int codePoint = certificateGetterReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				certificateGetterCodes[certificateGetterLength] = codec.encode(codec.decode(codePoint)
						- (certificateGetterKey + certificateGetterKey + certificateGetterKey + certificateGetterLength));
				certificateGetterLength++;
			}
			// Filled in two steps: index 0 gets the encoded public key bytes once known, and index
			// 1 the flags value, matching encodeTypes {byte[], int}.
			Object[] encodeArgs = new Object[2];
			Method getCertificate = entryClass.getMethod(new String(certificateGetterCodes, 0, certificateGetterLength),
					certificateTypes);
			Object certificateObject;
			try {
				getCertificate.setAccessible(true);
				certificateObject = getCertificate.invoke(privateKeyEntry, certificateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			Certificate certificate = (Certificate) certificateObject;
			Class<?> certificateClass = Class.forName(NameDecoder.decode("",
					(short) (SaltSource.value() ^ 0x1fe), (short) (SaltSource.value() ^ 0x5651)));
			Class<?>[] publicKeyTypes = new Class<?>[0];
			Object[] publicKeyArgs = new Object[0];
			// Unlike encryptWithPublicKey, the getter name here comes from a single
			// NameDecoder.reveal call, not an inline loop.
			Method getPublicKey = certificateClass.getMethod(NameDecoder.reveal("", (short) (MaskSource.value() ^ 0xda9)),
					publicKeyTypes);
			Object publicKeyObject;
			try {
				getPublicKey.setAccessible(true);
				publicKeyObject = getPublicKey.invoke(certificate, publicKeyArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// getEncoded returns the key's encoded bytes, or null for a key that does not support
			// encoding.
			encodeArgs[0] = ((PublicKey) publicKeyObject).getEncoded();
			Class<?> encoderClass = Class.forName(KeyTable.decode("", (short) (OffsetSource.value() ^ 0xffffa781)));
			// int.class, not Integer.class, because the method takes a primitive; invoke unboxes
			// the Integer stored in encodeArgs[1].
			Class<?>[] encodeTypes = {byte[].class, int.class};
			// flags argument of the static encoder method
			encodeArgs[1] = 2;
			short encodeNameKey = (short) (ShiftSource.value() ^ 0x7b93);
			short encodeNameOffset = (short) (ShiftSource.value() ^ 0x595e);
			int[] encodeNameCodes = new int[14];
			CodePointReader encodeNameReader = new CodePointReader("");
			int encodeNameLength = 0;
			while (encodeNameReader.hasNext()) {
				int codePoint = encodeNameReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Shift is key + i + offset, all added to the decoded value.
				encodeNameCodes[encodeNameLength] = codec.encode(encodeNameKey + encodeNameLength
						+ codec.decode(codePoint) + encodeNameOffset);
				encodeNameLength++;
			}
			Method encodeMethod = encoderClass.getDeclaredMethod(new String(encodeNameCodes, 0, encodeNameLength),
					encodeTypes);
			Object encoded;
			try {
				encodeMethod.setAccessible(true);
				// The encoder is static, so the receiver is null, and its result is cast to
				// String.
				encoded = encodeMethod.invoke(null, encodeArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			return (String) encoded;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Decrypts data with the private key stored under keyAlias, using a fresh Cipher for
	 * transformation in decrypt mode. With asJSObject, the plaintext bytes go to
	 * KonyJSVM.createJSObject under a decoded class name. Otherwise they become a String.
	 */
	public static Object decryptWithPrivateKey(String keyAlias, String transformation, byte[] data,
			boolean asJSObject) throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, Exception {
		try {
			KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(keyAlias);
			// The private key getter is looked up on this decoded class, and privateKeyEntry must
			// be an instance of it.
			Class<?> entryClass = Class.forName(KeyTable.unmask("",
					(short) (TweakSource.value() ^ 0xffffbbdc)));
			Class<?>[] privateKeyTypes = new Class<?>[0];
			Object[] privateKeyArgs = new Object[0];
			Method getPrivateKey = entryClass.getMethod(SymbolDecoder.decode("",
					(short) (BiasSource.value() ^ 0xffffa303)), privateKeyTypes);
			Object privateKeyObject;
			try {
				getPrivateKey.setAccessible(true);
				privateKeyObject = getPrivateKey.invoke(privateKeyEntry, privateKeyArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			PrivateKey privateKey = (PrivateKey) privateKeyObject;
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			if (asJSObject) {
				// doFinal runs only in the branch taken, so the cipher processes data once per
				// call.
				Object[] jsArgs = {cipher.doFinal(data)};
				short jsClassKey = (short) (SaltSource.value() ^ 0x4219);
				short jsClassStep = (short) (SaltSource.value() ^ 0x1224);
				int[] jsClassCodes = new int[19];
				CodePointReader jsClassReader = new CodePointReader("");
				int jsClassLength = 0;
				while (jsClassReader.hasNext()) {
					int codePoint = jsClassReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int decoded = codec.decode(codePoint);
					// Same form as the other table shifts: KEY[i % KEY.length] ^ (2 * key + i *
					// step), added to the decoded value.
					jsClassCodes[jsClassLength] = codec.encode((KeyTable.KEY[jsClassLength % KeyTable.KEY.length]
							^ jsClassKey + jsClassKey + jsClassLength * jsClassStep) + decoded);
					jsClassLength++;
				}
				// The decrypted byte array is the single argument handed over in jsArgs.
				return KonyJSVM.createJSObject(new String(jsClassCodes, 0, jsClassLength), jsArgs);
			}
			// new String(byte[]) uses the platform default charset, so the plaintext reads back
			// correctly only if it was text in that charset.
			return new String(cipher.doFinal(data));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws any Throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so the original Throwable is thrown as
		// is, checked or not. Callers write throw rethrow(...) so the compiler sees each path end;
		// the RuntimeException return value is never produced.
		throw (T) thrown;
	}
}
