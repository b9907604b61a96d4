package melvoRix.ui;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class DelegatingHostnameVerifier implements HostnameVerifier {

    private Object handle(int selector, Object... arguments) {
        Object result = null;
        switch (selector % (MersenneTwisterRandom.mask() ^ 0xda93f36f)) {
            case 5061:
                String hostname = (String) arguments[0];
                SSLSession session = (SSLSession) arguments[1];
                result = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                break;
        }
        return result;
    }
  public Object dispatch(int selector, Object... arguments) {
    return handle(selector, arguments);
  }
  @Override
    public boolean verify(String hostname, SSLSession session) {
        return (boolean)handle(272081, hostname, session);
    }

}
