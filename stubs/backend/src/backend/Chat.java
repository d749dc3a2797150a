/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Routes of chat and chatHub. Chat partners are the other members of the shipments a user takes
 * part in ("chatThreads": shipment id and number, members with their role on it); members who do
 * not sign in here are in "chatContacts"; a shipment of the state has its own thread (see
 * shipmentThread). Messages are kept in "chatMessages" (status 1 sent,
 * 2 seen); a message counts as unread for its receiver until it is seen.
 */
class Chat {

    static final String PATH = "Chat/UserChat/";

    static void routes(BackendServer s) {
        s.get(PATH + "GetChatUsers", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            long uid = user.get("id").getAsLong();
            JsonArray partners = new JsonArray();
            Set<String> listed = new HashSet<>();
            for (JsonElement e : s.list("chatThreads")) {
                JsonObject thread = e.getAsJsonObject();
                if (member(thread, uid) == null) {
                    continue;
                }
                for (JsonElement m : thread.getAsJsonArray("members")) {
                    long partner = m.getAsJsonObject().get("userId").getAsLong();
                    if (partner != uid && listed.add(partner + ":" + thread.get("shipmentId"))) {
                        partners.add(chatUser(s, uid, partner, thread));
                    }
                }
            }
            // Then each partner the user has exchanged messages with on a shipment; the list's
            // shipment is the one of the user's latest message.
            long latest = 0;
            for (JsonElement e : s.list("chatMessages")) {
                JsonObject m = e.getAsJsonObject();
                long from = m.get("senderid").getAsLong();
                long partner = from == uid ? m.get("receiverid").getAsLong() : from;
                if (from != uid && m.get("receiverid").getAsLong() != uid) {
                    continue;
                }
                latest = m.get("shipmentId").getAsLong();
                JsonObject sh = Shipments.find(s, latest);
                JsonObject thread = sh == null ? null : shipmentThread(s, sh);
                if (thread != null && member(thread, partner) != null && listed.add(partner + ":" + latest)) {
                    partners.add(chatUser(s, uid, partner, thread));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("ShipmentId", latest);
            data.add("ChatUsers", partners);
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "GetUserChat", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject body = s.body(ctx);
            long uid = user.get("id").getAsLong();
            long partner = body.has("receiverid") ? body.get("receiverid").getAsLong() : 0;
            long shipment = body.has("shipmentId") ? body.get("shipmentId").getAsLong() : 0;
            // Messages grouped by the day they were sent, keyed by that day's midnight.
            Map<String, JsonArray> days = new TreeMap<>();
            for (JsonObject m : conversation(s, uid, partner, shipment)) {
                String day = m.get("messagedate").getAsString().substring(0, 10) + "T00:00:00";
                days.computeIfAbsent(day, d -> new JsonArray()).add(m);
            }
            JsonObject chat = new JsonObject();
            days.forEach(chat::add);
            JsonObject data = new JsonObject();
            data.add("Message", null);
            data.add("Chat", chat);
            BackendServer.ok(ctx, data);
        });

        s.hubs.on("chatHub", "SendMessage", (conn, args) -> {
            JsonObject dto = args.get(0).getAsJsonObject();
            long receiver = dto.get("receiverid").getAsLong();
            JsonObject m = new JsonObject();
            m.addProperty("chatid", s.list("chatMessages").size() + 1);
            m.addProperty("message", BackendServer.str(dto, "message"));
            m.addProperty("senderid", conn.user);
            m.addProperty("shipmentId", dto.has("shipmentId") ? dto.get("shipmentId").getAsLong() : 0);
            m.addProperty("receiverid", receiver);
            m.addProperty("messagestatus", 1);
            m.addProperty("messagedate", now());
            s.list("chatMessages").add(m);
            s.hubs.sendToUser("chatHub", receiver, "ReceiveMessage", m);

            JsonObject note = new JsonObject();
            note.add("id", m.get("chatid"));
            note.addProperty("senderName", fullName(s, conn.user));
            note.addProperty("senderId", conn.user);
            note.add("message", m.get("message"));
            note.addProperty("SenderConnectionType", 1);
            note.add("messagedate", m.get("messagedate"));
            note.add("senderProfilePhotoUrl", null);
            s.hubs.sendToUser("notifyHub", receiver, "NotifyMessage", note);
            s.hubs.sendToUser("notifyHub", receiver, "NotificationsCount", unreadCount(s, receiver));
            return null;
        });
        s.hubs.on("chatHub", "NotifyTyping", (conn, args) -> {
            JsonObject dto = args.get(0).getAsJsonObject();
            JsonObject typing = new JsonObject();
            typing.add("SenderName", dto.get("SenderName"));
            typing.add("IsTyping", dto.get("IsTyping"));
            s.hubs.sendToUser("chatHub", dto.get("Receiverid").getAsLong(), "NotifyTyping", typing);
            return null;
        });
        s.hubs.on("chatHub", "UpdateUnreadMessages", (conn, args) -> {
            JsonObject dto = args.get(0).getAsJsonObject();
            long sender = dto.get("SenderId").getAsLong();
            long receiver = dto.get("ReceiverId").getAsLong();
            boolean changed = false;
            for (JsonElement e : s.list("chatMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("senderid").getAsLong() == sender && m.get("receiverid").getAsLong() == receiver
                        && m.get("messagestatus").getAsInt() == 1) {
                    m.addProperty("messagestatus", 2);
                    changed = true;
                }
            }
            if (changed) {
                s.hubs.sendToUser("chatHub", sender, "NotifySeen", String.valueOf(receiver));
            }
            s.hubs.sendToUser("notifyHub", receiver, "NotificationsCount", unreadCount(s, receiver));
            return null;
        });
    }

    /** How many messages to this user are not seen yet (the notifyHub's NotificationsCount). */
    static int unreadCount(BackendServer s, long userId) {
        int count = 0;
        for (JsonElement e : s.list("chatMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("receiverid").getAsLong() == userId && m.get("messagestatus").getAsInt() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * The chat partner as the app's ChatUser reads it: the partner's id, name and role on the
     * shipment, the last message between the two and how many of the partner's are unread.
     */
    static JsonObject chatUser(BackendServer s, long uid, long partner, JsonObject thread) {
        long shipment = thread.get("shipmentId").getAsLong();
        List<JsonObject> messages = conversation(s, uid, partner, shipment);
        int missed = 0;
        for (JsonObject m : messages) {
            if (m.get("senderid").getAsLong() == partner && m.get("messagestatus").getAsInt() == 1) {
                missed++;
            }
        }
        JsonObject member = member(thread, partner);
        JsonObject u = new JsonObject();
        u.addProperty("id", partner);
        u.addProperty("shipmentID", shipment);
        u.add("shipmentNumber", thread.get("shipmentNumber"));
        u.add("fullName", member.has("fullName") ? member.get("fullName") : new JsonPrimitive(fullName(s, partner)));
        u.add("profilePhotoUrl", null);
        u.add("typeStr", member.get("role"));
        u.add("lastMessage", messages.isEmpty() ? null : messages.get(messages.size() - 1).get("message"));
        u.addProperty("missedMessagesCount", missed);
        u.addProperty("isOnline", s.hubs.isOnline(partner));
        return u;
    }

    /**
     * The member with this role ("Shipper", "Driver") on a shipment, as a ChatUser, or null: what
     * GetChatUser (ChatUserType 2 shipper, 3 driver) answers under "ChatUser".
     */
    static JsonObject chatUserOnShipment(BackendServer s, long uid, JsonObject sh, String role) {
        JsonObject thread = shipmentThread(s, sh);
        for (JsonElement m : thread.getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            if (role.equals(member.get("role").getAsString())) {
                return chatUser(s, uid, member.get("userId").getAsLong(), thread);
            }
        }
        return null;
    }

    /**
     * A shipment's chat thread, from its record: the shipper and the driver with the names the
     * shipment gives them, and the dispatcher it is assigned to.
     */
    static JsonObject shipmentThread(BackendServer s, JsonObject sh) {
        JsonArray members = new JsonArray();
        JsonObject shipper = sh.getAsJsonObject("shipper");
        members.add(member(shipper.get("userId"), "Shipper", shipper.get("contactName")));
        if (!sh.get("carrier").isJsonNull()) {
            JsonObject carrier = sh.getAsJsonObject("carrier");
            members.add(member(carrier.get("driverId"), "Driver", carrier.get("driverName")));
        }
        if (!sh.get("assigned").isJsonNull()) {
            JsonElement dispatcher = sh.getAsJsonObject("assigned").get("userId");
            members.add(member(dispatcher, "Dispatcher", new JsonPrimitive(fullName(s, dispatcher.getAsLong()))));
        }
        JsonObject thread = new JsonObject();
        thread.add("shipmentId", sh.get("id"));
        thread.add("shipmentNumber", sh.get("number"));
        thread.add("members", members);
        return thread;
    }

    private static JsonObject member(JsonElement userId, String role, JsonElement fullName) {
        JsonObject m = new JsonObject();
        m.add("userId", userId);
        m.addProperty("role", role);
        m.add("fullName", fullName);
        return m;
    }

    /** The messages between two users on one shipment, oldest first. */
    static List<JsonObject> conversation(BackendServer s, long a, long b, long shipment) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("chatMessages")) {
            JsonObject m = e.getAsJsonObject();
            long from = m.get("senderid").getAsLong();
            long to = m.get("receiverid").getAsLong();
            if (m.get("shipmentId").getAsLong() == shipment && (from == a && to == b || from == b && to == a)) {
                found.add(m);
            }
        }
        found.sort((x, y) -> x.get("messagedate").getAsString().compareTo(y.get("messagedate").getAsString()));
        return found;
    }

    private static JsonObject member(JsonObject thread, long uid) {
        for (JsonElement m : thread.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userId").getAsLong() == uid) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    static String fullName(BackendServer s, long id) {
        for (String list : new String[]{"users", "chatContacts"}) {
            for (JsonElement e : s.list(list)) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject().get("fullName").getAsString();
                }
            }
        }
        return null;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
