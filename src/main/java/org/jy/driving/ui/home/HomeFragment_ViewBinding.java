/*
 * Binds HomeFragment's widgets from an inflated view tree and routes their clicks, in the
 * ButterKnife style. The constructor looks up each required view by id, casts it to the field's
 * type and stores it in the fragment. Ten of those views also get a debouncing click listener that
 * forwards to target.onViewClicked, and each of those ten is also kept in a field of this class.
 * unbind() then nulls every fragment field the constructor set, removes those ten listeners and
 * marks the binding as cleared, so it can succeed only once per binding.
 */
package org.jy.driving.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null is the cleared marker that makes a second
   * unbind() throw.
   */
  private HomeFragment target;

  /**
   * Each of these view fields holds one click-wired view only so unbind() can detach its listener;
   * views bound without a click handler are not kept here.
   */
  private View view2131165254;

  private View view2131165256;

  private View view2131165257;

  private View view2131165255;

  private View view2131164809;

  private View view2131165225;

  private View view2131165229;

  private View view2131165223;

  private View view2131165452;

  private View view2131165253;

  /**
   * Must run on the main thread, since it reads views and sets listeners on them.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.home_sign, "field 'mSign' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout's widget type must match
    // the field type.
    target.mSign = Utils.castView(view, R.id.home_sign, "field 'mSign'", TextView.class);
    view2131165254 = view;
    // ButterKnife's debouncing listener shares one enabled flag across every instance, so after
    // one click any further click on these views is ignored until the main thread runs its next
    // posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards to the same onViewClicked, which has to tell the views apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_experience, "field 'mExperience' and method 'onViewClicked'");
    target.mExperience = Utils.castView(view, R.id.home_experience, "field 'mExperience'", TextView.class);
    view2131165256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_study, "field 'mStudy' and method 'onViewClicked'");
    target.mStudy = Utils.castView(view, R.id.home_study, "field 'mStudy'", TextView.class);
    view2131165257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_problem, "field 'mProblem' and method 'onViewClicked'");
    target.mProblem = Utils.castView(view, R.id.home_problem, "field 'mProblem'", TextView.class);
    view2131165255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not recorded in this
    // class.
    target.mHomeRollPager = Utils.findRequiredViewAsType(source, R.id.home_roll_pager, "field 'mHomeRollPager'", RollPagerView.class);
    target.mFmTitle = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.fm_title, "field 'mFmTitle'", TextView.class);
    target.mRlGeneralHeader = Utils.findRequiredViewAsType(source, R.id.rl_general_header, "field 'mRlGeneralHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_site, "field 'mShopSite' and method 'onViewClicked'");
    target.mShopSite = Utils.castView(view, R.id.shop_site, "field 'mShopSite'", LinearLayout.class);
    view2131164809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_evaluation, "field 'mShopEvaluation' and method 'onViewClicked'");
    target.mShopEvaluation = Utils.castView(view, R.id.shop_evaluation, "field 'mShopEvaluation'", TextView.class);
    view2131165225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_distance, "field 'mShopDistance' and method 'onViewClicked'");
    target.mShopDistance = Utils.castView(view, R.id.shop_distance, "field 'mShopDistance'", TextView.class);
    view2131165229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_price, "field 'mShopPrice' and method 'onViewClicked'");
    // mShopSite and mShopPrice are cast to LinearLayout while the other shop_ views here are
    // TextViews; all of them take the same click route.
    target.mShopPrice = Utils.castView(view, R.id.shop_price, "field 'mShopPrice'", LinearLayout.class);
    view2131165223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'mHomeRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.home_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mHomeHead = Utils.findRequiredViewAsType(source, R.id.home_head, "field 'mHomeHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    // The view with id iv_left must be a TextView in the layout, or castView throws here.
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", TextView.class);
    view2131165452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShopSiteTv = Utils.findRequiredViewAsType(source, R.id.shop_site_tv, "field 'mShopSiteTv'", TextView.class);
    target.mShopSiteArrow = Utils.findRequiredViewAsType(source, R.id.shop_site_arrow, "field 'mShopSiteArrow'", ImageView.class);
    target.mShopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'mShopPriceTv'", TextView.class);
    target.mShopPriceUp = Utils.findRequiredViewAsType(source, R.id.shop_price_up, "field 'mShopPriceUp'", ImageView.class);
    target.mShopPriceDown = Utils.findRequiredViewAsType(source, R.id.shop_price_down, "field 'mShopPriceDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_apply, "field 'mHomeApply' and method 'onViewClicked'");
    target.mHomeApply = Utils.castView(view, R.id.home_apply, "field 'mHomeApply'", ImageView.class);
    view2131165253 = view;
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
    HomeFragment target = this.target;
    // Calling unbind() twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as cleared even if a later step fails.
    this.target = null;

    // Nulling the fragment's fields lets the old views be released; fragment code that reads them
    // after unbind() gets null.
    target.mSign = null;
    target.mExperience = null;
    target.mStudy = null;
    target.mProblem = null;
    target.mHomeRollPager = null;
    target.mFmTitle = null;
    target.mRlGeneralHeader = null;
    target.mShopSite = null;
    target.mShopEvaluation = null;
    target.mShopDistance = null;
    target.mShopPrice = null;
    target.mHomeRv = null;
    target.mSwipeRefresh = null;
    target.mHomeHead = null;
    target.mIvLeft = null;
    target.mShopSiteTv = null;
    target.mShopSiteArrow = null;
    target.mShopPriceTv = null;
    target.mShopPriceUp = null;
    target.mShopPriceDown = null;
    target.mHomeApply = null;

    // Each anonymous listener captures target, so detaching it stops the view from keeping the
    // fragment reachable; the field is then dropped as well.
    view2131165254.setOnClickListener(null);
    view2131165254 = null;
    view2131165256.setOnClickListener(null);
    view2131165256 = null;
    view2131165257.setOnClickListener(null);
    view2131165257 = null;
    view2131165255.setOnClickListener(null);
    view2131165255 = null;
    view2131164809.setOnClickListener(null);
    view2131164809 = null;
    view2131165225.setOnClickListener(null);
    view2131165225 = null;
    view2131165229.setOnClickListener(null);
    view2131165229 = null;
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165452.setOnClickListener(null);
    view2131165452 = null;
    view2131165253.setOnClickListener(null);
    view2131165253 = null;
  }
}
