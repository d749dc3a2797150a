/*
 * Formats amounts, distances, weights and missing values for display, choosing fixed Arabic text
 * when PrefData.languageCode is "ar" and the PrefData units otherwise.
 */
package com.obdalor.mcshippers.mcsp.helpers.utils;

import android.text.TextUtils;

import com.obdalor.mcshippers.mcsp.helpers.PrefData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringFormatter {


    /**
     * %2.1f rounds to one decimal with a minimum width of 2, e.g. 3.456 gives "3.5", placed after
     * the PrefData.MoneyUnit prefix.
     */
    public static String ToMoney(float value) {
        if (PrefData.languageCode.equalsIgnoreCase("ar"))
            return String.format("%2.1f \u062c.\u0645", (Float) value);
        else
            return String.format("%s%2.1f", PrefData.MoneyUnit, (Float) value);
    }

    public static String ToMile(float value) {
        if (PrefData.languageCode.equalsIgnoreCase("ar"))
            return String.format("%2.1f كم", (Float) value);
        else
            return String.format("%2.1f %s", (Float) value, PrefData.DistanceUnit);
    }

    public static String ToWeight(float value) {
        if (PrefData.languageCode.equalsIgnoreCase("ar"))
            return String.format("%2.1f كجم", (Float) value);
        else
            return String.format("%2.1f %s", (Float) value, PrefData.WeightUnit);
    }

    public static String ValueOrNA(String input) {
        if (PrefData.languageCode.equalsIgnoreCase("ar"))
            return (TextUtils.isEmpty(input) ? "غير معروف" : input);
        else
            return (TextUtils.isEmpty(input) ? "N/A" : input);
    }

    /**
     * Each run of ASCII letters gets its first letter upper-cased and the rest lower-cased, e.g.
     * "hELLO wORLD-2go" gives "Hello World-2Go"; other characters stay as they are.
     */
    public static String capitalize(final String line) {
        StringBuffer sb = new StringBuffer();
        Matcher m = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(line);
        while (m.find()) {
            m.appendReplacement(sb, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        return m.appendTail(sb).toString();
    }

}
