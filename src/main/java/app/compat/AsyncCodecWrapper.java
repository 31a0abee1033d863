/*
 * Runs a MediaCodec in asynchronous mode behind the CodecApi interface. Codec events arrive on a
 * dedicated HandlerThread and are stored in CodecCallbackState. The dequeue methods read that
 * shared state under its lock and rethrow any stored error before handing out an index. Input
 * submissions and parameter changes go through InputBufferQueue, whose own errors are raised first
 * via maybeThrow. Callers must run initialize before anything else, then queue and dequeue buffers
 * with optional flushes, then call release. A flush raises a pending count, and dequeues return
 * INFO_TRY_AGAIN_LATER while that count stays positive.
 */
package app.compat;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;

import java.nio.ByteBuffer;

public final class AsyncCodecWrapper implements CodecApi {
   public final MediaCodec codec;
   public final CodecCallbackState callbackState;
   public final InputBufferQueue inputQueue;
   public final LoudnessCodecHolder loudnessCodec;
   // 0 = created, 1 = started, 2 = released
   public int state;
   /**
    * Set once codec.release has run, so that a second call to release does not release the codec
    * again.
    */
   public boolean released;

   public AsyncCodecWrapper(MediaCodec codec, HandlerThread thread, InputBufferQueue queue, LoudnessCodecHolder loudnessCodec) {
      this.codec = codec;
      this.callbackState = new CodecCallbackState(thread);
      this.inputQueue = queue;
      this.loudnessCodec = loudnessCodec;
      this.state = 0;
   }

   /**
    * With prefix "Codec", trackType 2 gives "CodecVideo"; a value other than 1 or 2, such as 7,
    * gives "CodecUnknown(7)".
    */
   public static String trackTypeName(String prefix, int trackType) {
      StringBuilder builder = new StringBuilder(prefix);
      if (trackType == 1) {
         builder.append("Audio");
      } else if (trackType == 2) {
         builder.append("Video");
      } else {
         builder.append("Unknown(")
            .append(trackType)
            .append(")");
      }

      return builder.toString();
   }

   /**
    * Must run once, before any other method: the check on a null handler rejects a second call.
    * The callback is installed before configure so the codec runs asynchronously, reporting to
    * callbackState on the new thread.
    */
   public static void initialize(AsyncCodecWrapper wrapper, MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
      CodecCallbackState callbackState = wrapper.callbackState;
      Checks.checkState(callbackState.handler == null);
      HandlerThread thread = callbackState.callbackThread;
      thread.start();
      Handler handler = new Handler(thread.getLooper());
      MediaCodec codec = wrapper.codec;
      codec.setCallback(callbackState, handler);
      callbackState.handler = handler;
      Trace.beginSection("configureCodec");
      codec.configure(format, surface, crypto, flags);
      Trace.endSection();
      wrapper.inputQueue.start();
      Trace.beginSection("startCodec");
      codec.start();
      Trace.endSection();
      // On API 35 and above, the codec is recorded in the holder when there is no controller or
      // the controller accepted it; checkState fails if add returns false.
      if (DeviceInfo.sdkInt >= 35) {
         LoudnessCodecHolder loudnessCodec = wrapper.loudnessCodec;
         if (loudnessCodec != null) {
            LoudnessCodecController controller = loudnessCodec.controller;
            if (controller == null || LoudnessControllerCompat.addMediaCodec(controller, codec)) {
               Checks.checkState(loudnessCodec.mediaCodecs.add(codec));
            }
         }
      }

      // release tests for state 1 before shutting down the input queue and the callback thread.
      wrapper.state = 1;
   }

   @Override
   public void setBufferAvailableListener(BufferAvailableListener listener, Handler handler) {
      // Wraps the listener in a CodecCallback tied to this wrapper and installs it on the caller's
      // handler through CodecCompat.
      CodecCallback callback = new CodecCallback(this, listener, 0);
      CodecCompat.setCallbackWithHandler(this.codec, callback, handler);
   }

