/*
 * Stand-in for React Native's JavaOnlyMap (com.facebook.react.bridge): a WritableMap backed by a
 * Java HashMap. react-android is served, but its maps are native (JNI) code and its host is a
 * JavaScript engine, so the project carries a plain stand-in of the bridge members it calls.
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {
    private final HashMap<String, Object> values = new HashMap<>();

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putArray(String key, WritableArray value) {
        values.put(key, value);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof WritableArray) {
                value = ((WritableArray) value).toArrayList();
            }
            copy.put(entry.getKey(), value);
        }
        return copy;
    }

    @Override
    public String toString() {
        return toHashMap().toString();
    }
}
