/*
 * Shared helpers that let the shipment tests reach the app's screens as a user sees them. They
 * find the fragment the navigation host shows, wait for it to load, build list rows from adapters,
 * and tap rows, action-menu entries and dialog items. After any navigation, await is the usual
 * entry point, because the row and page helpers expect a loaded current fragment. get and shipment
 * query the running backend over HTTP with the signed-in user's token. stored reads the backend's
 * own state by reflection.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** What a user sees and taps on the shipment screens, read from the running app. */
final class ShipmentScreens {

    /**
     * The shown destination's fragment is the primary navigation fragment of the NavHostFragment's
     * child manager; it can be null while a transition is under way.
     */
    static Fragment current(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static int destination(MainActivity main) {
        // The NavController's destination can change before its fragment has a view, which is why
        // await checks both.
        return main.getNavController().getCurrentDestination().getId();
    }

    /** Waits until the screen shows and has its content (a list with rows, or loaded details). */
    static Fragment await(MainActivity main, int destinationId) throws InterruptedException {
        try {
            // Each poll reads the current fragment again, because navigation replaces it; the
            // getView check comes before loaded, which uses the view.
            AppHost.waitFor(() -> destination(main) == destinationId && current(main) != null && current(main).getView() != null && loaded(current(main)));
        } catch (AssertionError e) {
            // On timeout, the assertion is rethrown with the destination label, navigator,
            // fragment and latest toast, to show where navigation stopped.
            throw new AssertionError("on " + main.getNavController().getCurrentDestination().getLabel() + " " + main.getNavController().getCurrentDestination().getNavigatorName()
                    + " " + current(main) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return current(main);
    }

    /**
     * A screen counts as loaded by the first kind of content it has: a details pager needs an
     * adapter; a call type or shipment list needs a non-empty adapter or a visible no-shipment
     * label; any other screen is loaded at once.
     */
    private static boolean loaded(Fragment f) {
        View v = f.getView();
        if (v.findViewById(R.id.container) != null) {
            return ((ViewPager) v.findViewById(R.id.container)).getAdapter() != null;
        }
        // The call type list is checked before the shipment list, and only the first one present
        // decides.
        for (int id : new int[]{R.id.calltype_List, R.id.shipments_listView}) {
            if (v.findViewById(id) != null) {
                ListAdapter a = ((ListView) v.findViewById(id)).getAdapter();
                // && binds tighter than ||, so this reads: the adapter has items, or the label
                // exists and is visible.
                return a != null && !a.isEmpty() || v.findViewById(R.id.noShipment_label) != null
                        && v.findViewById(R.id.noShipment_label).getVisibility() == View.VISIBLE;
            }
        }
        return true;
    }

    /** The row views of a list, as the list draws them. */
    static List<View> rows(ListView list) {
        // Each row is built new by getView with no convertView, so the views are separate from the
        // ListView's attached children and carry no state from one another.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list whose item id is given. */
    static void tapRow(ListView list, long itemId) {
        // Scans adapter positions for the item id and clicks the first match, passing a freshly
        // built row view as the clicked view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemId(i) == itemId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, itemId);
                return;
            }
        }
        // Fails the test instead of doing nothing when no row carries that id.
        throw new AssertionError("no row " + itemId);
    }

    /** Titles of the shown entries of the details' action menu, by their tags. */
    static List<String> menu(Fragment details) {
        FloatingActionsMenu fab = details.getView().findViewById(R.id.right_labels);
        List<String> tags = new ArrayList<>();
        // A hidden menu yields an empty list.
        if (fab.getVisibility() != View.VISIBLE) return tags;
        for (int i = 0; i < fab.getChildCount(); i++) {
            View c = fab.getChildAt(i);
            // Only visible children tagged with a String count, so entries hidden for the
            // shipment's state and untagged children are left out.
            if (c.getTag() instanceof String && c.getVisibility() == View.VISIBLE) tags.add((String) c.getTag());
        }
        return tags;
    }

    static void tapMenu(Fragment details, String tag) {
        // Read as a plain ViewGroup, since only children and tags are needed; unlike menu, this
        // also taps a matching entry that is hidden.
        ViewGroup fab = details.getView().findViewById(R.id.right_labels);
        for (int i = 0; i < fab.getChildCount(); i++) {
            // Calling equals on the given tag keeps children whose tag is null from throwing.
            if (tag.equals(fab.getChildAt(i).getTag())) {
                fab.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + tag);
    }

    /** The dialog on top (the app's dialogs are androidx AlertDialogs). */
    static androidx.appcompat.app.AlertDialog alert() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog down and returns the first AlertDialog still showing,
        // so a dismissed dialog on top is skipped; returns null when none shows.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog && shown.get(i).isShowing()) {
                return (androidx.appcompat.app.AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    static String alertMessage() {
        // Null when no dialog shows or the dialog has no message view, such as a list-only dialog.
        TextView message = alert() == null ? null : alert().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Picks an entry of the single-choice list on top. */
    static void choose(int index) {
        // Expects a dialog to be showing; the index serves as both position and id.
        ListView items = alert().getListView();
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
    }

    /** Opens the details of a shipment as the app does, and waits until they are loaded. */
    static Fragment details(MainActivity main, long id, int action) throws Exception {
        // Navigates as the app does, then waits for the details destination.
        main.showShipmentDetailsView(id, action);
        Fragment details = await(main, R.id.ShipmentDetailsFragment);
        // Next it waits until pages 0 and 1 both exist and have views, since the pager adds them
        // after the details load.
        AppHost.waitFor(() -> page(main, 0) != null && page(main, 0).getView() != null && page(main, 1) != null && page(main, 1).getView() != null);
        return details;
    }

    /** The details' pages: 0 legs, 1 more info. */
    static Fragment page(MainActivity main, int index) {
        Fragment details = current(main);
        // Pages are found by the tag "fragment:" plus the index; the result is null while the
        // details are not current or the page is not yet added.
        return details == null ? null : details.getChildFragmentManager().findFragmentByTag("fragment:" + index);
    }

    /** The backend stand-in's answer for a GET as the signed-in user. */
    static com.google.gson.JsonObject get(String path, String... headers) throws Exception {
        // Builds the URL from the app's configured API base, so the request reaches the same
        // backend the app uses.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                com.obdalor.mcshippers.mcsp.helpers.Constants.ApiBaseUrl() + path).openConnection();
        // Sends the currently signed-in user's token, so the answer follows that user's access.
        http.setRequestProperty("Authorization", "Bearer " + com.obdalor.mcshippers.mcsp.helpers.PrefData.authToken.getAccessToken());
        // headers is read as name, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < headers.length; i += 2) http.setRequestProperty(headers[i], headers[i + 1]);
        // Parses the body as UTF-8 JSON; an error status makes getInputStream throw.
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(http.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** A shipment's details as the backend stand-in now answers them. */
    static com.google.gson.JsonObject shipment(long id) throws Exception {
        // The shipment id goes in an OrderID header, and the details sit under
        // serverParams.OrderDetails.
        return get("Carrier/Shipments/GetShipmentDetails", "OrderID", String.valueOf(id))
                .getAsJsonObject("serverParams").getAsJsonObject("OrderDetails");
    }

    /** The backend stand-in's own record of a shipment (what it stored), read from its state. */
    static com.google.gson.JsonObject stored(long id) throws Exception {
        // Loads the backend class by name from the system class loader, then reads its static
        // running instance's state by reflection, to get what it stored rather than what its API
        // returns.
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer");
        java.lang.reflect.Field running = server.getDeclaredField("running");
        running.setAccessible(true);
        java.lang.reflect.Field state = server.getDeclaredField("state");
        state.setAccessible(true);
        // The state is turned into text with toString and parsed back as JSON, so editing the
        // result does not touch the backend.
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(state.get(running.get(null)).toString()).getAsJsonObject();
        for (com.google.gson.JsonElement e : all.getAsJsonArray("shipments")) {
            // Returns the first stored shipment with that id, or null when none matches.
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private ShipmentScreens() {
    }
}
