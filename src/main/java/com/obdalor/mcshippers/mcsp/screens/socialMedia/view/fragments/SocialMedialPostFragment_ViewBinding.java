/*
 * Binds the fragment's comments list view from its inflated layout and releases it again. The
 * constructor stores the target and looks up the view, and unbind() may run only once for each
 * binding.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.view.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class SocialMedialPostFragment_ViewBinding implements Unbinder {
  private SocialMedialPostFragment target;

  @UiThread
  public SocialMedialPostFragment_ViewBinding(SocialMedialPostFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout has no view with this id or the view is not a ListView, so
    // the fragment never receives a null list here.
    target.commentsList = Utils.findRequiredViewAsType(source, R.id.commentsList, "field 'commentsList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMedialPostFragment target = this.target;
    // A second unbind() throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentsList = null;
  }
}
