/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Identity/Account and Identity/Users: country, languages, sign-in, the codes that confirm an
 * email or a phone or reset a password (made here, sent through the outbox, checked on use), and
 * registration. A user's pending codes are kept on the user as emailCode, phoneCode and resetCode.
 */
class Account {

    static final String PATH = "Identity/Account/";
    static final String USERS = "Identity/Users/";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void routes(BackendServer s) {
        s.get(PATH + "GetUserCountry", ctx -> {
            JsonObject country = new JsonObject();
            country.add("country", s.state.get("country"));
            BackendServer.ok(ctx, country);
        });
        s.get(PATH + "GetAvailableLanguages", ctx -> {
            JsonObject data = new JsonObject();
            JsonArray languages = s.list("languages");
            data.add("AvailableLanguages", languages);
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "login", ctx -> {
            JsonObject body = s.body(ctx);
            JsonObject user = findUser(s, BackendServer.str(body, "Email"));
            if (user == null || !user.get("password").getAsString().equals(BackendServer.str(body, "Password"))) {
                BackendServer.error(ctx, "Invalid email or password.", 0);
                return;
            }
            boolean emailConfirmed = user.get("emailConfirmed").getAsBoolean();
            boolean phoneConfirmed = user.get("phoneConfirmed").getAsBoolean();
            if (!emailConfirmed && !phoneConfirmed) {
                if (!user.has("emailCode") && !user.get("email").getAsString().isEmpty()) {
                    sendCode(s, user, "emailCode", "email");
                }
                JsonObject token = authToken(s, user);
                token.addProperty("ActivationRequired", true);
                token.remove("AccessToken");
                JsonObject result = new JsonObject();
                result.addProperty("isError", true);
                result.addProperty("errorMessage", "Your account is not activated yet. Please confirm your email or phone.");
                result.add("serverParams", token);
                ctx.contentType("application/json").result(BackendServer.GSON.toJson(result));
                return;
            }
            if (!phoneConfirmed && !user.has("phoneCode")) {
                sendCode(s, user, "phoneCode", "phone");
            }
            user.addProperty("accessToken", UUID.randomUUID().toString());
            BackendServer.ok(ctx, authToken(s, user));
        });
        s.post(PATH + "resendActivationEmail", ctx -> {
            JsonObject user = findUser(s, BackendServer.str(s.body(ctx), "Email"));
            if (user == null) {
                BackendServer.error(ctx, "No account uses this email.", 0);
            } else if (user.get("emailConfirmed").getAsBoolean()) {
                BackendServer.error(ctx, "This email is already confirmed.", 0);
            } else {
                sendCode(s, user, "emailCode", "email");
                BackendServer.ok(ctx, BackendServer.message("We sent a new activation code to " + user.get("email").getAsString() + "."));
            }
        });
        s.post(USERS + "ConfirmMail", ctx -> {
            JsonObject body = s.body(ctx);
            JsonObject user = findUser(s, BackendServer.str(body, "Email"));
            if (user == null || !codeMatches(user, "emailCode", BackendServer.str(body, "Token"))) {
                BackendServer.error(ctx, "The code is not valid.", 0);
                return;
            }
            user.remove("emailCode");
            user.addProperty("emailConfirmed", true);
            BackendServer.ok(ctx, BackendServer.message("Your email is confirmed."));
        });
        s.get(PATH + "RequstPhoneSecurityCode", ctx -> {
            JsonObject user = findUser(s, ctx.header("phone"));
            if (user == null) {
                BackendServer.error(ctx, "No account uses this phone number.", 0);
                return;
            }
            sendCode(s, user, "phoneCode", "phone");
            BackendServer.ok(ctx, BackendServer.message("We sent a new code to " + user.get("phone").getAsString() + "."));
        });
        s.get(PATH + "ConfirmPhone", ctx -> {
            JsonObject user = findUser(s, ctx.header("phone"));
            if (user == null || !codeMatches(user, "phoneCode", ctx.header("code"))) {
                BackendServer.error(ctx, "The code is not valid.", 0);
                return;
            }
            user.remove("phoneCode");
            user.addProperty("phoneConfirmed", true);
            BackendServer.ok(ctx, BackendServer.message("Your phone number is confirmed."));
        });
        s.get(PATH + "ChangePhone", ctx -> {
            JsonObject user = findUser(s, ctx.header("oldPhone"));
            String newPhone = ctx.header("newPhone");
            if (user == null) {
                BackendServer.error(ctx, "No account uses this phone number.", 0);
            } else if (newPhone == null || newPhone.replaceAll("\\D", "").length() < 10) {
                BackendServer.error(ctx, "The new phone number is not valid.", 0);
            } else if (findUser(s, newPhone) != null) {
                BackendServer.error(ctx, "This phone number is already used.", 0);
            } else {
                user.addProperty("phone", newPhone);
                user.addProperty("phoneConfirmed", false);
                sendCode(s, user, "phoneCode", "phone");
                BackendServer.ok(ctx, BackendServer.message("Your phone number is changed. We sent a code to " + newPhone + "."));
            }
        });
        s.post(PATH + "forgetPassword", ctx -> {
            JsonObject user = findUser(s, BackendServer.str(s.body(ctx), "Email"));
            if (user == null) {
                BackendServer.error(ctx, "No account uses this email.", 0);
                return;
            }
            sendCode(s, user, "resetCode", "email");
            BackendServer.ok(ctx, BackendServer.message("We sent a reset code to " + user.get("email").getAsString() + "."));
        });
        s.post(PATH + "resetPassword", ctx -> {
            JsonObject body = s.body(ctx);
            JsonObject user = findUser(s, BackendServer.str(body, "Email"));
            String password = BackendServer.str(body, "NewPassword");
            if (user == null || !codeMatches(user, "resetCode", BackendServer.str(body, "Token"))) {
                BackendServer.error(ctx, "The code is not valid.", 0);
            } else if (!strong(password)) {
                BackendServer.error(ctx, PASSWORD_RULE, 0);
            } else {
                user.remove("resetCode");
                user.addProperty("password", password);
                BackendServer.ok(ctx, BackendServer.message("Your password is changed."));
            }
        });
        s.get(USERS + "GetNeeds", ctx -> {
            JsonObject needs = new JsonObject();
            needs.add("Offices", s.list("offices"));
            needs.add("LoggedCountry", s.state.get("country"));
            BackendServer.ok(ctx, needs);
        });
        s.post(USERS + "Register", ctx -> register(s, ctx));
    }

    static final String PASSWORD_RULE = "The password needs 8 characters or more, with a capital letter, a small letter, a digit and a symbol.";

    static boolean strong(String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9]).{8,}$");
    }

    /**
     * A new unconfirmed user: with an MC number, the admin and dispatcher of a new motor carrier
     * company; without one, an individual MCSP carrier. Codes go to the email and to the phone.
     */
    static void register(BackendServer s, io.javalin.http.Context ctx) {
        JsonObject r = s.body(ctx);
        String email = BackendServer.str(r, "Email");
        String phone = BackendServer.str(r, "Phone");
        String first = BackendServer.str(r, "FirstName");
        String last = BackendServer.str(r, "LastName");
        String password = BackendServer.str(r, "Password");
        String mc = BackendServer.str(r, "MCNumber");
        email = email == null ? "" : email.trim();
        boolean withPhone = r.has("loginWithPhone") && r.get("loginWithPhone").getAsBoolean();
        if (BackendServer.blank(first) || BackendServer.blank(last)
                || phone == null || phone.replaceAll("\\D", "").length() < 10) {
            BackendServer.error(ctx, "Name and phone are required.", 0);
        } else if (email.isEmpty() && !withPhone) {
            BackendServer.error(ctx, "The email is required.", 0);
        } else if ((!email.isEmpty() && findUser(s, email) != null) || findUser(s, phone) != null) {
            BackendServer.error(ctx, "An account with this email or phone already exists.", 0);
        } else if (!strong(password)) {
            BackendServer.error(ctx, PASSWORD_RULE, 0);
        } else if (!password.equals(BackendServer.str(r, "ConfirmPassword"))) {
            BackendServer.error(ctx, "The passwords do not match.", 0);
        } else {
            long id = 0;
            long companyId = 0;
            for (JsonElement e : s.list("users")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            }
            for (JsonElement e : s.list("companies")) {
                companyId = Math.max(companyId, e.getAsJsonObject().get("id").getAsLong());
            }
            boolean motorCarrier = mc != null && !mc.isEmpty();
            String fullName = first.trim() + " " + last.trim();
            JsonObject company = new JsonObject();
            company.addProperty("id", companyId + 1);
            company.addProperty("name", motorCarrier && BackendServer.str(r, "companyDBA") != null ? BackendServer.str(r, "companyDBA") : fullName);
            company.addProperty("type", motorCarrier ? 1 : 5);
            company.addProperty("isActive", true);
            company.addProperty("isApproved", false);
            company.add("dotNumber", r.get("USDOTNumber"));
            company.add("mcNumber", r.get("MCNumber"));
            s.list("companies").add(company);
            JsonObject user = new JsonObject();
            user.addProperty("id", id + 1);
            user.addProperty("email", email);
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            user.addProperty("fullName", fullName);
            JsonArray roles = new JsonArray();
            if (motorCarrier) {
                roles.add("CarrierCompanyAdmin");
                roles.add("CarrierDispatcher");
            } else {
                roles.add("McspCarrier");
            }
            user.add("roles", roles);
            user.addProperty("companyId", companyId + 1);
            user.addProperty("emailConfirmed", false);
            user.addProperty("phoneConfirmed", false);
            user.addProperty("isSelfDriver", !motorCarrier);
            user.addProperty("isIndividual", !motorCarrier);
            user.addProperty("promoCode", first.trim().toUpperCase() + (id + 1));
            user.add("country", s.state.get("country"));
            s.list("users").add(user);
            if (!email.isEmpty()) {
                sendCode(s, user, "emailCode", "email");
            }
            sendCode(s, user, "phoneCode", "phone");
            BackendServer.ok(ctx, BackendServer.message("Your account is created. Confirm it with the code we sent you."));
        }
    }

    /** Makes a 6-digit code, keeps it on the user under key and sends it to the user's email or phone. */
    static void sendCode(BackendServer s, JsonObject user, String key, String to) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        user.addProperty(key, code);
        String subject = key.equals("resetCode") ? "Password reset" : key.equals("emailCode") ? "Email activation" : "Phone verification";
        s.send(user.get(to).getAsString(), subject, "Your MCS code is " + code);
    }

    static boolean codeMatches(JsonObject user, String key, String code) {
        return code != null && user.has(key) && user.get(key).getAsString().equals(code.trim());
    }

    /** The user with this email, or with this phone number (digits compared). */
    static JsonObject findUser(BackendServer s, String emailOrPhone) {
        if (BackendServer.blank(emailOrPhone)) {
            return null;
        }
        String digits = emailOrPhone.replaceAll("\\D", "");
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("email").getAsString().equalsIgnoreCase(emailOrPhone.trim())) {
                return u;
            }
            String phone = u.get("phone").getAsString().replaceAll("\\D", "");
            if (!digits.isEmpty() && digits.length() >= 10 && phone.endsWith(digits)) {
                return u;
            }
        }
        return null;
    }

    static JsonObject company(BackendServer s, JsonObject user) {
        long id = user.get("companyId").getAsLong();
        for (JsonElement e : s.list("companies")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The session the app keeps: the fields of AuthToken, flags as "True"/"False" where it reads text. */
    static JsonObject authToken(BackendServer s, JsonObject user) {
        JsonObject t = new JsonObject();
        t.add("AccessToken", user.get("accessToken"));
        t.add("FullName", user.get("fullName"));
        t.add("Email", user.get("email"));
        t.add("Phone", user.get("phone"));
        t.add("UID", user.get("id"));
        t.add("Roles", user.get("roles"));
        t.addProperty("FbToken", user.get("id").getAsString());
        JsonObject company = company(s, user);
        if (company != null) {
            t.add("CompanyName", company.get("name"));
            t.add("CompanyType", company.get("type"));
            t.addProperty("IsCompanyActive", company.get("isActive").getAsBoolean() ? "True" : "False");
            t.addProperty("IsCompanyApproved", company.get("isApproved").getAsBoolean() ? "True" : "False");
        }
        t.addProperty("EmailConfirmed", user.get("emailConfirmed").getAsBoolean() ? "True" : "False");
        t.addProperty("PhoneConfirmed", user.get("phoneConfirmed").getAsBoolean() ? "True" : "False");
        t.addProperty("ActivationRequired", false);
        t.add("IsSelfDriver", user.get("isSelfDriver"));
        t.add("IsIndividual", user.get("isIndividual"));
        t.add("MyPromoCode", user.get("promoCode"));
        t.add("LoggedCountry", s.state.get("country"));
        t.add("AccountCountry", user.get("country"));
        return t;
    }
}
