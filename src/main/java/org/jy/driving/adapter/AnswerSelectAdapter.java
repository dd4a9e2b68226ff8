/*
 * Lists the answer options of one question. Each row gets a letter icon by position and the text
 * after the "、" separator, and itemStatus then recolors the row and may swap the icon for a right
 * or wrong mark. Clicks report the row position to the listener.
 */
package org.jy.driving.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.jy.driving.R;

public class AnswerSelectAdapter extends BaseRVAdapter<AnswerSelectAdapter.AnswerSelectVH, String> {

    /**
     * One entry per option, where 0 is normal, 1 right and 2 wrong; it must be set before binding
     * and be at least as long as the option list.
     */
    private int[] itemStatus;
    private Context mContext;
    /**
     * Letter icons exist for positions 0 to 3 only, so the list can hold at most four options.
     */
    private Map<Integer, Integer> imgs = new HashMap<Integer, Integer>() {
        {
            put(0, R.drawable.select_a);
            put(1, R.drawable.select_b);
            put(2, R.drawable.select_c);
            put(3, R.drawable.select_d);
        }
    };

    @Override
    public AnswerSelectVH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_option, parent, false);
        return new AnswerSelectVH(view);
    }

    public void setItemStatus(int[] itemStatus) {
        this.itemStatus = itemStatus;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(AnswerSelectVH holder, final int position) {
        // The letter icon is set first so that status 0, which sets no icon, restores it on a
        // recycled row.
        holder.mItemItemOptionImg.setImageResource(imgs.get(position));

        // Each option must contain the separator, and only the text after its first occurrence
        // shows: "A、Red" shows "Red", and "A、x、y" shows "x".
        holder.mItemItemOptionTv.setText(mData.get(position).split("、")[1]);

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(position));
        }

        switch (itemStatus[position]) {
            case 0://普通
                holder.mItemItemOptionTv.setTextColor(ContextCompat.getColor(mContext, R.color.top_text));
                break;
            case 1://正确
                holder.mItemItemOptionTv.setTextColor(ContextCompat.getColor(mContext, R.color.answer_right));
                holder.mItemItemOptionImg.setImageResource(R.drawable.exam_func_right_fill);
                break;
            case 2://错误
                holder.mItemItemOptionTv.setTextColor(ContextCompat.getColor(mContext, R.color.answer_wrong));
                holder.mItemItemOptionImg.setImageResource(R.drawable.exam_func_wrong_fill);
                break;
        }
    }

    public static class AnswerSelectVH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_item_option_img)
        ImageView mItemItemOptionImg;
        @BindView(R.id.item_item_option_tv)
        TextView mItemItemOptionTv;

        public AnswerSelectVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
