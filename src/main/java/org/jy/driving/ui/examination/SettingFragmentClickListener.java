/*
 * Relays each view click to SettingFragment.onViewClick; the stored target must be a
 * SettingFragment, because the cast runs on every click.
 */
package org.jy.driving.ui.examination;

import android.view.View;

final class SettingFragmentClickListener implements View.OnClickListener {
  private final Object target;

  private final void invoke(View view) {
    ((SettingFragment) target).onViewClick(view);
  }

  public SettingFragmentClickListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    invoke(view);
  }
}
