package unnamed;

/**
 * Reader of PLS playlists ([playlist] with FileN, TitleN and LengthN keys).
 */
public final class PlsParser {
}
