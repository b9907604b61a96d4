// Stand-in for the Bump SDK's BumpInterface: the connection that the host app registers with the
// runtime (KonyMain.registerBumpInterface); only the members the runtime calls.
package com.thirdparty.bumpapi;

public interface BumpInterface {
    void start(String keyName, String username, String password);

    void sendBumpData(byte[] data);

    void disconnect();
}
