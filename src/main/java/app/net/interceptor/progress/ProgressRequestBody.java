/*
 * Wraps an OkHttp request body to report upload progress while keeping the wrapped body's type and
 * length. writeTo routes the body's bytes through a counting sink. After each chunk is forwarded,
 * the counting sink reports the running total and the content length to the listener.
 */
package app.net.interceptor.progress;

import app.net.core.ProgressCallback;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Body delegate. Upload.
 */
public class ProgressRequestBody extends RequestBody {

    public RequestBody body;
    public ProgressCallback listener;

    public ProgressRequestBody(RequestBody body, ProgressCallback listener) {

        this.body = body;
        this.listener = listener;
    }

    public static ProgressCallback getProgressListener(ProgressRequestBody requestBody) {
        return requestBody.listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // -1 is returned when the wrapped length throws, matching OkHttp's value for an unknown
        // length; the listener then sees -1 as the total.
        long total = -1L;
        try {
            total = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return total;
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink;
        // Every byte the wrapped body writes passes through the counting sink before it reaches
        // the real sink.
        bufferedSink = Okio.buffer(new CountingSink(sink));
        body.writeTo(bufferedSink);
        // Flushing pushes the bytes still held in the buffer through the counting sink; without it
        // the final chunk would be neither sent nor reported.
        bufferedSink.flush();
    }


    /* inner class */
    public final class CountingSink extends ForwardingSink {

        /**
         * Running total across every write of one writeTo call; each writeTo starts a new sink at
         * zero.
         */
        public long bytesWritten = 0L;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The count rises only after the delegate write returns, so a failed write is not
            // reported as progress.
            bytesWritten += byteCount;

            if (ProgressRequestBody.getProgressListener(ProgressRequestBody.this) != null) {
                // contentLength is read again on each report; for a 20000-byte body, after two
                // 8192-byte chunks the listener gets (16384, 20000).
                ProgressRequestBody.getProgressListener(ProgressRequestBody.this)
                        .onProgress(bytesWritten, contentLength());
            }
        }
    }
}
