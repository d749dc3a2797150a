/*
 * Stand-in for the app's backend (REST under ApiBaseUrl, SignalR hubs under ServerBaseUrl), written
 * for this project because the real server is not available here. It keeps its state in memory,
 * starts from the data file stubs/backend/data.json, and computes each answer from that state.
 * Codes that a real backend would e-mail or text are written to the console and to an outbox file.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.javalin.Javalin;
import io.javalin.http.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static BackendServer running;

    final Path dataDir;
    final Path outbox;
    JsonObject state;
    final Hubs hubs = new Hubs(this);
    private Javalin app;

    BackendServer(Path dataDir, Path outbox) throws IOException {
        this.dataDir = dataDir;
        this.outbox = outbox;
        reset();
    }

    /** Starts one server for this process (again only after stop), on the given port. */
    public static synchronized int start(int port, String dataDir, String outbox) throws IOException {
        if (running == null) {
            running = new BackendServer(Paths.get(dataDir), Paths.get(outbox));
            running.listen(port);
        }
        return running.app.port();
    }

    /** Puts the state back to the data files'. */
    public static synchronized void resetState() throws IOException {
        running.reset();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.app.stop();
            running = null;
        }
    }

    /** Loads every data file of the folder into one state; each file adds its own top-level keys. */
    synchronized void reset() throws IOException {
        JsonObject merged = new JsonObject();
        try (java.util.stream.Stream<Path> files = Files.list(dataDir)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonObject();
                for (String key : part.keySet()) {
                    merged.add(key, part.get(key));
                }
            }
        }
        state = merged;
    }

    void listen(int port) {
        app = Javalin.create(config -> config.showJavalinBanner = false);
        hubs.routes(app, "notifyHub", "chatHub", "loadboardHub");
        Account.routes(this);
        MainShell.routes(this);
        Misc.routes(this);
        Shipments.routes(this);
        LoadBoard.routes(this);
        Alerts.routes(this);
        Chat.routes(this);
        Profile.routes(this);
        Company.routes(this);
        Payment.routes(this);
        Settlement.routes(this);
        Social.routes(this);
        app.start("127.0.0.1", port);
    }

    /** A REST route under api/; handlers run one at a time against the state. */
    void get(String path, io.javalin.http.Handler handler) {
        app.get("/api/" + path, ctx -> {
            synchronized (this) {
                handler.handle(ctx);
            }
        });
    }

    void post(String path, io.javalin.http.Handler handler) {
        app.post("/api/" + path, ctx -> {
            synchronized (this) {
                handler.handle(ctx);
            }
        });
    }

    void delete(String path, io.javalin.http.Handler handler) {
        app.delete("/api/" + path, ctx -> {
            synchronized (this) {
                handler.handle(ctx);
            }
        });
    }

    /** Answers 401 and returns null when the request carries no valid access token. */
    JsonObject requireUser(Context ctx) {
        JsonObject user = currentUser(ctx);
        if (user == null) {
            ctx.status(401);
            error(ctx, "Fail to complete action. Please re-login", 401);
        }
        return user;
    }

    JsonObject body(Context ctx) {
        String text = ctx.body();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** A numeric request header, or 0 when it is missing or not a number. */
    static long headerLong(Context ctx, String name) {
        try {
            return Long.parseLong(ctx.header(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---- helpers shared by the route groups ----

    static void ok(Context ctx, Object serverParams) {
        JsonObject body = new JsonObject();
        body.addProperty("isError", false);
        body.add("serverParams", GSON.toJsonTree(serverParams));
        ctx.contentType("application/json").result(GSON.toJson(body));
    }

    static void error(Context ctx, String message, int code) {
        JsonObject body = new JsonObject();
        body.addProperty("isError", true);
        body.addProperty("errorMessage", message);
        body.addProperty("errorCode", code);
        ctx.contentType("application/json").result(GSON.toJson(body));
    }

    static JsonObject message(String text) {
        JsonObject m = new JsonObject();
        m.addProperty("Message", text);
        return m;
    }

    JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    /** The user that the request's bearer token belongs to, or null. */
    JsonObject currentUser(Context ctx) {
        String header = ctx.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        String token = header.substring("Bearer ".length());
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("accessToken") && token.equals(u.get("accessToken").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** Writes a code that a real backend would send by mail or text message. */
    synchronized void send(String to, String subject, String text) {
        String line = "[outbox] to " + to + ": " + subject + ": " + text;
        System.out.println(line);
        try {
            Files.write(outbox, (line + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server until the process ends: BackendServer [port] [data file] [outbox file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5080;
        String data = args.length > 1 ? args[1] : "stubs/backend/data";
        String outbox = args.length > 2 ? args[2] : "target/outbox.txt";
        System.out.println("backend stand-in on http://127.0.0.1:" + start(port, data, outbox) + "/");
    }
}
