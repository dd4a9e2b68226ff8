/*
 * Connects a SchoolActivity to its layout: the constructor looks up twenty-five views by resource
 * id and stores each in a field of the activity. It also attaches click listeners to seven of
 * those views, and all seven forward to the activity's single onViewClicked handler. The seven
 * clickable views are kept in fields of this object as well, so that unbind can later detach their
 * listeners. unbind may run only once; afterwards the activity's view fields are null again and
 * this object holds no references.
 */
package org.jy.driving.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * Implements Unbinder, whose unbind reverses everything the constructor set up.
 */
public class SchoolActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SchoolActivity target;

  /**
   * References to the seven clickable views, kept only so unbind can remove their listeners. The
   * anonymous listeners capture target, so leaving them attached would keep the activity reachable
   * from its views.
   */
  private View addressBtnView;
  private View classBtnView;
  private View coachBtnView;
  private View commentBtnView;
  private View collectedView;
  private View telView;
  private View applyView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's inflated content; call this only after setContentView.
   */
  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It holds the untyped view long enough to
    // cast it, remember it in a field and attach the listener.
    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted string
    // names the field in that error message. The first failing lookup aborts the constructor, so
    // later fields stay unset.
    target.mSchoolLogo = Utils.findRequiredViewAsType(source, R.id.school_logo, "field 'mSchoolLogo'", ImageView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mSchoolPrice = Utils.findRequiredViewAsType(source, R.id.school_price, "field 'mSchoolPrice'", TextView.class);
    target.mSchoolStar = Utils.findRequiredViewAsType(source, R.id.school_star, "field 'mSchoolStar'", RatingBar.class);
    target.mSchoolOverAll = Utils.findRequiredViewAsType(source, R.id.school_over_all, "field 'mSchoolOverAll'", TextView.class);
    target.mSchoolAddress = Utils.findRequiredViewAsType(source, R.id.school_address, "field 'mSchoolAddress'", TextView.class);
    // Clickable views are first found without a type, so the same View object can be both cast
    // into the activity field and given a listener.
    view = Utils.findRequiredView(source, R.id.school_address_btn, "field 'mSchoolAddressBtn' and method 'onViewClicked'");
    target.mSchoolAddressBtn = Utils.castView(view, R.id.school_address_btn, "field 'mSchoolAddressBtn'", LinearLayout.class);
    addressBtnView = view;
    // The debouncing listener drops further clicks that arrive before the main thread has finished
    // handling the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the one shared handler has to tell the seven sources
        // apart from the view itself, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mSchoolClassTypes = Utils.findRequiredViewAsType(source, R.id.school_class_types, "field 'mSchoolClassTypes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.school_class_btn, "field 'mSchoolClassBtn' and method 'onViewClicked'");
    target.mSchoolClassBtn = Utils.castView(view, R.id.school_class_btn, "field 'mSchoolClassBtn'", LinearLayout.class);
    classBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSchoolCoachs = Utils.findRequiredViewAsType(source, R.id.school_coachs, "field 'mSchoolCoachs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.school_coach_btn, "field 'mSchoolCoachBtn' and method 'onViewClicked'");
    target.mSchoolCoachBtn = Utils.castView(view, R.id.school_coach_btn, "field 'mSchoolCoachBtn'", LinearLayout.class);
    coachBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSchoolScore = Utils.findRequiredViewAsType(source, R.id.school_score, "field 'mSchoolScore'", TextView.class);
    target.mSchoolTags = Utils.findRequiredViewAsType(source, R.id.school_tags, "field 'mSchoolTags'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.school_comment_btn, "field 'mSchoolCommentBtn' and method 'onViewClicked'");
    target.mSchoolCommentBtn = Utils.castView(view, R.id.school_comment_btn, "field 'mSchoolCommentBtn'", TextView.class);
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSchoolComments = Utils.findRequiredViewAsType(source, R.id.school_comments, "field 'mSchoolComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.school_collected, "field 'mSchoolCollected' and method 'onViewClicked'");
    target.mSchoolCollected = Utils.castView(view, R.id.school_collected, "field 'mSchoolCollected'", ImageView.class);
    collectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_tel, "field 'mSchoolTel' and method 'onViewClicked'");
    target.mSchoolTel = Utils.castView(view, R.id.school_tel, "field 'mSchoolTel'", TextView.class);
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_apply, "field 'mSchoolApply' and method 'onViewClicked'");
    target.mSchoolApply = Utils.castView(view, R.id.school_apply, "field 'mSchoolApply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no click binding here; any listeners on them must be wired by the
    // activity itself.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.school_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mSchoolPriceEnd = Utils.findRequiredViewAsType(source, R.id.school_price_end, "field 'mSchoolPriceEnd'", TextView.class);
    target.mSchoolClassBtnNum = Utils.findRequiredViewAsType(source, R.id.school_class_btn_num, "field 'mSchoolClassBtnNum'", TextView.class);
    target.mSchoolTypeTab = Utils.findRequiredViewAsType(source, R.id.school_type_tab, "field 'mSchoolTypeTab'", TabLayout.class);
    target.mSchoolIntroduceType = Utils.findRequiredViewAsType(source, R.id.school_introduce_type, "field 'mSchoolIntroduceType'", TextView.class);
    target.mSchoolTrainType = Utils.findRequiredViewAsType(source, R.id.school_train_type, "field 'mSchoolTrainType'", RecyclerView.class);
    target.mSchoolNsv = Utils.findRequiredViewAsType(source, R.id.school_nsv, "field 'mSchoolNsv'", NestedScrollView.class);
  }

  /**
   * Clears state in a fixed order: first the target reference, so a repeated call fails fast, then
   * every activity field, then the listeners. After it returns, any of those activity fields reads
   * as null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolLogo = null;
    target.mSchoolName = null;
    target.mSchoolPrice = null;
    target.mSchoolStar = null;
    target.mSchoolOverAll = null;
    target.mSchoolAddress = null;
    target.mSchoolAddressBtn = null;
    target.mSchoolClassTypes = null;
    target.mSchoolClassBtn = null;
    target.mSchoolCoachs = null;
    target.mSchoolCoachBtn = null;
    target.mSchoolScore = null;
    target.mSchoolTags = null;
    target.mSchoolCommentBtn = null;
    target.mSchoolComments = null;
    target.mSchoolCollected = null;
    target.mSchoolTel = null;
    target.mSchoolApply = null;
    target.mSwipeRefresh = null;
    target.mSchoolPriceEnd = null;
    target.mSchoolClassBtnNum = null;
    target.mSchoolTypeTab = null;
    target.mSchoolIntroduceType = null;
    target.mSchoolTrainType = null;
    target.mSchoolNsv = null;

    // Listeners are removed through the views stored here rather than through the activity fields,
    // which were set to null just above.
    addressBtnView.setOnClickListener(null);
    addressBtnView = null;
    classBtnView.setOnClickListener(null);
    classBtnView = null;
    coachBtnView.setOnClickListener(null);
    coachBtnView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
    collectedView.setOnClickListener(null);
    collectedView = null;
    telView.setOnClickListener(null);
    telView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
