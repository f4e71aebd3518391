/*
 * Holds a file's name, size, kind and two timestamps copied from a StatsRecord, plus a mutable
 * position that callers may update.
 */
package unnamed;

public final class FileInfo {
    public final long created;
    public final int kind;
    public final String name;
    public final long modified;
    public final long size;
    public long position;

    /**
     * Fields are copied by position, not by name: kind takes the record's count, created takes
     * expiresAt, and position starts at 0.
     */
    public FileInfo(StatsRecord statsRecord) {
        this.name = statsRecord.name;
        this.size = statsRecord.totalBytes;
        this.kind = statsRecord.count;
        this.modified = statsRecord.lastModified;
        this.created = statsRecord.expiresAt;
    }
}
