/*
 * Mutable set of media track properties, filled either from a Format or with sentinel defaults,
 * then adjusted through a few setters. The copy constructor assigns every field from the source
 * Format. The no-argument constructor marks unknown numeric values with -1 and uses neutral values
 * where -1 would be wrong. The setters build the id from an index, set only the sample MIME type,
 * and normalize the language.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TrackFormat {

    public String id;
    public String label;
    public int bitrate;
    public String codecs;
    public String containerMimeType;
    public String sampleMimeType;
    public List initData;
    public DrmInitData drmInitData;
    public String drmSchemeType;
    public long subsampleOffsetUs;
    public int width;
    public int height;
    public float frameRate;
    public float pixelAspectRatio;
    public int stereoMode;
    public byte[] projectionData;
    public int rotation;
    public int channelCount;
    public int sampleRate;
    public String language;
    public int pcmEncoding;
    public int encoderDelay;
    public int encoderPadding;
    public int selectionFlags;
    public int roleFlags;
    public ImmutableList colorInfo;
    public int channelMask;
    public int accessibilityChannel;

    public boolean hasPrimaryFrame;

    public SegmentInfo segmentInfo;
    public Metadata metadata;
    public int cryptoType;

    public int maxInputSize;
    public int pcmFrameSize;

    /**
     * Copies the values of the given format.
     */
    public TrackFormat(Format baseFormat) {
        // Reference fields such as initData, projectionData, drmInitData and metadata point at the
        // same objects as baseFormat's, so changing their contents through either object is seen
        // by both.
        id = baseFormat.id;
        label = baseFormat.label;
        colorInfo = baseFormat.colorInfo;
        containerMimeType = baseFormat.containerMimeType;
        sampleMimeType = baseFormat.sampleMimeType;
        bitrate = baseFormat.bitrate;
        width = baseFormat.width;
        height = baseFormat.height;
        codecs = baseFormat.codecs;
        metadata = baseFormat.metadata;
        drmSchemeType = baseFormat.drmSchemeType;
        language = baseFormat.language;
        channelCount = baseFormat.channelCount;
        sampleRate = baseFormat.sampleRate;
        initData = baseFormat.initData;
        drmInitData = baseFormat.drmInitData;
        subsampleOffsetUs = baseFormat.subsampleOffsetUs;
        hasPrimaryFrame = baseFormat.hasPrimaryFrame;
        encoderDelay = baseFormat.encoderDelay;
        encoderPadding = baseFormat.encoderPadding;
        frameRate = baseFormat.frameRate;
        rotation = baseFormat.rotation;
        pixelAspectRatio = baseFormat.pixelAspectRatio;
        projectionData = baseFormat.projectionData;
        selectionFlags = baseFormat.selectionFlags;
        segmentInfo = baseFormat.segmentInfo;
        maxInputSize = baseFormat.maxInputSize;
        pcmEncoding = baseFormat.pcmEncoding;
        channelMask = baseFormat.channelMask;
        accessibilityChannel = baseFormat.accessibilityChannel;
        cryptoType = baseFormat.cryptoType;
        stereoMode = baseFormat.stereoMode;
        pcmFrameSize = baseFormat.pcmFrameSize;
        roleFlags = baseFormat.roleFlags;
    }

    public TrackFormat() {
        // Set default values
        colorInfo = ImmutableList.of();

        // -1 marks an unknown value. Fields not set here, such as bitrate, rotation,
        // accessibilityChannel and cryptoType, keep Java's default of 0, and reference fields
        // other than colorInfo stay null.
        width = -1;
        height = -1;
        channelCount = -1;
        sampleRate = -1;
        // This field uses Long.MAX_VALUE instead of -1 as its unset marker, so a check for -1
        // won't catch it.
        subsampleOffsetUs = Long.MAX_VALUE;
        encoderDelay = -1;
        encoderPadding = -1;
        frameRate = -1.0f;
        // pixelAspectRatio 1.0 and pcmFrameSize 1 are neutral defaults rather than markers of an
        // unknown value.
        pixelAspectRatio = 1.0f;
        selectionFlags = -1;
        maxInputSize = -1;
        pcmEncoding = -1;
        channelMask = -1;
        stereoMode = -1;
        pcmFrameSize = 1;
        roleFlags = 0x00;
    }

    public final void setIdFromInt(int trackIndex) {
        // Stores the index as decimal text, e.g. 3 becomes "3".
        id = Integer.toString(trackIndex);
    }

    public final void setMimeType(String mimeType) {
        // Only sampleMimeType changes; containerMimeType keeps its value.
        sampleMimeType = mimeType;
    }

    public final void setLanguage(String lang) {
        // The value is stored only after LanguageUtil.normalize processes it.
        language = LanguageUtil.normalize(lang);
    }
}
