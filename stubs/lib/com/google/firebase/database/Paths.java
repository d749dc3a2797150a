/*
 * Stand-in for the Firebase Realtime Database Android library (com.google.firebase:firebase-database),
 * written for this project because that library is not available here.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Path and key rules of the stand-in: paths are split on "/" with empty segments dropped, so
 * "/users/x/" and "users/x" are the same location; keys may not contain . # $ [ ].
 */
final class Paths {

    private Paths() {
    }

    static List<String> parse(String path) {
        if (path == null) {
            throw new DatabaseException("Invalid Firebase Database path: null");
        }
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                checkKey(segment, path);
                segments.add(segment);
            }
        }
        return Collections.unmodifiableList(segments);
    }

    static List<String> append(List<String> base, List<String> more) {
        List<String> joined = new ArrayList<>(base);
        joined.addAll(more);
        return Collections.unmodifiableList(joined);
    }

    static void checkKey(String key, String context) {
        if (key.isEmpty() || key.indexOf('.') >= 0 || key.indexOf('#') >= 0 || key.indexOf('$') >= 0
                || key.indexOf('[') >= 0 || key.indexOf(']') >= 0 || key.indexOf('/') >= 0) {
            throw new DatabaseException("Invalid Firebase Database key \"" + key + "\" in " + context
                    + ". Keys must be non-empty and can't contain '/', '.', '#', '$', '[', or ']'");
        }
    }

    static String lastKey(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** True when one path is the other or lies below it, so a write at one can change the other. */
    static boolean related(List<String> a, List<String> b) {
        int common = Math.min(a.size(), b.size());
        return a.subList(0, common).equals(b.subList(0, common));
    }
}
