/*
 * Streams a file as a request body and, after each chunk, tells a listener the running total of
 * bytes written and the file's length; the listener must be non-null, since it is called without a
 * check.
 */
package com.landetix.xiaoniuchaoshang.sdk;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 文件请求体，写出时回调已写字节数
 */
public class OkProgressRequestBody extends RequestBody {

    private final MediaType contentType;
    private final File file;
    private final ProgressListener listener;

    public OkProgressRequestBody(MediaType contentType, File file, ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = Okio.source(file);
        try {
            long written = 0;
            long read;
            // Reads up to 2048 bytes per pass and flushes before reporting, so each report counts
            // bytes already passed on; contentLength asks the file again on every report, and the
            // final total equals it if the file is read to its end.
            while ((read = source.read(sink.buffer(), 2048)) != -1) {
                sink.flush();
                written += read;
                listener.onProgress(written, contentLength());
            }
        } finally {
            Util.closeQuietly(source);
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }
}