   @Override
   public void setVideoScalingMode(int mode) {
      this.codec.setVideoScalingMode(mode);
   }

   @Override
   public boolean setOutputListener(OutputListener listener) {
      CodecCallbackState callbackState = this.callbackState;
      // Always returns true; the listener is written under the same lock the dequeue methods hold.
      synchronized (callbackState.lock) {
         callbackState.outputListener = listener;
         return true;
      }
   }

   @Override
   public int dequeueIndex() {
      // Errors held by the input queue are thrown before any callback state is examined.
      this.inputQueue.maybeThrow();
      CodecCallbackState callbackState = this.callbackState;
      int index;
      synchronized (callbackState.lock) {
         // Stored errors are checked in a fixed order: illegal state, then codec, then crypto.
         // Each one is cleared before it is thrown, so a caller sees it once and the next call
         // goes on normally.
         IllegalStateException illegalStateException = callbackState.pendingIllegalStateException;
         if (illegalStateException != null) {
            callbackState.pendingIllegalStateException = null;
            throw illegalStateException;
         }

         MediaCodec.CodecException codecException = callbackState.pendingCodecException;
         if (codecException != null) {
            callbackState.pendingCodecException = null;
            throw codecException;
         }

         MediaCodec.CryptoException cryptoException = callbackState.pendingCryptoException;
         if (cryptoException != null) {
            callbackState.pendingCryptoException = null;
            throw cryptoException;
         }

         index = MediaCodec.INFO_TRY_AGAIN_LATER;
         // Nothing is handed out while a flush is pending or after shutdown.
         if (callbackState.pendingFlushCount <= 0L && !callbackState.shutDown) {
            IntArrayQueue queue = callbackState.availableInputBuffers;
            int head = queue.head;
            int tail = queue.tail;
            // The queue is empty when head equals tail. head wraps through the mask: with
            // capacityMask 7, a head of 7 advances to 0.
            if (head != tail) {
               index = queue.elements[head];
               queue.head = head + 1 & queue.capacityMask;
            }
         }
      }

      return index;
   }

   @Override
   public int dequeueOutputBuffer(MediaCodec.BufferInfo info) {
      this.inputQueue.maybeThrow();
      CodecCallbackState callbackState = this.callbackState;
      int index;
      synchronized (callbackState.lock) {
         // Uses the same error order and one-time clearing as dequeueIndex.
         IllegalStateException illegalStateException = callbackState.pendingIllegalStateException;
         if (illegalStateException != null) {
            callbackState.pendingIllegalStateException = null;
            throw illegalStateException;
         }

         MediaCodec.CodecException codecException = callbackState.pendingCodecException;
         if (codecException != null) {
            callbackState.pendingCodecException = null;
            throw codecException;
         }

         MediaCodec.CryptoException cryptoException = callbackState.pendingCryptoException;
         if (cryptoException != null) {
            callbackState.pendingCryptoException = null;
            throw cryptoException;
         }

         index = MediaCodec.INFO_TRY_AGAIN_LATER;
         // Nothing is handed out while a flush is pending or after shutdown.
         if (callbackState.pendingFlushCount <= 0L && !callbackState.shutDown) {
            IntArrayQueue queue = callbackState.availableOutputBuffers;
            int head = queue.head;
            int tail = queue.tail;
            if (head != tail) {
               index = queue.elements[head];
               queue.head = head + 1 & queue.capacityMask;
               // Each non-negative index was queued with one BufferInfo, so exactly one is removed
               // here to keep both queues in step. checkNotNull requires a format change to have
               // been dequeued earlier.
               if (index >= 0) {
                  Checks.checkNotNull(callbackState.currentFormat);
                  MediaCodec.BufferInfo nextInfo = callbackState.bufferInfos.remove();
                  info.set(nextInfo.offset, nextInfo.size, nextInfo.presentationTimeUs, nextInfo.flags);
               } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                  callbackState.currentFormat = callbackState.formats.remove();
               }
            }
         }
      }

