package com.solvavo.api.ui;

/**
 * The object a browser widget's page reaches as "kony" (and "konyNative"): KonyWeb and
 * KonyCordovaWeb add it as a JavaScript interface. Nothing in the runtime names a method the
 * page calls on it, so it offers none.
 */
public class KonyJsInterfaceToWebview {
    public KonyJsInterfaceToWebview() {
    }
}
