/*
 * Feeds an ExpandableListView of subscription plans: each plan is one group whose header shows
 * price, per-load fee, bidding and sub-account summaries, and whose single child lists its
 * features with a subscribe or cancel button. updateList swaps in the plans, the current
 * subscription and the special plan id from one SubscriptionPlansData and redraws. Button taps go
 * to the PlanItemListener given to the constructor. Row views are inflated once and reused through
 * convertView, and any exception while binding is recorded in Crashlytics.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.view.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription.CurrentSubscription;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription.Feature;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription.SubscriptionPlan;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription.SubscriptionPlansData;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Starts empty, so getGroupCount is 0 and no row is bound before updateList supplies the
     * plans, current subscription and special plan id.
     */
    private List<SubscriptionPlan> subscriptionPlans = new ArrayList<>();
    private PlanItemListener mPlanItemListener;
    private CurrentSubscription currentSubscriptionPlan;
    private String specialPlanId;

    public SubscriptionsExpandableListAdapter(Context context, PlanItemListener planItemListener) {
        mContext = context;
        mPlanItemListener = planItemListener;
    }

    /**
     * Every group has exactly one child, so the child is the group's plan itself and
     * childPosititon is ignored.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.subscriptionPlans.get(groupPosition);
    }


    /**
     * Stores the list returned by getPlans directly; notifyDataSetChanged then makes the list view
     * request its rows again.
     */
    public void updateList(SubscriptionPlansData plansData) throws Exception {

        this.subscriptionPlans = plansData.getPlans();
        this.currentSubscriptionPlan = plansData.getCurrentSubscription();
        this.specialPlanId = plansData.getSpecialPlanId();

        notifyDataSetChanged();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            // Inflates only when there is no view to reuse; a reused view keeps whatever feature
            // rows and button states it had before.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.item_subscription_plan_details, null);
            }

            LinearLayout featuresLayout = convertView.findViewById(R.id.featuresLinearLayout);
            Button subscribeButton = convertView.findViewById(R.id.subscribe_button);
            Button cancelSubscriptionButton = convertView.findViewById(R.id.canceSubscribe_button);

            SubscriptionPlan subscriptionPlan = (SubscriptionPlan) getChild(groupPosition, childPosition);

            if (subscriptionPlan != null) {

                // Feature rows are rebuilt only when the row count differs from the plan's feature
                // count. For example, a fresh view with 0 rows bound to a plan with 4 features is
                // cleared and gets 4 rows, while a reused view that already has 4 rows is left as
                // it is.
                if (featuresLayout.getChildCount() != subscriptionPlan.getFeatures().size()) {

                    // reset linear layout
                    featuresLayout.removeAllViews();

                    // add features to list
                    for (Feature feature : subscriptionPlan.getFeatures()) {
                        featuresLayout.addView(createFeatureRow(feature));
                    }
                }


                // The plan the user is on shows only the cancel button and every other plan shows
                // only subscribe; ids are compared ignoring case.
                if (subscriptionPlan.getId().equalsIgnoreCase(currentSubscriptionPlan.getId())) {
                    subscribeButton.setVisibility(View.GONE);
                    cancelSubscriptionButton.setVisibility(View.VISIBLE);
                } else {
                    subscribeButton.setVisibility(View.VISIBLE);
                    cancelSubscriptionButton.setVisibility(View.GONE);
                }

                // Listeners are set on every bind, so a reused view acts on the plan it shows now,
                // not the one it was first built for.
                subscribeButton.setOnClickListener(view -> mPlanItemListener.subscribeClick(subscriptionPlan));

                cancelSubscriptionButton.setOnClickListener(view -> {
                    // The id passed on cancel depends on the current plan: an empty string when
                    // the user is already on the special plan, otherwise the special plan's id.
                    // For example, a current id "B" and a special id "b" match ignoring case, so
                    // "" is passed.
                    if (currentSubscriptionPlan.getId().equalsIgnoreCase(specialPlanId)) {
                        mPlanItemListener.cancelSubscriptionClick("");
                        return;
                    }
                    mPlanItemListener.cancelSubscriptionClick(specialPlanId);
                });

            }

            return convertView;
        } catch (Exception e) {
            // On failure, the row's view is returned to the list as it is.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        return convertView;

    }

    /*
    create Linear Layout Row
     */
    private LinearLayout createFeatureRow(Feature feature) {

        // Builds one horizontal row: a 15dp check icon tinted with the primary color, then the
        // feature description, then an info icon when needed. Rows are spaced by a 5dp bottom
        // margin converted to pixels with Utils.dpTpPx.
        LinearLayout.LayoutParams featureLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        featureLayoutParams.setMargins(0, 0, 0, Utils.dpTpPx(mContext, 5));

        LinearLayout linearLayoutRow = new LinearLayout(mContext);
        linearLayoutRow.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutRow.setGravity(Gravity.CENTER_VERTICAL);
        linearLayoutRow.setLayoutParams(featureLayoutParams);


        // checked icon
        TextView checkedIcon = new TextView(mContext);
        int w = Utils.dpTpPx(mContext, 15);
        int h = Utils.dpTpPx(mContext, 15);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(w, h);
        checkedIcon.setBackgroundResource(R.drawable.ic_checked_black);
        iconLayoutParams.setMargins(0, 0, Utils.dpTpPx(mContext, 5), 0);
        checkedIcon.setLayoutParams(iconLayoutParams);
        checkedIcon.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        checkedIcon.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.colorPrimary));
        linearLayoutRow.addView(checkedIcon);

        TextView descriptionTextView = new TextView(mContext);
        descriptionTextView.setTextSize(14);
        descriptionTextView.setGravity(Gravity.CENTER);
        descriptionTextView.setText(feature.getDescription());
        linearLayoutRow.addView(descriptionTextView);


        // The info icon is added only when the extra-cost description is non-null; tapping it
        // opens a MessageDialog with the more-details title, that description's text and an OK
        // button.
        if (feature.getExtracCostDescription() != null) {

            // info icon
            TextView infoIcon = new TextView(mContext);
            int w1 = Utils.dpTpPx(mContext, 25);
            int h1 = Utils.dpTpPx(mContext, 25);
            LinearLayout.LayoutParams iconLayoutParams1 = new LinearLayout.LayoutParams(w1, h1);
            infoIcon.setBackgroundResource(R.drawable.ic_info_black_24dp);
            iconLayoutParams1.setMargins(Utils.dpTpPx(mContext, 10), 0, 0, 0);
            infoIcon.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            infoIcon.setLayoutParams(iconLayoutParams1);
            linearLayoutRow.addView(infoIcon);


            infoIcon.setOnClickListener(view -> MessageDialog.getInstance(mContext, mContext.getString(R.string.more_details), feature.getExtracCostDescription().toString(), mContext.getString(R.string.ok), null));
        }

        return linearLayoutRow;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.subscriptionPlans.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.subscriptionPlans.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false: after updateList the
        // same id may name a different plan.
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View g, ViewGroup parent) {
        // Working copy of the recycled view, so the value returned after a caught exception is
        // whichever view had been reached.
        View convertView = g;
        try {
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.item_subscription_plan, null);
            }

            ImageView titleImageView = convertView.findViewById(R.id.planTitleImageView);

            TextView priceTextView = convertView.findViewById(R.id.planPriceTextView);
            TextView perLoadFeeTextView = convertView.findViewById(R.id.perLoadFeeTextView);
            TextView subAccountsTextView = convertView.findViewById(R.id.subAccountsTextView);
            TextView biddingTextView = convertView.findViewById(R.id.biddingTextView);

            SubscriptionPlan plan = (SubscriptionPlan) getGroup(groupPosition);

            if (plan != null) {
                // setShortcutFeatures runs on every bind, before the per-load, bidding and
                // sub-account features are read from the plan.
                plan.setShortcutFeatures();
                priceTextView.setText(plan.getCost());
                perLoadFeeTextView.setText(plan.getPerLoadFeeFeature().getDescription());
                biddingTextView.setText(plan.getBiddingFeature().getDescription());

                // A plan without a sub-account feature hides the whole users row instead of
                // showing its description.
                if(plan.getSubAccountFeature() != null){
                    subAccountsTextView.setText(plan.getSubAccountFeature().getDescription());
                }else {
                    convertView.findViewById(R.id.usersFeatureView).setVisibility(View.GONE);
                }

            }

            return convertView;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Implemented by the host to act on taps: subscribeClick gets the tapped plan, and
     * cancelSubscriptionClick gets the id chosen in getChildView.
     */
    public interface PlanItemListener {


        void subscribeClick(SubscriptionPlan subscriptionPlan);

        void cancelSubscriptionClick(String specialOfferPlanID);
    }
}
