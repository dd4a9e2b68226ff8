/*
 * Relays the clicked page position from a rollviewpager OnItemClickListener to
 * SubjectOneNewFragment.onPagerItemClick; the target is cast on each click, so it must be a
 * SubjectOneNewFragment.
 */
package org.jy.driving.ui.examination;

import com.jude.rollviewpager.OnItemClickListener;

final class SubjectOneNewFragmentPagerListener implements OnItemClickListener {
  private final Object target;

  private final void invoke(int position) {
    ((SubjectOneNewFragment) target).onPagerItemClick(position);
  }

  public SubjectOneNewFragmentPagerListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(int position) {
    invoke(position);
  }
}
