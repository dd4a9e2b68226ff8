/*
 * Binds three views of SubjectTwoNewFragment, found under the given source view, into the
 * fragment's fields and clears them again on unbind. The constructor looks up each ID with Butter
 * Knife's findRequiredViewAsType, which throws IllegalStateException naming the field when a view
 * is missing or has the wrong type. unbind may succeed only once per binding.
 */
package org.jy.driving.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import org.jy.driving.R;
import org.jy.driving.base.view.ListViewForScrollView;

public class SubjectTwoNewFragment_ViewBinding implements Unbinder {
  private SubjectTwoNewFragment target;

  @UiThread
  public SubjectTwoNewFragment_ViewBinding(SubjectTwoNewFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_station_list, "field 'mListView'", ListViewForScrollView.class);
    target.mTrainRv1 = Utils.findRequiredViewAsType(source, R.id.train_rv_1, "field 'mTrainRv1'", RecyclerView.class);
    target.mTrainRollPager = Utils.findRequiredViewAsType(source, R.id.train_roll_pager, "field 'mTrainRollPager'", RollPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTwoNewFragment target = this.target;
    // A second unbind finds target already null and throws here, because target is cleared before
    // the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTrainRv1 = null;
    target.mTrainRollPager = null;
  }
}
