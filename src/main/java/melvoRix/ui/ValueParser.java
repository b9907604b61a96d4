/*
 * Keeps string values in SharedPreferences, encrypted with RSA key pairs held in an Android
 * KeyStore; most class and method lookups go through reflection on names built at runtime by the
 * decoder helpers. storeValue encrypts with the public key from getPublicKey and writes the
 * encoded ciphertext. getValueTable reads it back through decrypt, which falls back to
 * decryptWithLegacy and its second key pair when the first cipher setup or read throws one of its
 * caught exceptions. Each pair's alias is a random UUID that getOrCreateValue creates once and
 * keeps in the same preferences, and the pair is generated on first use by getPrivateKeyEntry or
 * getPrivateKeyEntryForPKCS1. The key store, the preferences and pendingKey are static state
 * shared by every call: the first two are created lazily and cached, and pendingKey passes the
 * current key from getValueTable to decryptWithLegacy.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.MGF1ParameterSpec;
import java.util.Calendar;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * All members are static, so one cached key store, one preferences object and one pending key
 * serve the whole process. The int-returning methods report their outcome through the codes below
 * instead of exceptions.
 */
public class ValueParser {
   static final String EMPTY_1 = "";
   static final String EMPTY_2 = "";
   private static final String EMPTY_3 = "";
   private static final String EMPTY_4 = "";
   private static final String EMPTY_5 = "";
   private static final String EMPTY_6 = "";
   private static final String EMPTY_7 = "";
   private static final String EMPTY_8 = "";
   static final int ERROR_CODE_1 = -4;
   static final int ERROR_CODE_2 = -50;
   /**
    * Returned by removeValue when the preferences hold no value under the given key.
    */
   private static final int ERROR_NOT_FOUND = -25300;
   /**
    * Returned by storeValue when the plaintext is longer than 245 chars; nothing is encrypted or
    * written in that case.
    */
   private static final int ERROR_TOO_LONG = -25311;
   /**
    * Returned by removeValue and storeValue when the commit went through.
    */
   private static final int SUCCESS_CODE = 0;
   /**
    * Returned when the preferences commit reports false, and by storeValue also when encrypt
    * returned null.
    */
   private static final int ERROR_WRITE = -36;

   /**
    * Set by each getValueTable call and never cleared; decryptWithLegacy stores a recovered value
    * again under whatever key the most recent getValueTable call left here.
    */
   private static String pendingKey;

   /**
    * Lazily created and loaded by loadKeyStore, then reused by every later call; the locals named
    * keyStore in the entry methods shadow this field.
    */
   private static KeyStore keyStore;
   /**
    * Lazily opened by getPrefs and cached for every later read and write.
    */
   private static SharedPreferences prefs;

   // Invokes reflectively and rethrows the exception thrown by the target itself.
   private static Object invokeMethod(Method method, Object obj, Object[] e) throws Throwable
   {
      // Every reflective call in this class goes through here. Because this method declares
      // Throwable, callers may catch checked exceptions such as KeyStoreException that the
      // reflected target throws.
      try
      {
         // Lets the lookup also reach members that are not public, such as those found with
         // getDeclaredMethod.
         method.setAccessible(true);
         return method.invoke(obj, e);
      }
      catch (InvocationTargetException e1)
      {
         // Unwrapping means a caller's catch clause sees the target's own exception, for example
         // an InvalidKeyException, not the reflective wrapper.
         throw e1.getCause();
      }
   }

   /**
    * Gets the legacy entry from getPrivateKeyEntryForPKCS1 and calls a no-argument getter, found
    * by a decoded name on a decoded class, to pull the PrivateKey out of it.
    */
   static PrivateKey getPrivateKeyPkcs1() throws Throwable
   {
      KeyStore.PrivateKeyEntry entry = getPrivateKeyEntryForPKCS1();
      // The decoder helpers take a source string and a 16-bit key; each key here is a seed XORed
      // with a constant and cast to short.
      Class<?> keyEntryClass = Class.forName(KeyTable.lookupType("", (short)(BaseSeed.value() ^ 0xffffce1b)));
      Class<?>[] parameterTypes = {};
      Object[] args = {};
      // The short cast keeps only the low 16 bits: with a seed of 0x1234, 0x1234 ^ 0x2170 is
      // 0x3344, and with 0xffffce1b the upper bits drop away, leaving 0xdc2f, which as a short is
      // -9169.
      short key = (short)(AltSeed.value() ^ 0x2170);
      short key2 = (short)(AltSeed.value() ^ 0x5d62);
      int[] cs1 = new int[13];
      int n = 0;
      CodePointIterator iter = new CodePointIterator("");
      while (iter.hasNext())
      {
         int codePoint = iter.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // Each loop of this shape walks the code points of a source string and picks a
         // CharDecoder per code point. It combines offset(codePoint) with the keys and the index n
         // into one output code point, and new String(cs1, 0, n) builds the name from the first n
         // entries. The array size caps the length: a source with more code points than cs1 holds
         // throws ArrayIndexOutOfBoundsException.
         cs1[n] = decoder.decode(key + n + decoder.offset(codePoint) + key2);
         n += 1;
      }
      // getMethod only finds public methods, including inherited ones, so the decoded name must
      // match a public no-argument method of that class.
      Method keyGetter = keyEntryClass.getMethod(new String(cs1, 0, n), parameterTypes);
      // The getter is invoked on the entry itself, so the cast fails with ClassCastException if
      // the decoded getter returns something other than a PrivateKey.
      return (PrivateKey)invokeMethod(keyGetter, entry, args);
   }

   /**
    * The legacy key pair lives under this alias; the first call creates and stores it through
    * getOrCreateValue.
    */
   static String getPkcs1Alias() throws Throwable
   {
      // The literal here is the preferences key under which the alias is kept, so it must stay
      // distinct from the one in getAlias or both pairs would share one alias.
      return getOrCreateValue("");
   }

   /**
    * Encrypts src with the current public key under OAEP and returns the ciphertext as a String
    * produced by a static encoder. It returns null after logging when one of the caught crypto or
    * IO exceptions occurs, and storeValue treats that null as ERROR_WRITE.
    */
   static String encrypt(String src) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
   {
      try
      {
         // The log tag is decoded before the try block so the catch clause below can use it.
         String TAG = KeyTable.lookupKey("", (short)(OuterSeed.value() ^ 0xffffdba0));
         String transformationName = StringDecoder.decodeWithShift("", (short)(InnerSeed.value() ^ 0x7572));
         try
         {
            // The transformation name is decoded at runtime, so its mode and padding must agree
            // with the OAEP spec built below or init throws an exception that is caught and
            // logged.
            Cipher cipher = Cipher.getInstance(transformationName);

            String digestName = StringDecoder.decodeWithOffset("", (short)(BaseSeed.value() ^ 0xffffdd25));
            short key = (short)(LowSeed.value() ^ 0x3b3);
            short key2 = (short)(LowSeed.value() ^ 0x44ce);
            int[] cs1 = new int[4];
            int n = 0;
            CodePointIterator iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + n) - key2);
               n += 1;
            }
            String mgfName = new String(cs1, 0, n);

