/*
 * CueParser for SSA subtitles that keeps the format's initialization data list as it is given.
 */
package unnamed;

import java.util.List;

public final class SsaSubtitleParser implements CueParser {
    // the format's initialization data (styles)
    public final List initializationData;

    public SsaSubtitleParser(List initializationData) {
        this.initializationData = initializationData;
    }
}
