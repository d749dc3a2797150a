/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import static backend.BackendServer.blank;
import static backend.BackendServer.headerLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.javalin.http.Context;

/**
 * Routes of user and MCSP profiles: Identity/UserProfile (user info, phone, password, language,
 * photo) and MCPower/Profile (summary, approval, basic info, address, documents, truck, banking).
 * Per-user profile data lives in state "userProfiles", keyed by user id; the sections shared with
 * company profiles (address, documents, trucks, banking) are handled by the helpers below.
 */
class Profile {

    static final String USER = "Identity/UserProfile/";
    static final String MCSP = "MCPower/Profile/";
    static final String PASSWORD_RULE = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9]).{8,}$";

    static void routes(BackendServer s) {
        userRoutes(s);
        mcspRoutes(s);
    }

    // ---- Identity/UserProfile ----

    private static void userRoutes(BackendServer s) {
        s.get(USER + "GetUserInfo", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject p = userProfile(s, user);
            JsonObject info = new JsonObject();
            info.add("firstName", p.get("firstName"));
            info.add("lastName", p.get("lastName"));
            info.add("email", user.get("email"));
            info.add("phone", user.get("phone"));
            info.add("phoneVerified", user.get("phoneConfirmed"));
            info.add("emailConfirmed", user.get("emailConfirmed"));
            info.add("jobTitle", p.get("jobTitle"));
            JsonObject data = new JsonObject();
            data.add("userInfo", info);
            BackendServer.ok(ctx, data);
        });
        s.post(USER + "SaveUserInfo", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject body = s.body(ctx);
            String error = saveName(s, user, body);
            if (error != null) {
                BackendServer.error(ctx, error, 0);
                return;
            }
            BackendServer.ok(ctx, BackendServer.message("Your information has been saved."));
        });
        s.get(USER + "ChangePhoneNumber", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            String current = digits(ctx.header("currentPhone"));
            String next = digits(ctx.header("id"));
            if (current.isEmpty() || !current.equals(digits(BackendServer.str(user, "phone")))) {
                BackendServer.error(ctx, "The current phone number is not correct.", 0);
                return;
            }
            if (next.length() < 10) {
                BackendServer.error(ctx, "Please enter a valid phone number.", 0);
                return;
            }
            if (next.equals(current)) {
                BackendServer.error(ctx, "The new phone number is the same as the current one.", 0);
                return;
            }
            JsonObject other = Account.findUser(s, "+" + next);
            if (other != null && other != user) {
                BackendServer.error(ctx, "This phone number is already used by another account.", 0);
                return;
            }
            user.addProperty("phone", "+" + next);
            user.addProperty("phoneConfirmed", false);
            // The session ends: the user signs in again and confirms the new number.
            user.remove("accessToken");
            BackendServer.ok(ctx, BackendServer.message("Your phone number has been changed. Please sign in again and confirm it."));
        });
        s.post(USER + "ChangePassword", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            JsonObject body = s.body(ctx);
            String current = BackendServer.str(body, "currentPassword");
            String next = BackendServer.str(body, "newPassword");
            String confirm = BackendServer.str(body, "confirmNewPassword");
            if (current == null || !current.equals(BackendServer.str(user, "password"))) {
                BackendServer.error(ctx, "The current password is not correct.", 0);
            } else if (next == null || !next.matches(PASSWORD_RULE)) {
                BackendServer.error(ctx, "The new password must have at least 8 characters, with upper and lower case letters, a digit and a symbol.", 0);
            } else if (confirm != null && !confirm.equals(next)) {
                BackendServer.error(ctx, "The new password and its confirmation do not match.", 0);
            } else {
                user.addProperty("password", next);
                BackendServer.ok(ctx, BackendServer.message("Your password has been changed."));
            }
        });
        s.post(USER + "SavePreferredLanguage", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            String language = BackendServer.str(s.body(ctx), "preferredLanguage");
            if (BackendServer.blank(language)) {
                BackendServer.error(ctx, "Please choose a language.", 0);
                return;
            }
            userProfile(s, user).addProperty("preferredLanguage", language);
            BackendServer.ok(ctx, BackendServer.message("Your language has been saved."));
        });
        s.post(USER + "UpdateProfilePhoto", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) return;
            String url = BackendServer.str(s.body(ctx), "photoUrl");
            if (BackendServer.blank(url)) {
                BackendServer.error(ctx, "No photo was given.", 0);
                return;
            }
            userProfile(s, user).addProperty("photoUrl", url);
            BackendServer.ok(ctx, BackendServer.message("Profile picture has been updated successfully"));
        });
    }

    // ---- MCPower/Profile ----

    private static void mcspRoutes(BackendServer s) {
        s.get(MCSP + "GetSummaryMV", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            JsonObject p = userProfile(s, user);
            JsonObject v = mcspValidation(s, user, p);
            JsonObject summary = new JsonObject();
            summary.add("CurrentTruckID", p.has("currentTruckId") ? p.get("currentTruckId") : new com.google.gson.JsonPrimitive(0));
            summary.addProperty("Name", BackendServer.str(p, "firstName") + " " + BackendServer.str(p, "lastName"));
            JsonObject company = Account.company(s, user);
            summary.add("DotNumber", company == null ? null : company.get("dotNumber"));
            summary.add("Phone", user.get("phone"));
            int status = status(p, allValid(v));
            summary.addProperty("ProfileStatus", status);
            summary.addProperty("ProfileStatusStr", statusText(status));
            summary.add("ApprovalNotes", p.has("approvalNotes") ? p.get("approvalNotes") : new JsonArray());
            summary.add("ProfileValidation", v);
            BackendServer.ok(ctx, summary);
        });
        s.get(MCSP + "AskForApproval", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            JsonObject p = userProfile(s, user);
            askForApproval(ctx, p, allValid(mcspValidation(s, user, p)));
        });
        s.get(MCSP + "GetBasicInfo", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            JsonObject p = userProfile(s, user);
            JsonObject info = new JsonObject();
            info.add("id", user.get("id"));
            info.add("firstName", p.get("firstName"));
            info.add("lastName", p.get("lastName"));
            info.add("email", user.get("email"));
            info.add("altEmail", p.get("altEmail"));
            info.add("jobTitle", p.get("jobTitle"));
            info.add("birthday", p.get("birthday"));
            info.add("phone1", user.get("phone"));
            JsonObject company = Account.company(s, user);
            info.add("dotNumber", company == null ? null : company.get("dotNumber"));
            info.addProperty("isGVW10k", p.has("isGVW10k") && p.get("isGVW10k").getAsBoolean());
            info.addProperty("aspID", 0);
            JsonObject data = new JsonObject();
            data.add("BasicInfo", info);
            BackendServer.ok(ctx, data);
        });
        s.post(MCSP + "SaveMCPowerInfo", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            JsonObject body = s.body(ctx);
            String error = saveName(s, user, body);
            if (error != null) {
                BackendServer.error(ctx, error, 0);
                return;
            }
            JsonObject p = userProfile(s, user);
            p.add("altEmail", body.get("altEmail"));
            BackendServer.ok(ctx, BackendServer.message("Your basic information has been saved."));
        });
        s.get(MCSP + "GetHomeAddress", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            getAddress(ctx, userProfile(s, user));
        });
        s.post(MCSP + "SaveAddress", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            saveAddress(s, ctx, userProfile(s, user), 1005);
        });
        s.get(MCSP + "GetDocumentList", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            documentList(s, ctx, userProfile(s, user), "mcsp");
        });
        s.get(MCSP + "GetDocument", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            getDocument(ctx, userProfile(s, user));
        });
        s.post(MCSP + "SaveDocument", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            saveDocument(s, ctx, userProfile(s, user), "mcsp");
        });
        s.get(MCSP + "GetBankingInfo", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            getBanking(ctx, userProfile(s, user));
        });
        s.post(MCSP + "SaveBankingInfo", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            saveBanking(s, ctx, userProfile(s, user));
        });
        s.get(MCSP + "GetTruckInfo", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            getTruck(s, ctx, userProfile(s, user));
        });
        s.post(MCSP + "SaveTruck", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            JsonObject p = userProfile(s, user);
            JsonObject truck = saveTruck(s, ctx, p);
            if (truck != null) {
                // An MCSP drives one truck: the one saved last is the current one.
                p.add("currentTruckId", truck.get("id"));
            }
        });
        s.get(MCSP + "RemoveTruck", ctx -> {
            JsonObject user = mcsp(s, ctx);
            if (user == null) return;
            JsonObject p = userProfile(s, user);
            long id = headerLong(ctx, "TruckID");
            if (removeTruck(ctx, p, id) && p.has("currentTruckId") && p.get("currentTruckId").getAsLong() == id) {
                p.addProperty("currentTruckId", 0);
            }
        });
    }

    /** The signed-in MCSP carrier, or null after answering 401 / an error. */
    private static JsonObject mcsp(BackendServer s, Context ctx) {
        JsonObject user = s.requireUser(ctx);
        if (user == null) return null;
        if (!hasRole(user, "McspCarrier")) {
            BackendServer.error(ctx, "This profile is for MCSP carriers only.", 0);
            return null;
        }
        return user;
    }

    static boolean hasRole(JsonObject user, String role) {
        for (JsonElement r : user.getAsJsonArray("roles")) {
            if (r.getAsString().equals(role)) return true;
        }
        return false;
    }

    /** The profile record of a user, made from the user's full name on first use. */
    static JsonObject userProfile(BackendServer s, JsonObject user) {
        if (!s.state.has("userProfiles")) s.state.add("userProfiles", new JsonObject());
        JsonObject all = s.state.getAsJsonObject("userProfiles");
        String id = user.get("id").getAsString();
        if (!all.has(id)) {
            JsonObject p = new JsonObject();
            String[] name = user.get("fullName").getAsString().split(" ", 2);
            p.addProperty("firstName", name[0]);
            p.addProperty("lastName", name.length > 1 ? name[1] : "");
            all.add(id, p);
        }
        JsonObject p = all.getAsJsonObject(id);
        if (!p.has("firstName")) {
            String[] name = user.get("fullName").getAsString().split(" ", 2);
            p.addProperty("firstName", name[0]);
            p.addProperty("lastName", name.length > 1 ? name[1] : "");
        }
        return p;
    }

    /** Saves first/last name, email and job title of a user; the error text, or null. */
    private static String saveName(BackendServer s, JsonObject user, JsonObject body) {
        String first = BackendServer.str(body, "firstName");
        String last = BackendServer.str(body, "lastName");
        String email = BackendServer.str(body, "email");
        if (blank(first) || blank(last)) return "First and last name are required.";
        if (blank(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Please enter a valid email.";
        JsonObject other = Account.findUser(s, email.trim());
        if (other != null && other != user) return "This email is used by another account.";
        JsonObject p = userProfile(s, user);
        p.addProperty("firstName", first.trim());
        p.addProperty("lastName", last.trim());
        p.add("jobTitle", body.get("jobTitle"));
        user.addProperty("fullName", first.trim() + " " + last.trim());
        user.addProperty("email", email.trim());
        return null;
    }

    private static JsonObject mcspValidation(BackendServer s, JsonObject user, JsonObject p) {
        JsonObject v = new JsonObject();
        v.addProperty("isBasicInfoValid", !blank(BackendServer.str(p, "firstName")) && !blank(BackendServer.str(p, "lastName"))
                && !blank(BackendServer.str(user, "email")));
        v.addProperty("isAddressValid", addressValid(p));
        v.addProperty("isBankingInfoValid", bankingValid(s, p));
        v.addProperty("isEquipmentInfoValid", findTruck(p, p.has("currentTruckId") ? p.get("currentTruckId").getAsLong() : 0) != null);
        v.addProperty("isLegalDocumentsValid", documentsValid(s, p, "mcsp"));
        return v;
    }

    // ---- status and approval (MCSP and company) ----

    static boolean allValid(JsonObject validation) {
        for (String key : validation.keySet()) {
            if (!validation.get(key).getAsBoolean()) return false;
        }
        return true;
    }

    /**
     * The profile status: a decided status (2 waiting, 3 approved, 4 returned with notes, 6 out of
     * date) is kept; otherwise 1 when every section is valid (ready to submit), else 0.
     */
    static int status(JsonObject p, boolean valid) {
        int stored = p.has("status") ? p.get("status").getAsInt() : 0;
        if (stored >= 2) return stored;
        return valid ? 1 : 0;
    }

    static String statusText(int status) {
        switch (status) {
            case 1: return "Ready for approval";
            case 2: return "Waiting for approval";
            case 3: return "Approved";
            case 4: return "Returned for changes";
            case 6: return "Out of date";
            default: return "Incomplete";
        }
    }

    static void askForApproval(Context ctx, JsonObject p, boolean valid) {
        int status = status(p, valid);
        if (status == 2) {
            BackendServer.error(ctx, "Your profile is already waiting for approval.", 0);
        } else if (status == 3) {
            BackendServer.error(ctx, "Your profile is already approved.", 0);
        } else if (!valid) {
            BackendServer.error(ctx, "Please complete every section of your profile first.", 0);
        } else {
            p.addProperty("status", 2);
            p.add("approvalNotes", new JsonArray());
            BackendServer.ok(ctx, BackendServer.message("Your profile has been sent for approval."));
        }
    }

    // ---- address ----

    static boolean addressValid(JsonObject p) {
        JsonObject a = p.has("address") && p.get("address").isJsonObject() ? p.getAsJsonObject("address") : null;
        return a != null && !blank(BackendServer.str(a, "StreetAddress")) && !blank(BackendServer.str(a, "CityName"))
                && !blank(BackendServer.str(a, "StateName"));
    }

    static void getAddress(Context ctx, JsonObject p) {
        JsonObject data = new JsonObject();
        data.add("Address", p.get("address"));
        data.add("Message", null);
        BackendServer.ok(ctx, data);
    }

    static void saveAddress(BackendServer s, Context ctx, JsonObject p, int type) {
        JsonObject a = s.body(ctx);
        if (blank(BackendServer.str(a, "StreetAddress")) || blank(BackendServer.str(a, "CityName"))
                || blank(BackendServer.str(a, "StateName"))) {
            BackendServer.error(ctx, "Street, city and state are required.", 0);
            return;
        }
        a.addProperty("AddressType", type);
        long id = p.has("address") && p.get("address").isJsonObject() ? p.getAsJsonObject("address").get("ID").getAsLong() : 0;
        a.addProperty("ID", id > 0 ? id : nextId(s));
        if (blank(BackendServer.str(a, "FormattedAddress"))) {
            a.addProperty("FormattedAddress", BackendServer.str(a, "StreetAddress") + ", " + BackendServer.str(a, "CityName")
                    + ", " + BackendServer.str(a, "StateName") + (blank(BackendServer.str(a, "ZipCode")) ? "" : " " + BackendServer.str(a, "ZipCode")));
        }
        p.add("address", a);
        BackendServer.ok(ctx, BackendServer.message("The address has been saved."));
    }

    // ---- banking ----

    static boolean bankingValid(BackendServer s, JsonObject p) {
        JsonObject b = p.has("banking") && p.get("banking").isJsonObject() ? p.getAsJsonObject("banking") : null;
        return b != null && !blank(BackendServer.str(b, "bankName")) && !blank(BackendServer.str(b, "accountNumber"))
                && (egypt(s) || !blank(BackendServer.str(b, "routingNumber")));
    }

    private static boolean egypt(BackendServer s) {
        return s.state.has("country") && "eg".equalsIgnoreCase(s.state.get("country").getAsString());
    }

    static void getBanking(Context ctx, JsonObject p) {
        JsonObject data = new JsonObject();
        data.add("BankingInfo", p.get("banking"));
        data.add("Message", null);
        BackendServer.ok(ctx, data);
    }

    static void saveBanking(BackendServer s, Context ctx, JsonObject p) {
        JsonObject b = s.body(ctx);
        String account = BackendServer.str(b, "accountNumber");
        String routing = BackendServer.str(b, "routingNumber");
        if (blank(BackendServer.str(b, "bankName")) || blank(account) || (!egypt(s) && blank(routing))) {
            BackendServer.error(ctx, "Bank name, account number and routing number are required.", 0);
            return;
        }
        if (b.has("confirmAccountNumber") && !account.equals(BackendServer.str(b, "confirmAccountNumber"))) {
            BackendServer.error(ctx, "The account numbers do not match.", 0);
            return;
        }
        b.remove("confirmAccountNumber");
        b.remove("confirmRoutingNumber");
        p.add("banking", b);
        BackendServer.ok(ctx, BackendServer.message("Your banking information has been saved."));
    }

    // ---- documents ----

    static JsonArray required(BackendServer s, String kind) {
        return s.state.getAsJsonObject("profileRequiredDocuments").getAsJsonArray(kind);
    }

    static JsonArray documents(JsonObject p) {
        if (!p.has("documents")) p.add("documents", new JsonArray());
        return p.getAsJsonArray("documents");
    }

    static boolean documentsValid(BackendServer s, JsonObject p, String kind) {
        for (JsonElement r : required(s, kind)) {
            if (documentOfType(p, r.getAsJsonObject().get("id").getAsInt()) == null) return false;
        }
        return true;
    }

    private static JsonObject documentOfType(JsonObject p, int type) {
        for (JsonElement d : documents(p)) {
            if (d.getAsJsonObject().get("docType").getAsInt() == type) return d.getAsJsonObject();
        }
        return null;
    }

    static void documentList(BackendServer s, Context ctx, JsonObject p, String kind) {
        JsonArray docs = new JsonArray();
        for (JsonElement d : documents(p)) {
            // The list leaves out the file itself; GetDocument gives it.
            JsonObject copy = d.getAsJsonObject().deepCopy();
            copy.remove("docBase64");
            docs.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("RequiredDocuments", required(s, kind));
        data.add("Documents", docs);
        BackendServer.ok(ctx, data);
    }

    static void getDocument(Context ctx, JsonObject p) {
        long id = headerLong(ctx, "id");
        for (JsonElement d : documents(p)) {
            if (d.getAsJsonObject().get("id").getAsLong() == id) {
                JsonObject data = new JsonObject();
                data.add("Document", d);
                BackendServer.ok(ctx, data);
                return;
            }
        }
        BackendServer.error(ctx, "The document was not found.", 0);
    }

    static void saveDocument(BackendServer s, Context ctx, JsonObject p, String kind) {
        JsonObject doc = s.body(ctx);
        int type = doc.has("docType") ? doc.get("docType").getAsInt() : 0;
        JsonObject requiredDoc = null;
        for (JsonElement r : required(s, kind)) {
            if (r.getAsJsonObject().get("id").getAsInt() == type) requiredDoc = r.getAsJsonObject();
        }
        if (requiredDoc == null) {
            BackendServer.error(ctx, "Unknown document type.", 0);
            return;
        }
        if (blank(BackendServer.str(doc, "docBase64"))) {
            BackendServer.error(ctx, "Please attach the document file.", 0);
            return;
        }
        if (requiredDoc.get("hasExpiration").getAsBoolean() && blank(BackendServer.str(doc, "expireAt"))) {
            BackendServer.error(ctx, "The expiration date is required.", 0);
            return;
        }
        // One document per type: a new upload replaces the old one.
        JsonObject old = documentOfType(p, type);
        if (old != null) documents(p).remove(old);
        doc.addProperty("id", old != null ? old.get("id").getAsLong() : nextId(s));
        doc.addProperty("docTypeStr", requiredDoc.get("name").getAsString());
        doc.addProperty("docStatus", 1);
        doc.addProperty("docStatusStr", "Waiting for review");
        documents(p).add(doc);
        BackendServer.ok(ctx, BackendServer.message("The document has been saved."));
    }

    // ---- trucks ----

    static JsonArray trucks(JsonObject p) {
        if (!p.has("trucks")) p.add("trucks", new JsonArray());
        return p.getAsJsonArray("trucks");
    }

    static JsonObject findTruck(JsonObject p, long id) {
        if (id <= 0) return null;
        for (JsonElement t : trucks(p)) {
            if (t.getAsJsonObject().get("id").getAsLong() == id) return t.getAsJsonObject();
        }
        return null;
    }

    static void getTruck(BackendServer s, Context ctx, JsonObject p) {
        long id = headerLong(ctx, "id");
        JsonObject truck = findTruck(p, id);
        if (id > 0 && truck == null) {
            BackendServer.error(ctx, "The truck was not found.", 0);
            return;
        }
        JsonObject data = new JsonObject();
        data.add("Truck", truck);
        data.add("TruckTypes", s.state.get("profileTruckTypes"));
        data.add("Message", null);
        BackendServer.ok(ctx, data);
    }

    /** Adds (id 0) or replaces a truck; answers and returns the stored truck, or null on error. */
    static JsonObject saveTruck(BackendServer s, Context ctx, JsonObject p) {
        JsonObject truck = s.body(ctx);
        for (String key : new String[]{"truckNumber", "make", "model", "color"}) {
            if (blank(BackendServer.str(truck, key))) {
                BackendServer.error(ctx, "Plate number, make, model and color are required.", 0);
                return null;
            }
        }
        long id = truck.has("id") ? truck.get("id").getAsLong() : 0;
        JsonObject old = findTruck(p, id);
        if (id > 0 && old == null) {
            BackendServer.error(ctx, "The truck was not found.", 0);
            return null;
        }
        if (old != null) {
            trucks(p).remove(old);
        } else {
            truck.addProperty("id", nextId(s));
        }
        trucks(p).add(truck);
        BackendServer.ok(ctx, BackendServer.message("The truck has been saved."));
        return truck;
    }

    static boolean removeTruck(Context ctx, JsonObject p, long id) {
        JsonObject truck = findTruck(p, id);
        if (truck == null) {
            BackendServer.error(ctx, "The truck was not found.", 0);
            return false;
        }
        trucks(p).remove(truck);
        BackendServer.ok(ctx, BackendServer.message("The truck has been removed."));
        return true;
    }

    // ---- small helpers ----

    static long nextId(BackendServer s) {
        long id = s.state.has("profileNextId") ? s.state.get("profileNextId").getAsLong() : 5000;
        s.state.addProperty("profileNextId", id + 1);
        return id;
    }

    static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
