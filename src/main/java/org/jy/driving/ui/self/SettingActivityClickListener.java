/*
 * Passes each click's view to onLogoutConfirmed on the target, which must be a SettingActivity or
 * the cast throws.
 */
package org.jy.driving.ui.self;

import android.view.View;

final class SettingActivityClickListener implements View.OnClickListener {
  private final Object target;

  private final void dispatchClick(View p1) {
    ((SettingActivity) target).onLogoutConfirmed(p1);
  }

  public SettingActivityClickListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onClick(View p1) {
    dispatchClick(p1);
  }
}
