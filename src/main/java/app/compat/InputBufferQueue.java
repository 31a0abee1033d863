package app.compat;

import android.media.MediaCodec;
import android.os.Bundle;

/**
 * Hands input straight to the codec on the calling thread, so it holds no pending input and its
 * lifecycle steps have nothing to do.
 */
public final class InputBufferQueue {
    public final MediaCodec codec;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();

    public InputBufferQueue(MediaCodec codec) {
        this.codec = codec;
    }

    public void start() {
    }

    public void flush() {
    }

    public void shutdown() {
    }

    public void maybeThrow() {
    }

    public void queueInputBuffer(int index, DecoderInputBuffer buffer, long presentationTimeUs, int flags) {
        codec.queueInputBuffer(index, buffer.offset, buffer.size, presentationTimeUs, flags);
    }

    public void queueSecureInputBuffer(int index, int offset, long presentationTimeUs, int flags) {
        codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
    }

    public void setParameters(Bundle params) {
        codec.setParameters(params);
    }
}
