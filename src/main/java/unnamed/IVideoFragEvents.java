package unnamed;

/**
 * What VideoFragment requires of its activity (the player screen).
 */
public interface IVideoFragEvents {
}
