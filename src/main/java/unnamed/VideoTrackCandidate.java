/*
 * Builds a scored candidate from a track's format (node) and a TrackConfig, with all work done in
 * the constructor. It checks that width, height, frame rate and bitrate are unset or non-negative.
 * It finds the first matching entries in the config's language and mime lists, reads hardware and
 * software support bits, and ranks the codec. These feed a support level of 0, 1 or 2 that
 * measure() returns, while canMerge pairs candidates with the same mime type and the same support
 * bits.
 */
package unnamed;

import java.util.Objects;

public final class VideoTrackCandidate extends LayoutSlot {

  public final boolean isWithinMaxConstraints;
  public final boolean hasValidDimensions;
  public final TrackConfig trackFormat;

  public final int supportLevel;
  public final int bitrate;
  public final int pixelCount;
  public final boolean isSupported;
  public final int languageIndex;
  public final int languageScore;
  public final int selectionScore;
  public final boolean isDefaultTrack;
  public final boolean isHighFrameRate;
  public final int mimeIndex;
  public final int mimeScore;
  public final boolean isHardwareSupported;
  public final boolean isSoftwareSupported;

  public final int codecRank;

  public VideoTrackCandidate(
      int trackGroupIndex,
      TrackGroup baseTrackGroup,
      int trackIndex,
      TrackConfig trackFormat,
      int formatSupport,
      String language,
          boolean includeContainerOnly) {
    super(trackGroupIndex, baseTrackGroup, trackIndex);
    this.trackFormat = trackFormat;
    // The mask is tested against formatSupport below: with formatSupport 8, high bit depth gives
    // 24 & 8 = 8, so level 2 is possible, while otherwise 16 & 8 = 0 caps the level at 1.
    boolean maySelectecAudioTrack = trackFormat.highBitDepth;
    ValueList colorInfo = trackFormat.mimeList;
    ValueList format = trackFormat.languageList;
    int requiredAdaptiveSupport =
        maySelectecAudioTrack ? 24 : 16;

    // 2.1474836E9F is Integer.MAX_VALUE as a float
    this.isWithinMaxConstraints =
            includeContainerOnly && (node.frameRate == -1.0F || node.frameRate <= 2.1474836E9F);
    // Each value must be unset (-1) or non-negative, and includeContainerOnly must be true.
    hasValidDimensions =
        includeContainerOnly
            && (node.width == -1 || node.width >= 0)
            && (node.height == -1 || node.height >= 0)
            && (node.frameRate == -1.0F || node.frameRate >= 0.0F)
            && (node.bitrate == -1 || node.bitrate >= 0);
    isSupported = FormatSupport.isSupported(formatSupport, false);

    // An unset frame rate of -1 counts as not high.
    isHighFrameRate = node.frameRate != -1.0F && node.frameRate >= 10.0F;
    bitrate = node.bitrate;
    // For example, 1920 by 1080 gives 2073600, and an unknown width or height gives -1.
    pixelCount =
        node.width != -1 && node.height != -1
            ? node.width * node.height
            : -1;

    // The search stops at the first language with a positive match; if none matches, the index
    // stays Integer.MAX_VALUE and the score stays 0.
    int bestLanguageIndex = Integer.MAX_VALUE;
    int bestLanguageScore = 0;
    for (int i = 0; i < format.size(); i++) {
      int score = TrackLanguageMatcher.getLanguageMatch(node, (String) format.get(i), false);
      if (score > 0) {
        bestLanguageIndex = i;
        bestLanguageScore = score;
        break;
      }
    }
    languageIndex = bestLanguageIndex;
    languageScore = bestLanguageScore;
    selectionScore =
        node.selectionFlags != 0 && node.selectionFlags == 0
            ? Integer.MAX_VALUE
            : Integer.bitCount(0);

    // True when no flags are set or when bit 0 is set.
    isDefaultTrack = node.selectionFlags == 0 || (node.selectionFlags & 1) != 0;
    boolean languageEmpty = TrackLanguageMatcher.normalizeLanguage(language) == null;
    mimeScore = TrackLanguageMatcher.getLanguageMatch(node, language, languageEmpty);

    int mimeIndex = Integer.MAX_VALUE;

    // A null sample mime type or one missing from the list leaves the index at Integer.MAX_VALUE.
    for (int i = 0; i < colorInfo.size(); i++) {
      if (node.sampleMimeType != null && node.sampleMimeType.equals(colorInfo.get(i))) {
        mimeIndex = i;
        break;
      }
    }
    this.mimeIndex = mimeIndex;

      // Bits 0x180 must equal exactly 0x80, so 0x80 gives true and 0x180 gives false.
      isHardwareSupported = (formatSupport & 0x180) == 128;
      isSoftwareSupported = (formatSupport & 0x40) == 64;
      codecRank = getCodecRank();

    // 0: not selectable, 1: selectable, 2: selectable with the required adaptive support
    int score;
    // When this is false the level is 0 whatever the score, for example when bit 0x4000 of the
    // selection flags is set.
    boolean supportsExceedingCapability = (node.selectionFlags & 0x4000) == 0 && FormatSupport.isSupported(formatSupport, this.trackFormat.allowMixed)
            && (this.isWithinMaxConstraints || this.trackFormat.exceedVideoConstraintsIfNecessary);

    // Level 2 needs full support, valid dimensions, a frame rate within limits, a known bitrate
    // and an overlap with the adaptive mask.
    if (FormatSupport.isSupported(formatSupport, false) && this.hasValidDimensions && isWithinMaxConstraints && node.bitrate != -1 && (requiredAdaptiveSupport & formatSupport) != 0) {
        score = 2;
    } else {
        score = 1;
    }
    this.supportLevel = supportsExceedingCapability ? score : 0;
  }

    @Override
    public int measure() {
        return supportLevel;
  }

  @Override
  public boolean canMerge(LayoutSlot other) {
    // A non-VideoTrackCandidate argument throws ClassCastException.
    VideoTrackCandidate otherAdaptation = (VideoTrackCandidate) other;
    return Objects.equals(node.sampleMimeType, otherAdaptation.node.sampleMimeType)
        && isHardwareSupported == otherAdaptation.isHardwareSupported
        && isSoftwareSupported == otherAdaptation.isSoftwareSupported;
  }

    /**
     * A null mime type is matched as an empty string and ranks 0, like any unlisted type, while
     * for example video/hevc ranks 3.
     */
    private int getCodecRank() {
        switch (node.sampleMimeType != null ? node.sampleMimeType : "") {
            case "video/dolby-vision":
                return 5;
            case "video/av01":
                return 4;
            case "video/hevc":
                return 3;
            case "video/x-vnd.on2.vp9":
                return 2;
            case "video/avc":
                return 1;
            default:
                return 0;
        }
    }
}
