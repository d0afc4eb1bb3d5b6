/*
 * Stand-in for React Native's ReactContextBaseJavaModule (com.facebook.react.bridge).
 * react-android is served, but its bridge is native (JNI) code and its host is a JavaScript
 * engine, so the project carries a plain stand-in of the bridge members it calls. A native module
 * built on a ReactApplicationContext, whose current activity it reads.
 */
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        reactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }
}
