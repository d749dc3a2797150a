/*
 * Drives the accounting screens under Robolectric against the test backend, signed in as an admin:
 * each test starts on the settlement history and, through tab, moves to the deposit requests and
 * their three tabs. tab, page and rows work together: tab opens the requests screen if needed,
 * selects a tab and waits until rows reports it loaded, while page digs that tab's ListView out of
 * the view pager. choose and pickDate wrap the row menu and the date dialog. The seeded first tab
 * holds one request, as the waits for two rows after an add and one after an edit show.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.payment.PayHost;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.activities.AccountingActivity;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment.DepositRequestEntryFragment;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment.DepositRequestsFragment;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment.SettlementHistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Settlement history and balance, deposit requests, from the drawer's "accounting". */
@RunWith(RobolectricTestRunner.class)
public class SettlementsTest {

    /**
     * Set once per test in setUp; every helper finds its fragments through it.
     */
    private AccountingActivity activity;
    /**
     * The history fragment's view from setUp; tab clicks its requests button, so this view must
     * still be attached when tab first runs.
     */
    private View history;

    @Before
    public void setUp() throws Exception {
        // Backend, then device, then sign-in; the drawer tap and the activity lookup below need
        // the signed-in main screen.
        AppHost.startBackend();
        AppHost.prepareDevice();
        MainActivity main = AppHost.startSignedIn("admin@blueroad.test");
        // Opens accounting from the main screen's drawer; the next line picks up the
        // AccountingActivity this starts.
        PayHost.drawer(main, R.string.accounting);
        activity = PayHost.started(AccountingActivity.class);
        history = PayHost.shown(activity, SettlementHistoryFragment.class).getView();
    }

    /** Opens the deposit requests from the history's action menu and shows a tab's list once loaded. */
    private ListView tab(int index) throws InterruptedException {
        // Only the first call sees the history shown; later calls are already on the requests
        // screen and skip the button.
        if (PayHost.shown(activity, androidx.fragment.app.Fragment.class) instanceof SettlementHistoryFragment) {
            history.findViewWithTag("depositRequestsButton").performClick();
        }
        View requests = PayHost.shown(activity, DepositRequestsFragment.class).getView();
        ((TabLayout) requests.findViewById(R.id.tabs)).getTabAt(index).select();
        // rows gives -1 until the tab has rows or shows its empty label, so this waits for either
        // a filled or an empty list.
        AppHost.waitFor(() -> rows(index) >= 0);
        return page(index);
    }

