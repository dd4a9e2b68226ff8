/*
 * Wires ten views of VideoNewActivity into its fields and releases them on unbind. The
 * one-argument constructor delegates to the two-argument one, which looks up each ID under source
 * with Butter Knife's findRequiredViewAsType; a missing or wrongly typed view throws
 * IllegalStateException naming the field. unbind clears the stored target first, then nulls every
 * bound field, so calling it twice throws.
 */
package org.jy.driving.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.jy.driving.R;

public class VideoNewActivity_ViewBinding implements Unbinder {
  private VideoNewActivity target;

  @UiThread
  public VideoNewActivity_ViewBinding(VideoNewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoNewActivity_ViewBinding(VideoNewActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message if this lookup fails.
    target.allScreen = Utils.findRequiredViewAsType(source, R.id.all_screen, "field 'allScreen'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.startPlay = Utils.findRequiredViewAsType(source, R.id.start_play, "field 'startPlay'", ImageView.class);
    target.playLinear = Utils.findRequiredViewAsType(source, R.id.play_linear, "field 'playLinear'", LinearLayout.class);
    target.alreadyPlayerTime = Utils.findRequiredViewAsType(source, R.id.already_player_time, "field 'alreadyPlayerTime'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_video, "field 'mBack'", LinearLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerView, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.allPlayerTime = Utils.findRequiredViewAsType(source, R.id.all_player_time, "field 'allPlayerTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above instead of
    // nulling the fields again.
    this.target = null;

    // Drops the activity's references to the bound views, so these fields read null after
    // unbinding.
    target.allScreen = null;
    target.seekBar = null;
    target.startPlay = null;
    target.playLinear = null;
    target.alreadyPlayerTime = null;
    target.mBack = null;
    target.constraintLayout = null;
    target.textureView = null;
    target.simpleExoPlayerView = null;
    target.allPlayerTime = null;
  }
}
