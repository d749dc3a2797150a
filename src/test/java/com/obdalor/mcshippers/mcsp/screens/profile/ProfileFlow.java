package com.obdalor.mcshippers.mcsp.screens.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.main.ui.NavigationDrawerListViewAdapter;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Steps the profile tests share: the drawer, menu rows, the current screen, the backend's view. */
final class ProfileFlow {

    /** Taps the drawer item named nameRes and starts the activity it asks for. */
    static <T extends Activity> T openFromDrawer(MainActivity main, int nameRes, Class<T> expected) throws Exception {
        ListView drawer = main.findViewById(R.id.nav_view_list);
        Adapter adapter = drawer.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((NavigationDrawerListViewAdapter.NavigationDrawerItem) adapter.getItem(i)).getName() == nameRes) {
                drawer.performItemClick(adapter.getView(i, null, drawer), i, i);
                return startNext(expected);
            }
        }
        throw new AssertionError("no drawer item " + main.getString(nameRes));
    }

    /** Starts the activity the app asked for last, checking its class. */
    static <T extends Activity> T startNext(Class<T> expected) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getName() + " but got " + next);
        }
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        AppHost.waitFor(() -> true);
        return activity;
    }

    /** Waits until the app asks for an activity of this class, without starting it. */
    static Intent startNextLater(Class<?> expected) throws Exception {
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The fragment the activity's navigation host shows. */
    static Fragment screen(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getFragments().get(0);
    }

    /** Waits until the navigation host shows a fragment of this class. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F waitForScreen(FragmentActivity activity, Class<F> type) throws Exception {
        AppHost.waitFor(() -> type.isInstance(screen(activity)) && screen(activity).getView() != null);
        return (F) screen(activity);
    }

    /** Taps the row of a profile menu (ProfileMenuAdapter) whose title is nameRes. */
    static void tapRow(ListView list, int nameRes) throws Exception {
        ProfileMenuAdapter adapter = (ProfileMenuAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getNameRes(i) == nameRes) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                AppHost.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + nameRes);
    }

    /** Taps a row by position (lists of other adapters). */
    static void tapPosition(ListView list, int position) throws Exception {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.waitFor(() -> true);
    }

    /** The row description of a profile menu row. */
    static String rowText(ListView list, int nameRes) {
        ProfileMenuAdapter adapter = (ProfileMenuAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getNameRes(i) == nameRes) {
                return ((com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuItem) adapter.getItem(i)).getDescriptionRes();
            }
        }
        throw new AssertionError("no row " + nameRes);
    }

    /** Clicks a view and lets the frame run (ButterKnife takes one click per frame). */
    static void click(View view) throws Exception {
        view.performClick();
        AppHost.waitFor(() -> true);
    }

    /** The alert dialog shown last (the progress wheel is a plain Dialog and is skipped). */
    static androidx.appcompat.app.AlertDialog alert() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog && shown.get(i).isShowing()) {
                return (androidx.appcompat.app.AlertDialog) shown.get(i);
            }
        }
        throw new AssertionError("no alert dialog is showing");
    }

    /** Waits until the progress wheel is gone: the screen's request has been answered. */
    static void settle() throws Exception {
        AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!(d instanceof androidx.appcompat.app.AlertDialog) && !(d instanceof android.app.AlertDialog) && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Clicks a button of the latest alert dialog (e.g. DialogInterface.BUTTON_POSITIVE). */
    static void dialogButton(int which) throws Exception {
        alert().getButton(which).performClick();
        AppHost.waitFor(() -> true);
    }

    /** Picks an entry of the latest single-choice list dialog. */
    static void pickChoice(int position) throws Exception {
        ListView list = alert().getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.waitFor(() -> true);
    }

    /** A small JPEG picture on disk, as a gallery would hand it over. */
    static Uri picture() throws Exception {
        File file = File.createTempFile("picked", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the last activity started for a result (a picker, the crop screen); returns its intent. */
    static Intent answer(Activity activity, int resultCode, Intent data) throws Exception {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, resultCode, data);
        AppHost.waitFor(() -> true);
        return asked;
    }

    /** serverParams of a GET to the backend stand-in as the signed-in user; headers as name, value. */
    static JsonObject api(String path, String... headers) throws Exception {
        JsonObject result = call(path, headers);
        if (result.get("isError").getAsBoolean()) {
            throw new AssertionError(result.get("errorMessage").getAsString());
        }
        return result.getAsJsonObject("serverParams");
    }

    /** The error message of a GET that must fail. */
    static String apiError(String path, String... headers) throws Exception {
        JsonObject result = call(path, headers);
        if (!result.get("isError").getAsBoolean()) {
            throw new AssertionError("no error from " + path);
        }
        return result.get("errorMessage").getAsString();
    }

    /** POSTs a JSON body as the signed-in user; fails on an error answer. */
    static void post(String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Constants.ApiBaseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Authorization", "Bearer " + PrefData.authToken.getAccessToken());
        http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        JsonObject result = JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (result.get("isError").getAsBoolean()) {
            throw new AssertionError(result.get("errorMessage").getAsString());
        }
    }

    private static JsonObject call(String path, String... headers) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Constants.ApiBaseUrl() + path).openConnection();
        http.setRequestProperty("Authorization", "Bearer " + PrefData.authToken.getAccessToken());
        for (int i = 0; i + 1 < headers.length; i += 2) {
            http.setRequestProperty(headers[i], headers[i + 1]);
        }
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private ProfileFlow() {
    }
}
