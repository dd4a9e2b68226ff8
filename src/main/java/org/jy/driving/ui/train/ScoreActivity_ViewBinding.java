/*
 * Binds ScoreActivity's result screen. It has three clickable LinearLayout rows, score_wrong,
 * score_back and score_repeat, whose clicks all reach onViewClicked with the clicked view. It also
 * has three display-only views: the stamp image and two text views. unbind clears all six fields
 * and removes the three listeners.
 */
package org.jy.driving.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  /**
   * Only the clickable views are kept here, so unbind can remove their listeners; the display-only
   * views need no such field.
   */
  private View viewScoreWrong;

  private View viewScoreBack;

  private View viewScoreRepeat;

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // The decor view is the lookup root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws if score_wrong is missing or is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.score_wrong, "field 'mScoreWrong' and method 'onViewClicked'");
    target.mScoreWrong = Utils.castView(view, R.id.score_wrong, "field 'mScoreWrong'", LinearLayout.class);
    viewScoreWrong = view;
    // Debounced: a second tap before the first has been handled is dropped, so a double tap can't
    // run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_back, "field 'mScoreBack' and method 'onViewClicked'");
    target.mScoreBack = Utils.castView(view, R.id.score_back, "field 'mScoreBack'", LinearLayout.class);
    viewScoreBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: found and typed, but given no listener.
    target.mScoreStamp = Utils.findRequiredViewAsType(source, R.id.score_stamp, "field 'mScoreStamp'", ImageView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'mScoreTv'", TextView.class);
    target.mScoreContent = Utils.findRequiredViewAsType(source, R.id.score_content, "field 'mScoreContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.score_repeat, "field 'mScoreRepeat' and method 'onViewClicked'");
    target.mScoreRepeat = Utils.castView(view, R.id.score_repeat, "field 'mScoreRepeat'", LinearLayout.class);
    viewScoreRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity target = this.target;
    // Throws when the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreWrong = null;
    target.mScoreBack = null;
    target.mScoreStamp = null;
    target.mScoreTv = null;
    target.mScoreContent = null;
    target.mScoreRepeat = null;

    // The listeners are removed too, since each one holds a reference back to the activity.
    viewScoreWrong.setOnClickListener(null);
    viewScoreWrong = null;
    viewScoreBack.setOnClickListener(null);
    viewScoreBack = null;
    viewScoreRepeat.setOnClickListener(null);
    viewScoreRepeat = null;
  }
}
