/*
 * Covers the tracking-related parts of the shipment screens: the live map, sharing the shipper
 * document as a QR code, the QR scanner, and confirming a load as an MCSP carrier. Location points
 * are pushed to Firebase under shipment 1005's route, and the test polls the GoogleMap's markers
 * and polylines until the map has taken them in. Camera and storage permissions are granted before
 * each test, so the scanner and share paths run without a prompt. Each test signs in itself,
 * because the users differ.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.FirebaseDatabase;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseQrcodeScannerFragment;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.obdalor.mcshippers.mcsp.screens.shipment.ShipmentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live tracking, sharing the shipper document, the QR scan, and confirm load for an MCSP carrier. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentTrackingTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
        // Granted on the application before any activity starts, so the screens find the
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theMapShowsTheSavedRouteAndFollowsTheTruck() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        // details opens 1005's details and waits until both of its pages have views.
        Fragment details = details(main, 1005, 0);
        tapMenu(details, "trackShipment");
        AppHost.waitFor(() -> destination(main) == R.id.ShipmentMapTrackingFragment);
        GoogleMap map = ShipmentDetailsTest.map(current(main));
        // The saved route draws two markers and one polyline of 3 points; these counts are the
        // baseline for the pushes below.
        AppHost.waitFor(() -> map.getMarkers().size() == 2 && map.getPolylines().size() == 1);
        assertEquals(3, map.getPolylines().get(0).getPoints().size());

        // A fresh point stamped with the current time adds the truck as a third marker and extends
        // the route to 4 points.
        point(39.25, -85.0, System.currentTimeMillis());
        AppHost.waitFor(() -> map.getMarkers().size() == 3);
        // The truck is taken by index 2, after the two route markers; the same Marker object is
        // checked again after the next push.
        Marker truck = map.getMarkers().get(2);
        assertEquals("Erin Wheels here now", truck.getTitle());
        assertEquals(R.drawable.truck_marker_top, truck.getIcon().getResourceId());
        assertEquals(4, map.getPolylines().get(0).getPoints().size());

        // a point older than the tracking interval (10 s) moves the truck at once, without the glide
        point(39.2, -84.9, System.currentTimeMillis() - 20000);
        // The polyline is fetched again on each poll rather than kept.
        AppHost.waitFor(() -> map.getPolylines().get(0).getPoints().size() == 5);
        // The 20 s old point puts the truck exactly on its coordinates once the route holds 5
        // points.
        assertEquals(new LatLng(39.2, -84.9), truck.getPosition());
        // and one older than five intervals is left out
        point(39.1, -84.8, System.currentTimeMillis() - 60000);
        // An always-true wait gives the app one wait pass to handle the 60 s old point; the route
        // still holds 5 points afterwards.
        AppHost.waitFor(() -> true);
        assertEquals(5, map.getPolylines().get(0).getPoints().size());
    }

    @Test
    public void theShipperDocumentIsSharedAsAQrCode() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        details(main, 1004, 0);
        // The share button sits on page 1 of the details.
        page(main, 1).getView().findViewById(R.id.share_button).performClick();
        AppHost.waitFor(() -> alert() != null);
        // Entry 0 shows the document link with a QR image in a dialog; the message is polled until
        // it reads the link.
        choose(0);
        AppHost.waitFor(() -> "https://mcs.test/shipper/50/w9.pdf".equals(alertMessage()));
        // findImage searches the whole dialog window for the first ImageView that has a drawable.
        assertNotNull(((ImageView) findImage(alert().getWindow().getDecorView())).getDrawable());

        alert().dismiss();
        page(main, 1).getView().findViewById(R.id.share_button).performClick();
        AppHost.waitFor(() -> alert() != null && alert().getListView() != null);
        // Entry 1 starts an activity instead, read from Robolectric's record of started
        // activities.
        choose(1);
        Intent mail = shadowOf(main).getNextStartedActivity();
        // startsWith accepts both SEND and SEND_MULTIPLE.
        assertTrue(mail.toString(), mail.getAction().startsWith("android.intent.action.SEND"));
    }

    @Test
    public void aScannedShipmentCodeOpensTheShipmentAndOtherCodesAreRefused() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        // The scan action opens the scanner; the wait also requires the fragment to be resumed
        // before its permission callback is called.
        shadowOf(main).clickMenuItem(R.id.action_scan);
        AppHost.waitFor(() -> destination(main) == R.id.ShipmentQrcodeScannerFragment && current(main).isResumed());
        // a camera denied on the scanner closes it rather than asking again
        current(main).onRequestPermissionsResult(1202, new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        AppHost.waitFor(() -> destination(main) != R.id.ShipmentQrcodeScannerFragment);
        shadowOf(main).clickMenuItem(R.id.action_scan);
        AppHost.waitFor(() -> destination(main) == R.id.ShipmentQrcodeScannerFragment && current(main).isResumed());
        // The scanner is read from the fragment's private field, so codes can be fed in without a
        // camera.
        CodeScanner scanner = scanner(current(main));
        scanner.onCodeScanned("https://example.test/not-a-shipment");
        AppHost.waitFor(() -> true);
        // A code that is not a shipment link shows the invalid-QR toast and keeps the preview
        // running for another scan.
        assertEquals(main.getString(R.string.invalid_qrcode), ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isPreviewActive());

        scanner.onCodeScanned("mcs://1004");
        Fragment details = await(main, R.id.ShipmentDetailsFragment);
        assertEquals(1004L, details.getArguments().getLong("shipmentId"));
    }

    @Test
    public void anMcspCarrierConfirmsTheLoadWithoutTruckOrDriver() throws Exception {
        MainActivity main = AppHost.startSignedIn("driver@solohaul.test");
        main.showShipmentsListView(3);
        Fragment list = await(main, R.id.ShipmentListFragment);
        // The first row of this user's committed list is tapped on its action button, which asks
        // for confirmation first.
        rows(list.getView().findViewById(R.id.shipments_listView)).get(0).findViewById(R.id.nextActionButton).performClick();
        AppHost.waitFor(() -> alert() != null);
        assertEquals(main.getString(R.string.confirm_load_confrimation_message), alertMessage());
        alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "The load is confirmed.".equals(alertMessage()));
        // After confirming, the backend reports the signed-in user's name as the driver of
        // shipment 2001.
        assertEquals("Sam Solo", shipment(2001).get("driverName").getAsString());
        // then the committed list, now empty
        Fragment committed = await(main, R.id.ShipmentListFragment);
        AppHost.waitFor(() -> committed.getView().findViewById(R.id.noShipment_label).getVisibility() == android.view.View.VISIBLE);
        // another company's load stays closed
        main.showShipmentDetailsView(1004, 0);
        AppHost.waitFor(() -> "Shipment not found.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Pushes one point with a fixed bearing and speed under a new push key of shipment 1005's
     * route; the time is in milliseconds, and the tests move it back to make a point old.
     */
    private static void point(double lat, double lng, long time) {
        Map<String, Object> p = new HashMap<>();
        p.put("latitude", lat);
        p.put("longitude", lng);
        p.put("bearing", 90);
        p.put("speed", 20);
        p.put("time", time);
        FirebaseDatabase.getInstance().getReference("shipments/1005/location/route").push().setValue(p);
    }

    private static CodeScanner scanner(Fragment f) throws Exception {
        // mCodeScanner is declared on BaseQrcodeScannerFragment, so getDeclaredField must be
        // called on that class rather than on the concrete fragment's class.
        java.lang.reflect.Field field = BaseQrcodeScannerFragment.class.getDeclaredField("mCodeScanner");
        field.setAccessible(true);
        return (CodeScanner) field.get(f);
    }

    /**
     * Depth-first search that returns the first ImageView with a drawable, or null; ImageViews
     * without a drawable are passed over.
     */
    private static android.view.View findImage(android.view.View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = findImage(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
