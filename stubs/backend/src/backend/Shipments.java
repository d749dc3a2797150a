/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import static backend.BackendServer.blank;
import static backend.BackendServer.headerLong;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.javalin.http.Context;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Routes of shipments: manager, lists, details, bids, confirmations, documents, ratings, claims,
 * and the chat partner of a shipment. State: "shipments" (data/shipments.json), each with its legs,
 * bids (one per carrier company), the assigned company, the carrier's truck and driver, documents,
 * rating and claims. Shipment status: 1 posted, 3 committed (awarded, load to confirm), 6 confirmed,
 * 7 in transit, 9 delivered, 11 cancelled. Leg status: 1 pending, 17 arrived at pickup, 7 picked
 * up, 18 arrived at delivery, 9 delivered. The caller sees shipments through its company.
 */
class Shipments {

    static final String PATH = "Carrier/Shipments/";
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void routes(BackendServer s) {
        s.get(PATH + "GetShipmentsCount", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject data = new JsonObject();
            data.add("shipmentCount", counts(s, user));
            data.add("callTypes", s.state.get("shipmentCallTypes"));
            BackendServer.ok(ctx, data);
        });
        s.get(PATH + "GetShipments", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            int callType = (int) headerLong(ctx, "CallID");
            JsonArray orders = new JsonArray();
            for (JsonObject sh : all(s)) {
                if (callTypeOf(sh, user).contains(callType)) orders.add(basicInfo(sh, user));
            }
            JsonObject data = new JsonObject();
            data.add("Orders", orders);
            data.add("Count", counts(s, user));
            BackendServer.ok(ctx, data);
        });
        s.get(PATH + "GetShipmentDetails", ctx -> {
            JsonObject user = s.requireUser(ctx);
            JsonObject sh = user == null ? null : visible(s, ctx, user, headerLong(ctx, "OrderID"));
            if (sh == null) return;
            JsonObject data = new JsonObject();
            data.add("OrderDetails", details(sh, user));
            JsonObject viewMessages = new JsonObject();
            viewMessages.add("messages", new JsonArray());
            viewMessages.addProperty("isDanger", false);
            data.add("ViewMessages", viewMessages);
            BackendServer.ok(ctx, data);
        });

        // ---- bids ----
        s.get(PATH + "GetBidNeeds", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject data = new JsonObject();
            data.add("BidInterval", s.state.get("shipmentBidIntervals"));
            data.add("Trucks", fleet(s, user).get("trucks"));
            BackendServer.ok(ctx, data);
        });
        s.get(PATH + "GetCarrierBid", ctx -> {
            JsonObject user = s.requireUser(ctx);
            JsonObject sh = user == null ? null : visible(s, ctx, user, headerLong(ctx, "OrderID"));
            if (sh == null) return;
            JsonObject bid = myBid(sh, user);
            if (bid == null) {
                BackendServer.error(ctx, "You have no bid on this shipment.", 0);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("bid", bidJson(sh, bid));
            data.add("message", JsonNull.INSTANCE);
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "PlaceBid", ctx -> saveBid(s, ctx, true));
        s.post(PATH + "UpdateBid", ctx -> saveBid(s, ctx, false));
        s.get(PATH + "RemoveBid", ctx -> {
            JsonObject user = s.requireUser(ctx);
            JsonObject sh = user == null ? null : visible(s, ctx, user, headerLong(ctx, "OrderID"));
            if (sh == null) return;
            JsonObject bid = myBid(sh, user);
            if (bid == null || status(sh) != 1) {
                BackendServer.error(ctx, bid == null ? "You have no bid on this shipment." : "Bidding is closed.", 0);
                return;
            }
            sh.getAsJsonArray("bids").remove(bid);
            BackendServer.ok(ctx, BackendServer.message("Your bid was removed."));
        });

        // ---- confirm load ----
        s.get(PATH + "GetConfirmLoadRequirements", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject fleet = fleet(s, user);
            JsonObject data = new JsonObject();
            data.add("Trucks", fleet.get("trucks"));
            data.add("Drivers", fleet.get("drivers"));
            data.add("EstimatedArrivalTimes", s.state.get("shipmentArrivalTimes"));
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "CompleteShippingDetails", ctx -> {
            JsonObject user = s.requireUser(ctx);
            JsonObject body = user == null ? null : s.body(ctx);
            JsonObject sh = body == null ? null : visible(s, ctx, user, num(body, "shipmentID"));
            if (sh == null) return;
            if (status(sh) != 3 || !mine(sh, user)) {
                BackendServer.error(ctx, "This load is not waiting for your confirmation.", 0);
                return;
            }
            JsonObject carrier = new JsonObject();
            if (selfDriven(s, user)) {
                JsonArray trucks = fleet(s, user).getAsJsonArray("trucks");
                JsonObject truck = trucks.size() > 0 ? trucks.get(0).getAsJsonObject() : new JsonObject();
                carrier.addProperty("truckId", num(truck, "id"));
                carrier.add("truckNumber", truck.get("truckNumber"));
                carrier.addProperty("driverId", user.get("id").getAsLong());
                carrier.add("driverName", user.get("fullName"));
                carrier.add("driverPhone", user.get("phone"));
            } else {
                // a truck and a driver of the fleet, or typed in
                JsonObject truck = byId(fleet(s, user).getAsJsonArray("trucks"), num(body, "truckID"));
                JsonObject driver = byId(fleet(s, user).getAsJsonArray("drivers"), num(body, "driverID"));
                String truckNumber = truck != null ? str(truck, "truckNumber") : str(body, "truckNumer");
                String driverName = driver != null ? str(driver, "name") : str(body, "driverName");
                if (blank(truckNumber) || blank(driverName) || blank(str(body, "pickupNumber"))) {
                    BackendServer.error(ctx, "Enter the pickup number and choose a truck and a driver.", 0);
                    return;
                }
                carrier.addProperty("truckId", truck == null ? 0 : num(truck, "id"));
                carrier.addProperty("truckNumber", truckNumber);
                carrier.addProperty("driverId", driver == null ? 0 : num(driver, "id"));
                carrier.addProperty("driverName", driverName);
                carrier.add("driverPhone", driver != null ? driver.get("phone") : body.get("driverPhone"));
            }
            carrier.add("trailerNumber", body.get("trailerNumber"));
            carrier.add("pickupNumber", body.get("pickupNumber"));
            carrier.add("proNumber", body.get("proNumber"));
            carrier.addProperty("pickupTimeTolerance", num(body, "pickupTimeTolerance"));
            sh.add("carrier", carrier);
            sh.addProperty("status", 6);
            BackendServer.ok(ctx, BackendServer.message("The load is confirmed."));
        });

        // ---- documents ----
        s.get(PATH + "GetLoadConfirmation", ctx -> document(s, ctx, "load-confirmation", 6));
        s.get(PATH + "GetShipmentBOL", ctx -> document(s, ctx, "bol", 7));
        s.get(PATH + "Documents/{id}/{kind}", ctx -> {
            JsonObject sh = find(s, Long.parseLong(ctx.pathParam("id")));
            if (sh == null) {
                ctx.status(404);
                return;
            }
            ctx.contentType("application/pdf").result("%PDF-1.4\n% " + ctx.pathParam("kind").replace(".pdf", "") + " of " + str(sh, "number")
                    + ", " + str(sh.getAsJsonObject("shipper"), "companyName") + "\n%%EOF\n");
        });
        s.post(PATH + "SavePicsForCargo", ctx -> {
            JsonObject user = s.requireUser(ctx);
            JsonObject body = user == null ? null : s.body(ctx);
            JsonObject sh = body == null ? null : visible(s, ctx, user, num(body, "shipmentID"));
            if (sh == null) return;
            if (!mine(sh, user) || (status(sh) != 6 && status(sh) != 7) || blank(str(body, "docBase64"))) {
                BackendServer.error(ctx, blank(str(body, "docBase64")) ? "The photo is missing." : "Cargo photos are taken before delivery.", 0);
                return;
            }
            addDocument(sh, user, 4, 0, "Cargo photo");
            BackendServer.ok(ctx, BackendServer.message("The cargo photo is saved."));
        });

        // ---- legs: arrival, pickup, delivery ----
        s.post(PATH + "ConfirmArrivalPickupPoint", ctx -> legStep(s, ctx, "pickup", 1, 17, "Your arrival at the pickup point is confirmed."));
        s.post(PATH + "ConfirmPickedUp", ctx -> legStep(s, ctx, "pickup", 17, 7, "The pickup is confirmed."));
        s.post(PATH + "ConfirmArrivalDeliveryPoint", ctx -> legStep(s, ctx, "delivery", 1, 18, "Your arrival at the delivery point is confirmed."));
        s.post(PATH + "ConfirmDelivery", ctx -> legStep(s, ctx, "delivery", 18, 9, "The delivery is confirmed."));

        // ---- rating and claims ----
        s.get(PATH + "GetShipperRate", ctx -> {
            JsonObject user = s.requireUser(ctx);
            JsonObject sh = user == null ? null : visible(s, ctx, user, headerLong(ctx, "OrderID"));
            if (sh == null) return;
            if (!mine(sh, user) || status(sh) < 9) {
                BackendServer.error(ctx, "The shipper can be rated after the delivery.", 0);
                return;
            }
            JsonObject rating = sh.get("rating").isJsonNull() ? null : sh.getAsJsonObject("rating");
            if (rating == null) {
                rating = new JsonObject();
                rating.addProperty("id", 0);
                rating.addProperty("shipmentID", 0);
                rating.add("ratedCompanyID", sh.getAsJsonObject("shipper").get("companyId"));
                rating.add("ratedByCompanyID", user.get("companyId"));
                rating.addProperty("rate", 0);
                rating.add("ratedCompanyImgURL", JsonNull.INSTANCE);
            }
            JsonObject data = new JsonObject();
            data.add("Rating", rating);
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "RateShipper", ctx -> {
            JsonObject user = s.requireUser(ctx);
            JsonObject body = user == null ? null : s.body(ctx);
            JsonObject sh = body == null ? null : visible(s, ctx, user, num(body, "shipmentID"));
            if (sh == null) return;
            // the overall rate: the mean of the categories given stars
            double sum = 0;
            int given = 0;
            for (String k : new String[]{"safetyrating", "communication", "professionalism", "commitment", "performance"}) {
                double v = body.has(k) ? body.get(k).getAsDouble() : 0;
                if (v > 0) {
                    sum += v;
                    given++;
                }
            }
            double rate = given == 0 ? 0 : sum / given;
            body.addProperty("rate", rate);
            if (!mine(sh, user) || status(sh) < 9 || rate < 1 || rate > 5) {
                BackendServer.error(ctx, rate < 1 || rate > 5 ? "Give the shipper some stars." : "The shipper can be rated after the delivery.", 0);
                return;
            }
            body.addProperty("id", 1);
            body.add("ratedByCompanyID", user.get("companyId"));
            sh.add("rating", body);
            BackendServer.ok(ctx, BackendServer.message("Thank you for rating the shipper."));
        });
        s.post("Carrier/Shipment/Claim/CreateClaim", ctx -> {
            JsonObject user = s.requireUser(ctx);
            JsonObject body = user == null ? null : s.body(ctx);
            JsonObject sh = body == null ? null : visible(s, ctx, user, num(body, "orderID"));
            if (sh == null) return;
            if (!mine(sh, user) || status(sh) < 7 || blank(str(body, "claimDetails"))) {
                BackendServer.error(ctx, blank(str(body, "claimDetails")) ? "Describe the claim." : "Claims are filed once the load is picked up.", 0);
                return;
            }
            body.addProperty("id", sh.getAsJsonArray("claims").size() + 1);
            sh.getAsJsonArray("claims").add(body);
            BackendServer.ok(ctx, BackendServer.message("Your claim is filed."));
        });

        // ---- chat partner of a shipment: 2 the shipper, 3 the driver ----
        s.get("Chat/UserChat/GetChatUser", ctx -> {
            JsonObject user = s.requireUser(ctx);
            JsonObject sh = user == null ? null : visible(s, ctx, user, headerLong(ctx, "ShipmentID"));
            if (sh == null) return;
            int type = (int) headerLong(ctx, "ChatUserType");
            if (!mine(sh, user) || status(sh) < 6 || status(sh) > 9 || (type == 3 && sh.get("carrier").isJsonNull())) {
                BackendServer.error(ctx, "There is nobody to chat with on this shipment yet.", 0);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("ChatUser", Chat.chatUserOnShipment(s, user.get("id").getAsLong(), sh, type == 3 ? "Driver" : "Shipper"));
            BackendServer.ok(ctx, data);
        });
    }

    // ---- steps ----

    /** Places (new) or updates the caller's company bid on an open shipment. */
    static void saveBid(BackendServer s, Context ctx, boolean place) {
        JsonObject user = s.requireUser(ctx);
        JsonObject body = user == null ? null : s.body(ctx);
        JsonObject sh = body == null ? null : visible(s, ctx, user, num(body, "requestID"));
        if (sh == null) return;
        JsonObject bid = myBid(sh, user);
        double cost = body.has("shippingCost") ? body.get("shippingCost").getAsDouble() : 0;
        String error = null;
        if (!carrier(user)) error = "Only carriers can bid.";
        else if (status(sh) != 1) error = "Bidding is closed.";
        else if (place && bid != null) error = "You have already bid on this shipment.";
        else if (!place && (bid == null || bid.get("id").getAsLong() != num(body, "id"))) error = "You have no bid on this shipment.";
        else if (cost <= 0) error = "Enter your bid.";
        else if (blank(str(body, "pickupDate"))) error = "Choose the pickup date.";
        else if (sh.get("checkLoadType").getAsInt() == 3 && byId(fleet(s, user).getAsJsonArray("trucks"), num(body, "truckID")) == null)
            error = "Choose the truck for this load.";
        if (error != null) {
            BackendServer.error(ctx, error, 0);
            return;
        }
        if (bid == null) {
            bid = new JsonObject();
            long next = 500;
            for (JsonObject other : all(s)) {
                for (JsonElement b : other.getAsJsonArray("bids")) next = Math.max(next, b.getAsJsonObject().get("id").getAsLong());
            }
            bid.addProperty("id", next + 1);
            bid.add("companyId", user.get("companyId"));
            sh.getAsJsonArray("bids").add(bid);
        }
        bid.add("dispatcherId", user.get("id"));
        bid.addProperty("shippingCost", cost);
        bid.add("pickupDate", body.get("pickupDate"));
        bid.addProperty("truckId", num(body, "truckID"));
        bid.addProperty("notifyMe", num(body, "notifyMe"));
        bid.addProperty("lmd", LocalDateTime.now().format(ISO));
        BackendServer.ok(ctx, BackendServer.message(place ? "Your bid was placed." : "Your bid was updated."));
    }

    /** Moves the current leg of an assigned shipment from one status to the next. */
    static void legStep(BackendServer s, Context ctx, String addressType, int from, int to, String done) {
        JsonObject user = s.requireUser(ctx);
        JsonObject body = user == null ? null : s.body(ctx);
        JsonObject sh = body == null ? null : visible(s, ctx, user, num(body, "shipmentID"));
        if (sh == null) return;
        JsonObject leg = currentLeg(sh);
        String name = to == 7 ? str(body, "shipperName") : to == 9 ? str(body, "receiverName") : "-";
        String error = null;
        if (!mine(sh, user) || (status(sh) != 6 && status(sh) != 7)) error = "This shipment is not on the road with you.";
        else if (leg == null || leg.get("id").getAsLong() != num(body, "shipmentLegID")
                || !addressType.equals(str(leg, "addressType")) || leg.get("status").getAsInt() != from)
            error = from == 1 ? "This is not the next stop." : "Confirm your arrival first.";
        else if (blank(name)) error = to == 7 ? "Enter the shipper's name." : "Enter the receiver's name.";
        else if ((to == 7 || to == 9) && blank(str(body, "docBase64"))) error = "The signature is missing.";
        if (error != null) {
            BackendServer.error(ctx, error, 0);
            return;
        }
        leg.addProperty("status", to);
        if (from == 1) {
            leg.add("arrivedLat", body.get("lat"));
            leg.add("arrivedLng", body.get("lng"));
        } else {
            leg.addProperty("signedBy", name);
            addDocument(sh, user, to == 7 ? 2 : 3, leg.get("id").getAsLong(), "Signature of " + name);
            if (!blank(str(body, "cargoBase64"))) addDocument(sh, user, 4, leg.get("id").getAsLong(), "Cargo photo");
        }
        if (to == 7) sh.addProperty("status", 7);
        if (to == 9 && currentLeg(sh) == null) sh.addProperty("status", 9);
        BackendServer.ok(ctx, BackendServer.message(done));
    }

    static void document(BackendServer s, Context ctx, String kind, int fromStatus) {
        JsonObject user = s.requireUser(ctx);
        JsonObject sh = user == null ? null : visible(s, ctx, user, headerLong(ctx, "OrderID"));
        if (sh == null) return;
        if (!mine(sh, user) || status(sh) < fromStatus || status(sh) == 11) {
            BackendServer.error(ctx, "The document is not ready yet.", 0);
            return;
        }
        JsonArray urls = new JsonArray();
        urls.add("http://" + ctx.host() + "/api/" + PATH + "Documents/" + sh.get("id").getAsLong() + "/" + kind + ".pdf");
        JsonObject data = new JsonObject();
        data.add("Document", urls);
        BackendServer.ok(ctx, data);
    }

    static void addDocument(JsonObject sh, JsonObject user, int docType, long legId, String name) {
        JsonObject doc = new JsonObject();
        doc.addProperty("id", sh.getAsJsonArray("documents").size() + 1);
        doc.addProperty("docType", docType);
        doc.addProperty("legId", legId);
        doc.addProperty("name", name);
        doc.add("uploadedById", user.get("id"));
        doc.addProperty("lmd", LocalDateTime.now().format(ISO));
        sh.getAsJsonArray("documents").add(doc);
    }

    // ---- views of a shipment for the caller ----

    /** Call type ids the shipment is listed under for the caller's company. */
    static List<Integer> callTypeOf(JsonObject sh, JsonObject user) {
        List<Integer> types = new ArrayList<>();
        int status = status(sh);
        boolean bid = myBid(sh, user) != null;
        if (status == 1) types.add(bid ? 2 : 1);
        if (status == 11 && bid) types.add(9);
        if (!mine(sh, user)) return types;
        if (status == 3) types.add(3);
        if (status == 6) types.add(8);
        if (status == 7) types.add(4);
        if (status == 9) types.add(5);
        if (sh.getAsJsonArray("claims").size() > 0) types.add(6);
        JsonObject leg = currentLeg(sh);
        if ((status == 6 || status == 7) && leg != null && leg.get("status").getAsInt() >= 17) types.add(7);
        return types;
    }

    static JsonObject counts(BackendServer s, JsonObject user) {
        // Ids as the app's carrierCallTypes numbers them (2 quoted ... 7 immediate action).
        String[] keys = {null, "posted", "quoted", "committed", "shipping", "delivered", "claimed", "immediateAction", "assigned", "cancelled"};
        int[] n = new int[keys.length];
        for (JsonObject sh : all(s)) {
            for (int type : callTypeOf(sh, user)) n[type]++;
        }
        JsonObject c = new JsonObject();
        for (int i = 1; i < keys.length; i++) c.addProperty(keys[i], n[i]);
        return c;
    }

    /** The first leg, in order, that is not done yet (pickups before deliveries). */
    static JsonObject currentLeg(JsonObject sh) {
        for (JsonElement e : sh.getAsJsonArray("legs")) {
            JsonObject leg = e.getAsJsonObject();
            int done = "pickup".equals(str(leg, "addressType")) ? 7 : 9;
            if (leg.get("status").getAsInt() != done) return leg;
        }
        return null;
    }

    static JsonObject legButtons(JsonObject sh, JsonObject leg, JsonObject user) {
        JsonObject b = new JsonObject();
        boolean current = mine(sh, user) && (status(sh) == 6 || status(sh) == 7) && leg == currentLeg(sh);
        int st = leg.get("status").getAsInt();
        boolean pickup = "pickup".equals(str(leg, "addressType"));
        b.addProperty("arrivedPickupPointButton", current && pickup && st == 1);
        b.addProperty("confirmPickupButton", current && pickup && st == 17);
        b.addProperty("arrivedDeliveryPointButton", current && !pickup && st == 1);
        b.addProperty("deliveredByCarrierButton", current && !pickup && st == 18);
        b.addProperty("addCliamButton", mine(sh, user) && !pickup && st == 9 && sh.getAsJsonArray("claims").size() == 0);
        return b;
    }

    static JsonObject shipmentButtons(JsonObject sh, JsonObject user) {
        int status = status(sh);
        boolean mine = mine(sh, user);
        boolean bid = myBid(sh, user) != null;
        boolean onRoad = mine && (status == 6 || status == 7);
        JsonObject leg = currentLeg(sh);
        JsonObject b = onRoad && leg != null ? legButtons(sh, leg, user) : legButtons(sh, sh.getAsJsonArray("legs").get(0).getAsJsonObject(), user);
        b.addProperty("placeBidButton", status == 1 && !bid && carrier(user));
        b.addProperty("updateBidButton", status == 1 && bid);
        b.addProperty("removeBidButton", status == 1 && bid);
        b.addProperty("confirmLoadButton", mine && status == 3);
        b.addProperty("printLoadConfirmationButton", mine && status >= 6 && status <= 9);
        b.addProperty("printBOLButton", mine && status >= 7 && status <= 9);
        b.addProperty("uploadSignedBOLButton", false);
        b.addProperty("cargoPicsBtn", onRoad);
        b.addProperty("mcTrackShipmentButton", mine && status == 7);
        b.addProperty("setIntransitButton", false);
        b.addProperty("rateShipperButton", mine && status == 9 && sh.get("rating").isJsonNull());
        b.addProperty("addCliamButton", mine && status >= 7 && status <= 9 && sh.getAsJsonArray("claims").size() == 0);
        boolean any = false;
        for (String k : b.keySet()) any |= b.get(k).getAsBoolean();
        b.addProperty("actionButton", any);
        return b;
    }

    static JsonObject basicInfo(JsonObject sh, JsonObject user) {
        JsonArray legs = sh.getAsJsonArray("legs");
        JsonObject first = null, last = null;
        int pickups = 0, drops = 0;
        for (JsonElement e : legs) {
            JsonObject leg = e.getAsJsonObject();
            if ("pickup".equals(str(leg, "addressType"))) {
                pickups++;
                if (first == null) first = leg;
            } else {
                drops++;
                last = leg;
            }
        }
        JsonObject o = new JsonObject();
        o.add("id", sh.get("id"));
        JsonObject p = new JsonObject();
        p.add("pickupAddress", first.get("address"));
        p.addProperty("total", pickups);
        p.add("pickupDate", first.get("date"));
        o.add("pickupPoint", p);
        JsonObject d = new JsonObject();
        d.add("deliveryAddress", last.get("address"));
        d.addProperty("total", drops);
        d.add("deliveryDate", last.get("date"));
        o.add("deliveryPoint", d);
        o.add("loadType", sh.get("loadType"));
        o.add("totalWeight", sh.get("totalWeight"));
        o.add("tripMileage", sh.get("tripDistance"));
        o.add("tripDuration", sh.get("tripDuration"));
        o.addProperty("statusStr", statusStr(sh));
        o.add("status", sh.get("status"));
        o.add("orderNumber", sh.get("number"));
        o.add("creationDate", sh.get("postedAt"));
        o.addProperty("noBids", sh.getAsJsonArray("bids").size());
        o.add("closeTimeSpan", timeSpan(str(sh, "closeTime")));
        o.add("confirmCloseTimeSpan", timeSpan(str(sh, "confirmCloseTime")));
        o.add("equipType", sh.get("equipment"));
        o.add("isSoloDriver", sh.get("isSoloDriver"));
        o.add("loadingService", first.get("loadingService"));
        o.add("shortcutActionButtons", shipmentButtons(sh, user));
        JsonObject bid = myBid(sh, user);
        if (bid != null) {
            o.addProperty("yourBid", String.format(Locale.US, "$%.2f", bid.get("shippingCost").getAsDouble()));
            int rank = 1;
            for (JsonElement e : sh.getAsJsonArray("bids")) {
                if (e.getAsJsonObject().get("shippingCost").getAsDouble() < bid.get("shippingCost").getAsDouble()) rank++;
            }
            o.addProperty("bidRank", rank);
        }
        o.add("checkLoadType", sh.get("checkLoadType"));
        return o;
    }

    static JsonObject details(JsonObject sh, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("id", sh.get("id"));
        o.add("status", sh.get("status"));
        o.addProperty("statusStr", statusStr(sh));
        o.add("loadNumber", sh.get("number"));
        for (String k : new String[]{"totalWeight", "loadType", "requiredServices", "tripDistance", "tripDuration", "isSoloDriver",
                "commodityCondition", "commodityFragility", "loadTemperature", "handlingInstructions", "checkLoadType", "confirmCloseTime"}) {
            o.add(k, sh.get(k));
        }
        o.add("equipType", sh.get("equipment"));
        JsonArray legs = new JsonArray();
        int pickups = 0;
        for (JsonElement e : sh.getAsJsonArray("legs")) {
            JsonObject leg = e.getAsJsonObject();
            JsonObject l = new JsonObject();
            for (String k : new String[]{"id", "name", "phone", "pickupNumber", "addressType", "address", "completeAddress", "index",
                    "loadingService", "weight", "commodities", "status"}) {
                l.add(k, leg.get(k));
            }
            l.add("shipmentID", sh.get("id"));
            l.add("legDate", leg.get("date"));
            l.add("latitude", leg.get("lat"));
            l.add("longitude", leg.get("lng"));
            l.addProperty("shipmentLegIndex", String.valueOf(leg.get("index").getAsInt()));
            l.addProperty("shipmentLegNumber", str(sh, "number") + "-" + leg.get("index").getAsInt());
            l.addProperty("statusStr", legStatusStr(leg.get("status").getAsInt()));
            l.add("tripDistance", sh.get("tripDistance"));
            l.add("tripDuration", sh.get("tripDuration"));
            l.add("shortcutActionButtons", legButtons(sh, leg, user));
            if ("pickup".equals(str(leg, "addressType"))) pickups++;
            legs.add(l);
        }
        o.add("shipmentLegList", legs);
        o.addProperty("totalPickups", pickups);
        o.addProperty("totalDrops", legs.size() - pickups);
        o.add("shortcutActionButtons", shipmentButtons(sh, user));
        JsonArray bids = new JsonArray();
        JsonObject bid = myBid(sh, user);
        if (bid != null) bids.add(bidJson(sh, bid));
        o.add("bids", bids);
        JsonObject assigned = sh.get("assigned").isJsonNull() ? null : sh.getAsJsonObject("assigned");
        if (assigned != null && mine(sh, user)) {
            for (JsonElement e : sh.getAsJsonArray("bids")) {
                if (e.getAsJsonObject().get("id").equals(assigned.get("bidId"))) o.add("assignedBidObj", bidJson(sh, e.getAsJsonObject()));
            }
            o.add("carrierDispatcherID", assigned.get("userId"));
        }
        JsonObject carrier = sh.get("carrier").isJsonNull() || !mine(sh, user) ? new JsonObject() : sh.getAsJsonObject("carrier");
        o.addProperty("driverName", carrier.has("driverName") ? str(carrier, "driverName") : "Not specified");
        o.add("driverPhone", carrier.get("driverPhone"));
        o.add("truckNumer", carrier.get("truckNumber"));
        o.add("trailerNumber", carrier.get("trailerNumber"));
        o.add("pickupTimeTolerance", carrier.get("pickupTimeTolerance"));
        JsonObject shipper = sh.getAsJsonObject("shipper");
        o.add("responsiblePartyName", shipper.get("contactName"));
        o.add("responsiblePartyPhone", shipper.get("phone"));
        o.add("shipperDocURL", shipper.get("docUrl"));
        o.addProperty("countryIso", "us");
        return o;
    }

    static JsonObject bidJson(JsonObject sh, JsonObject bid) {
        double cost = bid.get("shippingCost").getAsDouble();
        JsonObject b = new JsonObject();
        b.add("id", bid.get("id"));
        b.add("requestID", sh.get("id"));
        b.add("carrierID", bid.get("companyId"));
        b.add("dispatcherID", bid.get("dispatcherId"));
        b.addProperty("shippingCost", cost);
        b.addProperty("commission", Math.round(cost * 5) / 100.0);
        b.addProperty("totalWithoutCommission", cost);
        b.addProperty("bidValue", cost + Math.round(cost * 5) / 100.0);
        b.add("pickupDate", bid.get("pickupDate"));
        b.add("truckID", bid.get("truckId"));
        b.add("notifyMe", bid.get("notifyMe"));
        b.add("lmd", bid.get("lmd"));
        b.addProperty("status", 1);
        b.addProperty("bidStatusStr", "Active");
        return b;
    }

    // ---- helpers ----

    static List<JsonObject> all(BackendServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("shipments")) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject find(BackendServer s, long id) {
        for (JsonObject sh : all(s)) {
            if (sh.get("id").getAsLong() == id) return sh;
        }
        return null;
    }

    /** The shipment if the caller may see it (open for bids, bid on, or assigned to its company); else answers an error. */
    static JsonObject visible(BackendServer s, Context ctx, JsonObject user, long id) {
        JsonObject sh = find(s, id);
        if (sh != null && (status(sh) == 1 || mine(sh, user) || myBid(sh, user) != null)) return sh;
        BackendServer.error(ctx, "Shipment not found.", 0);
        return null;
    }

    static boolean mine(JsonObject sh, JsonObject user) {
        return !sh.get("assigned").isJsonNull()
                && sh.getAsJsonObject("assigned").get("companyId").getAsLong() == user.get("companyId").getAsLong();
    }

    static JsonObject myBid(JsonObject sh, JsonObject user) {
        for (JsonElement e : sh.getAsJsonArray("bids")) {
            if (e.getAsJsonObject().get("companyId").getAsLong() == user.get("companyId").getAsLong()) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean carrier(JsonObject user) {
        String roles = user.get("roles").toString();
        return roles.contains("\"CarrierDispatcher\"") || roles.contains("\"McspCarrier\"");
    }

    /** MCSP companies and self-drivers drive their own loads: no truck or driver to choose. */
    static boolean selfDriven(BackendServer s, JsonObject user) {
        JsonObject company = Account.company(s, user);
        return user.get("isSelfDriver").getAsBoolean() || (company != null && company.get("type").getAsInt() == 5);
    }

    static JsonObject fleet(BackendServer s, JsonObject user) {
        JsonObject f = s.state.getAsJsonObject("shipmentFleet").getAsJsonObject(user.get("companyId").getAsString());
        if (f == null) {
            f = new JsonObject();
            f.add("trucks", new JsonArray());
            f.add("drivers", new JsonArray());
        }
        return f;
    }

    static JsonObject byId(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static int status(JsonObject sh) {
        return sh.get("status").getAsInt();
    }

    static String statusStr(JsonObject sh) {
        switch (status(sh)) {
            case 1: return "Posted";
            case 3: return "Committed";
            case 6: return "Confirmed";
            case 7: return "In transit";
            case 9: return "Delivered";
            case 11: return "Cancelled";
            default: return "Unknown";
        }
    }

    static String legStatusStr(int status) {
        switch (status) {
            case 17: return "Arrived at pickup";
            case 7: return "Picked up";
            case 18: return "Arrived at delivery";
            case 9: return "Delivered";
            default: return "Pending";
        }
    }

    /** Time left until a date, as "2d 5h" ("Closed" once past), or null without a date. */
    static JsonElement timeSpan(String until) {
        if (until == null) return JsonNull.INSTANCE;
        Duration left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(until, ISO));
        return new com.google.gson.JsonPrimitive(left.isNegative() ? "Closed" : left.toDays() + "d " + left.toHours() % 24 + "h");
    }

    static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }
}
