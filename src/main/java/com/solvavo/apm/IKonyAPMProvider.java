package com.solvavo.apm;

/**
 * Receives the runtime's metrics events once registered with KonyAPM.
 */
public interface IKonyAPMProvider {

    void sendEvent(KonyAPMEvent event);

    void setUserId(String userId);
}
