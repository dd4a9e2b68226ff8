/*
 * Relays the clicked page position from a rollviewpager OnItemClickListener to
 * SubjectFourFragment.onPagerItemClick; the target is cast on each click, so it must be a
 * SubjectFourFragment.
 */
package org.jy.driving.ui.examination;

import com.jude.rollviewpager.OnItemClickListener;

final class SubjectFourFragmentPagerListener implements OnItemClickListener {
  private final Object target;

  private final void invoke(int position) {
    ((SubjectFourFragment) target).onPagerItemClick(position);
  }

  public SubjectFourFragmentPagerListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(int position) {
    invoke(position);
  }
}
