/*
 * Stand-in for React Native's NativeModule (com.facebook.react.bridge). react-android is served,
 * but its bridge is native (JNI) code and its host is a JavaScript engine, so the project carries
 * a plain stand-in of the bridge members it calls. A native module is known to JavaScript by its
 * name.
 */
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
