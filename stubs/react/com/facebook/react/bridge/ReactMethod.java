/*
 * Stand-in for React Native's ReactMethod annotation (com.facebook.react.bridge). react-android is
 * served, but its bridge is native (JNI) code and its host is a JavaScript engine, so the project
 * carries a plain stand-in of the bridge members it calls. It marks the module methods JavaScript
 * may call, and is kept at run time so a host can find them by reflection.
 */
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
