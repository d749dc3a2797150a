/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes of the load board and loadboardHub. The load board's shipments are the state's
 * "loadboardShipments" (open ones are searchable) and the posted ones (status 1) of "shipments",
 * which the shipment screens show and take bids on; a search is stored under "loadboardSearches"
 * with its filter, and a hub subscription to it under "loadboardSubscriptions". A shipper posting
 * (or changing) a shipment pushes it to every subscribed search it matches; a shipment taken is
 * removed from every subscriber's board.
 */
class LoadBoard {

    static final String PATH = "Carrier/LoadBoard/";
    static final String HUB = "loadboardHub";
    static final double METERS_IN_MILE = 1609.34;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void routes(BackendServer s) {
        s.get(PATH + "GetSearchNeeds", ctx -> {
            if (s.requireUser(ctx) == null) return;
            JsonObject data = new JsonObject();
            data.add("Enums", s.state.get("loadboardNeeds"));
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "FindShipments", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject filter = s.body(ctx);
            String invalid = invalidFilter(filter);
            if (invalid != null) {
                BackendServer.error(ctx, invalid, 0);
                return;
            }
            JsonArray searches = lazyList(s, "loadboardSearches");
            long searchId = searches.size() + 1;
            JsonObject search = new JsonObject();
            search.addProperty("id", searchId);
            search.addProperty("userId", user.get("id").getAsLong());
            search.add("filter", filter);
            searches.add(search);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : board(s)) {
                if (matches(filter, e)) {
                    found.add(result(s, e));
                }
            }
            BackendServer.ok(ctx, searchData(found.size() + " shipments found.", searchId, isMcsp(s, user), found));
        });
        s.get(PATH + "FindShipment", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject shipment = null;
            for (JsonObject e : board(s)) {
                if (e.get("id").getAsLong() == BackendServer.headerLong(ctx, "ID")) shipment = e;
            }
            if (shipment == null || !"open".equals(BackendServer.str(shipment, "status"))) {
                BackendServer.error(ctx, "Shipment not found on the load board.", 0);
                return;
            }
            List<JsonObject> found = new ArrayList<>();
            found.add(result(s, shipment));
            BackendServer.ok(ctx, searchData("1 shipments found.", 0, isMcsp(s, user), found));
        });
        s.post(PATH + "SaveSearchFilter", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject filter = s.body(ctx);
            String invalid = invalidFilter(filter);
            if (invalid != null) {
                BackendServer.error(ctx, invalid, 0);
                return;
            }
            JsonArray saved = s.list("loadboardSearchFilters");
            long userId = user.get("id").getAsLong();
            long id = filter.has("id") ? filter.get("id").getAsLong() : 0;
            JsonObject existing = id > 0 ? savedFilter(saved, userId, id) : null;
            if (id > 0 && existing == null) {
                BackendServer.error(ctx, "Search filter not found.", 0);
                return;
            }
            if (existing != null) {
                saved.remove(existing);
            } else {
                id = nextId(saved);
                filter.addProperty("id", id);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id);
            entry.addProperty("userId", userId);
            entry.add("filter", filter);
            saved.add(entry);
            BackendServer.ok(ctx, BackendServer.message("Search filter saved."));
        });
        s.get(PATH + "GetSearchFilter", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("loadboardSearchFilters")) {
                if (e.getAsJsonObject().get("userId").getAsLong() == user.get("id").getAsLong()) {
                    list.add(e.getAsJsonObject().get("filter"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("SearchFilterList", list);
            BackendServer.ok(ctx, data);
        });
        s.get(PATH + "RemoveSearchFilter", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonArray saved = s.list("loadboardSearchFilters");
            JsonObject existing = savedFilter(saved, user.get("id").getAsLong(), BackendServer.headerLong(ctx, "ID"));
            if (existing == null) {
                BackendServer.error(ctx, "Search filter not found.", 0);
                return;
            }
            saved.remove(existing);
            BackendServer.ok(ctx, BackendServer.message("Search filter removed."));
        });

        // What a shipper's side does to the board: post or change a shipment, and take one off.
        s.post("Shipper/LoadBoard/PostShipment", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject body = s.body(ctx);
            JsonObject shipment = body.has("id") ? shipment(s, body.get("id").getAsLong()) : null;
            if (shipment == null) {
                shipment = new JsonObject();
                shipment.addProperty("id", nextId(s.list("loadboardShipments")));
                shipment.addProperty("postedAt", LocalDateTime.now().format(DATE));
                s.list("loadboardShipments").add(shipment);
            }
            for (String key : body.keySet()) {
                if (!key.equals("id")) shipment.add(key, body.get(key));
            }
            shipment.addProperty("status", "open");
            shipment.addProperty("shipperId", user.get("id").getAsLong());
            JsonObject result = result(s, shipment);
            for (JsonElement e : lazyList(s, "loadboardSubscriptions")) {
                JsonObject search = search(s, e.getAsJsonObject().get("searchId").getAsLong());
                if (search != null && matches(search.getAsJsonObject("filter"), shipment)) {
                    JsonObject update = new JsonObject();
                    update.addProperty("searchID", search.get("id").getAsLong());
                    update.add("shipment", result);
                    s.hubs.sendToUser(HUB, e.getAsJsonObject().get("userId").getAsLong(), "UpdateSearchResults", update);
                }
            }
            JsonObject data = BackendServer.message("Shipment posted.");
            data.add("ShipmentID", shipment.get("id"));
            BackendServer.ok(ctx, data);
        });
        s.get("Shipper/LoadBoard/TakeShipment", ctx -> {
            if (s.requireUser(ctx) == null) return;
            JsonObject shipment = shipment(s, BackendServer.headerLong(ctx, "ID"));
            if (shipment == null || !"open".equals(BackendServer.str(shipment, "status"))) {
                BackendServer.error(ctx, "Shipment not found on the load board.", 0);
                return;
            }
            shipment.addProperty("status", "taken");
            JsonObject removed = new JsonObject();
            JsonArray ids = new JsonArray();
            ids.add(shipment.get("id").getAsLong());
            removed.add("ids", ids);
            List<Long> told = new ArrayList<>();
            for (JsonElement e : lazyList(s, "loadboardSubscriptions")) {
                long userId = e.getAsJsonObject().get("userId").getAsLong();
                if (!told.contains(userId)) {
                    told.add(userId);
                    s.hubs.sendToUser(HUB, userId, "RemoveShipment", removed);
                }
            }
            BackendServer.ok(ctx, BackendServer.message("Shipment taken off the load board."));
        });

        s.hubs.on(HUB, "SubscribeSearchFilter", (conn, args) -> {
            JsonObject request = args.get(0).getAsJsonObject();
            long searchId = request.get("SearchID").getAsLong();
            JsonObject search = search(s, searchId);
            if (search == null || search.get("userId").getAsLong() != conn.user) {
                return null;
            }
            unsubscribe(s, searchId);
            JsonObject subscription = new JsonObject();
            subscription.addProperty("searchId", searchId);
            subscription.addProperty("userId", conn.user);
            lazyList(s, "loadboardSubscriptions").add(subscription);
            return null;
        });
        s.hubs.on(HUB, "UnsubscribeSearchFilter", (conn, args) -> {
            long searchId = args.get(0).getAsJsonObject().get("SearchID").getAsLong();
            JsonObject search = search(s, searchId);
            if (search != null && search.get("userId").getAsLong() == conn.user) {
                unsubscribe(s, searchId);
            }
            return null;
        });
    }

    /** Why the filter can't be searched, or null: a start point with coordinates and a pickup date are needed. */
    static String invalidFilter(JsonObject filter) {
        JsonObject start = filter.has("startPoint") && filter.get("startPoint").isJsonObject() ? filter.getAsJsonObject("startPoint") : null;
        if (start == null || number(start, "latitude") == null || number(start, "longitude") == null) {
            return "Please select a start point.";
        }
        if (date(BackendServer.str(filter, "pickupDate")) == null) {
            return "Please select a pickup date.";
        }
        return null;
    }

    /**
     * An open shipment matches when its pickup is within the DHO of the start point, its delivery
     * within the DHD of the end point (when both are given), it is picked up on the filter's day
     * or later, and its equipment, load type (or delivery type) and weight fit the filter.
     */
    static boolean matches(JsonObject filter, JsonObject shipment) {
        if (!"open".equals(BackendServer.str(shipment, "status"))) return false;
        JsonObject start = filter.getAsJsonObject("startPoint");
        double dho = filter.has("dho") ? filter.get("dho").getAsDouble() : 0;
        if (miles(number(start, "latitude"), number(start, "longitude"),
                shipment.get("pickupLat").getAsDouble(), shipment.get("pickupLng").getAsDouble()) > dho) {
            return false;
        }
        JsonObject end = filter.has("endPoint") && filter.get("endPoint").isJsonObject() ? filter.getAsJsonObject("endPoint") : null;
        double dhd = filter.has("dhd") ? filter.get("dhd").getAsDouble() : 0;
        if (end != null && number(end, "latitude") != null && number(end, "longitude") != null && dhd > 0
                && miles(number(end, "latitude"), number(end, "longitude"),
                shipment.get("deliveryLat").getAsDouble(), shipment.get("deliveryLng").getAsDouble()) > dhd) {
            return false;
        }
        LocalDateTime day = date(BackendServer.str(filter, "pickupDate"));
        if (pickupDate(shipment).toLocalDate().isBefore(day.toLocalDate())) return false;
        JsonArray equipment = filter.has("equipmentTypes") && filter.get("equipmentTypes").isJsonArray() ? filter.getAsJsonArray("equipmentTypes") : new JsonArray();
        if (equipment.size() > 0 && !equipment.contains(shipment.get("equipmentType"))) return false;
        int loadType = filter.has("loadType") ? filter.get("loadType").getAsInt() : 0;
        if (loadType > 0 && shipment.get("loadType").getAsInt() != loadType) return false;
        int wideType = filter.has("deliveryWideType") ? filter.get("deliveryWideType").getAsInt() : 0;
        if (wideType > 0 && shipment.get("deliveryWideType").getAsInt() != wideType) return false;
        double weight = filter.has("grossWeight") ? filter.get("grossWeight").getAsDouble() : 0;
        return weight <= 0 || shipment.get("weightLbs").getAsDouble() <= weight;
    }

    /** The board's own shipments and the posted ones of "shipments", in the board's form. */
    static List<JsonObject> board(BackendServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.list("loadboardShipments")) all.add(e.getAsJsonObject());
        for (JsonElement e : s.list("shipments")) {
            if (e.getAsJsonObject().get("status").getAsInt() == 1) all.add(fromShipment(s, e.getAsJsonObject()));
        }
        return all;
    }

    /** A posted shipment from its first leg (a pickup) to its last (a delivery). */
    static JsonObject fromShipment(BackendServer s, JsonObject sh) {
        JsonArray legs = sh.getAsJsonArray("legs");
        JsonObject from = legs.get(0).getAsJsonObject();
        JsonObject to = legs.get(legs.size() - 1).getAsJsonObject();
        int pickups = 0;
        for (JsonElement leg : legs) if ("pickup".equals(BackendServer.str(leg.getAsJsonObject(), "addressType"))) pickups++;
        JsonObject b = new JsonObject();
        b.add("id", sh.get("id"));
        b.addProperty("status", "open");
        b.add("postedAt", sh.get("postedAt"));
        b.add("pickupAddress", from.get("completeAddress"));
        b.addProperty("pickupLat", from.get("lat").getAsDouble());
        b.addProperty("pickupLng", from.get("lng").getAsDouble());
        b.add("pickupDate", from.get("date"));
        b.addProperty("pickups", pickups);
        b.add("deliveryAddress", to.get("completeAddress"));
        b.addProperty("deliveryLat", to.get("lat").getAsDouble());
        b.addProperty("deliveryLng", to.get("lng").getAsDouble());
        b.addProperty("deliveries", legs.size() - pickups);
        b.addProperty("tripHours", java.time.Duration.between(date(from.get("date").getAsString()), date(to.get("date").getAsString())).toHours());
        JsonObject equipment = null;
        for (JsonElement e : s.state.getAsJsonObject("loadboardNeeds").getAsJsonArray("equipmentTypes")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(BackendServer.str(sh, "equipment"))) equipment = e.getAsJsonObject();
        }
        b.addProperty("equipmentType", equipment == null ? 0 : equipment.get("id").getAsInt());
        b.add("loadType", sh.get("checkLoadType"));
        b.addProperty("deliveryWideType", miles(b.get("pickupLat").getAsDouble(), b.get("pickupLng").getAsDouble(),
                b.get("deliveryLat").getAsDouble(), b.get("deliveryLng").getAsDouble()) > 100 ? 2 : 1);
        b.addProperty("weightLbs", Long.parseLong(BackendServer.str(sh, "totalWeight").replaceAll("[^0-9]", "")));
        b.addProperty("targetRate", sh.get("targetRate").getAsString());
        b.addProperty("isMultiShipment", legs.size() > 2);
        b.add("isSoloDriver", sh.get("isSoloDriver"));
        b.addProperty("closesInHours", java.time.Duration.between(LocalDateTime.now(), date(sh.get("closeTime").getAsString())).toHours());
        return b;
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) / METERS_IN_MILE;
    }

    /** The shipment as the app's SearchShipmentResult. */
    static JsonObject result(BackendServer s, JsonObject sh) {
        JsonObject needs = s.state.getAsJsonObject("loadboardNeeds");
        JsonObject r = new JsonObject();
        r.add("shipmentID", sh.get("id"));
        LocalDateTime posted = sh.has("postedAt") ? date(sh.get("postedAt").getAsString())
                : LocalDateTime.now().minusHours(sh.get("postedHoursAgo").getAsLong());
        r.addProperty("timeLoadPosted", posted.format(DATE));
        long hours = java.time.Duration.between(posted, LocalDateTime.now()).toHours();
        r.addProperty("age", hours + "h");
        JsonObject loadType = byId(needs.getAsJsonArray("loadTypes"), sh.get("loadType").getAsInt());
        r.addProperty("loadTypeStr", loadType == null ? "" : loadType.get("abbreviation").getAsString());
        JsonObject pickup = new JsonObject();
        pickup.add("pickupAddress", sh.get("pickupAddress"));
        pickup.add("total", sh.get("pickups"));
        pickup.addProperty("pickupDate", pickupDate(sh).format(DATE));
        pickup.addProperty("latitude", sh.get("pickupLat").getAsString());
        pickup.addProperty("longitude", sh.get("pickupLng").getAsString());
        r.add("pickupPoint", pickup);
        JsonObject delivery = new JsonObject();
        delivery.add("deliveryAddress", sh.get("deliveryAddress"));
        delivery.add("total", sh.get("deliveries"));
        delivery.addProperty("deliveryDate", pickupDate(sh).plusHours(sh.get("tripHours").getAsLong()).format(DATE));
        r.add("deliveryPoint", delivery);
        double tripMiles = miles(sh.get("pickupLat").getAsDouble(), sh.get("pickupLng").getAsDouble(),
                sh.get("deliveryLat").getAsDouble(), sh.get("deliveryLng").getAsDouble());
        r.addProperty("tripDistance", Math.round(tripMiles) + " mi");
        r.addProperty("tripDuration", sh.get("tripHours").getAsLong() + "h");
        r.addProperty("weight", sh.get("weightLbs").getAsLong() + " lbs");
        r.add("weightLBS", sh.get("weightLbs"));
        r.add("targetRate", sh.get("targetRate"));
        r.add("isMultiShipment", sh.get("isMultiShipment"));
        JsonObject equipment = byId(needs.getAsJsonArray("equipmentTypes"), sh.get("equipmentType").getAsInt());
        r.addProperty("equipType", equipment == null ? "" : equipment.get("name").getAsString());
        r.addProperty("closedTime", System.currentTimeMillis() + sh.get("closesInHours").getAsLong() * 3600_000L);
        r.add("isSoloDriver", sh.get("isSoloDriver"));
        r.add("checkLoadType", sh.get("loadType"));
        return r;
    }

    static LocalDateTime pickupDate(JsonObject sh) {
        if (sh.has("pickupDate")) return date(sh.get("pickupDate").getAsString());
        return LocalDate.now().plusDays(sh.get("pickupInDays").getAsLong()).atTime(8, 0);
    }

    static JsonObject searchData(String message, long searchId, boolean mcsp, List<JsonObject> found) {
        JsonObject data = BackendServer.message(message);
        data.addProperty("IsMCSP", mcsp);
        data.addProperty("SearchID", searchId);
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        data.add("SearchShipmentResult", list);
        return data;
    }

    static boolean isMcsp(BackendServer s, JsonObject user) {
        JsonObject company = Account.company(s, user);
        return company != null && company.get("type").getAsInt() == 5;
    }

    static LocalDateTime date(String text) {
        if (text == null) return null;
        try {
            return LocalDateTime.parse(text.length() > 19 ? text.substring(0, 19) : text, DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Double number(JsonObject o, String key) {
        try {
            String v = BackendServer.str(o, key);
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static long nextId(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        return max + 1;
    }

    static JsonObject shipment(BackendServer s, long id) {
        return byIdLong(s.list("loadboardShipments"), id);
    }

    static JsonObject search(BackendServer s, long id) {
        return byIdLong(lazyList(s, "loadboardSearches"), id);
    }

    static JsonObject byIdLong(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject savedFilter(JsonArray saved, long userId, long id) {
        for (JsonElement e : saved) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsLong() == id && o.get("userId").getAsLong() == userId) return o;
        }
        return null;
    }

    static void unsubscribe(BackendServer s, long searchId) {
        JsonArray subscriptions = lazyList(s, "loadboardSubscriptions");
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).getAsJsonObject().get("searchId").getAsLong() == searchId) subscriptions.remove(i);
        }
    }

    /** A list of the state made at run time (not in the data files). */
    static JsonArray lazyList(BackendServer s, String key) {
        if (!s.state.has(key)) s.state.add(key, new JsonArray());
        return s.state.getAsJsonArray(key);
    }
}
