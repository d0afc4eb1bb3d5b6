/*
 * Collects a Cronet response body in memory and hands it to a subclass. Cronet drives the
 * callbacks in order: redirects are followed, the response start triggers the first read into a 64
 * KiB direct buffer, and each completed read copies that chunk into an in-memory stream and asks
 * for the next. On success the gathered bytes and the elapsed time go to the abstract
 * four-argument onSucceeded. Failures are only logged, so subclasses are never told about them.
 */
package com.torbenix.epic.share;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

abstract class ReadToMemoryCronetCallback extends UrlRequest.Callback {
    private static final String TAG = "ReadToMemoryCronetCallback";
    /**
     * 65536 bytes is 64 KiB, the most a single read can deliver; one buffer of this size is
     * allocated per response and reused for every chunk.
     */
    private static final int BYTE_BUFFER_CAPACITY_BYTES = 65536;
    private final ByteArrayOutputStream bytesReceived = new ByteArrayOutputStream();
    /**
     * Writes through this channel land in bytesReceived, so the stream grows by exactly the bytes
     * copied out of each chunk.
     */
    private final WritableByteChannel receiveChannel = Channels.newChannel(bytesReceived);
    /**
     * Captured when the callback object is built, not when the request starts, so the reported
     * latency includes any delay between construction and the request being started.
     */
    private final long startTimeNanos = System.nanoTime();

    @Override
    public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
        Log.i(TAG, "****** onRedirectReceived ******");
        // Every redirect is followed without any count or host check here.
        request.followRedirect();
    }

    @Override
    public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
        Log.i(TAG, "****** Response Started ******");
        Log.i(TAG, "*** Headers Are *** " + info.getAllHeaders());
        // The only allocation of the read buffer; onReadCompleted passes this same buffer back to
        // Cronet for each later read.
        request.read(ByteBuffer.allocateDirect(BYTE_BUFFER_CAPACITY_BYTES));
    }

    @Override
    public void onReadCompleted(UrlRequest request, UrlResponseInfo urlResponseInfo, ByteBuffer byteBuffer) {
        Log.i(TAG, "****** onReadCompleted ******" + byteBuffer);
        ((Buffer) byteBuffer).flip();
        try {
            receiveChannel.write(byteBuffer);
        } catch (IOException e) {
            // A failed copy is logged and reading still continues, so that chunk is simply absent
            // from the final byte array.
            Log.i(TAG, "IOException during ByteBuffer read. Details: ", e);
        }
        ((Buffer) byteBuffer).clear();
        request.read(byteBuffer);
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        long latencyNanos = System.nanoTime() - startTimeNanos;
        Log.i(TAG, "****** Cronet Request Completed, the latency is " + latencyNanos + " nanoseconds. "
                + getWasCachedMessage(info));
        Log.i(TAG, "****** Cronet Negotiated protocol:  " + info.getNegotiatedProtocol());
        Log.i(TAG, "****** Cronet Request Completed, status code is " + info.getHttpStatusCode() +
                ", total received bytes is " + info.getReceivedByteCount());
        // toByteArray returns a fresh array holding every chunk in arrival order, which is then
        // passed to the subclass hook along with the measured latency.
        onSucceeded(request, info, bytesReceived.toByteArray(), latencyNanos);
    }

    private static String getWasCachedMessage(UrlResponseInfo info) {
        if (info.wasCached()) {
            return "The request was cached.";
        }
        return "";
    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        // Only logs; neither onSucceeded overload runs, so a subclass waiting for a result gets no
        // notification.
        Log.i(TAG, "****** onFailed, error is: " + error.getMessage());
    }

    abstract void onSucceeded(UrlRequest request, UrlResponseInfo info, byte[] bytesReceived, long latencyNanos);
}
