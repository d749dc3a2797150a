package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Identity/Account: country, languages and sign-in.
 */
class Account {

    static final String PATH = "Identity/Account/";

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
            user.addProperty("accessToken", UUID.randomUUID().toString());
            BackendServer.ok(ctx, authToken(s, user));
        });
    }

    /** The user with this email, or with this phone number (digits compared). */
    static JsonObject findUser(BackendServer s, String emailOrPhone) {
        if (emailOrPhone == null || emailOrPhone.trim().isEmpty()) {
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