      return index;
   }

   @Override
   public MediaFormat getOutputFormat() {
      CodecCallbackState callbackState = this.callbackState;
      MediaFormat format;
      synchronized (callbackState.lock) {
         format = callbackState.currentFormat;
         // Throws until dequeueOutputBuffer has handed out at least one format change.
         if (format == null) {
            throw new IllegalStateException();
         }
      }

      return format;
   }

   @Override
   public ByteBuffer getInputBuffer(int index) {
      return this.codec.getInputBuffer(index);
   }

   @Override
   public ByteBuffer getOutputBuffer(int index) {
      return this.codec.getOutputBuffer(index);
   }

   @Override
   public void queueInputBuffer(int index, DecoderInputBuffer buffer, long presentationTimeUs, int otherFlags) {
      // Input submission is delegated to InputBufferQueue rather than made on the codec directly.
      this.inputQueue.queueInputBuffer(index, buffer, presentationTimeUs, otherFlags);
   }

   @Override
   public void queueSecureInputBuffer(int index, int offset, long presentationTimeUs, int otherFlags) {
      this.inputQueue.queueSecureInputBuffer(index, offset, presentationTimeUs, otherFlags);
   }

   @Override
   public void renderOutputBuffer(int index, long presentationTimeUs) {
      // The timestamp overload renders the buffer; dropOutputBuffer uses the boolean overload with
      // false, which returns the buffer without rendering it.
      this.codec.releaseOutputBuffer(index, presentationTimeUs);
   }

   @Override
   public void dropOutputBuffer(int index) {
      this.codec.releaseOutputBuffer(index, false);
   }

   @Override
   public void setOutputSurface(Surface surface) {
      this.codec.setOutputSurface(surface);
   }

   @Override
   public void detachOutputSurface() {
      this.codec.detachOutputSurface();
   }

   @Override
   public void flush() {
      // Requires initialize, which sets the handler. The input queue is flushed before the codec.
      // The pending count is raised under the lock before the task is posted, so dequeues return
      // INFO_TRY_AGAIN_LATER from that point. The codec is then restarted, as an asynchronous
      // codec needs start after flush.
      this.inputQueue.flush();
      this.codec.flush();
      CodecCallbackState callbackState = this.callbackState;
      synchronized (callbackState.lock) {
         callbackState.pendingFlushCount += 1L;
         callbackState.handler.post(new CallbackTask(1, callbackState));
      }

      this.codec.start();
   }

   @Override
   public void setParameters(Bundle params) {
      this.inputQueue.setParameters(params);
   }

   @Override
   public void release() {
      try {
         // Shutdown runs only for a started wrapper. Setting shutDown under the lock makes both
         // dequeue methods return INFO_TRY_AGAIN_LATER from then on.
         if (this.state == 1) {
            this.inputQueue.shutdown();
            CodecCallbackState callbackState = this.callbackState;
            synchronized (callbackState.lock) {
               callbackState.shutDown = true;
               callbackState.callbackThread.quit();
               callbackState.flushInternal();
            }
         }

         this.state = 2;
      } finally {
         // The nested finally blocks make sure the codec is released even if shutdown or stop
         // throws, and released prevents a second release. stop runs only on API 30 to 32, and
         // loudness unregistering only on API 35 and above.
         if (!this.released) {
            try {
               if (DeviceInfo.sdkInt >= 30 && DeviceInfo.sdkInt < 33) {
                  this.codec.stop();
               }
            } finally {
               if (DeviceInfo.sdkInt >= 35) {
                  if (this.loudnessCodec != null) {
                     this.loudnessCodec.unregister(this.codec);
                  }
               }

               this.codec.release();
               this.released = true;
            }
         }

      }

   }
}
