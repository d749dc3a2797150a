/*
 * Exercises the shipment details as a signed-in dispatcher under Robolectric: the legs map and
 * list, the more-info page, the status menu, bidding, load confirmation, document downloads and
 * shipper rating. Most steps go through the statically imported ShipmentScreens helpers, which
 * wait for fragments, tap rows and menu items and read shipments back; the asserts then check both
 * the screen and the stored JSON, such as a shipment's bids array. The private helpers wait for
 * the bid dialog by tag, pull the map out of a page by reflection, fetch the list's first item and
 * read a served document whole.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments.MoreInfoFragment;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments.ShipmentLegsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import static com.obdalor.mcshippers.mcsp.screens.shipment.ShipmentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Details, bids, confirm load, documents, rating, as a carrier dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentDetailsTest {

    /**
     * The signed-in main screen from setUp; the recreate test switches to the rebuilt one read
     * from the host.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
        main = AppHost.startSignedIn("dispatcher@blueroad.test");
    }

    @Test
    public void detailsShowTheLegsOnTheMapTheMoreInfoAndTheMenuOfTheStatus() throws Exception {
        main.showShipmentsListView(8);
        Fragment list = await(main, R.id.ShipmentListFragment);
        tapRow(list.getView().findViewById(R.id.shipments_listView), 1004);
        Fragment details = details(main, 1004, 0);
        // two tabs over pages that have room on screen
        com.google.android.material.tabs.TabLayout tabs = details.getView().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // A positive height means the pager got room under the tab strip.
        assertTrue(details.getView().findViewById(R.id.container).getHeight() > 0);

        Fragment legs = page(main, 0);
        ExpandableListView legList = legs.getView().findViewById(R.id.shipmentLegsExpandableList);
        // Two groups, one per leg; group 0 is the pickup.
        assertEquals(2, legList.getExpandableListAdapter().getGroupCount());
        View pickup = legList.getExpandableListAdapter().getGroupView(0, true, null, legList);
        assertEquals("Chicago, IL", text(pickup, R.id.addressTextView));
        View body = legList.getExpandableListAdapter().getChildView(0, 0, true, null, legList);
        // With a null convert view the adapter builds a fresh body for leg 0; its action button
        // offers the arrival confirmation.
        assertEquals(main.getString(R.string.confirm_arrive_btn), text(body, R.id.actionButton));
        GoogleMap map = map(legs);
        // The markers appear once the map is ready, so the count is waited for.
        AppHost.waitFor(() -> map.getMarkers().size() == 2);
        // A delta of 0 demands exact hues: red on the first marker, green on the second.
        assertEquals(BitmapDescriptorFactory.HUE_RED, map.getMarkers().get(0).getIcon().getHue(), 0);
        assertEquals(BitmapDescriptorFactory.HUE_GREEN, map.getMarkers().get(1).getIcon().getHue(), 0);
        // a tap on the delivery marker opens its leg, and the dashed route runs on from it
        map.clickMarker(map.getMarkers().get(1));
        // Clicking marker 1 must expand group 1 of the list.
        assertTrue(legList.isGroupExpanded(1));

        tabs.getTabAt(1).select();
        // The pager must follow the selected tab.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) details.getView().findViewById(R.id.container)).getCurrentItem());
        View info = page(main, 1).getView();
        assertEquals("MCS-1004", text(info, R.id.numberTextView));
        assertEquals("Dave Driver", text(info, R.id.driverNameTextView));
        assertEquals("BR-100", text(info, R.id.truckTextView));
        assertEquals(View.VISIBLE, info.findViewById(R.id.carrier_info_Layout).getVisibility());

        // The menu's items in order, as the menu helper reads them; tapMenu then picks one by that
        // name.
        assertEquals(Arrays.asList("printLoadConfirm", "arrivedPickupPoint", "takeCargoImage", "messageDriver", "messageShipper"), menu(details));
        tapMenu(details, "messageShipper");
        // The chat opens as a new activity, so the test catches its intent and reads the chat
        // partner from its extras.
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("Sid Shipper", ((com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUser) chat.getSerializableExtra("chatPartner")).getFullName());

        // rebuilt by the system, as on rotation, every page still shows the shipment
        AppHost.mainScreen.recreate();
        MainActivity rebuilt = AppHost.mainScreen.get();
        // Waits until page 1 is back with a view before checking the pages.
        AppHost.waitFor(() -> page(rebuilt, 1) != null && page(rebuilt, 1).getView() != null);
        // Each child fragment is checked by its type, so the loop holds whatever order the manager
        // lists them in.
        for (Fragment page : current(rebuilt).getChildFragmentManager().getFragments()) {
            if (page instanceof MoreInfoFragment)
                assertEquals("MCS-1004", text(page.getView(), R.id.numberTextView));
            if (page instanceof ShipmentLegsFragment)
                assertEquals(2, ((ExpandableListView) page.getView().findViewById(R.id.shipmentLegsExpandableList)).getExpandableListAdapter().getGroupCount());
        }
    }

    @Test
    public void aBidIsPlacedUpdatedAndRemoved() throws Exception {
        Fragment details = details(main, 1001, 0);
        // Without a bid on 1001 the menu offers only placing one.
        assertEquals(Arrays.asList("placeBid"), menu(details));
        tapMenu(details, "placeBid");
        DialogFragment bid = bidDialog(details);
        ((EditText) bid.getView().findViewById(R.id.bidEditACTV)).setText("1250");
        bid.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> true);
        // a truckload needs the truck: nothing is sent without it
        assertEquals(main.getString(R.string.enter_truck_number), ((Button) bid.getView().findViewById(R.id.truckButton)).getError().toString());
        // Submitting without a truck set an error on the truck button and stored no bid.
        assertEquals(0, shipment(1001).getAsJsonArray("bids").size());

        bid.getView().findViewById(R.id.truckButton).performClick();
        AppHost.waitFor(() -> true);
        // The second truck in the chooser, shown as BR-200 and stored below as truck ID 12.
        choose(1);
        assertEquals(main.getString(R.string.assigned_truck_num, "BR-200"), text(bid.getView(), R.id.truckButton));
        bid.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> "Your bid was placed.".equals(alertMessage()));
        // The menu swaps to update and remove once the bid is stored.
        AppHost.waitFor(() -> menu(details).equals(Arrays.asList("updateBid", "removeBid")));
        // The typed "1250" is stored as the number 1250.0.
        assertEquals(1250.0, shipment(1001).getAsJsonArray("bids").get(0).getAsJsonObject().get("shippingCost").getAsDouble(), 0);
        assertEquals(12, shipment(1001).getAsJsonArray("bids").get(0).getAsJsonObject().get("truckID").getAsInt());

        tapMenu(details, "updateBid");
        DialogFragment update = bidDialog(details);
        // The update dialog starts from the stored cost, so it shows "1250.0".
        assertEquals("1250.0", text(update.getView(), R.id.bidEditACTV));
        ((EditText) update.getView().findViewById(R.id.bidEditACTV)).setText("1190");
        update.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> "Your bid was updated.".equals(alertMessage()));
        assertEquals(1190.0, shipment(1001).getAsJsonArray("bids").get(0).getAsJsonObject().get("shippingCost").getAsDouble(), 0);

        tapMenu(details, "removeBid");
        AppHost.waitFor(() -> true);
        // Confirms the removal; the menu returns to placing a bid and the bids array is empty
        // again.
        alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> menu(details).equals(Arrays.asList("placeBid")));
        assertEquals(0, shipment(1001).getAsJsonArray("bids").size());
    }

    @Test
    public void theBidActionOpensTheBidDialogOnceTheDetailsAreIn() throws Exception {
        // With 201 as the last argument the bid dialog appears without a menu tap, so bidDialog
        // only waits for it.
        Fragment details = details(main, 1002, 201);
        DialogFragment bid = bidDialog(details);
        // a less-than-truckload: no truck, and the bid goes in as typed
        assertEquals(View.GONE, bid.getView().findViewById(R.id.truckLayout).getVisibility());
        ((EditText) bid.getView().findViewById(R.id.bidEditACTV)).setText("0");
        bid.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> true);
        // A bid of "0" is refused with the bid-required error.
        assertEquals(main.getString(R.string.error_bidOffer_require), ((EditText) bid.getView().findViewById(R.id.bidEditACTV)).getError().toString());
        // a lone decimal point is no number: the same error, and the progress goes away
        ((EditText) bid.getView().findViewById(R.id.bidEditACTV)).setText(".");
        bid.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(main.getString(R.string.error_bidOffer_require), ((EditText) bid.getView().findViewById(R.id.bidEditACTV)).getError().toString());
        // After the refused "." the progress bar is hidden again.
        assertEquals(View.GONE, bid.getView().findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aCommittedLoadIsConfirmedWithTruckDriverAndPickupNumber() throws Exception {
        Fragment details = details(main, 1003, 0);
        assertEquals(Arrays.asList("confirmLoad"), menu(details));
        tapMenu(details, "confirmLoad");
        // Waits until the alert holds the confirm-load form, found by its truck button.
        AppHost.waitFor(() -> alert() != null && alert().findViewById(R.id.truckNumberButton) != null);
        androidx.appcompat.app.AlertDialog form = alert();
        form.findViewById(R.id.truckNumberButton).performClick();
        AppHost.waitFor(() -> true);
        // The first truck, then the second driver below; the truck is stored as BR-100.
        choose(0);
        form.findViewById(R.id.driverButton).performClick();
        AppHost.waitFor(() -> true);
        choose(1);
        // without a pickup number the form stays open and tells why
        form.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> true);
        assertTrue(form.isShowing());
        assertEquals(main.getString(R.string.error_pickupNumber_require),
                String.valueOf(((EditText) form.findViewById(R.id.pickupNumEditText)).getError()));
        ((EditText) form.findViewById(R.id.pickupNumEditText)).setText("PU-77");
        // With the pickup number filled, the same button now sends the form.
        form.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "The load is confirmed.".equals(alertMessage()));
        AppHost.waitFor(() -> menu(details).contains("printLoadConfirm"));
        assertEquals("Erin Wheels", shipment(1003).get("driverName").getAsString());
        // The key "truckNumer" is read as the stored shipment spells it.
        assertEquals("BR-100", shipment(1003).get("truckNumer").getAsString());
        // the manager now counts 1003 as assigned, beside 1004
        main.getNavController().navigate(R.id.ShipmentManagerFragment);
        java.util.List<View> rows = rows(await(main, R.id.ShipmentManagerFragment).getView().findViewById(R.id.calltype_List));
        // Joins the counts of manager rows 2 and 7 with a space, so "0 2" means none in row 2 and
        // two in row 7.
        assertEquals("0 2", text(rows.get(2), R.id.countTextview) + " " + text(rows.get(7), R.id.countTextview));
    }

    @Test
    public void theLoadConfirmationAndTheBolOpenAsDocumentsTheBackendServes() throws Exception {
        // The storage permission is granted before the first download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment details = details(main, 1005, 0);
        tapMenu(details, "printLoadConfirm");
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URL is the failure message, so a wrong document shows where it was read from.
        assertTrue(view.getDataString(), read(view.getDataString()).contains("load-confirmation of MCS-1005"));

        tapMenu(details, "printBOL");
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity takes each intent off the queue, so each wait sees only the next
        // download's intent.
        assertTrue(read(shadowOf(main).getNextStartedActivity().getDataString()).contains("bol of MCS-1005"));

        // from the list: the load confirmation of a shipment
        main.showShipmentsListView(4);
        Fragment list = await(main, R.id.ShipmentListFragment);
        ((com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.fragments.ShipmentListFragment) list)
                .onDownloadLoadConfirmationClick(firstShipment(list));
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(read(shadowOf(main).getNextStartedActivity().getDataString()).contains("load-confirmation of MCS-1005"));
    }

    @Test
    public void theShipperIsRatedAfterTheDelivery() throws Exception {
        main.showShipmentsListView(5);
        Fragment list = await(main, R.id.ShipmentListFragment);
        View row = rows(list.getView().findViewById(R.id.shipments_listView)).get(0);
        // The first row of this list offers the rate button before rating.
        assertEquals(main.getString(R.string.rate_btn), text(row, R.id.nextActionButton));
        row.findViewById(R.id.nextActionButton).performClick();
        // The rate dialog lives in the list fragment's child manager; it and its view must both
        // exist before its fields are read.
        AppHost.waitFor(() -> list.getChildFragmentManager().findFragmentByTag("RateDialog") != null
                && list.getChildFragmentManager().findFragmentByTag("RateDialog").getView() != null);
        View rate = list.getChildFragmentManager().findFragmentByTag("RateDialog").getView();
        ((android.widget.RatingBar) rate.findViewById(R.id.commitmentRatingBar)).setRating(4);
        ((android.widget.RatingBar) rate.findViewById(R.id.safetyRatingRatingBar)).setRating(5);
        ((EditText) rate.findViewById(R.id.ratingReviewEditText)).setText("Ready on time.");
        rate.findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> "Thank you for rating the shipper.".equals(ShadowToast.getTextOfLatestToast()));
        // The list is awaited again after the toast; the wait below holds once its first row no
        // longer offers rating.
        Fragment delivered = await(main, R.id.ShipmentListFragment);
        AppHost.waitFor(() -> !main.getString(R.string.rate_btn).equals(
                text(rows(delivered.getView().findViewById(R.id.shipments_listView)).get(0), R.id.nextActionButton)));
    }

    private static DialogFragment bidDialog(Fragment details) throws Exception {
        // A fragment found by tag may not have its view yet, so both are waited for.
        AppHost.waitFor(() -> details.getChildFragmentManager().findFragmentByTag("BidDialog") != null
                && details.getChildFragmentManager().findFragmentByTag("BidDialog").getView() != null);
        return (DialogFragment) details.getChildFragmentManager().findFragmentByTag("BidDialog");
    }

    static GoogleMap map(Fragment page) throws Exception {
        // getDeclaredField sees only fields declared on the page's own class, not inherited ones;
        // a missing field throws NoSuchFieldException.
        java.lang.reflect.Field f = page.getClass().getDeclaredField("mMap");
        f.setAccessible(true);
        // The field stays null until the page's map is ready; the check repeats until it is set.
        AppHost.waitFor(() -> {
            try {
                return f.get(page) != null;
            } catch (IllegalAccessException e) {
                // The checked access error is rethrown unchecked; after setAccessible it is not
                // expected.
                throw new IllegalStateException(e);
            }
        });
        return (GoogleMap) f.get(page);
    }

    private static com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.ShipmentBasicInfo firstShipment(Fragment list) {
        android.widget.ListView rows = list.getView().findViewById(R.id.shipments_listView);
        // Item 0 of the list's adapter, cast to the type the download handler takes.
        return (com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.ShipmentBasicInfo) rows.getAdapter().getItem(0);
    }

    private static String read(String url) throws Exception {
        // The "\\A" delimiter matches only at the input's start, so next returns the whole body as
        // one token; an empty body makes next throw NoSuchElementException. Both resources close
        // on return.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}
