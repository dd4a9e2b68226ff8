/*
 * Relays the clicked page position from a rollviewpager OnItemClickListener to
 * SubjectOnLineFragment.onPagerItemClick; the target is cast on each click, so it must be a
 * SubjectOnLineFragment.
 */
package org.jy.driving.ui.examination;

import com.jude.rollviewpager.OnItemClickListener;

final class SubjectOnLineFragmentPagerListener implements OnItemClickListener {
  private final Object target;

  private final void invoke(int position) {
    ((SubjectOnLineFragment) target).onPagerItemClick(position);
  }

  public SubjectOnLineFragmentPagerListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(int position) {
    invoke(position);
  }
}
