/*
 * Relays the clicked page position from a rollviewpager OnItemClickListener to
 * SubjectTwoNewFragment.onPagerItemClick; the target is cast on each click, so it must be a
 * SubjectTwoNewFragment.
 */
package org.jy.driving.ui.examination;

import com.jude.rollviewpager.OnItemClickListener;

final class SubjectTwoNewFragmentPagerListener implements OnItemClickListener {
  private final Object target;

  private final void invoke(int position) {
    ((SubjectTwoNewFragment) target).onPagerItemClick(position);
  }

  public SubjectTwoNewFragmentPagerListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(int position) {
    invoke(position);
  }
}
