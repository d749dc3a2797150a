/*
 * Binds statusTextview for McspProfileFragment on top of the base class's photo bindings, and
 * clears that field again on unbind.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.mcsp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseProfilePhotoFragment_ViewBinding;

public class McspProfileFragment_ViewBinding extends BaseProfilePhotoFragment_ViewBinding {
  private McspProfileFragment target;

  @UiThread
  public McspProfileFragment_ViewBinding(McspProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    // This lookup fails if the layout has no statusTextview view of type TextView.
    target.statusTextview = Utils.findRequiredViewAsType(source, R.id.statusTextview, "field 'statusTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    McspProfileFragment target = this.target;
    // Unbinding a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTextview = null;

    super.unbind();
  }
}
