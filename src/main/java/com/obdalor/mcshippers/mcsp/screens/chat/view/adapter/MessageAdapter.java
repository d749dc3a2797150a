/*
 * Turns chat message data into a flat list of rows and draws them in a ListView. Each date section
 * becomes a header row followed by its messages. A message row carries an empty name when the
 * signed-in user sent it, which is what getView uses to pick the own-message layout over the
 * partner layout. Status codes 1, 2 and 3 set the status icon's look, and notifySeen raises every
 * 1 to 2. Rows reuse recycled views only when the view's string tag matches the layout the row
 * needs.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUser;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Holds header rows and message rows in display order; getView draws each position from this
     * list.
     */
    List<MessageViewModel> messages = new ArrayList<>();
    Context context;
    /**
     * Only getFullName is used, to label messages the signed-in user did not send.
     */
    ChatUser partner;

    public MessageAdapter(Context context, ChatUser partner) {
        this.context = context;
        this.partner = partner;
    }

    /**
     * Appends one message at the end without adding a section header, then redraws the list.
     */
    public void add(UserChatDto user) throws Exception {
        // The empty name marks the user's own message, so getView draws it with the own-message
        // layout; the time uses the "hh:mm a" pattern, so a 14:05 message shows as "02:05 PM".
        messages.add(new MessageViewModel(user.getSenderid() == PrefData.authToken.getUID() ? "" : partner.getFullName(),
                user.getMessage(),
                DateTimeUtils.formatStringDate(user.getMessagedate(), "hh:mm a"), user.getMessagestatus()));

        notifyDataSetChanged();
    }

    /**
     * Replaces every row: clears the list, then rebuilds it as one date header per section
     * followed by that section's messages.
     */
    public void updateItems(HashMap<String, List<UserChatDto>> sections) throws Exception {
        messages.clear();

        // The keys are copied out because HashMap has no defined key order, and the rows must
        // appear by date.
        List<String> keys = new ArrayList<>();
        for (String section : sections.keySet()) {
            keys.add(section);
        }

        // Sorts the keys by the date each one parses to; when a key fails to parse, the pair is
        // treated as equal and left unordered.
        Collections.sort(keys, (lhs, rhs) -> {
            try {
                return DateTimeUtils.toDate(lhs).compareTo(DateTimeUtils.toDate(rhs));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        });
        // For keys A then B this yields header A, A's messages, header B, B's messages, with each
        // section's messages in list order.
        for (String section : keys) {
            messages.add(new MessageViewModel(DateTimeUtils.getDate(context, section)));
            for (UserChatDto user : sections.get(section)) {
                messages.add(new MessageViewModel(user.getSenderid() == PrefData.authToken.getUID() ? "" : partner.getFullName(),
                        user.getMessage(),
                        DateTimeUtils.formatStringDate(user.getMessagedate(), "hh:mm a"), user.getMessagestatus()));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Only status 1 changes, to 2; rows with other codes, including headers, are left as they are.
     */
    public void notifySeen() throws Exception {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).status == 1) {
                messages.get(i).status = 2;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever rows are inserted or cleared.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        try {
            // A new holder is built on every call and serves only as local references to this
            // row's views.
            MessageViewHolder holder = new MessageViewHolder();
            LayoutInflater messageInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MessageViewModel message = messages.get(i);

            if (message.isSection) {
                // A recycled view is reused only if its tag names the same layout; otherwise a
                // header layout is inflated.
                if (convertView == null || !convertView.getTag().toString().equalsIgnoreCase("section")) {
                    convertView = messageInflater.inflate(R.layout.item_chat_section, viewGroup, false);
                }

                holder.messageBody = (TextView) convertView.findViewById(R.id.message_body);
                convertView.setTag("section");
                holder.messageBody.setText(message.day);
            } else if (TextUtils.isEmpty(message.name)) {
                if (convertView == null || !convertView.getTag().toString().equalsIgnoreCase("myMessage")) {
                    convertView = messageInflater.inflate(R.layout.item_chat_my_message, viewGroup, false);
                }

                holder.messageBody = (TextView) convertView.findViewById(R.id.message_body);
                holder.messageTime = (TextView) convertView.findViewById(R.id.message_time);
                holder.messageStatus = (ImageView) convertView.findViewById(R.id.message_status);
                // Puts back any drawable that status 3 saved earlier, so a recycled row does not
                // keep the cancel icon.
                restoreStatusIcon(holder.messageStatus);
                // Code 1 tints the icon gray, 2 tints it green, and 3 swaps in a red cancel icon;
                // other codes change nothing here.
                switch (message.status) {
                    case 1: {
                        holder.messageStatus.setColorFilter(context.getResources().getColor(R.color.gray));
                        break;
                    }
                    case 2: {
                        holder.messageStatus.setColorFilter(context.getResources().getColor(R.color.JUNGLE_GREEN));
                        break;
                    }
                    case 3: {
                        // Saves the current icon in the ImageView's own tag, separate from the row
                        // tag, so restoreStatusIcon can put it back.
                        holder.messageStatus.setTag(holder.messageStatus.getDrawable());
                        holder.messageStatus.setImageResource(R.drawable.ic_baseline_cancel);
                        holder.messageStatus.setColorFilter(context.getResources().getColor(R.color.TRUE_RED));
                        break;
                    }
                }

                // The tag is set after binding so the next recycle check knows this view holds the
                // own-message layout.
                convertView.setTag("myMessage");
            } else {
                if (convertView == null || !convertView.getTag().toString().equalsIgnoreCase("otherMessage")) {
                    convertView = messageInflater.inflate(R.layout.item_chat_their_message, viewGroup, false);
                }

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.messageBody = (TextView) convertView.findViewById(R.id.message_body);
                holder.messageTime = (TextView) convertView.findViewById(R.id.message_time);
                convertView.setTag("otherMessage");
                holder.name.setText(StringFormatter.capitalize(message.name));
            }

            // Header rows fill only their body text above, so the body and time are set here for
            // message rows only.
            if (!message.isSection) {
                holder.messageBody.setText(message.message);
                holder.messageTime.setText(message.time);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    /**
     * Runs only when the tag holds a Drawable; it restores the drawable and clears the tag so a
     * later call does nothing.
     */
    private void restoreStatusIcon(ImageView status) {
        if (status.getTag() instanceof Drawable) {
            status.setImageDrawable((Drawable) status.getTag());
            status.setTag(null);
        }
    }
}
