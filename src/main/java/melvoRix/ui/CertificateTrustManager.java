/*
 * Checks server certificate chains with the trust managers built from a given key store. When they
 * reject a chain, it retries after reordering the chain, or accepts it if one of its certificates
 * is found in that store and the certificates below it verify. Every operation goes through
 * dispatch, which picks a branch from the remainder of an opcode against a value derived from
 * MersenneTwisterRandom.nextInt(). The chain helpers compare Principal values obtained by
 * reflection, with class and method names built at run time from code points. The client branch
 * checks nothing and the accepted-issuers branch returns an empty array.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CertificateTrustManager implements X509TrustManager {

  /**
   * Produced by the factory in the constructor; the server check returns without the fallback only
   * when every one of them accepts the chain.
   */
  private final TrustManager[] trustManagers;
  /**
   * The same store backs both the factory's trust managers and the reflective lookup in the
   * isTrustedCertificate branch.
   */
  private final KeyStore keyStore;

  public CertificateTrustManager(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException
  {
    this.keyStore = keyStore;
    // The algorithm name is produced at run time by ReflectionUtil.decodeString; init must run
    // before getTrustManagers, which fails on an uninitialised factory.
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(ReflectionUtil.decodeString("",(short)(KeyVault.getCachedValue()^0xfffffeca),(short)(KeyVault.getCachedValue()^0xffffad11)));
    tmf.init(keyStore);
    trustManagers = tmf.getTrustManagers();
  }

  @Override
  public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException
  {
    // The chain and authType go in as varargs, which yields the same two-element array the other
    // callers build by hand.
    this.dispatch(452805, x509Certificates, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
  {
    // A CertificateException from the server branch reaches the caller through rethrow, even
    // though dispatch declares no checked exceptions.
    this.dispatch(216604, new Object[]{chain, authType});
  }

  private X509Certificate[] rebuildChain(X509Certificate[] badChain)
  {
    return (X509Certificate[]) this.dispatch(390265, new Object[]{badChain});
  }

  private boolean isTrustedCertificate(X509Certificate cert) throws KeyStoreException
  {
    return (Boolean) this.dispatch(492966, new Object[]{cert});
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    return (X509Certificate[]) this.dispatch(191464);
  }
  
  /**
   * Returns the first candidate whose reflectively read Principal equals the one read from cert by
   * the second call, or null when none matches or the list is empty; cert itself can match when it
   * is in the list, which findRootCertificate uses to spot a self-matching entry.
   */
  private X509Certificate findIssuerCertificate(X509Certificate cert, List<X509Certificate> allIssuerCerts)
  {
    try {
      for (X509Certificate candidate : allIssuerCerts) {
        short key = (short) (OffsetValue.get() ^ 0x364f);
        short key2 = (short) (OffsetValue.get() ^ 0x1ddb);
        int[] chars = new int[34];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharMapper mapper = CharMapper.of(codePoint);
          chars[n] = mapper.fromOffset(key + n + mapper.toOffset(codePoint) + key2);
          n++;
        }
        // The class name comes from the code points read above, each shifted by both keys and its
        // index.
        Class<?> certClass = Class.forName(new String(chars, 0, n));
        Class[] paramTypes = new Class[0];
        Object[] args = new Object[0];
        // A no-argument method is looked up on that class and invoked on the candidate; its result
        // is the first Principal of the comparison.
        Method method = certClass.getMethod(KeyTable.decodeMethodName("", (short) (MaskValue.get() ^ 0x124e)), paramTypes);
        Object value;
        try {
          method.setAccessible(true);
          value = method.invoke(candidate, args);
        } catch (InvocationTargetException e) {
          // Unwrapping the InvocationTargetException lets the invoked method's own exception
          // propagate instead of the reflection wrapper.
          throw e.getCause();
        }
        Principal principal = (Principal) value;
        short key3 = (short) (SaltValue.get() ^ 0x5eca);
        int[] chars2 = new int[34];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
          int codePoint = reader2.next();
          CharMapper mapper = CharMapper.of(codePoint);
          chars2[n2] = mapper.fromOffset(mapper.toOffset(codePoint) - (key3 + key3 + n2));
          n2++;
        }
        Class<?> certClass2 = Class.forName(new String(chars2, 0, n2));
        Class[] paramTypes2 = new Class[0];
        Object[] args2 = new Object[0];
        short key4 = (short) (SeedValue.get() ^ 0xffffbe96);
        int[] chars3 = new int[11];
        CodePointReader reader3 = new CodePointReader("");
        int n3 = 0;
        while (reader3.hasNext()) {
          int codePoint = reader3.next();
          CharMapper mapper = CharMapper.of(codePoint);
          chars3[n3] = mapper.fromOffset(key4 + key4 + key4 + n3 + mapper.toOffset(codePoint));
          n3++;
        }
        Method method2 = certClass2.getMethod(new String(chars3, 0, n3), paramTypes2);
        Object value2;
        try {
          method2.setAccessible(true);
          // This second Principal is read from cert, the certificate being matched, not from the
          // candidate.
          value2 = method2.invoke(cert, args2);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        // The first match wins; later candidates with the same Principal are never examined.
        if (principal.equals((Principal) value2)) {
          return candidate;
        }
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Returns the first certificate in allCerts, other than cert itself, whose Principal from the
   * second reflective call equals the Principal read from cert by the first; null when none
   * matches.
   */
  private X509Certificate findChildCertificate(X509Certificate cert, List<X509Certificate> allCerts)
  {
    try {
      for (X509Certificate c : allCerts) {
        Class<?> certClass = Class.forName(KeyTable.decodeClassName("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9bb6)));
        Class[] paramTypes = new Class[0];
        Object[] args = new Object[0];
        Method method = certClass.getMethod(SymbolDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff96c2),
                (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc837)), paramTypes);
        Object value;
        try {
          method.setAccessible(true);
          value = method.invoke(cert, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        Principal principal = (Principal) value;
        short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd7bb);
        int[] chars = new int[34];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharMapper mapper = CharMapper.of(codePoint);
          int offset = mapper.toOffset(codePoint);
          // Because + binds tighter than ^, the shift is keys[n % keys.length] ^ (2 * key + n),
          // with the KeyTable entry chosen cyclically by index.
          chars[n] = mapper.fromOffset((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n) + offset);
          n++;
        }
        Class<?> certClass2 = Class.forName(new String(chars, 0, n));
        Class[] paramTypes2 = new Class[0];
        Object[] args2 = new Object[0];
        short key2 = (short) (MaskValue.get() ^ 0x175c);
        int[] chars2 = new int[11];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
          int codePoint = reader2.next();
          CharMapper mapper = CharMapper.of(codePoint);
          chars2[n2] = mapper.fromOffset(mapper.toOffset(codePoint) - (key2 + n2));
          n2++;
        }
        Method method2 = certClass2.getMethod(new String(chars2, 0, n2), paramTypes2);
        Object value2;
        try {
          method2.setAccessible(true);
          value2 = method2.invoke(c, args2);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        // Excluding cert itself keeps a certificate from being returned as its own child, which
        // would make rebuildChain fill every remaining slot with that same certificate.
        if (((Principal) value2).equals(principal) && !c.equals(cert)) {
          return c;
        }
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Returns the first certificate that has no match in the list or whose match is itself; for an
   * empty list, or when every entry matches a different entry, it returns null.
   */
  private X509Certificate findRootCertificate(List<X509Certificate> allCerts)
  {
    for (X509Certificate c : allCerts) {
      X509Certificate p=findIssuerCertificate(c, allCerts);
      if (p== null || p.equals(c))return c;
    }
    return null;
  }

  private Object dispatch(int opcode, Object... params) {
    try {
      Object obj;
      // The divisor depends on what MersenneTwisterRandom.nextInt() returns, so the branch an
      // opcode reaches is decided by that value at call time.
      int opr = opcode % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);

      switch (opr) {
        case 5: {
          // rebuildChain: the root goes last, each child right before its issuer
          X509Certificate[] chain = (X509Certificate[]) params[0];
          X509Certificate[] ordered = new X509Certificate[chain.length];
          List<X509Certificate> certs = Arrays.asList(chain);
          // For three certificates the root fills slot 2, its child slot 1 and that child's child
          // slot 0; slots never reached because no further child is found stay null.
          int index = chain.length - 1;
          X509Certificate cert = findRootCertificate(certs);
          ordered[index] = cert;
          while (true) {
            cert = findChildCertificate(cert, certs);
            // The index is tested after the lookup, so one more findChildCertificate call is made
            // once slot 0 is filled.
            if (cert == null || index <= 0) {
              return ordered;
            }
            index--;
            ordered[index] = cert;
          }
        }

        case 925: {
          // checkClientTrusted: nothing to check
          X509Certificate[] x509Certificates = (X509Certificate[]) params[0];
          String authType = (String) params[1];
          obj = null;
          break;
        }

        case 6: {
          // isTrustedCertificate: trusted when the key store lookup gives a non-null String
          X509Certificate c = (X509Certificate) params[0];
          KeyStore store = this.keyStore;
          short key = (short) (MaskValue.get() ^ 0x2ca3);
          int[] chars = new int[22];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            chars[n] = mapper.fromOffset(mapper.toOffset(codePoint) - (key ^ n));
            n++;
          }
          Class<?> storeClass = Class.forName(new String(chars, 0, n));
          Class[] paramTypes = {Class.forName(CharDecoder.decode("",
                  (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9dbd), (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9e01)))};
          Object[] args = {c};
          Method method = storeClass.getMethod(TextDecoder.decode("", (short) (ShiftValue.get() ^ 0x6b93),
                  (short) (ShiftValue.get() ^ 0x5577)), paramTypes);
          Object result;
          try {
            method.setAccessible(true);
            result = method.invoke(store, args);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
          obj = (String) result != null;
          break;
        }

        case 1469:
          // getAcceptedIssuers
          obj = new X509Certificate[0];
          break;

        case 934: {
          // checkServerTrusted
          X509Certificate[] x509Certificates = (X509Certificate[]) params[0];
          String authType = (String) params[1];
          obj = null;
          try {
            // The first trust manager that rejects the chain skips the rest and sends control to
            // the fallback below.
            for (TrustManager trustManager : trustManagers) {
              ((X509TrustManager) trustManager).checkServerTrusted(x509Certificates, authType);
            }
          } catch (CertificateException e) {
            try {
              // Array equality is element by element, so it tells whether the received order
              // already matched the rebuilt one.
              X509Certificate[] nc = rebuildChain(x509Certificates);
              boolean equals = Arrays.equals(x509Certificates, nc);

              if (equals) {
                // the chain is already ordered: accept it if any of its certificates is in the key store
                boolean isNotTrusted = true;
                int i = 0;
                while (true) {
                  if (i >= x509Certificates.length) {
                    break;
                  } else if (isTrustedCertificate(nc[i])){
                    // every certificate below the key store entry has to be signed by the one above it
                    for (int j = 0; j < i; j++) {
                      // If entry 2 is the one in the store, nc[0] is verified with nc[1]'s key and
                      // nc[1] with nc[2]'s; if entry 0 is, nothing is verified. A failed verify
                      // throws into the catch below, which rethrows the original exception.
                      nc[j].verify(nc[j + 1].getPublicKey());
                    }
                    isNotTrusted = false;
                    break;
                  }
                  i++;
                }

                if (isNotTrusted) {
                  // This throw is also caught by the surrounding catch, so the rejection is logged
                  // before the same exception is thrown again.
                  throw e;
                }
              } else {
                // The reordered chain goes back through the public method, so the trust managers
                // get a second try with the new order and the fallback can run again for it.
                checkServerTrusted(nc, authType);
              }
            } catch (Exception ex) {
              // Passes 2, a description from KonySslSocketFactory and the stack trace of ex, then
              // throws the first CertificateException, not ex.
              KonyApplication.yg().hmg(2, KonySslSocketFactory.describe(), Log.getStackTraceString(ex));
              throw e;
            }
          }
          break;
        }

        default:
          // An opcode whose remainder matches no case returns null.
          obj = null;

      }
      return obj;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Public entry for callers holding a raw opcode; it reaches the same branches as the named
   * methods.
   */
  public Object invoke(int opc, Object...param) {
    return dispatch(opc, (Object[]) param);
  }

  /**
   * T is inferred as an unchecked type at each call site, so checked exceptions such as
   * CertificateException pass through without wrapping; the RuntimeException return type only lets
   * callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
