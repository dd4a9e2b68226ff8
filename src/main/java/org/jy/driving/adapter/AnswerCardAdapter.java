/*
 * Shows one numbered cell per AnswerModule and styles it by the record's status, and clicking a
 * cell reports its position to the listener.
 */
package org.jy.driving.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.module.sqlite_module.AnswerModule;

/**
 * 答题卡的数字列表，按答题状态显示颜色
 */
public class AnswerCardAdapter extends BaseRVAdapter<AnswerCardAdapter.AnswerVH, AnswerModule> {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, and used to resolve
     * colors.
     */
    private Context mContext;

    @Override
    public AnswerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);
        return new AnswerVH(view);
    }

    @Override
    public void onBindViewHolder(AnswerVH holder, final int position) {
        // Labels are 1-based, so position 0 shows "1".
        holder.mItemItemAnswer.setText(String.valueOf(position + 1));
        // Status 0, 1 and 2 set normal, right and wrong styling; any other value changes neither
        // color nor background, so a recycled cell keeps its old look.
        switch (mData.get(position).getStatus()) {
            case 0:
                holder.mItemItemAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.answer_common));
                holder.mItemItemAnswer.setBackgroundResource(R.drawable.white_grey_radius);
                break;
            case 1:
                holder.mItemItemAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.answer_right));
                holder.mItemItemAnswer.setBackgroundResource(R.drawable.white_blue_radius);
                break;
            case 2:
                holder.mItemItemAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.answer_wrong));
                holder.mItemItemAnswer.setBackgroundResource(R.drawable.white_red_radius);
                break;
        }

        // The listener is checked at bind time, so one set later only reaches cells bound after
        // that, and the lambda reports the position captured at bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(position));
        }
    }


    static class AnswerVH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_item_answer)
        TextView mItemItemAnswer;

        public AnswerVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
