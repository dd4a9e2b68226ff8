/*
 * Shows SpecialModule rows as numbered items, each with a background picture, a name and a count.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder fills it from mData and reports
 * clicks to the shared item listener along with the row's speId. Backgrounds come from a fixed
 * five-entry map keyed by position modulo five.
 */
package org.jy.driving.ui.adapter;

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
     * Maps keys 0 to 4 to five drawables; the instance initializer of this anonymous HashMap
     * subclass fills it once per adapter.
     */
    private Map<Integer, Integer> posToPic = new HashMap<Integer, Integer>() {
        {
            put(0, R.drawable.special_01);
            put(1, R.drawable.special_02);
            put(2, R.drawable.special_03);
            put(3, R.drawable.special_04);
            put(4, R.drawable.special_05);
        }
    };

    static class SpecialVH extends RecyclerView.ViewHolder {
        @BindView(R.id.special_item_num)
        TextView mSpecialItemNum;
        @BindView(R.id.special_item_ll)
        TextView mSpecialItemLl;
        @BindView(R.id.special_item_branch)
        TextView mSpecialItemBranch;

        public SpecialVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(SpecialVH holder, final int position) {
        SpecialModule module = mData.get(position);
        // Modulo 5 keeps the key in 0..4, so the lookup always finds an entry; for example,
        // position 7 gives key 2 and special_03, and the pictures repeat every five rows.
        holder.mSpecialItemLl.setBackgroundResource(posToPic.get(position % 5));
        // The shown number is one-based, so position 7 displays "8".
        holder.mSpecialItemLl.setText(String.valueOf(position + 1));
        holder.mSpecialItemBranch.setText(module.getSpeName());
        holder.mSpecialItemNum.setText(String.valueOf(module.getCount()));
        // The listener must be set before a row is bound for that row's click to be wired.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Reports the position together with the speId of the module bound at this
                // position as the click payload.
                mOnItemClickListener.onItemClick(position, module.getSpeId());
            });
        }
    }

    @Override
    public SpecialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special, parent, false);
        SpecialVH holder = new SpecialVH(itemView);
        return holder;
    }
}
