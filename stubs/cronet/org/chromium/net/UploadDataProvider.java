/*
 * Stand-in for Cronet's UploadDataProvider (org.chromium.net). The registry serves only
 * cronet-api, whose engine is native Android code, so the project carries its own small Cronet
 * that does the HTTP through OkHttp. The callers only make one from bytes (UploadDataProviders)
 * and hand it to a request, so this keeps just the length and the bytes the request sends.
 */
package org.chromium.net;

public abstract class UploadDataProvider {

    public abstract long getLength();

    /**
     * The whole request body, read by UrlRequest when it sends the request.
     */
    abstract byte[] getBytes();
}
