/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.javalin.http.Context;

/**
 * Routes of company profiles (Carrier/Profile): summary and validation, approval, basic info,
 * logo, insurance, contacts, main address, documents, equipment and trucks, banking. The data
 * lives in state "companyProfiles", keyed by company id; only the company's admins may use it.
 */
class Company {

    static final String PATH = "Carrier/Profile/";
    static final int MAIN_CONTACT = 1001;
    static final int HAZMAT_CONTACT = 1003;
    static final int SAFETY_CONTACT = 1005;

    static void routes(BackendServer s) {
        s.get(PATH + "GetSummaryMV", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            JsonObject info = p.getAsJsonObject("basicInfo");
            JsonObject v = validation(s, p);
            JsonObject summary = new JsonObject();
            summary.add("Result", v);
            summary.add("BusinessName", info.get("businessName"));
            summary.add("LegalName", info.get("legalName"));
            int status = Profile.status(p, Profile.allValid(v));
            summary.addProperty("ProfileStatus", status);
            summary.addProperty("ProfileStatusStr", Profile.statusText(status));
            summary.add("DotNumber", info.get("usdotNumber"));
            summary.addProperty("IsHazmet", hazmat(p));
            BackendServer.ok(ctx, summary);
        });
        s.get(PATH + "AskForApproval", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.askForApproval(ctx, p, Profile.allValid(validation(s, p)));
        });
        s.get(PATH + "GetBasicInfo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            JsonObject data = new JsonObject();
            data.add("Result", p.get("basicInfo"));
            // The app shows this message as a toast once the form is loaded.
            data.addProperty("Message", "Company information loaded.");
            data.add("Enums", s.state.get("companyBasicInfoEnums"));
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "SaveBasicInfo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            JsonObject info = s.body(ctx);
            if (BackendServer.blank(BackendServer.str(info, "legalName")) || BackendServer.blank(BackendServer.str(info, "businessName"))) {
                BackendServer.error(ctx, "Legal name and business name are required.", 0);
                return;
            }
            JsonObject old = p.getAsJsonObject("basicInfo");
            // The DOT and MC numbers are the ones the company registered with.
            info.add("id", old.get("id"));
            info.add("usdotNumber", old.get("usdotNumber"));
            info.add("mcNumber", old.get("mcNumber"));
            if (!info.has("isHazMatCarrier") || info.get("isHazMatCarrier").isJsonNull()) info.addProperty("isHazMatCarrier", false);
            p.add("basicInfo", info);
            BackendServer.ok(ctx, BackendServer.message("The company information has been saved."));
        });
        s.post(PATH + "SaveCompanyLogo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            String logo = BackendServer.str(s.body(ctx), "docBase64");
            if (BackendServer.blank(logo)) {
                BackendServer.error(ctx, "No logo was given.", 0);
                return;
            }
            p.addProperty("logo", logo);
            BackendServer.ok(ctx, BackendServer.message("The company logo has been saved."));
        });
        s.get(PATH + "GetCompanyLogo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            JsonObject data = new JsonObject();
            data.add("Logo", p.get("logo"));
            BackendServer.ok(ctx, data);
        });
        s.get(PATH + "GetInsuranceInfo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            JsonObject data = new JsonObject();
            data.add("InsuranceInfo", p.get("insurance"));
            // The app shows this message as a toast once the form is loaded.
            data.addProperty("Message", p.has("insurance") && p.get("insurance").isJsonObject()
                    ? "Insurance information loaded." : "No insurance information yet.");
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "SaveInsuranceInfo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            JsonObject body = s.body(ctx);
            JsonObject info = body.has("info") && body.get("info").isJsonObject() ? body.getAsJsonObject("info") : null;
            JsonObject contact = body.has("contact") && body.get("contact").isJsonObject() ? body.getAsJsonObject("contact") : null;
            if (info == null || BackendServer.blank(BackendServer.str(info, "insuranceName"))
                    || BackendServer.blank(BackendServer.str(info, "policyExpirationDate"))
                    || info.get("policyExpirationDate").getAsString().startsWith("0001")) {
                BackendServer.error(ctx, "Insurance company and policy expiration date are required.", 0);
                return;
            }
            if (contact == null || BackendServer.blank(BackendServer.str(contact, "name")) || BackendServer.blank(BackendServer.str(contact, "telephone"))) {
                BackendServer.error(ctx, "The agent's name and phone are required.", 0);
                return;
            }
            JsonObject old = p.has("insurance") && p.get("insurance").isJsonObject() ? p.getAsJsonObject("insurance") : null;
            long id = old != null ? old.getAsJsonObject("info").get("id").getAsLong() : Profile.nextId(s);
            info.addProperty("id", id);
            info.addProperty("contactID", id);
            // Sent as "MMM dd yyyy"; kept and given back in the ISO form the app reads.
            info.addProperty("policyExpirationDate", isoDate(info.get("policyExpirationDate").getAsString()));
            info.add("uid", p.get("id"));
            body.add("info", info);
            p.add("insurance", body);
            BackendServer.ok(ctx, BackendServer.message("The insurance information has been saved."));
        });
        s.get(PATH + "GetContactList", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            JsonObject data = new JsonObject();
            data.add("ContactsList", contacts(p));
            BackendServer.ok(ctx, data);
        });
        s.post(PATH + "SaveContact", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            JsonObject contact = s.body(ctx);
            int type = contact.has("type") ? contact.get("type").getAsInt() : 0;
            if (type != MAIN_CONTACT && type != SAFETY_CONTACT && type != HAZMAT_CONTACT) {
                BackendServer.error(ctx, "Unknown contact type.", 0);
                return;
            }
            if (BackendServer.blank(BackendServer.str(contact, "name")) || BackendServer.blank(BackendServer.str(contact, "telephone"))) {
                BackendServer.error(ctx, "Name and phone are required.", 0);
                return;
            }
            // One contact of each type.
            JsonObject old = contact(p, type);
            if (old != null) contacts(p).remove(old);
            contacts(p).add(contact);
            BackendServer.ok(ctx, BackendServer.message("The contact has been saved."));
        });
        s.get(PATH + "GetMainAddress", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.getAddress(ctx, p);
        });
        s.post(PATH + "SaveAddress", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.saveAddress(s, ctx, p, 1001);
        });
        s.get(PATH + "GetDocumentsBasicInfo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.documentList(s, ctx, p, "carrier");
        });
        s.get(PATH + "GetDocument", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.getDocument(ctx, p);
        });
        s.post(PATH + "SaveDocument", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.saveDocument(s, ctx, p, "carrier");
        });
        s.get(PATH + "GetBankingInfo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.getBanking(ctx, p);
        });
        s.post(PATH + "SaveBankingInfo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.saveBanking(s, ctx, p);
        });
        s.get(PATH + "GetEquipmentInfo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            JsonArray trucks = Profile.trucks(p);
            int year = java.time.Year.now().getValue();
            long ages = 0;
            long sat = 0;
            for (JsonElement t : trucks) {
                JsonObject truck = t.getAsJsonObject();
                int model = truck.has("yearModel") ? truck.get("yearModel").getAsInt() : 0;
                ages += model > 0 ? year - model : 0;
                sat += truck.has("hasSatEquip") && truck.get("hasSatEquip").getAsBoolean() ? 1 : 0;
            }
            JsonObject equipment = new JsonObject();
            equipment.add("id", p.get("id"));
            equipment.addProperty("totalPowerUnit", trucks.size());
            equipment.addProperty("avgAgePowerUnit", trucks.size() == 0 ? 0 : ages / trucks.size());
            equipment.addProperty("totalSatEq", sat);
            equipment.add("trucks", trucks);
            JsonObject data = new JsonObject();
            data.add("EquipmentInfo", equipment);
            BackendServer.ok(ctx, data);
        });
        s.get(PATH + "GetTruckInfo", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.getTruck(s, ctx, p);
        });
        s.post(PATH + "SaveTruck", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.saveTruck(s, ctx, p);
        });
        s.get(PATH + "RemoveTruck", ctx -> {
            JsonObject p = profile(s, ctx);
            if (p == null) return;
            Profile.removeTruck(ctx, p, BackendServer.headerLong(ctx, "id"));
        });
    }

    /** The profile of the signed-in admin's company, or null after answering. */
    private static JsonObject profile(BackendServer s, Context ctx) {
        JsonObject user = s.requireUser(ctx);
        if (user == null) return null;
        if (!Profile.hasRole(user, "CarrierCompanyAdmin")) {
            BackendServer.error(ctx, "Only the company's admins can see its profile.", 0);
            return null;
        }
        JsonObject company = Account.company(s, user);
        JsonObject all = s.state.getAsJsonObject("companyProfiles");
        String id = company == null ? "" : company.get("id").getAsString();
        if (!all.has(id)) {
            BackendServer.error(ctx, "The company was not found.", 0);
            return null;
        }
        return all.getAsJsonObject(id);
    }

    static String isoDate(String text) {
        try {
            return java.time.LocalDate.parse(text, java.time.format.DateTimeFormatter.ofPattern("MMM dd yyyy", java.util.Locale.ENGLISH))
                    + "T00:00:00";
        } catch (RuntimeException e) {
            return text;
        }
    }

    static boolean hazmat(JsonObject p) {
        JsonElement h = p.getAsJsonObject("basicInfo").get("isHazMatCarrier");
        return h != null && !h.isJsonNull() && h.getAsBoolean();
    }

    static JsonArray contacts(JsonObject p) {
        if (!p.has("contacts")) p.add("contacts", new JsonArray());
        return p.getAsJsonArray("contacts");
    }

    static JsonObject contact(JsonObject p, int type) {
        for (JsonElement c : contacts(p)) {
            if (c.getAsJsonObject().get("type").getAsInt() == type) return c.getAsJsonObject();
        }
        return null;
    }

    /** Each section's flag, computed from what is saved. */
    static JsonObject validation(BackendServer s, JsonObject p) {
        JsonObject info = p.getAsJsonObject("basicInfo");
        JsonObject insurance = p.has("insurance") && p.get("insurance").isJsonObject() ? p.getAsJsonObject("insurance") : null;
        JsonObject v = new JsonObject();
        v.addProperty("isBasicInfoValid", !BackendServer.blank(BackendServer.str(info, "legalName"))
                && !BackendServer.blank(BackendServer.str(info, "businessName")) && !BackendServer.blank(BackendServer.str(info, "usdotNumber")));
        v.addProperty("isAddressValid", Profile.addressValid(p));
        v.addProperty("isBankingInfoValid", Profile.bankingValid(s, p));
        v.addProperty("isEquipmentInfoValid", Profile.trucks(p).size() > 0);
        v.addProperty("isContactValid", contact(p, MAIN_CONTACT) != null && contact(p, SAFETY_CONTACT) != null
                && (!hazmat(p) || contact(p, HAZMAT_CONTACT) != null));
        v.addProperty("isLegalDocumentsValid", Profile.documentsValid(s, p, "carrier"));
        v.addProperty("isInsurancInfoValid", insurance != null);
        return v;
    }
}
