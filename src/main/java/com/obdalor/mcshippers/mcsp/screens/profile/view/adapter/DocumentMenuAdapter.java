/*
 * Fills list rows for required documents: each row shows an icon chosen from the document's enum
 * name, the document's name, and a status line whose color depends on the numeric status. The list
 * is either replaced through updateItems or changed in place through updateItem. Both call
 * notifyDataSetChanged, so the hosting list asks getView again for its visible rows. Positions are
 * used as item ids, so ids move when the list is replaced.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.RequiredDocument;

import java.util.ArrayList;
import java.util.List;

public class DocumentMenuAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Starts empty, so getCount returns 0 before updateItems runs. After that it is the caller's
     * own list, so changes the caller makes to it show on the next redraw.
     */
    List<RequiredDocument> mItems;

    public DocumentMenuAdapter(Context context) {
        this.mContext = context;
        mItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    public void updateItems(List<RequiredDocument> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Changes the RequiredDocument at position directly, and only that row's status text and color
     * change. A position outside 0..getCount()-1 throws from the list.
     */
    public void updateItem(int position, int status, String statusDescription) {
        mItems.get(position).setStatus(status);
        mItems.get(position).setStatusDescription(statusDescription);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        try {
            final LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Recycled rows are reused as they are, so icon, title, subtitle and color must all be
            // set below each time, or another document's content would stay.
            if (view == null)
                view = inflater.inflate(R.layout.item_profile_menu, parent, false);

            ImageView item_icon = view.findViewById(R.id.item_icon);
            TextView item_title = view.findViewById(R.id.item_title);
            TextView item_subTitle = view.findViewById(R.id.item_subTitle);

            RequiredDocument requiredDocument = mItems.get(position);
            if (requiredDocument != null) {
                int iconRes;
                // Only the two named enum values get their own icons; every other value falls back
                // to the default icon.
                switch (requiredDocument.getEnumName()) {
                    case "Signature_Image":
                        iconRes = R.drawable.ic_contract;
                        break;
                    case "Profile_Photo":
                        iconRes = R.drawable.ic_user_black;
                        break;
                    default:
                        iconRes = R.drawable.ic_waranty;
                        break;
                }

                item_icon.setImageResource(iconRes);
                item_title.setText(requiredDocument.getName());
                item_subTitle.setText(requiredDocument.getStatusDescription());
                // Status 0 shows red, 1 shows dark orange, and any other value, for example 2,
                // uses text_icons_color.
                if (requiredDocument.getStatus() == 0)
                    item_subTitle.setTextColor(mContext.getResources().getColor(R.color.TRUE_RED));
                else if (requiredDocument.getStatus() == 1)
                    item_subTitle.setTextColor(mContext.getResources().getColor(R.color.FLAT_ORANGE_DARK));
                else
                    item_subTitle.setTextColor(mContext.getResources().getColor(R.color.text_icons_color));
            }

        } catch (Exception e) {
            // A failure while binding is printed and reported to Crashlytics, and the view is
            // still returned in whatever state it reached.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

}
