/*
 * Connects SubjectThreeFragment to its inflated view tree. The constructor finds the list, banner
 * and grid views by ID and stores them in the fragment's fields, and unbind sets those fields back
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

public class SubjectThreeFragment_ViewBinding implements Unbinder {
  private SubjectThreeFragment target;

  @UiThread
  public SubjectThreeFragment_ViewBinding(SubjectThreeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing or of the wrong type fails, and the quoted
    // field name is used in the error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_station_list, "field 'mListView'", ListViewForScrollView.class);
    target.mTrainRollPager = Utils.findRequiredViewAsType(source, R.id.train_roll_pager, "field 'mTrainRollPager'", RollPagerView.class);
    target.mTrainRv1 = Utils.findRequiredViewAsType(source, R.id.train_rv_1, "field 'mTrainRv1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectThreeFragment target = this.target;
    // Because target is cleared right after this check, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTrainRollPager = null;
    target.mTrainRv1 = null;
  }
}
