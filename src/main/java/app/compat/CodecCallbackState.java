/*
 * Takes MediaCodec's asynchronous callbacks and turns them into state that a wrapper reads under
 * lock. Input and output buffer indexes go into queues, output formats into formats, and errors
 * into the pending fields. In availableOutputBuffers, each format change is marked by
 * MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, so each marker lines up with the next entry in formats.
 * Each flush is counted in pendingFlushCount, and onFlushCompleted clears the queues only when
 * that count reaches zero.
 */
package app.compat;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

/**
 * The MediaCodec callback of AsyncCodecWrapper: each callback, on the callback thread, feeds the
 * queues that the wrapper's dequeue methods read under the same lock.
 */
public final class CodecCallbackState extends MediaCodec.Callback {
    public final Object lock = new Object();
    public final HandlerThread callbackThread;
    public Handler handler;
    public OutputListener outputListener;
    public IllegalStateException pendingIllegalStateException;
    public MediaCodec.CodecException pendingCodecException;
    public MediaCodec.CryptoException pendingCryptoException;
    /**
     * The number of flushes requested but not yet completed; onFlushCompleted lowers it by one.
     */
    public long pendingFlushCount;
    public boolean shutDown;
    public final IntArrayQueue availableInputBuffers = new IntArrayQueue();
    public final IntArrayQueue availableOutputBuffers = new IntArrayQueue();
    public final ArrayDeque<MediaCodec.BufferInfo> bufferInfos = new ArrayDeque<>();
    public final ArrayDeque<MediaFormat> formats = new ArrayDeque<>();
    public MediaFormat currentFormat;
    /**
     * The last format left queued by a flush; it is queued again before the next output buffer.
     */
    public MediaFormat pendingOutputFormat;

    public CodecCallbackState(HandlerThread callbackThread) {
        this.callbackThread = callbackThread;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (lock) {
            availableInputBuffers.add(index);
            if (outputListener != null) {
                outputListener.onInputBufferAvailable();
            }
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        synchronized (lock) {
            // After a flush, the last format is queued again ahead of the first new output buffer,
            // so a reader meets it before that buffer's data; addOutputFormat then sets
            // pendingOutputFormat to null, so it is queued only once.
            if (pendingOutputFormat != null) {
                addOutputFormat(pendingOutputFormat);
            }
            availableOutputBuffers.add(index);
            bufferInfos.add(info);
            if (outputListener != null) {
                outputListener.onOutputBufferAvailable();
            }
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (lock) {
            addOutputFormat(format);
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        synchronized (lock) {
            pendingCodecException = e;
        }
    }

    @Override
    public void onCryptoError(MediaCodec codec, MediaCodec.CryptoException e) {
        synchronized (lock) {
            pendingCryptoException = e;
        }
    }

    public void onFlushCompleted() {
        synchronized (lock) {
            // Once shut down, flush completions change nothing.
            if (shutDown) {
                return;
            }
            pendingFlushCount--;
            // Only the completion of the last outstanding flush clears the queues: with two
            // flushes requested the count is 2, and the first completion leaves 1 and clears
            // nothing. A count below zero means more completions than flushes, and it is kept as a
            // pending IllegalStateException.
            if (pendingFlushCount == 0) {
                flushInternal();
            } else if (pendingFlushCount < 0) {
                pendingIllegalStateException = new IllegalStateException();
            }
        }
    }

    /**
     * Runs under lock from onFlushCompleted, and keeps the newest format in pendingOutputFormat
     * before the queues are emptied.
     */
    public void flushInternal() {
        if (!formats.isEmpty()) {
            pendingOutputFormat = formats.getLast();
        }
        availableInputBuffers.clear();
        availableOutputBuffers.clear();
        bufferInfos.clear();
        formats.clear();
    }

    private void addOutputFormat(MediaFormat format) {
        // The marker goes into the output queue in the same order as the format it stands for.
        availableOutputBuffers.add(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
        formats.add(format);
        pendingOutputFormat = null;
    }
}
