/*
 * Lists saved credit-card payment profiles, each row showing a brand icon, the card number and the
 * expiration date. Taps on a row and on its delete button go to an OnItemListener, with the row
 * index and the customer payment profile id. The adapter keeps its own list, filled by update and
 * changed by addItem, removeItem and updateItem, each of which redraws the list at once.
 */
package com.obdalor.mcshippers.mcsp.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.CreditCardPaymentProfile;

import java.util.ArrayList;
import java.util.List;

public class PaymentProfilesAdapter extends BaseAdapter {

    Context mContext;
    List<CreditCardPaymentProfile> mItems;
    OnItemListener mOnItemDeleteListener;


    public PaymentProfilesAdapter(Context context, OnItemListener onItemListener) {
        mContext = context;
        // The adapter owns this list, so update copies the given items instead of keeping the
        // caller's list.
        mItems = new ArrayList<>();
        mOnItemDeleteListener = onItemListener;
    }

    public void update(List<CreditCardPaymentProfile> items) {
        // Replaces every item: it clears the list, copies all the new items, then redraws once.
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes when an earlier item is removed or added.
        return i;
    }

    public void removeItem(int i) {
        mItems.remove(i);
        notifyDataSetChanged();
    }

    public void addItem(CreditCardPaymentProfile item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void updateItem(int position, CreditCardPaymentProfile item) {
        mItems.set(position, item);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (view == null) {
                view = inflater.inflate(R.layout.item_payment_menu, viewGroup, false);
            }

            ImageView icon = view.findViewById(R.id.item_icon);
            TextView title = view.findViewById(R.id.item_title);
            TextView subTitle = view.findViewById(R.id.item_subTitle);
            ImageButton deleteButton = view.findViewById(R.id.item_delete_button);

            CreditCardPaymentProfile item = mItems.get(position);

            if (item != null) {
                icon.setImageResource(getCardDrawable(item.getCardType()));
                title.setText(item.getCardNumber());
                subTitle.setText(item.getExpirationDate());
            }

            // Both listeners capture the position when the row is bound. They read the profile id
            // at tap time from whatever item then sits at that position.
            deleteButton.setOnClickListener(v -> {
                mOnItemDeleteListener.delete(position, mItems.get(position).getCustomerPaymentProfileId());
            });

            view.setOnClickListener(v -> {
                mOnItemDeleteListener.click(position, mItems.get(position).getCustomerPaymentProfileId());
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Picks the brand icon by the lowercased card type, so "VISA" and "visa" both give the Visa
     * drawable. Null, or any type not listed such as "jcb", falls back to the authorize drawable.
     */
    private int getCardDrawable(String cardType) {
        if (cardType == null) {
            return R.drawable.authorize;
        }

        switch (cardType.toLowerCase()) {
            case "visa":
                return R.drawable.visa;
            case "americanexpress":
                return R.drawable.americanexpress;
            case "mastercard":
                return R.drawable.mastercard;
            case "discover":
                return R.drawable.discover;
            default:
                return R.drawable.authorize;
        }
    }

    /**
     * Callback for the two row actions: delete comes from the row's delete button, click from the
     * row itself.
     */
    public interface OnItemListener {
        void delete(int index, String custProfileId);

        void click(int index, String custProfileId);
    }
}
