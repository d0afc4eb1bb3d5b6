/*
 * Stand-in for React Native's ReactPackage (com.facebook.react). react-android is served, but its
 * bridge maps are native (JNI) code and its host is a JavaScript engine, so the project carries a
 * plain stand-in of the bridge members it calls. A package hands the host its native modules and
 * view managers.
 */
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public interface ReactPackage {

    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}
