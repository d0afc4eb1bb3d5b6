/*
 * Stand-in for Cronet's UploadDataProviders (org.chromium.net). The registry serves only
 * cronet-api, whose engine is native Android code, so the project carries its own small Cronet
 * that does the HTTP through OkHttp. create(byte[]) makes a request body from a byte array.
 */
package org.chromium.net;

public final class UploadDataProviders {

    private UploadDataProviders() {
    }

    public static UploadDataProvider create(final byte[] data) {
        return new UploadDataProvider() {
            @Override
            public long getLength() {
                return data.length;
            }

            @Override
            byte[] getBytes() {
                return data;
            }
        };
    }
}
