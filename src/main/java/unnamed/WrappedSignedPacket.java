/*
 * Packet with two modes fixed by the constructor. Kind 0 wraps another Result and a record,
 * forwards unwrap, flags, size and toString to it, and signs the wrapped body while encoding. Kind
 * 1 is a plain packet built from flags, dialect, command and ids; its negotiate body lists the
 * dialects in delegate and the client UUID in uuid, which must be set before writing. Any other
 * operation falls to the base class.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public final class WrappedSignedPacket extends Result {

    public final int kind;

    /**
     * In kind 0, delegate holds the wrapped Result and uuid the record. In kind 1, delegate holds
     * the EnumSet of dialects and uuid a UUID.
     */
    public Object delegate;
    public Object uuid;

    /**
     * Kind 0 unwraps recursively down to the innermost packet; kind 1 is its own payload.
     */
    @Override
    public Result unwrap() {
        switch (kind) {
            case 0:
                return ((Result) delegate).unwrap();
            default:
                return this;
        }
    }

    public WrappedSignedPacket(int flags, Dialect dialect, Command cmd, long sesId, long msgId) {
        super(flags, dialect, cmd, sesId, msgId);

        kind = 1;
    }

    /**
     * The base is built empty because kind 0 forwards flags, size, body encoding and toString to
     * the wrapped packet.
     */
    public WrappedSignedPacket(ProtoRecord kidRecord, Result packet) {
        super();

        kind = 0;

        this.uuid = kidRecord;
        this.delegate = packet;
    }

    @Override
    public PacketHeader getFlags() {
        switch (kind) {
            case 0:
                return ((Result) delegate).getFlags();
            default:
                return super.getFlags();
        }
    }

    @Override
    public int getSize() {
        switch (kind) {
            case 0:
                return ((Result) delegate).getSize();
            default:
                return super.getSize();
        }
    }

    @Override
    public void encodeBody(PacketBuffer buffer) {
        switch (kind) {
            case 0:
                Result packet = (Result) delegate;
                try {
                    final PacketHeader flags = packet.getFlags();
                    // Sets the signed flag (0x8) in the wrapped header before encoding, so the
                    // flag is part of the bytes being signed.
                    flags.flagBits |= 0x00000008L;

                    // Start of this packet in the buffer. The SMB2 header's 16-byte signature
                    // field sits 48 bytes in.
                    final int offset = buffer.writePosition;

                    // The wrapped packet encodes through SigningBuffer, whose signer then produces
                    // the digest over what was written.
                    SigningBuffer writer = new SigningBuffer(this, buffer);
                    packet.encodeBody(writer);
                    byte[] digest = writer.signer.sign();

                    // Copies only the first 16 digest bytes over the signature field in place. A
                    // digest shorter than 16 bytes throws IndexOutOfBoundsException.
                    System.arraycopy(digest, 0, buffer.data, offset + 48, 16);
                } catch (SigningException gse) {
                    // Signing failures surface as an unchecked IllegalStateException that keeps
                    // the cause.
                    throw new IllegalStateException(gse);
                }
                break;
            default:
                super.encodeBody(buffer);
                break;
        }
    }

    @Override
    public void encode(PacketBuffer buffer) {
        switch (kind) {
            case 0:
                // Kind 0 encodes only through encodeBody, which also stamps the signature.
                encodeBody(buffer);
                break;
            default:
                super.encode(buffer);
                break;
        }
    }

    @Override
    public void writeNegotiate(PacketBuffer in) {
        switch (kind) {
            case 1:
                in.putUInt16(structureSize);

                final Set<Dialect> dialects = (EnumSet<Dialect>) delegate;
                // Writes the dialect count, then security mode 1 and two reserved bytes.
                in.putUInt16(dialects.size());
                in.putUInt16(1);
                in.putReserved(2);
                // Any 3.x dialect stops the write right after the unsupported report, before the
                // GUID.
                Iterator<Dialect> it = dialects.iterator();
                while (it.hasNext()) {
                    Dialect currentDialect = it.next();
                    if (currentDialect.isSmb3x()) {
                        DialogUtils.reportUnsupported("SMB 3.x support is not yet implemented");
                        return;
                    }
                }
                in.putReserved4();
                UUID id = (UUID) uuid;
                long leastSigBits = id.getLeastSignificantBits();
                long mostSigBits = id.getMostSignificantBits();
                // The high 64 bits supply the GUID's 32-, 16- and 16-bit fields through the
                // buffer's integer writers, and the low 64 bits are written big-endian as the
                // final 8 bytes.
                in.putUInt32(mostSigBits >>> 32);
                in.putUInt16((int) (mostSigBits >>> 16 & 0xffff));
                in.putUInt16((int) (mostSigBits & 0xffff));
                Endianness.BIG.putLong(in, leastSigBits);
                if (!dialects.contains(Dialect.SMB_3_1_1)) {
                    // Two empty 4-byte words occupy the space after the GUID, then each dialect
                    // code follows as 16 bits.
                    in.putReserved4();
                    in.putReserved4();

                    for (Dialect d : dialects) {
                        in.putUInt16(d.value);
                    }
                    // pad the dialect list to an 8-byte boundary
                    final int align = (2 * dialects.size() + 34) % 8;
                    // Example: 2 dialects give (4 + 34) % 8 = 6, so 2 reserved bytes are added; 3
                    // dialects give 40 % 8 = 0, so none are.
                    if ((align > 0)) {
                        in.putReserved(8 - align);
                    }
                    if (dialects.contains(Dialect.SMB_3_1_1)) {
                        DialogUtils.reportUnsupported("SMB 3.x support is not yet implemented");
                    }
                } else {
                    // Asking for 3.1.1 writes no dialect list and only reports it as unsupported.
                    DialogUtils.reportUnsupported("SMB 3.x support is not yet implemented");
                }
                break;
            default:
                super.writeNegotiate(in);
        }
    }

    @Override
    public String toString() {
        // Kind 0 shows the wrapped packet's text rather than the wrapper's.
        switch (kind) {
            case 0:
                return ((Result) delegate).toString();
            default:
                return super.toString();
        }
    }

}
