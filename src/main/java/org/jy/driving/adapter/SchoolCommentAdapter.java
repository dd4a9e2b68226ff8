/*
 * Shows school comments as RecyclerView rows with avatar, name, star rating, text and date.
 * Comment text longer than two lines is cut to two lines after layout. An arrow under it switches
 * between two lines and the full text, and the arrow's rotation records which state is shown.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SchoolCommentModule;

public class SchoolCommentAdapter extends BaseRVAdapter<SchoolCommentAdapter.SchoolCommentVH, SchoolCommentModule> {

	@Override
	public SchoolCommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_comment, parent, false);
		return new SchoolCommentVH(view);
	}

	@Override
	public void onBindViewHolder(SchoolCommentVH holder, int position) {
		SchoolCommentModule bean = mData.get(position);

		ImageLoaderProxy.loadCircleImage(BaseApplication.getInstance(), holder.mCommentItemHead,
				bean.getPhoto(), R.drawable.user_avatar_default);

		holder.mCommentItemId.setText(bean.getUsername());
		holder.mCommentItemStar.setRating(bean.getOverall());

		// Empty teaching text hides the content view. getTeachlevel must not return null, since
		// isEmpty is called on its result.
		if (bean.getTeachlevel().isEmpty()) {
			holder.mCommentItemContent.setVisibility(View.GONE);
		} else {
			holder.mCommentItemContent.setVisibility(View.VISIBLE);
		}

		holder.mCommentItemContent.setText(bean.getTeachlevel());

		// The arrow and line limit are reset first, and the line count is read after the new
		// text has been laid out.
		holder.mCommentItemContent.setMaxLines(Integer.MAX_VALUE);
		holder.mCommentItemImg.setVisibility(View.GONE);
		holder.mCommentItemImg.setRotation(0f);
		// getLineCount is read in a posted task because it returns 0 until the new text has a
		// layout. Text of three or more lines gets the arrow and a two-line limit.
		holder.mCommentItemContent.post(() -> {
			if (holder.mCommentItemContent.getLineCount() > 2) {
				holder.mCommentItemImg.setVisibility(View.VISIBLE);
				holder.mCommentItemContent.setMaxLines(2);
			}
		});

		holder.mCommentItemImg.setOnClickListener(v -> {
			// Rotation 0 is the collapsed state. A tap lifts the line limit and turns the arrow;
			// the next tap restores two lines.
			if (holder.mCommentItemImg.getRotation() == 0) {
				holder.mCommentItemContent.setMaxLines(Integer.MAX_VALUE);
				holder.mCommentItemImg.setRotation(180f);
			} else {
				holder.mCommentItemContent.setMaxLines(2);
				holder.mCommentItemImg.setRotation(0f);
			}
		});

		// Keeps the first ten characters of the evaluation time. A shorter string throws
		// StringIndexOutOfBoundsException.
		holder.mCommentItemTime.setText(bean.getEvaluatetime().substring(0, 10));
	}

	static class SchoolCommentVH extends RecyclerView.ViewHolder {
		@BindView(R.id.comment_item_head)
		ImageView mCommentItemHead;
		@BindView(R.id.comment_item_id)
		TextView mCommentItemId;
		@BindView(R.id.comment_item_star)
		RatingBar mCommentItemStar;
		@BindView(R.id.comment_item_content)
		TextView mCommentItemContent;
		@BindView(R.id.comment_item_img)
		ImageView mCommentItemImg;
		@BindView(R.id.comment_item_time)
		TextView mCommentItemTime;

		public SchoolCommentVH(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}
	}

}
