/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes of the main shell: FCM token, account status, availability, preferred language, the
 * dashboard and the notifyHub's missed-messages count. A company that is not active answers 402
 * (subscription needed) and one that is not approved answers 406 (profile needed) on the dashboard.
 */
class MainShell {

    static void routes(BackendServer s) {
        s.post("Identity/Account/saveFcmToken", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject body = s.body(ctx);
            perUser(s, "mainFcmTokens", user).add(BackendServer.str(body, "DeviceID") + "", body.get("Token"));
            BackendServer.ok(ctx, BackendServer.message("Token saved."));
        });
        s.get("Identity/Account/GetCurrentStatus", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject data = new JsonObject();
            data.add("CurrentStatus", approval(s, user));
            BackendServer.ok(ctx, data);
        });
        s.post("Identity/UserProfile/UpdateAvailability", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject body = s.body(ctx);
            JsonObject availability = perUser(s, "mainAvailability", user);
            for (String key : new String[]{"online", "latitude", "longitude"}) {
                availability.add(key, body.get(key));
            }
            BackendServer.ok(ctx, BackendServer.message(body.has("online") && body.get("online").getAsBoolean()
                    ? "You are online." : "You are offline."));
        });
        s.get("Identity/Dashboard/GetDashboard", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject company = Account.company(s, user);
            if (company != null && !company.get("isActive").getAsBoolean()) {
                ctx.status(402);
                BackendServer.error(ctx, "Your company's subscription is not active.", 402);
                return;
            }
            if (company != null && !company.get("isApproved").getAsBoolean()) {
                ctx.status(406);
                BackendServer.error(ctx, "Please complete your profile to get it approved.", 406);
                return;
            }
            JsonObject dashboard = new JsonObject();
            dashboard.add("shipments", Shipments.counts(s, user));
            if (roles(user).contains("CarrierCompanyAdmin") || roles(user).contains("MCSPCompanyAdmin")
                    || (company != null && company.get("type").getAsInt() == 5)) {
                JsonObject ca = new JsonObject();
                JsonObject profile = new JsonObject();
                profile.add("approvalData", approval(s, user));
                ca.add("profile", profile);
                ca.add("type", company == null ? null : company.get("type"));
                ca.add("adminSubaccount", new JsonObject());
                ca.add("adminSubscription", subscription(s, company));
                dashboard.add("ca", ca);
            }
            JsonObject data = new JsonObject();
            data.add("Dashboard", dashboard);
            BackendServer.ok(ctx, data);
        });
        s.hubs.on("notifyHub", "GetMissedMessagesNoticationsCount", (conn, args) -> {
            conn.send("NotificationsCount", unreadMessages(s, args.get(0).getAsLong()));
            return null;
        });
    }

    /** The user's entry (created empty) in a per-user map of the state. */
    static JsonObject perUser(BackendServer s, String map, JsonObject user) {
        if (!s.state.has(map)) {
            s.state.add(map, new JsonObject());
        }
        JsonObject all = s.state.getAsJsonObject(map);
        String id = user.get("id").getAsString();
        if (!all.has(id)) {
            all.add(id, new JsonObject());
        }
        return all.getAsJsonObject(id);
    }

    static String roles(JsonObject user) {
        return user.get("roles").toString();
    }

    /** The account's approval status (mainAccountStatus, by company id): status, statusStr, StatusDes. */
    static JsonObject approval(BackendServer s, JsonObject user) {
        String company = user.get("companyId").getAsString();
        JsonObject all = s.state.getAsJsonObject("mainAccountStatus");
        JsonObject status = all != null && all.has(company) ? all.getAsJsonObject(company).deepCopy() : new JsonObject();
        if (!status.has("status")) {
            status.addProperty("status", 0);
            status.addProperty("statusStr", "Incomplete");
        }
        status.addProperty("companyID", user.get("companyId").getAsLong());
        return status;
    }

    /** The company's subscription as the dashboard shows it (mainSubscriptions, by company id). */
    static JsonElement subscription(BackendServer s, JsonObject company) {
        JsonObject all = s.state.getAsJsonObject("mainSubscriptions");
        String id = company == null ? "" : company.get("id").getAsString();
        return all != null && all.has(id) ? all.get(id) : null;
    }

    /** Chat messages to the user not seen yet (messagestatus 1), from the state's "chatMessages". */
    static int unreadMessages(BackendServer s, long userId) {
        int count = 0;
        JsonArray messages = s.state.has("chatMessages") ? s.state.getAsJsonArray("chatMessages") : new JsonArray();
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("receiverid").getAsLong() == userId && m.get("messagestatus").getAsInt() == 1) {
                count++;
            }
        }
        return count;
    }
}
