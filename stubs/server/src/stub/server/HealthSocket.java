// Stand-in for the app's backend WebSocket (stubs/server): takes the health data the app uploads
// (app/net/WebSocketManager, app/sync/*Task) into the same store the HTTP read-back uses.
// Not the real service.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * The client opens with its token in the "token" / "auth-token" header; an unknown token is
 * closed with 4001. A message {"cmd":108,"name":type,"value":[items]} stores the items under the
 * type for that user and is answered {"cmd":108,"code":"1000","name":type,"count":n}.
 */
final class HealthSocket extends WebSocketServer {
    private final BackendServer server;
    private final CountDownLatch started = new CountDownLatch(1);

    HealthSocket(InetSocketAddress address, BackendServer server) {
        super(address);
        this.server = server;
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = handshake.getFieldValue("token");
        if (token.isEmpty()) token = handshake.getFieldValue("auth-token");
        Long user;
        synchronized (server.store) {
            user = server.store.tokens.get(token);
        }
        if (user == null) {
            conn.close(4001, "token invalid");
            return;
        }
        conn.setAttachment(user);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Long user = conn.getAttachment();
        if (user == null) return;
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.add("cmd", message.get("cmd"));
        if (message.has("cmd") && message.get("cmd").getAsInt() == 108) {
            String name = message.get("name").getAsString();
            int count;
            synchronized (server.store) {
                count = server.routes.ingest(user, name, message.getAsJsonArray("value"));
                server.store.save();
            }
            reply.addProperty("code", "1000");
            reply.addProperty("name", name);
            reply.addProperty("count", count);
        } else {
            reply.addProperty("code", "1002");
            reply.addProperty("msg", "unknown cmd");
        }
        conn.send(reply.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("[stub-server] websocket: " + ex);
    }
}
