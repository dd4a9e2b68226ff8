/*
 * Binds the mDownProgress field of a DownAPKActivity to the view with id down_progress and clears
 * it again on unbind.
 */
package org.jy.driving.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pitt.library.fresh.FreshDownloadView;

import org.jy.driving.R;

public class DownAPKActivity_ViewBinding implements Unbinder {
  private DownAPKActivity target;

  @UiThread
  public DownAPKActivity_ViewBinding(DownAPKActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownAPKActivity_ViewBinding(DownAPKActivity target, View source) {
    this.target = target;

    // Fails if no view with this id exists under source.
    target.mDownProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'mDownProgress'", FreshDownloadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownAPKActivity target = this.target;
    // A second unbind call fails here, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownProgress = null;
  }
}
