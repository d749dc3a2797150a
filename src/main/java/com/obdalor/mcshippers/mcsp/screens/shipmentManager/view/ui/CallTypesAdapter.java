/*
 * Supplies the rows of the call type list. Each row shows a call type's display text, an icon and
 * a shipment count chosen from the type's enum name, and an arrow that follows the app language.
 * The adapter starts empty. update takes the call types and the counts together from one
 * ShipmentsCountData, sorts the types by ascending id and redraws. Rows for the stopwatch type
 * with a nonzero count are animated and given a separate background.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.ui.CustomEnumAdapter;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.CommonUtils;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.ShipmentsCount;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response.ShipmentsCountData;

import java.util.ArrayList;
import java.util.Collections;

public class CallTypesAdapter extends CustomEnumAdapter {
    /**
     * Counts read by getCount; a fresh ShipmentsCount is used until the first update replaces it.
     */
    ShipmentsCount mShipmentsCount;

    public CallTypesAdapter(Context context) {
        // mContext and mCustomEnums are inherited from CustomEnumAdapter, and the list stays empty
        // until update.
        super(context, new ArrayList<>());
        this.mContext = context;
        mCustomEnums = new ArrayList<>();
        mShipmentsCount = new ShipmentsCount();
        Collections.sort(mCustomEnums,
                (ce, ce1) -> Long.compare(ce.getId(), ce1.getId()));
    }

    /**
     * data must be non-null. mDisplayListItems is set to the same list as mCustomEnums, so the
     * in-place sort orders both; ids 5, 2, 9 become 2, 5, 9. The sort works on the list returned
     * by data.getCallTypes(), so its order changes for any other holder of that list too.
     */
    public void update(ShipmentsCountData data) {
        this.mShipmentsCount = data.getCount();
        this.mCustomEnums = data.getCallTypes();
        mDisplayListItems = mCustomEnums;
        Collections.sort(mCustomEnums,
                (ce, ce1) -> Long.compare(ce.getId(), ce1.getId()));
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row is reused, and all of its views are set again below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_call_type_spinner, parent, false);
            }

            TextView calltypeText = convertView.findViewById(R.id.calltypeTextview);
            ImageView callTypeImage = convertView.findViewById(R.id.callTypeImage);
            ImageView arrowImage = convertView.findViewById(R.id.arrow);
            TextView countText = convertView.findViewById(R.id.countTextview);

            // Text, icon and count all come from mCustomEnums at the same position, so they follow
            // the sorted order.
            calltypeText.setText(mCustomEnums.get(position).getDisplayText());
            int callTyeIcon = getCallTyeIcon(mCustomEnums.get(position).getEnumName());
            int count = getCount(mCustomEnums.get(position).getEnumName());

            callTypeImage.setImageResource(callTyeIcon);
            countText.setText(count + "");

            // The stopwatch icon belongs to immediate_action, so only that type with a count above
            // zero gets the button animation and the highlighted background. With count 3 it is
            // highlighted; with count 0 it gets the plain background. Both branches set the
            // background and the animation, so a recycled row never keeps the previous row's look.
            if (callTyeIcon == R.drawable.ic_stopwatch && count > 0) {
                convertView.setAnimation(CommonUtils.createButtonAnimation());
                convertView.setBackgroundResource(R.drawable.imediate_action_list_item_background_selector);
            } else {
                convertView.setBackgroundResource(R.drawable.list_item_background_selector);
                convertView.setAnimation(null);
            }

            // PrefData.language is split on the hyphen and only its first part is compared:
            // "ar-EG" gives "ar" and a left arrow, "en-US" gives "en" and a right arrow, and a
            // value without a hyphen is compared whole.
            String languageCode = PrefData.language.split("-")[0];

            if (languageCode.equalsIgnoreCase("ar")) {
                arrowImage.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
            } else {
                arrowImage.setImageResource(R.drawable.ic_keyboard_arrow_right_white_24dp);
            }

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // On any failure the exception is reported and the row view is returned as it stands.
            return convertView;
        }
    }

    /**
     * Names are compared ignoring case, so "INROUTE" and "inRoute" both give the fast icon, as
     * does shipping. committed and assigned share the thumb icon, and unknown names get the
     * dashboard icon.
     */
    private int getCallTyeIcon(String enumName) throws Exception {
        if (enumName.equalsIgnoreCase("posted")) {
            return R.drawable.ic_list_2;
        } else if (enumName.equalsIgnoreCase("quoted")) {
            return R.drawable.ic_dollar_symbol;
        } else if (enumName.equalsIgnoreCase("committed")) {
            return R.drawable.ic_thumb_up;
        } else if (enumName.equalsIgnoreCase("shipping")) {
            return R.drawable.ic_fast;
        } else if (enumName.equalsIgnoreCase("delivered")) {
            return R.drawable.ic_delivered_box;
        } else if (enumName.equalsIgnoreCase("claimed")) {
            return R.drawable.ic_warning;
        } else if (enumName.equalsIgnoreCase("assigned")) {
            return R.drawable.ic_thumb_up;
        } else if (enumName.equalsIgnoreCase("inRoute")) {
            return R.drawable.ic_fast;
        } else if (enumName.equalsIgnoreCase("immediate_action")) {
            return R.drawable.ic_stopwatch;
        } else if (enumName.equalsIgnoreCase("cancelled")) {
            return R.drawable.ic_delete_forever_black_24dp;
        }

        return R.drawable.ic_dashboard_black;
    }

    /**
     * Maps a call type name to its count. shipping reads the in-route count. Names not listed
     * here show 0.
     */
    private int getCount(String enumName) throws Exception {
        // Reads the counts from the last update, or from the constructor's ShipmentsCount before
        // any update; names match ignoring case.
        if (enumName.equalsIgnoreCase("posted")) {
            return mShipmentsCount.getPosted();
        } else if (enumName.equalsIgnoreCase("quoted")) {
            return mShipmentsCount.getQuoted();
        } else if (enumName.equalsIgnoreCase("assigned")) {
            return mShipmentsCount.getAssigned();
        } else if (enumName.equalsIgnoreCase("committed")) {
            return mShipmentsCount.getCommitted();
        } else if (enumName.equalsIgnoreCase("shipping")) {
            return mShipmentsCount.getInRoute();
        } else if (enumName.equalsIgnoreCase("delivered")) {
            return mShipmentsCount.getDelivered();
        } else if (enumName.equalsIgnoreCase("claimed")) {
            return mShipmentsCount.getClaimed();
        } else if (enumName.equalsIgnoreCase("inRoute")) {
            return mShipmentsCount.getInRoute();
        } else if (enumName.equalsIgnoreCase("immediate_action")) {
            return mShipmentsCount.getImmediateAction();
        } else if (enumName.equalsIgnoreCase("cancelled")) {
            return mShipmentsCount.getCancelled();
        }

        return 0;
    }

}
