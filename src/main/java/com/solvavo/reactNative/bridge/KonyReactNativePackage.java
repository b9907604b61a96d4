package com.solvavo.reactNative.bridge;

import com.facebook.react.ReactPackage;

/** The package that gives React Native the bridge module to the script. */
public class KonyReactNativePackage implements ReactPackage {
    private final KonyReactNativeModule module = new KonyReactNativeModule();

    public KonyReactNativeModule getModule() {
        return this.module;
    }
}
