/*
 * Drives the shipment manager and shipment list screens of a running MainActivity under
 * Robolectric, signed in as a carrier dispatcher, and checks them against the shipments the
 * backend serves. Each test navigates through the bottom navigation or MainActivity's show
 * methods. It then waits with ShipmentScreens.await until the destination is current and loaded,
 * and reads row views built directly from the list adapters. JUnit runs setUp before every test,
 * so each test starts from a fresh backend and a new signed-in activity.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.obdalor.mcshippers.mcsp.screens.shipment.ShipmentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Shipment manager and shipment lists, signed in as a carrier dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentListTest {

    /**
     * The activity under test, replaced before each test by setUp.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
        // startSignedIn hands back the activity already past sign-in, so the tests begin on the
        // main screens.
        main = AppHost.startSignedIn("dispatcher@blueroad.test");
    }

    @Test
    public void managerCountsEachCallTypeAndARowOpensItsList() throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.ShipmentManagerFragment);
        // await blocks until the manager is the current destination and its call type list has
        // rows (or shows the empty label), so the reads below see loaded data.
        Fragment manager = await(main, R.id.ShipmentManagerFragment);
        ListView callTypes = manager.getView().findViewById(R.id.calltype_List);
        List<View> rows = rows(callTypes);
        // There is one row per call type, including types with no shipments, whose count reads 0.
        assertEquals(9, rows.size());
        // posted 1001 and 1007, quoted 1002, committed 1003, assigned 1004, shipping 1005, delivered 1006, waiting at a stop 1005
        assertEquals("Posted loads 2", text(rows.get(0), R.id.calltypeTextview) + " " + text(rows.get(0), R.id.countTextview));
        // counts joins every row's count with single spaces, in row order; the leading 2 matches
        // the two posted loads in the test comment above.
        assertEquals("2 1 1 1 1 0 1 1 0", counts(rows));

        // 3 is matched against the adapter's item id, not the row position; the list it opens
        // holds only MCS-1003.
        tapRow(callTypes, 3);
        Fragment list = await(main, R.id.ShipmentListFragment);
        List<View> shipments = rows(list.getView().findViewById(R.id.shipments_listView));
        assertEquals(1, shipments.size());
        assertEquals("MCS-1003", text(shipments.get(0), R.id.number_textView));
        // The row's action button is labelled by the shipment's state; here the committed load
        // asks for load confirmation.
        assertEquals(main.getString(R.string.confirm_load_btn), text(shipments.get(0), R.id.nextActionButton));
    }

    @Test
    public void argumentsOpenTheListOrTheDetails() throws Exception {
        // With a call type and a shipment id of 0, the manager forwards straight to that type's
        // list; call type 4 lists MCS-1005 first.
        main.showShipmentManagerView(4, 0);
        Fragment list = await(main, R.id.ShipmentListFragment);
        assertEquals("MCS-1005", text(rows(list.getView().findViewById(R.id.shipments_listView)).get(0), R.id.number_textView));

        // A nonzero shipment id opens the details instead, carrying the id in the "shipmentId"
        // argument.
        main.showShipmentManagerView(0, 1004);
        Fragment details = await(main, R.id.ShipmentDetailsFragment);
        assertEquals(1004L, details.getArguments().getLong("shipmentId"));
    }

    @Test
    public void searchFiltersTheListAndRowButtonsFollowTheShipment() throws Exception {
        // showShipmentsListView opens one call type's list directly; type 2 lists the quoted
        // loads, whose row shows the bid button and the quote.
        main.showShipmentsListView(2);
        Fragment quoted = await(main, R.id.ShipmentListFragment);
        View row = rows(quoted.getView().findViewById(R.id.shipments_listView)).get(0);
        assertEquals(main.getString(R.string.update_bid_btn), text(row, R.id.nextActionButton));
        assertEquals("$650.00", text(row, R.id.quote_value_tv));
        // a reused row keeps nothing of the last load's bid or countdown
        main.showShipmentsListView(1);
        ListView posted = await(main, R.id.ShipmentListFragment).getView().findViewById(R.id.shipments_listView);
        // Passing the quoted row as convertView makes the adapter rebind a recycled view, the way
        // ListView reuses rows while scrolling.
        posted.getAdapter().getView(0, row, posted);
        assertEquals(View.GONE, row.findViewById(R.id.bid_value_textView).getVisibility());
        assertEquals("", text(row, R.id.quote_value_tv));
        assertFalse(text(row, R.id.countDownTimerSpan).isEmpty());

        main.showShipmentsListView(7);
        Fragment waiting = await(main, R.id.ShipmentListFragment);
        ListView list = waiting.getView().findViewById(R.id.shipments_listView);
        // Rebinding that same row for a waiting shipment empties the countdown text that the
        // posted load had set.
        assertEquals("", text(list.getAdapter().getView(0, row, list), R.id.countDownTimerSpan));
        // 1005 stands at its delivery point: the row offers the delivery, not the pickup arrival
        assertEquals(main.getString(R.string.confirm_deliver_btn), text(rows(list).get(0), R.id.nextActionButton));
        rows(list).get(0).findViewById(R.id.nextActionButton).performClick();
        Fragment details = await(main, R.id.ShipmentDetailsFragment);
        assertEquals(1005L, details.getArguments().getLong("shipmentId"));

        // Popping back returns to the waiting list, and await waits until it is loaded again.
        main.getNavController().popBackStack();
        Fragment again = await(main, R.id.ShipmentListFragment);
        ListView shown = again.getView().findViewById(R.id.shipments_listView);
        ((EditText) again.getView().findViewById(R.id.etSearch)).setText("no such load");
        // waitFor polls until the adapter count reflects the search text: no match empties the
        // list, and "1005" keeps its single load.
        AppHost.waitFor(() -> shown.getAdapter().getCount() == 0);
        ((EditText) again.getView().findViewById(R.id.etSearch)).setText("1005");
        AppHost.waitFor(() -> shown.getAdapter().getCount() == 1);
    }

    /**
     * Joins the count text of each row with single spaces; for example, rows showing 2, 1 and 0
     * give "2 1 0", and an empty list gives "".
     */
    private static String counts(List<View> rows) {
        StringBuilder b = new StringBuilder();
        // The separator is added only once the builder holds text, so the result never starts with
        // a space.
        for (View r : rows) b.append(b.length() > 0 ? " " : "").append(text(r, R.id.countTextview));
        return b.toString();
    }
}
