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

    final Path dataFile;
    final Path outbox;
    JsonObject state;
    private Javalin app;

    BackendServer(Path dataFile, Path outbox) throws IOException {
        this.dataFile = dataFile;
        this.outbox = outbox;
        reset();
    }

    /** Starts one server for this process (again only after stop), on the given port. */
    public static synchronized int start(int port, String dataFile, String outbox) throws IOException {
        if (running == null) {
            running = new BackendServer(Paths.get(dataFile), Paths.get(outbox));
            running.listen(port);
        }
        return running.app.port();
    }

    /** Puts the state back to the data file's. */
    public static synchronized void resetState() throws IOException {
        running.reset();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.app.stop();
            running = null;
        }
    }

    synchronized void reset() throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void listen(int port) {
        app = Javalin.create(config -> config.showJavalinBanner = false);
        Account.routes(this, app);
        app.start("127.0.0.1", port);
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
        String data = args.length > 1 ? args[1] : "stubs/backend/data.json";
        String outbox = args.length > 2 ? args[2] : "target/outbox.txt";
        System.out.println("backend stand-in on http://127.0.0.1:" + start(port, data, outbox) + "/");
    }
}
