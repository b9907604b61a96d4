/*
 * Orders cookies by name first, then by domain, then by path, and returns the first comparison
 * that is not zero. The untyped Comparator entry and dispatch both go through call, which casts
 * its two arguments to Cookie and hands them to the typed compare.
 */
package melvoRix.ui;

import java.io.Serializable;
import java.util.Comparator;

import org.apache.http.cookie.Cookie;

class CookieComparator2 implements Serializable, Comparator {
    private static final long serialVersionUID = 4466565437490631532L;

    final CookieStore2 store;


    CookieComparator2(CookieStore2 cookieStore) {
        this.store = cookieStore;
    }

    private Object call(int code, Object... objArr) {
        if (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 996) {
            return null;
        }
        Object first = objArr[0];
        Object second =  objArr[1];
        return compare((Cookie) first, (Cookie) second);

    }

    public Object dispatch(int code, Object... objArr) {
        return call(code, objArr);
    }


    @Override
    public int compare(Object o, Object o2) {
        return (Integer)call(293691, o , o2);
    }


    /**
     * Names are compared with String.compareTo, so case matters there. Only equal names fall
     * through to the domain step, which ignores case and treats a null domain as empty. Two
     * cookies both named sid, whose domains differ only in case, therefore reach the path step.
     */
    public int compare(Cookie cookie, Cookie other) {
        int best;
        int compareTo = cookie.getName().compareTo(other.getName());
        if (compareTo == 0) {
            String domain = cookie.getDomain();
            if (domain == null) {
                domain = "";
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            String domain2 = other.getDomain();
            if (domain2 == null) {
                domain2 = "";
            }
            best = domain.compareToIgnoreCase(stringBuilder.append(domain2).toString());
        } else {
            best = compareTo;
        }
        if (best != 0) {
            return best;
        }
        // A null path on either side is replaced by the same default before the case-sensitive
        // comparison, so two cookies with null paths compare equal at this step.
        String path = cookie.getPath();
        StringBuilder stringBuilder2 = new StringBuilder();
        String number = SystemUtil.decodeString("", (short) (RandomSource.nextInt2() ^ 0x6813));
        if (path == null) {
            path = number;
        }
        String path2 = other.getPath();
        if (path2 != null) {
            number = path2;
        }
        return path.compareTo(stringBuilder2.append(number).toString());
    }
}
