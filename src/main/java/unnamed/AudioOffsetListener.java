package unnamed;

/**
 * Implemented by the playback screen, which the dialog's click handler reaches through it.
 */
public interface AudioOffsetListener {
}
