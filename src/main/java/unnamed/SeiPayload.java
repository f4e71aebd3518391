package unnamed;

/**
 * The bytes of one SEI message and the read position in them.
 */
public final class SeiPayload {
    public final byte[] data;
    public int position;

    public SeiPayload(byte[] data) {
        this.data = data;
    }
}
