/*
 * Looks up the tags_add ImageView in a row view, stores it in a TagAddVH's mTagsAdd field, and on
 * unbind nulls that field and drops the holder.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class TagsAdapter$TagAddVH_ViewBinding implements Unbinder {
  private TagsAdapter.TagAddVH target;

  @UiThread
  public TagsAdapter$TagAddVH_ViewBinding(TagsAdapter.TagAddVH target, View source) {
    this.target = target;

    target.mTagsAdd = Utils.findRequiredViewAsType(source, R.id.tags_add, "field 'mTagsAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsAdapter.TagAddVH target = this.target;
    // Unbinding twice throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsAdd = null;
  }
}
