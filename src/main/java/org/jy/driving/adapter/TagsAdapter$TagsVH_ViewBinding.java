/*
 * Stores the tags_tv TextView of a row view in a TagsVH's mTagsTv field, and on unbind nulls it
 * and drops the holder reference.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class TagsAdapter$TagsVH_ViewBinding implements Unbinder {
  private TagsAdapter.TagsVH target;

  @UiThread
  public TagsAdapter$TagsVH_ViewBinding(TagsAdapter.TagsVH target, View source) {
    this.target = target;

    // Fails at bind time if the row has no tags_tv view or it is not a TextView.
    target.mTagsTv = Utils.findRequiredViewAsType(source, R.id.tags_tv, "field 'mTagsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsAdapter.TagsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsTv = null;
  }
}
