package app.compat;

import android.media.MediaCodec;
import android.os.Handler;

public abstract class CodecCompat {
    /**
     * Uses the rendered-frame listener, since setting another MediaCodec.Callback would end the
     * asynchronous mode that AsyncCodecWrapper relies on.
     */
    public static void setCallbackWithHandler(MediaCodec codec, CodecCallback callback, Handler handler) {
        codec.setOnFrameRenderedListener(callback, handler);
    }
}
