/*
 * Relays a BaseRVAdapter item click, with its position and data array passed on unchanged, to
 * SubjectFourFragment.onAdapterItemClick.
 */
package org.jy.driving.ui.examination;

import org.jy.driving.adapter.BaseRVAdapter;

final class SubjectFourFragmentAdapterListener implements BaseRVAdapter.OnItemClickListener {
  private final Object target;

  /**
   * The cast runs on each click, so a target of the wrong type only fails once an item is clicked.
   */
  private final void invoke(int position, Object[] data) {
    ((SubjectFourFragment) target).onAdapterItemClick(position, data);
  }

  public SubjectFourFragmentAdapterListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(int position, Object[] data) {
    invoke(position, data);
  }
}
