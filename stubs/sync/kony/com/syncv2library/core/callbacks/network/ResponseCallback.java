// Stand-in for the sync library's network ResponseCallback: the result of one network call,
// the response body (or null) and the error (or null).
package sync.kony.com.syncv2library.core.callbacks.network;

import com.wellato.sdkcommons.Exceptions.NetworkException;

public interface ResponseCallback {
    void onResult(String response, NetworkException error);
}
