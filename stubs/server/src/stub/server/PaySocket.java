// Stand-in for the payment service's device socket (stubs/server): the host the watch's payment relay
// (AliSocketMgr) opens a plain TCP connection to. Not the real service: it speaks no payment protocol.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Accepts connections on a free local port and keeps what arrives on them. Each chunk that arrives is answered
 * with a refusal (the stand-in takes no payment), which the app then reads for the watch.
 */
public final class PaySocket {
    static final byte[] REFUSAL = "unpaid".getBytes(StandardCharsets.UTF_8);

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int accepted;
    private int open;

    PaySocket() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "pay-socket");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** host:port, which the app's aliSocketDebugUrl setting takes. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** Connections accepted so far. */
    public synchronized int accepted() {
        return accepted;
    }

    /** Connections still open (the other side has not closed them). */
    public synchronized int open() {
        return open;
    }

    /** Every byte that arrived, in order. */
    public synchronized byte[] received() {
        return received.toByteArray();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                synchronized (this) {
                    accepted++;
                    open++;
                }
                Thread reader = new Thread(() -> serve(s), "pay-socket-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s; InputStream in = socket.getInputStream()) {
            byte[] buffer = new byte[2048];
            int n;
            while ((n = in.read(buffer)) > 0) {
                synchronized (this) {
                    received.write(buffer, 0, n);
                }
                socket.getOutputStream().write(REFUSAL);
                socket.getOutputStream().flush();
            }
        } catch (IOException ignored) {
            // the app dropped the connection
        } finally {
            synchronized (this) {
                open--;
            }
        }
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }
}
