/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.javalin.http.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Routes of settlements and deposit requests (Financial/Settlements): the company's settlement
 * history and balance, and its deposit requests, which stay editable only while new (status 1;
 * 2 settled, 3 rejected).
 */
class Settlement {

    static final String PATH = "Financial/Settlements/";
    static final String[] STATUS = {"", "New", "Settled", "Rejected"};
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";

    static void routes(BackendServer s) {
        s.get(PATH + "GetSettlementHistory", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            long company = user.get("companyId").getAsLong();
            JsonArray history = new JsonArray();
            double balance = 0;
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : s.list("settlementEntries")) {
                if (e.getAsJsonObject().get("companyID").getAsLong() == company) {
                    entries.add(e.getAsJsonObject());
                }
            }
            entries.sort((a, b) -> b.get("creationDate").getAsString().compareTo(a.get("creationDate").getAsString()));
            for (JsonObject entry : entries) {
                double amount = entry.get("amount").getAsDouble();
                balance += amount;
                JsonObject row = new JsonObject();
                row.add("description", entry.get("description"));
                row.add("creationDate", entry.get("creationDate"));
                row.addProperty("amount", amount);
                row.addProperty("amountStr", money(amount));
                history.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("SettlementHistory", history);
            data.addProperty("Balance", money(balance));
            data.addProperty("TAccID", "T-" + company);
            data.addProperty("IsCR", balance >= 0);
            data.add("LogggedCountry", user.get("country"));
            BackendServer.ok(ctx, data);
        });
        s.get(PATH + "GetAllNewDepositRequests", ctx -> list(ctx, s, 1));
        s.get(PATH + "GetAllSettledDepositRequests", ctx -> list(ctx, s, 2));
        s.get(PATH + "GetAllRejectedDepositRequests", ctx -> list(ctx, s, 3));
        s.post(PATH + "CreateDepositRequest", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject body = s.body(ctx);
            String invalid = invalid(body);
            if (invalid != null) {
                BackendServer.error(ctx, invalid, 0);
                return;
            }
            long id = 0;
            for (JsonElement e : s.list("depositRequests")) {
                id = Math.max(id, e.getAsJsonObject().get("depositRequestID").getAsLong());
            }
            JsonObject request = new JsonObject();
            request.addProperty("depositRequestID", id + 1);
            request.add("companyID", user.get("companyId"));
            request.addProperty("creationDate", new SimpleDateFormat(ISO, Locale.US).format(new Date()));
            request.addProperty("status", 1);
            request.add("rejectReason", null);
            fill(request, body);
            s.list("depositRequests").add(request);
            BackendServer.ok(ctx, BackendServer.message("Your deposit request was sent."));
        });
        s.post(PATH + "UpdateDepositRequest", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject body = s.body(ctx);
            JsonObject request = editable(ctx, s, user, BackendServer.str(body, "depositRequestID"));
            if (request == null) {
                return;
            }
            String invalid = invalid(body);
            if (invalid != null) {
                BackendServer.error(ctx, invalid, 0);
                return;
            }
            fill(request, body);
            BackendServer.ok(ctx, BackendServer.message("Your deposit request was updated."));
        });
        s.delete(PATH + "DeleteDepositRequest", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject request = editable(ctx, s, user, ctx.header("id"));
            if (request == null) {
                return;
            }
            s.list("depositRequests").remove(request);
            BackendServer.ok(ctx, BackendServer.message("Your deposit request was deleted."));
        });
    }

    private static void list(Context ctx, BackendServer s, int status) {
        JsonObject user = s.requireUser(ctx);
        if (user == null) {
            return;
        }
        long company = user.get("companyId").getAsLong();
        long[] counts = new long[4];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("depositRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("companyID").getAsLong() != company) {
                continue;
            }
            int st = r.get("status").getAsInt();
            counts[st]++;
            if (st == status) {
                JsonObject row = r.deepCopy();
                row.addProperty("statusStr", STATUS[st]);
                row.addProperty("amountStr", money(r.get("amount").getAsDouble()));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.get("creationDate").getAsString().compareTo(a.get("creationDate").getAsString()));
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        JsonObject countsDto = new JsonObject();
        countsDto.addProperty("newRequestsCount", counts[1]);
        countsDto.addProperty("settledRequestsCount", counts[2]);
        countsDto.addProperty("notFoundRequestsCount", counts[3]);
        JsonObject result = new JsonObject();
        result.add("Data", data);
        result.add("DepositRequestCounts", countsDto);
        result.add("Message", null);
        BackendServer.ok(ctx, result);
    }

    /** The company's request with this id while it is new; otherwise answers an error and returns null. */
    private static JsonObject editable(Context ctx, BackendServer s, JsonObject user, String id) {
        for (JsonElement e : s.list("depositRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("depositRequestID").getAsString().equals(id)
                    && r.get("companyID").getAsLong() == user.get("companyId").getAsLong()) {
                if (r.get("status").getAsInt() != 1) {
                    BackendServer.error(ctx, "Only new deposit requests can be changed.", 0);
                    return null;
                }
                return r;
            }
        }
        BackendServer.error(ctx, "The deposit request was not found.", 0);
        return null;
    }

    /** The first missing or wrong field of a request body, or null. */
    private static String invalid(JsonObject body) {
        if (BackendServer.blank(BackendServer.str(body, "referenceNumber"))) {
            return "The reference number is required.";
        }
        if (BackendServer.blank(BackendServer.str(body, "bankName"))) {
            return "The bank name is required.";
        }
        if (!body.has("amount") || body.get("amount").getAsDouble() <= 0) {
            return "The amount must be more than zero.";
        }
        if (date(BackendServer.str(body, "depositDate")) == null) {
            return "The deposit date is required.";
        }
        return null;
    }

    private static void fill(JsonObject request, JsonObject body) {
        request.addProperty("referenceNumber", BackendServer.str(body, "referenceNumber").trim());
        request.addProperty("bankName", BackendServer.str(body, "bankName").trim());
        request.addProperty("amount", body.get("amount").getAsDouble());
        request.addProperty("depositDate", new SimpleDateFormat(ISO, Locale.US).format(date(BackendServer.str(body, "depositDate"))));
    }

    /** The app sends a picked date as "dd MMM, yyyy" and an unchanged one as it was listed. */
    private static Date date(String text) {
        if (text == null) {
            return null;
        }
        for (String format : new String[]{"dd MMM, yyyy", ISO}) {
            try {
                return new SimpleDateFormat(format, Locale.ENGLISH).parse(text);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    private static String money(double amount) {
        return String.format(Locale.US, amount < 0 ? "-$%,.2f" : "$%,.2f", Math.abs(amount));
    }
}
