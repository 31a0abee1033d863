package app.compat;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;

/**
 * The codecs registered with a loudness controller; the controller may be null.
 */
public final class LoudnessCodecHolder {
    public final LoudnessCodecController controller;
    public final HashSet<MediaCodec> mediaCodecs = new HashSet<>();

    public LoudnessCodecHolder(LoudnessCodecController controller) {
        this.controller = controller;
    }

    public void unregister(MediaCodec codec) {
        if (mediaCodecs.remove(codec) && controller != null) {
            controller.removeMediaCodec(codec);
        }
    }
}
