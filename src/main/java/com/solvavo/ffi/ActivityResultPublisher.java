package com.solvavo.ffi;

/**
 * Hands the results of activities started for a result to the listener registered under the
 * request code; a null listener removes the registration.
 */
public interface ActivityResultPublisher {

    void registerActivityResultListener(int requestCode, ActivityResultListener listener);
}
