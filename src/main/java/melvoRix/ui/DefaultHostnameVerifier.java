package melvoRix.ui;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// Set on connections only when the app turned host name checks off (allow-all mode or the
// verification setting false): it accepts every host.
class DefaultHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
