/*
 * Wires SettingFragment's four setting rows (version, about, online and a button) to their fields
 * and sends all their clicks to the one handler onViewClicked. The binding keeps its own reference
 * to each clicked view so unbind can detach the listeners after the fragment's fields are nulled.
 * It must be unbound once, before the views are dropped, since unbind both nulls fields and
 * removes listeners.
 */
package org.jy.driving.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Kept separately from the target's fields because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View settingVersionView;
  private View settingAboutView;
  private View settingBtnView;
  private View settingOnlineView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast, because the same view is both the field and the click
    // source. The message names the field and the method for the error case.
    view = Utils.findRequiredView(source, R.id.setting_version, "field 'mSettingVersion' and method 'onViewClicked'");
    target.mSettingVersion = Utils.castView(view, R.id.setting_version, "field 'mSettingVersion'", LinearLayout.class);
    settingVersionView = view;
    // Butter Knife's debouncing listener ignores further clicks until a posted reset runs on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same handler, so onViewClicked has to tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "field 'mSettingAbout' and method 'onViewClicked'");
    target.mSettingAbout = Utils.castView(view, R.id.setting_about, "field 'mSettingAbout'", LinearLayout.class);
    settingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'mSettingBtn' and method 'onViewClicked'");
    // The only one cast to Button; a layout that changes this view's class fails at this cast.
    target.mSettingBtn = Utils.castView(view, R.id.setting_btn, "field 'mSettingBtn'", Button.class);
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_online, "field 'mSettingOnline' and method 'onViewClicked'");
    target.mSettingOnline = Utils.castView(view, R.id.setting_online, "field 'mSettingOnline'", LinearLayout.class);
    settingOnlineView = view;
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
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingVersion = null;
    target.mSettingAbout = null;
    target.mSettingBtn = null;
    target.mSettingOnline = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the fragment reachable.
    settingVersionView.setOnClickListener(null);
    settingVersionView = null;
    settingAboutView.setOnClickListener(null);
    settingAboutView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    settingOnlineView.setOnClickListener(null);
    settingOnlineView = null;
  }
}
