/*
 * Connects SubjectTwoFragment to its inflated view tree. The constructor finds the grid, banner
 * and list views by ID and stores them in the fragment's fields, and unbind sets those fields back
 * to null.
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

public class SubjectTwoFragment_ViewBinding implements Unbinder {
  private SubjectTwoFragment target;

  @UiThread
  public SubjectTwoFragment_ViewBinding(SubjectTwoFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view fails at bind time, and the
    // quoted field name appears in the error.
    target.mTrainRv1 = Utils.findRequiredViewAsType(source, R.id.train_rv_1, "field 'mTrainRv1'", RecyclerView.class);
    target.mTrainRollPager = Utils.findRequiredViewAsType(source, R.id.train_roll_pager, "field 'mTrainRollPager'", RollPagerView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_station_list, "field 'mListView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTwoFragment target = this.target;
    // target is nulled right after this check, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainRv1 = null;
    target.mTrainRollPager = null;
    target.mListView = null;
  }
}
