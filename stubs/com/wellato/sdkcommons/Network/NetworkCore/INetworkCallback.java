// Stand-in for the SDK commons' INetworkCallback: receives the response metadata
// ("httpResponse", "IntegrityStatus") or the failure of one request.
package com.wellato.sdkcommons.Network.NetworkCore;

import com.wellato.sdkcommons.Exceptions.NetworkException;
import java.util.HashMap;

public interface INetworkCallback {
    void onNetworkResponseReceived(HashMap<String, Object> metaData, NetworkException failure);
}
