/*
 * Exercises the legs of a shipment as a dispatcher: directions and phone intents, arrival from a
 * simulated GPS fix, pickup and delivery confirmations with photo and signature, a claim, and a
 * cargo photo saved from the menu. setUp grants the camera, storage and phone permissions and
 * empties the FileProvider root cache before sign-in, then drops the intents sign-in started.
 * takePhoto stands in for the camera by picking it in the chooser, writing a JPEG to the path
 * CameraUtils reports and returning RESULT_OK, while sign puts a solid image on the signature pad.
 * dialog, legBody and at find tagged dialogs, build a leg's body view and feed a location fix.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.utils.CameraUtils;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.services.TrackerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Arrays;

import static com.obdalor.mcshippers.mcsp.screens.shipment.ShipmentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Legs (directions, call, arrivals, pickup, delivery, claim) and the cargo photo, as a dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentLegsTest {

    private MainActivity main;
    /**
     * The application from prepareDevice; permissions, started services and the location manager
     * are reached through it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        app = AppHost.prepareDevice();
        // Granted up front, before any screen asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        // FileProvider keeps its roots per process; each test has its own files folder
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        main = AppHost.startSignedIn("dispatcher@blueroad.test");
        // Drops the intents started during sign-in, so each getNextStartedActivity below returns
        // one this test started.
        shadowOf(main).clearNextStartedActivities();
    }

    @Test
    public void theDriverGetsDirectionsCallsArrivesAndConfirmsThePickup() throws Exception {
        details(main, 1004, 0);
        View leg = legBody(0);
        leg.findViewById(R.id.directionsButton).performClick();
        // The directions intent carries the pickup's coordinates as the destination.
        assertEquals("http://maps.google.com/maps?daddr=41.8789,-87.6359", shadowOf(main).getNextStartedActivity().getDataString());
        leg.findViewById(R.id.phoneCallButton).performClick();
        assertEquals("tel:+13125550141", shadowOf(main).getNextStartedActivity().getDataString());

        // arrival: the first location fix is sent
        leg.findViewById(R.id.actionButton).performClick();
        // A fix a little off the pickup point; the arrival below reads back "41.879", the 41.8790
        // sent with its trailing zero dropped.
        at(41.8790, -87.6360);
        AppHost.waitFor(() -> "Your arrival at the pickup point is confirmed.".equals(alertMessage()));
        Fragment details = await(main, R.id.ShipmentDetailsFragment);
        // The menu gains the pickup action once the arrival is stored.
        AppHost.waitFor(() -> menu(details).contains("setPickedUp"));
        assertEquals("41.879", stored(1004).getAsJsonArray("legs").get(0).getAsJsonObject().get("arrivedLat").getAsString());

        // pickup from the menu: photo, then the shipper's name and signature
        tapMenu(details, "setPickedUp");
        // The pickup asks for the photo first; the confirm dialog opens only after it.
        takePhoto();
        DialogFragment confirm = dialog("ConfirmPickupDialog");
        // The name field starts filled with the pickup contact.
        assertEquals("Goods & Co Chicago", text(confirm.getView(), R.id.personNameACTV));
        sign(confirm);
        confirm.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> "The pickup is confirmed.".equals(ShadowToast.getTextOfLatestToast()));
        // Status 7 after the pickup; the delivery test below starts from the same value.
        assertEquals(7, shipment(1004).get("status").getAsInt());
        // Confirming the pickup starts the tracker service.
        Intent tracker = shadowOf(app).getNextStartedService();
        assertEquals(TrackerService.class.getName(), tracker.getComponent().getClassName());
        Fragment reopened = await(main, R.id.ShipmentDetailsFragment);
        AppHost.waitFor(() -> menu(reopened).contains("arrivedDeliveryPoint"));
    }

    @Test
    public void theDeliveryIsSignedWithTheCargoPhotoAndAClaimIsFiled() throws Exception {
        // Empties the commodities of leg 1 of shipment 5 in the stored state before the details
        // load.
        com.obdalor.mcshippers.mcsp.screens.main.ShellHost.putState("shipments/5/legs/1", "commodities", "[]");
        details(main, 1005, 0);
        // a leg body reused for a leg without commodities calls that leg
        ExpandableListView legs = page(main, 0).getView().findViewById(R.id.shipmentLegsExpandableList);
        // Leg 0's body is passed as the convert view for leg 1, so the adapter must rebind it: the
        // call then goes to leg 1's number.
        View reused = legs.getExpandableListAdapter().getChildView(1, 0, true, legBody(0), legs);
        reused.findViewById(R.id.phoneCallButton).performClick();
        assertEquals("tel:+15135550152", shadowOf(main).getNextStartedActivity().getDataString());
        View leg = legBody(1);
        assertEquals(main.getString(R.string.confirm_deliver_btn), text(leg, R.id.actionButton));
        leg.findViewById(R.id.actionButton).performClick();
        takePhoto();
        AppHost.waitFor(() -> alert() != null);
        // Accepts the alert that follows the photo; only then does the delivery dialog open.
        alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        DialogFragment confirm = dialog("ConfirmDeliveryDialog");
        // no name: nothing is sent
        assertEquals("Riverside Books", text(confirm.getView(), R.id.personNameACTV));
        ((EditText) confirm.getView().findViewById(R.id.personNameACTV)).setText("");
        sign(confirm);
        confirm.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> true);
        // With the name cleared the submit sets the required error, and the status stays 7.
        assertEquals(main.getString(R.string.error_field_required), ((EditText) confirm.getView().findViewById(R.id.personNameACTV)).getError().toString());
        assertEquals(7, shipment(1005).get("status").getAsInt());

        ((EditText) confirm.getView().findViewById(R.id.personNameACTV)).setText("Rita Receiver");
        confirm.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> "The delivery is confirmed.".equals(ShadowToast.getTextOfLatestToast()));
        // A submit with a name moves the status to 9.
        assertEquals(9, shipment(1005).get("status").getAsInt());
        // the signature and the cargo photo both arrived
        com.google.gson.JsonArray docs = stored(1005).getAsJsonArray("documents");
        // The signature, named after the typed receiver, is document 1 and the cargo photo
        // document 2.
        assertEquals("Signature of Rita Receiver", docs.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("Cargo photo", docs.get(2).getAsJsonObject().get("name").getAsString());

        Fragment delivered = await(main, R.id.ShipmentDetailsFragment);
        AppHost.waitFor(() -> page(main, 0) != null && page(main, 0).getView() != null);
        Fragment legsPage = page(main, 0);
        ((com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments.ShipmentLegsFragment) legsPage).fillClaim();
        DialogFragment claim = dialog("FillClaimDialog");
        // the claim is on the delivered leg, the one offering it
        assertEquals("525 Vine St, Cincinnati, OH 45202", text(claim.getView(), R.id.claimLegTextView));
        ((EditText) claim.getView().findViewById(R.id.claimDetailsEditText)).setText("Two boxes crushed.");
        claim.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> "Your claim is filed.".equals(ShadowToast.getTextOfLatestToast()));
        Fragment claimed = await(main, R.id.ShipmentListFragment);
        // After the claim the list opens with 1005 as its first row.
        assertEquals("MCS-1005", text(rows(claimed.getView().findViewById(R.id.shipments_listView)).get(0), R.id.number_textView));
    }

    @Test
    public void aCargoPhotoFromTheMenuIsSaved() throws Exception {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.ShipmentManagerFragment);
        tapRow(await(main, R.id.ShipmentManagerFragment).getView().findViewById(R.id.calltype_List), 8);
        tapRow(await(main, R.id.ShipmentListFragment).getView().findViewById(R.id.shipments_listView), 1004);
        Fragment details = await(main, R.id.ShipmentDetailsFragment);
        AppHost.waitFor(() -> page(main, 0) != null && page(main, 0).getView() != null);
        tapMenu(details, "takeCargoImage");
        takePhoto();
        AppHost.waitFor(() -> "The cargo photo is saved.".equals(ShadowToast.getTextOfLatestToast()));
        // The cargo photo is the first document of 1004.
        assertEquals("Cargo photo", stored(1004).getAsJsonArray("documents").get(0).getAsJsonObject().get("name").getAsString());
        // the details reloaded; back out and on to another shipment's details
        main.onBackPressed();
        await(main, R.id.ShipmentListFragment);
        main.onBackPressed();
        tapRow(await(main, R.id.ShipmentManagerFragment).getView().findViewById(R.id.calltype_List), 4);
        tapRow(await(main, R.id.ShipmentListFragment).getView().findViewById(R.id.shipments_listView), 1005);
        await(main, R.id.ShipmentDetailsFragment);
        AppHost.waitFor(() -> page(main, 1) != null && page(main, 1).getView() != null);
        // Page 1 of the new details must show 1005, not the 1004 opened before.
        assertEquals("MCS-1005", text(page(main, 1).getView(), R.id.numberTextView));
    }

    private View legBody(int index) throws Exception {
        ExpandableListView legs = page(main, 0).getView().findViewById(R.id.shipmentLegsExpandableList);
        // A null convert view makes the adapter build a fresh body for the first child of that
        // leg.
        return legs.getExpandableListAdapter().getChildView(index, 0, true, null, legs);
    }

    private void at(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix carries the current time; a new Location's time is otherwise 0.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Picks the camera in the photo chooser, and the camera hands back a picture. */
    private void takePhoto() throws Exception {
        AppHost.waitFor(() -> alert() != null && alert().getListView() != null);
        // Option 0 of the chooser is the camera.
        choose(0);
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The file is in place before the result is delivered, so it exists whenever the app
        // handles RESULT_OK; the path string is parsed as a URI to get its file path.
        try (FileOutputStream out = new FileOutputStream(Uri.parse(CameraUtils.getPhotoPath()).getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty: the photo reaches the app only through the file written
        // above.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    }

    private DialogFragment dialog(String tag) throws Exception {
        // Looks in the current fragment's child manager and waits for both the dialog and its
        // view.
        AppHost.waitFor(() -> current(main).getChildFragmentManager().findFragmentByTag(tag) != null
                && current(main).getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) current(main).getChildFragmentManager().findFragmentByTag(tag);
    }

    private static void sign(DialogFragment dialog) {
        Bitmap ink = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        // 0xff000000 is opaque black, so the 60 by 20 pad image is fully inked.
        ink.eraseColor(0xff000000);
        ((SignaturePad) dialog.getView().findViewById(R.id.signature_view)).setSignatureBitmap(ink);
    }
}
