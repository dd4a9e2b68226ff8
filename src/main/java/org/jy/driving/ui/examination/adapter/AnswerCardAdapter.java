/*
 * Renders a numbered grid of answer cells, one per AnswerModule in the inherited mData list,
 * colouring each by its status and forwarding taps to the inherited click listener.
 * onCreateViewHolder inflates a cell and keeps the parent's Context. onBindViewHolder needs that
 * Context for colour lookups, so it relies on at least one holder having been created first.
 */
package org.jy.driving.ui.examination.adapter;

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
import org.jy.driving.ui.adapter.BaseRVAdapter;

public class AnswerCardAdapter extends BaseRVAdapter<AnswerCardAdapter.AnswerVH, AnswerModule> {
    private Context mContext;

    @Override
    public void onBindViewHolder(AnswerVH holder, final int position) {

        // Cells are numbered from one, so position 0 shows "1" and position 9 shows "10".
        holder.mItemItemAnswer.setText(String.valueOf(position + 1));

        // status: 0 = unanswered, 1 = right, 2 = wrong
        switch (mData.get(position).getStatus()) {

            // A status outside 0–2 matches no case, so a recycled cell keeps the colours from its
            // previous bind.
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

        // The listener is read at bind time. If it is null, no handler is set, and a recycled view
        // keeps any handler from an earlier bind.
        if (mOnItemClickListener != null) {
            // The lambda captures the bind-time position, so it reports that index even if items
            // shift without a rebind.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(position));
        }

    }

    @Override
    public AnswerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the ContextCompat.getColor calls made while binding.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);
        return new AnswerVH(view);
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
