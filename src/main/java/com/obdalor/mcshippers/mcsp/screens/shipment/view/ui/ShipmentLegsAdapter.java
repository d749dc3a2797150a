/*
 * Binds a shipment's legs to an expandable list, where each leg is one group with a header row and
 * exactly one child row holding its details. Legs arrive through update, which swaps the backing
 * list and refreshes the view. Header and body views are reused when the list passes them back and
 * are rebound on every call. The header background comes from the leg's status and, for a pending
 * leg, from the status of the leg before it. The body shows contact, timing and commodity data and
 * one action button chosen from the leg's shortcut flags, and every tap is forwarded to the
 * ShipmentLegCallbacks given at construction.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.utils.CommonUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ActionsShortcuts;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.Commodity;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentDetails;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentLeg;

import java.util.ArrayList;
import java.util.List;

/**
 * ShipmentLegsAdapter class responsible for displaying shipment legs in expandable list view, with a header view
 * and a body view for each leg
 */
public class ShipmentLegsAdapter extends BaseExpandableListAdapter {

    /**
     * These are leg status codes compared with ShipmentLeg.getStatus() in getLegBackgroundStatus;
     * any status not listed here gets the plain header.
     */
    private static final int PENDING = 1;
    private static final int PICKUP = 7;
    private static final int DELIVERED_BY_CARRIER = 9;
    private static final int ARRIVED_PICKUP_POINT = 17;
    private static final int ARRIVED_DELIVERY_POINT = 18;

    /**
     * Position of the expanded group, or -1 when none. Only one index is tracked, that of the
     * most recently expanded group.
     */
    private int expandedIndex = -1;

    /**
     * This list backs both groups and children; it starts empty and is replaced as a whole by
     * update.
     */
    private List<ShipmentLeg> mItems;
    /**
     * This is the shipment the legs belong to; its status decides whether the directions and call
     * buttons stay visible.
     */
    private ShipmentDetails mShipmentDetails;
    private Context mContext;
    private ShipmentLegCallbacks mShipmentLegCallbacks;

    /**
     * Initiate ShipmentLegsAdapter
     *
     * @param context         Current context
     * @param shipmentDetails details of the shipment the legs belong to
     * @param callbacks       interface to send leg actions to opener
     */
    public ShipmentLegsAdapter(Context context, ShipmentDetails shipmentDetails, ShipmentLegCallbacks callbacks) {
        mContext = context;
        mShipmentDetails = shipmentDetails;
        mShipmentLegCallbacks = callbacks;
        // The list starts empty so that getGroupCount returns 0 until update is called.
        mItems = new ArrayList<>();
    }

    public List<ShipmentLeg> getItems() {
        return mItems;
    }

    public Context getContext() {
        return mContext;
    }

    public ShipmentLegCallbacks getShipmentLegCallbacks() {
        return mShipmentLegCallbacks;
    }

    /**
     * Update Objects data
     *
     * @param data New data
     */
    public void update(List<ShipmentLeg> data) {
        // The list is stored as given and must not be null, because getGroupCount calls size() on
        // it; notifyDataSetChanged makes the list view query the counts again and rebind the
        // visible rows.
        mItems = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mItems.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each leg has exactly one child, its detail body, so the child of group i is that same
        // leg and shares its ID.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return mItems.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mItems.get(i);
    }

    @Override
    public long getGroupId(int i) {
        return mItems.get(i).getID();
    }

