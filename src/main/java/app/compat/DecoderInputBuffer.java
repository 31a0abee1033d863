package app.compat;

/**
 * Where the queued data lies in a codec input buffer.
 */
public final class DecoderInputBuffer {
    public final int offset;
    public final int size;

    public DecoderInputBuffer(int offset, int size) {
        this.offset = offset;
        this.size = size;
    }
}
