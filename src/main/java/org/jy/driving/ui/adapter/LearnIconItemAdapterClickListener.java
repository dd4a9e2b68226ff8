/*
 * Stores a row position and a LearnIconItemAdapter and routes each click on the view to the
 * adapter's handler with that position.
 */
package org.jy.driving.ui.adapter;

import android.view.View;

// Forwards view clicks to the LearnIconItemAdapter together with the captured position
final class LearnIconItemAdapterClickListener implements View.OnClickListener {
  private final int position;

  private final Object adapter;

  private final void dispatch(View v) {
    ((LearnIconItemAdapter) adapter)._lambda$_org_jy_driving_ui_adapter_LearnIconItemAdapter_1049(position,v);
  }

  /**
   * Takes the position first and the adapter second, unlike the LearnIcon listeners, which take
   * the adapter first.
   */
  public LearnIconItemAdapterClickListener(int position, Object adapter) {
    this.position = position;

    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    this.dispatch(view);
  }
}
