/*
 * Declares the codec calls a wrapper offers. These cover listeners and the scaling mode, dequeuing
 * input and output indexes, getting buffers and the output format, and queuing plain or secure
 * input. They also cover rendering or dropping output, changing the output surface, flushing,
 * setting parameters and releasing.
 */
package app.compat;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * The codec operations that AsyncCodecWrapper offers.
 */
public interface CodecApi {
    void setBufferAvailableListener(BufferAvailableListener listener, Handler handler);

    void setVideoScalingMode(int mode);

    boolean setOutputListener(OutputListener listener);

    int dequeueIndex();

    int dequeueOutputBuffer(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    /**
     * buffer gives the offset and size of the data inside the input buffer at index.
     */
    void queueInputBuffer(int index, DecoderInputBuffer buffer, long presentationTimeUs, int otherFlags);

    void queueSecureInputBuffer(int index, int offset, long presentationTimeUs, int otherFlags);

    void renderOutputBuffer(int index, long presentationTimeUs);

    void dropOutputBuffer(int index);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void flush();

    void setParameters(Bundle params);

    void release();
}
