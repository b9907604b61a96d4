package melvoRix.ui;

import com.solvavo.android.KonyApplication;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PersistentCookieStore implements CookieStore {

    private ArrayList<HttpCookie> cookies = new ArrayList<>();
    private Map<URI, ArrayList<HttpCookie>> cookieMap = new HashMap<URI, ArrayList<HttpCookie>>();
    private static final String blankKey;

    private final Comparator<HttpCookie> cookieComparator = new CookieComparator(this);

    public Object dispatch(int selector, Object... arguments) {
        return handle(selector, arguments);
    }

    // Builds the URI under which a cookie is stored from its domain and path.
    static public Object dispatchStatic(int selector, Object... arguments) {
        if (selector % (MersenneTwisterRandom.mask() ^ 0xda93f36f) != 7) {
            return null;
        }
        URI uri = (URI) arguments[0];
        HttpCookie cookie = (HttpCookie) arguments[1];
        if (cookie.getDomain() != null) {
            String domain = cookie.getDomain();
            if (domain.charAt(0) == '.') {
                domain = domain.substring(1);
            }

            try {
                String scheme;
                if (uri.getScheme() != null) {
                    scheme = uri.getScheme();
                } else {
                    scheme = StringDecoder.decodeWithShift("", (short) (SeedProvider.mask() ^ 0x2f90));
                }

                String path = cookie.getPath() != null ? cookie.getPath() : KeyTable.decode("", (short) (SaltProvider.mask() ^ 0x2aba));
                return new URI(scheme, domain, path, (String) null);
            } catch (URISyntaxException e) {
                KonyApplication.yg().hmg(3, SystemUtil.decodeString("", (short) (KeyProviderB.mask() ^ 0xffffd532), (short) (KeyProviderB.mask() ^ 0xffffb355)), e.getMessage());
            }
        }

        return uri;
    }

    private Object handle(int selector, Object... arguments) {
        Object result = null;
        switch (selector % (MersenneTwisterRandom.mask() ^ 0xda93f36f)) {
            case 1: {
                URI uri = (URI) arguments[0];
                HttpCookie[] newCookies = (HttpCookie[]) arguments[1];
                if (newCookies != null) {
                    int length = newCookies.length;

                    for (int index = 0; index < length; ++index) {
                        this.add(uri, newCookies[index]);
                    }
                }
                break;
            }
            case 2:
                synchronized (this) {
                    this.cookieMap.clear();
                }
                break;
            case 5: {
                String cookieHost = (String) arguments[0];
                String requestHost = (String) arguments[1];
                boolean matches = false;
                if (requestHost.equalsIgnoreCase(cookieHost)) {
                    matches = true;
                } else {
                    StringBuilder builder = new StringBuilder();
                    short xorKey = (short) (KeyVault.mask() ^ 0x3aa4);
                    short stepKey = (short) (KeyVault.mask() ^ 0x6a84);
                    int[] codePoints = new int[1];
                    CodePointIterator iterator = new CodePointIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codePoints[count] = decoder.charOf((count * stepKey ^ xorKey) + decoder.codeOf(codePoint));
                        count++;
                    }
                    if (requestHost.endsWith(builder.append(new String(codePoints, 0, count)).append(cookieHost).toString())) {
                        matches = true;
                    }
                }
                result = matches;
                break;
            }
            case 6: {
                String cookiePath = (String) arguments[0];
                String requestPath = (String) arguments[1];
                boolean matches = false;
                if (Objects.equals(requestPath, cookiePath)) {
                    matches = true;
                } else if (requestPath.startsWith(cookiePath) && cookiePath.charAt(cookiePath.length() - 1) == 47) {
                    matches = true;
                } else if (requestPath.startsWith(cookiePath) && requestPath.substring(cookiePath.length()).charAt(0) == 47) {
                    matches = true;
                }

                result = matches;
                break;
            }
            case 674: {
                URI uri = (URI) arguments[0];
                HttpCookie cookie = (HttpCookie) arguments[1];
                synchronized (this) {
                    if (cookie != null) {
                        URI key = normalizeUri(uri, cookie);
                        this.cookies = this.cookieMap.get(key);
                        if (this.cookies == null) {
                            this.cookies = new ArrayList<>();
                            this.cookieMap.put(key, this.cookies);
                        }

                        Iterator<HttpCookie> iterator = this.cookies.iterator();

                        while (iterator.hasNext()) {
                            HttpCookie stored = iterator.next();
                            if (this.cookieComparator.compare(cookie, stored) == 0) {
                                iterator.remove();
                                break;
                            }
                        }

                        if (!cookie.hasExpired()) {
                            this.cookies.add(cookie);
                        }
                    }
                }
                break;
            }
            case 4092: {
                URI uri = (URI) arguments[0];
                HttpCookie cookie = (HttpCookie) arguments[1];
                boolean removed = false;
                synchronized (this) {
                    this.cookies = this.cookieMap.get(uri);
                    if (this.cookies != null && this.cookies.remove(cookie)) {
                        removed = true;
                    }
                }
                result = removed;
                break;
            }
            case 4094:
                synchronized (this) {
                    this.cookieMap.clear();
                }
                result = true;
                break;
            case 4945:
                result = this.cookieMap.toString();
                break;
        }

        return result;
    }

    public void addCookies(URI uri, HttpCookie[] cookies) {
        handle(56486, uri, cookies);
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        handle(21214, uri, cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        List<HttpCookie> list;
        synchronized (this) {
            synchronized (this) {
                list = this.cookiesFor(uri);
            }
        }
        return list;
    }

    @Override
    public List<HttpCookie> getCookies() {
        List<HttpCookie> list;
        synchronized (this) {
            synchronized (this) {
                list = new ArrayList<>();
                for (URI uri : this.cookieMap.keySet()) {
                    list.addAll(this.cookiesFor(uri));
                }
            }
        }
        return list;
    }

    @Override
    public List<URI> getURIs() {
        List<URI> list;
        synchronized (this) {
            synchronized (this) {
                list = new ArrayList<>(this.cookieMap.keySet());
            }
        }
        return list;
    }

    public synchronized void clearAll() {
        handle(354317);
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        return (boolean)handle(471377, uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        return (boolean)handle(404624);
    }

    private boolean hostMatches(String cookieHost, String requestHost) {
        return (boolean)handle(400535, cookieHost, requestHost);
    }

    private boolean pathMatches(String cookiePath, String requestPath) {
        return (boolean)handle(164326, cookiePath, requestPath);
    }

    private List<HttpCookie> cookiesFor(URI uri) {
        synchronized(this) {
            synchronized(this) {
                this.cookies = new ArrayList<>();
                Iterator<URI> keys = this.cookieMap.keySet().iterator();

                while(keys.hasNext()) {
                    URI key = keys.next();
                    if(this.hostMatches(key.getHost(), uri.getHost()) && this.pathMatches(key.getPath(), uri.getPath())) {
                        this.cookies.addAll(this.cookieMap.get(key));
                    }
                }

                if(!this.cookies.isEmpty()) {
                    Iterator<HttpCookie> iterator = this.cookies.iterator();

                    while(iterator.hasNext()) {
                        HttpCookie cookie = iterator.next();
                        if(cookie.hasExpired()) {
                            iterator.remove();
                        }
                    }
                }

                return this.cookies;
            }
        }
    }

    private static URI normalizeUri(URI uri, HttpCookie cookie) {
        return (URI) dispatchStatic(225947, uri, cookie);
    }

    static {
        int seed = SeedProvider.mask();
        int key = (~seed | 0xc5e9477) & (0xf3a16b88 | seed);
        int nextSeed = SeedProvider.mask();
        blankKey = KeyTable.unmask("", (short) (key & ~nextSeed | ~key & nextSeed));
    }

    @Override
    public String toString() {
        return (String) this.handle(297640, new Object[0]);
    }
}
