/*
 * Keeps the row views that getView looks up for the message it is drawing.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    public TextView name;
    public TextView messageBody;
    public TextView messageTime;
    public ImageView messageStatus;
}
