/*
 * Stand-in for React Native's ViewManager (com.facebook.react.uimanager). react-android is served,
 * but its bridge is native (JNI) code and its host is a JavaScript engine, so the project carries
 * a plain stand-in of the bridge members it calls. Only the type is needed here: the element type
 * of ReactPackage.createViewManagers.
 */
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
