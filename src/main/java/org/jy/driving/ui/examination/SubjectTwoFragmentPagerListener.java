/*
 * Relays the clicked page position from a rollviewpager OnItemClickListener to
 * SubjectTwoFragment.onPagerItemClick; the target is cast on each click, so it must be a
 * SubjectTwoFragment.
 */
package org.jy.driving.ui.examination;

import com.jude.rollviewpager.OnItemClickListener;

final class SubjectTwoFragmentPagerListener implements OnItemClickListener {
  private final Object target;

  private final void invoke(int position) {
    ((SubjectTwoFragment) target).onPagerItemClick(position);
  }

  public SubjectTwoFragmentPagerListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(int position) {
    invoke(position);
  }
}
