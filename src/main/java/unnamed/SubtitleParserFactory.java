package unnamed;

/**
 * Makes the parser of a subtitle format.
 */
public interface SubtitleParserFactory {
    boolean supports(Format format);

    CueParser create(Format format);

    int getCueBehavior(Format format);
}
