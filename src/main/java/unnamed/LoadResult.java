package unnamed;

/**
 * The outcome of a font load: 0 on success, else the failure code (-3: the font failed to load).
 */
public final class LoadResult {
    public final int result;

    public LoadResult(int result) {
        this.result = result;
    }
}
