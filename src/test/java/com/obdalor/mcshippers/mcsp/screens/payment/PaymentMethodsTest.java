/*
 * Robolectric tests that sign in, open the profile screen's list of stored payment cards from the
 * drawer, and take it through deleting, adding, editing and rejecting invalid cards. After setUp,
 * activity and cards point at a list of two stored cards. Each test then uses the helpers open,
 * save and showsCards, which find the current fragment through PayHost and wait on AppHost until
 * the views catch up. PayHost.accept switches are flipped inside some tests and set back to false
 * in tearDown. fillCard is static and package-visible so SubscriptionTest can fill its card form
 * with the same details.
 */
package com.obdalor.mcshippers.mcsp.screens.payment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.paymentMethods.AcceptPaymentMethodFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.paymentMethods.PaymentProfilesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Payment methods from the drawer's "my account" profile: list, delete, add and edit a card. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {

    /**
     * Set once in setUp and used by every helper, since PayHost.shown looks fragments up inside
     * this activity.
     */
    private UserProfileActivity activity;
    /**
     * Rebound on each showsCards call, because the list is looked up again in whichever
     * PaymentProfilesFragment is shown at that moment.
     */
    private ListView cards;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
        MainActivity main = AppHost.startSignedIn("admin@blueroad.test");
        PayHost.drawer(main, R.string.my_account);
        // The profile activity that the drawer item started; every later fragment lookup goes
        // through it.
        activity = PayHost.started(UserProfileActivity.class);
        // What the profile menu's payment-methods row does.
        activity.showPaymentProfilesView();
        // Every test starts from the two cards stored for this account.
        showsCards(2);
    }

    @After
    public void tearDown() throws Exception {
        // Both accept switches go back to false, so a test that lets cards or charges through does
        // not leave that setting for the next test.
        PayHost.accept(false, false);
    }

    private void showsCards(int count) throws InterruptedException {
        cards = PayHost.shown(activity, PaymentProfilesFragment.class).getView().findViewById(R.id.payment_profiles_list);
        // Both the laid-out row count and the adapter count must match. The wait therefore ends
        // only once the rows are drawn, not merely when the data has arrived. For example, after a
        // delete, showsCards(1) waits until one row is drawn and the adapter holds one item.
        AppHost.waitFor(() -> cards.getChildCount() == count && cards.getAdapter().getCount() == count);
    }

    private View open(int row) throws InterruptedException {
        // Tapping a stored card's row opens the card form for that card. The form fragment's root
        // view is returned for field lookups.
        cards.getChildAt(row).performClick();
        return PayHost.shown(activity, AcceptPaymentMethodFragment.class).getView();
    }

    private void save(View form) throws InterruptedException {
        // A submission that passes raises a success dialog. Its positive button must be pressed
        // before the flow moves on.
        form.findViewById(R.id.button_checkout_order).performClick();
        PayHost.waitForDialog(activity.getString(R.string.save_paymethod_success));
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Fills the card form with a valid card and billing details. */
    static void fillCard(View form, String number) {
        PayHost.type(form, R.id.card_number_view, number);
        PayHost.type(form, R.id.date_month_view, "09");
        PayHost.type(form, R.id.date_year_view, "29");
        PayHost.type(form, R.id.security_code_view, "123");
        PayHost.type(form, R.id.first_name_view, "Alex");
        PayHost.type(form, R.id.last_name_view, "Admin");
        PayHost.type(form, R.id.address_view, "1 Blue Road");
        PayHost.type(form, R.id.state_view, "TX");
        PayHost.type(form, R.id.city_view, "Austin");
        PayHost.type(form, R.id.zip_code_view, "73301");
    }

    @Test
    public void deleteACardThenTheNextRowOpensItsOwnCard() throws Exception {
        // Row 1 is the card that remains after row 0 is deleted.
        assertEquals("XXXX4444", PayHost.text(cards.getChildAt(1), R.id.item_title));
        cards.getChildAt(0).findViewById(R.id.item_delete_button).performClick();
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> "The payment method was removed.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        showsCards(1);
        // The old second card has moved up to row 0. Its form must show that card's own billing
        // name, which proves rows and cards still match after a removal.
        View form = open(0);
        assertEquals("Update Card", PayHost.text(form, R.id.acceptFragmentTitle));
        assertEquals("Jordan", PayHost.text(form, R.id.first_name_view));
    }

    @Test
    public void addACardIsDeclinedThenSaved() throws Exception {
        cards.getRootView().findViewById(R.id.use_different_button).performClick();
        View form = PayHost.shown(activity, AcceptPaymentMethodFragment.class).getView();
        assertEquals("Add New Card", PayHost.text(form, R.id.acceptFragmentTitle));
        fillCard(form, "4111111111111111");
        // The field groups the sixteen typed digits in fours, so the shown text differs from the
        // typed number.
        assertEquals("4111 1111 1111 1111", PayHost.text(form, R.id.card_number_view));
        // The first submit runs with both switches still false, so the gateway answers with a
        // toast containing E_DECLINED.
        form.findViewById(R.id.button_checkout_order).performClick();
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("E_DECLINED"));
        // Once card submissions are let through, the same filled form is submitted again. This
        // time it saves and a third row appears.
        PayHost.accept(true, false);
        save(form);
        showsCards(3);
    }

    @Test
    public void editACardUpdatesItInPlace() throws Exception {
        // Card saves are let through before editing, so save() sees the success dialog on the
        // first submit.
        PayHost.accept(true, false);
        View form = open(1);
        fillCard(form, "5555555555554444");
        PayHost.type(form, R.id.first_name_view, "Morgan");
        save(form);
        // Still two rows after the save, so the edit replaced the card instead of adding one.
        // Reopening row 1 shows the new first name.
        showsCards(2);
        assertEquals("Morgan", PayHost.text(open(1), R.id.first_name_view));
    }

    @Test
    public void invalidCardDetailsAreRejectedBeforeTheGateway() throws Exception {
        View form = open(0);
        TextView number = form.findViewById(R.id.card_number_view);
        TextView month = form.findViewById(R.id.date_month_view);
        View checkout = form.findViewById(R.id.button_checkout_order);
        // Cleared so that the next toast read is the one this click raises.
        ShadowToast.reset();
        checkout.performClick();
        // With nothing filled in, the form refuses with one toast before checking any single
        // field.
        assertEquals("Empty fields", ShadowToast.getTextOfLatestToast());
        // Twelve digits is too short for a card number, so the number field gets an error.
        fillCard(form, "411111111111");
        AppHost.waitFor(() -> true);
        checkout.performClick();
        assertEquals(activity.getString(R.string.invalid_card_number), String.valueOf(number.getError()));
        fillCard(form, "4111111111111111");
        // A month of 13 is out of range.
        PayHost.type(form, R.id.date_month_view, "13");
        AppHost.waitFor(() -> true);
        checkout.performClick();
        assertEquals(activity.getString(R.string.invalid_month), String.valueOf(month.getError()));
        // 9 is in range, but it has one digit, and that case has its own error.
        PayHost.type(form, R.id.date_month_view, "9");
        AppHost.waitFor(() -> true);
        checkout.performClick();
        assertEquals(activity.getString(R.string.two_digit_month), String.valueOf(month.getError()));
        PayHost.type(form, R.id.date_month_view, "09");
        // A three-digit zip code is refused.
        PayHost.type(form, R.id.zip_code_view, "733");
        AppHost.waitFor(() -> true);
        checkout.performClick();
        TextView zip = form.findViewById(R.id.zip_code_view);
        assertEquals(activity.getString(R.string.invalid_zipcode), String.valueOf(zip.getError()));
        AppHost.waitFor(() -> true);
        // Passes only if no toast in this test mentions E_DECLINED, meaning none of the invalid
        // submissions reached the gateway.
        assertNull(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("E_DECLINED") ? "asked the gateway" : null);
    }
}
