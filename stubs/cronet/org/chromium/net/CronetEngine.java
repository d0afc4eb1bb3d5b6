/*
 * Stand-in for Cronet's CronetEngine (org.chromium.net). The registry serves only cronet-api,
 * whose engine is native Android code (cronet-embedded), and the Java engine (cronet-fallback) is
 * not served, so the project carries its own small Cronet. The engine holds one OkHttpClient
 * (redirects not followed, so they reach UrlRequest.Callback.onRedirectReceived; OkHttp's default
 * DNS and trust store are the JVM's) and the threads the network work runs on.
 */
package org.chromium.net;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;

public class CronetEngine {
    final OkHttpClient client;
    final ExecutorService networkExecutor;

    private CronetEngine() {
        client = new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        networkExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "CronetStandInNetwork");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public UrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
        return new UrlRequest.Builder(this, url, callback, executor);
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public CronetEngine build() {
            return new CronetEngine();
        }
    }
}
