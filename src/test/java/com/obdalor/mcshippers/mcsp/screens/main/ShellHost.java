package com.obdalor.mcshippers.mcsp.screens.main;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obdalor.mcshippers.mcsp.AppHost;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What the shell's tests read and set outside the screens: the backend stand-in's state (loaded
 * outside Robolectric's sandbox, so reached by reflection), its notifyHub, the realtime database,
 * and the alert dialog on screen.
 */
public final class ShellHost {

    private static Object server() throws Exception {
        Field running = ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer").getDeclaredField("running");
        running.setAccessible(true);
        return running.get(null);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The backend's JSON node at a path of keys and array indexes ("companies/0"), or null. */
    public static Object state(String path) {
        try {
            return stateAt(path);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object stateAt(String path) throws Exception {
        Object node = field(server(), "state");
        for (String key : path.split("/")) {
            if (node == null || node.getClass().getSimpleName().equals("JsonNull")) {
                return null;
            }
            node = node.getClass().getSimpleName().equals("JsonArray")
                    ? node.getClass().getMethod("get", int.class).invoke(node, Integer.parseInt(key))
                    : node.getClass().getMethod("get", String.class).invoke(node, key);
        }
        return node;
    }

    /** Sets a property (a number, boolean or text) of the backend's JSON object at path. */
    public static void setState(String path, String key, Object value) throws Exception {
        Object node = state(path);
        Class<?> type = value instanceof Number ? Number.class : value instanceof Boolean ? Boolean.class : String.class;
        Object server = server();
        synchronized (server) {
            node.getClass().getMethod("addProperty", String.class, type).invoke(node, key, value);
        }
    }

    /** Puts a JSON value (given as text) under key into the backend's JSON object at path ("" for the root). */
    public static void putState(String path, String key, String json) throws Exception {
        Object node = path.isEmpty() ? field(server(), "state") : state(path);
        Class<?> parser = ClassLoader.getSystemClassLoader().loadClass("com.google.gson.JsonParser");
        Object value = parser.getMethod("parseString", String.class).invoke(null, json);
        Class<?> element = ClassLoader.getSystemClassLoader().loadClass("com.google.gson.JsonElement");
        Object server = server();
        synchronized (server) {
            node.getClass().getMethod("add", String.class, element).invoke(node, key, value);
        }
    }

    /** Whether the user has a connection on a hub of the backend. */
    public static boolean hubOnline(long user) {
        try {
            Object hubs = field(server(), "hubs");
            Method online = hubs.getClass().getDeclaredMethod("isOnline", long.class);
            online.setAccessible(true);
            return (Boolean) online.invoke(hubs, user);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The backend sends a hub message to the user (as it does when a chat message comes in). */
    public static void sendToUser(String hub, long user, String target, Object... arguments) throws Exception {
        Object hubs = field(server(), "hubs");
        Method send = hubs.getClass().getDeclaredMethod("sendToUser", String.class, long.class, String.class, Object[].class);
        send.setAccessible(true);
        send.invoke(hubs, hub, user, target, arguments);
    }

    /** The realtime database's value at path, read the way the app reads it. */
    public static Object rtdb(String path) {
        Object[] value = new Object[1];
        boolean[] done = new boolean[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                done[0] = true;
            }
        });
        try {
            AppHost.waitFor(() -> done[0]);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return value[0];
    }

    /** The last alert dialog shown that is still showing, or null. */
    public static AlertDialog alert() {
        AlertDialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    /** Presses a button of the showing alert dialog (DialogInterface.BUTTON_...) and lets its click run. */
    public static void press(int which) {
        alert().getButton(which).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The message text of the showing alert dialog, or null. */
    public static String alertMessage() {
        AlertDialog d = alert();
        if (d == null) {
            return null;
        }
        android.widget.TextView message = d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private ShellHost() {
    }
}
