/*
 * Binds SubjectOneNewFragment's banner, course list and grid fields by id, and nulls them on
 * unbind. A second unbind throws IllegalStateException.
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

public class SubjectOneNewFragment_ViewBinding implements Unbinder {
  private SubjectOneNewFragment target;

  @UiThread
  public SubjectOneNewFragment_ViewBinding(SubjectOneNewFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type.
    target.mTrainRollPager = Utils.findRequiredViewAsType(source, R.id.train_roll_pager, "field 'mTrainRollPager'", RollPagerView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_station_list, "field 'mListView'", ListViewForScrollView.class);
    target.mTrainRv1 = Utils.findRequiredViewAsType(source, R.id.train_rv_1, "field 'mTrainRv1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectOneNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainRollPager = null;
    target.mListView = null;
    target.mTrainRv1 = null;
  }
}
