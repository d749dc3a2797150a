/*
 * Drives the shipment alert screens reached from the main drawer: listing, activating,
 * deactivating and removing alerts, adding and updating one through the form, and the notification
 * interval setting. openAlerts signs in, clicks the drawer entry, and builds ShipmentAlertActivity
 * from the intent MainActivity starts. It keeps the activity's controller in the static screen
 * field so a test can recreate it. List actions go through a row dialog and then a confirmation,
 * and results are checked both in the list adapter and in what GetSavedAlerts returns. Address and
 * date picking come from LoadBoardTest, with its KnownPlaces shadow installed.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.ShipmentAlertDto;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.activities.ShipmentAlertActivity;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.fragments.ShipmentAlertFragment;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.fragments.ShipmentAlertSettingDialog;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.fragments.ShipmentAlertsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.obdalor.mcshippers.mcsp.screens.loadBoard.LoadBoardTest.IRVING;
import static com.obdalor.mcshippers.mcsp.screens.loadBoard.LoadBoardTest.call;
import static com.obdalor.mcshippers.mcsp.screens.loadBoard.LoadBoardTest.current;
import static com.obdalor.mcshippers.mcsp.screens.loadBoard.LoadBoardTest.pickAddress;
import static com.obdalor.mcshippers.mcsp.screens.loadBoard.LoadBoardTest.pickDate;
import static com.obdalor.mcshippers.mcsp.screens.loadBoard.LoadBoardTest.text;

/** Shipment alerts from the drawer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.obdalor.mcshippers.mcsp.screens.loadBoard.LoadBoardTest.KnownPlaces.class)
public class ShipmentAlertsTest {

    @Before
    public void setUp() throws Exception {
        // A fresh backend before each test, so saved alerts from one test do not carry into the
        // next.
        AppHost.startBackend();
        AppHost.prepareDevice();
    }

    /** Deactivate, activate (a past date starts again today) and remove alerts from the list. */
    @Test
    public void listDeactivatesActivatesAndRemoves() throws Exception {
        // The dispatcher's list starts with an active first alert and an inactive second one.
        ShipmentAlertActivity alerts = openAlerts("dispatcher@blueroad.test");
        ListView list = listView(alerts);
        assertTrue(alert(list, 0).isActive());
        assertFalse(alert(list, 1).isActive());

        // Action 1 on an active row deactivates it once the confirmation is accepted.
        chooseAction(list, 0, 1);
        confirm(alerts.getString(R.string.deactivate_alert_message));
        // The row changes only after the backend answers, so the test polls.
        AppHost.waitFor(() -> !alert(list, 0).isActive());

        // On the inactive row, action 1 activates it; its message says it starts again today,
        // because the saved date lies in the past.
        chooseAction(list, 1, 1);
        confirm(alerts.getString(R.string.activate_alert_today_message));
        AppHost.waitFor(() -> alert(list, 1).isActive());
        // The backend's saved list is read to check that the change was sent, not only shown.
        JsonObject saved = savedAlerts().getAsJsonArray("Alerts").get(1).getAsJsonObject();
        assertTrue(saved.get("active").getAsBoolean());
        // The stored date is checked to have moved off its old value.
        assertFalse(saved.get("alertDate").getAsString().startsWith("2024"));

        // Removing the first alert leaves one row, the alert with id 2.
        chooseAction(list, 0, 2);
        confirm(alerts.getString(R.string.remove_alert_message));
        AppHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(2, alert(list, 0).getID());
    }

    /** A new alert needs a start point and a date; with both it is saved and listed. */
    @Test
    public void addAlertNeedsStartAndDateThenSaves() throws Exception {
        ShipmentAlertActivity alerts = openAlerts("dispatcher@blueroad.test");
        // The add button is found by its tag.
        fab(alerts, "addAlertButton").performClick();
        AppHost.waitFor(() -> current(alerts) instanceof ShipmentAlertFragment);
        Fragment form = current(alerts);
        // Saving an empty form sets errors on both the start point button and the date button, and
        // stays on the form.
        form.getView().findViewById(R.id.saveButton).performClick();
        // An always-true wait gives the app one pass to handle the click.
        AppHost.waitFor(() -> true);
        assertEquals(alerts.getString(R.string.plz_select_start_point), ((Button) form.getView().findViewById(R.id.startPointButton)).getError().toString());
        assertEquals(alerts.getString(R.string.plz_select_pickup_date), ((Button) form.getView().findViewById(R.id.pickupDatetButton)).getError().toString());

        // pickAddress fills the start point with IRVING, and pickDate sets a pickup date in the
        // form.
        pickAddress(alerts, form.getView().findViewById(R.id.startPointButton), IRVING);
        pickDate(alerts, form);
        // the bars untouched: what the labels show is saved
        assertEquals("(25.0 mi) (25.0 mi)", text(form, R.id.dho_value_textView) + " " + text(form, R.id.dhd_value_textView));
        form.getView().findViewById(R.id.saveButton).performClick();
        // Saving shows a toast, then returns to the list, which now has three entries.
        AppHost.waitFor(() -> ShadowToast.showedToast("Alert saved."));
        AppHost.waitFor(() -> current(alerts) instanceof ShipmentAlertsListFragment && listView(alerts).getAdapter().getCount() == 3);
        ShipmentAlertDto added = alert(listView(alerts), 2);
        // The added alert holds 25 and 25 as whole numbers although the labels showed 25.0; city
        // and state come from the picked address, the load type defaults to TL, and the new alert
        // is active.
        assertEquals("25 25", added.getDho() + " " + added.getDhd());
        assertEquals("Irving", added.getStartCity());
        assertEquals("TX", added.getStartStateSymbol());
        assertEquals("TL", added.getLoadTypeStr());
        assertTrue(added.isActive());
    }

    /** Updating opens the alert's values and saves it in place. */
    @Test
    public void updateAlertKeepsItsPlace() throws Exception {
        ShipmentAlertActivity alerts = openAlerts("dispatcher@blueroad.test");
        // Action 0 on the first row opens the form filled with that alert's values.
        chooseAction(listView(alerts), 0, 0);
        AppHost.waitFor(() -> current(alerts) instanceof ShipmentAlertFragment);
        Fragment form = current(alerts);
        assertEquals("1500 Marilla St, Dallas, TX 75201", text(form, R.id.startPointButton));
        assertEquals("(50.0 mi) (25.0 mi)", text(form, R.id.dho_value_textView) + " " + text(form, R.id.dhd_value_textView));
        // Switching to LTL is the only change made.
        form.getView().findViewById(R.id.ltlRadioButton).performClick();
        form.getView().findViewById(R.id.saveButton).performClick();
        AppHost.waitFor(() -> ShadowToast.showedToast("Alert saved."));
        // Still two alerts: the update replaces the alert with id 1 at its position instead of
        // adding one.
        assertEquals(2, savedAlerts().getAsJsonArray("Alerts").size());
        JsonObject updated = savedAlerts().getAsJsonArray("Alerts").get(0).getAsJsonObject();
        assertEquals(1, updated.get("id").getAsLong());
        assertEquals("LTL", updated.get("loadTypeStr").getAsString());
        // The saved distances are the ones loaded into the form, 50 and 25, not the defaults.
        assertEquals("50 25", updated.get("dho") + " " + updated.get("dhd"));
    }

    /** The interval setting shows the saved interval, takes a new one and stores it; none chosen is refused. */
    @Test
    public void notificationIntervalSetting() throws Exception {
        ShipmentAlertActivity alerts = openAlerts("dispatcher@blueroad.test");
        ShipmentAlertSettingDialog dialog = openSetting(alerts);
        Button timer = dialog.getView().findViewById(R.id.timerButton);
        // The button shows the label of the saved interval.
        assertEquals("Every hour", timer.getText().toString());
        timer.performClick();
        AppHost.waitFor(() -> true);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing position 2 labels the button "Notify me once a day", and the backend then
        // stores interval 3.
        choices.getListView().performItemClick(null, 2, 2);
        AppHost.waitFor(() -> true);
        assertEquals("Notify me once a day", timer.getText().toString());
        dialog.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> ShadowToast.showedToast("Alert setting saved."));
        assertEquals(3, savedAlerts().getAsJsonObject("AlertSetting").get("interval").getAsInt());

        // The admin has never chosen one: submitting asks for it and sends nothing.
        alerts = openAlerts("admin@blueroad.test");
        dialog = openSetting(alerts);
        dialog.getView().findViewById(R.id.submit_button).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(alerts.getString(R.string.plz_select_noti_interval),
                ((Button) dialog.getView().findViewById(R.id.timerButton)).getError().toString());
        // The stored interval stays 0, so nothing was sent.
        assertEquals(0, savedAlerts().getAsJsonObject("AlertSetting").get("interval").getAsInt());
        // the system can rebuild the open sheet, as on rotation
        screen.recreate();
        AppHost.waitFor(() -> current(screen.get()).getChildFragmentManager().findFragmentByTag("ShipmentAlertSettingDialog") != null);
    }

    // ---- helpers ----

    /** Signs in, opens "shipment alerts" from the drawer and waits for the list. */
    private static org.robolectric.android.controller.ActivityController<ShipmentAlertActivity> screen;

    /**
     * Drawer items are read through a reflective getName call that returns a string resource id;
     * each matching item is clicked.
     */
    static ShipmentAlertActivity openAlerts(String email) throws Exception {
        MainActivity main = AppHost.startSignedIn(email);
        ListView drawer = main.findViewById(R.id.nav_view_list);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            Object item = drawer.getAdapter().getItem(i);
            java.lang.reflect.Method name = item.getClass().getMethod("getName");
            if ((int) name.invoke(item) == R.string.shipments_alerts) {
                drawer.performItemClick(null, i, i);
            }
        }
        // Robolectric records the started intent instead of launching it;
        // buildActivity(...).setup() then creates, starts and resumes the activity with that
        // intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShipmentAlertActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(ShipmentAlertActivity.class, started).setup();
        ShipmentAlertActivity alerts = screen.get();
        // Waits until the list fragment shows at least one alert, so every test starts from a
        // loaded list.
        AppHost.waitFor(() -> current(alerts) instanceof ShipmentAlertsListFragment
                && current(alerts).getView() != null && listView(alerts).getAdapter().getCount() > 0);
        return alerts;
    }

    static ListView listView(ShipmentAlertActivity alerts) {
        // Looks the list up in the current fragment on each call, so it follows fragment
        // replacement.
        return current(alerts).getView().findViewById(R.id.alerts_listView);
    }

    static ShipmentAlertDto alert(ListView list, int position) {
        // Items are ShipmentAlertDto objects read straight from the adapter, so the checks see the
        // adapter's data.
        return (ShipmentAlertDto) list.getAdapter().getItem(position);
    }

    static android.view.View fab(ShipmentAlertActivity alerts, String tag) {
        return current(alerts).getView().findViewWithTag(tag);
    }

    /** Taps the row and picks the action (0 update, 1 activate or deactivate, 2 remove). */
    static void chooseAction(ListView list, int row, int action) throws Exception {
        // The row click opens an action dialog, taken as the latest shown dialog; the action's
        // position also serves as its item id.
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        AppHost.waitFor(() -> true);
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        actions.getListView().performItemClick(null, action, action);
        AppHost.waitFor(() -> true);
    }

    /** Accepts the confirmation, checking its message. */
    static void confirm(String message) throws Exception {
        // Takes the newest dialog as the confirmation and fails if its message differs, before
        // pressing the positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> true);
    }

    static ShipmentAlertSettingDialog openSetting(ShipmentAlertActivity alerts) throws Exception {
        Fragment list = current(alerts);
        // The setting sheet is added to the list fragment's child manager under the tag
        // "ShipmentAlertSettingDialog"; the wait also needs its view, since callers read its
        // buttons.
        fab(alerts, "settingButton").performClick();
        AppHost.waitFor(() -> list.getChildFragmentManager().findFragmentByTag("ShipmentAlertSettingDialog") != null
                && list.getChildFragmentManager().findFragmentByTag("ShipmentAlertSettingDialog").getView() != null);
        return (ShipmentAlertSettingDialog) list.getChildFragmentManager().findFragmentByTag("ShipmentAlertSettingDialog");
    }

    static JsonObject savedAlerts() throws Exception {
        // Sends the signed-in user's token; serverParams holds the Alerts array and the
        // AlertSetting object that the tests read.
        return call("Carrier/ShipmentAlert/GetSavedAlerts", PrefData.authToken.getAccessToken(), null).getAsJsonObject("serverParams");
    }
}
