/*
 * Stream packet reader that builds a track format from header packets and reports a block size for
 * packets whose first byte is 0xFF (-1 as a signed byte). readHeaders runs once per packet: the
 * first packet builds the stream metadata and format, and a packet whose low seven bits are 3 adds
 * a seek table and a pending FrameSeeker. The first 0xFF packet attaches that seeker and ends
 * header reading by returning false. reset(true) clears both fields so the sequence starts over.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzay;

import java.util.Arrays;

public final class PacketReader extends StreamPacketReader {
	public StreamMetadata vorbisSetup;
	public FrameSeeker pendingPage;

	@Override
	public final long readGranulePosition(PacketBuffer packet) {
		byte[] data = packet.data;
		if (data[0] == -1) {
			// Upper four bits of the third byte, so for example 0x69 gives 6; values 6 and 7 first
			// skip four bytes and an encoded long.
			int i = (data[2] & 0xff) >> 4;
			if (i == 6) {
				packet.skipBytes(4);
				packet.readEncodedLong();
			} else if (i == 7) {
				i = 7;
				packet.skipBytes(4);
				packet.readEncodedLong();
			}
			int blockSize = FrameHeaders.readBlockSize(i, packet);
			// Rewinds so later parsing reads the packet from its start.
			packet.setPosition(0);
			return blockSize;
		}
		return -1L;
	}

	@Override
	public final void reset(boolean headerData) {
		super.reset(headerData);
		if (headerData) {
			vorbisSetup = null;
			pendingPage = null;
		}
	}

	@Override
	public final boolean readHeaders(PacketBuffer packet, long granulePosition, SwipeRefreshHolder holder) {
		byte[] data = packet.data;
		StreamMetadata ovc = vorbisSetup;
		if (ovc == null) {
			vorbisSetup = new StreamMetadata(data, 17);
			holder.primary = vorbisSetup.buildFormat(Arrays.copyOfRange(data, 9, packet.limit), null);
			return true;
		} else if ((data[0] & 127) == 3) {
			SwipeRefreshHolder seekTable = MetadataReader.readSeekTable(packet);
			zzay metadata = ovc.metadata;
			StreamMetadata newOvc = new StreamMetadata(
				ovc.minBlockSize,
				ovc.maxBlockSize,
				ovc.minFrameSize,
				ovc.maxFrameSize,
				ovc.sampleRate,
				ovc.channels,
				ovc.bitsPerSample,
				ovc.totalSamples,
				seekTable,
				metadata
			);
			vorbisSetup = newOvc;
			FrameSeeker page = new FrameSeeker();
			page.metadata = newOvc;
			page.seekTable = seekTable;
			page.position = -1L;
			page.pendingGranule = -1L;
			pendingPage = page;
			return true;
		} else if (data[0] != -1) {
			return true;
		} else {
			FrameSeeker page = pendingPage;
			if (page != null) {
				page.position = granulePosition;
				holder.secondary = page;
			}
			((TrackFormat) holder.primary).getClass();
			return false;
		}
	}
}
