// Stand-in for React Native's ReactPackage: a set of native modules and views given to React.
package com.facebook.react;

public interface ReactPackage {
}
