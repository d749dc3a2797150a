/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Routes of shipment alerts: each user's alerts ("shipmentAlerts", keyed by userId), their
 * notification interval ("shipmentAlertSettings", by user id) and the lists the editor offers
 * ("shipmentAlertNeeds").
 */
class Alerts {

    static final String PATH = "Carrier/ShipmentAlert/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void routes(BackendServer s) {
        s.get(PATH + "GetAlertsNeeds", ctx -> {
            if (s.requireUser(ctx) == null) return;
            JsonObject data = new JsonObject();
            data.add("Enums", s.state.get("shipmentAlertNeeds"));
            data.add("LoggedCountry", s.state.get("country"));
            BackendServer.ok(ctx, data);
        });
        s.get(PATH + "GetSavedAlerts", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonArray alerts = new JsonArray();
            for (JsonElement e : s.list("shipmentAlerts")) {
                if (e.getAsJsonObject().get("userId").getAsLong() == id(user)) alerts.add(e);
            }
            JsonObject data = BackendServer.message(alerts.size() + " alerts.");
            data.add("Alerts", alerts);
            data.add("AlertSetting", setting(s, user));
            BackendServer.ok(ctx, data);
        });
        s.get(PATH + "GetAlert", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject alert = alert(s, user, BackendServer.headerLong(ctx, "id"));
            if (alert == null) {
                BackendServer.error(ctx, "Alert not found.", 0);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("alert", alert);
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "SaveAlert", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject dto = s.body(ctx);
            if (BackendServer.blank(BackendServer.str(dto, "startFormattedAddress"))) {
                BackendServer.error(ctx, "Please select a start point.", 0);
                return;
            }
            if (LoadBoard.date(BackendServer.str(dto, "alertDate")) == null) {
                BackendServer.error(ctx, "Please select a pickup date.", 0);
                return;
            }
            long id = dto.has("id") ? dto.get("id").getAsLong() : 0;
            JsonObject existing = id > 0 ? alert(s, user, id) : null;
            if (id > 0 && existing == null) {
                BackendServer.error(ctx, "Alert not found.", 0);
                return;
            }
            if (existing == null) {
                dto.addProperty("id", LoadBoard.nextId(s.list("shipmentAlerts")));
                dto.addProperty("active", true);
            }
            describe(s, dto);
            dto.addProperty("userId", id(user));
            JsonArray alerts = s.list("shipmentAlerts");
            if (existing != null) {
                alerts.set(indexOf(alerts, existing), dto);
            } else {
                alerts.add(dto);
            }
            BackendServer.ok(ctx, BackendServer.message("Alert saved."));
        });
        s.get(PATH + "RemoveAlert", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject alert = alert(s, user, BackendServer.headerLong(ctx, "id"));
            if (alert == null) {
                BackendServer.error(ctx, "Alert not found.", 0);
                return;
            }
            s.list("shipmentAlerts").remove(alert);
            BackendServer.ok(ctx, BackendServer.message("Alert removed."));
        });
        s.get(PATH + "Deactivate", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject alert = alert(s, user, BackendServer.headerLong(ctx, "id"));
            if (alert == null) {
                BackendServer.error(ctx, "Alert not found.", 0);
                return;
            }
            alert.addProperty("active", false);
            BackendServer.ok(ctx, BackendServer.message("Alert deactivated."));
        });
        s.get(PATH + "ActivateAlert", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject alert = alert(s, user, BackendServer.headerLong(ctx, "id"));
            if (alert == null) {
                BackendServer.error(ctx, "Alert not found.", 0);
                return;
            }
            // An alert whose date has passed starts again from today.
            LocalDateTime date = LoadBoard.date(BackendServer.str(alert, "alertDate"));
            if (date == null || date.isBefore(LocalDateTime.now())) {
                alert.addProperty("alertDate", LocalDateTime.now().withNano(0).format(DATE));
            }
            alert.addProperty("active", true);
            BackendServer.ok(ctx, BackendServer.message("Alert activated."));
        });
        s.get(PATH + "GetAlertSetting", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject data = new JsonObject();
            data.add("AlertSetting", setting(s, user));
            data.add("NotificationIntervals", s.state.getAsJsonObject("shipmentAlertNeeds").get("shipmentAlertInterval"));
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "SaveAlertSetting", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject body = s.body(ctx);
            int interval = body.has("interval") ? body.get("interval").getAsInt() : 0;
            if (LoadBoard.byId(s.state.getAsJsonObject("shipmentAlertNeeds").getAsJsonArray("shipmentAlertInterval"), interval) == null) {
                BackendServer.error(ctx, "Please select a notification interval.", 0);
                return;
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("interval", interval);
            s.state.getAsJsonObject("shipmentAlertSettings").add(String.valueOf(id(user)), setting);
            BackendServer.ok(ctx, BackendServer.message("Alert setting saved."));
        });
    }

    /** Fills the display texts the list shows from the ids the editor sends. */
    static void describe(BackendServer s, JsonObject dto) {
        JsonObject needs = s.state.getAsJsonObject("shipmentAlertNeeds");
        StringBuilder equipment = new StringBuilder();
        if (dto.has("equipmentTypesObj") && dto.get("equipmentTypesObj").isJsonArray()) {
            for (JsonElement e : dto.getAsJsonArray("equipmentTypesObj")) {
                JsonObject type = LoadBoard.byId(needs.getAsJsonArray("equipmentTypes"), e.getAsInt());
                if (type != null) equipment.append(equipment.length() > 0 ? ", " : "").append(type.get("name").getAsString());
            }
        }
        dto.addProperty("equipmentTypes", equipment.toString());
        JsonObject loadType = LoadBoard.byId(needs.getAsJsonArray("loadTypes"), dto.has("loadType") ? dto.get("loadType").getAsInt() : 0);
        dto.addProperty("loadTypeStr", loadType == null ? "" : loadType.get("name").getAsString());
        int wide = dto.has("deliveryWideType") ? dto.get("deliveryWideType").getAsInt() : 0;
        dto.addProperty("deliveryWideTypeStr", wide == 1 ? "Local delivery" : wide == 2 ? "Nationwide" : "");
    }

    static JsonObject setting(BackendServer s, JsonObject user) {
        JsonObject settings = s.state.getAsJsonObject("shipmentAlertSettings");
        JsonElement setting = settings.get(String.valueOf(id(user)));
        if (setting != null) return setting.getAsJsonObject();
        JsonObject none = new JsonObject();
        none.addProperty("interval", 0);
        return none;
    }

    static JsonObject alert(BackendServer s, JsonObject user, long id) {
        for (JsonElement e : s.list("shipmentAlerts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsLong() == id && a.get("userId").getAsLong() == id(user)) return a;
        }
        return null;
    }

    static int indexOf(JsonArray list, JsonObject item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) return i;
        }
        return -1;
    }

    static long id(JsonObject user) {
        return user.get("id").getAsLong();
    }
}
