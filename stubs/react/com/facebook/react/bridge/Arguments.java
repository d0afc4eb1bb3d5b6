/*
 * Stand-in for React Native's Arguments (com.facebook.react.bridge). react-android is served, but
 * its maps and arrays are native (JNI) code and its host is a JavaScript engine, so the project
 * carries a plain stand-in of the bridge members it calls: new maps and arrays backed by Java
 * collections.
 */
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
