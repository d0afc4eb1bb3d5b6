/*
 * Stand-in for React Native's ReadableMap (com.facebook.react.bridge). react-android is served,
 * but its maps are native (JNI) code and its host is a JavaScript engine, so the project carries a
 * plain stand-in of the bridge members it calls. toHashMap gives the contents as plain Java
 * values, arrays as ArrayLists.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {

    HashMap<String, Object> toHashMap();
}
