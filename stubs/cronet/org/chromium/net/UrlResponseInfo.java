/*
 * Stand-in for Cronet's UrlResponseInfo (org.chromium.net). The registry serves only cronet-api,
 * whose engine is native Android code, so the project carries its own small Cronet that does the
 * HTTP through OkHttp. It describes one response (a redirect or the final one) from OkHttp's
 * Response; the received byte count grows as the body is read.
 */
package org.chromium.net;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class UrlResponseInfo {
    private final Map<String, List<String>> allHeaders;
    private final int httpStatusCode;
    private final String negotiatedProtocol;
    private final boolean wasCached;
    private volatile long receivedByteCount;

    UrlResponseInfo(Response response) {
        allHeaders = response.headers().toMultimap();
        httpStatusCode = response.code();
        negotiatedProtocol = response.protocol().toString();
        wasCached = response.cacheResponse() != null;
    }

    public Map<String, List<String>> getAllHeaders() {
        return allHeaders;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getNegotiatedProtocol() {
        return negotiatedProtocol;
    }

    /**
     * The body bytes read so far.
     */
    public long getReceivedByteCount() {
        return receivedByteCount;
    }

    public boolean wasCached() {
        return wasCached;
    }

    void addReceivedBytes(long count) {
        receivedByteCount += count;
    }
}
