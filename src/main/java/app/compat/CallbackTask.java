package app.compat;

/**
 * Posted by AsyncCodecWrapper.flush behind the callbacks already queued on the callback thread.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final CodecCallbackState state;

    public CallbackTask(int kind, CodecCallbackState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void run() {
        state.onFlushCompleted();
    }
}
