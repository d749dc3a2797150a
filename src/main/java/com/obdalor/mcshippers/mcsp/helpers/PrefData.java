/*
 * Keeps app-wide settings in static fields: the auth token, the chosen language and its short
 * code, the logged-in country with its units, and a list of states. The token and language persist
 * in the "private" SharedPreferences file; loadPref restores them, and saveAuthToken,
 * removeAuthToken and saveLanguage write them back with a blocking commit. Country and unit fields
 * are not stored here and are set through setLoggedCountry.
 */
package com.obdalor.mcshippers.mcsp.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.common.model.region.State;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.AuthToken;

import java.util.List;

public class PrefData {


    public static AuthToken authToken;
    public static String language;
    public static String languageCode;

    public static String LoggedCountry;
    public static String DistanceUnit;
    public static String WeightUnit;
    public static String MoneyUnit;

    public static List<State> states;

    public static void loadPref(Context ctx) throws Exception {
        SharedPreferences prefs = ctx.getSharedPreferences("private",Context.MODE_PRIVATE);
        // Defaults used when nothing is stored: an empty token string, then en-US and en for the
        // language.
        String authString = prefs.getString("authToken","");
        Gson gson = new Gson();
        authToken = gson.fromJson(authString,AuthToken.class);
        language = prefs.getString("lang","en-US");
        languageCode = prefs.getString("langCode","en");
    }
    public static void saveAuthToken(Context ctx) throws Exception {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("private",Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        // Saves whatever authToken currently holds, so callers set the field before calling this.
        String authString = gson.toJson(authToken);
        editor.putString("authToken",authString);
        editor.commit();
    }
    public static void removeAuthToken(Context ctx) throws Exception {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("private",Context.MODE_PRIVATE).edit();
        editor.remove("authToken");
        editor.commit();
        // The field is cleared after the write, so memory and storage agree once this returns.
        authToken = null;
    }

    public static void saveLanguage(Context ctx, String language) throws Exception {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("private",Context.MODE_PRIVATE).edit();

        PrefData.language = language;
        // Only ar-EG maps to ar; every other value, e.g. en-US or fr-FR, maps to en.
        switch (PrefData.language){
            case "ar-EG":
                languageCode = "ar";
                break;
            default:
                languageCode = "en";
                break;
        }

        editor.putString("lang",PrefData.language);
        editor.putString("langCode",languageCode);
        editor.commit();
    }


    public static void setLoggedCountry(String currentCountry) {
        LoggedCountry = currentCountry;

        // Case-insensitive: "EG" or "eg" gives km, kg and EGP, any other country gives mi, lb and
        // $, and a null country throws before any unit changes.
        if(currentCountry.equalsIgnoreCase("eg")){
            DistanceUnit = "km";
            WeightUnit = "kg";
            MoneyUnit = "EGP";
        }else{
            DistanceUnit = "mi";
            WeightUnit = "lb";
            MoneyUnit = "$";
        }
    }
}
