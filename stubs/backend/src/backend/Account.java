package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.javalin.Javalin;

/**
 * Identity/Account: the country and language answers of the login screen.
 */
class Account {

    static final String PATH = "/api/Identity/Account/";

    static void routes(BackendServer s, Javalin app) {
        app.get(PATH + "GetUserCountry", ctx -> {
            JsonObject country = new JsonObject();
            country.add("country", s.state.get("country"));
            BackendServer.ok(ctx, country);
        });
        app.get(PATH + "GetAvailableLanguages", ctx -> {
            JsonObject data = new JsonObject();
            JsonArray languages = s.list("languages");
            data.add("AvailableLanguages", languages);
            BackendServer.ok(ctx, data);
        });
    }
}
