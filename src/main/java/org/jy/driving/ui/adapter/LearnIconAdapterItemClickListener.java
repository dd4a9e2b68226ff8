/*
 * Implements the adapter's item-click interface by handing the click position and payload array,
 * together with the stored SignsModule, to a LearnIconAdapter handler method.
 */
package org.jy.driving.ui.adapter;

import org.jy.driving.module.sqlite_module.SignsModule;

// Forwards item clicks to the LearnIconAdapter together with the captured module
final class LearnIconAdapterItemClickListener implements BaseRVAdapter.OnItemClickListener {
  private final Object adapter;

  private final Object module;

  /**
   * The payloads array is passed on unchanged, and both fields are cast on every call, so
   * mismatched types throw ClassCastException only when an item is clicked.
   */
  private final void dispatch(int position, Object[] payloads) {
    ((LearnIconAdapter) adapter)._lambda$_org_jy_driving_ui_adapter_LearnIconAdapter_2358((SignsModule) module,position,payloads);
  }

  public LearnIconAdapterItemClickListener(Object adapter, Object module) {
    this.adapter = adapter;

    this.module = module;
  }

  @Override
  public final void onItemClick(int position, Object[] payloads) {
    this.dispatch(position,payloads);
  }
}
