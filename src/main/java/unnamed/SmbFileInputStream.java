package unnamed;

import com.hierynomus.smbj.share.File;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SmbFileInputStream extends InputStream
{
	public static final ClassLogger LOG = ClassLoggerFactory.forClass(SmbFileInputStream.class);
	public File file;
	public final int chunkSize;
	public final long timeout;
	public long position = 0L;
	public byte[] buffer;
	public RequestFuture currentRequest;
	
	public SmbFileInputStream(File file, int chunkSize, long timeout)
	{
		this.bufferPos = 0;
		this.file = file;
		this.chunkSize = chunkSize;
		this.timeout = timeout;
	}
	
	public final void fetchChunk()
	{
		if(this.eof)
		{
			return;
		}
		
		RequestFuture f = this.currentRequest;
		if(f == null)
		{
			SmbEntry entry = this.file;
			SmbShare share = entry.share;
			this.currentRequest = f = share.send(new SmbReadRequest(share.connectionInfo, entry.fileId, share.sessionId, share.treeId, this.position, Math.min(this.chunkSize, share.maxReadSize)));
		}
		
		SmbReadResponse response;
		try
		{
			response = (SmbReadResponse) f.future.get(this.timeout, TimeUnit.MILLISECONDS);
		}
		catch(InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new SmbRuntimeException(e);
		}
		catch(ExecutionException | TimeoutException e)
		{
			Exception ex = e;
			throw ex instanceof SmbRuntimeException ? (SmbRuntimeException) ex : new SmbRuntimeException(ex);
		}
		
		SmbPacketHeader header = response.header;
		long status = header.status;
		if(status == 0L)
		{
			this.buffer = response.data;
			this.bufferPos = 0;
			this.position += response.dataLength;
		}
		
		// 0xC0000011 is the end-of-file status
		if(status != 3221225489L && response.dataLength != 0)
		{
			if(status != 0L)
			{
				throw new SmbIoException(header, "Read failed for " + this);
			}
			// request the next chunk ahead of time
			SmbEntry entry = this.file;
			SmbShare share = entry.share;
			this.currentRequest = share.send(new SmbReadRequest(share.connectionInfo, entry.fileId, share.sessionId, share.treeId, this.position, Math.min(this.chunkSize, share.maxReadSize)));
			return;
		}
		
		LOG.getClass();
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
		eof = true;
		file = null;
		buffer = null;
	}
	
	@Override
	public int read()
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
			return data[pos] & 255;
		}
	}
	
	@Override
	public int read(byte[] b)
	{
		return this.read(b, 0, b.length);
	}
	
	@Override
	public int read(byte[] b, int off, int len)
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
				this.position += newPos - (long) this.buffer.length;
				this.buffer = null;
				this.currentRequest = null;
				return n;
			}
		}
	}
}
