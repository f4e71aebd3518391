package unnamed;

/**
 * What AudioStreamDialogFragment requires of its host (the player screen).
 */
public interface AudioStreamListener {
}
