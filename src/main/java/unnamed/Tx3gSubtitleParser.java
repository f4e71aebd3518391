package unnamed;

import java.util.List;

/**
 * Keeps the track format's initialization data list by reference, exactly as the constructor
 * receives it.
 */
public final class Tx3gSubtitleParser implements CueParser {
    // the format's initialization data (styles)
    public final List initializationData;

    public Tx3gSubtitleParser(List initializationData) {
        this.initializationData = initializationData;
    }
}
