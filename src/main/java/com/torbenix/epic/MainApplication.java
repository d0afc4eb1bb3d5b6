/*
 * The app's Application. It holds what every network request shares: one Cronet engine, built
 * once on first use, and the executor that runs the engine's request callbacks.
 */
package com.torbenix.epic;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;

public class MainApplication extends Application {
    private CronetEngine cronetEngine;
    private ExecutorService cronetCallbackExecutorService;

    public synchronized CronetEngine getCronetEngine() {
        if (cronetEngine == null) {
            cronetEngine = new CronetEngine.Builder(this).build();
        }
        return cronetEngine;
    }

    public synchronized ExecutorService getCronetCallbackExecutorService() {
        if (cronetCallbackExecutorService == null) {
            cronetCallbackExecutorService = Executors.newFixedThreadPool(4);
        }
        return cronetCallbackExecutorService;
    }
}
