/*
 * Stand-in for React Native's Promise (com.facebook.react.bridge). react-android is served, but
 * its bridge is native (JNI) code and its host is a JavaScript engine, so the project carries a
 * plain stand-in of the bridge members it calls. The host implements it to receive a module
 * method's result.
 */
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);
}
