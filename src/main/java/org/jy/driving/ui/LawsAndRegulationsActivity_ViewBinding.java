/*
 * Connects LawsAndRegulationsActivity's list, title and back-button fields to the views with those
 * ids, then nulls them again on unbind. Every lookup is required, so it can only succeed after the
 * activity's layout is in place. Unbind may run only once.
 */
package org.jy.driving.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LawsAndRegulationsActivity_ViewBinding implements Unbinder {
  private LawsAndRegulationsActivity target;

  @UiThread
  public LawsAndRegulationsActivity_ViewBinding(LawsAndRegulationsActivity target) {
    // Searches the whole window through its decor view, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawsAndRegulationsActivity_ViewBinding(LawsAndRegulationsActivity target, View source) {
    this.target = target;

    // The list is looked up under the id activity_patrol_record. A missing id or a view of another
    // class fails here with a message naming mListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_patrol_record, "field 'mListView'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawsAndRegulationsActivity target = this.target;
    // Clearing this.target below makes any second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTitle = null;
    target.mBackBtn = null;
  }
}
