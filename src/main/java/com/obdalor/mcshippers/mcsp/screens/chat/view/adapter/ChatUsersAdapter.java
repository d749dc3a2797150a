package com.obdalor.mcshippers.mcsp.screens.chat.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

public class ChatUsersAdapter extends BaseAdapter implements Filterable {
    /** One filter for all queries, so a later query is always published after an earlier one. */
    private Filter mFilter;
    Context mContext;
    List<ChatUser> mItems;
    List<ChatUser> mDisplayItems;

    public ChatUsersAdapter(Context context) {
        this.mContext = context;

        mItems = new ArrayList<>();
        mDisplayItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDisplayItems.size();
    }

    /** The number of chats before any search filter. */
    public int getTotalCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mDisplayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateItems(List<ChatUser> chatUsers)  {
        mItems.clear();
        mItems.addAll(chatUsers);
        mDisplayItems.clear();
        mDisplayItems.addAll(chatUsers);
        notifyDataSetChanged();
    }

    public void resetUnreadMessageCount(int position)  {
        mDisplayItems.get(position).setMissedMessagesCount(0);
        notifyDataSetChanged();
    }

    public ChatUser getChatUser(int position) {
        return mDisplayItems.get(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (view == null)
                view = inflater.inflate(R.layout.item_chat_user, viewGroup, false);

            ImageView photoImageView = view.findViewById(R.id.userPhoto_ImageView);
            TextView nameTextView = view.findViewById(R.id.username_textView);
            TextView userTypeTextView = view.findViewById(R.id.type_textView);
            TextView lastMessageTextView = view.findViewById(R.id.lastMessage_textView);
            TextView missedMessagesTextView = view.findViewById(R.id.missedMessages_textView);

            ChatUser chatUser = mDisplayItems.get(i);
            if (chatUser != null) {
                Glide.with(mContext)
                        .load(chatUser.getProfilePhotoUrl())
                        .error(R.drawable.ic_avater)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(photoImageView);

                nameTextView.setText(StringFormatter.capitalize(chatUser.getFullName()));
                userTypeTextView.setText(String.format("%s - %s",
                        chatUser.getTypeStr(), chatUser.getShipmentNumber()));
                lastMessageTextView.setText(TextUtils.isEmpty(chatUser.getLastMessage()) ?  mContext.getString(R.string.no_messages) : chatUser.getLastMessage());
                missedMessagesTextView.setText(chatUser.getMissedMessagesCount() + "");
                missedMessagesTextView.setVisibility(chatUser.getMissedMessagesCount() > 0 ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        if (mFilter != null) {
            return mFilter;
        }
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                try {
                    FilterResults filterResults = new FilterResults();
                    ArrayList<ChatUser> filterList = new ArrayList<>();

                    if (mItems == null) {
                        mItems = new ArrayList<>(mDisplayItems);
                    }

                    if (constraint == null || constraint.length() == 0) {
                        filterResults.count = mItems.size();
                        filterResults.values = new ArrayList<>(mItems);

                        return filterResults;
                    } else {
                        constraint = constraint.toString().toLowerCase();

                        for (int i = 0; i < mItems.size(); i++) {
                            ChatUser item = mItems.get(i);
                            String search = constraint.toString().toLowerCase();
                            String name = item.getFullName().toLowerCase();
                            if (name.contains(search)) {
                                filterList.add(item);
                            }
                        }

                        filterResults.count = filterList.size();
                        filterResults.values = filterList;

                        return filterResults;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                return null;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults == null || filterResults.values == null) {
                    return;
                }
                mDisplayItems = (ArrayList<ChatUser>) filterResults.values;
                notifyDataSetChanged();
            }
        };

        mFilter = filter;
        return filter;
    }
}
