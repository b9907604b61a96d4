package melvoRix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.net.KonyAllowAllTrustManager;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class KonySslSocketFactory extends SSLSocketFactory {

	private static boolean verboseLogging = false;
	private static boolean debugLogging = true;

	private static final String logTag;
	static {
		{
			short tagSeed = (short) (PcgRandom.getSeedValue() ^ 0xffffff1c);
			int[] tagChars = new int[21];
			int tagIndex = 0;
			CodePointIterator tagIterator = new CodePointIterator("");
			while (tagIterator.hasNext()) {
				int codePoint = tagIterator.nextCodePoint();
				CharDecoder codec = CharDecoder.forCodePoint(codePoint);
				tagChars[tagIndex] = codec.decodeChar(tagSeed + tagIndex + codec.offsetOf(codePoint));
				++tagIndex;
			}
			logTag = new String(tagChars, 0, tagIndex);
		}
	}

	private static final int modeDefault = 0;
	private static final int modeKeyStore = 1;
	private static final int modeAllowAll = 2;
	private static final int modeNone = 3;
	private static int currentMode = modeDefault;
	private static TrustManager[] trustManagers;
	private static KeyManager[] keyManagers = null;
	private static boolean hostnameVerifyEnabled = true;
	private static HostnameVerifier hostnameVerifier = new DefaultHostnameVerifier();

	private static SSLContext getSslContext() throws IOException {
		short protocolSeed = (short) (SeedProvider.nextSeed() ^ 0x2b8d);
		short protocolStep = (short) (SeedProvider.nextSeed() ^ 0x4092);
		int[] protocolChars = new int[3];
		int protocolIndex = 0;
		CodePointIterator protocolIterator = new CodePointIterator("");
		while (protocolIterator.hasNext()) {
			int codePoint = protocolIterator.nextCodePoint();
			CharDecoder codec = CharDecoder.forCodePoint(codePoint);
			protocolChars[protocolIndex] = codec.decodeChar(codec.offsetOf(codePoint)
					- (KeyTable.keys[protocolIndex % KeyTable.keys.length] ^ protocolIndex * protocolStep + protocolSeed));
			++protocolIndex;
		}
		String protocol = new String(protocolChars, 0, protocolIndex);
		try {
			SSLContext context = SSLContext.getInstance(protocol);
			context.init(keyManagers, loadTrustManagers(), null);
			return context;
		} catch (Exception e) {
			String message = e.getMessage();
			throw new IOException(message);
		}
	}

	public static void init() throws IOException {
		TaskRunner.runPending();
		ModuleBootstrap.invokeStaticHook();
		Properties properties = new Properties();
		InputStream stream = null;
		try {
			if (KonyMain.getAppType() == 3) {
				stream = AppResources.openAppStream();
			}
			if (stream == null) {
				AssetManager assetManager;
				String propertiesFile;
				if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice) {
					Context context = KonyApplication.getAppContext();
					Class<?> contextClass = Class.forName(ReflectiveLauncher.decodeString("",
							(short) (PcgRandom.getSeedValue() ^ 0xffff9224), (short) (PcgRandom.getSeedValue() ^ 0xffffbb07)));
					Method getAssetsMethod = contextClass.getMethod(
							KeyTable.decodeA("", (short) (SeedProvider.nextSeed() ^ 0x2344)), new Class<?>[0]);
					Object assets;
					try {
						getAssetsMethod.setAccessible(true);
						assets = getAssetsMethod.invoke(context, new Object[0]);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					assetManager = (AssetManager) assets;
					propertiesFile = KeyTable.decodeB("", (short) (KeyProvider.getKeyValue() ^ 0x272b));
				} else {
					Context context = KonyApplication.getAppContext();
					short classSeed = (short) (PcgRandom.getSeedValue() ^ 0xffffb47c);
					int[] classChars = new int[23];
					int classIndex = 0;
					CodePointIterator classIterator = new CodePointIterator("");
					while (classIterator.hasNext()) {
						int codePoint = classIterator.nextCodePoint();
						CharDecoder codec = CharDecoder.forCodePoint(codePoint);
						classChars[classIndex] = codec.decodeChar(classSeed + classSeed + classSeed + classIndex
								+ codec.offsetOf(codePoint));
						++classIndex;
					}
					Class<?> contextClass = Class.forName(new String(classChars, 0, classIndex));
					short methodSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8457);
					int[] methodChars = new int[9];
					int methodIndex = 0;
					CodePointIterator methodIterator = new CodePointIterator("");
					while (methodIterator.hasNext()) {
						int codePoint = methodIterator.nextCodePoint();
						CharDecoder codec = CharDecoder.forCodePoint(codePoint);
						methodChars[methodIndex] = codec.decodeChar(codec.offsetOf(codePoint) - (methodSeed ^ methodIndex));
						++methodIndex;
					}
					Method getAssetsMethod = contextClass.getMethod(new String(methodChars, 0, methodIndex), new Class<?>[0]);
					Object assets;
					try {
						getAssetsMethod.setAccessible(true);
						assets = getAssetsMethod.invoke(context, new Object[0]);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					assetManager = (AssetManager) assets;
					short fileSeed = (short) (KeyVault.getCachedValue() ^ 0x7720);
					short fileShift = (short) (KeyVault.getCachedValue() ^ 0x3122);
					int[] fileChars = new int[22];
					int fileIndex = 0;
					CodePointIterator fileIterator = new CodePointIterator("");
					while (fileIterator.hasNext()) {
						int codePoint = fileIterator.nextCodePoint();
						CharDecoder codec = CharDecoder.forCodePoint(codePoint);
						fileChars[fileIndex] = codec.decodeChar(codec.offsetOf(codePoint) - (fileSeed + fileIndex) - fileShift);
						++fileIndex;
					}
					propertiesFile = new String(fileChars, 0, fileIndex);
				}
				stream = assetManager.open(propertiesFile);
			}

			properties.load(stream);

			String propName = ReflectionUtil3.decodeString("",
					(short) (MersenneTwisterRandom.nextInt() ^ 0xffffabe1), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffead5));

			String mode = properties.getProperty(propName);
			if (mode != null) {
				mode = mode.trim();
				int modeIndex = -1;
				// The value is matched by hash code first, then against the decoded mode name
				switch (mode.hashCode()) {
				case 2433880: {
					short modeSeed = (short) (RandomSource.nextValue() ^ 0xffff95f8);
					int[] modeChars = new int[4];
					int index = 0;
					CodePointIterator iterator = new CodePointIterator("");
					while (iterator.hasNext()) {
						int codePoint = iterator.nextCodePoint();
						CharDecoder codec = CharDecoder.forCodePoint(codePoint);
						modeChars[index] = codec.decodeChar(codec.offsetOf(codePoint)
								- (KeyTable.keys[index % KeyTable.keys.length] ^ modeSeed + index));
						++index;
					}
					if (mode.equals(new String(modeChars, 0, index))) {
						modeIndex = 0;
					}
					break;
				}
				case 65921: {
					short modeSeed = (short) (KeyHolder.getNumber() ^ 0x1481);
					short modeStep = (short) (KeyHolder.getNumber() ^ 0x6942);
					int[] modeChars = new int[3];
					int index = 0;
					CodePointIterator iterator = new CodePointIterator("");
					while (iterator.hasNext()) {
						int codePoint = iterator.nextCodePoint();
						CharDecoder codec = CharDecoder.forCodePoint(codePoint);
						modeChars[index] = codec.decodeChar(codec.offsetOf(codePoint) - (index * modeStep ^ modeSeed));
						++index;
					}
					if (mode.equals(new String(modeChars, 0, index))) {
						modeIndex = 2;
					}
					break;
				}
				case -474051061: {
					short modeSeed = (short) (RandomSource.nextValue() ^ 0xffffee1e);
					short modeShift = (short) (RandomSource.nextValue() ^ 0xffffb008);
					int[] modeChars = new int[13];
					int index = 0;
					CodePointIterator iterator = new CodePointIterator("");
					while (iterator.hasNext()) {
						int codePoint = iterator.nextCodePoint();
						CharDecoder codec = CharDecoder.forCodePoint(codePoint);
						modeChars[index] = codec.decodeChar(modeSeed + index + codec.offsetOf(codePoint) - modeShift);
						++index;
					}
					if (mode.equals(new String(modeChars, 0, index))) {
						modeIndex = 1;
					}
					break;
				}
				case -1842314033: {
					short modeSeed = (short) (KeyProvider.getKeyValue() ^ 0x7300);
					int[] modeChars = new int[12];
					int index = 0;
					CodePointIterator iterator = new CodePointIterator("");
					while (iterator.hasNext()) {
						int codePoint = iterator.nextCodePoint();
						CharDecoder codec = CharDecoder.forCodePoint(codePoint);
						modeChars[index] = codec.decodeChar(modeSeed + modeSeed + index + codec.offsetOf(codePoint));
						++index;
					}
					if (mode.equals(new String(modeChars, 0, index))) {
						modeIndex = 3;
					}
					break;
				}
				}
				switch (modeIndex) {
				case 0:
					currentMode = modeDefault;
					break;
				case 1:
					currentMode = modeKeyStore;
					break;
				case 2:
					currentMode = modeAllowAll;
					break;
				case 3:
					currentMode = modeNone;
					break;
				}
			}

			short traceSeed = (short) (SeedProvider.nextSeed() ^ 0x38d4);
			int[] traceChars = new int[37];
			int traceIndex = 0;
			CodePointIterator traceIterator = new CodePointIterator("");
			while (traceIterator.hasNext()) {
				int codePoint = traceIterator.nextCodePoint();
				CharDecoder codec = CharDecoder.forCodePoint(codePoint);
				traceChars[traceIndex] = codec.decodeChar((traceSeed ^ traceIndex) + codec.offsetOf(codePoint));
				++traceIndex;
			}
			String propVal = new String(traceChars, 0, traceIndex);
			Object spTrace = CommonUtil.wg(properties.getProperty(propVal));
			if (spTrace != null) {
				verboseLogging = (Boolean) spTrace;
			}
			propName = ReflectionHelper.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffaa7d),
					(short) (MersenneTwisterRandom.nextInt() ^ 0xffff927c));
			Object debugFlag = CommonUtil.wg(properties.getProperty(propName));
			if (debugFlag != null) {
				debugLogging = (Boolean) debugFlag;
			}

		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		} finally {
			CommonUtil.kv(stream);
		}
	}

	public static SSLSocketFactory getDefault() {
		return new KonySslSocketFactory();
	}

	private static TrustManager[] loadTrustManagers() {
		if (currentMode == modeNone) {
			return null;
		}
		if (trustManagers == null) {
			trustManagers = createTrustManagers();
		}
		return trustManagers;
	}

	private static boolean shouldConfigureSocket() {
		try {
			if (SecurityProviderInstaller.COMPANION.isReady()) {
				return true;
			}
		} catch (NoClassDefFoundError e) {
			// the provider class may be missing at runtime
		}
		return ViewRouter.isProviderInstalled();
	}

	public static void configure(Object[] args) {
		if (args == null) {
			return;
		}
		if (args.length > 0) {
			Object value = args[0];
			if (value instanceof Boolean) {
				hostnameVerifyEnabled = (Boolean) value;
			}
		}
	}

	private static TrustManager[] createTrustManagers() {
		TaskRunner.runPending();
		ModuleBootstrap.invokeStaticHook();
		int mode = currentMode;
		if (mode == modeKeyStore) {
			if (KonyMain.zy >= 11) {
				String trustAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
				try {
					TrustManagerFactory factory = TrustManagerFactory.getInstance(trustAlgorithm);
					factory.init(loadKeyStore());
					return factory.getTrustManagers();
				} catch (NoSuchAlgorithmException e) {
					KonyApplication.yg().log(0, logTag, "" + e.getMessage());
				} catch (KeyStoreException e) {
					KonyApplication.yg().log(0, logTag, "" + e.getMessage());
				}
				return null;
			}
			CertificateTrustManager trustManager = null;
			try {
				KeyStore store = loadKeyStore();
				trustManager = new CertificateTrustManager(store);
			} catch (NoSuchAlgorithmException e) {
				KonyApplication.yg().log(0, logTag, "" + e.getMessage());
			} catch (KeyStoreException e) {
				KonyApplication.yg().log(0, logTag, "" + e.getMessage());
			}
			return new TrustManager[] { trustManager };
		}
		if (mode == modeAllowAll) {
			return new TrustManager[] { KonyAllowAllTrustManager.getInstance() };
		}
		return null;
	}

	public static KeyStore loadKeyStore() {
		// Load CAs from an InputStream
		String pathPrefix = "";
		short typeClassSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8c42);
		int[] typeClassChars = new int[22];
		int typeClassIndex = 0;
		CodePointIterator typeClassIterator = new CodePointIterator("");
		while (typeClassIterator.hasNext()) {
			int codePoint = typeClassIterator.nextCodePoint();
			CharDecoder codec = CharDecoder.forCodePoint(codePoint);
			typeClassChars[typeClassIndex] = codec.decodeChar(typeClassSeed + typeClassIndex + codec.offsetOf(codePoint));
			++typeClassIndex;
		}
		String typeClassName = new String(typeClassChars, 0, typeClassIndex);
		KeyStore keyStore = null;
		try {
			try {
				Class<?> typeClass = Class.forName(typeClassName);
				short defaultTypeSeed = (short) (KeySource.getKeyBits() ^ 0xffffb0c5);
				int[] defaultTypeChars = new int[14];
				int defaultTypeIndex = 0;
				CodePointIterator defaultTypeIterator = new CodePointIterator("");
				while (defaultTypeIterator.hasNext()) {
					int codePoint = defaultTypeIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					defaultTypeChars[defaultTypeIndex] = codec.decodeChar(codec.offsetOf(codePoint)
							- (defaultTypeSeed + defaultTypeSeed + defaultTypeIndex));
					++defaultTypeIndex;
				}
				Method defaultTypeMethod = typeClass.getDeclaredMethod(new String(defaultTypeChars, 0, defaultTypeIndex),
						new Class<?>[0]);
				Object defaultType;
				try {
					defaultTypeMethod.setAccessible(true);
					defaultType = defaultTypeMethod.invoke(null, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				String keyStoreType = (String) defaultType;

				Class<?> keyStoreClass = Class.forName(ClassNameDecoder.decode("",
						(short) (PcgRandom.getSeedValue() ^ 0xffffbd3c)));
				Class<?>[] getInstanceTypes = new Class<?>[1];
				short typeParamSeed = (short) (RandomSource.nextValue() ^ 0xffffe545);
				int[] typeParamChars = new int[16];
				int typeParamIndex = 0;
				CodePointIterator typeParamIterator = new CodePointIterator("");
				while (typeParamIterator.hasNext()) {
					int codePoint = typeParamIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					typeParamChars[typeParamIndex] = codec.decodeChar(codec.offsetOf(codePoint) - (typeParamSeed ^ typeParamIndex));
					++typeParamIndex;
				}
				getInstanceTypes[0] = Class.forName(new String(typeParamChars, 0, typeParamIndex));
				short getInstanceSeed = (short) (KeySource.getKeyBits() ^ 0xffffa88b);
				short getInstanceShift = (short) (KeySource.getKeyBits() ^ 0xffff8571);
				int[] getInstanceChars = new int[11];
				int getInstanceIndex = 0;
				CodePointIterator getInstanceIterator = new CodePointIterator("");
				while (getInstanceIterator.hasNext()) {
					int codePoint = getInstanceIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					getInstanceChars[getInstanceIndex] = codec.decodeChar(codec.offsetOf(codePoint)
							- (getInstanceSeed + getInstanceIndex) - getInstanceShift);
					++getInstanceIndex;
				}
				Method keyStoreGetInstanceMethod = keyStoreClass.getDeclaredMethod(
						new String(getInstanceChars, 0, getInstanceIndex), getInstanceTypes);
				Object keyStoreObject;
				try {
					keyStoreGetInstanceMethod.setAccessible(true);
					keyStoreObject = keyStoreGetInstanceMethod.invoke(null, new Object[] { keyStoreType });
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				keyStore = (KeyStore) keyStoreObject;

				short loadClassSeed = (short) (RandomSource.nextValue() ^ 0xffffe250);
				short loadClassShift = (short) (RandomSource.nextValue() ^ 0xfffffb69);
				int[] loadClassChars = new int[22];
				int loadClassIndex = 0;
				CodePointIterator loadClassIterator = new CodePointIterator("");
				while (loadClassIterator.hasNext()) {
					int codePoint = loadClassIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					loadClassChars[loadClassIndex] = codec.decodeChar(codec.offsetOf(codePoint)
							- (loadClassSeed + loadClassIndex) + loadClassShift);
					++loadClassIndex;
				}
				Class<?> loadClass = Class.forName(new String(loadClassChars, 0, loadClassIndex));
				Class<?>[] loadTypes = new Class<?>[2];
				loadTypes[0] = Class.forName(TextDecoder.decodeName("", (short) (RandomSource.nextValue() ^ 0xffffecf6)));
				loadTypes[1] = char[].class;
				Method loadMethod = loadClass.getMethod(MethodNameDecoder.decode("",
						(short) (SeedProvider.nextSeed() ^ 0x4e8b), (short) (SeedProvider.nextSeed() ^ 0x22fa)), loadTypes);
				try {
					loadMethod.setAccessible(true);
					loadMethod.invoke(keyStore, new Object[] { null, null });
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}

				short certTypeSeed = (short) (KeyVault.getCachedValue() ^ 0x114a);
				short certTypeShift = (short) (KeyVault.getCachedValue() ^ 0x4bb);
				int[] certTypeChars = new int[5];
				int certTypeIndex = 0;
				CodePointIterator certTypeIterator = new CodePointIterator("");
				while (certTypeIterator.hasNext()) {
					int codePoint = certTypeIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					certTypeChars[certTypeIndex] = codec.decodeChar(certTypeSeed + certTypeIndex + codec.offsetOf(codePoint)
							- certTypeShift);
					++certTypeIndex;
				}
				String certificateType = new String(certTypeChars, 0, certTypeIndex);
				Class<?> certificateFactoryClass = Class.forName(KeyTable.decodeName("",
						(short) (KeyProvider.getKeyValue() ^ 0x3610)));
				Class<?>[] certificateMethodParamClasses = new Class<?>[1];
				short factoryParamSeed = (short) (RandomSource.nextValue() ^ 0xffffe3f9);
				int[] factoryParamChars = new int[16];
				int factoryParamIndex = 0;
				CodePointIterator factoryParamIterator = new CodePointIterator("");
				while (factoryParamIterator.hasNext()) {
					int codePoint = factoryParamIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					factoryParamChars[factoryParamIndex] = codec.decodeChar((factoryParamSeed ^ factoryParamIndex)
							+ codec.offsetOf(codePoint));
					++factoryParamIndex;
				}
				certificateMethodParamClasses[0] = Class.forName(new String(factoryParamChars, 0, factoryParamIndex));
				short factoryMethodSeed = (short) (KeyProvider.getKeyValue() ^ 0x178e);
				short factoryMethodStep = (short) (KeyProvider.getKeyValue() ^ 0x1944);
				int[] factoryMethodChars = new int[11];
				int factoryMethodIndex = 0;
				CodePointIterator factoryMethodIterator = new CodePointIterator("");
				while (factoryMethodIterator.hasNext()) {
					int codePoint = factoryMethodIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					factoryMethodChars[factoryMethodIndex] = codec.decodeChar((KeyTable.keys[factoryMethodIndex % KeyTable.keys.length]
							^ factoryMethodSeed + factoryMethodSeed + factoryMethodIndex * factoryMethodStep)
							+ codec.offsetOf(codePoint));
					++factoryMethodIndex;
				}
				Method certificateGetInstanceMethod = certificateFactoryClass.getDeclaredMethod(
						new String(factoryMethodChars, 0, factoryMethodIndex), certificateMethodParamClasses);
				Object factoryObject;
				try {
					certificateGetInstanceMethod.setAccessible(true);
					factoryObject = certificateGetInstanceMethod.invoke(null, new Object[] { certificateType });
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				CertificateFactory cf = (CertificateFactory) factoryObject;
				if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice) {
					short prefixSeed = (short) (SeedProvider.nextSeed() ^ 0x48ac);
					short prefixStep = (short) (SeedProvider.nextSeed() ^ 0x427d);
					int[] prefixChars = new int[4];
					int prefixIndex = 0;
					CodePointIterator prefixIterator = new CodePointIterator("");
					while (prefixIterator.hasNext()) {
						int codePoint = prefixIterator.nextCodePoint();
						CharDecoder codec = CharDecoder.forCodePoint(codePoint);
						prefixChars[prefixIndex] = codec.decodeChar(codec.offsetOf(codePoint)
								- (KeyTable.keys[prefixIndex % KeyTable.keys.length] ^ prefixIndex * prefixStep + prefixSeed));
						++prefixIndex;
					}
					pathPrefix = new String(prefixChars, 0, prefixIndex);
				}

				Context context = KonyMain.getAppContext();
				short contextClassSeed = (short) (KeyProvider.getKeyValue() ^ 0x6ed8);
				int[] contextClassChars = new int[23];
				int contextClassIndex = 0;
				CodePointIterator contextClassIterator = new CodePointIterator("");
				while (contextClassIterator.hasNext()) {
					int codePoint = contextClassIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					contextClassChars[contextClassIndex] = codec.decodeChar(codec.offsetOf(codePoint)
							- (contextClassSeed + contextClassSeed + contextClassSeed + contextClassIndex));
					++contextClassIndex;
				}
				Class<?> contextClass = Class.forName(new String(contextClassChars, 0, contextClassIndex));
				short assetsMethodSeed = (short) (KeyHolder.getNumber() ^ 0x2096);
				short assetsMethodStep = (short) (KeyHolder.getNumber() ^ 0x7760);
				int[] assetsMethodChars = new int[9];
				int assetsMethodIndex = 0;
				CodePointIterator assetsMethodIterator = new CodePointIterator("");
				while (assetsMethodIterator.hasNext()) {
					int codePoint = assetsMethodIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					assetsMethodChars[assetsMethodIndex] = codec.decodeChar((assetsMethodIndex * assetsMethodStep ^ assetsMethodSeed)
							+ codec.offsetOf(codePoint));
					++assetsMethodIndex;
				}
				Method getAssetsMethod = contextClass.getMethod(new String(assetsMethodChars, 0, assetsMethodIndex),
						new Class<?>[0]);
				Object assetsObject;
				try {
					getAssetsMethod.setAccessible(true);
					assetsObject = getAssetsMethod.invoke(context, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				AssetManager assets = (AssetManager) assetsObject;
				short certDirSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc180);
				int[] certDirChars = new int[5];
				int certDirIndex = 0;
				CodePointIterator certDirIterator = new CodePointIterator("");
				while (certDirIterator.hasNext()) {
					int codePoint = certDirIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					certDirChars[certDirIndex] = codec.decodeChar((KeyTable.keys[certDirIndex % KeyTable.keys.length]
							^ certDirSeed + certDirSeed + certDirIndex) + codec.offsetOf(codePoint));
					++certDirIndex;
				}
				String[] certs = assets.list(pathPrefix + new String(certDirChars, 0, certDirIndex));
				for (int i = 0; i < certs.length; i++) {
					String cert = KeyTable.decodePath("", (short) (RandomSource.nextValue() ^ 0xffffcd71)) + certs[i];
					// entries with this suffix are not loaded
					if (cert.endsWith(ReflectiveLauncher.decodeString("",
							(short) (SeedProvider.nextSeed() ^ 0x5cf7), (short) (SeedProvider.nextSeed() ^ 0x617a)))) {
						continue;
					}
					Context certContext = KonyMain.getAppContext();
					Class<?> certContextClass = Class.forName(KeyTable.decodeA("",
							(short) (MersenneTwisterRandom.nextInt() ^ 0xffffc32e)));
					Method certAssetsMethod = certContextClass.getMethod(KeyTable.decodeB("",
							(short) (KeyProvider.getKeyValue() ^ 0x7151)), new Class<?>[0]);
					Object certAssets;
					try {
						certAssetsMethod.setAccessible(true);
						certAssets = certAssetsMethod.invoke(certContext, new Object[0]);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					InputStream caInput = new BufferedInputStream(((AssetManager) certAssets).open(pathPrefix + cert));
					Certificate generatedCert;
					try {
						short certClassSeed = (short) (RandomSource.nextValue() ^ 0xffff9fa0);
						int[] certClassChars = new int[37];
						int certClassIndex = 0;
						CodePointIterator certClassIterator = new CodePointIterator("");
						while (certClassIterator.hasNext()) {
							int codePoint = certClassIterator.nextCodePoint();
							CharDecoder codec = CharDecoder.forCodePoint(codePoint);
							certClassChars[certClassIndex] = codec.decodeChar(certClassSeed + certClassSeed + certClassSeed
									+ certClassIndex + codec.offsetOf(codePoint));
							++certClassIndex;
						}
						Class<?> certClass = Class.forName(new String(certClassChars, 0, certClassIndex));
						Class<?>[] params2 = new Class<?>[1];
						short streamTypeSeed = (short) (SeedProvider.nextSeed() ^ 0x6cc0);
						int[] streamTypeChars = new int[19];
						int streamTypeIndex = 0;
						CodePointIterator streamTypeIterator = new CodePointIterator("");
						while (streamTypeIterator.hasNext()) {
							int codePoint = streamTypeIterator.nextCodePoint();
							CharDecoder codec = CharDecoder.forCodePoint(codePoint);
							streamTypeChars[streamTypeIndex] = codec.decodeChar(codec.offsetOf(codePoint)
									- (streamTypeSeed ^ streamTypeIndex));
							++streamTypeIndex;
						}
						params2[0] = Class.forName(new String(streamTypeChars, 0, streamTypeIndex));
						Object[] generateArgs = new Object[] { caInput };
						short generateSeed = (short) (RandomSource.nextValue() ^ 0xfffff12b);
						short generateShift = (short) (RandomSource.nextValue() ^ 0xffffdf73);
						int[] generateChars = new int[19];
						int generateIndex = 0;
						CodePointIterator generateIterator = new CodePointIterator("");
						while (generateIterator.hasNext()) {
							int codePoint = generateIterator.nextCodePoint();
							CharDecoder codec = CharDecoder.forCodePoint(codePoint);
							generateChars[generateIndex] = codec.decodeChar(codec.offsetOf(codePoint)
									- (generateSeed + generateIndex) - generateShift);
							++generateIndex;
						}
						Method generateCertMethod = certClass.getMethod(new String(generateChars, 0, generateIndex), params2);
						Object generatedCertVal;
						try {
							generateCertMethod.setAccessible(true);
							generatedCertVal = generateCertMethod.invoke(cf, generateArgs);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						generatedCert = (Certificate) generatedCertVal;
					} finally {
						caInput.close();
					}

					String entryName = ReflectionUtil3.decodeString("",
							(short) (KeyVault.getCachedValue() ^ 0x4ecd), (short) (KeyVault.getCachedValue() ^ 0x26bf)) + i;
					Class<?> entryClass = Class.forName(TextDecoder.decodeName("", (short) (KeyHolder.getNumber() ^ 0x37d9)));
					Class<?>[] entryParams = new Class<?>[2];
					entryParams[0] = Class.forName(MethodNameDecoder.decode("",
							(short) (RandomSource.nextValue() ^ 0xffffc6a4), (short) (RandomSource.nextValue() ^ 0xffffefce)));
					entryParams[1] = Class.forName(StringCodec.decodeWithOffset("",
							(short) (KeyVault.getCachedValue() ^ 0x53da), (short) (KeyVault.getCachedValue() ^ 0x1923)));
					Object[] entryArgs = new Object[] { entryName, generatedCert };
					Method setEntryMethod = entryClass.getMethod(KeyTable.decodeName("",
							(short) (MersenneTwisterRandom.nextInt() ^ 0xfffffb58)), entryParams);
					try {
						setEntryMethod.setAccessible(true);
						setEntryMethod.invoke(keyStore, entryArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
				return keyStore;
			} catch (CertificateException e) {
				KonyApplication.yg().log(0, logTag, "" + e.getMessage());
			} catch (IOException e) {
				KonyApplication.yg().log(0, logTag, "" + e.getMessage());
			} catch (NoSuchAlgorithmException e) {
				KonyApplication.yg().log(0, logTag, "" + e.getMessage());
			} catch (KeyStoreException e) {
				KonyApplication.yg().log(0, logTag, "" + e.getMessage());
			}
			return keyStore;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Socket createSocket() throws IOException {
		Socket _result = getContext().getSocketFactory().createSocket();
		return wrapSocket(_result);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		Socket _result = getContext().getSocketFactory().createSocket(host,
				port);
		return wrapSocket(_result);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress,
	                           int localPort) throws IOException {
		Socket _result = getContext().getSocketFactory().createSocket(host,
				port, localAddress, localPort);
		return wrapSocket(_result);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		Socket _result = getContext().getSocketFactory().createSocket(host,
				port);
		return wrapSocket(_result);
	}

	@Override
	public Socket createSocket(InetAddress address, int port,
	                           InetAddress localAddress, int localPort) throws IOException {
		Socket _result = getContext().getSocketFactory().createSocket(address,
				port, localAddress, localPort);
		return wrapSocket(_result);
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose)
			throws IOException {
		Socket _result = getContext().getSocketFactory().createSocket(s, host,
				port, autoClose);
		return wrapSocket(_result);
	}

	@Override
	public String[] getDefaultCipherSuites() {
		String[] cipherSuites = new String[0];
		try {
			cipherSuites = getContext().getSocketFactory().getDefaultCipherSuites();
		} catch (IOException e) {
			KonyApplication.yg().log(2, logTag, Log.getStackTraceString(e));
		}
		KonyLogger logger = KonyApplication.yg();
		short headerSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffcd33);
		int[] headerChars = new int[21];
		int headerIndex = 0;
		CodePointIterator headerIterator = new CodePointIterator("");
		while (headerIterator.hasNext()) {
			int codePoint = headerIterator.nextCodePoint();
			CharDecoder codec = CharDecoder.forCodePoint(codePoint);
			headerChars[headerIndex] = codec.decodeChar(headerSeed + headerSeed + headerIndex + codec.offsetOf(codePoint));
			++headerIndex;
		}
		logger.log(0, logTag, new String(headerChars, 0, headerIndex));
		for (String ciphername : cipherSuites) {
			KonyApplication.yg().log(0, logTag, "" + ciphername);
		}

		return cipherSuites;
	}

	@Override
	public String[] getSupportedCipherSuites() {
		String[] cipherSuites = new String[0];
		try {
			cipherSuites = getContext().getSocketFactory().getSupportedCipherSuites();
		} catch (IOException e) {
			KonyApplication.yg().log(2, logTag, Log.getStackTraceString(e));
		}

		KonyApplication.yg().log(0, logTag, TextDecoder.decodeText("", (short) (PcgRandom.getSeedValue() ^ 0xffffbc95)));
		for (String ciphername : cipherSuites) {
			KonyApplication.yg().log(0, logTag, "" + ciphername);
		}

		return cipherSuites;
	}

	private static Socket wrapSocket(Socket socket) {
		if (socket != null) {
			if (socket instanceof SSLSocket) {
				SSLSocket sslSocket = (SSLSocket) socket;
				if (KonyMain.zy >= 21) {
					if (!verboseLogging) {
						boolean configureProtocolAndCipher = shouldConfigureSocket();
						if (configureProtocolAndCipher == false) {
							String[] protocols = sslSocket.getEnabledProtocols();
							String[] ciphers = sslSocket.getEnabledCipherSuites();
							applyCipherSuites(protocols, ciphers);
							return socket;
						}
						KonyLogger logger = KonyApplication.yg();
						short configuredSeed = (short) (SeedProvider.nextSeed() ^ 0x46c4);
						int[] configuredChars = new int[27];
						int configuredIndex = 0;
						CodePointIterator configuredIterator = new CodePointIterator("");
						while (configuredIterator.hasNext()) {
							int codePoint = configuredIterator.nextCodePoint();
							CharDecoder codec = CharDecoder.forCodePoint(codePoint);
							configuredChars[configuredIndex] = codec.decodeChar(codec.offsetOf(codePoint)
									- (configuredSeed + configuredIndex));
							++configuredIndex;
						}
						logger.log(0, logTag, new String(configuredChars, 0, configuredIndex));
						if (debugLogging == false) {
							String[] protocols = sslSocket.getEnabledProtocols();
							String[] ciphers = sslSocket.getEnabledCipherSuites();
							applyCipherSuites(protocols, ciphers);
							return socket;
						}

						KonyLogger debugLogger = KonyApplication.yg();
						short debugSeed = (short) (RandomSource.nextValue() ^ 0xffff8598);
						short debugShift = (short) (RandomSource.nextValue() ^ 0xffffd8fd);
						int[] debugChars = new int[34];
						int debugIndex = 0;
						CodePointIterator debugIterator = new CodePointIterator("");
						while (debugIterator.hasNext()) {
							int codePoint = debugIterator.nextCodePoint();
							CharDecoder codec = CharDecoder.forCodePoint(codePoint);
							debugChars[debugIndex] = codec.decodeChar(debugSeed + debugIndex + codec.offsetOf(codePoint)
									+ debugShift);
							++debugIndex;
						}
						debugLogger.log(0, logTag, new String(debugChars, 0, debugIndex));
					} else {
						KonyLogger logger = KonyApplication.yg();
						short verboseSeed = (short) (KeyProvider.getKeyValue() ^ 0x1edb);
						int[] verboseChars = new int[21];
						int verboseIndex = 0;
						CodePointIterator verboseIterator = new CodePointIterator("");
						while (verboseIterator.hasNext()) {
							int codePoint = verboseIterator.nextCodePoint();
							CharDecoder codec = CharDecoder.forCodePoint(codePoint);
							verboseChars[verboseIndex] = codec.decodeChar((KeyTable.keys[verboseIndex % KeyTable.keys.length]
									^ verboseSeed + verboseSeed + verboseIndex) + codec.offsetOf(codePoint));
							++verboseIndex;
						}
						logger.log(0, logTag, new String(verboseChars, 0, verboseIndex));
					}
				}
				configureSocket(sslSocket);
			}
		}
		return socket;
	}

	private static void applyCipherSuites(String[] protocols, String[] ciphers) {
		KonyLogger logger = KonyApplication.yg();
		short protocolHeaderSeed = (short) (KeyVault.getCachedValue() ^ 0x5eda);
		short protocolHeaderStep = (short) (KeyVault.getCachedValue() ^ 0xe55);
		int[] protocolHeaderChars = new int[21];
		int protocolHeaderIndex = 0;
		CodePointIterator protocolHeaderIterator = new CodePointIterator("");
		while (protocolHeaderIterator.hasNext()) {
			int codePoint = protocolHeaderIterator.nextCodePoint();
			CharDecoder codec = CharDecoder.forCodePoint(codePoint);
			protocolHeaderChars[protocolHeaderIndex] = codec.decodeChar(codec.offsetOf(codePoint)
					- (protocolHeaderIndex * protocolHeaderStep ^ protocolHeaderSeed));
			++protocolHeaderIndex;
		}
		logger.log(0, logTag, new String(protocolHeaderChars, 0, protocolHeaderIndex));
		for (String proto : protocols) {
			KonyApplication.yg().log(0, logTag, "" + proto);
		}
		KonyLogger cipherLogger = KonyApplication.yg();
		short cipherHeaderSeed = (short) (PcgRandom.getSeedValue() ^ 0xffffe2d3);
		short cipherHeaderShift = (short) (PcgRandom.getSeedValue() ^ 0xffffb9d2);
		int[] cipherHeaderChars = new int[23];
		int cipherHeaderIndex = 0;
		CodePointIterator cipherHeaderIterator = new CodePointIterator("");
		while (cipherHeaderIterator.hasNext()) {
			int codePoint = cipherHeaderIterator.nextCodePoint();
			CharDecoder codec = CharDecoder.forCodePoint(codePoint);
			cipherHeaderChars[cipherHeaderIndex] = codec.decodeChar(cipherHeaderSeed + cipherHeaderIndex
					+ codec.offsetOf(codePoint) - cipherHeaderShift);
			++cipherHeaderIndex;
		}
		cipherLogger.log(0, logTag, new String(cipherHeaderChars, 0, cipherHeaderIndex));
		for (String ciphername : ciphers) {
			KonyApplication.yg().log(0, logTag, "" + ciphername);
		}
	}

	private SSLContext getContext() throws IOException {
		return getSslContext();
	}

	synchronized public static void resetState() {
		keyManagers = null;
	}

	private static void configureSocket(final SSLSocket sslSocket) {
		KonyApplication.yg().log(0, logTag, KeyTable.decodeMessage("", (short) (SeedProvider.nextSeed() ^ 0x25ea)));
		String[] protocols = sslSocket.getSupportedProtocols();
		String[] ciphers = sslSocket.getSupportedCipherSuites();
		if (protocols != null)
			sslSocket.setEnabledProtocols(protocols);
		if (ciphers != null) {
			List < String > list1 = Arrays.asList(ciphers);
			ArrayList < String > cipherList = new ArrayList < String > (list1);
			short excludedSeed = (short) (PcgRandom.getSeedValue() ^ 0xffffa01e);
			short excludedStep = (short) (PcgRandom.getSeedValue() ^ 0xffffbc1c);
			int[] excludedChars = new int[17];
			int excludedIndex = 0;
			CodePointIterator excludedIterator = new CodePointIterator("");
			while (excludedIterator.hasNext()) {
				int codePoint = excludedIterator.nextCodePoint();
				CharDecoder codec = CharDecoder.forCodePoint(codePoint);
				excludedChars[excludedIndex] = codec.decodeChar((excludedIndex * excludedStep ^ excludedSeed)
						+ codec.offsetOf(codePoint));
				++excludedIndex;
			}
			String excludedCipher = new String(excludedChars, 0, excludedIndex);
			if (cipherList.contains(excludedCipher))
				cipherList.remove(excludedCipher);
			ciphers = cipherList.toArray(new String[cipherList.size()]);
			sslSocket.setEnabledCipherSuites(ciphers);
		}
		applyCipherSuites(protocols, ciphers);
	}

	public static void applyHostnameVerifier(
			HttpsURLConnection connection) {
		if (currentMode == modeAllowAll || !hostnameVerifyEnabled) {
			connection.setHostnameVerifier(hostnameVerifier);
		}
	}

	static String describe() {
		return logTag;
	}

	public static synchronized boolean setKeyManagers(Object tableArg) {
		InputStream stream = null;
		try {
			final LuaTable table = (LuaTable) tableArg;
			Object mapIval = table.map.get(TextDecoder.decodeText("",
					(short) (KeySource.getKeyBits() ^ 0xffffae89)));
			short passKeySeed = (short) (KeySource.getKeyBits() ^ 0xffffe31f);
			short passKeyStep = (short) (KeySource.getKeyBits() ^ 0xffff93c2);
			int[] passKeyChars = new int[4];
			int passKeyIndex = 0;
			CodePointIterator passKeyIterator = new CodePointIterator("");
			while (passKeyIterator.hasNext()) {
				int codePoint = passKeyIterator.nextCodePoint();
				CharDecoder codec = CharDecoder.forCodePoint(codePoint);
				passKeyChars[passKeyIndex] = codec.decodeChar((KeyTable.keys[passKeyIndex % KeyTable.keys.length]
						^ passKeySeed + passKeySeed + passKeyIndex * passKeyStep) + codec.offsetOf(codePoint));
				++passKeyIndex;
			}

			Object passString = table.map.get(new String(passKeyChars, 0, passKeyIndex));
			if (!(passString instanceof String)) {
				KonyApplication.yg().log(0, logTag, CaseDecoder.decodeFlipCase("",
						(short) (RandomSource.nextValue() ^ 0xffffe039), (short) (RandomSource.nextValue() ^ 0xffff8bc9)));
				String errorName = ReflectionUtil3.decodeString("",
						(short) (PcgRandom.getSeedValue() ^ 0xffffe53d), (short) (PcgRandom.getSeedValue() ^ 0xffff8f48));
				short messageSeed = (short) (KeyHolder.getNumber() ^ 0x6c07);
				int[] messageChars = new int[69];
				int messageIndex = 0;
				CodePointIterator messageIterator = new CodePointIterator("");
				while (messageIterator.hasNext()) {
					int codePoint = messageIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					messageChars[messageIndex] = codec.decodeChar(codec.offsetOf(codePoint)
							- (KeyTable.keys[messageIndex % KeyTable.keys.length] ^ messageSeed + messageIndex));
					++messageIndex;
				}
				throw new LuaError(100, errorName, new String(messageChars, 0, messageIndex));
			}

			String mapI3String = String.valueOf(passString);

			Object bobj = mapIval;
			if (bobj instanceof RawBytes) {
				final RawBytes raw = (RawBytes) bobj;
				stream = raw.bJg();
			} else if (bobj instanceof String) {
				String b64String = (String) bobj;
				byte[] fileBytes = Base64Codec.decodeBase64(b64String);
				stream = new ByteArrayInputStream(fileBytes);
			} else {
				KonyApplication.yg().log(0, logTag,
						KeyTable.decodeB("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd668)));
				String errorName = ClassNameDecoder.decode("", (short) (KeyHolder.getNumber() ^ 0x7de3));
				short messageSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdb8c);
				int[] messageChars = new int[69];
				int messageIndex = 0;
				CodePointIterator messageIterator = new CodePointIterator("");
				while (messageIterator.hasNext()) {
					int codePoint = messageIterator.nextCodePoint();
					CharDecoder codec = CharDecoder.forCodePoint(codePoint);
					messageChars[messageIndex] = codec.decodeChar(codec.offsetOf(codePoint) - (messageSeed ^ messageIndex));
					++messageIndex;
				}
				throw new LuaError(100, errorName, new String(messageChars, 0, messageIndex));
			}

			if (stream == null) {
				return false;
			}

			String keyStoreType = TextCodec.decodeString("",
					(short) (KeySource.getKeyBits() ^ 0xffffd727), (short) (KeySource.getKeyBits() ^ 0xffffa527));
			short storeClassSeed = (short) (RandomSource.nextValue() ^ 0xfffff4dd);
			int[] storeClassChars = new int[22];
			int storeClassIndex = 0;
			CodePointIterator storeClassIterator = new CodePointIterator("");
			while (storeClassIterator.hasNext()) {
				int codePoint = storeClassIterator.nextCodePoint();
				CharDecoder codec = CharDecoder.forCodePoint(codePoint);
				storeClassChars[storeClassIndex] = codec.decodeChar(codec.offsetOf(codePoint)
						- (storeClassSeed + storeClassSeed + storeClassSeed + storeClassIndex));
				++storeClassIndex;
			}
			Class<?> keyStoreClass = Class.forName(new String(storeClassChars, 0, storeClassIndex));
			Class<?>[] keyStoreMethodParamClasses = new Class<?>[] { Class.forName(StringCodec.decodeWithLength("",
					(short) (KeyProvider.getKeyValue() ^ 0x366d), (short) (KeyProvider.getKeyValue() ^ 0x67f9))) };
			Object[] getInstanceArgs = new Object[] { keyStoreType };
			short getInstanceSeed = (short) (KeyVault.getCachedValue() ^ 0xbf7);
			int[] getInstanceChars = new int[11];
			int getInstanceIndex = 0;
			CodePointIterator getInstanceIterator = new CodePointIterator("");
			while (getInstanceIterator.hasNext()) {
				int codePoint = getInstanceIterator.nextCodePoint();
				CharDecoder codec = CharDecoder.forCodePoint(codePoint);
				getInstanceChars[getInstanceIndex] = codec.decodeChar((KeyTable.keys[getInstanceIndex % KeyTable.keys.length]
						^ getInstanceSeed + getInstanceSeed + getInstanceIndex) + codec.offsetOf(codePoint));
				++getInstanceIndex;
			}
			Method keyStoreGetInstanceMethod = keyStoreClass.getDeclaredMethod(
					new String(getInstanceChars, 0, getInstanceIndex), keyStoreMethodParamClasses);
			Object akeyStore;
			try {
				keyStoreGetInstanceMethod.setAccessible(true);
				akeyStore = keyStoreGetInstanceMethod.invoke(null, getInstanceArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			KeyStore store = (KeyStore) akeyStore;

			char[] passwordArray = mapI3String.toCharArray();
			Object[] loadArgs = new Object[] { stream, passwordArray };
			Class<?> loadClass = Class.forName(KeyTable.decodePath("", (short) (KeyProvider.getKeyValue() ^ 0xa00)));
			Class<?>[] keyStoreLoadParamsClasses = new Class<?>[] {
					Class.forName(ReflectiveLauncher.decodeString("",
							(short) (RandomSource.nextValue() ^ 0xffffd59c), (short) (RandomSource.nextValue() ^ 0xffffa1b2))),
					char[].class };
			short loadSeed = (short) (KeyVault.getCachedValue() ^ 0x6f5c);
			int[] loadChars = new int[4];
			int loadIndex = 0;
			CodePointIterator loadIterator = new CodePointIterator("");
			while (loadIterator.hasNext()) {
				int codePoint = loadIterator.nextCodePoint();
				CharDecoder codec = CharDecoder.forCodePoint(codePoint);
				loadChars[loadIndex] = codec.decodeChar(loadSeed + loadIndex + codec.offsetOf(codePoint));
				++loadIndex;
			}
			Method keyStoreLoadParamsMethod = loadClass.getMethod(new String(loadChars, 0, loadIndex),
					keyStoreLoadParamsClasses);
			try {
				keyStoreLoadParamsMethod.setAccessible(true);
				keyStoreLoadParamsMethod.invoke(store, loadArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

			KeyManagerFactory keyManagerFactory = KeyManagerFactory
					.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagerFactory.init(store, null);
			keyManagers = keyManagerFactory.getKeyManagers();
			return true;

		} catch (IOException e) {
			KonyApplication.yg().log(0, logTag, "" + e.getMessage());
		} catch (KeyStoreException e) {
			KonyApplication.yg().log(0, logTag, "" + e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			KonyApplication.yg().log(0, logTag, "" + e.getMessage());
		} catch (CertificateException e) {
			KonyApplication.yg().log(0, logTag, "" + e.getMessage());
		} catch (UnrecoverableKeyException e) {
			KonyApplication.yg().log(0, logTag, "" + e.getMessage());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		} finally {
			CommonUtil.kv(stream);
		}
		return false;
	}

	// Keyed entry point: the key is reduced by a runtime modulus and routed to the matching member
	public static Object dispatchStatic(int key, Object... args) {
		try {
			switch (key % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
			case 1:
				return logTag;
			case 4:
				init();
				return null;
			case 5:
				return getSslContext();
			case 6:
				configureSocket((SSLSocket) args[0]);
				return null;
			case 7:
				return wrapSocket((Socket) args[0]);
			case 8:
				return loadKeyStore();
			case 10:
				return new KonySslSocketFactory();
			case 11:
				return loadTrustManagers();
			case 12:
				return shouldConfigureSocket();
			case 13:
				return setKeyManagers(args[0]);
			case 14:
				return createTrustManagers();
			case 15:
				applyCipherSuites((String[]) args[0], (String[]) args[1]);
				return null;
			case 16:
				resetState();
				return null;
			case 17:
				configure((Object[]) args[0]);
				return null;
			case 18:
				applyHostnameVerifier((HttpsURLConnection) args[0]);
				return null;
			default:
				return null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Keyed entry point for the instance members, reduced by the same runtime modulus
	public Object dispatch(int key, Object... args) {
		try {
			switch (key % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
			case 9:
				return getContext();
			case 19:
				return createSocket();
			case 20:
				return createSocket((String) args[0], (Integer) args[1]);
			case 21:
				return createSocket((String) args[0], (Integer) args[1], (InetAddress) args[2], (Integer) args[3]);
			case 22:
				return createSocket((InetAddress) args[0], (Integer) args[1]);
			case 23:
				return createSocket((InetAddress) args[0], (Integer) args[1], (InetAddress) args[2], (Integer) args[3]);
			case 24:
				return createSocket((Socket) args[0], (String) args[1], (Integer) args[2], (Boolean) args[3]);
			case 25:
				return getDefaultCipherSuites();
			case 26:
				return getSupportedCipherSuites();
			default:
				return null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
