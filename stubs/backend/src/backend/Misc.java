/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonObject;

/**
 * Routes of about, feedback and invite a friend: the user's promo code.
 */
class Misc {

    static void routes(BackendServer s) {
        s.get("Identity/Account/GetMyPromoCode", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            if (BackendServer.str(user, "promoCode") == null) {
                String name = user.get("fullName").getAsString().replaceAll("[^A-Za-z]", "").toUpperCase();
                user.addProperty("promoCode", name.substring(0, Math.min(4, name.length())) + user.get("id").getAsString());
            }
            JsonObject code = new JsonObject();
            code.add("MyPromoCode", user.get("promoCode"));
            BackendServer.ok(ctx, code);
        });
    }
}
