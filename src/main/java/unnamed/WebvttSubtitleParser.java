package unnamed;

/**
 * A CueParser implementation that declares no members here.
 */
public final class WebvttSubtitleParser implements CueParser {
}