    /** A tab's list, or null before it shows. */
    private ListView page(int index) {
        // Reads whatever fragment is current, so this gives null rather than failing while the
        // requests screen is not yet up.
        View requests = PayHost.current(activity).getView();
        ViewPager pager = requests == null ? null : requests.findViewById(R.id.container);
        // Each step is guarded: a missing view, pager or page view gives null, which rows turns
        // into -1.
        View page = pager == null ? null : ((DepositRequestsFragment.SectionsPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return page == null ? null : page.findViewById(R.id.deposit_request_listView);
    }

    /** The rows a tab shows once loaded, or -1. */
    private int rows(int index) {
        ListView list = page(index);
        if (list == null) {
            return -1;
        }
        // The empty label is found under the list's parent, next to the list.
        View empty = ((View) list.getParent()).findViewById(R.id.noDeposit_label);
        // Example: two child rows give 2; no rows with the label visible give 0; no rows with the
        // label hidden means still loading, so -1.
        return list.getChildCount() > 0 ? list.getChildCount() : empty.getVisibility() == View.VISIBLE ? 0 : -1;
    }

    private void pickDate(View form) throws InterruptedException {
        // Opens the date dialog and accepts it with the positive button, keeping whatever date the
        // dialog starts on.
        form.findViewById(R.id.depositDateButton).performClick();
        AppHost.waitFor(() -> PayHost.alert(null) != null);
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
    }

    private void choose(ListView list, int row, int option) throws InterruptedException {
        // In the tests, option 0 of the row's menu opens the edit form and option 1 asks to
        // delete, which the caller then confirms.
        list.performItemClick(list.getChildAt(row), row, row);
        AppHost.waitFor(() -> true);
        ((AlertDialog) PayHost.alert(null)).getListView().performItemClick(null, option, option);
        AppHost.waitFor(() -> true);
    }

    @Test
    public void historyAndBalance() throws Exception {
        ListView list = history.findViewById(R.id.settlementHistoryList);
        // Four rows in the seed data; the first is the payout, shown with a negative amount.
        AppHost.waitFor(() -> list.getChildCount() == 4);
        assertEquals("$1,094.50", PayHost.text(history, R.id.balanceTextview));
        assertEquals("Payout to bank", PayHost.text(list.getChildAt(0), R.id.description_textView));
        assertEquals("-$1,200.00", PayHost.text(list.getChildAt(0), R.id.amount_textView));
    }

    @Test
    public void threeTabsAndANewRequest() throws Exception {
        assertEquals("DR-1001", PayHost.text(tab(1).getChildAt(0), R.id.ref_number_textView));
        assertEquals("Rejected", PayHost.text(tab(2).getChildAt(0), R.id.status_textView));
        ListView fresh = tab(0);
        assertEquals("DR-1003", PayHost.text(fresh.getChildAt(0), R.id.ref_number_textView));
        // The add button is looked up from the list's root view, outside the tab's own page.
        fresh.getRootView().findViewById(R.id.fab).performClick();
        View form = PayHost.shown(activity, DepositRequestEntryFragment.class).getView();
        PayHost.type(form, R.id.referenceNoACTV, "DR-2001");
        PayHost.type(form, R.id.bankNameACTV, "Texas State Bank");
        PayHost.type(form, R.id.depositAmountACTV, "150.5");
        pickDate(form);
        form.findViewById(R.id.save_button).performClick();
        PayHost.waitForDialog("Your deposit request was sent.");
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        // The first tab held one request, so the added one makes two.
        AppHost.waitFor(() -> rows(0) == 2);
    }

    @Test
    public void editKeepsTypedTextAcrossTheDatePickerThenDelete() throws Exception {
        // Row 0 of the first tab, option 0: opens that request in the entry form, filled from its
        // stored values.
        choose(tab(0), 0, 0);
        View form = PayHost.shown(activity, DepositRequestEntryFragment.class).getView();
        assertEquals("320.75", PayHost.text(form, R.id.depositAmountACTV));
        assertEquals("10 Mar, 2026", PayHost.text(form, R.id.depositDateButton));
        PayHost.type(form, R.id.bankNameACTV, "Texas State Bank");
        // The bank name is typed before the date dialog opens and must survive it.
        pickDate(form);
        assertEquals("Texas State Bank", PayHost.text(form, R.id.bankNameACTV));
        form.findViewById(R.id.save_button).performClick();
        PayHost.waitForDialog("Your deposit request was updated.");
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        // Still one row after the update, now showing the new bank name.
        AppHost.waitFor(() -> rows(0) == 1 && "Texas State Bank".equals(PayHost.text(page(0).getChildAt(0), R.id.bankName_textView)));
        // Option 1 asks to delete; the positive button confirms, leaving the tab empty.
        choose(tab(0), 0, 1);
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> rows(0) == 0);
    }

    @Test
    public void onlyNewRequestsOpenAndAllFieldsAreRequired() throws Exception {
        ListView settled = tab(1);
        // A tap on a row of tab 1 must open no dialog, unlike rows of the first tab.
        settled.performItemClick(settled.getChildAt(0), 0, 0);
        AppHost.waitFor(() -> true);
        assertNull(PayHost.alert(null));
        settled.getRootView().findViewById(R.id.fab).performClick();
        View form = PayHost.shown(activity, DepositRequestEntryFragment.class).getView();
        // Saving an empty form sets the required error on each of the four inputs checked below.
        form.findViewById(R.id.save_button).performClick();
        AppHost.waitFor(() -> true);
        String required = activity.getString(R.string.error_field_required);
        for (int id : new int[]{R.id.referenceNoACTV, R.id.bankNameACTV, R.id.depositAmountACTV, R.id.depositDateButton}) {
            assertEquals(required, String.valueOf(((TextView) form.findViewById(id)).getError()));
        }
        // The same form view is still shown, so the failed save did not leave the form.
        assertSame(form, PayHost.shown(activity, DepositRequestEntryFragment.class).getView());
    }
}
