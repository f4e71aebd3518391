package unnamed;

/**
 * An ad id with the time it was made.
 */
public final class PaidIdRecord {
    public final String id;
    public final long creationTime;

    public PaidIdRecord(String id, long creationTime) {
        this.id = id;
        this.creationTime = creationTime;
    }
}
