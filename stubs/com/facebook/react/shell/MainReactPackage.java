// Stand-in for React Native's MainReactPackage: the package of React's own modules.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
