package app.compat;

import android.media.MediaCodec;

/**
 * Passes the codec's rendered-frame events on to a BufferAvailableListener, naming the wrapper
 * instead of the raw codec.
 */
public final class CodecCallback implements MediaCodec.OnFrameRenderedListener {
    public final CodecApi wrapper;
    public final BufferAvailableListener listener;
    public final int kind;

    public CodecCallback(CodecApi wrapper, BufferAvailableListener listener, int kind) {
        this.wrapper = wrapper;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(wrapper, presentationTimeUs, nanoTime);
    }
}
