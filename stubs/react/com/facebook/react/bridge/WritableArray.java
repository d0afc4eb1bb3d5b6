/*
 * Stand-in for React Native's WritableArray (com.facebook.react.bridge). react-android is served,
 * but its arrays are native (JNI) code and its host is a JavaScript engine, so the project carries
 * a plain stand-in of the bridge members it calls. Made by Arguments.createArray; toArrayList gives
 * the contents back as plain Java values.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface WritableArray {

    void pushString(String value);

    ArrayList<Object> toArrayList();
}
