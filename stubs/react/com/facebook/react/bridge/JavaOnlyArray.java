/*
 * Stand-in for React Native's JavaOnlyArray (com.facebook.react.bridge): a WritableArray backed by
 * a Java ArrayList. react-android is served, but its arrays are native (JNI) code and its host is
 * a JavaScript engine, so the project carries a plain stand-in of the bridge members it calls.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

public class JavaOnlyArray implements WritableArray {
    private final ArrayList<Object> values = new ArrayList<>();

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
