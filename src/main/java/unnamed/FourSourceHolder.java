/*
 * Holds four ValueSource references and a long offset in final fields, stored exactly as passed
 * in. It adds no behavior of its own for the FileEncoder and AdEventCallback2 types it implements.
 */
package unnamed;

public final class FourSourceHolder implements FileEncoder, AdEventCallback2 {
    public final ValueSource sourceA;
    public final ValueSource sourceB;
    public final ValueSource sourceC;
    public final ValueSource sourceD;
    public final long offset;

    public FourSourceHolder(ValueSource firstSource, ValueSource secondSource, ValueSource thirdSource, ValueSource fourthSource, long offset) {
        sourceA = firstSource;
        sourceB = secondSource;
        sourceC = thirdSource;
        sourceD = fourthSource;
        this.offset = offset;
    }
}
