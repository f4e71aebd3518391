/*
 * CueParser for SubRip subtitles that adds no fields or methods of its own.
 */
package unnamed;

public final class SubripSubtitleParser implements CueParser {
}
