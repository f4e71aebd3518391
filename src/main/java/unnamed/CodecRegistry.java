package unnamed;

/**
 * The codecs known to the ad client's video player.
 */
public final class CodecRegistry {
    public final int kind;
    public final boolean secure;

    public CodecRegistry(int kind, boolean secure) {
        this.kind = kind;
        this.secure = secure;
    }
}
