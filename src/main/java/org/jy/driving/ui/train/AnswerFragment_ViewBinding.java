/*
 * Looks up ten views of an AnswerFragment's item layout by id under the given root and stores each
 * one, type-checked, in the fragment's matching field. unbind clears those fields again. Unlike
 * the activity binding, it attaches no click listeners; the fragment sets its own in initView. A
 * binding can be undone only once.
 */
package org.jy.driving.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.RatingBarView;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  /**
   * Takes the root explicitly. AnswerFragment.onCreateView passes the view returned by its
   * superclass, and each of the ten ids must be found under it or the lookup fails.
   */
  @UiThread
  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    target.mAnswerItemSubmit = Utils.findRequiredViewAsType(source, R.id.answer_item_submit, "field 'mAnswerItemSubmit'", TextView.class);
    target.mAnswerItemImg = Utils.findRequiredViewAsType(source, R.id.answer_item_img, "field 'mAnswerItemImg'", ImageView.class);
    target.mAnswerItemTopic = Utils.findRequiredViewAsType(source, R.id.answer_item_topic, "field 'mAnswerItemTopic'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.answer_item_web_view, "field 'mWebview'", WebView.class);
    target.mAnswerItemAnalysis = Utils.findRequiredViewAsType(source, R.id.answer_item_analysis, "field 'mAnswerItemAnalysis'", LinearLayout.class);
    target.mAnswerItemOption = Utils.findRequiredViewAsType(source, R.id.answer_item_option, "field 'mAnswerItemOption'", RecyclerView.class);
    target.mAnswerItemTopicTag = Utils.findRequiredViewAsType(source, R.id.answer_item_topic_tag, "field 'mAnswerItemTopicTag'", TextView.class);
    target.mAnswerItemVideo = Utils.findRequiredViewAsType(source, R.id.answer_item_video, "field 'mAnswerItemVideo'", VideoView.class);
    target.mAnswerItemAnswer = Utils.findRequiredViewAsType(source, R.id.answer_item_answer, "field 'mAnswerItemAnswer'", TextView.class);
    target.mAnswerItemRank = Utils.findRequiredViewAsType(source, R.id.answer_item_rank, "field 'mAnswerItemRank'", RatingBarView.class);
  }

  /**
   * Nulling this.target before the fields means a repeated call hits the IllegalStateException
   * rather than clearing twice. Afterwards the fragment's view fields are null, so its code must
   * not touch them once onDestroyView has run.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnswerItemSubmit = null;
    target.mAnswerItemImg = null;
    target.mAnswerItemTopic = null;
    target.mWebview = null;
    target.mAnswerItemAnalysis = null;
    target.mAnswerItemOption = null;
    target.mAnswerItemTopicTag = null;
    target.mAnswerItemVideo = null;
    target.mAnswerItemAnswer = null;
    target.mAnswerItemRank = null;
  }
}