    @Override
    public long getChildId(int i, int i1) {
        return mItems.get(i).getID();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        try {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The recycled header is reused when one is given; every field below is set on each
            // call, so a reused header never keeps another leg's values.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_shipment_leg_header, viewGroup, false);
            }

            ImageView chevronImage = view.findViewById(R.id.chevron);
            TextView legIndexText = view.findViewById(R.id.legIndexTextView);
            TextView addressText = view.findViewById(R.id.addressTextView);
            TextView typeDateText = view.findViewById(R.id.typeِAndDateTextView);
            TextView statusText = view.findViewById(R.id.legStatusTextView);
            TextView loadTypeText = view.findViewById(R.id.loadingTypeTextView);

            ShipmentLeg shipmentLeg = getItems().get(i);
            if (shipmentLeg != null) {
                // The address type is matched case-insensitively against the localized pickup
                // string, and any other value is treated as delivery.
                boolean isPickUp = shipmentLeg.getAddressType().equalsIgnoreCase(getContext().getString(R.string.pickup));

                // A pending leg's background also depends on the previous leg; see
                // getLegBackgroundStatus.
                view.setBackgroundResource(getLegBackgroundStatus(shipmentLeg.getStatus(), i));

                legIndexText.setText(shipmentLeg.getShipmentLegIndex());
                addressText.setText(shipmentLeg.getAddress());

                String legDate = DateTimeUtils.formatStringDate(shipmentLeg.getLegDate(), "MMM dd");
                // The label and the date are joined by one space, giving the pickup or delivery
                // label followed by the leg date formatted with the pattern "MMM dd".
                String typeDateStr = String.format("%s %s",
                        getContext().getString(isPickUp ? R.string.pickup : R.string.delivery), legDate);

                typeDateText.setText(typeDateStr);
                statusText.setText(shipmentLeg.getStatusStr());
                loadTypeText.setText(shipmentLeg.getLoadingService());

                // Parameter b is the expanded flag passed by the list view, so the chevron points
                // up while the body is open.
                chevronImage.setImageResource(b ? R.drawable.ic_chevron_up : R.drawable.ic_chevron);
            }
        } catch (Exception ex) {
            // Any exception during binding is printed, and the header is returned as far as it was
            // bound.
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Picks the header drawable. A pending leg gets the progress background when it is the first
     * leg or when the leg before it is PICKUP or DELIVERED_BY_CARRIER, and the plain background
     * otherwise. PICKUP and DELIVERED_BY_CARRIER get the completed background, both ARRIVED
     * statuses get progress, and anything else gets plain. For example, legs with statuses 7, 1
     * and 1 give completed, progress and plain.
     */
    private int getLegBackgroundStatus(int legStatus, int index) {
        if (legStatus == PENDING) {
            // index == 0 is tested first, so index - 1 is never read for the first leg.
            if (index == 0 || getItems().get(index - 1).getStatus() == PICKUP || getItems().get(index - 1).getStatus() == DELIVERED_BY_CARRIER) {
                return R.drawable.shipment_leg_progress_header_item_background;
            } else {
                return R.drawable.shipment_leg_header_item_background;
            }
        } else if (legStatus == PICKUP || legStatus == DELIVERED_BY_CARRIER) {
            return R.drawable.shipment_leg_completed_header_item_background;
        } else if(legStatus == ARRIVED_PICKUP_POINT || legStatus == ARRIVED_DELIVERY_POINT) {
            return R.drawable.shipment_leg_progress_header_item_background;
        }
        return R.drawable.shipment_leg_header_item_background;
    }

    @Override
    public View getChildView(int groupIndex, int childIndex, boolean currentView, View view, ViewGroup viewGroup) {

        try {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The body layout is inflated only when no recycled body is passed in.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_shipment_leg_content, viewGroup, false);
            }

            TextView addressText = view.findViewById(R.id.addressTextView);
            TextView nameTitleText = view.findViewById(R.id.nameTextViewTitle);
            TextView nameText = view.findViewById(R.id.nameTextView);
            TextView phoneText = view.findViewById(R.id.phoneTextView);
            TextView pickupText = view.findViewById(R.id.pointType);
            TextView timeText = view.findViewById(R.id.timeTextView);

            TextView pickingNumberTitleText = view.findViewById(R.id.pickupDeliveryNumberTitle);
            TextView pickingNumberText = view.findViewById(R.id.pickupDeliveryNumberTextView);

            TextView milesText = view.findViewById(R.id.tripMilageTextView);
            TextView tripTimeText = view.findViewById(R.id.tripTimeTextView);

            TextView quantityText = view.findViewById(R.id.quantityTextView);
            TextView totalWeightText = view.findViewById(R.id.totalWeightTextView);
            TextView loadNumberText = view.findViewById(R.id.loadNumberTextView);

            ListView commodityList = view.findViewById(R.id.commodityList);

            Button actionButton = view.findViewById(R.id.actionButton);

            ShipmentLeg shipmentLeg = getItems().get(groupIndex);
            if (shipmentLeg != null) {
                boolean isPickUp = shipmentLeg.getAddressType().equalsIgnoreCase(getContext().getString(R.string.pickup));

                // The pattern "hh:mm a\nz" puts the 12-hour time and the AM/PM marker on one line
                // and the time zone on the next.
                String legTimeStr = DateTimeUtils.formatStringDate(shipmentLeg.getLegDate(), "hh:mm a\nz");

                addressText.setText(shipmentLeg.getCompleteAddress());
                nameTitleText.setText(isPickUp ? R.string.shipper_name : R.string.receiver_name);
                nameText.setText(shipmentLeg.getName());
                phoneText.setText(shipmentLeg.getPhone());
                pickupText.setText(isPickUp ? R.string.pickup : R.string.delivery);
                timeText.setText(legTimeStr);

                pickingNumberTitleText.setText(isPickUp ? R.string.pickup_number : R.string.delivery_number);
                pickingNumberText.setText(shipmentLeg.getPickupNumber());
                // TextUtils.isEmpty treats null and "" alike, so either one shows the mileage_na
                // text; the duration below falls back to distance_na in the same way.
                milesText.setText(TextUtils.isEmpty(shipmentLeg.getTripDistance()) ?
                        getContext().getString(R.string.mileage_na) : shipmentLeg.getTripDistance());
                tripTimeText.setText(TextUtils.isEmpty(shipmentLeg.getTripDuration()) ?
                        getContext().getString(R.string.distance_na) : shipmentLeg.getTripDuration());

                // The first commodity gives the quantity; a leg without one shows none. "%2d" pads
                // the quantity to two characters, so 5 shows as " 5".
                if (shipmentLeg.getCommodities().isEmpty()) {
                    quantityText.setText("");
                } else {
                    Commodity firstCommodity = shipmentLeg.getCommodities().get(0);
                    quantityText.setText(String.format("%2d %s", firstCommodity.getQuantity(),
                            firstCommodity.getHandlingUnitStr()));
                }
                totalWeightText.setText(shipmentLeg.getTotalWeight());
                loadNumberText.setText(shipmentLeg.getShipmentLegNumber());

                // A new CommodityAdapter is built on every bind so that a reused body lists this
                // leg's commodities.
                CommodityAdapter mAdapter = new CommodityAdapter(view.getContext(), shipmentLeg.getCommodities());
                commodityList.setAdapter(mAdapter);

                ImageButton directionsButton = view.findViewById(R.id.directionsButton);
                // The listeners are reassigned on each bind and capture this leg, so taps on a
                // reused body report the leg now shown.
                directionsButton.setOnClickListener(view1 -> mShipmentLegCallbacks.onDirectionClicked(shipmentLeg));
                ImageButton phoneCallButton = view.findViewById(R.id.phoneCallButton);
                phoneCallButton.setOnClickListener(view1 -> mShipmentLegCallbacks.onPhoneCallClicked(shipmentLeg));

                // The directions and call buttons are hidden when the shipment's status is below
                // 6.
                if(mShipmentDetails.getStatus() < 6) {
                    directionsButton.setVisibility(View.GONE);
                    phoneCallButton.setVisibility(View.GONE);
                }

                // A result of 0 means no shortcut flag is set, and the button is hidden.
                int actionButtonName = getActionButtonName(shipmentLeg.getShortcutActionButtons());

                if(actionButtonName > 0) {
                    actionButton.setText(actionButtonName);
                    // The icon goes on the left; the zeros leave the top, right and bottom empty.
                    actionButton.setCompoundDrawablesWithIntrinsicBounds(
                            getActionDrawable(shipmentLeg.getShortcutActionButtons()), 0, 0, 0);
                    // The flags are read again at click time and checked in the same order as
                    // getActionButtonName, so while they are unchanged the callback matches the
                    // label that is shown.
                    actionButton.setOnClickListener(v -> {
                        ActionsShortcuts actionsShortcuts = shipmentLeg.getShortcutActionButtons();
                        if (actionsShortcuts.isArrivedPickupPointButton()) {
                            getShipmentLegCallbacks().onConfirmArrivalPickupPoint(shipmentLeg);
                        } else if (actionsShortcuts.isConfirmPickupButton()) {
                            getShipmentLegCallbacks().onConfirmPickup(shipmentLeg);
                        } else if (actionsShortcuts.isArrivedDeliveryPointButton()) {
                            getShipmentLegCallbacks().onConfirmArrivalDeliveryPoint(shipmentLeg);
                        } else if (actionsShortcuts.isDeliveredByCarrierButton()) {
                            getShipmentLegCallbacks().onConfirmDelivery(shipmentLeg);
                        }
                    });
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setAnimation(CommonUtils.createButtonAnimation());
                } else {
                    actionButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            // Any exception during binding is printed, and the body is returned as far as it was
            // bound.
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Returns a string resource id chosen by fixed priority: arrived at pickup, then confirm
     * pickup, then arrived at delivery, then delivered by carrier. When several flags are set,
     * only the first one counts; if both confirm pickup and arrived at delivery are set, the label
     * is confirm_pickup_btn.
     */
    public int getActionButtonName(ActionsShortcuts actionsShortcuts) throws Exception {
        if (actionsShortcuts.isArrivedPickupPointButton()) {
            return R.string.confirm_arrive_btn;
        } else if (actionsShortcuts.isConfirmPickupButton()) {
            return R.string.confirm_pickup_btn;
        } else if (actionsShortcuts.isArrivedDeliveryPointButton()) {
            return R.string.confirm_arrive_delivery_btn;
        } else if (actionsShortcuts.isDeliveredByCarrierButton()) {
            return R.string.confirm_deliver_btn;
        } else {
            return 0;
        }
    }

    /**
     * Uses the same flag order as getActionButtonName: a location pin for either arrival, a truck
     * for pickup, a check mark for delivery, and a camera when no flag is set.
     */
    private int getActionDrawable(ActionsShortcuts shortcuts) throws Exception {
        if (shortcuts.isArrivedPickupPointButton()) {
            return R.drawable.ic_location_on_white_24dp;
        } else if (shortcuts.isConfirmPickupButton()) {
            return R.drawable.ic_delivery_truck_white;
        } else if (shortcuts.isArrivedDeliveryPointButton()) {
            return R.drawable.ic_location_on_white_24dp;
        } else if (shortcuts.isDeliveredByCarrierButton()) {
            return R.drawable.check_mark_24;
        } else {
            return R.drawable.ic_camera_white_24dp;
        }
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Body rows can't be selected; interaction with the body goes only through its buttons.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        this.expandedIndex = groupPosition;
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Collapsing any group clears the index, whichever group was recorded.
        this.expandedIndex = -1;
        super.onGroupCollapsed(groupPosition);
    }

    /**
     * Implemented by the screen that opens this adapter. The four confirm methods are called from
     * the body's action button and the last two from the directions and call buttons, and each
     * receives the leg shown in that body.
     */
    public interface ShipmentLegCallbacks {
        void onConfirmArrivalPickupPoint(ShipmentLeg shipmentLeg);

        void onConfirmArrivalDeliveryPoint(ShipmentLeg shipmentLeg);

        void onConfirmPickup(ShipmentLeg shipmentLeg);

        void onConfirmDelivery(ShipmentLeg shipmentLeg);

        void onDirectionClicked(ShipmentLeg shipmentLeg);

        void onPhoneCallClicked(ShipmentLeg shipmentLeg);
    }
}
