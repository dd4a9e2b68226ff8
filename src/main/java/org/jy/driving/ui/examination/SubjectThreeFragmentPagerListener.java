/*
 * Relays the clicked page position from a rollviewpager OnItemClickListener to
 * SubjectThreeFragment.onPagerItemClick; the target is cast on each click, so it must be a
 * SubjectThreeFragment.
 */
package org.jy.driving.ui.examination;

import com.jude.rollviewpager.OnItemClickListener;

final class SubjectThreeFragmentPagerListener implements OnItemClickListener {
  private final Object target;

  private final void invoke(int position) {
    ((SubjectThreeFragment) target).onPagerItemClick(position);
  }

  public SubjectThreeFragmentPagerListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(int position) {
    invoke(position);
  }
}
