/*
 * Butter Knife binding for ChatListFragment: the constructor finds the list, the empty label and
 * the search field in the inflated view and stores them in the fragment's fields, and unbind sets
 * those fields back to null. The constructor must run before the fragment touches those views.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  @UiThread
  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view id is absent or the view is not of the expected type.
    target.userChatsListView = Utils.findRequiredViewAsType(source, R.id.userChats_listView, "field 'userChatsListView'", ListView.class);
    target.noChatsTextView = Utils.findRequiredViewAsType(source, R.id.noChats_label, "field 'noChatsTextView'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListFragment target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userChatsListView = null;
    target.noChatsTextView = null;
    target.etSearch = null;
  }
}