            // The OAEP spec pairs the decoded digest and mask-function names with SHA-1 for MGF1
            // and the default label. decrypt builds its own spec, and both must use the same
            // parameters for stored values to decrypt.
            OAEPParameterSpec spec = new OAEPParameterSpec(digestName, mgfName, MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
            // getPublicKey creates the current key pair on first use, so the first encrypt on a
            // fresh install also generates the key.
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(), spec);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The cipher stream encrypts everything written to it into outputStream.
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);

            key = (short)(AltSeed.value() ^ 0x524e);
            key2 = (short)(AltSeed.value() ^ 0x4997);
            cs1 = new int[5];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + n) + key2);
               n += 1;
            }
            String charsetName = new String(cs1, 0, n);
            // The plaintext is turned into bytes with a decoded charset name; decrypt uses its own
            // decoded charset when it turns the bytes back into text.
            cipherOutputStream.write(src.getBytes(charsetName));
            // Closing is what finishes the cipher operation; without it outputStream would hold no
            // complete ciphertext.
            cipherOutputStream.close();
            byte[] encryptedBytes = outputStream.toByteArray();

            // The encoder is a static method with parameters (byte[], int), looked up on a class
            // loaded by decoded name and called with 0 as the int.
            Class<?> encoderClz = Class.forName(ReflectUtil.decodeChecked("", (short)(BaseSeed.value() ^ 0xffffbe96)));
            Class<?>[] paramTypes = { byte[].class, int.class };
            Object[] args1 = { encryptedBytes, 0 };

            String methodName = PairDecoder.decode("", (short)(OuterSeed.value() ^ 0xffff9f98), (short)(OuterSeed.value() ^ 0xffff833e));
            Method method = encoderClz.getDeclaredMethod(methodName, paramTypes);
            // invokeMethod passes null as the target because the method is static.
            return (String)invokeMethod(method, null, args1);
         }
         catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IOException e)
         {
            // Crypto and IO failures are logged at level 2 and swallowed so the method can return
            // null below.
            KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));
         }
         // Reached only after one of the caught exceptions; success returns from inside the try.
         return null;
      }
      catch (Throwable t)
      {
         // Any other throwable, such as a failed reflective lookup, leaves through rethrow
         // unchanged and undeclared.
         throw rethrow(t);
      }
   }

   /**
    * The current key pair lives under this alias, created on first use by getOrCreateValue.
    */
   static String getAlias() throws Throwable
   {
      return getOrCreateValue("");
   }

   /**
    * Decrypts a stored value with the current private key and falls back to the legacy key when
    * that fails. It returns null for a null input, and also when both attempts fail with the
    * exceptions they catch.
    */
   private static String decrypt(String encrypted) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
   {
      try
      {
         String TAG = MaskedDecoder.decode("", (short)(OuterSeed.value() ^ 0xffffee07), (short)(OuterSeed.value() ^ 0xffffb3fd));
         // Stays null when encrypted is null, so getValueTable then returns an empty table.
         String result = null;
         if(encrypted != null)
         {
            String transformationName = ReflectUtil.decodeChecked("", (short)(HighSeed.value() ^ 0x1917));
            try
            {
               // The cipher is set up from decoded transformation, digest and mask-function names;
               // any mismatch with what encrypt used surfaces as an exception that sends control
               // to the legacy path.
               Cipher cipher1 = Cipher.getInstance(transformationName);

               short key = (short)(HighSeed.value() ^ 0x3ad0);
               short key2 = (short)(HighSeed.value() ^ 0x6425);
               int[] cs1 = new int[7];
               int n = 0;
               CodePointIterator iter = new CodePointIterator("");
               while (iter.hasNext())
               {
                  int codePoint = iter.nextCodePoint();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  // Java binds * before ^, so the subtrahend is (n * key2) ^ key. With n = 2, key2
                  // = 3 and key = 5 it is 6 ^ 5 = 3; at n = 0 it reduces to key alone.
                  cs1[n] = decoder.decode(decoder.offset(codePoint) - (n * key2 ^ key));
                  n += 1;
               }
               String digestName = new String(cs1, 0, n);

               key = (short)(EdgeSeed.value() ^ 0xffffa913);
               key2 = (short)(EdgeSeed.value() ^ 0xffffecda);
               cs1 = new int[4];
               n = 0;
               iter = new CodePointIterator("");
               while (iter.hasNext())
               {
                  int codePoint = iter.nextCodePoint();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  cs1[n] = decoder.decode(key + n + decoder.offset(codePoint) - key2);
                  n += 1;
               }
               String mgfName = new String(cs1, 0, n);

               OAEPParameterSpec spec = new OAEPParameterSpec(digestName, mgfName, MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
               // getPrivateKey goes through getPrivateKeyEntry, which may generate a new pair if
               // the alias is absent; a value encrypted under an earlier pair then fails here and
               // goes to the legacy path.
               cipher1.init(Cipher.DECRYPT_MODE, getPrivateKey(), spec);

               key = (short)(LowSeed.value() ^ 0x3b43);
               cs1 = new int[19];
               n = 0;
               iter = new CodePointIterator("");
               while (iter.hasNext())
               {
                  int codePoint = iter.nextCodePoint();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  cs1[n] = decoder.decode(key + key + n + decoder.offset(codePoint));
                  n += 1;
               }
               // The decoder class and its parameter type are both loaded by decoded names; the
               // static method takes (that type, int) and is called with the stored string and 0.
               Class<?> decoderClz = Class.forName(new String(cs1, 0, n));
               Class<?>[] paramTypes = new Class<?>[2];

               key = (short)(EdgeSeed.value() ^ 0xffffb9cf);
               cs1 = new int[16];
               n = 0;
               iter = new CodePointIterator("");
               while (iter.hasNext())
               {
                  int codePoint = iter.nextCodePoint();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  cs1[n] = decoder.decode((key ^ n) + decoder.offset(codePoint));
                  n += 1;
               }
               paramTypes[0] = Class.forName(new String(cs1, 0, n));
               paramTypes[1] = int.class;
               // The stored string is passed as the first argument, so the decoded first parameter
               // type must accept a String.
               Object[] args1 = { encrypted, 0 };

               String methodName = DualKeyDecoder.decode("", (short)(InnerSeed.value() ^ 0x6293), (short)(InnerSeed.value() ^ 0x2891));
               Method method = decoderClz.getDeclaredMethod(methodName, paramTypes);
               // The decoded bytes are the raw ciphertext that encrypt produced before encoding.
               byte[] decodedValue = (byte[])invokeMethod(method, null, args1);

               ByteArrayInputStream arrayStream = new ByteArrayInputStream(decodedValue);
               CipherInputStream cipherStream = new CipherInputStream(arrayStream, cipher1);
               BufferedInputStream bufferedStream = new BufferedInputStream(cipherStream);
               ByteArrayOutputStream arrayOutStream = new ByteArrayOutputStream();

               // Reads one byte at a time until the stream reports -1; the cipher stream decrypts
               // as it is read, and its final block only arrives at end of stream.
               while (true)
               {
                  int read = bufferedStream.read();
                  if (read == -1)
                  {
                     break;
                  }
                  arrayOutStream.write((byte)read);
               }

               String charsetName = CodeDecoder.decode("", (short)(OuterSeed.value() ^ 0xffffddea), (short)(OuterSeed.value() ^ 0xffff98ff));
               // Success returns here, so the legacy fallback below only runs after a caught
               // exception.
               return arrayOutStream.toString(charsetName);
            }
            catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IOException | InvalidAlgorithmParameterException e)
            {
               // A crypto or IO failure on the current key is logged and control continues to the
               // legacy attempt.
               KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));
            }
            // Fall back to the PKCS#1 key.
            result = decryptWithLegacy(encrypted);
         }
         return result;
      }
      catch (Throwable t)
      {
         throw rethrow(t);
      }
   }

   /**
    * Decrypts with the legacy key from getPrivateKeyPkcs1, with no parameter spec. When it
    * succeeds and pendingKey is set, it writes the plaintext back through storeValue, so the value
    * is encrypted with the current key from then on. It returns null for null input or after a
    * caught failure.
    */
   private static String decryptWithLegacy(String encrypted) throws Throwable
   {
      String TAG_1 = KeyTable.lookupName("", (short)(InnerSeed.value() ^ 0x30ee));
      String result_1 = null;

      if(encrypted != null)
      {
         String transformationName_1 = MixedDecoder.decodePair("", (short)(BaseSeed.value() ^ 0xfffff037), (short)(BaseSeed.value() ^ 0xfffff9fa));
         // Set only after the full read and charset conversion succeed, so a partial result is
         // never stored again.
         boolean strDecrypted = false;
         try
         {
            Cipher cipherLegacy = Cipher.getInstance(transformationName_1);
            // Unlike decrypt, the cipher is initialised without an OAEP spec, so the decoded
            // transformation alone fixes the padding.
            cipherLegacy.init(Cipher.DECRYPT_MODE, getPrivateKeyPkcs1());

            Class<?> cls = Class.forName(MixedDecoder.decodeSingle("", (short)(InnerSeed.value() ^ 0x6b00)));
            Class<?>[] parameterTypes = new Class<?>[2];

            short key_1 = (short)(EdgeSeed.value() ^ 0xffff865b);
            int[] cs1 = new int[16];
            int n = 0;
            CodePointIterator iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key_1 + n));
               n += 1;
            }
            parameterTypes[0] = Class.forName(new String(cs1, 0, n));
            parameterTypes[1] = int.class;
            // Same decoding step as in decrypt: a static (type, int) method on a decoded class,
            // called with the stored string and 0.
            Object[] args = { encrypted, 0 };

            key_1 = (short)(OuterSeed.value() ^ 0xffff925a);
            short key_2 = (short)(OuterSeed.value() ^ 0xffffdbbd);
            cs1 = new int[6];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key_1 + n + decoder.offset(codePoint) + key_2);
               n += 1;
            }
            Method method_1 = cls.getDeclaredMethod(new String(cs1, 0, n), parameterTypes);
            // The decoded bytes are fed through the legacy cipher below, one byte at a time until
            // -1.
            byte[] decodedValue = (byte[])invokeMethod(method_1, null, args);

            ByteArrayInputStream arrayStream = new ByteArrayInputStream(decodedValue);
            CipherInputStream cipherStream = new CipherInputStream(arrayStream, cipherLegacy);
            BufferedInputStream bufferedStream = new BufferedInputStream(cipherStream);
            ByteArrayOutputStream arrayOutStream = new ByteArrayOutputStream();

            while (true)
            {
               int read = bufferedStream.read();
               if (read == -1)
               {
                  break;
               }
               arrayOutStream.write((byte)read);
            }

            key_1 = (short)(EdgeSeed.value() ^ 0xffff80e0);
            cs1 = new int[5];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key_1 + n + decoder.offset(codePoint));
               n += 1;
            }
            result_1 = arrayOutStream.toString(new String(cs1, 0, n));
            // Marks success for the re-store step that follows the try block.
            strDecrypted = true;
         }
         catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IOException e)
         {
            // InvalidAlgorithmParameterException is not caught here, so it and other throwables
            // leave this method to decrypt's outer catch and are rethrown.
            KonyApplication.yg().hmg(2, TAG_1, Log.getStackTraceString(e));
         }

         // Store a value recovered with the legacy key again under the current key.
         if (strDecrypted && pendingKey != null)
         {
            storeValue(pendingKey, result_1);
         }
      }
      return result_1;
   }

   /**
    * Reads the stored value for key and returns a LuaTable with the key and the decrypted text,
    * set through two setTable calls. The table is empty when nothing is stored or decryption
    * returns null.
    */
   static LuaTable getValueTable(String key) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
   {
      // Recorded before decrypting so that decryptWithLegacy, which takes only the ciphertext,
      // knows which preferences key to rewrite.
      pendingKey = key;
      LuaTable luaTable = new LuaTable();

      // getString with null default yields null for a missing key, and decrypt turns that null
      // into a null result.
      String value = getPrefs().getString(key, null);
      String decrypted = decrypt(value);

      // Both setTable calls happen only for a non-null plaintext, so callers can tell a miss by an
      // empty table.
      if(decrypted != null)
      {
         luaTable.setTable("", key);
         luaTable.setTable("", decrypted);
      }
      return luaTable;
   }

   /**
    * Reaches the public key in two reflective hops: a getter on the private key entry returns its
    * Certificate, and a getter on the certificate returns the PublicKey.
    */
   static PublicKey getPublicKey() throws Throwable
   {
      KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry();

      Class<?> entryClz = Class.forName(KeyTable.lookupPath("", (short)(LowSeed.value() ^ 0x4f04)));
      Class<?>[] parameterTypes = {};
      Object[] args = {};
      Method certificateGetter = entryClz.getMethod(KeyTable.lookupKey("", (short)(EdgeSeed.value() ^ 0xffff9221)), parameterTypes);
      // Both getters are public no-argument methods looked up with getMethod on classes loaded by
      // decoded names.
      Certificate certificate = (Certificate)invokeMethod(certificateGetter, entry, args);

      Class<?> certificateClz = Class.forName(StringDecoder.decodeWithShift("", (short)(LowSeed.value() ^ 0x457c)));
      Class<?>[] parameterTypes1 = {};
      Object[] args1 = {};
      Method keyGetter = certificateClz.getMethod(StringDecoder.decodeWithOffset("", (short)(HighSeed.value() ^ 0x2ba1)), parameterTypes1);

      // The certificate is the invocation target, so the result depends on the entry having a
      // certificate.
      return (PublicKey)invokeMethod(keyGetter, certificate, args1);
   }

   /**
    * Returns the current key pair's entry, generating the pair under the alias from getAlias when
    * the key store does not yet contain it. It returns null after logging if one of the caught
    * key-store or generation exceptions occurs.
    */
   static KeyStore.PrivateKeyEntry getPrivateKeyEntry() throws Throwable
   {
      String TAG = ReflectUtil.decodeChecked("", (short)(LowSeed.value() ^ 0x76ca));

      try
      {
            // Ensure we have the key.
         String alias = getAlias();

            // Establish a key store instance.
         KeyStore keyStore = loadKeyStore();

         // Checks for the alias with a reflected one-argument method returning Boolean, called on
         // the loaded key store.
         Class<?> keyStoreClz = Class.forName(PairDecoder.decode("", (short)(HighSeed.value() ^ 0x514), (short)(HighSeed.value() ^ 0x7ec7)));
         Class<?>[] parameterTypes = new Class<?>[1];

         short key = (short)(BaseSeed.value() ^ 0xffffd354);
         short key2 = (short)(BaseSeed.value() ^ 0xffffaf04);
         int[] cs1 = new int[16];
         int n = 0;
         CodePointIterator iter = new CodePointIterator("");
         while (iter.hasNext())
         {
            int codePoint = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            cs1[n] = decoder.decode(key + n + decoder.offset(codePoint) - key2);
            n += 1;
         }
         parameterTypes[0] = Class.forName(new String(cs1, 0, n));
         Object[] args = { alias };

         key = (short)(AltSeed.value() ^ 0x7b30);
         cs1 = new int[13];
         n = 0;
         iter = new CodePointIterator("");
         while (iter.hasNext())
         {
            int codePoint = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            cs1[n] = decoder.decode(key + key + n + decoder.offset(codePoint));
            n += 1;
         }

         String methodName = new String(cs1, 0, n);
         Method stringMethod = keyStoreClz.getMethod(methodName, parameterTypes);

         // The reflected result is cast to Boolean and unboxed, so a null return would throw
         // NullPointerException.
         boolean aliasExists = ((Boolean)invokeMethod(stringMethod, keyStore, args)).booleanValue();
         // Generation runs only once per alias; later calls skip straight to the entry lookup.
         if(!aliasExists)
         {
            // Generate the key pair on first use.
            String algorithm = ReflectUtil.decodeString("", (short)(OuterSeed.value() ^ 0xffff86b2));

            key = (short)(LowSeed.value() ^ 0x1ba0);
            key2 = (short)(LowSeed.value() ^ 0x4378);
            cs1 = new int[15];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               int charCode = decoder.offset(codePoint);
               // + and * bind tighter than ^, so the table entry is XORed with the whole sum key +
               // key + n * key2. The index n % length wraps, so with a 4-entry table the sixth
               // code point (n = 5) uses entry 1.
               cs1[n] = decoder.decode((KeyTable.table[n % KeyTable.table.length] ^ key + key + n * key2) + charCode);
               n += 1;
            }
            String provider = new String(cs1, 0, n);

            key = (short)(HighSeed.value() ^ 0x108d);
            key2 = (short)(HighSeed.value() ^ 0x35cc);
            cs1 = new int[30];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (KeyTable.table[n % KeyTable.table.length] ^ n * key2 + key));
               n += 1;
            }
            // The generator comes from a static two-argument factory on a decoded class, called
            // with the decoded algorithm and provider names.
            Class<?> klazz = Class.forName(new String(cs1, 0, n));
            Class<?>[] param = new Class<?>[2];
            param[0] = Class.forName(KeyTable.lookupName("", (short)(CoreSeed.value() ^ 0xfffff72e)));

            key = (short)(HighSeed.value() ^ 0x5896);
            key2 = (short)(HighSeed.value() ^ 0x301d);
            cs1 = new int[16];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode((n * key2 ^ key) + decoder.offset(codePoint));
               n += 1;
            }
            param[1] = Class.forName(new String(cs1, 0, n));
            Object[] args1 = { algorithm, provider };

            Method method = klazz.getDeclaredMethod(MixedDecoder.decodeSingle("", (short)(OuterSeed.value() ^ 0xffffffc7)), param);
            // The factory's result is cast to KeyPairGenerator, so the decoded class and method
            // must return one.
            KeyPairGenerator keyPairGenerator = (KeyPairGenerator)invokeMethod(method, null, args1);

            Calendar.getInstance().add(Calendar.HOUR_OF_DAY, -26);
            Calendar.getInstance().add(Calendar.YEAR, 30);

            // Purposes: encrypt and decrypt.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, 3);
            String[] options = new String[1];

            key = (short)(CoreSeed.value() ^ 0xffff9197);
            key2 = (short)(CoreSeed.value() ^ 0xffffe5f1);
            cs1 = new int[3];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key + n + decoder.offset(codePoint) + key2);
               n += 1;
            }
            options[0] = new String(cs1, 0, n);
            // The builder is handed through KeyGenBuilderD.applyArgs, KeySpecPaddings.apply and
            // KeySpecDigests.apply, each given a freshly decoded string array; each returns the
            // builder used by the next step.
            builder = KeyGenBuilderD.applyArgs(builder, options);
            String[] options1 = new String[1];

            key = (short)(HighSeed.value() ^ 0x188);
            cs1 = new int[11];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key + n + decoder.offset(codePoint));
               n += 1;
            }
            options1[0] = new String(cs1, 0, n);
            // The padding option is applied with one decoded string.
            builder = KeySpecPaddings.apply(builder, options1);
            String[] options2 = new String[2];

            key = (short)(AltSeed.value() ^ 0x4f17);
            cs1 = new int[7];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + key + n));
               n += 1;
            }
            options2[0] = new String(cs1, 0, n);

            key = (short)(LowSeed.value() ^ 0x5276);
            cs1 = new int[5];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key + key + key + n + decoder.offset(codePoint));
               n += 1;
            }
            options2[1] = new String(cs1, 0, n);
            // Two digest names are applied, then KeySpecBuild.withKeySize sets 2048 and
            // KeySpecBuild.apply produces the final KeyGenParameterSpec.
            KeyGenParameterSpec keySpec = KeySpecBuild.apply(KeySpecBuild.withKeySize(KeySpecDigests.apply(builder, options2), 2048));

            key = (short)(OuterSeed.value() ^ 0xffffe61f);
            cs1 = new int[30];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key ^ n));
               n += 1;
            }
            Class<?> generatorClz = Class.forName(new String(cs1, 0, n));
            Class<?>[] paramSpec = new Class<?>[1];

            key = (short)(HighSeed.value() ^ 0x6c3b);
            key2 = (short)(HighSeed.value() ^ 0x1a5e);
            cs1 = new int[41];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + n) - key2);
               n += 1;
            }
            paramSpec[0] = Class.forName(new String(cs1, 0, n));
            Object[] args2 = { keySpec };

            method = generatorClz.getMethod(MaskedDecoder.decode("", (short)(CoreSeed.value() ^ 0xffffe6da), (short)(CoreSeed.value() ^ 0xffffbd4a)), paramSpec);
            // The first call initialises the generator with the spec; the no-argument call below
            // then generates the pair, which stores it in the key store under the alias.
            invokeMethod(method, keyPairGenerator, args2);

            key = (short)(EdgeSeed.value() ^ 0xffffa6f4);
            cs1 = new int[30];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (KeyTable.table[n % KeyTable.table.length] ^ key + n));
               n += 1;
            }
            Class<?> generatorClz1 = Class.forName(new String(cs1, 0, n));
            Class<?>[] noParams = {};
            Object[] noArgs = {};

            key = (short)(OuterSeed.value() ^ 0xffffe3b1);
            key2 = (short)(OuterSeed.value() ^ 0xffffdd8f);
            cs1 = new int[15];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (n * key2 ^ key));
               n += 1;
            }
            method = generatorClz1.getMethod(new String(cs1, 0, n), noParams);
            // Generation must follow initialisation; calling the no-argument method first would
            // not use the alias or purposes above.
            invokeMethod(method, keyPairGenerator, noArgs);
         }
         // loadKeyStore returns the cached instance here, so this reassignment normally yields the
         // same object as before.
         keyStore = loadKeyStore();

         Class<?> keyStoreClassForEntry = Class.forName(MixedDecoder.decodeAlternate("", (short)(BaseSeed.value() ^ 0xffff8011), (short)(BaseSeed.value() ^ 0xffff9733)));
         Class<?>[] paramloadEntry = new Class<?>[2];
         paramloadEntry[0] = Class.forName(KeyTable.lookupValue("", (short)(InnerSeed.value() ^ 0x3ca3)));
         paramloadEntry[1] = Class.forName(ReflectUtil.decodeString("", (short)(CoreSeed.value() ^ 0xffff8e6b)));
         // The second argument of the entry lookup is passed as null.
         Object[] argsloadEntry = { alias, null };
         String methodGetEntry = DualKeyDecoder.decode("", (short)(HighSeed.value() ^ 0x296d), (short)(HighSeed.value() ^ 0x63e));

         Method getEntry = keyStoreClassForEntry.getMethod(methodGetEntry, paramloadEntry);

         // The cast assumes the entry under this alias is a private key entry; a different entry
         // type would throw ClassCastException.
         return (KeyStore.PrivateKeyEntry)invokeMethod(getEntry, keyStore, argsloadEntry);
      }
      catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | KeyStoreException | UnrecoverableEntryException e)
      {
         // Logged at level 2; callers receive null and go on to call getters on it.
         KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));

         return null;
      }
   }

   /**
    * Same flow as getPrivateKeyEntry but for the legacy alias from getPkcs1Alias. When the alias
    * is absent it creates a pair with purpose 2 only, one KeyGenBuilderD option and one padding
    * option, and no explicit key size. It returns null after logging on the caught exceptions.
    */
   static KeyStore.PrivateKeyEntry getPrivateKeyEntryForPKCS1() throws Throwable
   {
      String TAG = CodeDecoder.decode("", (short)(HighSeed.value() ^ 0x62de), (short)(HighSeed.value() ^ 0x4d26));

      try
      {
            // Ensure we have the key.
         String alias = getPkcs1Alias();

            // Establish a key store instance.
         KeyStore keyStore = loadKeyStore();

         short key = (short)(LowSeed.value() ^ 0x4247);
         int[] cs1 = new int[22];
         int n = 0;
         CodePointIterator iter = new CodePointIterator("");
         while (iter.hasNext())
         {
            int codePoint = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // key + key + key + n is the amount subtracted for each code point; at n = 0 with key
            // = 4 that is 12.
            cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + key + key + n));
            n += 1;
         }
         Class<?> cls = Class.forName(new String(cs1, 0, n));
         Class<?>[] parameterTypes = new Class<?>[1];

         key = (short)(AltSeed.value() ^ 0xd25);
         short key2 = (short)(AltSeed.value() ^ 0x8b9);
         cs1 = new int[16];
         n = 0;
         iter = new CodePointIterator("");
         while (iter.hasNext())
         {
            int codePoint = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            cs1[n] = decoder.decode((n * key2 ^ key) + decoder.offset(codePoint));
            n += 1;
         }
         parameterTypes[0] = Class.forName(new String(cs1, 0, n));
         Object[] args = { alias };

         key = (short)(AltSeed.value() ^ 0x16d4);
         cs1 = new int[13];
         n = 0;
         iter = new CodePointIterator("");
         while (iter.hasNext())
         {
            int codePoint = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int charCode = decoder.offset(codePoint);
            // As elsewhere, ^ has lower precedence than +, so the table entry is XORed with key +
            // key + n before charCode is added.
            cs1[n] = decoder.decode((KeyTable.table[n % KeyTable.table.length] ^ key + key + n) + charCode);
            n += 1;
         }

         String methodName = new String(cs1, 0, n);
         Method method = cls.getMethod(methodName, parameterTypes);

         // The alias check is a reflected Boolean method called on the loaded key store with the
         // alias as its only argument.
         boolean aliasExists = ((Boolean)invokeMethod(method, keyStore, args)).booleanValue();
         if(!aliasExists)
         {
            // Generate the key pair on first use.
            String algorithm = KeyTable.lookupType("", (short)(HighSeed.value() ^ 0x7dc9));

            key = (short)(InnerSeed.value() ^ 0x789b);
            key2 = (short)(InnerSeed.value() ^ 0x296d);
            cs1 = new int[15];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key + n + decoder.offset(codePoint) + key2);
               n += 1;
            }
            String PROVIDER = new String(cs1, 0, n);

            key = (short)(LowSeed.value() ^ 0x576d);
            cs1 = new int[30];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key + n + decoder.offset(codePoint));
               n += 1;
            }
            Class<?> klazz = Class.forName(new String(cs1, 0, n));
            Class<?>[] param = new Class<?>[2];

            key = (short)(HighSeed.value() ^ 0x4c67);
            cs1 = new int[16];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + key + n));
               n += 1;
            }
            param[0] = Class.forName(new String(cs1, 0, n));
            param[1] = Class.forName(StringDecoder.decodeWithShift("", (short)(CoreSeed.value() ^ 0xffffeda5)));
            Object[] args1 = { algorithm, PROVIDER };

            key = (short)(CoreSeed.value() ^ 0xffffcc4a);
            cs1 = new int[11];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key ^ n));
               n += 1;
            }
            Method method2 = klazz.getDeclaredMethod(new String(cs1, 0, n), param);
            // The legacy generator also comes from a static two-argument factory, called with the
            // decoded algorithm and provider.
            KeyPairGenerator keyPairGenerator = (KeyPairGenerator)invokeMethod(method2, null, args1);

            Calendar.getInstance().add(Calendar.HOUR_OF_DAY, -26);
            Calendar.getInstance().add(Calendar.YEAR, 30);

            // Purpose: decrypt.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, 2);
            String[] options = new String[1];

            key = (short)(OuterSeed.value() ^ 0xffffa2ee);
            key2 = (short)(OuterSeed.value() ^ 0xfffff318);
            cs1 = new int[12];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + n) + key2);
               n += 1;
            }
            options[0] = new String(cs1, 0, n);
            builder = KeyGenBuilderD.applyArgs(builder, options);
            String[] options1 = new String[1];

            key = (short)(CoreSeed.value() ^ 0xfffffdb6);
            cs1 = new int[3];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (KeyTable.table[n % KeyTable.table.length] ^ key + n));
               n += 1;
            }
            options1[0] = new String(cs1, 0, n);
            // The legacy spec is built straight after the padding step, with no digests and no
            // key-size call.
            KeyGenParameterSpec keySpec = KeySpecBuild.apply(KeySpecPaddings.apply(builder, options1));

            Class<?> generatorClz = Class.forName(PairDecoder.decode("", (short)(EdgeSeed.value() ^ 0xffffe722), (short)(EdgeSeed.value() ^ 0xffffde19)));
            Class<?>[] paramSpec = new Class<?>[1];

            key = (short)(BaseSeed.value() ^ 0xffffe354);
            key2 = (short)(BaseSeed.value() ^ 0xfffff071);
            cs1 = new int[41];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key + n + decoder.offset(codePoint) - key2);
               n += 1;
            }
            paramSpec[0] = Class.forName(new String(cs1, 0, n));
            Object[] keySpecArgs = { keySpec };

            key = (short)(EdgeSeed.value() ^ 0xfffff1a3);
            cs1 = new int[10];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key + key + n + decoder.offset(codePoint));
               n += 1;
            }
            method2 = generatorClz.getMethod(new String(cs1, 0, n), paramSpec);
            // Initialisation with the spec must come before the no-argument generate call made
            // below.
            invokeMethod(method2, keyPairGenerator, keySpecArgs);

            key = (short)(OuterSeed.value() ^ 0xffff92ad);
            cs1 = new int[30];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode((key ^ n) + decoder.offset(codePoint));
               n += 1;
            }
            Class<?> generatorClz1 = Class.forName(new String(cs1, 0, n));
            Object[]  argpair = new Object[] { };
            String noArgMethodName = DualKeyDecoder.decode("", (short)(CoreSeed.value() ^ 0xffffef65), (short)(CoreSeed.value() ^ 0xfffff7fb));
            method2 = generatorClz1.getMethod(noArgMethodName, new Class<?>[] {});
            // The empty argument array matches the empty parameter list used in the lookup.
            invokeMethod(method2, keyPairGenerator, argpair);
         }
         // Returns the cached key store.
         keyStore = loadKeyStore();

         Class<?> keyStoreClassForEntry = Class.forName(CodeDecoder.decode("", (short)(HighSeed.value() ^ 0x7020), (short)(HighSeed.value() ^ 0x3b07)));
         Class<?>[] paramloadEntry = new Class<?>[2];

         key = (short)(CoreSeed.value() ^ 0xffffa857);
         cs1 = new int[16];
         n = 0;
         iter = new CodePointIterator("");
         while (iter.hasNext())
         {
            int codePoint = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + key + key + n));
            n += 1;
         }
         paramloadEntry[0] = Class.forName(new String(cs1, 0, n));

         key = (short)(InnerSeed.value() ^ 0x3558);
         key2 = (short)(InnerSeed.value() ^ 0x69e3);
         cs1 = new int[42];
         n = 0;
         iter = new CodePointIterator("");
         while (iter.hasNext())
         {
            int codePoint = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            cs1[n] = decoder.decode((n * key2 ^ key) + decoder.offset(codePoint));
            n += 1;
         }
         paramloadEntry[1] = Class.forName(new String(cs1, 0, n));
         // As in getPrivateKeyEntry, the entry lookup gets the alias and null.
         Object[] argsloadEntry = { alias, null };

         key = (short)(BaseSeed.value() ^ 0xffffa39f);
         cs1 = new int[8];
         n = 0;
         iter = new CodePointIterator("");
         while (iter.hasNext())
         {
            int codePoint = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int charCode = decoder.offset(codePoint);
            cs1[n] = decoder.decode((KeyTable.table[n % KeyTable.table.length] ^ key + key + n) + charCode);
            n += 1;
         }
         String methodGetEntry = new String(cs1, 0, n);

         Method getEntry = keyStoreClassForEntry.getMethod(methodGetEntry, paramloadEntry);

         // The result must be a private key entry for the cast to succeed.
         return (KeyStore.PrivateKeyEntry)invokeMethod(getEntry, keyStore, argsloadEntry);
      }
      catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | KeyStoreException | UnrecoverableEntryException e)
      {
         KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));

         return null;
      }
   }

   /**
    * Creates the key store on the first call and caches it in the static field; later calls return
    * the cached instance without any reflective work.
    */
   static KeyStore loadKeyStore() throws Throwable
   {
      short key = (short)(LowSeed.value() ^ 0x198f);
      short key2 = (short)(LowSeed.value() ^ 0x131a);
      int[] cs1 = new int[19];
      int n = 0;
      CodePointIterator iter = new CodePointIterator("");
      while (iter.hasNext())
      {
         int codePoint = iter.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         cs1[n] = decoder.decode((n * key2 ^ key) + decoder.offset(codePoint));
         n += 1;
      }
      String TAG = new String(cs1, 0, n);

      // The null check is the only guard; once the field is set, this block never runs again.
      if (keyStore == null)
      {
         Object[] args = { MixedDecoder.decodeSingle("", (short)(InnerSeed.value() ^ 0x5de6)) };
         String klass = KeyTable.lookupType("", (short)(EdgeSeed.value() ^ 0xfffffb77));
         try
         {
            Class<?> keystoreClz = Class.forName(klass);
            Class<?>[] parameterTypes = { Class.forName(SplitDecoder.decode("", (short)(OuterSeed.value() ^ 0xffffb3b6), (short)(OuterSeed.value() ^ 0xffffb0de))) };

            key = (short)(OuterSeed.value() ^ 0xffff899d);
            cs1 = new int[11];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key + n + decoder.offset(codePoint));
               n += 1;
            }
            String methodName = new String(cs1, 0, n);

            Method method = keystoreClz.getDeclaredMethod(methodName, parameterTypes);

            // A static one-argument factory on a decoded class returns the instance, and it is
            // cached immediately, before loading.
            keyStore = (KeyStore)invokeMethod(method, null, args);

            key = (short)(EdgeSeed.value() ^ 0xfffffde2);
            cs1 = new int[22];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + key + n));
               n += 1;
            }
            Class<?> keyStoreLoadCls = Class.forName(new String(cs1, 0, n));
            Class<?>[] keyStoreLoadPars = { Class.forName(StringDecoder.decodeWithShift("", (short)(AltSeed.value() ^ 0x5ea6))) };
            // The load method gets a single null argument.
            Object[] keyStoreLoadArgs = { null };

            key = (short)(EdgeSeed.value() ^ 0xffff9930);
            cs1 = new int[4];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (key ^ n));
               n += 1;
            }
            String keyStoreLoadMethodName = new String(cs1, 0, n);
            Method keyStoreLoadMethod = keyStoreLoadCls.getMethod(keyStoreLoadMethodName, keyStoreLoadPars);

            // The key store must be loaded before containsAlias-style queries or entry lookups;
            // the entry methods rely on this having run once.
            invokeMethod(keyStoreLoadMethod, keyStore, keyStoreLoadArgs);
         }
         catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException e)
         {
            // Logged at level 2 and swallowed, so the return below may give null when the factory
            // step failed.
            KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));
         }
      }
      return keyStore;
   }

   /**
    * Opens the preferences file once and caches it. Its name is derived from a value returned by a
    * reflected getter on the application context plus a decoded suffix, hashed with
    * String.hashCode. Failures of any kind leave through rethrow.
    */
   static SharedPreferences getPrefs() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
   {
      try
      {
         // Only the first call does the reflective work; later calls return the cached object.
         if (prefs == null)
         {
            StringBuilder keyBldr = new StringBuilder("");
            StringBuilder idBldr = new StringBuilder();
            Context context = KonyMain.getAppContext();

            short key = (short)(LowSeed.value() ^ 0x6f5d);
            short key2 = (short)(LowSeed.value() ^ 0xdbf);
            int[] cs1 = new int[23];
            int n = 0;
            CodePointIterator iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(key + n + decoder.offset(codePoint) - key2);
               n += 1;
            }
            Class<?> contextCls = Class.forName(new String(cs1, 0, n));
            Class<?>[] testPars = {};
            Object[] testArgs = {};
            Method idGetter = contextCls.getMethod(KeyTable.lookupValue("", (short)(AltSeed.value() ^ 0xcf5)), testPars);
            // The getter is a public no-argument method looked up on a decoded class and called on
            // the application context; its result is cast to String below.
            Object idResult = invokeMethod(idGetter, context, testArgs);

            // The preferences file is named after the hash of this value.
            String prefsName = keyBldr.append(idBldr.append((String)idResult)
                    .append(ReflectUtil.decodeString("", (short)(AltSeed.value() ^ 0xcd3))).toString().hashCode()).toString();
            // The sequence prefix, hash, decimal: a String.hashCode of -12345 gives the name
            // "-12345", so the name may start with a minus sign, and any change to the getter
            // result or the suffix points to a different file.
            context = KonyMain.getAppContext();

            Class<?> contextCls1 = Class.forName(DualKeyDecoder.decode("", (short)(AltSeed.value() ^ 0x9a6), (short)(AltSeed.value() ^ 0x1664)));
            Class<?>[] testPars1 = new Class<?>[2];

            key = (short)(CoreSeed.value() ^ 0xffff9c3f);
            key2 = (short)(CoreSeed.value() ^ 0xffffbdd4);
            cs1 = new int[16];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (KeyTable.table[n % KeyTable.table.length] ^ n * key2 + key));
               n += 1;
            }
            testPars1[0] = Class.forName(new String(cs1, 0, n));
            testPars1[1] = int.class;
            // The file is opened through a reflected (type, int) method on the context, called
            // with the derived name and 0.
            Object[] testArgs1 = { prefsName, 0 };

            Method sharedPrefGetter = contextCls1.getMethod(KeyTable.lookupName("", (short)(LowSeed.value() ^ 0x642f)), testPars1);
            Object obj = invokeMethod(sharedPrefGetter, context, testArgs1);

            // Cached so that every alias, value and removal works on the same file.
            prefs = (SharedPreferences)obj;
         }
         return prefs;
      }
      catch (Throwable t)
      {
         throw rethrow(t);
      }
   }

   /**
    * Gets the current entry from getPrivateKeyEntry, then calls a no-argument getter, found by
    * decoded name on a decoded class, to obtain the PrivateKey used by decrypt.
    */
   static PrivateKey getPrivateKey() throws Throwable
   {
      KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry();

      short key = (short)(InnerSeed.value() ^ 0x540f);
      short key2 = (short)(InnerSeed.value() ^ 0x180b);
      int[] cs = new int[38];
      int n = 0;
      CodePointIterator iter = new CodePointIterator("");
      while (iter.hasNext())
      {
         int codePoint = iter.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);

         int charCode = decoder.offset(codePoint);
         // The subtrahend is (key + n) and then key2; at n = 1 with key = 10 and key2 = 3 it
         // totals 14.
         cs[n] = decoder.decode(charCode - (key + n) - key2);

         n += 1;
      }

      String className = new String(cs, 0, n);
      Class<?> keyEntryClz = Class.forName(className);
      Class<?>[] parameterTypes = {};
      Object[] args = {};
      String name = MaskedDecoder.decode("", (short)(HighSeed.value() ^ 0x27a8), (short)(HighSeed.value() ^ 0x6f51));
      Method keyGetter = keyEntryClz.getMethod(name, parameterTypes);

      // The getter is invoked on the entry; if the entry is null, the reflective call cannot reach
      // an instance.
      return (PrivateKey)invokeMethod(keyGetter, entry, args);
   }

   /**
    * Returns the plain string stored under alias, creating one on first use. A new value is a
    * random UUID: its bytes go through KonyJSVM.parseData with 1 and 2, then through a reflected
    * static encoder, and it is stored. Reads reverse this with a reflected decoder and parseData
    * with 0 and 2.
    */
   static String getOrCreateValue(String alias) throws Throwable
   {
      // Null means no value exists yet, which selects the creation branch.
      String value = getPrefs().getString(alias, null);

      short key = (short)(BaseSeed.value() ^ 0xffff9d8a);
      short key2 = (short)(BaseSeed.value() ^ 0xffff9dea);
      int[] cs1 = new int[19];
      int n = 0;
      // Boxed Integer 0; reflection unboxes it for the int parameter of both the encoder and the
      // decoder.
      Integer flags = 0;
      CodePointIterator iter = new CodePointIterator("");
      while (iter.hasNext())
      {
         int codePoint = iter.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         cs1[n] = decoder.decode(decoder.offset(codePoint) - (key + n) - key2);
         n += 1;
      }
      String TAG = new String(cs1, 0, n);
      String charsetName = MaskedDecoder.decode("", (short)(EdgeSeed.value() ^ 0xffff89d7), (short)(EdgeSeed.value() ^ 0xffffa68b));

      // A new value is only created when none is stored, so repeated calls return the same UUID
      // string.
      if (value == null)
      {
         // Create and store a new random value on first use.
         SharedPreferences.Editor editor = getPrefs().edit();
         try
         {
            // A random UUID string becomes the alias itself, and it is what this call returns.
            String keyString = UUID.randomUUID().toString();
            // The second and third arguments differ from the read path below (1, 2 here, 0, 2
            // there), and the two calls must stay paired for stored aliases to read back.
            byte[] encryptedKey = KonyJSVM.parseData(keyString.getBytes(charsetName), 1, 2);

            Class<?> encoderClz = Class.forName(ReflectUtil.decodeChecked("", (short)(AltSeed.value() ^ 0x4a2a)));
            Class<?>[] parameterTypes = { byte[].class, int.class };
            Object[] args = { encryptedKey, flags };

            key = (short)(CoreSeed.value() ^ 0xfffff852);
            key2 = (short)(CoreSeed.value() ^ 0xffff8989);
            cs1 = new int[14];
            n = 0;
            iter = new CodePointIterator("");
            while (iter.hasNext())
            {
               int codePoint = iter.nextCodePoint();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               cs1[n] = decoder.decode(decoder.offset(codePoint) - (n * key2 ^ key));
               n += 1;
            }
            Method encodeMethod = encoderClz.getDeclaredMethod(new String(cs1, 0, n), parameterTypes);
            // The stored form is the encoder's String result, not the plain UUID.
            editor.putString(alias, (String)invokeMethod(encodeMethod, null, args));
            // commit is synchronous; its boolean result is not checked here.
            editor.commit();
            // Returns the plain UUID directly, skipping the read-back path.
            return keyString;
         }
         catch (UnsupportedEncodingException e)
         {
            // Only an unsupported charset is caught; execution then continues to the read path
            // below with whatever the preferences hold.
            KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));
         }
      }

      // Reads the stored string again rather than reusing value, so the read path also works after
      // the creation branch falls through.
      Object[] args = { getPrefs().getString(alias, null), flags };
      Class<?> decoderClz = Class.forName(MixedDecoder.decodeAlternate("", (short)(AltSeed.value() ^ 0x67fc), (short)(AltSeed.value() ^ 0x2de5)));
      Class<?>[] parameterTypes = { Class.forName(KeyTable.lookupValue("", (short)(EdgeSeed.value() ^ 0xffff97b8))), int.class };

      key = (short)(InnerSeed.value() ^ 0xe61);
      cs1 = new int[6];
      n = 0;
      iter = new CodePointIterator("");
      while (iter.hasNext())
      {
         int codePoint = iter.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         cs1[n] = decoder.decode((key ^ n) + decoder.offset(codePoint));
         n += 1;
      }
      Method decodeKey = decoderClz.getDeclaredMethod(new String(cs1, 0, n), parameterTypes);

      // parseData is called with 0 and 2 on the decoded bytes, mirroring the 1 and 2 used when the
      // value was created.
      byte[] keyBytes = KonyJSVM.parseData((byte[])invokeMethod(decodeKey, null, args), 0, 2);
      String result = null;
      try
      {
         result = new String(keyBytes, charsetName);
      }
      catch (UnsupportedEncodingException e)
      {
         KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));
      }
      // Null only when the charset name is rejected.
      return result;
   }

   /**
    * Deletes the stored entry for key. It returns SUCCESS_CODE on a committed removal, ERROR_WRITE
    * when the commit reports false, and ERROR_NOT_FOUND when nothing is stored; key-store entries
    * are left untouched.
    */
   static int removeValue(String key) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
   {
      int result = SUCCESS_CODE;

      // The read is only used to tell a missing key from an existing one.
      String obj = getPrefs().getString(key, null);
      if (obj != null)
      {
         SharedPreferences.Editor editor = getPrefs().edit();
         editor.remove(key);
         // commit writes synchronously and reports whether the change reached storage.
         if (editor.commit())
         {
            result = SUCCESS_CODE;
         }
         else
         {
            result = ERROR_WRITE;
         }
      }
      else
      {
         // A missing key is reported rather than treated as a successful removal.
         result = ERROR_NOT_FOUND;
      }
      return result;
   }

   /**
    * Encrypts value with the current key and writes it under key, returning one of the status
    * codes. value must be non-null, since its length is read first and a null throws
    * NullPointerException.
    */
   static int storeValue(String key, String value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
   {
      int result = SUCCESS_CODE;

      // The limit counts chars, not encoded bytes: a 245-char string is accepted, while a 246-char
      // one returns ERROR_TOO_LONG without touching the preferences.
      if (value.length() > 245)
      {
         result = ERROR_TOO_LONG;
      }
      else
      {
         // encrypt returns null on a caught crypto or IO failure and may create the key pair on
         // the first call.
         value = encrypt(value);
         if (value != null)
         {
            SharedPreferences.Editor editor = getPrefs().edit();

            editor.putString(key, value);
            if (editor.commit())
            {
               result = SUCCESS_CODE;
            }
            else
            {
               result = ERROR_WRITE;
            }
         }
         else
         {
            // An encryption failure is reported with the same code as a failed commit.
            result = ERROR_WRITE;
         }
      }

      return result;
   }

   // Throws any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      // The unchecked cast to T is erased at runtime, so the original throwable is thrown as is
      // while callers only declare their listed exceptions; the RuntimeException return type lets
      // callers write throw rethrow(t).
      throw (T)thrown;
   }

}
