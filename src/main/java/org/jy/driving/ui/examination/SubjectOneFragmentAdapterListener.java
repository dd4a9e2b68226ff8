/*
 * Relays a BaseRVAdapter item click, with its position and data array passed on unchanged, to
 * SubjectOneFragment.onAdapterItemClick.
 */
package org.jy.driving.ui.examination;

import org.jy.driving.adapter.BaseRVAdapter;

final class SubjectOneFragmentAdapterListener implements BaseRVAdapter.OnItemClickListener {
  private final Object target;

  /**
   * The cast runs on each click, so a target of the wrong type only fails once an item is clicked.
   */
  private final void invoke(int position, Object[] data) {
    ((SubjectOneFragment) target).onAdapterItemClick(position, data);
  }

  public SubjectOneFragmentAdapterListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(int position, Object[] data) {
    invoke(position, data);
  }
}
