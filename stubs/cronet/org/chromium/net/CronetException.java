/*
 * Stand-in for Cronet's CronetException (org.chromium.net). The registry serves only cronet-api,
 * whose engine is native Android code, so the project carries its own small Cronet that does the
 * HTTP through OkHttp. This is the error a failed request hands to UrlRequest.Callback.onFailed.
 */
package org.chromium.net;

import java.io.IOException;

public class CronetException extends IOException {

    public CronetException(String message, Throwable cause) {
        super(message, cause);
    }
}
