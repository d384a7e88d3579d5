/*
 * Wraps another request body so that each chunk OkHttp writes during an upload is added up and
 * reported together with the total. Content type and length come straight from the wrapped body.
 */
package net.duohuo.core.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传时把已写出的字节数报给 Task.onProgress
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody body;
    private final Task task;

    public ProgressRequestBody(RequestBody body, Task task) {
        this.body = body;
        this.task = task;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing. When the wrapped body reports -1 (unknown length) or 0, no
        // progress is reported at all.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // A chunk is counted only after its write returns, so a failed write leaves the
                // count unchanged. Example: chunks of 8192 and 1808 bytes for a 10000-byte body
                // report 8192/10000, then 10000/10000.
                super.write(source, byteCount);
                written += byteCount;
                if (total > 0) {
                    task.onProgress(written, total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        // The flush pushes whatever the Okio buffer still holds into the counting sink, so the
        // last progress call reaches the total.
        buffered.flush();
    }
}
