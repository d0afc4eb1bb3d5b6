/*
 * Stand-in for React Native's WritableMap (com.facebook.react.bridge). react-android is served,
 * but its maps are native (JNI) code and its host is a JavaScript engine, so the project carries a
 * plain stand-in of the bridge members it calls. Made by Arguments.createMap.
 */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {

    void putString(String key, String value);

    void putArray(String key, WritableArray value);
}
