/*
 * Binds SchoolSubmitActivity's five view fields from its layout by id, with no click listeners;
 * unbind sets them back to null.
 */
package org.jy.driving.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import org.jy.driving.R;

public class SchoolSubmitActivity_ViewBinding implements Unbinder {
  private SchoolSubmitActivity target;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public SchoolSubmitActivity_ViewBinding(SchoolSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolSubmitActivity_ViewBinding(SchoolSubmitActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has the wrong
    // type.
    target.mSubmitStar = Utils.findRequiredViewAsType(source, R.id.submit_star, "field 'mSubmitStar'", RatingBar.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitTv'", EditText.class);
    target.mSchoolTags = Utils.findRequiredViewAsType(source, R.id.school_tags, "field 'mSchoolTags'", FlexboxLayout.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", Button.class);
    target.mSchoolTagsRv = Utils.findRequiredViewAsType(source, R.id.school_tags_rv, "field 'mSchoolTagsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolSubmitActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitStar = null;
    target.mSubmitTv = null;
    target.mSchoolTags = null;
    target.mSubmitButton = null;
    target.mSchoolTagsRv = null;
  }
}
