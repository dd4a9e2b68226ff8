/*
 * Keeps an adapter and a SignsModule and, on each click, passes the module and the clicked view to
 * the adapter's handler method.
 */
package org.jy.driving.ui.adapter;

import android.view.View;

import org.jy.driving.module.sqlite_module.SignsModule;

// Forwards view clicks to the LearnIconAdapter together with the captured module
final class LearnIconAdapterClickListener implements View.OnClickListener {
  private final Object adapter;

  private final Object module;

  /**
   * Both fields are cast here, so a wrong adapter or module type only surfaces as
   * ClassCastException when the view is clicked.
   */
  private final void dispatch(View v) {
    ((LearnIconAdapter) adapter)._lambda$_org_jy_driving_ui_adapter_LearnIconAdapter_2246((SignsModule) module,v);
  }

  public LearnIconAdapterClickListener(Object adapter, Object module) {
    this.adapter = adapter;

    this.module = module;
  }

  @Override
  public final void onClick(View view) {
    this.dispatch(view);
  }
}
