/*
 * Reads an SMB file as a stream in chunks of at most chunkSize bytes, capped by the server's
 * negotiated maximum read size, with one read request kept in flight ahead of the reader.
 * fetchChunk waits on the pending request, swaps its data into buffer, advances position and
 * immediately sends the request for the next offset. The read methods serve bytes from buffer and
 * call fetchChunk only when it is absent or used up. Once eof is set, at end of file or by close,
 * reads return -1.
 */
package unnamed;

import com.hierynomus.mssmb2.SMB2PacketHeader;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.mssmb2.messages.SMB2ReadRequest;
import com.hierynomus.mssmb2.messages.SMB2ReadResponse;
import com.hierynomus.smbj.common.SMBRuntimeException;
import com.hierynomus.smbj.share.File;
import com.hierynomus.smbj.share.TreeConnect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SmbFileInputStream extends InputStream
{
	public static final Logger LOG = LoggerFactory.getLogger(SmbFileInputStream.class);
	public File file;
	public final int chunkSize;
	public final long timeout;
	public long position = 0L;
	public byte[] buffer;
	public Future<SMB2ReadResponse> currentRequest;
	
	public SmbFileInputStream(File file, int chunkSize, long timeout)
	{
		this.bufferPos = 0;
		this.file = file;
		this.chunkSize = chunkSize;
		this.timeout = timeout;
	}
	
	public final void fetchChunk() throws IOException
	{
		if(this.eof)
		{
			return;
		}
		
		Future<SMB2ReadResponse> f = this.currentRequest;
		// Only the first call, or the first after skip cleared currentRequest, sends its own
		// request; otherwise the one sent at the end of the previous call is awaited.
		if(f == null)
		{
			File entry = this.file;
			TreeConnect share = entry.getDiskShare().getTreeConnect();
			// Length is min(chunkSize, max read size): for example, chunkSize 1048576 with a 65536
			// limit requests 65536 bytes at offset position.
			this.currentRequest = f = share.getSession().send(new SMB2ReadRequest(share.getNegotiatedProtocol().getDialect(), entry.getFileId(), share.getSession().getSessionId(), share.getTreeId(), this.position, Math.min(this.chunkSize, share.getNegotiatedProtocol().getMaxReadSize())));
		}
		
		SMB2ReadResponse response;
		try
		{
			// Waits at most timeout milliseconds. Timeout, failure and interruption all surface as
			// SMBRuntimeException, and interruption restores the thread's interrupt flag first.
			response = f.get(this.timeout, TimeUnit.MILLISECONDS);
		}
		catch(InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new SMBRuntimeException(e);
		}
		catch(ExecutionException | TimeoutException e)
		{
			Exception ex = e;
			throw ex instanceof SMBRuntimeException ? (SMBRuntimeException) ex : new SMBRuntimeException(ex);
		}
		
		SMB2PacketHeader header = response.getHeader();
		long status = header.getStatusCode();
		// Only a success status replaces the buffer, and position moves by the bytes actually
		// returned, which may be fewer than requested.
		if(status == 0L)
		{
			this.buffer = response.getData();
			this.bufferPos = 0;
			this.position += response.getDataLength();
		}
		
		// 0xC0000011 is the end-of-file status
		if(status != 3221225489L && response.getDataLength() != 0)
		{
			// Any failure status other than end of file aborts the read with the response header
			// attached.
			if(status != 0L)
			{
				throw new SMBApiException(header, "Read failed for " + this);
			}
			// request the next chunk ahead of time
			File entry = this.file;
			TreeConnect share = entry.getDiskShare().getTreeConnect();
			this.currentRequest = share.getSession().send(new SMB2ReadRequest(share.getNegotiatedProtocol().getDialect(), entry.getFileId(), share.getSession().getSessionId(), share.getTreeId(), this.position, Math.min(this.chunkSize, share.getNegotiatedProtocol().getMaxReadSize())));
			return;
		}
		
		LOG.getClass();
		// Reached on the end-of-file status or an empty response.
		this.eof = true;
	}
	
	public boolean eof = false;
	public int bufferPos;
	
	@Override
	public int available()
	{
		return 0;
	}
	
	@Override
	public void close()
	{
		// Drops references and sets eof without touching currentRequest.
		eof = true;
		file = null;
		buffer = null;
	}
	
	@Override
	public int read() throws IOException
	{
		if(this.buffer == null || this.bufferPos >= this.buffer.length)
		{
			this.fetchChunk();
		}
		if(this.eof)
		{
			return -1;
		}
		else
		{
			byte[] data = this.buffer;
			int pos = bufferPos;
			bufferPos = pos + 1;
			// Masking maps the signed byte to 0–255, keeping -1 for end of stream.
			return data[pos] & 255;
		}
	}
	
	@Override
	public int read(byte[] b) throws IOException
	{
		return this.read(b, 0, b.length);
	}
	
	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if(this.buffer == null || this.bufferPos >= this.buffer.length)
		{
			this.fetchChunk();
		}
		if(this.eof)
		{
			return -1;
		}
		else
		{
			int count;
			// Copies at most what remains of the current chunk, so one call never spans two
			// chunks; with 100 bytes left and len 4096, it returns 100.
			if(this.buffer.length - this.bufferPos <= len)
			{
				count = this.buffer.length - this.bufferPos;
			}
			else
			{
				count = len;
			}
			
			System.arraycopy(this.buffer, this.bufferPos, b, off, count);
			this.bufferPos += count;
			return count;
		}
	}
	
	@Override
	public long skip(long n)
	{
		if(this.buffer == null)
		{
			// With nothing buffered, only the offset for the next request moves.
			this.position += n;
			return n;
		}
		else
		{
			long newPos = this.bufferPos + n;
			if(newPos < (long) this.buffer.length)
			{
				this.bufferPos = (int) newPos;
				return n;
			}
			else
			{
				// position already points past the buffered chunk, so only the overshoot is added:
				// length 1000, bufferPos 900 and n 300 give newPos 1200 and add 200. Clearing
				// buffer and currentRequest makes the next read request that offset.
				this.position += newPos - (long) this.buffer.length;
				this.buffer = null;
				this.currentRequest = null;
				return n;
			}
		}
	}
}
