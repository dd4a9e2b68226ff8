/*
 * Shows comments, one row per item in the base adapter's data list, each with an order number, a
 * star rating, a collapsible text body and a time. Holders are reused, so each bind resets the
 * arrow and the line limit and then decides them again after layout. The arrow's rotation is the
 * only record of whether a body is expanded.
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

import org.jy.driving.R;
import org.jy.driving.module.db_module.CommentModule;

/**
 * description : 评论Adapter
 */

public class CommentAdapter extends BaseRVAdapter<CommentAdapter.CommentVH, CommentModule> {


    @Override
    public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentVH(view);
    }

    @Override
    public void onBindViewHolder(CommentVH holder, int position) {
        final CommentModule dataBean = mData.get(position);
        holder.mCommentItemId.setText("");
        holder.mCommentItemId.setText(R.string.order_text);
        // Appends the second underscore-separated piece of the order id, so "A_123_9" shows as
        // "123"; the id must contain an underscore.
        holder.mCommentItemId.append(dataBean.getOrderId().split("_")[1]);
        holder.mCommentItemStar.setRating(dataBean.getOverall());

        // Hides the content view when the text is empty and shows it otherwise.
        if (dataBean.getTeachlevel().isEmpty()){
            holder.mCommentItemContent.setVisibility(View.GONE);
        } else {
            holder.mCommentItemContent.setVisibility(View.VISIBLE);
        }

        holder.mCommentItemContent.setText(dataBean.getTeachlevel());
        // The expand arrow state is reset on every bind and the line count is read after layout.
        holder.mCommentItemImg.setVisibility(View.GONE);
        holder.mCommentItemImg.setRotation(0);
        // The line limit is lifted so that the posted check below counts the full text.
        holder.mCommentItemContent.setMaxLines(Integer.MAX_VALUE);
        // Posting waits until the new text is laid out, because the line count is not accurate
        // before that. A body of three or more lines is clamped to two and gets the arrow, while a
        // shorter one keeps the arrow hidden.
        holder.mCommentItemContent.post(() -> {
            if (holder.mCommentItemContent.getLineCount()>2) {
                holder.mCommentItemImg.setVisibility(View.VISIBLE);

                holder.mCommentItemContent.setMaxLines(2);
            }
        });
        // Rotation 0 means collapsed and 180 means expanded. A click at 0 lifts the limit and
        // flips the arrow, and any other rotation clamps the body back to two lines.
        holder.mCommentItemImg.setOnClickListener(view -> {
            if (holder.mCommentItemImg.getRotation()==0){
                holder.mCommentItemContent.setMaxLines(Integer.MAX_VALUE);
                holder.mCommentItemImg.setRotation(180);
            }else {
                holder.mCommentItemContent.setMaxLines(2);
                holder.mCommentItemImg.setRotation(0);
            }
        });
        // Only the first ten characters of the evaluation time are shown, so the string must be at
        // least that long.
        holder.mCommentItemTime.setText(dataBean.getEvaluatetime().substring(0,10));
    }


    static class CommentVH extends RecyclerView.ViewHolder {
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

        public CommentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
