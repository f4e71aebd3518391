/*
 * Plain mutable holder of a media format's properties: identity and label, MIME types and codecs,
 * video size, frame rate and rotation, audio channels, rate and PCM encoding, DRM data, and
 * selection and role flags. It has no behaviour; every field is public and set directly.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class Format {
    // the values TrackFormat copies when it rebuilds a format
    public String id;
    public String label;
    public ImmutableList colorInfo;
    public String containerMimeType;
    public String sampleMimeType;
    public int bitrate;
    public int width;
    public int height;
    public String codecs;
    public Metadata metadata;
    public String drmSchemeType;
    public String language;
    public int channelCount;
    public int sampleRate;
    public List initData;
    public DrmInitData drmInitData;
    public long subsampleOffsetUs;
    public boolean hasPrimaryFrame;
    public int encoderDelay;
    public int encoderPadding;
    public float frameRate;
    public int rotation;
    public float pixelAspectRatio;
    public byte[] projectionData;
    public int selectionFlags;
    public SegmentInfo segmentInfo;
    public int maxInputSize;
    public int pcmEncoding;
    public int channelMask;
    public int accessibilityChannel;
    public int cryptoType;
    public int stereoMode;
    public int pcmFrameSize;
    public int roleFlags;
}
