/*
 * Robolectric tests for the membership flow opened from the dashboard: viewing plans, subscribing
 * with a stored card, with a new card or in one click, and cancelling. setUp waits until the plan
 * list shows three groups. details expands one group and returns the child row that holds its
 * subscribe and cancel buttons. Subscribing leads to the stored-card list and, for a new card, on
 * to the card form. Each outcome is checked through a success dialog, the activity's result code,
 * or a return to the login screen. PayHost.accept switches decide, per test, whether card
 * submissions and charges pass.
 */
package com.obdalor.mcshippers.mcsp.screens.payment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.main.ShellHost;
import com.obdalor.mcshippers.mcsp.screens.payment.view.activites.SubscriptionActivity;
import com.obdalor.mcshippers.mcsp.screens.payment.view.fragments.AcceptPaymentFragment;
import com.obdalor.mcshippers.mcsp.screens.payment.view.fragments.PaymentProfilesFragment;
import com.obdalor.mcshippers.mcsp.screens.payment.view.fragments.SubscriptionPlansFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plans, subscribe (one click, stored card, new card) and cancel, from the dashboard's membership button. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * The toast text for a refused charge. Tests wait for it before letting charges through.
     */
    static final String DECLINED = "The card was declined.";

    private SubscriptionActivity activity;
    /**
     * Each group is a plan. An expanded group adds one child row that holds the plan's buttons.
     */
    private ExpandableListView plans;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
        MainActivity main = AppHost.startSignedIn("admin@blueroad.test");
        // The membership button is looked up only once the dashboard has it.
        AppHost.waitFor(() -> main.findViewById(R.id.membership_btn) != null);
        main.findViewById(R.id.membership_btn).performClick();
        activity = PayHost.started(SubscriptionActivity.class);
        plans = PayHost.shown(activity, SubscriptionPlansFragment.class).getView().findViewById(R.id.subscriptionsListView);
        // Every test expects three plans before it starts.
        AppHost.waitFor(() -> plans.getChildCount() == 3);
    }

    @After
    public void tearDown() throws Exception {
        PayHost.accept(false, false);
    }

    /** Opens a plan's details and returns them (the only child row shown). */
    private View details(int group) throws InterruptedException {
        // The group's flat position comes from its packed position and is used both to pick the
        // clicked view and as the click position. For example, with group 0 expanded, group 1's
        // flat position is 2: group 0, then its child row, then group 1.
        plans.performItemClick(plans.getChildAt(plans.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group))),
                plans.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        AppHost.waitFor(() -> plans.findViewById(R.id.subscribe_button) != null);
        // The button's parent is the child row holding both buttons. findViewById returns the
        // first match, which is the expanded group's row when only one group is open.
        return (View) plans.findViewById(R.id.subscribe_button).getParent();
    }

    private void subscribeTo(int group) throws InterruptedException {
        details(group).findViewById(R.id.subscribe_button).performClick();
        AppHost.waitFor(() -> true);
    }

    @Test
    public void plansShowAndTheCurrentPlanOffersCancel() throws Exception {
        // The rows show formatted prices and features, and the third plan hides its users feature
        // view.
        assertEquals("$49.99 / month", PayHost.text(plans.getChildAt(0), R.id.planPriceTextView));
        assertEquals("Unlimited bidding", PayHost.text(plans.getChildAt(1), R.id.biddingTextView));
        assertEquals(View.GONE, plans.getChildAt(2).findViewById(R.id.usersFeatureView).getVisibility());
        View basic = details(0);
        // Group 0 is the account's current plan, so its details offer cancel instead of subscribe.
        assertEquals(View.VISIBLE, basic.findViewById(R.id.canceSubscribe_button).getVisibility());
        assertEquals(View.GONE, basic.findViewById(R.id.subscribe_button).getVisibility());
        View pro = details(1);
        assertEquals(View.GONE, pro.findViewById(R.id.canceSubscribe_button).getVisibility());
        assertEquals(View.VISIBLE, pro.findViewById(R.id.subscribe_button).getVisibility());
        // Opening group 1 collapsed group 0, so only one plan is expanded at a time.
        assertTrue(plans.isGroupExpanded(1));
        assertFalse(plans.isGroupExpanded(0));
    }

    @Test
    public void deleteAStoredCardThenSubscribeWithAnotherIsDeclinedThenCharged() throws Exception {
        subscribeTo(1);
        // Subscribing to group 1 lists the account's two stored cards.
        ListView cards = PayHost.shown(activity, PaymentProfilesFragment.class).getView().findViewById(R.id.payment_profiles_list);
        AppHost.waitFor(() -> cards.getChildCount() == 2);
        cards.getChildAt(0).findViewById(R.id.item_delete_button).performClick();
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> cards.getChildCount() == 1 && "The payment method was removed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("XXXX4444", PayHost.text(cards.getChildAt(0), R.id.item_title));
        // Tapping a stored card asks for confirmation. With charges still refused, the DECLINED
        // toast follows.
        cards.getChildAt(0).performClick();
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> DECLINED.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Only charges are switched on, since a stored card never goes through the card form.
        PayHost.accept(false, true);
        cards.getChildAt(0).performClick();
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        PayHost.waitForDialog("You are now subscribed to the Pro plan.");
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        // On success the activity finishes and returns result code 2010 to its caller.
        assertTrue(activity.isFinishing());
        assertEquals(2010, shadowOf(activity).getResultCode());
    }

    @Test
    public void subscribeWithANewCard() throws Exception {
        subscribeTo(1);
        PaymentProfilesFragment profiles = PayHost.shown(activity, PaymentProfilesFragment.class);
        profiles.getView().findViewById(R.id.use_different_button).performClick();
        View form = PayHost.shown(activity, AcceptPaymentFragment.class).getView();
        // Fills the card form with the same details PaymentMethodsTest uses.
        PaymentMethodsTest.fillCard(form, "4111111111111111");
        form.findViewById(R.id.button_checkout_order).performClick();
        // The new card is first refused by the gateway with an E_DECLINED toast.
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("E_DECLINED"));
        PayHost.accept(true, false);
        // With card submissions passing, the form goes through. A confirmation follows, and then
        // the charge itself is refused.
        form.findViewById(R.id.button_checkout_order).performClick();
        AppHost.waitFor(() -> true);
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> DECLINED.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // With both switches on, the same form is submitted a third time and the subscription goes
        // through.
        PayHost.accept(true, true);
        form.findViewById(R.id.button_checkout_order).performClick();
        AppHost.waitFor(() -> true);
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        PayHost.waitForDialog("You are now subscribed to the Pro plan.");
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2010, shadowOf(activity).getResultCode());
    }

    @Test
    public void oneClickSubscriptionSignsOutAfterwards() throws Exception {
        PrefData.setLoggedCountry("eg");
        PayHost.accept(false, true);
        // Group 2 leads to one confirmation dialog straight after the subscribe tap, without the
        // card list.
        subscribeTo(2);
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        PayHost.waitForDialog("You are now subscribed to the Saver plan.");
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        // Afterwards the stored auth token is cleared and the login screen is started.
        assertNull(PrefData.authToken);
        PayHost.started(LoginActivity.class);
    }

    @Test
    public void cancelSubscriptionSignsOut() throws Exception {
        details(0).findViewById(R.id.canceSubscribe_button).performClick();
        AppHost.waitFor(() -> true);
        // The first cancel dialog is answered with its neutral button, which leads to a second
        // confirmation. Accepting that one cancels and signs the user out.
        PayHost.press(DialogInterface.BUTTON_NEUTRAL);
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        PayHost.waitForDialog("Your subscription was cancelled.");
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        PayHost.started(LoginActivity.class);
    }

    @Test
    public void cancelTakingTheSpecialOfferMovesToTheSpecialPlan() throws Exception {
        details(0).findViewById(R.id.canceSubscribe_button).performClick();
        AppHost.waitFor(() -> true);
        // Accepting the first cancel dialog takes the offer instead of cancelling.
        PayHost.press(DialogInterface.BUTTON_POSITIVE);
        PayHost.waitForDialog("You are now on the Saver plan.");
        // The backend state that ShellHost exposes shows the company's plan id switched.
        assertEquals("\"saver\"", ShellHost.state("companySubscriptions/1/planId").toString());
    }
}
