/*
 * Parses an NTLM challenge message from a ByteReader. It reads the fixed header in order:
 * signature, type, target name fields, negotiate flags, an 8-byte server challenge and 8 skipped
 * bytes. The target info and version fields come next, and each is read only when its negotiate
 * flag is set. It then jumps through the stored offsets by setting reader.position, reading the
 * target name and then the AV pairs into targetInfo. The endian taken from the reader decodes
 * every multi-byte field except one AV value.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;

public final class NtlmChallengeMessage extends Preconditions {
    public final static ClassLogger LOGGER;

    static {
        LOGGER = LogFactory.forClass(NtlmChallengeMessage.class);
    }

    public int nameLength;
    public int nameOffset;
    public EnumSet<NegotiateFlag> negotiateFlags;
    public byte[] serverChallenge;
    public int targetInfoLength;
    public int targetInfoOffset;
    public HashMap targetInfo;
    public byte[] rawTargetInfo;

    public final void readFrom(ByteReader reader) throws BufferException {
        // The 8-byte signature is read but not checked.
        reader.readString(8, Charsets.ASCII);
        reader.readMessageType();

        Endian exp = reader.endian;
        // Name fields: 2-byte length, 2 bytes skipped, then the offset.
        this.nameLength = exp.readUInt16(reader);
        reader.skip(2);
        this.nameOffset = reader.readOffset();

        this.negotiateFlags = EnumUtils.toEnumSet(exp.readUInt32(reader), NegotiateFlag.class);

        byte[] b = new byte[8];
        reader.readBytes(8, b);
        this.serverChallenge = b;
        // Skips 8 bytes after the challenge.
        reader.skip(8);

        if (this.negotiateFlags.contains(NegotiateFlag.NTLMSSP_NEGOTIATE_TARGET_INFO)) {
            this.targetInfoLength = exp.readUInt16(reader);
            reader.skip(2);
            this.targetInfoOffset = reader.readOffset();
        } else {
            // Without the target info flag, those 8 bytes are skipped and targetInfoLength stays
            // at its current value.
            reader.skip(8);
        }

        if (this.negotiateFlags.contains(NegotiateFlag.NTLMSSP_NEGOTIATE_VERSION)) {
            // The version fields are decoded but not stored; unknown byte values become null.
            MajorVersion majorVersion = (MajorVersion) EnumUtils.valueOf(reader.readByte(), MajorVersion.class, null);
            MinorVersion minorVersion = (MinorVersion) EnumUtils.valueOf(reader.readByte(), MinorVersion.class, null);
            int buildNumber = exp.readUInt16(reader);
            // 3 bytes are skipped before the revision byte.
            reader.skip(3);
            NtlmRevision ntlmRevisionCurrent = (NtlmRevision) EnumUtils.valueOf(reader.readByte(), NtlmRevision.class, null);
            LOGGER.getClass();
        } else {
            reader.skip(8);
        }

        if (this.nameLength > 0) {
            reader.position = this.nameOffset;
            // The length is in bytes and UTF-16LE uses 2 per character, so 12 bytes give 6
            // characters.
            String str = reader.readString(this.nameLength / 2, Charsets.UTF16LE);
        }

        if (this.targetInfoLength > 0) {
            reader.position = this.targetInfoOffset;
            byte[] info = new byte[this.targetInfoLength];
            // A raw copy is kept, and then the position is reset so the same bytes can be parsed
            // as AV pairs.
            reader.readBytes(this.targetInfoLength, info);
            this.rawTargetInfo = info;
            reader.position = this.targetInfoOffset;
            while (true) {
                // Each AV pair is a 2-byte id, a 2-byte length and then the value.
                AvPairType av = (AvPairType) EnumUtils.valueOf(exp.readUInt16(reader), AvPairType.class, null);
                LOGGER.getClass();
                int amountToRead = exp.readUInt16(reader);
                // Dispatch on the AV pair type's position in its enum
                switch (av.ordinal()) {
                    // Ordinal 0 ends the list. The loop leaves only here or through the default
                    // case.
                    case 0:
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 9:
                        // String-valued pairs; the byte length is halved for UTF-16LE, as for the
                        // name.
                        this.targetInfo.put(av, reader.readString(amountToRead / 2, Charsets.UTF16LE));
                        continue;
                    case 6:
                        // This 4-byte value is read with Endian.DEFAULT, not the message's endian.
                        this.targetInfo.put(av, Endian.DEFAULT.readUInt32(reader));
                        continue;
                    case 7:
                        // Timestamp-valued pair, decoded by FileTimeReader.
                        this.targetInfo.put(av, FileTimeReader.read(reader));
                        continue;
                    case 8:
                    case 10:
                        continue;
                    default:
                        // Any other ordinal is reported and stops parsing.
                        ErrorReporter.failWithValue(av, "Encountered unhandled AvId: ");
                        return;
                }
            }
        }
    }
}
