package unnamed;

import com.rapid7.client.dcerpc.transport.SMBTransport;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A DCE/RPC channel over an SMB named pipe: the call-id counter and the transport, whose
 * fragments are at most bufferSize bytes.
 */
public final class RpcChannel {
    public final AtomicInteger callIds = new AtomicInteger();
    public final SMBTransport transport;
    public final int bufferSize;

    public RpcChannel(SMBTransport transport, int bufferSize) {
        this.transport = transport;
        this.bufferSize = bufferSize;
    }

    // writes the request and reads the first response fragment into response
    public int transact(byte[] request, byte[] response) throws IOException {
        return transport.transact(request, response);
    }

    // the next response fragment
    public byte[] receive() throws IOException {
        byte[] fragment = new byte[bufferSize];
        int length = transport.read(fragment);
        return Arrays.copyOf(fragment, length);
    }
}
