package unnamed;

/**
 * The activity that hosts the media lists.
 */
public interface MediaHost {
}
