/*
 * Lists SpecialModule entries as ranked rows. Each row shows its rank number over a cycling
 * background picture, along with the entry's name and its count. A click on a whole row passes the
 * position and the entry's id to the inherited item click listener, when one is set.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.jy.driving.R;
import org.jy.driving.module.sqlite_module.SpecialModule;

public class SpecialAdapter extends BaseRVAdapter<SpecialAdapter.SpecialVH, SpecialModule> {

    /**
     * Five backgrounds keyed 0 to 4. onBindViewHolder looks them up by position modulo 5, so every
     * non-negative position finds a key.
     */
    private Map<Integer, Integer> posToPic = new HashMap<Integer, Integer>() {{
        put(0, R.drawable.special_01);
        put(1, R.drawable.special_02);
        put(2, R.drawable.special_03);
        put(3, R.drawable.special_04);
        put(4, R.drawable.special_05);
    }};


    @Override
    public SpecialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special, parent, false);
        return new SpecialVH(view);
    }

    @Override
    public void onBindViewHolder(SpecialVH holder, final int position) {
        final SpecialModule module = mData.get(position);
        // Example: position 7 gives 7 % 5 = 2, so the row uses special_03, and the next line shows
        // rank 8.
        holder.mSpecialItemLl.setBackgroundResource(posToPic.get(position % 5));
        holder.mSpecialItemLl.setText(String.valueOf(position + 1)); //排名
        holder.mSpecialItemBranch.setText(module.getSpeName());
        // The count goes through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        holder.mSpecialItemNum.setText(String.valueOf(module.getCount()));
        if (mOnItemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // module is captured at binding time, so the reported id belongs to the entry
                    // this row was bound to.
                    mOnItemClickListener.onItemClick(position, module.getSpeId());
                }
            });
    }

    static class SpecialVH extends RecyclerView.ViewHolder {
        @BindView(R.id.special_item_branch)
        TextView mSpecialItemBranch;
        @BindView(R.id.special_item_num)
        TextView mSpecialItemNum;
        @BindView(R.id.special_item_ll)
        TextView mSpecialItemLl;

        public SpecialVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
