/*
 * Creates sockets that skip any configured proxy. Every createSocket overload that names a
 * destination wraps the host and port in an InetSocketAddress and hands it to connectSocket.
 * connectSocket opens a Proxy.NO_PROXY socket, binds it locally if asked, and connects with a
 * fixed timeout. The no-argument overload returns an unconnected proxy-free socket for the caller
 * to bind and connect.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

import javax.net.SocketFactory;

public final class DirectSocketFactory extends SocketFactory {

    public final static org.slf4j.Logger LOG;

    public DirectSocketFactory() {
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        return this.connectSocket(new InetSocketAddress(address, port), null);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.connectSocket(new InetSocketAddress(address, port), new InetSocketAddress(localAddress, localPort));
    }

    @Override
    public final Socket createSocket(String remote, int port, InetAddress localAddress, int localPort) throws IOException {
        // InetSocketAddress resolves the host name when it is built; if the name cannot be
        // resolved, the address is marked unresolved and connect then throws.
        return this.connectSocket(new InetSocketAddress(remote, port), new InetSocketAddress(localAddress, localPort));
    }

    @Override
    public final Socket createSocket(String remote, int port) throws IOException {
        return this.connectSocket(new InetSocketAddress(remote, port), null);
    }

    @Override
    public final Socket createSocket() {
        return new Socket(Proxy.NO_PROXY);
    }

    /**
     * A null localAddress lets the system choose the local address and port during connect.
     */
    public final Socket connectSocket(InetSocketAddress serverAddress, InetSocketAddress localAddress) throws IOException {
        Socket socket = new Socket(Proxy.NO_PROXY);
        if (localAddress != null) {
            socket.bind(localAddress);
        }
        LOG.getClass();
        // The timeout is 5000 ms, so a host that does not answer in time raises
        // SocketTimeoutException; any IOException from bind or connect goes to the caller.
        socket.connect(serverAddress, 5000);
        return socket;
    }

    static {
        LOG = org.slf4j.LoggerFactory.getLogger(DirectSocketFactory.class);
    }
}
