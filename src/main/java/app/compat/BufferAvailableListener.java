package app.compat;

/**
 * Told when the codec has rendered an output frame.
 */
public interface BufferAvailableListener {
    void onFrameRendered(CodecApi codec, long presentationTimeUs, long nanoTime);
}
