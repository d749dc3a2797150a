/*
 * Binds the legal documents list view onto LegalDocumentsFragment by id, failing at bind time if
 * the layout lacks it, and clears that reference on unbind.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class LegalDocumentsFragment_ViewBinding implements Unbinder {
  private LegalDocumentsFragment target;

  @UiThread
  public LegalDocumentsFragment_ViewBinding(LegalDocumentsFragment target, View source) {
    this.target = target;

    target.documentsListView = Utils.findRequiredViewAsType(source, R.id.documentsList, "field 'documentsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalDocumentsFragment target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentsListView = null;
  }
}
