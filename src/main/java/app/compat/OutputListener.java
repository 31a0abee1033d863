package app.compat;

/**
 * Told by the codec callbacks whenever a new input or output buffer is queued.
 */
public interface OutputListener {
    void onInputBufferAvailable();

    void onOutputBufferAvailable();
}
