package unnamed;

/**
 * A row of the playlist table, as BPMediaLib.getPlaylists reads it.
 */
public final class PlaylistEntry {
    public final long id;
    public final String name;
    public final int flags;

    public PlaylistEntry(long id, String name, int flags) {
        this.id = id;
        this.name = name;
        this.flags = flags;
    }
}
