/*
 * Connects SocialMedialNewsFragment's postsList field to the ListView with ID postsList in the
 * inflated layout, and clears that field when unbind is called.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.view.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class SocialMedialNewsFragment_ViewBinding implements Unbinder {
  private SocialMedialNewsFragment target;

  @UiThread
  public SocialMedialNewsFragment_ViewBinding(SocialMedialNewsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a ListView; the quoted field name goes
    // into the message.
    target.postsList = Utils.findRequiredViewAsType(source, R.id.postsList, "field 'postsList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMedialNewsFragment target = this.target;
    // A second unbind throws. The target is cleared first, so the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postsList = null;
  }
}
