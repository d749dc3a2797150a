/*
 * Fills the profile menu from ProfileMenuItem entries. The item whose name resource is
 * R.string.submit becomes a submit-button row; every other item becomes an icon, title and colored
 * description row. setReadyForSubmit decides whether that button is visible, and a click on it
 * goes to the ProfileMenuCallbacks set through setProfileMenuCallbacks. update, updateItem and
 * setReadyForSubmit each end with notifyDataSetChanged so the rows are rebuilt.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileMenuAdapter extends BaseAdapter {
    Context mContext;
    List<ProfileMenuItem> mItems;
    ProfileMenuCallbacks mProfileMenuCallbacks;
    /**
     * Starts false, so the submit button stays hidden until setReadyForSubmit(true) is called.
     */
    boolean readyForSubmit = false;

    public ProfileMenuAdapter(Context context) {
        this.mContext = context;
        mItems = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the rows until the next update.
     */
    public void update(List<ProfileMenuItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setProfileMenuCallbacks(ProfileMenuCallbacks mProfileMenuCallbacks) {
        this.mProfileMenuCallbacks = mProfileMenuCallbacks;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Returns a string resource id rather than text, so callers can map a clicked position to its
     * menu entry, for example R.string.submit.
     */
    public int getNameRes(int position) {
        return mItems.get(position).getName();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    /**
     * description replaces the row's text. resColor is a color resource id; passing 0 makes
     * getView keep the layout's color.
     */
    public void updateItem(int position, String description, int resColor) {
        mItems.get(position).setDescriptionRes(description);
        mItems.get(position).setDescriptionColorRes(resColor);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setReadyForSubmit(boolean readyForSubmit) {
        this.readyForSubmit = readyForSubmit;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        try {
            final LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The incoming view is never reused here: a fresh row is inflated on every call,
            // because the two kinds of row use different layouts.
            ProfileMenuItem profileMenuItem = mItems.get(position);
            // The submit row is recognized only by its name resource id, so only an item named
            // exactly R.string.submit gets the button layout.
            if (profileMenuItem.getName() == R.string.submit) {
                view = inflater.inflate(R.layout.item_profile_submit, parent, false);

                Button submitButton = view.findViewById(R.id.submitButton);
                submitButton.setVisibility(readyForSubmit ? View.VISIBLE : View.GONE);

                // The null check runs at click time, so callbacks set after the row was drawn
                // still get the click.
                submitButton.setOnClickListener(v -> {
                    if (mProfileMenuCallbacks != null)
                        mProfileMenuCallbacks.onSubmitClick();
                });
            } else {
                view = inflater.inflate(R.layout.item_profile_menu, parent, false);
                ImageView item_icon = view.findViewById(R.id.item_icon);
                TextView item_title = view.findViewById(R.id.item_title);
                TextView item_subTitle = view.findViewById(R.id.item_subTitle);

                ProfileMenuItem item = mItems.get(position);
                if (item != null) {
                    item_icon.setImageResource(item.getIconRes());
                    item_title.setText(item.getName());
                    item_subTitle.setText(item.getDescriptionRes());
                    // A color id of 0 keeps the layout's text color.
                    if (item.getDescriptionColorRes() != 0)
                        item_subTitle.setTextColor(mContext.getResources().getColor(item.getDescriptionColorRes()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    /**
     * Holds a name resource, description text and icon resource like ProfileMenuItem but has no
     * description color. Name and description can change after construction; the icon is fixed.
     */
    public class ProfileItemItem {
        private int nameRes;
        private String descriptionRes;
        private int iconRes;

        public ProfileItemItem(int nameRes, String description, int iconRes) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.descriptionRes = description;
        }

        public int getName() {
            return nameRes;
        }

        public void setName(int nameRes) {
            this.nameRes = nameRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setDescriptionRes(String descriptionRes) {
            this.descriptionRes = descriptionRes;
        }

        public String getDescriptionRes() {
            return descriptionRes;
        }
    }

    /**
     * Implemented by the host screen to react to the submit button; register it through
     * setProfileMenuCallbacks.
     */
    public interface ProfileMenuCallbacks {
        void onSubmitClick();
    }

}
