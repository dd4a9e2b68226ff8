/*
 * Wires UserActivity's bound view fields and its click handler to views found under a root view,
 * and undoes that in unbind. The one-argument constructor uses the activity window's decor view as
 * the root. The two-argument constructor looks up each id, casts the view to the field's type, and
 * routes clicks on the head row, the car-type row and the update button to onViewClicked. Those
 * three views are kept in fields so unbind can remove their listeners after it clears every bound
 * field on the activity.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.base.view.CircleImageView;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View userHeadView;
  private View regCareTypeLinView;
  private View userUpdateView;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Must run after the activity's content view is set, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has the wrong
    // type, so a layout change that drops or retypes a view fails here rather than later.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", RelativeLayout.class);
    target.mUserSchoolTv = Utils.findRequiredViewAsType(source, R.id.user_school_tv, "field 'mUserSchoolTv'", TextView.class);
    target.mRegCarTypeTv = Utils.findRequiredViewAsType(source, R.id.reg_care_type_tv, "field 'mRegCarTypeTv'", TextView.class);
    // Clickable views are looked up once, then cast for the field and kept for unbind. The
    // description string names both the field and the method, so a failure message points at each.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onViewClicked'");
    target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", RelativeLayout.class);
    userHeadView = view;
    // The debouncing listener filters out rapid repeat clicks before it calls onViewClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mZhuanxiaoRb = Utils.findRequiredViewAsType(source, R.id.radioButton_zhuanxiao, "field 'mZhuanxiaoRb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.reg_care_type_lin, "field 'mRegAreaTypeLin' and method 'onViewClicked'");
    target.mRegAreaTypeLin = Utils.castView(view, R.id.reg_care_type_lin, "field 'mRegAreaTypeLin'", LinearLayout.class);
    regCareTypeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'mUserHeadImg'", CircleImageView.class);
    target.mTypeRa = Utils.findRequiredViewAsType(source, R.id.radioGroup_type, "field 'mTypeRa'", RadioGroup.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", RelativeLayout.class);
    target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'mUserSchool'", RelativeLayout.class);
    target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'mUserIdTv'", TextView.class);
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'mUserPhoneTv'", TextView.class);
    target.mAddRb = Utils.findRequiredViewAsType(source, R.id.radioButton_add, "field 'mAddRb'", RadioButton.class);
    target.mUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserId'", RelativeLayout.class);
    target.mUserSchoolUnderline = Utils.findRequiredView(source, R.id.user_school_underline, "field 'mUserSchoolUnderline'");
    view = Utils.findRequiredView(source, R.id.user_update, "field 'mUserUpdate' and method 'onViewClicked'");
    target.mUserUpdate = Utils.castView(view, R.id.user_update, "field 'mUserUpdate'", Button.class);
    userUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mUserIdUnderline = Utils.findRequiredView(source, R.id.user_id_underline, "field 'mUserIdUnderline'");
    target.mUserCarType = Utils.findRequiredViewAsType(source, R.id.user_type_tv, "field 'mUserCarType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mUserSchoolTv = null;
    target.mRegCarTypeTv = null;
    target.mUserHead = null;
    target.mZhuanxiaoRb = null;
    target.mRegAreaTypeLin = null;
    target.mUserHeadImg = null;
    target.mTypeRa = null;
    target.mUserPhone = null;
    target.mUserSchool = null;
    target.mUserIdTv = null;
    target.mUserPhoneTv = null;
    target.mAddRb = null;
    target.mUserId = null;
    target.mUserSchoolUnderline = null;
    target.mUserUpdate = null;
    target.mUserNameTv = null;
    target.mUserIdUnderline = null;
    target.mUserCarType = null;

    userHeadView.setOnClickListener(null);
    userHeadView = null;
    regCareTypeLinView.setOnClickListener(null);
    regCareTypeLinView = null;
    userUpdateView.setOnClickListener(null);
    userUpdateView = null;
  }
}
