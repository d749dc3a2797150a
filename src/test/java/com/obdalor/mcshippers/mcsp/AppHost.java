package com.obdalor.mcshippers.mcsp;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import org.robolectric.Robolectric;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: the backend stand-in (one per JVM, loaded outside Robolectric's
 * sandbox), Firebase set up as its init provider would, the location permissions granted.
 */
public final class AppHost {

    private static Class<?> server() throws Exception {
        return ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer");
    }

    /** Starts the backend stand-in once, points the app at it, and resets its state. */
    public static void startBackend() throws Exception {
        if (System.getProperty("mcsp.server") == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Method start = server().getMethod("start", int.class, String.class, String.class);
            new File("target").mkdirs();
            start.invoke(null, port, "stubs/backend/data", "target/outbox.txt");
            System.setProperty("mcsp.server", "http://127.0.0.1:" + port + "/");
        }
        server().getMethod("resetState").invoke(null);
    }

    /** What a device does before the first screen: Firebase up, permissions given, no stale session. */
    public static Application prepareDevice() {
        // What a device's VM reports; Retrofit and OkHttp pick their Android platform by it
        // (answers handed to the main thread).
        System.setProperty("java.vm.name", "Dalvik");
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PrefData.authToken = null;
        PrefData.language = null;
        // A fresh device: the realtime database starts again from its seed, nobody is signed in.
        System.setProperty("mcsp.rtdb.seed", "stubs/backend/rtdb");
        try {
            Field database = FirebaseDatabase.class.getDeclaredField("defaultInstance");
            database.setAccessible(true);
            database.set(null, null);
            // The app keeps the instance it first got; it must get the fresh one too.
            Field cached = com.obdalor.mcshippers.mcsp.helpers.FBHelper.class.getDeclaredField("fbDatabase");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FirebaseAuth.getInstance().signOut();
        return app;
    }

    /**
     * Signs in through the backend stand-in as the app's login screen does, keeps the session the
     * way the app saves it, then starts the app: the launcher hands on to the main screen.
     */
    public static MainActivity startSignedIn(String email) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Constants.ApiBaseUrl() + "Identity/Account/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(("{\"Email\":\"" + email + "\",\"Password\":\"" + PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
        JsonObject result = JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("private", Context.MODE_PRIVATE).edit()
                .putString("authToken", result.get("serverParams").toString()).commit();
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainScreen.get();
        waitFor(() -> true);
        return main;
    }

    /** The main screen last started, to rebuild it as the system does on rotation. */
    public static org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    /** The password of every user in the backend stand-in's data. */
    public static final String PASSWORD = "Passw0rd!";

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    private AppHost() {
    }
}
