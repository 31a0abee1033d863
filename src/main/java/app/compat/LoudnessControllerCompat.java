package app.compat;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

public abstract class LoudnessControllerCompat {
    public static boolean addMediaCodec(LoudnessCodecController controller, MediaCodec codec) {
        return controller.addMediaCodec(codec);
    }
}
