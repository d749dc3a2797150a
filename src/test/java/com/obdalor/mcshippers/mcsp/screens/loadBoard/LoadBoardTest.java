/*
 * Robolectric tests of the load-board search. Each test opens the search from the bottom
 * navigation of a signed-in MainActivity, fills the filter form and searches against the backend
 * started by AppHost.startBackend. The checks cover the result list held by
 * ShipmentSearchResultFragment, the markers and radius circle on its map, the list view and the
 * bid dialog. The address picker is driven by typing a place, submitting the search and pressing
 * select, while the KnownPlaces shadow replaces Geocoder so that only the place constants resolve,
 * each at the point written after its "@". The helpers call, signIn and carrierBid talk to the
 * backend directly over HTTP, either to act as a second client or to read back what the app
 * stored.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.AddressPickerActivity;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments.SearchShipmentListFragment;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments.ShipmentDetailsOnMapDialog;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments.ShipmentSearchFilterFragment;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments.ShipmentSearchResultFragment;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The load board from the bottom navigation, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadBoardTest.KnownPlaces.class)
public class LoadBoardTest {

    // Places as typed in the picker's place search: the address, then "@" and its point.
    static final String DALLAS = "1500 Marilla St, Dallas, TX 75201, US @ 32.7767,-96.7970";
    /**
     * KnownPlaces splits each place constant at "@" and then at commas by position, so every
     * constant must keep the shape: street, city, state and postal code, country code, then "@"
     * and latitude,longitude. Any other shape breaks that parsing.
     */
    public static final String IRVING = "825 W Irving Blvd, Irving, TX 75060, US @ 32.814,-96.9489";
    static final String HOUSTON = "901 Bagby St, Houston, TX 77002, US @ 29.7604,-95.3698";
    static final String TORONTO = "100 Queen St W, Toronto, ON M5H 2N2, CA @ 43.6532,-79.3832";
    static final String MONTERREY = "Av Juarez 100, Monterrey, NL 64000, MX @ 25.6866,-100.3161";

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
    }

    /** Fill the form, search, get live updates, see them as a list, bid. */
    @Test
    public void searchShowsResultsLiveUpdatesAndList() throws Exception {
        MainActivity main = openSearch();
        ShipmentSearchFilterFragment form = (ShipmentSearchFilterFragment) current(main);
        pickAddress(main, form.getView().findViewById(R.id.startPointButton), DALLAS);
        assertEquals("1500 Marilla St, Dallas, TX 75201, US", text(form, R.id.startPointButton));
        pickDate(main, form);
        // Ticks row index 2 of the equipment list, the third row, which the button then shows as
        // F.
        pickEquipment(form, 2);
        assertEquals("F", text(form, R.id.equipmentButton));
        form.getView().findViewById(R.id.searchNow).performClick();

        // Truck loads within 25 miles of Dallas on flatbeds: Irving's, not the dry van downtown.
        AppHost.waitFor(() -> "1 shipments found.".equals(ShadowToast.getTextOfLatestToast()));
        ShipmentSearchResultFragment results = (ShipmentSearchResultFragment) current(main);
        // ids reads the fragment's own result list by reflection, so this checks the data behind
        // the screen and not just the toast.
        assertEquals(List.of(5003L), ids(results));

        // A shipper posts a flatbed load next door (live update), and 5003 is taken (removed).
        Thread.sleep(300);
        // A second backend client with its own token, separate from the session the app under test
        // keeps.
        String shipper = signIn("shipper@goods.test");
        JsonObject posted = call("Shipper/LoadBoard/PostShipment", shipper, "{\"pickupAddress\":\"Arlington, TX\",\"pickupLat\":32.7357,"
                + "\"pickupLng\":-97.1081,\"pickupInDays\":2,\"pickups\":1,\"deliveryAddress\":\"Waco, TX\",\"deliveryLat\":31.5493,"
                + "\"deliveryLng\":-97.1467,\"deliveries\":1,\"tripHours\":2,\"equipmentType\":3,\"loadType\":3,\"deliveryWideType\":2,"
                + "\"weightLbs\":12000,\"targetRate\":\"700\",\"isMultiShipment\":false,\"isSoloDriver\":false,\"closesInHours\":10}");
        // The backend returns the new shipment's ID under serverParams.ShipmentID, and that ID is
        // the key looked for in both the result list and the map markers.
        long newId = posted.getAsJsonObject("serverParams").get("ShipmentID").getAsLong();
        GoogleMap map = map(results.getChildFragmentManager());
        AppHost.waitFor(() -> ids(results).contains(newId) && onMap(map).containsKey(newId));
        // No body is given, so call sends a GET, and the shipment goes in the ID header.
        call("Shipper/LoadBoard/TakeShipment", shipper, null, 5003);
        AppHost.waitFor(() -> !ids(results).contains(5003L) && !onMap(map).containsKey(5003L));

        // The list button lives in the child fragment under R.id.bottomFragment of the results
        // screen, not in the results view itself.
        results.getChildFragmentManager().findFragmentById(R.id.bottomFragment).getView().findViewById(R.id.listViewBtn).performClick();
        AppHost.waitFor(() -> current(main) instanceof SearchShipmentListFragment);
        Fragment listed = current(main);
        ListView list = listed.getView().findViewById(R.id.searchResults_listView);
        // Only the newly posted load is left, because 5003 was taken and removed above.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(newId, list.getAdapter().getItemId(0));
        // The row view is built straight from the adapter and its bid button clicked; the dialog
        // then appears in the list fragment's child manager under the tag BidDialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.bidNowButton).performClick();
        AppHost.waitFor(() -> listed.getChildFragmentManager().findFragmentByTag("BidDialog") != null);
    }

    /** The filter is saved from the floating button and listed by the backend. */
    @Test
    public void saveFilterStoresIt() throws Exception {
        MainActivity main = openSearch();
        ShipmentSearchFilterFragment form = (ShipmentSearchFilterFragment) current(main);
        pickAddress(main, form.getView().findViewById(R.id.startPointButton), DALLAS);
        pickAddress(main, form.getView().findViewById(R.id.endPointButton), HOUSTON);
        pickDate(main, form);
        // The save button is found by its view tag, not by an ID.
        form.getView().findViewWithTag("saveFilter").performClick();
        AppHost.waitFor(() -> ShadowToast.showedToast("Search filter saved."));

        // Read back with the access token the app stored in PrefData, so the listing is the one
        // for the signed-in dispatcher.
        JsonArray saved = call("Carrier/LoadBoard/GetSearchFilter", PrefData.authToken.getAccessToken(), null)
                .getAsJsonObject("serverParams").getAsJsonArray("SearchFilterList");
        assertEquals(1, saved.size());
        JsonObject filter = saved.get(0).getAsJsonObject();
        assertEquals("Dallas", filter.getAsJsonObject("startPoint").get("cityName").getAsString());
        assertEquals("29.7604", filter.getAsJsonObject("endPoint").get("latitude").getAsString());
        // No load-type radio button is clicked in this test, so 3 is the load type the form sends
        // by default.
        assertEquals(3, filter.get("loadType").getAsInt());
    }

    /** The search needs a start point and a date; nothing is searched without them. */
    @Test
    public void searchWithoutStartPointOrDateIsRefused() throws Exception {
        MainActivity main = openSearch();
        ShipmentSearchFilterFragment form = (ShipmentSearchFilterFragment) current(main);
        form.getView().findViewById(R.id.searchNow).performClick();
        AppHost.waitFor(() -> true);
        // Validation marks the buttons with setError instead of searching. The start-point message
        // is checked word for word, and the date error only for presence.
        assertEquals("Please select start point.", ((Button) form.getView().findViewById(R.id.startPointButton)).getError().toString());
        assertNotNull(((Button) form.getView().findViewById(R.id.pickupDatetButton)).getError());
        // No navigation took place, so the form is still the current destination.
        assertTrue(current(main) instanceof ShipmentSearchFilterFragment);

        // The LTL/TL info icon explains the load types.
        form.getView().findViewById(R.id.loadTypeInfo).performClick();
        // The info dialog is picked up as Robolectric's latest dialog, and its text is read from
        // the standard android.R.id.message view.
        AppHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().startsWith("Less Truck Load"));
    }

    /** The DHO bar widens the radius (25 miles a step for motor carriers); LTL keeps only LTL loads. */
    @Test
    public void dhoRadiusAndLoadTypeNarrowTheSearch() throws Exception {
        MainActivity main = openSearch();
        ShipmentSearchFilterFragment form = (ShipmentSearchFilterFragment) current(main);
        // the labels start at what the search sends: one step, 25 miles
        assertEquals("(25.0 mi) (25.0 mi)", text(form, R.id.dho_value_textView) + " " + text(form, R.id.dhd_value_textView));
        pickAddress(main, form.getView().findViewById(R.id.startPointButton), DALLAS);
        pickDate(main, form);
        form.getView().findViewById(R.id.ltlRadioButton).performClick();
        ((SeekBar) form.getView().findViewById(R.id.dho_seekbar)).setProgress(2);
        assertEquals("(50.0 mi)", text(form, R.id.dho_value_textView));
        form.getView().findViewById(R.id.searchNow).performClick();
        AppHost.waitFor(() -> "4 shipments found.".equals(ShadowToast.getTextOfLatestToast()));
        // Fort Worth (about 30 miles) comes in at 50 miles, Irving's truck load stays out; 1002 and
        // 1007 (Garland) are posted shipments of the shipment screens.
        ShipmentSearchResultFragment results = (ShipmentSearchResultFragment) current(main);
        // The expected list is in the fragment's own order, so any change in how results are
        // sorted fails this check.
        assertEquals(List.of(5002L, 5006L, 1002L, 1007L), ids(results));

        // The map: the DHO circle around the start point and a box on each pickup; the DHO bar under it narrows both.
        GoogleMap map = map(results.getChildFragmentManager());
        // onMap counts only markers tagged with a SearchShipmentResult, so the four are shipment
        // boxes and other pins are not counted.
        AppHost.waitFor(() -> onMap(map).size() == 4);
        // The circle radius is in metres: 50 miles × 1609.34 ≈ 80467 m, allowed to differ by 1.
        assertEquals(50 * 1609.34, map.getCircles().get(0).getRadius(), 1);
        // This seek bar belongs to the results screen's bottom fragment, not to the filter form.
        SeekBar dho = results.getChildFragmentManager().findFragmentById(R.id.bottomFragment).getView().findViewById(R.id.dho_seekbar);
        dho.setProgress(25);
        // The listener's onStopTrackingTouch is called directly, as a finished drag would call it.
        // Here progress 25 becomes a 25-mile radius, a different scale from the form's 25-mile
        // steps.
        shadowOf(dho).getOnSeekBarChangeListener().onStopTrackingTouch(dho);
        assertEquals(25 * 1609.34, map.getCircles().get(0).getRadius(), 1);
        // At 25 miles, 5002 drops off and the other three keep their order; the LinkedHashMap in
        // onMap keeps the markers in map order.
        assertEquals(List.of(5006L, 1002L, 1007L), new ArrayList<>(onMap(map).keySet()));

        // A box opens the shipment's sheet: "view details" opens the shipment, "bid now" the bid dialog.
        Fragment sheet = tapBox(results, map, 1002);
        assertEquals("1500 Marilla St, Dallas, TX 75201", text(sheet, R.id.pickupAddress_textView));
        sheet.getView().findViewById(R.id.viewDetailsButton).performClick();
        AppHost.waitFor(() -> main.getNavController().getCurrentDestination().getId() == R.id.ShipmentDetailsFragment);
        assertEquals(1002L, current(main).getArguments().getLong("shipmentId"));
        // back once the details (and their legs page) are loaded
        AppHost.waitFor(() -> current(main).getChildFragmentManager().findFragmentByTag("fragment:0") != null);
        main.onBackPressed();
        // Back returns the same fragment instance, but its view must exist again, and the map is
        // fetched anew below instead of reusing the earlier GoogleMap.
        AppHost.waitFor(() -> current(main) == results && results.getView() != null);
        GoogleMap again = map(results.getChildFragmentManager());
        AppHost.waitFor(() -> onMap(again).containsKey(1002L));
        tapBox(results, again, 1002).getView().findViewById(R.id.bidNowButton).performClick();
        AppHost.waitFor(() -> results.getChildFragmentManager().findFragmentByTag("BidDialog") != null
                && results.getChildFragmentManager().findFragmentByTag("BidDialog").getView() != null);
        View bid = results.getChildFragmentManager().findFragmentByTag("BidDialog").getView();
        ((EditText) bid.findViewById(R.id.bidEditACTV)).setText("650");
        bid.findViewById(R.id.submit_button).performClick();
        // The company bid on it before: the backend says so, the bid stays open and the box on the map.
        AppHost.waitFor(() -> "You have already bid on this shipment.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused bid does not dismiss the dialog.
        assertTrue(results.getChildFragmentManager().findFragmentByTag("BidDialog").isVisible());
        assertTrue(onMap(again).containsKey(1002L));

        // 1007 has no bid of the company yet: the bid is placed, stored, and the box leaves the map.
        bid.findViewById(R.id.cancel_button).performClick();
        AppHost.waitFor(() -> results.getChildFragmentManager().findFragmentByTag("BidDialog") == null);
        tapBox(results, again, 1007).getView().findViewById(R.id.bidNowButton).performClick();
        AppHost.waitFor(() -> results.getChildFragmentManager().findFragmentByTag("BidDialog") != null
                && results.getChildFragmentManager().findFragmentByTag("BidDialog").getView() != null);
        View second = results.getChildFragmentManager().findFragmentByTag("BidDialog").getView();
        ((EditText) second.findViewById(R.id.bidEditACTV)).setText("480");
        second.findViewById(R.id.submit_button).performClick();
        // The backend's answer comes in a confirmation dialog.
        AppHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "Your bid was placed.".equals(((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString()));
        AppHost.waitFor(() -> results.getChildFragmentManager().findFragmentByTag("BidDialog") == null);
        // After a placed bid, the shipment is gone from both the map markers and the result list.
        assertFalse(onMap(again).containsKey(1007L));
        assertFalse(ids(results).contains(1007L));
        // Read back from the backend with the app's stored token, so the cost is the one the app
        // sent and not just what the screen shows.
        JsonObject stored = carrierBid(1007);
        assertEquals(480.0, stored.get("shippingCost").getAsDouble(), 0);
        assertTrue(stored.get("pickupDate").getAsString().startsWith("2026-12-31"));
    }

    /** A start point must be in the user's country (US and CA count as one); an end point may be anywhere. */
    @Test
    public void addressPickerRestrictsTheStartCountry() throws Exception {
        // OK_RESULT is the result code the picker finishes with, as the result-code check below
        // shows. CUR_COUNTRY_RESTRICT switches on the country check, which the end-point intent
        // leaves out.
        Intent start = new Intent().putExtra("OK_RESULT", 1007).putExtra("COMPLETE_ADDRESS", false).putExtra("CUR_COUNTRY_RESTRICT", true);
        AddressPickerActivity picker = runPicker(start, MONTERREY);
        // A place outside the user's country is refused: the picker stays open and shows
        // country_address_message.
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.country_address_message), ShadowToast.getTextOfLatestToast());

        // The same intent is reused; runPicker builds a fresh activity each time.
        picker = runPicker(start, TORONTO);
        assertTrue(picker.isFinishing());
        assertEquals(1007, shadowOf(picker).getResultCode());
        GenericAddress address = (GenericAddress) shadowOf(picker).getResultIntent().getSerializableExtra("address");
        // The state comes back as the code that KnownPlaces puts in adminArea.
        assertEquals("ON", address.getStateSymble());
        assertEquals("43.6532", address.getLatitude());

        Intent end = new Intent().putExtra("OK_RESULT", 1008).putExtra("COMPLETE_ADDRESS", false);
        // Without the restriction, the same place that was refused above is accepted.
        picker = runPicker(end, MONTERREY);
        assertEquals(1008, shadowOf(picker).getResultCode());
    }

    /** Without a search the map centre is taken: first where the device is, then where the map is dragged. */
    @Test
    public void addressPickerTakesTheMapCentre() throws Exception {
        // No place is searched here, so the address in the search field comes only from the
        // location simulated in startPicker.
        AddressPickerActivity picker = startPicker(new Intent().putExtra("OK_RESULT", 1008));
        assertEquals("1500 Marilla St, Dallas, TX 75201, US",
                ((EditText) picker.getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment).getView()).getText().toString());
        GoogleMap map = map(picker.getSupportFragmentManager());
        // open sea: no address there, so select does not hand back Dallas
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(30.0, -40.0)));
        picker.findViewById(R.id.selectLocationButton).performClick();
        AppHost.waitFor(() -> true);
        // When the centre has no geocoded address, select leaves the picker open.
        assertFalse(picker.isFinishing());
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(29.7604, -95.3698)));
        // one pin, at the centre
        assertEquals(1, map.getMarkers().size());
        assertEquals(29.7604, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        picker.findViewById(R.id.selectLocationButton).performClick();
        AppHost.waitFor(() -> picker.isFinishing());
        GenericAddress address = (GenericAddress) shadowOf(picker).getResultIntent().getSerializableExtra("address");
        // The street address is rebuilt from the house number and street name that KnownPlaces
        // split at the first space.
        assertEquals("901 Bagby St", address.getStreetAddress());
        assertEquals("Houston", address.getCityName());
        assertEquals("-95.3698", address.getLongitude());
    }

    // ---- helpers ----

    static MainActivity openSearch() throws Exception {
        // Selecting the bottom-navigation item does what a tap would. The wait makes sure the form
        // is the primary fragment before callers cast it.
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.ShipmentSearchFilterFragment);
        AppHost.waitFor(() -> current(main) instanceof ShipmentSearchFilterFragment);
        return main;
    }

    /**
     * Returns the fragment of the current navigation destination, which is the primary navigation
     * fragment of the NavHostFragment's child manager. Callers cast it to the screen they expect,
     * so an unexpected destination shows up as a ClassCastException.
     */
    public static Fragment current(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Works for any TextView, including Buttons, since Button extends TextView.
     */
    public static String text(Fragment f, int id) {
        return ((android.widget.TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Taps the button, searches the place in the picker, selects it, and hands the result back. */
    public static void pickAddress(Activity host, View button, String typed) throws Exception {
        button.performClick();
        AppHost.waitFor(() -> true);
        // The click starts the picker for a result, but Robolectric only records that intent. The
        // picker is therefore built from the intent here, and its result is handed back with
        // receiveResult, which delivers it to the host's onActivityResult.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        AddressPickerActivity picker = runPicker(started.intent, typed);
        // A refused place leaves the picker open, so failing here keeps the caller from going on
        // without an address.
        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.waitFor(() -> true);
    }

    /** The picker as a user meets it: the map comes up, then the device's location (in Dallas). */
    static AddressPickerActivity startPicker(Intent intent) throws Exception {
        // setClass aims the intent at AddressPickerActivity, so callers can pass an intent that
        // holds only extras.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AddressPickerActivity.class);
        // setup() takes the activity through create, start, resume and visible before the location
        // is simulated.
        AddressPickerActivity picker = Robolectric.buildActivity(AddressPickerActivity.class, intent).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.7767);
        here.setLongitude(-96.7970);
        here.setTime(System.currentTimeMillis());
        // The simulated GPS fix sits exactly on the DALLAS constant's point, the only kind of
        // position KnownPlaces resolves to an address.
        shadowOf(picker.getSystemService(LocationManager.class)).simulateLocation(here);
        AppHost.waitFor(() -> true);
        return picker;
    }

    /** Searches the place; the map moves there, and "select" takes the address at its centre. */
    static AddressPickerActivity runPicker(Intent intent, String typed) throws Exception {
        AddressPickerActivity picker = startPicker(intent);
        // The place search is a plain EditText that is itself the fragment's view.
        // IME_ACTION_SEARCH submits the typed text, and KnownPlaces then resolves the point
        // written after "@".
        EditText search = (EditText) picker.getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment).getView();
        search.setText(typed);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor(() -> true);
        // Select takes the address at the map's centre, which the search has just moved to the
        // typed place.
        picker.findViewById(R.id.selectLocationButton).performClick();
        AppHost.waitFor(() -> true);
        return picker;
    }

    /** The map of the map fragment under R.id.map. */
    static GoogleMap map(androidx.fragment.app.FragmentManager fm) throws Exception {
        // getMapAsync hands the map to a callback. The one-element array lets the lambda store it,
        // since captured locals must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fm.findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        AppHost.waitFor(() -> map[0] != null);
        return map[0];
    }

    /**
     * The device's geocoder: it knows the places above (the state as its code, as the place search
     * gives it), each at its point, and nothing elsewhere.
     */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Replaces Geocoder.getFromLocation. An address is returned only when both coordinates are
         * within 1e-6 of a constant's point, so any other position gets an empty list.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (String place : new String[] {DALLAS, IRVING, HOUSTON, TORONTO, MONTERREY}) {
                String[] at = place.split("@");
                String[] point = at[1].split(",");
                // After the split, parts holds four fields: street, city, state with postal code,
                // and country code.
                String[] parts = at[0].split(",");
                if (Math.abs(Double.parseDouble(point[0]) - latitude) < 1e-6 && Math.abs(Double.parseDouble(point[1]) - longitude) < 1e-6) {
                    // Every address uses Locale.US, even the ones outside the US; only the country
                    // code tells the countries apart.
                    Address a = new Address(Locale.US);
                    a.setAddressLine(0, at[0].trim());
                    // Splits at the first space only: the house number becomes subThoroughfare and
                    // the rest of the street, spaces included, becomes thoroughfare.
                    String[] street = parts[0].trim().split(" ", 2);
                    a.setSubThoroughfare(street[0]);
                    a.setThoroughfare(street[1]);
                    a.setLocality(parts[1].trim());
                    // State and postal code are split the same way, so a postal code that contains
                    // a space stays whole.
                    String[] stateZip = parts[2].trim().split(" ", 2);
                    a.setAdminArea(stateZip[0]);
                    a.setPostalCode(stateZip[1]);
                    a.setCountryCode(parts[3].trim());
                    found.add(a);
                }
            }
            return found;
        }
    }

    /** Opens the date-time picker and accepts its proposal (an hour from now). */
    public static void pickDate(FragmentActivity host, Fragment form) throws Exception {
        // The date-time picker is a DialogFragment in the host activity's manager, not in the
        // form's, under TAG_DATETIME_FRAGMENT. Its positive button accepts the time it proposes.
        form.getView().findViewById(R.id.pickupDatetButton).performClick();
        AppHost.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("TAG_DATETIME_FRAGMENT") != null);
        Dialog dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("TAG_DATETIME_FRAGMENT")).getDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> true);
    }

    /** Opens the equipment list, ticks the row, and closes it. */
    static void pickEquipment(Fragment form, int row) throws Exception {
        // The list opens in a PopupWindow, found as Robolectric's latest popup. row is a
        // zero-based adapter position, and its view is built from the adapter rather than found on
        // screen.
        form.getView().findViewById(R.id.equipmentButton).performClick();
        AppHost.waitFor(() -> true);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.dropDownList);
        list.getAdapter().getView(row, null, list).findViewById(R.id.checkbox).performClick();
        // The popup is dismissed after the tick, and the form's equipment button then shows the
        // choice.
        popup.dismiss();
        AppHost.waitFor(() -> true);
    }

    /** The shipment boxes on the results map, by shipment ID. */
    static java.util.Map<Long, Marker> onMap(GoogleMap map) {
        // LinkedHashMap keeps markers in map order so tests can compare key order. Markers whose
        // tag is not a SearchShipmentResult are left out, and if two markers share an ID, the
        // later one wins.
        java.util.Map<Long, Marker> boxes = new java.util.LinkedHashMap<>();
        for (Marker m : map.getMarkers()) {
            if (m.getTag() instanceof SearchShipmentResult) boxes.put(((SearchShipmentResult) m.getTag()).getShipmentID(), m);
        }
        return boxes;
    }

    /** Taps the shipment's box; its sheet opens. */
    static Fragment tapBox(ShipmentSearchResultFragment results, GoogleMap map, long id) throws Exception {
        // If no marker carries the ID, get returns null and that null is what gets clicked. The
        // sheet is returned only once it exists and has a view, so callers can look up its buttons
        // at once.
        map.clickMarker(onMap(map).get(id));
        AppHost.waitFor(() -> results.getChildFragmentManager().findFragmentByTag("ShipmentDetailsOnMapDialog") instanceof ShipmentDetailsOnMapDialog
                && results.getChildFragmentManager().findFragmentByTag("ShipmentDetailsOnMapDialog").getView() != null);
        return results.getChildFragmentManager().findFragmentByTag("ShipmentDetailsOnMapDialog");
    }

    /**
     * Reads the private shipmentResults field by reflection and copies it before the loop, so live
     * updates that change it meanwhile do not disturb the iteration. A null list gives an empty
     * result, and a missing field becomes an IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    static List<Long> ids(ShipmentSearchResultFragment results) {
        try {
            java.lang.reflect.Field f = ShipmentSearchResultFragment.class.getDeclaredField("shipmentResults");
            f.setAccessible(true);
            List<Long> ids = new ArrayList<>();
            List<com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult> list =
                    (List<com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult>) f.get(results);
            if (list != null) {
                for (Object o : new ArrayList<>(list)) {
                    ids.add(((com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult) o).getShipmentID());
                }
            }
            return ids;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Another client of the backend: signs in and returns the access token. */
    static String signIn(String email) throws Exception {
        // Signs in with AppHost.PASSWORD and reads the token from serverParams.AccessToken.
        return call("Identity/Account/login", null, "{\"Email\":\"" + email + "\",\"Password\":\"" + AppHost.PASSWORD + "\"}")
                .getAsJsonObject("serverParams").get("AccessToken").getAsString();
    }

    /** The company's bid on the shipment, as the backend stored it. */
    static JsonObject carrierBid(long shipment) throws Exception {
        // Unlike call, this sends the shipment in an OrderID header and returns only the
        // serverParams.bid object of the answer.
        HttpURLConnection http = (HttpURLConnection) new URL(Constants.ApiBaseUrl() + "Carrier/Shipments/GetCarrierBid").openConnection();
        http.setRequestProperty("Authorization", "Bearer " + PrefData.authToken.getAccessToken());
        http.setRequestProperty("OrderID", String.valueOf(shipment));
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("serverParams").getAsJsonObject("bid");
    }

    /**
     * Sends a GET unless a body is given, in which case it POSTs JSON. The token goes in a Bearer
     * Authorization header, and only the first id, if any, goes in the ID header. The whole
     * response is parsed as one JSON object, and an error status makes getInputStream throw an
     * IOException.
     */
    public static JsonObject call(String path, String token, String body, long... id) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Constants.ApiBaseUrl() + path).openConnection();
        if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
        if (id.length > 0) http.setRequestProperty("ID", String.valueOf(id[0]));
        if (body != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            // The body is written before getInputStream, because reading the response is what
            // completes the request.
            http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
