// Stand-in for React Native's ReadableArray: an array from the JavaScript side.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    ArrayList<Object> toArrayList();
}
