package unnamed;

/**
 * A subtitle parser; kind tells the format (29: MP4 WebVTT).
 */
public final class MultiDecoder implements CueParser {
    public final int kind;

    public MultiDecoder(int kind) {
        this.kind = kind;
    }
}
