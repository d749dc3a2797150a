/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.javalin.Javalin;
import io.javalin.websocket.WsContext;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SignalR hubs of the backend stand-in: negotiate over HTTP, then a WebSocket that speaks the JSON
 * hub protocol (handshake, invocations both ways, completions, pings). A connection belongs to the
 * user named by its "user" query parameter. Route groups register what each hub method does.
 */
class Hubs {

    private static final char RS = '\u001e';

    /** What a hub does when a client invokes one of its methods. */
    interface Method {
        /** Returns the invocation's result (sent back when the client waits for one), or null. */
        Object call(Connection caller, JsonArray arguments) throws Exception;
    }

    static class Connection {
        final String hub;
        final long user;
        final WsContext ws;
        boolean handshaken;

        Connection(String hub, long user, WsContext ws) {
            this.hub = hub;
            this.user = user;
            this.ws = ws;
        }

        void send(String target, Object... arguments) {
            JsonObject message = new JsonObject();
            message.addProperty("type", 1);
            message.addProperty("target", target);
            message.add("arguments", BackendServer.GSON.toJsonTree(arguments));
            synchronized (this) {
                ws.send(BackendServer.GSON.toJson(message) + RS);
            }
        }
    }

    private final Map<String, Map<String, Method>> methods = new ConcurrentHashMap<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final Object lock;

    Hubs(Object lock) {
        this.lock = lock;
    }

    void on(String hub, String target, Method method) {
        methods.computeIfAbsent(hub, h -> new ConcurrentHashMap<>()).put(target, method);
    }

    /** Sends a message to every connection of the user on the hub. */
    void sendToUser(String hub, long user, String target, Object... arguments) {
        for (Connection c : connections) {
            if (c.hub.equals(hub) && c.user == user && c.handshaken) {
                c.send(target, arguments);
            }
        }
    }

    /** Sends a message to every connection on the hub that the filter accepts. */
    void sendToAll(String hub, java.util.function.Predicate<Connection> filter, String target, Object... arguments) {
        for (Connection c : connections) {
            if (c.hub.equals(hub) && c.handshaken && filter.test(c)) {
                c.send(target, arguments);
            }
        }
    }

    boolean isOnline(long user) {
        for (Connection c : connections) {
            if (c.user == user && c.handshaken) {
                return true;
            }
        }
        return false;
    }

    void routes(Javalin app, String... hubs) {
        for (String hub : hubs) {
            // Negotiate always offers only WebSockets with Text format, and the connectionToken is
            // the same value as the connectionId, whereas ASP.NET Core SignalR with
            // negotiateVersion 1 gives a separate token.
            app.post("/" + hub + "/negotiate", ctx -> {
                String id = UUID.randomUUID().toString();
                JsonObject body = new JsonObject();
                body.addProperty("negotiateVersion", 1);
                body.addProperty("connectionId", id);
                body.addProperty("connectionToken", id);
                JsonArray transports = new JsonArray();
                JsonObject ws = new JsonObject();
                ws.addProperty("transport", "WebSockets");
                JsonArray formats = new JsonArray();
                formats.add("Text");
                ws.add("transferFormats", formats);
                transports.add(ws);
                body.add("availableTransports", transports);
                ctx.contentType("application/json").result(BackendServer.GSON.toJson(body));
            });
            app.ws("/" + hub, ws -> {
                ws.onConnect(ctx -> {
                    ctx.session.setIdleTimeout(java.time.Duration.ofMinutes(10));
                    String user = ctx.queryParam("user");
                    connections.add(new Connection(hub, user == null ? 0 : Long.parseLong(user), ctx));
                });
                ws.onClose(ctx -> connections.removeIf(c -> c.ws.sessionId().equals(ctx.sessionId())));
                ws.onMessage(ctx -> frames(ctx.sessionId(), ctx.message()));
                // The Java SignalR client sends its JSON messages as binary frames.
                ws.onBinaryMessage(ctx -> frames(ctx.sessionId(),
                        new String(ctx.data(), ctx.offset(), ctx.length(), java.nio.charset.StandardCharsets.UTF_8)));
            });
        }
    }

    private void frames(String sessionId, String message) throws Exception {
        Connection c = null;
        for (Connection k : connections) {
            if (k.ws.sessionId().equals(sessionId)) {
                c = k;
            }
        }
        if (c == null) {
            return;
        }
        for (String frame : message.split(String.valueOf(RS))) {
            if (!frame.trim().isEmpty()) {
                receive(c, frame);
            }
        }
    }

    private void receive(Connection c, String frame) throws Exception {
        JsonObject message = JsonParser.parseString(frame).getAsJsonObject();
        // Any first frame that parses as JSON counts as the handshake: protocol and version are
        // not checked, whereas SignalR answers an unsupported protocol with an error in its
        // handshake response.
        if (!c.handshaken) {
            c.handshaken = true;
            synchronized (c) {
                c.ws.send("{}" + RS);
            }
            return;
        }
        int type = message.has("type") ? message.get("type").getAsInt() : 0;
        // Each client ping is echoed back at once, whereas a SignalR server sends its own
        // keep-alive pings on a timer.
        if (type == 6) {
            synchronized (c) {
                c.ws.send("{\"type\":6}" + RS);
            }
            return;
        }
        // Stream invocations, cancellations and close messages are dropped here, so a close
        // message from the client does not end the connection as it does in SignalR.
        if (type != 1) {
            return;
        }
        String target = message.get("target").getAsString();
        JsonArray arguments = message.has("arguments") ? message.getAsJsonArray("arguments") : new JsonArray();
        Method method = methods.getOrDefault(c.hub, Map.of()).get(target);
        Object result = null;
        String error = null;
        if (method == null) {
            error = "Unknown hub method '" + target + "'";
        } else {
            synchronized (lock) {
                result = method.call(c, arguments);
            }
        }
        if (message.has("invocationId")) {
            JsonObject completion = new JsonObject();
            completion.addProperty("type", 3);
            completion.add("invocationId", message.get("invocationId"));
            if (error != null) {
                completion.addProperty("error", error);
            } else if (result != null) {
                JsonElement r = BackendServer.GSON.toJsonTree(result);
                completion.add("result", r);
            }
            synchronized (c) {
                c.ws.send(BackendServer.GSON.toJson(completion) + RS);
            }
        }
    }
}
