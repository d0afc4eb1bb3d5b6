/*
 * Stand-in for Cronet's UrlRequest (org.chromium.net), with its Builder and Callback. The
 * registry serves only cronet-api, whose engine is native Android code, so the project carries
 * its own small Cronet that does the HTTP through the engine's OkHttpClient. As in Cronet, start,
 * followRedirect and read do their network work off the caller's thread, and each result goes to
 * the Callback on the executor given to CronetEngine.newUrlRequestBuilder, in Cronet's order:
 * onRedirectReceived for each redirect (followed when followRedirect is called), onResponseStarted
 * (any status code), one onReadCompleted per read until the body ends, then onSucceeded; a network
 * error gives onFailed. Work asked for inside a callback starts only after that callback returns,
 * so the callbacks of one request run one at a time. An exception thrown by onRedirectReceived,
 * onResponseStarted or onReadCompleted ends the request with onFailed, as in Cronet. The upload
 * executor and the priority are accepted and not used: the body is already in memory and OkHttp
 * has no priorities.
 */
package org.chromium.net;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;

public class UrlRequest {
    private final CronetEngine engine;
    private final Callback callback;
    private final Executor executor;
    private final Headers headers;
    private final String method;
    private final UploadDataProvider uploadDataProvider;
    private final Object lock = new Object();
    private String url;
    private String redirectUrl;
    private Response response;
    private BufferedSource source;
    private UrlResponseInfo info;
    /**
     * True while one of this request's callbacks runs; network work asked for meanwhile waits in
     * pendingWork until it returns.
     */
    private boolean inCallback;
    private Runnable pendingWork;

    private UrlRequest(Builder builder) {
        engine = builder.engine;
        callback = builder.callback;
        executor = builder.executor;
        headers = builder.headers.build();
        uploadDataProvider = builder.uploadDataProvider;
        if (builder.httpMethod != null) {
            method = builder.httpMethod;
        } else {
            method = uploadDataProvider == null ? "GET" : "POST";
        }
        url = builder.url;
    }

    public void start() {
        toNetwork(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    public void followRedirect() {
        toNetwork(new Runnable() {
            @Override
            public void run() {
                url = redirectUrl;
                send();
            }
        });
    }

    /**
     * Reads the next part of the body into the buffer from its position on; onReadCompleted gets
     * the buffer with its position moved past the new bytes, or onSucceeded runs at the body's end.
     */
    public void read(final ByteBuffer buffer) {
        toNetwork(new Runnable() {
            @Override
            public void run() {
                int count;
                try {
                    count = source.read(buffer);
                } catch (IOException e) {
                    response.close();
                    fail(info, e);
                    return;
                }
                if (count == -1) {
                    response.close();
                    toCallback(true, new Runnable() {
                        @Override
                        public void run() {
                            callback.onSucceeded(UrlRequest.this, info);
                        }
                    });
                    return;
                }
                info.addReceivedBytes(count);
                toCallback(false, new Runnable() {
                    @Override
                    public void run() {
                        callback.onReadCompleted(UrlRequest.this, info, buffer);
                    }
                });
            }
        });
    }

    /**
     * Runs on a network thread: sends the request to the current URL and reports a redirect or the
     * start of the response.
     */
    private void send() {
        Response received;
        try {
            RequestBody body = null;
            if (uploadDataProvider != null) {
                body = RequestBody.create(uploadDataProvider.getBytes(), (MediaType) null);
            }
            Request request = new Request.Builder()
                    .url(url)
                    .headers(headers)
                    .method(method, body)
                    .build();
            received = engine.client.newCall(request).execute();
        } catch (IOException | IllegalArgumentException e) {
            fail(null, e);
            return;
        }
        final UrlResponseInfo receivedInfo = new UrlResponseInfo(received);
        String location = received.header("Location");
        if (received.isRedirect() && location != null) {
            received.close();
            HttpUrl next = received.request().url().resolve(location);
            if (next == null) {
                fail(receivedInfo, new IOException("Bad redirect location: " + location));
                return;
            }
            redirectUrl = next.toString();
            toCallback(false, new Runnable() {
                @Override
                public void run() {
                    callback.onRedirectReceived(UrlRequest.this, receivedInfo, redirectUrl);
                }
            });
            return;
        }
        response = received;
        source = received.body().source();
        info = receivedInfo;
        toCallback(false, new Runnable() {
            @Override
            public void run() {
                callback.onResponseStarted(UrlRequest.this, info);
            }
        });
    }

    private void fail(final UrlResponseInfo failedInfo, Exception e) {
        final CronetException error = new CronetException("Exception in UrlRequest: " + e, e);
        toCallback(true, new Runnable() {
            @Override
            public void run() {
                callback.onFailed(UrlRequest.this, failedInfo, error);
            }
        });
    }

    private void toNetwork(Runnable work) {
        synchronized (lock) {
            if (inCallback) {
                pendingWork = work;
                return;
            }
        }
        engine.networkExecutor.execute(work);
    }

    /**
     * Runs one callback on the request's executor, then starts the network work it asked for. A
     * last callback (onSucceeded, onFailed) that throws leaves the exception to the executor.
     */
    private void toCallback(final boolean last, final Runnable step) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    inCallback = true;
                }
                Runnable next;
                try {
                    step.run();
                } catch (RuntimeException e) {
                    if (last) {
                        throw e;
                    }
                    synchronized (lock) {
                        pendingWork = null;
                    }
                    if (response != null) {
                        response.close();
                    }
                    callback.onFailed(UrlRequest.this, info,
                            new CronetException("Exception in a UrlRequest.Callback method: " + e, e));
                } finally {
                    synchronized (lock) {
                        inCallback = false;
                        next = pendingWork;
                        pendingWork = null;
                    }
                }
                if (next != null) {
                    engine.networkExecutor.execute(next);
                }
            }
        });
    }

    public abstract static class Callback {

        public abstract void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl);

        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info);

        public abstract void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer);

        public abstract void onSucceeded(UrlRequest request, UrlResponseInfo info);

        public abstract void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error);
    }

    public static class Builder {
        public static final int REQUEST_PRIORITY_IDLE = 0;

        private final CronetEngine engine;
        private final String url;
        private final Callback callback;
        private final Executor executor;
        private final Headers.Builder headers = new Headers.Builder();
        private String httpMethod;
        private UploadDataProvider uploadDataProvider;

        Builder(CronetEngine engine, String url, Callback callback, Executor executor) {
            this.engine = engine;
            this.url = url;
            this.callback = callback;
            this.executor = executor;
        }

        public Builder addHeader(String header, String value) {
            headers.add(header, value);
            return this;
        }

        public Builder setHttpMethod(String method) {
            httpMethod = method;
            return this;
        }

        public Builder setUploadDataProvider(UploadDataProvider provider, Executor uploadExecutor) {
            uploadDataProvider = provider;
            return this;
        }

        public Builder setPriority(int priority) {
            return this;
        }

        public UrlRequest build() {
            return new UrlRequest(this);
        }
    }
}
