package com.obdalor.mcshippers.mcsp;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseApp;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;

import java.io.File;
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
            start.invoke(null, port, "stubs/backend/data.json", "target/outbox.txt");
            System.setProperty("mcsp.server", "http://127.0.0.1:" + port + "/");
        }
        server().getMethod("resetState").invoke(null);
    }

    /** What a device does before the first screen: Firebase up, permissions given, no stale session. */
    public static Application prepareDevice() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PrefData.authToken = null;
        PrefData.language = null;
        return app;
    }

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
