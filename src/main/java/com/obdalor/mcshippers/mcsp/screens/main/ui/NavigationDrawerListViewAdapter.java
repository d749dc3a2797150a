/*
 * Builds the side-menu entries once, when the adapter is constructed, and then supplies one row
 * view per entry to a ListView. Which entries exist depends on role flags read from
 * PrefData.authToken at construction. getView recycles or inflates a row layout and fills in its
 * icon and label. It also picks a left or right arrow drawable from the stored language code. Each
 * entry is an inner NavigationDrawerItem holding only a string resource id and a drawable resource
 * id.
 */
package com.obdalor.mcshippers.mcsp.screens.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerListViewAdapter extends BaseAdapter {

    /**
     * Used only to get the LayoutInflater service in getView.
     */
    private Context mContext;
    private List<NavigationDrawerItem> mNavigationDrawerItems;

    public NavigationDrawerListViewAdapter(Context mContext) {
        this.mContext = mContext;

        // The list is fixed once the constructor returns, so a role change takes effect only in a
        // newly built adapter. Entry positions depend on the flags: with both flags false,
        // shipments alerts sits at index 1, and with both true it sits at index 3.
        mNavigationDrawerItems = new ArrayList<>();
        mNavigationDrawerItems.add(new NavigationDrawerItem(R.string.my_account, R.drawable.ic_user_black));
        if (PrefData.authToken.isMcsp()) {
            mNavigationDrawerItems.add(new NavigationDrawerItem(R.string.account_setting, R.drawable.ic_outline_settings_24));
        }
        if (PrefData.authToken.isCompanyAdmin()) {
            mNavigationDrawerItems.add(new NavigationDrawerItem(R.string.accounting, R.drawable.ic_coin));
        }
        mNavigationDrawerItems.add(new NavigationDrawerItem(R.string.shipments_alerts, R.drawable.ic_alarm_black));
        mNavigationDrawerItems.add(new NavigationDrawerItem(R.string.news, R.drawable.ic_list_2));
        mNavigationDrawerItems.add(new NavigationDrawerItem(R.string.about, R.drawable.ic_information_black));
        mNavigationDrawerItems.add(new NavigationDrawerItem(R.string.feedback, R.drawable.ic_feedback));
        mNavigationDrawerItems.add(new NavigationDrawerItem(R.string.invite_afriend, R.drawable.ic_invite_afriend));
        mNavigationDrawerItems.add(new NavigationDrawerItem(R.string.action_logout, R.drawable.ic_logout_black));

    }


    /**
     * The count is 6 to 8, depending on how many of the two role-gated entries were added.
     */
    @Override
    public int getCount() {
        return mNavigationDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mNavigationDrawerItems.get(position);
    }

    /**
     * Returns the entry's string resource id rather than its position, so an id names the same
     * menu entry whatever role-gated entries come before it.
     */
    @Override
    public long getItemId(int position) {
        return mNavigationDrawerItems.get(position).getName();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Any exception while building the row is printed and reported to Crashlytics instead of
        // propagating. Whatever view was obtained so far is then returned, possibly only partly
        // filled.
        try {
            LayoutInflater mInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A non-null view is a recycled row of the same layout, so only its contents are
            // overwritten.
            if (view == null) {
                view = mInflater.inflate(R.layout.navigation_drawer_item, viewGroup, false);
            }
            ImageView itemIcon = (ImageView) view.findViewById(R.id.item_icon);
            TextView itemText = (TextView) view.findViewById(R.id.item_text);
            final ImageView icon2 = (ImageView) view.findViewById(R.id.icon2);

            NavigationDrawerItem navigationDrawerItem = mNavigationDrawerItems.get(position);
            if (navigationDrawerItem != null) {
                itemIcon.setImageResource(navigationDrawerItem.getIconRes());
                itemText.setText(navigationDrawerItem.getName());
                // Keeps only the part before the first hyphen, so "ar-SA" gives "ar" and selects
                // the left arrow, while "en-US" gives "en" and selects the right arrow.
                String language = PrefData.language.split("-")[0];
                boolean isRTL = language.equalsIgnoreCase("ar");
                icon2.setImageResource(isRTL ? R.drawable.ic_baseline_keyboard_arrow_left_24 : R.drawable.ic_keyboard_arrow_right_white_24dp);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return view;
    }

    /**
     * A non-static inner class, so each instance also holds a reference to its enclosing adapter.
     */
    public class NavigationDrawerItem {
        private int nameRes;
        private int iconRes;


        public NavigationDrawerItem(int nameRes, int iconRes) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
        }

        /**
         * Returns a string resource id, not text; getView passes it to setText, and getItemId uses
         * it as the row id.
         */
        public int getName() {
            return nameRes;
        }

        public void setName(int nameRes) {
            this.nameRes = nameRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }
}
