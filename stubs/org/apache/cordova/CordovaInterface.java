// Stand-in for Cordova's CordovaInterface: the activity side that a Cordova web view works with.
package org.apache.cordova;

public interface CordovaInterface {
}
