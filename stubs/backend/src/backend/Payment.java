/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.javalin.http.Context;

/**
 * Routes of payment methods and subscriptions: Financial/Subscription (plans, the company's current
 * subscription, subscribe, cancel) and Financial/Manage (the user's stored cards). Like the payment
 * gateway stand-in, every charge is declined unless a test has called acceptChargesForTests(true).
 */
class Payment {

    static final String SUBSCRIPTION = "Financial/Subscription/";
    static final String MANAGE = "Financial/Manage/";
    static final String DECLINED = "The card was declined.";

    private static volatile boolean acceptCharges;

    /** Test-only switch: when on, subscription charges go through instead of being declined. */
    public static void acceptChargesForTests(boolean accept) {
        acceptCharges = accept;
    }

    static void routes(BackendServer s) {
        s.get(SUBSCRIPTION + "GetSubscriptionPlans", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject data = new JsonObject();
            JsonArray keys = new JsonArray();
            keys.add(1005);
            keys.add(1006);
            keys.add(1007);
            data.add("AvailableFeaturesKeys", keys);
            JsonObject current = new JsonObject();
            JsonObject subscription = subscription(s, user);
            current.addProperty("id", subscription == null ? "" : subscription.get("planId").getAsString());
            current.addProperty("status", subscription == null ? 0 : subscription.get("status").getAsLong());
            data.add("CurrentSubscription", current);
            data.add("Plans", s.list("subscriptionPlans"));
            data.add("specialPlanId", s.state.get("specialPlanId"));
            BackendServer.ok(ctx, data);
        });
        s.post(SUBSCRIPTION + "SubscribeInAppWithStoredProfile", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject body = s.body(ctx);
            JsonObject plan = plan(s, BackendServer.str(body, "newPlanId"));
            if (plan == null) {
                BackendServer.error(ctx, "The plan was not found.", 0);
                return;
            }
            // An empty profile id (one-click subscription) charges the user's first stored card.
            String profileId = BackendServer.str(body, "paymentProfileID");
            JsonArray cards = cards(s, user);
            JsonObject card = profileId == null || profileId.isEmpty()
                    ? (cards.size() > 0 ? cards.get(0).getAsJsonObject() : null)
                    : find(cards, profileId);
            if (card == null) {
                BackendServer.error(ctx, "No stored payment method was found.", 0);
                return;
            }
            subscribe(ctx, s, user, plan);
        });
        s.post(SUBSCRIPTION + "Subscribe", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject body = s.body(ctx);
            JsonObject plan = plan(s, BackendServer.str(body, "newPlanID"));
            if (plan == null) {
                BackendServer.error(ctx, "The plan was not found.", 0);
                return;
            }
            if (token(body) == null) {
                BackendServer.error(ctx, "The payment data is missing.", 0);
                return;
            }
            subscribe(ctx, s, user, plan);
        });
        s.get(SUBSCRIPTION + "CancelSubscription", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            if (subscription(s, user) == null) {
                BackendServer.error(ctx, "There is no subscription to cancel.", 0);
                return;
            }
            subscriptions(s).remove(user.get("companyId").getAsString());
            BackendServer.ok(ctx, BackendServer.message("Your subscription was cancelled."));
        });
        s.get(SUBSCRIPTION + "CancetToUseSpecialOffer", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject plan = plan(s, BackendServer.str(s.state, "specialPlanId"));
            if (subscription(s, user) == null || plan == null) {
                BackendServer.error(ctx, "There is no subscription to change.", 0);
                return;
            }
            subscription(s, user).addProperty("planId", plan.get("id").getAsString());
            BackendServer.ok(ctx, BackendServer.message("You are now on the " + plan.get("name").getAsString() + " plan."));
        });

        s.get(MANAGE + "GetProfiles", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject stored = profiles(s, user);
            JsonObject profiles = new JsonObject();
            profiles.add("customerProfileID", stored.get("customerProfileID"));
            profiles.add("bankAccounts", new JsonArray());
            profiles.add("cards", stored.get("cards"));
            JsonObject data = new JsonObject();
            data.add("profiles", profiles);
            BackendServer.ok(ctx, data);
        });
        s.get(MANAGE + "GetPaymentProfile", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject card = find(cards(s, user), ctx.header("id"));
            if (card == null) {
                BackendServer.error(ctx, "The payment method was not found.", 0);
                return;
            }
            JsonObject item = new JsonObject();
            item.add("cardNumber", card.get("cardNumber"));
            item.add("cardType", card.get("cardType"));
            item.add("expirationDate", card.get("expirationDate"));
            JsonObject payment = new JsonObject();
            payment.add("item", item);
            JsonObject profile = new JsonObject();
            profile.add("customerPaymentProfileId", card.get("customerPaymentProfileId"));
            profile.add("customerProfileId", profiles(s, user).get("customerProfileID"));
            profile.add("payment", payment);
            JsonObject data = new JsonObject();
            data.add("paymentProfile", profile);
            BackendServer.ok(ctx, data);
        });
        s.post(MANAGE + "CreatePaymentProfile", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject body = s.body(ctx);
            String token = token(body);
            if (token == null) {
                BackendServer.error(ctx, "The payment data is missing.", 0);
                return;
            }
            JsonObject stored = profiles(s, user);
            long next = stored.get("nextId").getAsLong();
            stored.addProperty("nextId", next + 1);
            JsonObject card = new JsonObject();
            card.addProperty("customerPaymentProfileId", stored.get("customerProfileID").getAsString() + next);
            card.addProperty("cardType", "");
            card.addProperty("expirationDate", "XXXX");
            fill(card, body, token);
            stored.getAsJsonArray("cards").add(card);
            answer(ctx, "The payment method was saved.");
        });
        s.post(MANAGE + "UpdatePaymentProfile", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonObject body = s.body(ctx);
            JsonObject card = find(cards(s, user), BackendServer.str(body, "paymentProfileID"));
            String token = token(body);
            if (card == null || token == null) {
                BackendServer.error(ctx, card == null ? "The payment method was not found." : "The payment data is missing.", 0);
                return;
            }
            fill(card, body, token);
            answer(ctx, "The payment method was updated.");
        });
        s.get(MANAGE + "RemovePaymentProfile", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            JsonArray cards = cards(s, user);
            JsonObject card = find(cards, ctx.header("id"));
            if (card == null) {
                BackendServer.error(ctx, "The payment method was not found.", 0);
                return;
            }
            cards.remove(card);
            answer(ctx, "The payment method was removed.");
        });
    }

    /** Charges the plan's amount; declined unless a test switched charges on. */
    private static void subscribe(Context ctx, BackendServer s, JsonObject user, JsonObject plan) {
        if (!acceptCharges) {
            BackendServer.error(ctx, DECLINED, 0);
            return;
        }
        JsonObject subscription = new JsonObject();
        subscription.addProperty("planId", plan.get("id").getAsString());
        subscription.addProperty("status", 1);
        subscriptions(s).add(user.get("companyId").getAsString(), subscription);
        BackendServer.ok(ctx, BackendServer.message("You are now subscribed to the " + plan.get("name").getAsString() + " plan."));
    }

    /** The two PaymentAPIInterfaces read the message under "Message" and under "message". */
    private static void answer(Context ctx, String text) {
        JsonObject m = BackendServer.message(text);
        m.addProperty("message", text);
        BackendServer.ok(ctx, m);
    }

    /** The gateway's one-time token (opaque data value) of a request body, or null. */
    private static String token(JsonObject body) {
        if (!body.has("opaqueData") || !body.get("opaqueData").isJsonObject()) {
            return null;
        }
        String value = BackendServer.str(body.getAsJsonObject("opaqueData"), "dataValue");
        return value == null || value.isEmpty() ? null : value;
    }

    /** Billing details from the body; the card is known only by its token's last four characters. */
    private static void fill(JsonObject card, JsonObject body, String token) {
        card.addProperty("cardNumber", "XXXX" + token.substring(Math.max(0, token.length() - 4)));
        for (String key : new String[]{"firstName", "lastName", "address", "state", "city", "zipCode", "phoneNumber"}) {
            card.addProperty(key, BackendServer.str(body, key));
        }
    }

    private static JsonObject plan(BackendServer s, String id) {
        return id == null ? null : find(s.list("subscriptionPlans"), "id", id);
    }

    private static JsonObject subscriptions(BackendServer s) {
        return s.state.getAsJsonObject("companySubscriptions");
    }

    private static JsonObject subscription(BackendServer s, JsonObject user) {
        JsonElement e = subscriptions(s).get(user.get("companyId").getAsString());
        return e == null ? null : e.getAsJsonObject();
    }

    /** The user's stored profiles, created empty on first use. */
    private static JsonObject profiles(BackendServer s, JsonObject user) {
        JsonObject all = s.state.getAsJsonObject("paymentProfiles");
        String id = user.get("id").getAsString();
        if (!all.has(id)) {
            JsonObject p = new JsonObject();
            p.addProperty("customerProfileID", "900" + id);
            p.addProperty("nextId", 1);
            p.add("cards", new JsonArray());
            all.add(id, p);
        }
        return all.getAsJsonObject(id);
    }

    private static JsonArray cards(BackendServer s, JsonObject user) {
        return profiles(s, user).getAsJsonArray("cards");
    }

    private static JsonObject find(JsonArray cards, String profileId) {
        return profileId == null ? null : find(cards, "customerPaymentProfileId", profileId);
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (value.equals(BackendServer.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
