/*
 * Wraps one launched LoginActivity and its navigation host so tests can type, click and wait on
 * the step now shown, and reads backend side effects without going through the app. launch must
 * run first: nav, destination, screen, type, click and signIn all go through the login field it
 * sets. Clicks and waits go through AppHost.waitFor so queued work runs before a test asserts. The
 * static helpers read target/outbox.txt and reach the backend's state object through the system
 * class loader.
 */
package com.obdalor.mcshippers.mcsp.screens.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Drives the account screens as a person would: the login screen from the launcher, its steps, the outbox. */
final class AccountScreens {

    ActivityController<LoginActivity> controller;
    LoginActivity login;

    /** Starts the launcher and waits for the login screen's country answer. */
    LoginActivity launch() throws Exception {
        // Cleared first so the wait below passes only once this launch has set the country again,
        // not on a value left by an earlier test.
        com.obdalor.mcshippers.mcsp.helpers.PrefData.LoggedCountry = null;
        controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        login = controller.get();
        AppHost.waitFor(() -> com.obdalor.mcshippers.mcsp.helpers.PrefData.LoggedCountry != null);
        return login;
    }

    NavController nav() {
        return ((NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.auth_nav_host_fragment)).getNavController();
    }

    int destination() {
        return nav().getCurrentDestination().getId();
    }

    /** The view of the step now shown. */
    View screen() {
        Fragment host = login.getSupportFragmentManager().findFragmentById(R.id.auth_nav_host_fragment);
        // The nav host's primary navigation fragment is the step now shown; its view can still be
        // null while that step is being created.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    void type(int id, String text) {
        ((EditText) screen().findViewById(id)).setText(text);
    }

    void click(int id) throws InterruptedException {
        screen().findViewById(id).performClick();
        // The always-true condition just lets pending work run once after the click.
        AppHost.waitFor(() -> true);
    }

    void signIn(String user, String password) throws InterruptedException {
        type(R.id.email, user);
        type(R.id.password, password);
        click(R.id.submit_button);
    }

    void waitForDestination(int id) throws InterruptedException {
        // Waits for both the destination id and the step's view, since the id can change before
        // the new fragment has a view.
        AppHost.waitFor(() -> destination() == id && screen() != null);
    }

    static boolean progressShown(android.app.Activity activity) throws Exception {
        // Reads the private progressDialog field declared on FullScreenActivity; it fails if that
        // field was never set.
        Field f = com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity.class.getDeclaredField("progressDialog");
        f.setAccessible(true);
        return ((Dialog) f.get(activity)).isShowing();
    }

    /** The last code that the backend stand-in sent to this address or phone. */
    static String lastCode(String to) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/outbox.txt"), StandardCharsets.UTF_8);
        // Scans from the last line back, so the newest matching line wins; it must start with the
        // outbox prefix for this address and end in six digits.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith("[outbox] to " + to + ":")) {
                Matcher m = Pattern.compile("(\\d{6})$").matcher(lines.get(i));
                if (m.find()) {
                    return m.group(1);
                }
            }
        }
        // No matching line fails the calling test.
        throw new AssertionError("no code sent to " + to);
    }

    static int outboxSize() throws Exception {
        // A missing outbox file counts as zero lines, so a count taken before any mail is still
        // comparable.
        return Files.exists(Paths.get("target/outbox.txt"))
                ? Files.readAllLines(Paths.get("target/outbox.txt"), StandardCharsets.UTF_8).size() : 0;
    }

    /** Sets a top-level value of the backend stand-in's state (it runs outside the sandbox). */
    static void backendState(String key, String value) throws Exception {
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer");
        Field running = server.getDeclaredField("running");
        running.setAccessible(true);
        Field state = server.getDeclaredField("state");
        state.setAccessible(true);
        // running is static, so get(null) gives the server instance; its state must offer
        // addProperty(String, String), as Gson's JsonObject does, so only top-level keys can be
        // set.
        Object json = state.get(running.get(null));
        json.getClass().getMethod("addProperty", String.class, String.class).invoke(json, key, value);
    }
}
