/*
 * Relays the clicked page position from a rollviewpager OnItemClickListener to
 * SubjectOneFragment.onPagerItemClick; the target is cast on each click, so it must be a
 * SubjectOneFragment.
 */
package org.jy.driving.ui.examination;

import com.jude.rollviewpager.OnItemClickListener;

final class SubjectOneFragmentPagerListener implements OnItemClickListener {
  private final Object target;

  private final void invoke(int position) {
    ((SubjectOneFragment) target).onPagerItemClick(position);
  }

  public SubjectOneFragmentPagerListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(int position) {
    invoke(position);
  }
}
