/*
 * Orders HttpCookie objects for a PersistentCookieStore by name, then by domain ignoring case,
 * then by path. Both compare and compareCookies pass a fixed op code to invoke. invoke reduces
 * that code modulo a value computed at run time, and the result picks the comparison branch. Any
 * other result returns null.
 */
package melvoRix.ui;

import java.net.HttpCookie;
import java.util.Comparator;

class CookieComparator implements Comparator {
    
    final PersistentCookieStore store;

    CookieComparator(PersistentCookieStore persistentCookieStore) {
        this.store = persistentCookieStore;
    }

    // Picks the operation from a runtime key: 1 compares the cookies, 996 goes through compareCookies
    private Object invoke(int op, Object... args) {
        // The divisor comes from a runtime random source XORed with a fixed mask, so the branch a
        // given op lands on is known only at run time.
        int selector = op % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
        Integer result;
        if (selector != 1) {
            if (selector != 996) {
                return null;
            }
            result = compareCookies((HttpCookie) args[0], (HttpCookie) args[1]);
        } else {
            HttpCookie t1 = (HttpCookie) args[0];
            HttpCookie t2 = (HttpCookie) args[1];
            // Names compare case-sensitively, and only a tie falls through to the domain step.
            int value = t1.getName().compareTo(t2.getName());
            if (value == 0) {
                String dom1 = t1.getDomain();
                // A null domain counts as "", so a null domain and an empty domain tie.
                String string1 = dom1 == null ? "" : dom1;
                String dom2 = t2.getDomain();
                value = string1.compareToIgnoreCase(dom2 != null ? dom2 : "");
            }
            // Paths are compared only when name and domain both tie. A null path on either side is
            // replaced by the same fallback string, which is decoded below.
            if (value == 0) {
                String path1 = t1.getPath();
                short key = (short) (KeyVault.getCachedValue() ^ 0xffffec77);
                int[] chars = new int[1];
                CodePointIterator it = new CodePointIterator("");
                int len = 0;
                while (it.hasNext()) {
                    int cp = it.next();
                    CharDecoder cd = CharDecoder.forCodePoint(cp);
                    // Each code point is shifted up by three times the key plus its position, then
                    // mapped back through its decoder.
                    chars[len] = cd.fromIndex(key + key + key + len + cd.toIndex(cp));
                    len++;
                }
                String defaultPath = new String(chars, 0, len);
                String string1 = path1 == null ? defaultPath : path1;
                String string2 = t2.getPath();
                value = string1.compareTo(string2 != null ? string2 : defaultPath);
            }
            // Follows the Comparator sign rule: for example, names "a" and "b" give -1 before the
            // domain or path is read.
            result = value;
        }
        return result;
    }

    public Object dispatch(int op, Object... args) {
        return invoke(op, args);
    }

    @Override // java.util.Comparator
    public int compare(Object t1, Object t2) {
        return (Integer) invoke(57481, t1, t2);
    }

    public int compareCookies(HttpCookie t1,
    		HttpCookie t2) {
        return (Integer) invoke(179726, t1, t2);
    }
}
