/*
 * Connects ChatMessagingActivity's annotated fields and click handler to its views. The
 * one-argument constructor searches the window's decor view. The two-argument constructor assigns
 * the list, text field and typing label and routes sendMessage_Button clicks to onButtonClick.
 * unbind undoes this once, nulling the fields and the click listener; a second call throws
 * IllegalStateException.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ChatMessagingActivity_ViewBinding implements Unbinder {
  private ChatMessagingActivity target;

  /**
   * Holds the send button so that unbind can remove its listener.
   */
  private View view7f0a03a8;

  @UiThread
  public ChatMessagingActivity_ViewBinding(ChatMessagingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMessagingActivity_ViewBinding(final ChatMessagingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // its message.
    target.messagesListView = Utils.findRequiredViewAsType(source, R.id.messages_ListView, "field 'messagesListView'", ListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.typingTextView = Utils.findRequiredViewAsType(source, R.id.typing_textView, "field 'typingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendMessage_Button, "method 'onButtonClick'");
    view7f0a03a8 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessagingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesListView = null;
    target.editText = null;
    target.typingTextView = null;

    view7f0a03a8.setOnClickListener(null);
    view7f0a03a8 = null;
  }
}
