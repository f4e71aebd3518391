package unnamed;

/**
 * A subtitle parser; kind tells the format (7: PGS).
 */
public final class MultiParser implements CueParser {
    public final int kind;

    public MultiParser(int kind) {
        this.kind = kind;
    }
}
